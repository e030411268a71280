/*
 * Receives the result of one image upload for AddWishListActivity, matched by the file and uri it
 * was built with. Success records the returned URLs and marks the matching thumbnail done, and
 * failure marks it failed. Both paths then refresh that adapter row and recompute whether
 * titleText is enabled, because that depends on no image still uploading or failed.
 */
package app.callbacks2

import android.net.Uri
import android.text.TextUtils
import logging.Logger
import com.talvono.appstore.network.data.UploadImageBto
import com.talvono.appstore.network.utils.UploadImageUtils
import com.talvono.appstore.wishlist.AddWishListActivity
import java.io.File

class UploadImageCallback(val activity: AddWishListActivity, val file: File, val uri: Uri) : UploadImageUtils.IServerUploadResponse {

    override fun onResponse(uploadImageBto: UploadImageBto) {
        Logger.d(activity.logTag + "uploadImage success")
        // Every returned URL joins mUploadImageList, which the submit request sends as pics.
        // imageMap keeps only the first URL for this file.
        if (uploadImageBto.urls != null && !uploadImageBto.urls.isEmpty()) {
            activity.mUploadImageList.addAll(uploadImageBto.urls)
            activity.imageMap.put(file, uploadImageBto.urls[0])
        }

        var matchIndex = 0
        // Only the first pending entry with this uri changes. If none matches, matchIndex stays 0
        // and row 0 is the one notified.
        for (i in activity.mAddImgList.indices) {
            val image = activity.mAddImgList[i]
            if (image.uri == uri && image.isPending) {
                // 1 marks a finished upload
                image.status = 1
                matchIndex = i
                break
            }
        }

        activity.addImageAdapter?.images = activity.mAddImgList
        // The string goes to the adapter's bind call as a payload, so the row can be updated
        // without a full rebind.
        activity.addImageAdapter?.notifyItemChanged(matchIndex, "do not refresh image")

        // Unlike the text watcher, this check does not trim, so whitespace-only note text still
        // counts as text.
        if (TextUtils.isEmpty(activity.binding.noteInput.text)) {
            activity.binding.titleText.isEnabled = false
        } else {
            activity.binding.titleText.isEnabled = !activity.isImageExistUploadingOrUploadFailed()
        }
    }

    override fun onFailure(t: Throwable) {
        Logger.d(activity.logTag + "uploadImage error, errorMsg = " + t.message)
        var matchIndex = 0
        for (i in activity.mAddImgList.indices) {
            val image = activity.mAddImgList[i]
            if (image.uri == uri && image.isPending) {
                // 2 marks a failed upload
                image.status = 2
                matchIndex = i
                break
            }
        }

        activity.addImageAdapter?.images = activity.mAddImgList
        activity.addImageAdapter?.notifyItemChanged(matchIndex, "do not refresh image")

        if (TextUtils.isEmpty(activity.binding.noteInput.text)) {
            activity.binding.titleText.isEnabled = false
        } else {
            activity.binding.titleText.isEnabled = !activity.isImageExistUploadingOrUploadFailed()
        }
    }
}
