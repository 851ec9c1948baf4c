/*
 * Fixed company and app name constants, inlined at compile time.
 */
package com.viterbibi.module_common.utils

/** The names that the privacy page puts into its text. */
object AppConfigInfo {
    const val APP_COMPANY = "壁纸工作室"
    const val APP_NAME = "壁纸大全"
}
