package imagelist

import app.feedback.callback.ImageActionCallback

/**
 * Actions on the rows of an image picker list. The adapter reports clicks through
 * [ImageActionCallback]: the add tile picks a new image, a row's own click retries its upload, and
 * its remove button deletes it.
 */
interface ImageItemListener : ImageActionCallback {
    fun onAddImage()

    fun onDeleteImage(i: Int)

    fun onRetryUpload(i: Int)

    override fun onPickImageClick() = onAddImage()

    override fun onAddImageClick(i: Int) = onRetryUpload(i)

    override fun onDeleteImageClick(i: Int) = onDeleteImage(i)
}
