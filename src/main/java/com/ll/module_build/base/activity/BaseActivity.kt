/*
 * Base activity that creates its binding by reflection from its type argument and sets it as the
 * content before calling initView.
 */
package com.ll.module_build.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ll.module_build.base.inflateBinding

/** An activity whose content is the binding named by its type argument; initView runs once it is set. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No parent is given, so the layout root gets no parent layout params.
        binding = inflateBinding(this, layoutInflater, null)
        setContentView(binding.root)
        initView()
    }

    /**
     * Runs block with the binding as receiver and returns its result; valid only after onCreate
     * has set binding.
     */
    fun withBinding(block: VB.() -> Unit) = binding.block()

    abstract fun initView()
}
