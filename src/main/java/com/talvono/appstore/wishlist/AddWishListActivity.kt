/*
 * Runs a form screen that collects a note and a name and lets the user attach images in a
 * three-column grid, uploading each image as soon as it is picked. initView sets up the inputs and
 * seeds the grid with one empty FeedbackImage, which acts as the add slot. onActivityResult reads
 * the chosen image into a cache file, starts its upload and rebuilds mAddImgList so real images
 * come first and a trailing add slot remains while fewer than three entries exist. onDestroy
 * cancels every pending upload, and a SimpleEvent of type 2 closes the screen with RESULT_OK.
 */
package com.talvono.appstore.wishlist

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.AddWishListClickHandler
import app.callbacks2.CharCountWatcher
import app.callbacks2.PermissionSettingListener
import app.callbacks2.UploadImageCallback
import app.dispatch2.MultiHandler
import app.feedback.model.FeedbackImage
import logging.Logger
import app.sort.ZeroFlowHelper
import app.task.DownloadEvent
import app.task.SimpleEvent
import app.ui.click.bindThrottledClick
import com.bumptech.glide.AppHelper
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.feedback.AddImageAdapter
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.common.dialog.CommonAlertDialogFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.InputFilters
import com.talvono.appstore.databinding.ActivityAddWishListBinding
import com.talvono.appstore.network.utils.UploadImageUtils
import com.google.android.exoplayer2.util.CallbackSteps
import java.io.File

class AddWishListActivity : BaseTitleVBActivity<ActivityAddWishListBinding>(),
    View.OnTouchListener {

    /**
     * Obtained in initData from ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes.
     */
    var viewModel: WishListViewModel? = null
    var isCommit = false

    /**
     * Renders mAddImgList; the list itself is reassigned to it after every change.
     */
    internal var addImageAdapter: AddImageAdapter? = null
    override fun getActivityTitle(): String {
        return getString(R.string.an_add_wish_list)
    }

    /**
     * Prefix for every log line written by this screen.
     */
    @JvmField val logTag = "AddWishListActivity : "

    companion object {
        const val DEFAULT_VALUE5 = 0
    }
    internal val mUploadImageList = ArrayList<Any>()
    @JvmField val imageMap = HashMap<Any, Any>()

    override fun initData() {
        viewModel = ViewModelProvider(this)[WishListViewModel::class.java]
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        val keyWord = intent.getStringExtra("keyWord")
        // TextUtils.isEmpty is true for both null and "", so only a non-empty keyWord extra
        // pre-fills the note and enables titleText.
        if (!TextUtils.isEmpty(keyWord)) {
            binding.noteInput.setText(keyWord)
            binding.titleText.isEnabled = true
            Logger.info(logTag + "keyWord = $keyWord")
        }

        // The watcher's second argument tells the two fields apart: 0 for the note, 1 for the
        // name.
        binding.noteInput.addTextChangedListener(CharCountWatcher(this, 0))
        val noteFilter = InputFilter.LengthFilter(100)
        // The custom filter runs first, then the length cap of 100 characters for the note (200
        // for the name below).
        binding.noteInput.filters = arrayOf(InputFilters.noteFilter, noteFilter)
        binding.nameInput.addTextChangedListener(CharCountWatcher(this, 1))
        val nameFilter = InputFilter.LengthFilter(200)
        binding.nameInput.filters = arrayOf(InputFilters.nameFilter, nameFilter)
        binding.nameInput.setText("")
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        addImageAdapter = AddImageAdapter(this, MultiHandler(this, 10))
        binding.recyclerView.adapter = addImageAdapter
        // An entry with no file is the add slot; onActivityResult removes it and appends a new one
        // after the real images.
        mAddImgList.add(0, FeedbackImage())
        addImageAdapter?.images = mAddImgList
        // Both handlers share one class and are told apart by the index, 0 for the container and 1
        // for titleText.
        binding.container.bindThrottledClick(AddWishListClickHandler(this, 0))
        binding.titleText.bindThrottledClick(AddWishListClickHandler(this, 1))
        binding.noteInput.setOnTouchListener(this)
        binding.nameInput.setOnTouchListener(this)
        binding.scrollView.setOnTouchListener(this)
        // The checkbox is both ticked and shown only when silent install is available; otherwise
        // it is hidden.
        val serviceEnable = ZeroFlowHelper.canInstallSilently()
        binding.checkBox.isChecked = serviceEnable
        binding.checkBox.visibility =
            if (serviceEnable) View.VISIBLE else View.GONE
    }

    // True while any picked image is still uploading or its upload failed (state 2).
    internal fun isImageExistUploadingOrUploadFailed(): Boolean {
        val size = mAddImgList.size
        var exist = false
        // Stops at the first matching entry.
        for (i in 0 until size) {
            if (mAddImgList[i].isUploading() || mAddImgList[i].uploadStatus == 2) {
                exist = true
                break
            }
        }
        return exist
    }

    internal fun showExternalStoragePermissionSettingDialog(permissions: List<String>) {
        // Skips the dialog when the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            val title = getString(2131886552)
            val content = getString(2131886551)
            val positiveText = getString(2131886516)
            val negativeText = getString(2131886470)
            val fragment = CommonAlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("dialog_title", title)
            bundle.putString("dialog_content", content)
            bundle.putString("dialog_positive_btn", positiveText)
            bundle.putString("dialog_negative_btn", negativeText)
            fragment.arguments = bundle
            fragment.cancelOnTouchOutside = false
            fragment.gravity = Gravity.CENTER
            // Neither back nor an outside tap dismisses it, so the user must press a button; the
            // listener receives the permissions that were denied.
            fragment.cancelable = false
            fragment.listener = PermissionSettingListener(this, permissions)
            BaseDialogFragment.showDialog(fragment, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With no result intent, only the base class handles the result.
        data ?: return super.onActivityResult(requestCode, resultCode, data)
        // Each early return@pick skips the rest of the block but still reaches the super call
        // below.
        run pick@{
            try {
                val uri = data.data ?: return@pick
                val bytes = CommonUtils.readStreamToBytes(contentResolver.openInputStream(uri))
                // The millisecond timestamp gives each picked image its own cache file name.
                val file = AppHelper.writeCacheFile(bytes, "image_" + System.currentTimeMillis() + ".jpg") ?: return@pick
                // The upload starts before the grid is updated.
                uploadImage(file, uri)
                // Drops the add slot, which is the only entry without a file.
                run {
                    val size = mAddImgList.size
                    var i = 0
                    while (i < size) {
                        if (mAddImgList[i].file == null) {
                            mAddImgList.removeAt(i)
                        }
                        i++
                    }
                }
                mAddImgList.add(FeedbackImage(uri, file))
                var addFlag = true
                // Worked cases: one earlier image gives [img, new, slot]; two give [img, img, new]
                // with no slot.
                if (mAddImgList.size < 3) {
                    mAddImgList.add(FeedbackImage())
                } else {
                    addFlag = false
                }
                addImageAdapter?.images = mAddImgList
                // Picks the index of the new image: size 3 with a slot means it sits at 1, size 3
                // without a slot means 2, otherwise it is the first image at 0.
                val position = if (mAddImgList.size == 3) {
                    if (addFlag) 1 else 2
                } else {
                    0
                }
                addImageAdapter?.notifyItemChanged(position)
            } catch (e: Exception) {
                CallbackSteps.appendAndLog(StringBuilder(), logTag, "get system photo error")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    internal fun uploadImage(file: File, uri: Uri) {
        // titleText stays disabled while the upload runs; UploadImageCallback receives the file
        // and uri so it can match the result to this image.
        binding.titleText.isEnabled = false
        Logger.debug(logTag + "uploadImage start")
        val client = UploadImageUtils.getClient()
        client.uploadImage(file, UploadImageCallback(this, file, uri))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops uploads that would otherwise report back to a destroyed screen.
        UploadImageUtils.getClient().cancelAllUpload()
    }

    override fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {
        super.processDialogCallbackEvent(dialogEvent)
        // Only a SimpleEvent of type 2 ends the screen with RESULT_OK; other events get only the
        // base handling.
        if (dialogEvent is SimpleEvent && dialogEvent.type == 2) {
            setResult(RESULT_OK)
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // While a text field can still scroll, its parent is told not to intercept, so the drag
        // scrolls the text and not the page; lifting the finger hands control back.
        if (view.equals(binding.nameInput)) {
            if (binding.nameInput.canScrollVertically(-1) || binding.nameInput.canScrollVertically(
                    0
                )
            ) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        if (view.equals(binding.noteInput)) {
            if (binding.noteInput.canScrollVertically(-1) || binding.noteInput.canScrollVertically(
                    0
                )
            ) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Touching the page itself hides the soft keyboard for whichever view holds focus.
        if (view.equals(binding.scrollView)) {
            val view2 = currentFocus
            if (view2 != null) {
                val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(view2.windowToken, 0)
            }
        }
        // Returning false leaves each view's own touch handling in place.
        return false
    }

    /**
     * Entries in display order; real images carry a file, and a trailing entry without one is the
     * add slot.
     */
    internal val mAddImgList = ArrayList<FeedbackImage>()
}
