/*
 * Title bar built in code: a horizontal row holding a back icon, a title that fills the remaining
 * width, and a right icon that stays hidden until a click listener is set.
 */
package com.ixmeren.libbasecoreui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixmeren.libbasecoreui.R

/** A page's title bar: a back arrow that closes the page, the title, and an optional right icon. */
class MyActionBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val rightIcon = icon(R.drawable.ic_download)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // The back icon finishes only when the view's context is an Activity; under any other
        // context the tap does nothing.
        addView(icon(R.drawable.ic_back).apply { setOnClickListener { (context as? Activity)?.finish() } })
        title.gravity = Gravity.CENTER
        title.textSize = 18f
        // Width 0 with weight 1 makes the title take all the space between the two icons.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // INVISIBLE, not GONE, so the hidden icon still keeps its space and the title does not
        // shift when it appears.
        rightIcon.visibility = View.INVISIBLE
        addView(rightIcon)
    }

    private fun icon(resId: Int) = ImageView(context).apply {
        setImageResource(resId)
        // 12 dp on every side, converted to pixels: density 2.0 gives 24 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    /** Shows the right icon, which then calls [listener] on a tap. */
    fun setRightIconClick(listener: View.OnClickListener) {
        rightIcon.visibility = View.VISIBLE
        rightIcon.setOnClickListener(listener)
    }
}
