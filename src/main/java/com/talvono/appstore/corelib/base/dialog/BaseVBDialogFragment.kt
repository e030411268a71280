/*
 * Builds a dialog fragment whose view comes from the ViewBinding type argument VB. onCreateDialog
 * makes the window from the base-class hooks, onCreateView inflates VB by reflection, onStart
 * resizes the window, and onViewCreated hands off to initViews. Subclasses only implement
 * initViews and may use binding there.
 */
package com.talvono.appstore.corelib.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.talvono.appstore.corelib.R
import com.talvono.appstore.corelib.utils.CommonUtils
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * 说明: 弹框的基类，子类只需实现对应初始化方法即可
 */
abstract class BaseVBDialogFragment<VB : ViewBinding> : BaseDialogFragment() {

    lateinit var binding: VB

    //创建Dialog，设置位置、宽高以及是否可取消
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomSheet_Dialog)
        isCancelable = isDialogCancelable()
        dialog.window?.let {
            it.setGravity(getGravity())
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        return dialog
    }

    //通过反射自动ViewBinding
    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Requires the concrete class to extend BaseVBDialogFragment<X> directly; otherwise this
        // cast fails, and the exception is not caught below.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val clazz = type as Class<*>
        var view: View? = null
        try {
            val method: Method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null, layoutInflater) as VB
            view = binding.root
        } catch (ignore: Throwable) {
        }
        // Null when inflation failed. In that case binding stays unset, and with no view,
        // onViewCreated and therefore initViews are not run.
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.let {
                it.setGravity(getGravity())
                // On tablets the width is fixed at 388 dp converted to pixels, otherwise it is
                // full width; height always wraps content.
                it.setLayout(if(CommonUtils.isTablet(requireContext())) CommonUtils.dpToPx(388F) else WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }
    //初始化出错时关闭弹窗
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            initViews()
        } catch (throwable: Throwable) {
            // A failing initViews closes the dialog without logging the error.
            dismiss()
        }
    }

    abstract fun initViews()
}
