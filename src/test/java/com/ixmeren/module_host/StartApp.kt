/*
 * A manual walk-through rather than a check. It starts MainActivity with the app's launcher
 * intent, selects each bottom-bar tab in turn, and prints the visible texts of that tab's page,
 * indented by view depth.
 */
package com.ixmeren.module_host

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start (left out of `mvn test`): launches the launcher activity and prints what each page shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // This is null, and so fails here, when the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val bar = activity.binding.bottomBar
        for (page in 0 until bar.tabCount) {
            bar.getTabAt(page)!!.select()
            // Idling lets the selected page build its view; requireView below throws if the page
            // has none.
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${bar.getTabAt(page)!!.text} ==")
            printTexts(activity.supportFragmentManager.findFragmentByTag("f$page")!!.requireView(), "")
        }
    }

    private fun printTexts(view: View, indent: String) {
        // A hidden view hides its whole subtree, and empty texts are not printed. Each level of
        // depth adds two spaces.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
    }
}
