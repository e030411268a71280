/*
 * Provides a common dialog base whose subclasses override open hooks for gravity, cancel behaviour
 * and whether to stay open; BaseVBDialogFragment reads those hooks when it builds the window.
 * Showing goes through showDialog or showSafely, which skip finishing activities and close any
 * older dialog under the same tag before calling the final show, which commits with state loss.
 */
package com.talvono.appstore.corelib.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.talvono.appstore.corelib.common.dialog.NonWifiDownloadDialog
import com.talvono.appstore.corelib.viewmodel.DialogEventViewModel
import com.talvono.appstore.main.dialog.PrivacyProtocolUpdateDialog
import logging.Logger

/**
 * 说明:弹窗的基类,处理一些公共方法和数据
 */
abstract class BaseDialogFragment : DialogFragment() {

    //获取通用ViewModel
    val viewModel: DialogEventViewModel by activityViewModels()
    /**
     * Read both when the dialog window is created and again in onStart of BaseVBDialogFragment.
     */
    open fun getGravity(): Int = Gravity.BOTTOM

    /**
     * 点击弹窗外部时是否可取消
     */
    open fun isCanceledOnTouchOutside():Boolean = this !is NonWifiDownloadDialog
    //弹窗创建时是否保持存在，返回false时立即关闭
    open fun shouldKeepOnCreate() : Boolean = true
    //弹窗是否可取消
    open fun isDialogCancelable(): Boolean = this !is PrivacyProtocolUpdateDialog
    //创建时若不需保持存在则直接关闭
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!shouldKeepOnCreate()) dismiss()
    }
    //重写show,以允许状态丢失的方式提交事务
    final override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Final and only delegating, so subclasses cannot react to dismissal by overriding this
     * method.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    open fun showSafely(activity: FragmentActivity, tag: String) {
        try {//activity已结束或销毁时不显示，同标签的旧弹窗先关闭
            if (activity.isFinishing || activity.isDestroyed) return
            val fragmentManager = activity.supportFragmentManager
            val oldDialogFragment = fragmentManager.findFragmentByTag(tag)
            if (oldDialogFragment != null) if (oldDialogFragment is DialogFragment) oldDialogFragment.dismissAllowingStateLoss()
            show(fragmentManager, tag)
        } catch (e: Throwable) {
            Logger.e("BaseDialogFragment", "show dialog error: " + e.message)
        }
    }

    companion object {
        @JvmStatic
        fun showDialog(dialogFragment: BaseDialogFragment, activity: FragmentActivity) {
            // The tag is the class name, so showing a second instance of the same class first
            // dismisses the one already shown.
            dialogFragment.showSafely(activity, dialogFragment::class.java.name)
        }
    }
}
