/*
 * Base activity that builds the subclass's view model and view binding in onCreate and shows the
 * binding's root. It then fills ARouter-routed fields and calls initView. It also wraps the
 * WaitDialog loading and progress dialog for this activity.
 */
package com.ixmeren.libbasecoreui.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialogx.dialogs.WaitDialog

/** An activity with its view model and binding from the subclass; @Autowired fields are set before initView. */
abstract class BaseViewModelActivity2<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var viewModel: VM
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        binding = createViewBinding()
        setContentView(binding.root)
        // Injection runs after setContentView and before initView, so initView can read route
        // parameters; createViewModel and createViewBinding run earlier and must not rely on them.
        ARouter.getInstance().inject(this)
        initView()
    }

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView()

    fun showLoadingDialog(text: String, cancelable: Boolean) {
        WaitDialog.show(this, text).setCancelable(cancelable)
    }

    fun setDialogProgress(percent: Int) {
        // percent is scaled to a 0 to 1 fraction: 45 gives 0.45f.
        WaitDialog.show(this, percent / 100f)
    }

    fun hideLoadingDialog() {
        WaitDialog.dismiss(this)
    }
}
