/*
 * Builds an AppCompat AlertDialog with a title, a message and two buttons, taking the texts from
 * the fragment arguments in shouldKeepOnCreate. Callers set gravity, cancelable and
 * cancelOnTouchOutside as public fields. onSaveInstanceState stores them and onCreateDialog
 * restores them on recreation. The title and content are not saved; they are read from the
 * arguments again. Both buttons route through DialogClickListener with an index per button.
 */
package com.talvono.appstore.corelib.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment

import app.dialog.DialogClickListener
import app.dialog.DialogCallback

open class CommonAlertDialogFragment : BaseDialogFragment() {
    private var title: String? = null
    private var content: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    @JvmField var listener: DialogCallback? = null
    /**
     * Applied to the dialog window's gravity in onCreateDialog.
     */
    @JvmField var gravity = Gravity.CENTER
    @JvmField var cancelable = true
    @JvmField var cancelOnTouchOutside = true

    /**
     * Button labels fall back to the ok and cancel string resources. Returns true only when AppSettings.isEmpty
     * holds for neither title nor content.
     */
    override fun shouldKeepOnCreate(): Boolean {
        val bundle = arguments
        if (bundle != null) {
            title = bundle.getString("dialog_title", null)
            content = bundle.getString("dialog_content", null)
            positiveText = bundle.getString("dialog_positive_btn", getString(R.string.ok))
            negativeText = bundle.getString("dialog_negative_btn", getString(R.string.btn_text_cancel))
        }
        return !AppSettings.isEmpty(title) && !AppSettings.isEmpty(content)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // Saved values overwrite the fields, so after recreation the stored state wins over
            // anything set earlier. A missing key falls back to the same default as the field
            // initialiser.
            gravity = savedInstanceState.getInt("dialog_gravity", Gravity.CENTER)
            cancelable = savedInstanceState.getBoolean("dialog_cancelable", true)
            cancelOnTouchOutside = savedInstanceState.getBoolean("dialog_cancel_on_touch_outside", true)
        }
        // activity is null while the fragment is detached, so the builder then uses
        // MarketApplication.getRootContext().
        val builder = AlertDialog.Builder(activity ?: MarketApplication.getRootContext(), R.style.MyDialogTheme)
        builder.setTitle(title)
        builder.setMessage(content)
        // The positive button reports index 0 and the negative button index 1 to the listener.
        builder.setPositiveButton(positiveText, DialogClickListener(this, 0))
        builder.setNegativeButton(negativeText, DialogClickListener(this, 1))
        builder.setCancelable(cancelable)
        val dialog = builder.create()
        val window = dialog.window
        if (window != null) {
            window.setGravity(gravity)
            // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the window spans the
            // full width and its height follows the content.
            window.setLayout(-1, -2)
        }
        // Set on the created dialog, separately from the builder's cancelable flag.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super runs first so the base class state is kept. The keys written here must match the
        // ones onCreateDialog reads back.
        super.onSaveInstanceState(outState)
        outState.putInt("dialog_gravity", gravity)
        outState.putBoolean("dialog_cancelable", cancelable)
        outState.putBoolean("dialog_cancel_on_touch_outside", cancelOnTouchOutside)
    }

    fun isCancelOnTouchOutside(): Boolean = throw NullPointerException()

    override fun isDialogCancelable(): Boolean = throw NullPointerException()

    fun getLayoutId(): Int = throw NullPointerException()
}
