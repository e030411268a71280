/*
 * Receives the outcome of one image upload and reflects it in the feedback activity's image list.
 * Both paths find the first still-uploading entry whose uri matches, set its uploadState (1 on
 * success, 2 on failure), refresh that single adapter item, and then recompute whether
 * thirdTextView is enabled. On success the returned urls are also stored, and the image file is
 * mapped to the first of them.
 */
package app.feedback.callback

import android.net.Uri
import logging.Logger
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity
import com.talvono.appstore.network.data.UploadImageBto
import com.talvono.appstore.network.utils.UploadImageUtils
import java.io.File

class ImageUploadCallback(val activity: OneKeyFeedbackActivity, val imageFile: File, val imageUri: Uri) : UploadImageUtils.IServerUploadResponse {
    override fun onFailure(throwable: Throwable) {
        Logger.e(activity.tag, "uploadImage error, errorMsg = " + throwable.message)
        val feedbackImageList = activity.mFeedbackImgList
        // Item to refresh; stays 0 when no uploading image matches the uri
        var position = 0
        // Only an entry that is still uploading changes, so a second result for the same uri
        // leaves an already finished entry as it is.
        for (i in feedbackImageList.indices) {
            val feedbackImage = feedbackImageList[i]
            if (feedbackImage.uri == imageUri) {
                if (feedbackImage.isUploading()) {
                    feedbackImage.uploadState = 2
                    position = i
                    break
                }
            }
        }
        activity.mAddImageAdapter?.apply {
            images = feedbackImageList
            // A non-null payload makes RecyclerView pass it to the partial bind, letting the
            // adapter tell a state-only change from a full rebind.
            notifyItemChanged(position, "do not refresh image")
        }
        activity.apply {
            // Enabled only when a question is chosen and no image is uploading or failed; for
            // example, another image still uploading keeps it disabled even after this one fails.
            binding.thirdTextView.isEnabled = (isChooseQuestion() && !isImageExistUploadingOrUploadFailed())
        }
    }

    override fun onResponse(uploadImageResponse: UploadImageBto) {
        Logger.e(activity.tag, "uploadImage success")
        // A response with null or empty urls records nothing, yet the entry is still marked as
        // uploaded below.
        if (uploadImageResponse.urls != null && uploadImageResponse.urls.isNotEmpty()) {
            activity.mUploadImageList.addAll(uploadImageResponse.urls)
            // All urls are appended to mUploadImageList, but only the first is remembered for this
            // file.
            activity.mUploadedImageMap[imageFile] = uploadImageResponse.urls[0]
        }
        val feedbackImageList = activity.mFeedbackImgList
        // Item to refresh; stays 0 when no uploading image matches the uri
        var position = 0
        for (i in feedbackImageList.indices) {
            val feedbackImage = feedbackImageList[i]
            if (feedbackImage.uri == imageUri) {
                if (feedbackImage.isUploading()) {
                    feedbackImage.uploadState = 1
                    position = i
                    break
                }
            }
        }
        activity.mAddImageAdapter?.apply {
            images = feedbackImageList
            notifyItemChanged(position, "do not refresh image")
        }
        activity.apply {
            // Same check as in onFailure, so a success can enable the control only when every
            // other image is done too.
            binding.thirdTextView.isEnabled = (isChooseQuestion() && !isImageExistUploadingOrUploadFailed())
        }
    }

}
