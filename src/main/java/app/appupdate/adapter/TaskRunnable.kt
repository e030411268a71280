/*
 * Runs one deferred action picked by an integer code, so a single Runnable type can be posted for
 * many unrelated jobs: scrolling a list item into view, setting a soft-input mode, deleting
 * database rows, starting a ripple hover animation, scheduling a download, feeding reactive
 * emitters and queues, mapping events, cancelling a request, and refreshing a downloaded-items
 * list. Each instance holds the code and two untyped objects, target and argument, whose real
 * types are fixed only by the branch that casts them. A caller must pair the code with matching
 * objects, or run() throws ClassCastException. The instance keeps no state of its own, and every
 * effect lands on the objects it was given.
 */
package app.appupdate.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import app.cache.DownloadTask
import app.download2.DownloadAdapter
import app.dispatch.EventDispatcher
import app.dispatch.EventSink
import app.download.DownloadException
import app.download.ipc2.DownloadBinderStub
import app.download.task.SegmentedDownloadTask
import app.download5.DownloadListController
import app.events.EmitterHolder
import app.events.EventQueue
import app.events.Publisher
import app.events.Subscriber
import app.events.SubscriptionItem
import logging.Logger
import app.looper.LooperMessage
import app.observe.EventObserver
import app.dispatch2.MultiHandler
import app.dispatch2.PartitionDatabaseHelper
import app.download3.DownloadTaskUtils
import download.DownloadTaskManager
import app.download6.DownloadQueue
import app.tracking.EventMapper
import app.tracking.PendingRequest
import app.tracking.RequestRegistry
import app.tracking.SourceEvent
import app.event.UploadEvent
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.widgets.MaterialRippleLayout
import com.talvono.appstore.downloader.model.DownloadRequest
import com.talvono.appstore.downloader.model.DownloadTransferModel
import kotlinx.coroutines.l_2
import kotlinx.coroutines.u0_2

class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(): 0 to 12 each have their own case, and any other value,
     * negatives included, takes the downloaded-list branch.
     */
    @JvmField
    val actionId: Int

    /**
     * The expected type depends on actionId; for example, it is a String tag in case 0 and a
     * DownloadRequest in case 4.
     */
    @JvmField
    val argument: Any?

    @JvmField
    val target: Any?

    constructor(argument: Any?, actionId: Int, target: Any?, flag: Boolean) {
        // This constructor takes argument before target, while the other takes target first, so
        // callers must match the order to the overload they call.
        this.actionId = actionId
        this.argument = argument
        this.target = target
    }

    constructor(target: Any?, argument: Any?, actionId: Int) {
        this.actionId = actionId
        this.target = target
        this.argument = argument
    }

    override fun run() {
        when (actionId) {
            0 -> {
                val listener = target as UpdateItemClickListener
                val view: View? = listener.owner.callback.listView
                    .findViewWithTag<View>((argument as String?) + "_item") as RelativeLayout?
                if (view != null) {
                    // The extra margin added to the scroll distance below.
                    val dimensionPixelSize = listener.owner.context.resources.getDimensionPixelSize(2131166419)
                    val rect = Rect()
                    view.getLocalVisibleRect(rect)
                    val location = IntArray(2)
                    listener.owner.updateAllButton.getLocationOnScreen(location)
                    val top = view.top
                    val height = view.height
                    // Scroll when the item is clipped or sits below the anchor view
                    if (rect.bottom < height
                        || top + height > location[1] - listener.owner.context.resources.getDimensionPixelOffset(2131166409)
                    ) {
                        val listView: ExpandableListView = listener.owner.callback.listView
                        // Example: height 200, list height 1000, top 900 and margin 40 give 200 -
                        // 1000 + 900 + 40 = 140 pixels, scrolled over 300 ms.
                        listView.smoothScrollBy(height - listView.height + top + dimensionPixelSize, 300)
                    }
                }
                return
            }
            1 -> {
                // Any exception here, including a failed cast of target to Int, is caught, and the
                // mode stays unchanged.
                try {
                    val window = (argument as Activity).window
                    if (window != null) {
                        window.setSoftInputMode(target as Int)
                    }
                } catch (unused: Exception) {
                }
                return
            }
            2 -> {
                val writableDatabase =
                    (((target as MultiHandler).target as DownloadAdapter).obj as PartitionDatabaseHelper).writableDatabase
                val args = arrayOf(argument as String?)
                // The tid is bound as a parameter instead of being concatenated into the SQL.
                // bindString rejects a null value with IllegalArgumentException.
                val statement = writableDatabase.compileStatement("delete from partition where tid = ?")
                try {
                    statement.bindString(1, args[0])
                    statement.execute()
                } finally {
                    statement.close()
                }
                return
            }
            3 -> {
                val layout = target as MaterialRippleLayout
                // The pending press is cleared before the child receives the stored touch event,
                // and the child is then marked pressed.
                layout.pendingPress = false
                layout.childView.setLongClickable(false)
                layout.childView.onTouchEvent(argument as MotionEvent)
                layout.childView.setPressed(true)
                if (layout.hoverEnabled && !layout.eventCancelled) {
                    // Any running hover animation is cancelled first, so two animators never drive
                    // the radius at once.
                    val animator: Animator? = layout.hoverAnimator
                    animator?.cancel()
                    val pow = Math.pow(layout.width.toDouble(), 2.0)
                    // The end radius is 1.2 times the layout diagonal. For example, 300 x 400
                    // gives a diagonal of 500 and a radius of 600, grown linearly over 2000 ms.
                    val endRadius = (Math.sqrt(Math.pow(layout.height.toDouble(), 2.0) + pow) * 1.2000000476837158).toFloat()
                    layout.hoverAnimator = ObjectAnimator.ofFloat(layout, layout.radiusProperty, layout.radius, endRadius)
                        .setDuration(2000L)
                    layout.hoverAnimator.setInterpolator(LinearInterpolator())
                    layout.hoverAnimator.start()
                }
                return
            }
            4 -> {
                Logger.log("DownTask: Down_Progress", "\u5f00\u59cb\u4e0b\u8f7d\u4efb\u52a1")
                val scheduler = (target as DownloadBinderStub).service.config
                val request = argument as DownloadRequest
                // Retry is switched off before the request is handled, whatever path the code
                // takes next.
                scheduler.retryEnabled = false
                try {
                    // Without a remote listener the action ends here, because the
                    // DownloadException is caught below and nothing is created or dispatched.
                    if (scheduler.downloaderService?.remoteListener == null) {
                        throw DownloadException("Remote callback is null!")
                    }
                    // A taskId already in taskMap is not created twice; the scheduler is asked to
                    // start its next worker instead.
                    if (scheduler.taskMap.get(request.taskId) == null) {
                        val task = SegmentedDownloadTask(
                            scheduler.context, request, scheduler.mainCallback, scheduler.backupCallback, scheduler
                        )
                        scheduler.taskMap.put(request.taskId, task)
                        Logger.log(
                            "DownTask: Down_Progress",
                            "\u6267\u884c\u65b0\u7684\u4e0b\u8f7d\u4efb\u52a1\t \u5f53\u524d\u4efb\u52a1\u961f\u5217\u6709 " +
                                scheduler.taskMap.size + " \u6761\u4efb\u52a1"
                        )
                        // Example: with maxTaskCount 3 and runningCount 3, the task goes to
                        // waitingQueue with state 102 rather than starting, and the service is
                        // told 102 instead of 105.
                        if (scheduler.runningCount < scheduler.maxTaskCount) {
                            task.startDownload()
                            scheduler.runningCount++
                            scheduler.dispatchToService(DownloadTransferModel(request.taskId, 105))
                        } else {
                            scheduler.waitingQueue.offer(task)
                            task.state = 102
                            scheduler.dispatchToService(DownloadTransferModel(request.taskId, 102))
                        }
                    } else {
                        scheduler.startNextWorker()
                    }
                } catch (exception: DownloadException) {
                }
                return
            }
            5 -> {
                val observerEmitter = target as EmitterHolder
                try {
                    // dispose() sits in finally, so the disposable is released even if onError
                    // throws.
                    observerEmitter.downstream.onError(argument as Throwable?)
                } finally {
                    observerEmitter.disposable.dispose()
                }
                return
            }
            6 -> {
                (target as EmitterHolder).downstream.onNext(argument)
                return
            }
            7 -> {
                (target as Publisher).source.subscribe(argument as Subscriber?)
                return
            }
            8 -> {
                val eventQueue = target as EventQueue
                val item = SubscriptionItem(argument as EventObserver?, false)
                eventQueue.pending.offer(item)
                // The item is always queued, but the queue is drained only when shouldDrain()
                // allows it.
                if (eventQueue.shouldDrain()) {
                    eventQueue.drain()
                }
                return
            }
            9 -> {
                (target as l_2).u(argument as u0_2)
                return
            }
            10 -> {
                val event = argument as SourceEvent
                val sink: EventSink? = event.sink
                // The mapped event may be null and is passed to the dispatcher together with the
                // source event's sink.
                val uploadEvent: UploadEvent? = (target as EventMapper).map(event)
                EventDispatcher.dispatch(sink, uploadEvent)
                return
            }
            11 -> {
                (argument as PendingRequest).cancelled = true
                (target as RequestRegistry).requests.remove(argument)
                return
            }
            12 -> {
                (argument as l_2).u(target as LooperMessage)
                return
            }
            else -> {
                val item = argument as DownloadTask
                val status = item.status
                val controller = target as DownloadListController
                // The label lets the matching-version check below skip the remove-and-add step
                // while still reaching the adapter refresh.
                run removal@{
                    if (status == 5) {
                        // Status 5 updates the entry in place; any status other than 5 or 9
                        // changes no entries and only refreshes.
                        controller.downloadedAdapter.updateEntry(item)
                    } else if (status == 9) {
                        val installed = DownloadTaskManager.getInstance().getTaskByKey(DownloadTaskUtils.getTaskKey(item))
                        if (installed != null) {
                            val entries = controller.downloadedAdapter.entries as ArrayList<*>?
                            if (entries != null) {
                                val downloadPackage = item.packageName
                                // Status 9 reorders only when the task has a package name and
                                // already appears in the adapter's entries at the same
                                // versionCode.
                                if (!TextUtils.isEmpty(downloadPackage) && entries.size > 0
                                    && DownloadQueue.indexOfTask(entries, downloadPackage, item.versionCode) >= 0
                                ) {
                                    val installedPackage = installed.packageName
                                    run versionCheck@{
                                        if (!AppSettings.isEmpty(installedPackage)) {
                                            val packageVersionCode: Long = try {
                                                val packageManager = AppHelper.appContext().packageManager
                                                val packageInfo = packageManager.getPackageInfo(installedPackage!!, 16384)
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
                                                else packageInfo.versionCode.toLong()
                                            } catch (ignored: Exception) {
                                                // If the package lookup fails, for example because
                                                // it is not installed, the version check is skipped
                                                // and the entry is still re-added.
                                                return@versionCheck
                                            }
                                            // The installed package already has this version: keep the entry
                                            if (installed.versionCode.toLong() == packageVersionCode) {
                                                return@removal
                                            }
                                        }
                                    }
                                    // Removing and then adding moves the entry to wherever
                                    // addEntry places it, instead of leaving a duplicate.
                                    controller.downloadedAdapter.removeEntry(item)
                                    controller.downloadedAdapter.addEntry(item)
                                }
                            }
                        }
                    }
                }
                // Every branch, including an early exit from the version check, ends by notifying
                // the list adapter and refreshing the controller.
                val adapter: BaseExpandableListAdapter? = controller.listAdapter
                adapter?.notifyDataSetChanged()
                controller.refresh(null)
                return
            }
        }
    }
}
