/*
 * Base fragment that inflates its type-argument binding by reflection as its view, then calls
 * initView from onViewCreated.
 */
package com.ll.module_build.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ll.module_build.base.inflateBinding

/** A fragment whose view is the binding named by its type argument; initView runs once it exists. */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Reassigned whenever the view is recreated; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // container only supplies layout params; the view is returned unattached, because the
        // fragment manager adds it.
        binding = inflateBinding(this, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs block with the binding as receiver and returns its result.
     */
    fun withBinding(block: VB.() -> Unit) = binding.block()

    abstract fun initView()
}
