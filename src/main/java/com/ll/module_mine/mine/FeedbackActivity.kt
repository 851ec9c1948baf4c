/*
 * Feedback screen that checks the typed text on submit. Blank text shows a warning tip and keeps
 * the page open; anything else shows a thanks tip and closes.
 */
package com.ll.module_mine.mine

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixmeren.libbasecoreui.widget.MyActionBar
import com.kongzue.dialogx.dialogs.PopTip
import com.ll.module_mine.R

/** A text box and a submit button: empty text is refused with a tip, any other thanks the user and closes. */
@Route(path = "/mine/route/FEED_PAGE")
class FeedbackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<MyActionBar>(R.id.actionBar).setTitle(getString(R.string.feedback))
        val feedback = findViewById<EditText>(R.id.etFeedback)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // isBlank treats whitespace-only input as empty, so "   " is refused too.
            if (feedback.text.isBlank()) {
                PopTip.show(getString(R.string.feedback_empty))
            } else {
                PopTip.show(getString(R.string.feedback_thanks))
                // finish runs only after a non-blank submit; a refused submit keeps the typed text
                // so it can be edited.
                finish()
            }
        }
    }
}
