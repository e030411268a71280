/*
 * Click handler bound to one button of a CommonAlertDialogFragment. It always dismisses the
 * dialog, and for button index 0 it also notifies the fragment's listener.
 */
package app.dialog;

import android.content.DialogInterface;

import com.talvono.appstore.corelib.common.dialog.CommonAlertDialogFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int buttonIndex;

    public final CommonAlertDialogFragment fragment;

    public DialogClickListener(CommonAlertDialogFragment ins, int which) {
        this.buttonIndex = which;
        this.fragment = ins;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Switches on the index fixed at construction, not on the which value Android passes, so
        // each button needs its own instance.
        switch (buttonIndex) {
            case 0: {
                dialog.dismiss();
                DialogCallback listener = fragment.listener;
                // The listener may be unset; the dialog is dismissed either way.
                if (listener != null) listener.onConfirm();
                break;
            }
            default: {
                dialog.dismiss();
                DialogCallback listener = fragment.listener;
                break;
            }
        }
    }
}
