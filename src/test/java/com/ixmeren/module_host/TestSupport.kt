/*
 * Helpers the tests share. They start the main activity with its posted work already run, wait on
 * a condition while the main looper and background threads move on, and read the texts that are on
 * screen.
 */
package com.ixmeren.module_host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the main looper, its clock advancing as background threads work, until [done] holds (10 s at most). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Each round moves the looper clock 100 ms and sleeps 20 ms of real time so background
        // threads can work. A condition that is already true idles nothing.
        Thread.sleep(20)
    }
}

fun startMainActivity(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

/** The texts of the visible text views under [view], such as a shown tip's. */
fun shownTexts(view: View): List<String> = when {
    // Unlike StartApp's printing, empty texts are kept here; a hidden group drops its whole
    // subtree.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

fun shownTexts(activity: Activity) = shownTexts(activity.window.decorView)

/** The text of the latest toast, which utilcode's ToastUtils shows in a view of its own. */
fun latestToast(): String? = ShadowToast.getLatestToast()?.view?.let { shownTexts(it).joinToString() }
