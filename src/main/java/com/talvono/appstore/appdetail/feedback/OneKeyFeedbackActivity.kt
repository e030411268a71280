/*
 * Runs a feedback form that files either a complaint about the store (type 0) or a complaint about
 * one app (type 1), as read from the launching intent. The user picks one of five top-level
 * categories, which swaps the list of specific issues below it. The user then types up to 200
 * characters and attaches up to three images, and each image is uploaded as soon as it is picked.
 * On submit, the selected issue ids, the trimmed text and the uploaded image urls go to the view
 * model in one request. The callback classes drive clicks, uploads and results through the
 * m-prefixed getters, which share these lists and adapters. initView must run before initData,
 * because initData dereferences both issue adapters with !!.
 */
package com.talvono.appstore.appdetail.feedback

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.CharCountWatcher
import app.dispatch.MultiTypeDispatcher
import app.feedback.callback.ApiErrorHandler
import app.feedback.callback.CompositeCallback
import app.feedback.callback.FeedbackClickListener
import app.feedback.callback.ImageUploadCallback
import app.feedback.callback.IssueSelectClickListener
import app.feedback.callback.SendFeedbackCoroutine
import app.feedback.callback.StoragePermissionCallback
import app.image.UrlImageLoader
import app.ui.click.bindThrottledClick
import com.bumptech.glide.AppHelper
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.common.dialog.CommonAlertDialogFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.InputFilters
import com.talvono.appstore.corelib.widgets.FullyLinearLayoutManager
import com.talvono.appstore.databinding.ZyOneKeyFeedbackActivityBinding
import com.talvono.appstore.network.data.FeedbackIssueBto
import com.talvono.appstore.network.request.UserFeedbackReq
import com.talvono.appstore.network.utils.UploadImageUtils
import logging.Logger
import app.network.NetworkState
import app.feedback.model.FeedbackImage
import java.io.File

/**
 * The activity is its own touch listener for both the scroll view and the edit text, and onTouch
 * tells the two apart by comparing the view.
 */
class OneKeyFeedbackActivity : BaseTitleVBActivity<ZyOneKeyFeedbackActivityBinding>(),
    View.OnTouchListener {

    /**
     * These are the two accepted values of the "type" extra; the code compares against the
     * literals 0 and 1 directly.
     */
    companion object {
        const val MARKET_COMPLAINTS = 0
        const val APP_COMPLAINTS = 1
    }

    /**
     * Used as the log tag, and exposed to the callbacks as tag.
     */
    @JvmField val logTag = "OneKeyFeedbackActivity"

    /**
     * Holds the image grid's rows, where an entry with a null imageUri is the "add image" slot.
     * The list holds at most three entries, and the slot is dropped once three real images are
     * present.
     */
    private val feedbackImgList = ArrayList<FeedbackImage>()

    /**
     * The five top-level categories, in the same order as the indexes 0 to 4 that
     * selectSpecificIssueData switches on.
     */
    private val issueTypeList = ArrayList<FeedbackIssueBto>()
    /**
     * This single list object is refilled in place, so the adapter, mSpecificIssueList and
     * submitFeedback all see the current contents.
     */
    private val specificIssueList = ArrayList<FeedbackIssueBto>()

    /**
     * Urls sent as picsUrl on submit; nothing in this class adds to it, and entries arrive through
     * mUploadImageList.
     */
    private val uploadImageList: MutableList<String?> = ArrayList()

    private val extraMap = HashMap<String, String>()

    /**
     * Stays -1 unless the intent carries "type", and initIntent rejects a negative value.
     */
    private var type = -1
    private var imageUrl: String? = null
    private var appName: String? = null

    private var appDesc: String? = null
    private var appId = 0

    private var packageName: String? = null
    private var versionCode: Long = 0
    private var versionName: String? = null
    /**
     * Backs mSelectedIssueTypePosition; -1 means no category has been chosen yet.
     */
    private var selectedIndex = -1

    /**
     * These arrays are indexed with fixed positions, so each resource array needs at least 5, 10,
     * 7, 5, 7 and 7 entries respectively, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private var issueTypeNames = emptyArray<String?>()
    private var marketIssueNames = emptyArray<String?>()
    private var appIssueNames = emptyArray<String?>()
    private var thirdIssueNames = emptyArray<String?>()
    private var fourthIssueNames = emptyArray<String?>()
    private var fifthIssueNames = emptyArray<String?>()

    var viewModel: FeedbackViewModel? = null
    private var issueTypeAdapter: FeedbackIssueAdapter? = null
    private var specificIssueAdapter: FeedbackIssueAdapter? = null
    @JvmField var addImageAdapter: AddImageAdapter? = null

    private var isSubmitting = false
    private var isRequesting = false

    /**
     * Urls of the uploaded images, by the file each came from.
     */
    val uploadedImageMap = HashMap<File, String?>()

    // The names the feedback callbacks (app.feedback.callback, app.dispatch) use for this
    // screen's state.
    val tag: String get() = logTag
    val mFeedbackType: Int get() = type
    val mAppName: String? get() = appName
    val mAppPackageName: String? get() = packageName
    @JvmField var mIsIssueTypeFolded = false
    @JvmField var mIsSpecificIssueUnfolded = false
    /**
     * Reads and writes go straight through to selectedIndex, so callers and this class share one
     * value.
     */
    var mSelectedIssueTypePosition: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
    val mIssueTypeList: ArrayList<FeedbackIssueBto> get() = issueTypeList
    val mSpecificIssueList: ArrayList<FeedbackIssueBto> get() = specificIssueList
    val mIssueTypeAdapter: FeedbackIssueAdapter? get() = issueTypeAdapter
    val mSpecificIssueAdapter: FeedbackIssueAdapter? get() = specificIssueAdapter
    val mFeedbackImgList: ArrayList<FeedbackImage> get() = feedbackImgList
    val mAddImageAdapter: AddImageAdapter? get() = addImageAdapter
    val mUploadImageList: MutableList<String?> get() = uploadImageList
    val mUploadedImageMap: HashMap<File, String?> get() = uploadedImageMap

    /**
     * Reads the intent directly rather than the type field. A value of 0 or 1 picks the matching
     * title, and anything else yields the literal text "null".
     */
    override fun getActivityTitle(): String {
        val intent = intent
        if (intent != null) {
            val type = intent.getIntExtra("type", -1)
            if (type == 0) {
                return resources.getString(R.string.zy_one_key_feedback_activity_title_market_complaints)
            } else if (type == 1) {
                return resources.getString(R.string.zy_one_key_feedback_activity_title_app_complaints)
            }
        }
        return "null"
    }

    /**
     * Fills both issue lists and creates the view model. Until this runs, viewModel is null and
     * submitFeedback sends nothing.
     */
    override fun initData() {
        issueTypeNames = resources.getStringArray(R.array.array_single_choice_first)
        marketIssueNames = resources.getStringArray(R.array.array_single_choice_market_complaints)
        appIssueNames = resources.getStringArray(R.array.array_single_choice_app_complaints)
        thirdIssueNames = resources.getStringArray(R.array.array_single_choice_other)
        fourthIssueNames = resources.getStringArray(R.array.array_single_choice_recommend_app)
        fifthIssueNames = resources.getStringArray(R.array.array_single_choice_recommend_topic)

        // Every top-level entry carries id 0; only specific-issue ids ever reach the submitted
        // category string.
        issueTypeList.add(FeedbackIssueBto(0, issueTypeNames[0], 1))
        issueTypeList.add(
            FeedbackIssueBto(
                0, issueTypeNames[1], 1
            )
        )
        issueTypeList.add(FeedbackIssueBto(0, issueTypeNames[2], 1))
        issueTypeList.add(
            FeedbackIssueBto(
                0, issueTypeNames[3], 1
            )
        )
        issueTypeList.add(FeedbackIssueBto(0, issueTypeNames[4], 1))
        issueTypeAdapter!!.issues = issueTypeList
        issueTypeAdapter!!.notifyDataSetChanged()

        // These ids, 101 to 110, are the same ones case 0 of selectSpecificIssueData builds, so
        // the first category's issues are shown from the start.
        specificIssueList.add(FeedbackIssueBto(101, marketIssueNames[0], 1))
        specificIssueList.add(FeedbackIssueBto(102, marketIssueNames[1], 1))
        specificIssueList.add(FeedbackIssueBto(103, marketIssueNames[2], 1))
        specificIssueList.add(FeedbackIssueBto(104, marketIssueNames[3], 1))
        specificIssueList.add(FeedbackIssueBto(105, marketIssueNames[4], 1))
        specificIssueList.add(FeedbackIssueBto(106, marketIssueNames[5], 1))
        specificIssueList.add(FeedbackIssueBto(107, marketIssueNames[6], 1))
        specificIssueList.add(FeedbackIssueBto(108, marketIssueNames[7], 1))
        specificIssueList.add(FeedbackIssueBto(109, marketIssueNames[8], 1))
        specificIssueList.add(FeedbackIssueBto(110, marketIssueNames[9], 1))
        specificIssueAdapter!!.issues = specificIssueList
        specificIssueAdapter!!.notifyDataSetChanged()

        // The view model is scoped to this activity, so repeated calls return the same instance.
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    /**
     * Copies the extras into fields. Missing strings stay null, versionCode defaults to 0 and
     * appId defaults to -1. For example, an intent without "type" leaves type at -1, and the
     * method returns false even when the base class accepts.
     */
    override fun initIntent(savedInstanceState: Bundle?): Boolean {
        val intent = intent
        type = intent.getIntExtra("type", -1)
        imageUrl = intent.getStringExtra("imageUrl")
        appName = intent.getStringExtra("appName")
        versionCode = intent.getLongExtra("versionCode", 0L)
        versionName = intent.getStringExtra("versionName")
        appDesc = intent.getStringExtra("app_desc")
        appId = intent.getIntExtra("appId", -1)
        intent.getIntExtra("adType", -1)
        packageName = intent.getStringExtra("packageName")
        Logger.debug("${logTag}mType = $type,  mAppId = $appId, mPackageName = $packageName")
        val superValue = super.initIntent(savedInstanceState)
        return superValue && type >= 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // The integer passed to each FeedbackClickListener selects what it handles. Codes 0, 1 and
        // 2 are bound here, and code 3 serves as the submit success callback. thirdTextView is
        // also the view that uploadImage disables.
        binding.thirdTextView.bindThrottledClick(
            FeedbackClickListener(
                this,
                0
            )
        )
        binding.contentScrollView.overScrollMode = View.OVER_SCROLL_NEVER
        // A touch on the scroll view hides the keyboard; see onTouch.
        binding.contentScrollView.setOnTouchListener(this)
        binding.firstContainerLayout.bindThrottledClick(
            FeedbackClickListener(
                this,
                1
            )
        )
        binding.secondContainerLayout.bindThrottledClick(
            FeedbackClickListener(
                this,
                2
            )
        )
        // The watcher is added before the setText("") below, so it receives one change event for
        // the empty starting text.
        binding.editText.addTextChangedListener(
            CharCountWatcher(
                this,
                2
            )
        )
        binding.editText.setOnTouchListener(this)
        val maxTextLengthFilter = InputFilter.LengthFilter(200)
        // Assigning filters replaces the whole array, so any length limit set on the view
        // elsewhere is dropped in favour of these two.
        binding.editText.filters = arrayOf(InputFilters.blankFilter, maxTextLengthFilter)
        binding.editText.setText("")
    }

    override fun initView() {
        super.initView()
        // Nested scrolling is turned off so the outer contentScrollView does all the scrolling for
        // this list; the same is done for secondListView.
        binding.firstListView.layoutManager = FullyLinearLayoutManager(this)
        binding.firstListView.isNestedScrollingEnabled = false
        // Each row binds its own click, and IssueSelectClickListener receives the row position
        // plus 0 for the category list or 1 for the specific list.
        issueTypeAdapter = object : FeedbackIssueAdapter(this) {
            override fun onBindIssue(
                position: Int,
                issue: FeedbackIssueBto?,
                holder: FeedbackIssueAdapter.FeedbackIssueHolder
            ) {
                holder.rootLayout.bindThrottledClick(
                    IssueSelectClickListener(
                        this@OneKeyFeedbackActivity,
                        position,
                        0
                    )
                )
            }
        }
        binding.firstListView.adapter = issueTypeAdapter

        binding.secondListView.layoutManager = FullyLinearLayoutManager(this)
        binding.secondListView.isNestedScrollingEnabled = false
        specificIssueAdapter = object : FeedbackIssueAdapter(this) {
            override fun onBindIssue(
                position: Int,
                issue: FeedbackIssueBto?,
                holder: FeedbackIssueAdapter.FeedbackIssueHolder
            ) {
                holder.rootLayout.bindThrottledClick(
                    IssueSelectClickListener(
                        this@OneKeyFeedbackActivity,
                        position,
                        1
                    )
                )
            }
        }
        binding.secondListView.adapter = specificIssueAdapter

        // A three-column grid, so the three-image cap fits one row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        addImageAdapter =
            AddImageAdapter(this, MultiTypeDispatcher(this, 1))
        binding.recyclerView.adapter = addImageAdapter
        //添加“添加图片”的入口
        feedbackImgList.add(0, FeedbackImage())
        // The grid starts as a single "add image" slot at position 0, which is the only row
        // refreshed.
        addImageAdapter?.images = feedbackImgList
        addImageAdapter?.notifyItemChanged(0)

        // A type of 0 hides the app block. A type of 1 fills it with the icon, the name (hidden
        // when empty) and the HTML-rendered description. Any other type leaves the visibility from
        // the layout.
        if (type == 0) {
            binding.appInfoLayout.visibility = View.GONE
        } else if (type == 1) {
            binding.appInfoLayout.visibility = View.VISIBLE
            UrlImageLoader.getInstance().load(
                this, binding.firstImageView, imageUrl
            )
            if (TextUtils.isEmpty(appName)) {
                binding.secondTextView.visibility = View.GONE
            } else {
                binding.secondTextView.text = appName
                binding.secondTextView.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(appDesc)) {
                binding.firstTextView.visibility = View.VISIBLE
                binding.firstTextView.text = Html.fromHtml(appDesc)
            } else {
                binding.firstTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the specific issues for category index 0 to 4, and each id's hundreds digit is
     * index plus one. An out-of-range index leaves the list empty. New objects replace the old
     * ones, so earlier selections are lost.
     */
    fun selectSpecificIssueData(index: Int) {
        if (specificIssueList.isNotEmpty()) {
            specificIssueList.clear()
        }
        when (index) {
            0 -> {
                specificIssueList.add(FeedbackIssueBto(101, marketIssueNames[0], 1))
                specificIssueList.add(FeedbackIssueBto(102, marketIssueNames[1], 1))
                specificIssueList.add(FeedbackIssueBto(103, marketIssueNames[2], 1))
                specificIssueList.add(FeedbackIssueBto(104, marketIssueNames[3], 1))
                specificIssueList.add(FeedbackIssueBto(105, marketIssueNames[4], 1))
                specificIssueList.add(FeedbackIssueBto(106, marketIssueNames[5], 1))
                specificIssueList.add(FeedbackIssueBto(107, marketIssueNames[6], 1))
                specificIssueList.add(FeedbackIssueBto(108, marketIssueNames[7], 1))
                specificIssueList.add(FeedbackIssueBto(109, marketIssueNames[8], 1))
                specificIssueList.add(FeedbackIssueBto(110, marketIssueNames[9], 1))
            }

            1 -> {
                specificIssueList.add(FeedbackIssueBto(201, appIssueNames[0], 1))
                specificIssueList.add(FeedbackIssueBto(202, appIssueNames[1], 1))
                specificIssueList.add(FeedbackIssueBto(203, appIssueNames[2], 1))
                specificIssueList.add(FeedbackIssueBto(204, appIssueNames[3], 1))
                specificIssueList.add(FeedbackIssueBto(205, appIssueNames[4], 1))
                specificIssueList.add(FeedbackIssueBto(206, appIssueNames[5], 1))
                specificIssueList.add(FeedbackIssueBto(207, appIssueNames[6], 1))
            }

            2 -> {
                specificIssueList.add(FeedbackIssueBto(301, thirdIssueNames[0], 1))
                specificIssueList.add(FeedbackIssueBto(302, thirdIssueNames[1], 1))
                specificIssueList.add(FeedbackIssueBto(303, thirdIssueNames[2], 1))
                specificIssueList.add(FeedbackIssueBto(304, thirdIssueNames[3], 1))
                specificIssueList.add(FeedbackIssueBto(305, thirdIssueNames[4], 1))
            }

            // For the fourth category, a store complaint (type 0) offers only id 403. An app
            // complaint (type 1) offers 401 to 407.
            3 -> {
                if (type == 1) {
                    specificIssueList.add(FeedbackIssueBto(401, fourthIssueNames[0], 1))
                }
                if (type == 1) {
                    specificIssueList.add(FeedbackIssueBto(402, fourthIssueNames[1], 1))
                }
                specificIssueList.add(FeedbackIssueBto(403, fourthIssueNames[2], 1))
                if (type == 1) {
                    specificIssueList.add(FeedbackIssueBto(404, fourthIssueNames[3], 1))
                }
                if (type == 1) {
                    specificIssueList.add(FeedbackIssueBto(405, fourthIssueNames[4], 1))
                }
                if (type == 1) {
                    specificIssueList.add(FeedbackIssueBto(406, fourthIssueNames[5], 1))
                }
                if (type == 1) {
                    specificIssueList.add(FeedbackIssueBto(407, fourthIssueNames[6], 1))
                }
            }

            4 -> {
                specificIssueList.add(FeedbackIssueBto(501, fifthIssueNames[0], 1))
                specificIssueList.add(FeedbackIssueBto(502, fifthIssueNames[1], 1))
                specificIssueList.add(FeedbackIssueBto(503, fifthIssueNames[2], 1))
                specificIssueList.add(FeedbackIssueBto(504, fifthIssueNames[3], 1))
                specificIssueList.add(FeedbackIssueBto(505, fifthIssueNames[4], 1))
                specificIssueList.add(FeedbackIssueBto(506, fifthIssueNames[5], 1))
                specificIssueList.add(FeedbackIssueBto(507, fifthIssueNames[6], 1))
            }

            else -> {
            }
        }
        // Reassigns the same list object and refreshes every row, because the whole contents
        // changed.
        specificIssueAdapter!!.issues = specificIssueList
        specificIssueAdapter!!.notifyDataSetChanged()
    }

    /**
     * An issue counts as chosen when its isSelect is 0. Every entry is built with 1, so this
     * returns false until a row's isSelect is set to 0.
     */
    fun isChooseQuestion(): Boolean {
        var count = 0
        for (i in specificIssueList.indices) {
            if (specificIssueList[i].isSelect == 0) {
                count++
            }
        }
        return count > 0
    }

    /**
     * Shows the dialog only while the activity is alive. The dialog can't be dismissed by back or
     * an outside touch, so one of its two buttons must be used. The denied permissions are passed
     * on to StoragePermissionCallback.
     */
    fun showExternalStoragePermissionSettingDialog(deniedPermission: List<String?>?) {
        if (!isFinishing && !isDestroyed) {
            val title = getString(R.string.zy_dialog_request_permission_fail_title)
            val content = getString(R.string.zy_dialog_request_permission_fail_content)
            val sure = getString(R.string.zy_settings)
            val cancel = getString(R.string.zy_comfirm)
            val dialog = CommonAlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("dialog_title", title)
            bundle.putString("dialog_content", content)
            bundle.putString("dialog_positive_btn", sure)
            bundle.putString("dialog_negative_btn", cancel)
            dialog.arguments = bundle
            dialog.cancelable = false
            dialog.gravity = Gravity.CENTER
            dialog.cancelOnTouchOutside = false
            dialog.listener = StoragePermissionCallback(this, deniedPermission)
            BaseDialogFragment.showDialog(dialog, this)
        }
    }

    /**
     * 检查正在上传、失败的图片
     *
     * @return 如果有满足条件的图片，返回true
     */
    fun isImageExistUploadingOrUploadFailed(): Boolean {
        // Stops at the first entry that is uploading or has status 2, and returns false for an
        // empty list.
        var imageExistStatus = false
        for (i in feedbackImgList.indices) {
            if (feedbackImgList[i].isUploading || feedbackImgList[i].status == 2) {
                imageExistStatus = true
                break
            }
        }
        return imageExistStatus
    }

    /**
     * The packageName used in the request is this parameter, not the field of the same name. An
     * empty selection gives an empty category.
     */
    fun submitFeedback(apkName: String?, packageName: String?) {
        val content = binding.editText.text.toString().trim { it <= ' ' }
        val submitVersionCode = versionCode
        val submitVersionName = versionName
        val builder = StringBuilder()
        // Each selected id is followed by a comma. For example, selecting 201 and 204 gives
        // "201,204,".
        for (i in specificIssueList.indices) {
            if (specificIssueList[i].isSelect == 0) {
                builder.append(specificIssueList[i].id).append(",")
            }
        }
        val category = builder.toString()
        if (viewModel != null) {
            // The urls are copied, so later changes to uploadImageList do not alter the request
            // already built.
            val imageList = ArrayList<String?>()
            for (i in uploadImageList.indices) {
                imageList.add(uploadImageList[i])
            }
            // A result goes to FeedbackClickListener code 3, in CompositeCallback slot 0. An error
            // goes to ApiErrorHandler, in slot 1.
            viewModel?.launchRequest(
                SendFeedbackCoroutine(
                    UserFeedbackReq().apply {
                        this.content = content
                        this.category = category
                        this.packageName = packageName
                        this.apkName = apkName
                        this.picsUrl = imageList
                        this.versionCode = submitVersionCode
                        this.versionName = submitVersionName
                    }
                ),
                CompositeCallback(
                    FeedbackClickListener(
                        this,
                        3
                    ),
                    0
                ),
                CompositeCallback(
                    ApiErrorHandler(this, 0),
                    1
                )
            )
        }
    }

    fun uploadImage(imageUri: Uri, file: File) {
        // The control stays disabled after this call; nothing in this class enables it again.
        binding.thirdTextView.isEnabled = false
        Logger.info(logTag, "uploadImage start")
        UploadImageUtils.getClient().uploadImage(file, ImageUploadCallback(this, file, imageUri))
    }

    /**
     * The same upload, for callers holding the file first (a retry of a failed image).
     */
    fun uploadImage(file: File, imageUri: Uri?) {
        // Without a uri, no upload is started and the button stays as it was.
        imageUri ?: return
        uploadImage(imageUri, file)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view == binding.contentScrollView) {
            val focusView = this.currentFocus
            if (focusView != null) {
                val manager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden and the edit text loses focus only if some view currently
                // holds focus.
                manager.hideSoftInputFromWindow(focusView.windowToken, 0)
                binding.editText.clearFocus()
            }
        }
        if (view == binding.editText) {
            //不能滚动
            if (!binding.editText.canScrollVertically(-1) && !binding.editText.canScrollVertically(0)) {
                return false
            }
            // While the edit text can scroll, the parent is told not to intercept, so a drag
            // scrolls the text rather than the page. The lift at ACTION_UP hands the gesture back.
            view.getParent().requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    /**
     * Returns the exception instead of throwing it. It returns null on success, and also when the
     * intent has no uri or no cache file could be written. The upload starts before the grid is
     * updated.
     */
    private fun handleImageResult(data: Intent): Exception? {
        val imageUri = data.data ?: return null

        try {
            val inputStream = contentResolver.openInputStream(imageUri)
            val inputByte = CommonUtils.readStreamToBytes(inputStream)
            val state = NetworkState.enabled

            val file =
                AppHelper.writeCacheFile(inputByte, "image_" + System.currentTimeMillis() + ".jpg")
                    ?: return null

            uploadImage(imageUri, file)

            try {
                var isImageExist = false
                // Drops the "add image" slot, so the new image takes its place and any new slot
                // goes last.
                for (i in feedbackImgList.indices) {
                    if (feedbackImgList[i].imageUri == null) {
                        feedbackImgList.removeAt(i)
                    }
                }
                feedbackImgList.add(FeedbackImage(imageUri, file))
                // Worked example: [img1, slot] becomes [img1, img2], then [img1, img2, slot],
                // which refreshes position 1 and inserts at 2. A third image gives [img1, img2,
                // img3], which refreshes position 2 and adds no slot.
                if (feedbackImgList.size < 3) {
                    feedbackImgList.add(FeedbackImage())
                } else {
                    isImageExist = true
                }
                addImageAdapter?.images = feedbackImgList

                var imageExistPosition = 0
                // One position is refreshed. It is 2 when three real images fill the list, 1
                // when the list holds two images plus the placeholder, and 0 otherwise. A
                // placeholder added back at the end is reported as inserted.
                imageExistPosition = if (feedbackImgList.size == 3) {
                    (if (isImageExist) 2 else 1)
                } else {
                    0
                }
                addImageAdapter?.notifyItemChanged(imageExistPosition)
                if (!isImageExist) {
                    addImageAdapter?.notifyItemInserted(feedbackImgList.size - 1)
                }
            } catch (e: Exception) {
                return e
            }
        } catch (e: Exception) {
            return e
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            // Any result that carries an intent is treated as a picked image, whatever the request
            // or result code. Failures are logged, not rethrown.
            val error = handleImageResult(data)
            if (error != null) {
                Logger.error(logTag, "onActivityResult error: ${error.message}")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the client's pending uploads after the base class teardown, so none keeps
        // running for a destroyed screen.
        UploadImageUtils.getClient().cancelAllUpload()
    }
}
