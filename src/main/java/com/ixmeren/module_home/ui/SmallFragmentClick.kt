package com.ixmeren.module_home.ui

import androidx.fragment.app.Fragment

/** One click on a page entry: the fragment it came from and the ARouter path it leads to. */
class SmallFragmentClick(val fragment: Fragment, val router: String)
