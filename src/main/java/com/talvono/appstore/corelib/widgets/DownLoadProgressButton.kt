/*
 * Draws an app store download button whose look is driven by one integer state. updateStatus works
 * out that state, plus the label, enabled flag and progress, from three sources: the installed
 * package version, the download manager's in-flight map and the stored download task. onDraw reads
 * only those fields. State -1 draws a spinning arc moved by a lazily created ValueAnimator. Every
 * other state draws a rounded background, an optional border and progress fill, an optional
 * pressed overlay and centred text that shrinks to fit. onMeasure sizes the view from the text
 * measured at construction, and redraws are requested from inside the update calls.
 */
package com.talvono.appstore.corelib.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bumptech.glide.AppHelper
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import download.DownloadTaskManager
import app.format.UnitFormatter
import logging.Logger
import app.download3.DownloadTaskUtils
import app.ui.SpinnerUpdateListener

class DownLoadProgressButton : View, LifecycleOwner {

    companion object {
        /**
         * State 0 shows the plain or sized download/update label; the constructor also passes this
         * 0 as the corner radius default.
         */
        const val DEFAULT_STATE = 0//正常状态
    }

    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL in onTouchEvent; while true, onDraw
     * paints a translucent overlay over the background.
     */
    private var pressed: Boolean = false
    /**
     * Start angle, in degrees, of the 45 degree arc that onDraw paints in state -1.
     */
    var arcStartAngle: Float = 0.0f
    /**
     * Created on the first draw in state -1, then canceled and set back to null when any other
     * state is drawn or the view is detached.
     */
    private var spinnerAnimator: ValueAnimator? = null
    /**
     * Values set in this class are -1, 0, 1, 2 and 4 through 11; onDraw picks spinner, colors,
     * progress bar and text size from it.
     */
    var state: Int = 0//按钮状态
    /**
     * Set in onMeasure and shadows View's width/height inside this class; onDraw uses these for
     * the progress width and text centring.
     */
    private var width = 0//控件宽度
    private var height = 0//控件高度
    /**
     * Label for task status 0, and for status 1 while no percentage is known.
     */
    private val textNormal = resources.getString(R.string.connecting)
    private val textCheck = "Check"
    private val textPaused = resources.getString(R.string.continue_download)
    private val textWaiting = resources.getString(R.string.waiting_download)
    private val textRetry = resources.getString(R.string.continue_download)
    private val textResume = resources.getString(R.string.continue_download)
    private val textFailed = resources.getString(R.string.continue_download)
    private val textOpen = resources.getString(R.string.open)
    private val textInstalling = resources.getString(R.string.installing)
    private val textInstalled = resources.getString(R.string.continue_download)
    private val textLaunch = resources.getString(R.string.launch)
    private var currentText: String? = ""//显示文本
    private var backgroundPaint = Paint()//绘制圆角背景的画笔
    private var textPaint = Paint()//绘制文字的画笔
    private var arcPaint = Paint()
    private val arcStrokeWidth = 5f
    /**
     * The LifecycleRegistry is built on the first read of lifecycle.
     */
    private val lifecycleHolder = lazy { LifecycleRegistry(this) }
    override val lifecycle: Lifecycle get() = lifecycleHolder.value
    private var textBounds = Rect()

    /**
     * 文字可占控件宽度的比例，文字宽度超出时逐步缩小字号
     */
    private val textWidthRatio = 0.9f
    private var colorActiveBackground: Int = 0  //进度区背景色
    private var colorProgress: Int = 0          //进度色
    private var colorActiveText: Int = 0        //进度状态文字色
    private var colorDisabled: Int = 0
    private var colorIdleBackground: Int = 0    //其他状态背景色
    private var colorIdleText: Int = 0          //其他状态文字色
    private var colorStroke: Int = 0            //边框色
    /**
     * Text size for every state except 0 and 2; comes from text_size_14 unless the textSize
     * attribute overrides it.
     */
    private var textSize: Int = 0
    private val textSizeNormal: Int
    private val textSizeProgress: Int
    /**
     * Kept within 0..maxProgress by setProgress; onDraw fills width × progress / maxProgress.
     */
    private var progress: Float = 0.toFloat()
    private var maxProgress: Float = 0.toFloat()
    /**
     * Border width drawn in progress states, and also the inset of the background rect in those
     * states.
     */
    private var strokeWidth: Int = 0
    private var cornerRadius: Int = 0
    private var colorNormalBackground: Int = 0
    private var colorNormalText: Int = 0
    /**
     * Fixed at construction from the initial label's bounds; onMeasure uses them when the size is
     * not EXACTLY.
     */
    private val minWidth: Int
    private val minHeight: Int

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val res = context.resources
        colorNormalBackground = res.getColor(R.color.colorBackgroundGray)
        colorNormalText = res.getColor(R.color.colorTextGray)
        colorActiveBackground = res.getColor(R.color.colorBackgroundGreen)
        colorProgress = res.getColor(R.color.colorProgressGreen)
        colorActiveText = res.getColor(R.color.colorTextWhite)
        colorDisabled = res.getColor(R.color.colorTextDisable)
        colorIdleBackground = res.getColor(R.color.colorBackground)
        colorIdleText = res.getColor(R.color.colorText)
        colorStroke = res.getColor(R.color.colorStroke)
        strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.dp2)
        textSize = res.getDimensionPixelSize(R.dimen.text_size_14)
        textSizeNormal = res.getDimensionPixelSize(R.dimen.text_size_12)
        textSizeProgress = res.getDimensionPixelSize(R.dimen.text_size_15)
        maxProgress = 100f

        // The loop visits only attributes actually set in XML, so any missing one keeps the
        // resource default assigned above.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.DownLoadProgressButtonAttrs)
        val n = arr.indexCount
        for (i in 0 until n) {
            val attr = arr.getIndex(i)
            when (attr) {
                R.styleable.DownLoadProgressButtonAttrs_colorIdleBackground -> colorIdleBackground = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorIdleBackground, colorIdleBackground)
                R.styleable.DownLoadProgressButtonAttrs_colorIdleText -> colorIdleText = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorIdleText, colorIdleText)
                R.styleable.DownLoadProgressButtonAttrs_colorStroke -> colorStroke = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorStroke, colorStroke)
                R.styleable.DownLoadProgressButtonAttrs_strokeWidth -> strokeWidth = arr.getDimensionPixelOffset(R.styleable.DownLoadProgressButtonAttrs_strokeWidth, strokeWidth)
                R.styleable.DownLoadProgressButtonAttrs_cornerRadius -> cornerRadius = arr.getDimensionPixelOffset(R.styleable.DownLoadProgressButtonAttrs_cornerRadius, DEFAULT_STATE)

                R.styleable.DownLoadProgressButtonAttrs_colorActiveBackground -> colorActiveBackground = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorActiveBackground, colorActiveBackground)
                R.styleable.DownLoadProgressButtonAttrs_colorProgress -> colorProgress = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorProgress, colorProgress)
                R.styleable.DownLoadProgressButtonAttrs_colorActiveText -> colorActiveText = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorActiveText, colorActiveText)
                R.styleable.DownLoadProgressButtonAttrs_colorDisabled -> colorDisabled = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorDisabled, colorDisabled)

                R.styleable.DownLoadProgressButtonAttrs_maxProgress -> maxProgress = arr.getFloat(R.styleable.DownLoadProgressButtonAttrs_maxProgress, 100f)

                R.styleable.DownLoadProgressButtonAttrs_colorNormalBackground -> colorNormalBackground = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorNormalBackground, colorNormalBackground)
                R.styleable.DownLoadProgressButtonAttrs_colorNormalText -> colorNormalText = arr.getColor(R.styleable.DownLoadProgressButtonAttrs_colorNormalText, colorNormalText)
                R.styleable.DownLoadProgressButtonAttrs_progress -> progress = arr.getFloat(R.styleable.DownLoadProgressButtonAttrs_progress, 0.toFloat())

                // Sets the initial label; this is also the text measured below for the minimum
                // size.
                R.styleable.DownLoadProgressButtonAttrs_downText -> currentText = arr.getString(R.styleable.DownLoadProgressButtonAttrs_downText)

                R.styleable.DownLoadProgressButtonAttrs_textSize -> textSize = arr.getDimensionPixelSize(R.styleable.DownLoadProgressButtonAttrs_textSize, textSize)

                else -> {
                }
            }
        }
        arr.recycle()

        val bounds = textBounds
        bounds.setEmpty()
        // Without downText, currentText is still the empty initial value, so the bounds stay empty
        // and minWidth and minHeight become 0.
        val textLength = currentText!!.length

        textPaint.apply {
            // text
            getTextBounds(currentText, 0, textLength, bounds)
            isAntiAlias = true
            style = Paint.Style.FILL// FILL\STROKE\FILL_AND_STROKE
            strokeJoin = Paint.Join.ROUND// MITER\ROUND\BEVEL

            isFakeBoldText = true
        }
        val textWidth = bounds.width()
        val textHeight = bounds.height()
        // Example: label bounds of 80×20 px give a minimum of 120×40 px.
        minWidth = (textWidth * 1.5f).toInt()
        minHeight = textHeight * 2
        backgroundPaint.apply {
            // background and progress
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND// MITER\ROUND\BEVEL
        }

        // The view renders into its own software bitmap, so the SRC_ATOP progress fill in onDraw
        // blends only with what this view has drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // A 5 px round-capped accent-colored stroke, used only for the state -1 spinner arc.
        arcPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = arcStrokeWidth
            strokeCap = Paint.Cap.ROUND
            color = resources.getColor(R.color.colorAccent)
        }
    }

    /**
     * 修改按钮显示文本
     *
     * @param text
     * @param isUpdate 是否更新
     */
    fun setButtonText(text: String?, isUpdate: Boolean) {
        // Any label change through here returns to state 0, clears progress and re-enables the
        // button.
        state = DEFAULT_STATE
        setProgress(0)
        isEnabled = true
        // Example: "12.3 MB" becomes the download_with_size (or update_with_size) string. Null,
        // empty or "0B" falls back to the plain download or update string.
        currentText = if (!TextUtils.isEmpty(text) && !TextUtils.equals(text, "0B"))
            if (isUpdate) resources.getString(R.string.update_with_size, text) else resources.getString(R.string.download_with_size, text)
        else
            if (isUpdate) resources.getString(R.string.update) else resources.getString(R.string.download)
        invalidate()
    }

    /**
     * 设置进度，限制在0到最大进度之间
     */
    fun setProgress(progress: Int) {
        // Example with maxProgress 100: 150 becomes 100, 37 stays 37, and -1 becomes 0.
        this.progress = if (progress > maxProgress)
            maxProgress
        else if (progress > 0)
            progress.toFloat()
        else
            0f
    }

    /**
     * The detail screen's name for [updateStatus]: shows the state of the given package and
     * version, with size as the download size.
     */
    fun bindDownloadInfo(packageName: String?, versionCode: Long?, size: Long?) =
        updateStatus(packageName, versionCode, size)

    // The video screen's name for the same call.
    fun updateDownloadState(packageName: String?, versionCode: Long?, size: Long?) =
        updateStatus(packageName, versionCode, size)

    /**
     * 更新downloadButton状态
     *
     * @param packageName 包名
     * @param versionCode 版本号
     * @param size        文件大小
     */
    fun updateStatus(packageName: String?, versionCode: Long?, size: Long?) {
        // A null package name or version code throws NullPointerException here, before any lookup.
        packageName!!
        versionCode!!
        var packageInfo: PackageInfo? = null
        try {
            // Any failure leaves packageInfo null, which is treated as not installed.
            packageInfo = AppHelper.appContext().packageManager.getPackageInfo(packageName, 16384)
        } catch (t: Throwable) {
        }
        val isInstalled = packageInfo != null
        val isLatest: Boolean
        if (isInstalled) {
            // From Android P the long version code is read; on older releases the int versionCode
            // is widened.
            val packageVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo!!.longVersionCode else packageInfo!!.versionCode.toLong()
            // Example: installed 120 against required 121 gives isLatest false and isUpdate true,
            // so the update label is used; installed 121 or higher shows the launch label.
            isLatest = packageVersionCode >= versionCode
        } else {
            isLatest = false
        }
        val isUpdate = isInstalled && !isLatest
        val open = textLaunch
        // The checks run in a fixed order, and the first match returns: installed and up to date,
        // then in-flight in the download manager, then the stored task.
        if (isLatest) {
            state = 11
            isEnabled = true
            setProgress(0)
            currentText = open
            invalidate()
            return
        }
        // An entry for this package in downloadingMap wins over any stored task: the button
        // becomes state -1 (spinner), disabled, labelled "Check".
        val existingPackageTask = DownloadTaskManager.getInstance().downloadingMap[packageName]
        if (existingPackageTask != null) {
            Logger.log("----------------Preprocessing------ onCheckUrl---------" + packageName + "---------")
            state = -1
            isEnabled = false
            currentText = textCheck
            invalidate()
            return
        }

        // The task key is the package name, an underscore and the version, e.g. version 121 gives
        // "<package>_121". No task means nothing has been downloaded, so the size label is shown.
        val task = AppHelper.findDownloadTask("${packageName}_${versionCode}")
        if (task == null) {
            setButtonText(if (size == null) null else UnitFormatter.formatSize(size), isUpdate)
            return
        }

        val normal = textNormal
        // Maps task.status to view state: 0→1, 1→2, 2→5, 3→4, 4→6, 5→7, 6→8, 7→9, 9→10. Status 8
        // and unknown values are handled case by case below.
        when (task.status) {
            0 -> {
                val progressPercent = CommonUtils.getProgressPercent(task)
                state = 1
                isEnabled = true
                currentText = normal
                // A negative percentage leaves the previously set progress in place.
                if (progressPercent >= 0) {
                    setProgress(progressPercent)
                }
                invalidate()
            }
            1 -> {
                val progressPercent = CommonUtils.getProgressPercent(task)
                state = 2
                isEnabled = true
                // Example: 37 shows "37%". A negative value shows the connecting label, and
                // setProgress clamps it to 0.
                currentText = if (progressPercent >= 0) "$progressPercent%" else normal
                setProgress(progressPercent)
                invalidate()
            }
            2 -> {
                val progressPercent = CommonUtils.getProgressPercent(task)
                state = 5
                isEnabled = true
                currentText = textRetry
                setProgress(progressPercent)
                invalidate()
            }
            3 -> {
                val progressPercent = CommonUtils.getProgressPercent(task)
                state = 4
                isEnabled = true
                currentText = textPaused
                setProgress(progressPercent)
                invalidate()
            }
            4 -> {
                val progressPercent = CommonUtils.getProgressPercent(task)
                state = 6
                isEnabled = true
                currentText = textResume
                setProgress(progressPercent)
                invalidate()
            }
            5 -> {
                Logger.log("------------下载异常------------")
                state = 7
                isEnabled = true
                currentText = textFailed
                setProgress(0)
                invalidate()
            }
            6 -> {
                // A finished download shows the open label only while its files are still on disk;
                // otherwise the button falls back to the download/update label.
                val allFilesExist = DownloadTaskUtils.allFilesExist(task)
                if (allFilesExist) {
                    state = 8
                    isEnabled = true
                    setProgress(0)
                    currentText = textOpen
                    invalidate()
                } else {
                    setButtonText(if (size == null) null else UnitFormatter.formatSize(size), isUpdate)
                }
            }
            7 -> {
                Logger.log("-----------------------安装中---------------------")
                state = 9
                // Installing disables the button and leaves the progress as it was.
                isEnabled = false
                currentText = textInstalling
                invalidate()
            }
            8 -> {
                if (!isLatest) {
                    val allFilesExist = DownloadTaskUtils.allFilesExist(task)
                    if (allFilesExist) {
                        // With the files present, the task is set back to status 6 and reported
                        // through statusReporter. This path changes no view state and requests no
                        // redraw itself.
                        DownloadTaskManager.getInstance().apply {
                            task.status = 6
                            statusReporter.notifyDownloadInfoChanged(task, 6, 0)
                        }
                    } else {
                        setButtonText(if (size == null) null else UnitFormatter.formatSize(size), isUpdate)
                    }
                } else {
                    state = 11
                    isEnabled = true
                    setProgress(0)
                    currentText = open
                    invalidate()
                }
            }
            9 -> {
                state = 10
                isEnabled = true
                setProgress(0)
                currentText = textInstalled
                invalidate()
            }
            else -> setButtonText(if (size == null) null else UnitFormatter.formatSize(size), isUpdate)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // State -1 draws only the spinner; every other state draws the full button.
        when (state) {
            -1 -> {
                val width = this.measuredWidth
                val height = this.measuredHeight
                // Example: a 200×60 view with no padding gives min 60 minus 5 = 55, so size 27 and
                // the arc box starts at (86.5, 16.5).
                val sizeRing = Math.min(width - paddingStart - paddingEnd, height - paddingTop - paddingBottom) - (arcStrokeWidth + 0.5f).toInt()
                val size = sizeRing / 2
                val x = (width - size) / 2f
                val y = (height - size) / 2f
                canvas.drawArc(x, y, x + size, y + size, arcStartAngle, 45f, false, arcPaint)

                // The animator runs 0 to 360 over 10 s and repeats forever; its update listener is
                // given this view.
                if (spinnerAnimator == null) {
                    spinnerAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                        duration = 10 * 1000L
                        repeatCount = ValueAnimator.INFINITE
                        addUpdateListener(SpinnerUpdateListener(this@DownLoadProgressButton))
                    }
                }
                // It is started only when not already started, so redraws during the animation do
                // not restart it.
                if (spinnerAnimator?.isStarted == false) {
                    spinnerAnimator?.start()
                }
            }
            else -> {
                // Only states 1, 2, 4, 5 and 6 get the border and the progress fill.
                val needProgressBar = state == 6 || state == 4 || state == 5 || state == 2 || state == 1

                // Drawing any non-spinner state stops the spinner animation.
                spinnerAnimator?.let {
                    it.cancel()
                    spinnerAnimator = null
                }

                //画背景，画个展示选定状态的边框
                val rect = RectF().apply {
                    // In progress states the rect is inset by strokeWidth on every side so the
                    // border fits inside the view; in other states it covers the full measured
                    // size.
                    left = (if (needProgressBar) strokeWidth else 0).toFloat()
                    top = (if (needProgressBar) strokeWidth else 0).toFloat()
                    right = (measuredWidth - if (needProgressBar) strokeWidth else 0).toFloat()
                    bottom = (measuredHeight - if (needProgressBar) strokeWidth else 0).toFloat()
                }
                // 画个展示选定状态的边框
                if (needProgressBar) {
                    // backgroundPaint is shared, so the STROKE style set here is switched back to
                    // FILL before the background is drawn.
                    backgroundPaint.apply {
                        style = Paint.Style.STROKE
                        color = colorStroke
                        strokeWidth = this@DownLoadProgressButton.strokeWidth.toFloat()
                        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), this)
                    }
                }

                // 初始化画笔颜色
                val strokeColor = when (state) {
                    // Background color by state: 0, 7 and 10 use the normal background; 1, 2, 4, 5
                    // and 6 use the active one; all others use the idle one.
                    DEFAULT_STATE -> colorNormalBackground// 0 正常
                    1, 2, 4, 5, 6 -> colorActiveBackground// 带进度的状态
                    7, 10 -> colorNormalBackground// 7 下载异常
                    9 -> colorIdleBackground// 安装中
                    else -> colorIdleBackground
                }

                backgroundPaint.apply {
                    color = strokeColor
                    style = Paint.Style.FILL
                    // 画最底层的背景
                    canvas.save()
                    canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), this)
                }

                if (needProgressBar) {
                    // SRC_ATOP keeps the fill only where the rounded background already has
                    // pixels, so the bar follows the rounded corners.
                    val srcAtopMode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                    backgroundPaint.apply {
                        color = colorProgress
                        xfermode = srcAtopMode
                        // 画 进度条
                        val progressWidth = when (state) {
                            // Example: progress 40 with maxProgress 100 and width 200 gives 80, so
                            // the fill runs from rect.left to x = 80.
                            4, 2, 6, 5, 1 -> {
                                (progress / maxProgress * width).toInt()
                            }
                            7, 10 -> {
                                (progress / maxProgress * width).toInt()
                            }
                            else -> {
                                width
                            }
                        }
                        canvas.drawRect(rect.left, rect.top, progressWidth.toFloat(), rect.bottom, this)
                        // The xfermode is cleared so later drawing with this paint (overlay, next
                        // frame) composites normally.
                        xfermode = null
                    }
                }
                canvas.restore()

                //画选中是的背景蒙层
                if (pressed) {
                    // Night mode is read from the application's configuration, not from this
                    // view's context.
                    val isDarkMode = MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES != 0
                    val pressColor = if (isDarkMode) {
                        "#1AFFFFFF"
                    } else {
                        "#0D000000"
                    }
                    backgroundPaint.apply {
                        color = Color.parseColor(pressColor)
                        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), this)
                    }
                }

                // Example: width 100 allows the text 90 px.
                val ratio = width * textWidthRatio
                textBounds.setEmpty()
                textPaint.apply {
                    // Text color: progress states use the active text color; 0, 7 and 10 use the
                    // normal text color; the rest use the idle text color.
                    val text = when (state) {
                        5, 2, 4, 6, 1 -> {
                            colorActiveText// 带进度的状态
                        }
                        7, 10 -> {
                            colorNormalText// 7 下载异常
                        }
                        DEFAULT_STATE -> {
                            colorNormalText
                        }
                        else -> {
                            colorIdleText
                        }
                    }
                    color = text

                    // State 2 (downloading) uses the larger progress size and state 0 the smaller
                    // normal size.
                    val textSize = when (state) {
                        2 -> textSizeProgress//下载中
                        DEFAULT_STATE -> textSizeNormal
                        else -> this@DownLoadProgressButton.textSize
                    }
                    setTextSize(textSize.toFloat())

                    val length = measureText(currentText)
                    var value = length
                    // Inside apply, this.textSize is the Paint's own size, so each pass shrinks
                    // the text by 1 px until it fits, e.g. from 96 px wide down to 90 px or less.
                    while (value > ratio) {
                        setTextSize(this.textSize - 1)
                        value = measureText(currentText)
                    }

                    getTextBounds(currentText, 0, currentText!!.length, textBounds)
                    val fontMetrics = fontMetricsInt
                    val textWidth = textBounds.width()

                    // Centres the text horizontally using its bounds and the width stored by
                    // onMeasure.
                    val offsetWidth = (width - textWidth) / 2
                    // Centres the text vertically. Example: top -20, bottom 5 and height 60 give
                    // (60 - 5 - 20) / 2 + 20 = 37.
                    val baseline = (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top
                    canvas.drawText(currentText!!, offsetWidth.toFloat(), baseline.toFloat(), this)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        // EXACTLY keeps the spec size. Otherwise a non-zero size is capped at minWidth (AT_MOST
        // 300 with minWidth 120 gives 120, AT_MOST 100 gives 100), and a zero size becomes
        // minWidth.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            // match_parent, dp
        } else if (measuredWidth != 0) {
            if (minWidth <= measuredWidth) {
                measuredWidth = minWidth
            }
        } else {
            measuredWidth = minWidth
        }
        // Stored in the private field that onDraw reads.
        width = measuredWidth

        if (heightMode == View.MeasureSpec.EXACTLY) {
            // match_parent, dp
        } else if (measuredHeight != 0) {
            // Height follows the same rule, capped at minHeight.
            measuredHeight = measuredHeight.coerceAtMost(minHeight)
        } else {
            measuredHeight = minHeight
        }
        height = measuredHeight
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        // Only the pressed overlay is toggled here. The super result is returned, so click
        // handling and the enabled flag still decide consumption.
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = true
            invalidate()
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = false
            invalidate()
        }
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the spinner so it does not keep running after detach; the next draw in state -1
        // creates a new one.
        spinnerAnimator?.let {
            it.cancel()
            spinnerAnimator = null
        }
    }

}
