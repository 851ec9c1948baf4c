/*
 * Two-decimal rounding: Math.round yields a Long, and dividing by 100.0 gives a Double back.
 */
package com.ixmeren.libbasecoreui.utils

object NumsUtils {
    /** Rounds half up to two decimals: 0.256 gives 0.26. */
    fun formatTwoDecimal(value: Double): Double = Math.round(value * 100) / 100.0
}
