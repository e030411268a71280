/*
 * Receives add, delete and pick actions from feedback image tiles.
 */
package app.feedback.callback;

public interface ImageActionCallback {

    void onAddImageClick(int i);

    void onDeleteImageClick(int i);

    void onPickImageClick();
}
