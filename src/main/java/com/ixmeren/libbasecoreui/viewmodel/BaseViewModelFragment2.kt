/*
 * Base fragment whose subclass supplies the view model and binding. onCreateView returns the
 * binding root, and onViewCreated calls initView and then initData, so data loading always meets a
 * ready view.
 */
package com.ixmeren.libbasecoreui.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/** A fragment with its view model and binding from the subclass; initView, then initData, once the view exists. */
abstract class BaseViewModelFragment2<VM : ViewModel, VB : ViewBinding> : Fragment() {

    lateinit var viewModel: VM
    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = createViewModel()
        // The inflater and container passed in are not used; createViewBinding alone decides
        // inflation. A new view model and binding are made each time the view is recreated.
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView(containerView: View)

    abstract fun initData()
}
