/*
 * Empty view model; it holds no state or logic of its own.
 */
package com.ixmeren.module_home.ui

import androidx.lifecycle.ViewModel

class SmallViewModel : ViewModel()
