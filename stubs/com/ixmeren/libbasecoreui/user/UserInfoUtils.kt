// Stand-in for the sign-in service, which is not rebuilt here: nobody is ever logged in.
package com.ixmeren.libbasecoreui.user

class UserInfoUtils private constructor() {

    val isLogin = false

    companion object {
        private val instance = UserInfoUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
