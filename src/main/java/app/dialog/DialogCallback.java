/*
 * Callback that DialogClickListener fires after dismissing the dialog for button index 0.
 */
package app.dialog;

public interface DialogCallback {
    void onConfirm();
}
