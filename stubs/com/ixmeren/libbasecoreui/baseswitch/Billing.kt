// Stand-in for the billing service, which is not rebuilt here: the user has not paid, and nothing
// can be bought.
package com.ixmeren.libbasecoreui.baseswitch

object SwitchKeyUtils {
    /** Whether the user has paid: never, here. */
    fun getPayStatus() = false
}

object PublicFunction {
    /** Would open the purchase page; there is nothing to buy here. */
    fun goBuyVip() {}
}
