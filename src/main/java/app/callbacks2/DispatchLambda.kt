/*
 * Routes many unrelated callbacks through one UnaryCallback, where caseId picks both the type that
 * target is cast to and what is done with the argument p1. Most cases pass p1, or the code and
 * message of an ApiException, to a typed handler and return Unit. Cases 5 and 11 return null on a
 * null response, case 14 returns a String, and case 16 builds most of the app detail screen of a
 * NewAppDetailVBActivity from a detail response and returns null. If a caseId is paired with a
 * target of the wrong type, the cast throws ClassCastException.
 */
package app.callbacks2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.callback.UnaryCallback
import app.assembly.PageListCallback
import app.assembly.PageListErrorCallback
import app.channel.ResultHandler
import app.detail.DetailPageChangeListener
import app.detail.DetailPagerAdapter
import app.detail.PermissionDetailCallback
import app.download5.AppDownloadClickListener
import app.appupdate.adapter.ClickRouter
import app.feedback.callback.ApiErrorHandler
import app.format.UnitFormatter
import app.image.CornerTransformation
import app.image.UrlImageLoader
import app.indicator.TabNavigator
import app.main.data.MainActivityCallback
import app.main.data.MainActivityErrorCallback
import app.report.AppEventReporter
import app.search.ViewModelLambda
import app.tabs.DetailTabAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.talvono.appstore.appdetail.AppDescVBActivity
import com.talvono.appstore.appdetail.AppDetailFragment
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity
import com.talvono.appstore.corelib.utils.AppBarPaletteTarget
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyAppDetailAppHeaderLayoutBinding
import com.talvono.appstore.databinding.ZyAppDetailAppinfoInnerLayoutBinding
import com.talvono.appstore.databinding.ZyAppDetailImageHeaderLayoutBinding
import com.talvono.appstore.databinding.ZyAppDetailVideoHeaderLayoutBinding
import com.talvono.appstore.main.dialog.ExitMarketTipDialog
import com.talvono.appstore.network.data.AppDetailInfoBto
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.response.CodeMsgResp
import com.talvono.appstore.network.response.ConfigurationInfoResp
import com.talvono.appstore.network.response.GetApkDetailResp
import com.talvono.appstore.network.response.GetPageAssemblyListResp
import com.talvono.appstore.network.response.PermissionListBean
import com.talvono.appstore.report.overseasStatic.OverseasStaticReportReq
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * Each case casts target to its own type, and caseId is fixed at construction, so one instance
 * always runs the same branch.
 */
class DispatchLambda(
    @JvmField val target: Any,
    @JvmField val caseId: Int
) : UnaryCallback {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // There is no range check before dispatch: any caseId other than 0 to 21 falls to the else
        // branch.
        return when (caseId) {
            0 -> {
                (target as ProgressUpdater).invoke(p1)
                Unit
            }
            1 -> {
                // Error cases like this one expect p1 to be an ApiException, and only its code and
                // message reach the handler.
                val e = p1 as ApiException
                (target as RequestErrorCallback).invoke(e.code, e.message)
                Unit
            }
            2 -> {
                (target as DownloadDatabaseHolder)()
                Unit
            }
            3 -> {
                (target as SubTask).invoke(p1)
                Unit
            }
            4 -> {
                val e = p1 as ApiException
                (target as ApiErrorHandler).invoke(e.code, e.message)
                Unit
            }
            5 -> {
                // The nullable cast lets a null response through; the handler is then skipped and
                // null is returned instead of Unit.
                val resp = p1 as GetPageAssemblyListResp?
                if (resp != null) {
                    (target as PageListCallback).invoke(resp)
                    Unit
                } else {
                    null
                }
            }
            6 -> {
                val e = p1 as ApiException
                (target as PageListErrorCallback).invoke(e.code, e.message)
                Unit
            }
            7 -> {
                (target as PageListCallback).invoke(p1 as GetPageAssemblyListResp)
                Unit
            }
            8 -> {
                val e = p1 as ApiException
                (target as PageListErrorCallback).invoke(e.code, e.message)
                Unit
            }
            9 -> {
                (target as MainActivityCallback).invoke(p1 as ConfigurationInfoResp)
                Unit
            }
            10 -> {
                val e = p1 as ApiException
                (target as MainActivityErrorCallback).invoke(e.code, e.message)
                Unit
            }
            11 -> {
                val resp = p1 as CodeMsgResp<*>?
                logging.Logger.debug("agreementUpdate", "resp = " + Gson().toJson(resp))
                if (resp != null) {
                    (target as MainActivityCallback).invoke(resp.data)
                    Unit
                } else {
                    null
                }
            }
            12 -> {
                val e = p1 as ApiException
                (target as MainActivityErrorCallback).invoke(
                    e.code,
                    e.message
                )
                Unit
            }
            13 -> {
                (target as ExitMarketTipDialog).dismiss()
                Unit
            }
            // A collection that contains itself gets a fixed label for that element instead of
            // recursing, and a null p1 becomes the text null through Kotlin's nullable toString.
            14 -> if (p1 === (target as kotlin.collections.Collection<*>)) "(this Collection)" else p1.toString()
            15 -> {
                val activity = target as AppDescVBActivity
                // Nothing is launched while the detail info is not loaded; otherwise type 1 and
                // the app fields go to the feedback screen as extras.
                if (activity.appDetailInfo != null) {
                    val intent = Intent(activity, OneKeyFeedbackActivity::class.java)
                    intent.putExtra("type", 1)
                    intent.putExtra("imageUrl", activity.appDetailInfo?.iconUrl)
                    intent.putExtra("appName", activity.appDetailInfo?.appName)
                    intent.putExtra("app_desc", activity.appDetailInfo?.appBrief)
                    intent.putExtra("appId", activity.appDetailInfo?.appId)
                    intent.putExtra("packageName", activity.appDetailInfo?.iAppPackageName)
                    intent.putExtra("versionCode", activity.appDetailInfo?.versionCode)
                    intent.putExtra("versionName", activity.appDetailInfo?.versionName)
                    activity.startActivity(intent)
                }
                Unit
            }
            16 -> {
                val resp = p1 as GetApkDetailResp?
                val activity = target as NewAppDetailVBActivity
                val binding = activity.binding
                // This is called before the null check, so it also receives a null response.
                activity.getDynamicList(resp)
                if (resp != null && resp.detailInfo != null) {
                    // Log the JSON in chunks of 2500 characters.
                    val json = Gson().toJson(resp)
                    val length = json.length
                    // For example, a 6000 character JSON gives 6000 / 2500 + 1 = 3 chunks,
                    // covering 0 to 2500, 2500 to 5000 and, through the clamp below, 5000 to 6000.
                    val lineCount = length / 2500 + 1
                    for (index in 0 until lineCount) {
                        val end = (index + 1) * 2500
                        // The last chunk is clamped to the string length so that substring does
                        // not run past the end.
                        if (end > length) {
                            logging.Logger.info("appDetail line $index = " + json.substring(index * 2500, length))
                        } else {
                            logging.Logger.info("appDetail line $index = " + json.substring(index * 2500, end))
                        }
                    }
                    val detailInfo = resp.detailInfo
                    // The info is stored on the activity first because every later step reads it
                    // back through activity.appDetailInfo.
                    activity.appDetailInfo = detailInfo
                    if (detailInfo != null) {
                        // The download button is rebound with the fresh detail info and the
                        // current scene list each time a response arrives.
                        binding.downloadButton.setOnClickListener(
                            AppDownloadClickListener(activity, detailInfo, WeakReference(activity), activity.buildSceneInfoList())
                        )
                    }
                    if (activity.isDeepLinkOpen) {
                        val map = HashMap<String, String?>()
                        map["apkName"] = activity.appDetailInfo!!.appName
                        map["apkPackName"] = activity.appDetailInfo!!.iAppPackageName
                        map["selfPackageName"] = activity.suggestionData
                        map["apkV"] = activity.appDetailInfo!!.versionCode.toString()
                    }
                    ArrayList<AppDetailInfoBto?>().add(activity.appDetailInfo)
                    val sceneList = activity.buildSceneInfoList()
                    logging.Logger.debug(
                        "appSourceExpose",
                        "\u8be6\u60c5\u9875-\u5e94\u7528\u66dd\u5149 \u573a\u666f\u503c = " + Gson().toJson(sceneList)
                    )
                    // Exposure is reported with the same scene list that was just logged.
                    AppEventReporter.reportAppExposure(sceneList, activity.appDetailInfo, true)
                    val headerInfo = resp.detailInfo!!
                    // The container's layout params are edited in each header branch and then
                    // reassigned below so that the new top margin takes effect.
                    val layoutParams = binding.appDetailContainer.layoutParams as LinearLayout.LayoutParams
                    // A video header needs both a video URL and an image URL, an image header
                    // needs only the image URL, and anything else falls to the plain header.
                    if (headerInfo.topBannerInfo != null
                        && !TextUtils.isEmpty(headerInfo.topBannerInfo?.videoUrl)
                        && !TextUtils.isEmpty(headerInfo.topBannerInfo?.imageUrl)
                    ) {
                        logging.Logger.info("NewAppDetailVBActivity : initAppDetailHeader, video head")
                        // Each header branch inflates its own ViewStub and also sets
                        // appInfoBinding, which the info block further down relies on.
                        activity.videoHeaderBinding = ZyAppDetailVideoHeaderLayoutBinding.bind(binding.vsVideoHeader.inflate())
                        activity.appInfoBinding = ZyAppDetailAppinfoInnerLayoutBinding.bind(binding.vsAppInfo.inflate())
                        UrlImageLoader.getInstance().loadImage(
                            activity,
                            activity.videoHeaderBinding!!.thumbnailImage,
                            headerInfo.topBannerInfo?.imageUrl,
                            0,
                            0,
                            0,
                            2131230999
                        )
                        binding.appDetailContainer.setPaddingRelative(
                            0,
                            activity.resources.getDimensionPixelOffset(2131166205),
                            0,
                            0
                        )
                        layoutParams.topMargin = activity.resources.getDimensionPixelOffset(2131166424)
                        // Only the video header gets a click handler on its cover image.
                        activity.videoHeaderBinding!!.coverImage.setOnClickListener(ClickRouter(activity, headerInfo, 7))
                    } else if (headerInfo.topBannerInfo != null
                        && !TextUtils.isEmpty(headerInfo.topBannerInfo?.imageUrl)
                    ) {
                        logging.Logger.info("NewAppDetailVBActivity : initAppDetailHeader, image head")
                        activity.imageHeaderBinding = ZyAppDetailImageHeaderLayoutBinding.bind(binding.vsImageHeader.inflate())
                        activity.appInfoBinding = ZyAppDetailAppinfoInnerLayoutBinding.bind(binding.vsAppInfo.inflate())
                        UrlImageLoader.getInstance().loadImage(
                            activity,
                            activity.imageHeaderBinding!!.headerImage,
                            headerInfo.topBannerInfo?.imageUrl,
                            0,
                            0,
                            0,
                            2131230999
                        )
                        binding.appDetailContainer.setPaddingRelative(
                            0,
                            activity.resources.getDimensionPixelOffset(2131166205),
                            0,
                            0
                        )
                        layoutParams.topMargin = activity.resources.getDimensionPixelOffset(2131166424)
                    } else {
                        logging.Logger.info("NewAppDetailVBActivity : initAppDetailHeader, empty head")
                        // The plain header marks the title bar as floating and zeroes the top
                        // padding and margin that the other branches set.
                        activity.isTitleBarFloat = true
                        val headerView = binding.vsAppHeader.inflate()
                        activity.headerView = headerView
                        // Here the app info binding is nested inside the inflated header layout
                        // instead of coming from a separate stub.
                        activity.appInfoBinding = ZyAppDetailAppHeaderLayoutBinding.bind(headerView).appInfoBinding
                        binding.appDetailContainer.setPaddingRelative(0, 0, 0, 0)
                        layoutParams.topMargin = 0
                        binding.appDetailContainer.setBackgroundResource(2131100318)
                    }
                    binding.appDetailContainer.layoutParams = layoutParams
                    activity.updateTitleBar(0.0f)
                    val infoBinding = activity.appInfoBinding
                    // This block is skipped when no branch produced an info binding, which leaves
                    // the name, icon, count and age limit unset.
                    if (infoBinding != null) {
                        infoBinding.nameText.text = activity.appDetailInfo!!.appName
                        // inAppPurchase and inAppAds each choose between two strings, and 0
                        // selects the first.
                        activity.appInfoBinding!!.tvInAppPurchase.text =
                            if (activity.appDetailInfo!!.inAppPurchase == 0) activity.getString(2131886247)
                            else activity.getString(2131886373)
                        activity.appInfoBinding!!.tvInAppAds.text =
                            if (activity.appDetailInfo!!.inAppAds == 0) activity.getString(2131886118)
                            else activity.getString(2131886257)
                        val iconUrl = activity.appDetailInfo!!.iconUrl
                        val iconView: ImageView = activity.appInfoBinding!!.iconImage
                        val appBar: AppBarLayout = binding.appBarLayout
                        // If building or starting the Glide request throws, the exception is
                        // logged and the app bar gets a fixed background color resource instead.
                        try {
                            val options = RequestOptions()
                            val transformation = CornerTransformation()
                            transformation.radius = 12
                            transformation.margin = 24
                            transformation.cornerType = 1
                            options.transform(CenterCrop(), transformation)
                            options.placeholder(2131231111)
                            options.diskCacheStrategy(DiskCacheStrategy.DATA)
                            Glide.with(activity).load(iconUrl)
                                .listener(AppBarPaletteTarget(appBar)).apply(options).into(iconView)
                        } catch (e: Exception) {
                            logging.Logger.debug("GlideUtils", "loadPaletteImage Exception = " + e.message)
                            CommonUtils.setBackgroundColorRes(appBar, 2131100318)
                        }
                        binding.llDetailInfo.visibility = View.VISIBLE
                        val empty = TextUtils.isEmpty(activity.appDetailInfo!!.downloadTimes)
                        // A missing or unparseable count becomes 0, and a negative one is clamped
                        // to 0 below. For example, "1200" reaches formatCount as 1200, while "abc"
                        // and "-5" both reach it as 0.
                        val downloadTimes: Long = if (!empty) {
                            try {
                                java.lang.Long.valueOf(activity.appDetailInfo!!.downloadTimes)
                            } catch (e: Throwable) {
                                0L
                            }
                        } else {
                            0L
                        }
                        binding.tvDownloadCount.text =
                            UnitFormatter.formatCount(if (downloadTimes >= 0L) downloadTimes else 0L)
                        // An empty age limit hides both the row and its divider; otherwise a value
                        // such as 18 is shown as 18+ and is also passed into the description
                        // string.
                        if (TextUtils.isEmpty(activity.appDetailInfo!!.ageLimit)) {
                            binding.llAgeLimit.visibility = View.GONE
                            binding.ageDivider.visibility = View.GONE
                        } else {
                            binding.llAgeLimit.visibility = View.VISIBLE
                            binding.ageDivider.visibility = View.VISIBLE
                            binding.tvAgeLimit.text = activity.appDetailInfo!!.ageLimit + "+"
                            binding.tvAgeLimitDesc.text =
                                activity.getString(2131886176, activity.appDetailInfo!!.ageLimit)
                        }
                    }
                    // This is called only after appDetailInfo has been assigned above.
                    activity.refreshDownloadButton()
                    val reportMap = HashMap<String, String?>()
                    reportMap["app_name"] = activity.appDetailInfo!!.appName
                    reportMap["p_name"] = activity.appDetailInfo!!.iAppPackageName
                    reportMap["page"] = "appDetail"
                    activity.setActivityTitle(activity.appDetailInfo!!.appName)
                    // The detail fragment receives the loaded info, the source type as topic_id
                    // and the scene list through its arguments.
                    val fragment = AppDetailFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("app_detail_info", activity.appDetailInfo)
                    bundle.putInt("topic_id", activity.sourceType)
                    bundle.putParcelableArrayList("key_scene", activity.sceneInfoList)
                    fragment.arguments = bundle
                    activity.detailFragment = fragment
                    val fragmentList = activity.fragmentList
                    // The fragment is appended to the activity's existing list, so tabs appear
                    // only if that list already held another fragment.
                    fragmentList.add(fragment)
                    if (fragmentList.size > 1) {
                        // Tabs get two empty titles, an offscreen limit of 2 and a page change
                        // listener; with a single fragment the indicator layout is hidden instead.
                        val titles = arrayOf("", "")
                        val navigator = TabNavigator(activity)
                        navigator.setAdapter(DetailTabAdapter(activity, titles))
                        binding.magicIndicator.setNavigator(navigator)
                        binding.viewPager.offscreenPageLimit = 2
                        binding.viewPager.addOnPageChangeListener(DetailPageChangeListener(activity))
                    } else {
                        binding.magicIndicatorLayout.visibility = View.GONE
                    }
                    // The pager adapter is given the same list instance, and the pager always
                    // starts on the first page.
                    val pagerAdapter = DetailPagerAdapter(activity.supportFragmentManager)
                    pagerAdapter.fragments = fragmentList
                    activity.pagerAdapter = pagerAdapter
                    binding.viewPager.adapter = pagerAdapter
                    binding.viewPager.currentItem = 0
                    // On TV devices the pager is made non-focusable in both normal and touch mode.
                    if (DeviceUtils.isTvDevice(activity)) {
                        binding.viewPager.isFocusable = false
                        binding.viewPager.isFocusableInTouchMode = false
                    }
                } else {
                    // This branch is reached when the response or its detail info is null.
                    logging.Logger.error("NewAppDetailVBActivity : getReqResIdLiveData error, resp == null || resp.getAppDetailInfo == null")
                    // A deep link open that has trace data goes to tag suggestions; every other
                    // failure shows the empty view.
                    if (activity.isDeepLinkOpen && !TextUtils.isEmpty(activity.traceData)) {
                        activity.startTagSuggestions()
                    } else {
                        activity.showEmptyView()
                    }
                }
                // This case returns null whether or not the detail was shown.
                null
            }
            17 -> {
                val e = p1 as ApiException
                (target as ApiErrorHandler).invoke(e.code, e.message)
                Unit
            }
            18 -> {
                (target as PermissionDetailCallback).invoke(p1 as PermissionListBean)
                Unit
            }
            19 -> {
                val e = p1 as ApiException
                (target as ApiErrorHandler).invoke(e.code, e.message)
                Unit
            }

            20 -> {
                (target as ViewModelLambda)()
                Unit
            }
            21 -> {
                // Unlike the other cases, target is passed uncast to ResultHandler, with p1 cast
                // to the clicked View.
                ResultHandler.handleResult(target, p1 as View)
                Unit
            }
            else -> {
                // Any caseId not listed above treats target as a report request and only logs it
                // as JSON, and p1 is ignored.
                logging.Logger.verbose(
                    "OverseasStaticReporter",
                    "reportStaticSuccess req = " + Gson().toJson(target as OverseasStaticReportReq)
                )
                Unit
            }
        }
    }
}
