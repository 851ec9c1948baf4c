/*
 * Shows a titled legal text chosen by enum name from the intent. The company and app name extras
 * are formatted into the text resource.
 */
package com.viterbibi.module_common.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixmeren.libbasecoreui.widget.MyActionBar
import com.viterbibi.module_common.R

/**
 * Shows the text of the type named by extra "type" (a PRIVACY constant's name), with the company
 * and app names from extras "replayCompanyName" and "replayAppName" put in.
 */
class UserPrivacyOrAgreementActivity : AppCompatActivity() {

    /**
     * Each constant pairs a title resource with a text resource, and the text is a format with two
     * arguments.
     */
    enum class PRIVACY(val titleRes: Int, val textRes: Int) {
        privacy(R.string.privacy_policy, R.string.privacy_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_privacy)
        // A missing type extra falls back to privacy; a name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        val type = PRIVACY.valueOf(intent.getStringExtra("type") ?: PRIVACY.privacy.name)
        findViewById<MyActionBar>(R.id.actionBar).setTitle(getString(type.titleRes))
        // A missing name extra is passed as null, which %s formatting prints as "null".
        findViewById<TextView>(R.id.tvContent).text =
            getString(type.textRes, intent.getStringExtra("replayCompanyName"), intent.getStringExtra("replayAppName"))
    }
}
