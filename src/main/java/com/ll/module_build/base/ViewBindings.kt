/*
 * Reflection helper shared by BaseActivity and BaseFragment. It creates a binding from a
 * subclass's generic type argument, so no subclass has to write inflate code.
 */
package com.ll.module_build.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that [owner]'s class names as its type argument, through the binding's
 * static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var type = owner.javaClass.genericSuperclass
    // Climbs the superclass chain to the nearest parameterised superclass, such as
    // BaseFragment<FragmentMineBinding> for a class that extends it directly.
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    // Type arguments must be concrete classes, or the cast fails; if none of them is a
    // ViewBinding, first throws NoSuchElementException.
    val bindingClass = type.actualTypeArguments.map { it as Class<*> }.first { ViewBinding::class.java.isAssignableFrom(it) }
    // The binding must declare a static three-argument inflate; attachToParent is always false
    // here.
    return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
}
