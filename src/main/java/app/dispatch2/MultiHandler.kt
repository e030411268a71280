package app.dispatch2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.appupdate.adapter.TaskRunnable
import app.dialog.DialogCallback
import app.dispatch.DownloadHelper
import app.download2.DownloadAdapter
import app.download5.AppDownloadClickListener
import app.download6.DispatchHolder
import app.feedback.callback.ImageActionCallback
import app.feedback.model.FeedbackImage
import com.talvono.appstore.network.utils.UploadImageUtils
import com.talvono.appstore.wishlist.AddWishListActivity
import permission.PermissionRequest

/**
 * Holds one [target] whose meaning depends on [kind]:
 * - the shared instance from [getInstance] holds the DownloadAdapter that stores download
 *   partitions;
 * - kind 4 holds the downloader's thread pool (a ThreadPoolExecutor);
 * - kind 10 handles the image tiles of an AddWishListActivity;
 * - kind 12 opens the app settings for the AppDownloadClickListener whose storage permission was
 *   denied.
 * A target of the wrong type for the kind makes the cast throw ClassCastException.
 */
class MultiHandler(@JvmField var target: Any?, @JvmField val kind: Int) : ImageActionCallback, DialogCallback {

    constructor(kind: Int) : this(null, kind)

    /**
     * Deletes every stored partition of the download [taskId].
     */
    fun deletePartition(taskId: String) {
        synchronized(this) {
            TaskRunnable(this, taskId, 2).run()
        }
    }

    /** Kind 10: the add tile asks for access to the pictures, then opens the picker. */
    override fun onPickImageClick() {
        val activity = target as AddWishListActivity
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        val request = PermissionRequest(activity)
        request.permissions(permissions)
        request.listener = DownloadHelper(1)
        request.start(DispatchHolder(activity, permissions, 20))
    }

    /** Kind 10: a click on a picked image uploads it again. */
    override fun onAddImageClick(i: Int) {
        val activity = target as AddWishListActivity
        val image = activity.mAddImgList[i]
        image.uploadState = 0
        activity.addImageAdapter?.images = activity.mAddImgList
        activity.addImageAdapter?.notifyItemChanged(i)
        activity.uploadImage(image.file, image.imagePath)
    }

    /**
     * Kind 10: removes the image, its uploaded url and any upload still running; the add tile comes
     * back while fewer than 3 entries are left.
     */
    override fun onDeleteImageClick(i: Int) {
        val activity = target as AddWishListActivity
        val image = activity.mAddImgList[i]
        val file = image.file
        if (file != null) {
            activity.mUploadImageList.remove(activity.imageMap[file])
            if (image.isUploading) {
                UploadImageUtils.getClient().cancelUpload(file)
            }
        }
        activity.mAddImgList.removeAt(i)
        var hasAddTile = false
        for (entry in activity.mAddImgList) {
            if (entry.imagePath == null) {
                hasAddTile = true
            }
        }
        if (activity.mAddImgList.size < 3 && !hasAddTile) {
            activity.mAddImgList.add(FeedbackImage())
        }
        activity.addImageAdapter?.images = activity.mAddImgList
        activity.addImageAdapter?.notifyItemRemoved(i)
        if (TextUtils.isEmpty(activity.binding.noteInput.text)) {
            activity.binding.titleText.isEnabled = false
        } else {
            activity.binding.titleText.isEnabled = !activity.isImageExistUploadingOrUploadFailed()
        }
    }

    /**
     * Kind 12: the positive button of the storage permission dialog opens this app's settings
     * page. A finishing or destroyed activity gets none, and a failure to start it is ignored.
     */
    override fun onConfirm() {
        val activity = (target as AppDownloadClickListener).activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            try {
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            } catch (ignore: Throwable) {
            }
        }
    }

    companion object {
        private const val PARTITION_DB_NAME = "download_partition.db"

        private const val PARTITION_DB_VERSION = 2

        @Volatile
        private var instance: MultiHandler? = null

        /**
         * The shared partition store, made once with the application context.
         */
        @JvmStatic
        fun getInstance(context: Context): MultiHandler {
            return instance ?: synchronized(MultiHandler::class.java) {
                instance ?: MultiHandler(
                    DownloadAdapter(
                        PartitionDatabaseHelper(
                            context.applicationContext, PARTITION_DB_NAME, null, PARTITION_DB_VERSION
                        ),
                        0
                    ),
                    0
                ).also { instance = it }
            }
        }
    }
}
