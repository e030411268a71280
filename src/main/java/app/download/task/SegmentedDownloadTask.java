/*
 * Runs one download made of several files. It first checks storage, then either resumes from
 * partitions stored through dbManager or starts one DownloadJob per file to connect. It then runs
 * at most three DownloadTask segments at a time on the pool held by manager, and pulls the next
 * pending partition each time one finishes. Progress is kept as integer codes in state and copied
 * into model, which goes to the DownloadScheduler directly or through Dispatcher.postCallback.
 * Once valid is cleared by pause, invalidateTasks or complete, later progress and completion
 * callbacks return early.
 */
package app.download.task;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import app.appupdate.adapter.TaskRunnable;

import app.dispatch2.MultiHandler;
import app.dispatch2.PartitionInfo;
import app.dispatch2.UpdatePartitionRunnable;

import app.download.DownloadScheduler;
import app.download.SchedulerCallbackRunnable;

import app.download2.DownloadAdapter;

import app.functions.MultiComparator;

import com.talvono.appstore.downloader.DDUError;
import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo;
import com.talvono.appstore.downloader.model.DownloadRequest;
import com.talvono.appstore.downloader.model.DownloadTransferModel;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SegmentedDownloadTask {

/**
 * Every compareAndSet(true, true) on this flag acts as a plain read that is false once it has been
 * cleared; compareAndSet(true, false) lets only the first caller of pause, invalidateTasks or
 * complete act.
 */
public final AtomicBoolean valid = new AtomicBoolean(true); 

	/**
	 * Codes set here: 102 on construction, 103 while connecting, 105 while segments run, 106
	 * paused, 107 stopped, 108 complete, 109 failed and 201 when the last segment fails; 104 is
	 * only read in pause.
	 */
	public volatile int state;

	public final String taskId;									//任务id

	public DownloadAdapter connectTask;						//连接回调
	public DDUError error = null;
	public final DownloadScheduler service;							//服务类
	public final DownloadRequest taskConfig;				//任务配置
	public final DownloadTransferModel model;				//任务返回模型
	/**
	 * One DownloadJob per file, filled only on the fresh-connect path of startDownload; pause and
	 * invalidateTasks stop these jobs.
	 */
	public final ArrayList fileTasks = new ArrayList();//单文件下载任务列表
	public final ArrayList mCallBacks = new ArrayList();	//callback 列表
	/**
	 * Keyed by file URL; an entry is removed once its file is fully written, and an empty map
	 * means the whole task is complete.
	 */
	public final HashMap files = new HashMap();			//file 列表
	/**
	 * Never grows past three entries through start or onPartialDownloadComplete; each segment
	 * removes itself through one of the onSegment callbacks.
	 */
	public final ArrayList mSegments = new ArrayList();//正在运行的 segment 列表
	/**
	 * Partitions waiting for a free segment slot; start and onPartialDownloadComplete take from
	 * the front of this list.
	 */
	public final ArrayList SubpackageTasks = new ArrayList();//未启动的 segment 列表

	/**
	 * Set when segments start; onProgress measures the 900 ms throttle from this time.
	 */
	public long lastDispatchTime = 0;						//时间分发
	public long downloadedSize = 0;							//已下载大小
	public float progress = 0.f;							//进度
	public final MultiHandler manager;						//线程池
	public final MultiHandler dbManager;					//数据库类

	public final Random mRandom = new Random();

	/**
	 * Reports status 102 to the scheduler once, then indexes the requested files by URL, so a
	 * repeated URL keeps only its last file info.
	 */
	public SegmentedDownloadTask(Context context, DownloadRequest taskConfig, MultiHandler dbManager, MultiHandler manager, DownloadScheduler service) {
		this.taskId = taskConfig.getTaskId();
		this.taskConfig = taskConfig;
		this.dbManager = dbManager;
		this.manager = manager;
		this.service = service;
		this.state = 102;
		this.model = new DownloadTransferModel(taskId, this.state);
		// 初始化上报一次状态
		service.dispatchToService(model);
		for (AbstractDownloadFileInfo fileInfo : (List<AbstractDownloadFileInfo>) taskConfig.getDownloadFileList()) {
			this.files.put(fileInfo.getFileUrl(), fileInfo);
		}
	}

	/**
	 * Returns at once if the task is no longer valid, and otherwise fails the task when storage is
	 * missing or too small before any segment starts.
	 */
	public static void start(SegmentedDownloadTask task) {
		if (!task.valid.compareAndSet(true, true)) {
			Logger.error("DownTask","checkInvalidated() == false--------"+task.valid);
			return;
		}
		DDUError spaceCheckError = null;
		// Adds 20 MiB of headroom: a 100 MiB download needs at least 120 MiB free at the download
		// directory.
		long needSpace = task.taskConfig.getTotalSize() + 20 * 1024 * 1024;
		String path = task.taskConfig.getDownloadDir();
		// A loop that runs once, so each break skips the remaining checks with its error already
		// set.
		do {
			try {
				String state = Environment.getExternalStorageState();
				if (!state.equals(Environment.MEDIA_MOUNTED)) {
					spaceCheckError = new DDUError(2, "Not mounted!");
					break;
				}

				if (path == null) {
					spaceCheckError = new DDUError(2, "Path is null!");
					break;
				}
				// Free space is block size times available blocks; an exception anywhere in this
				// query is swallowed, which leaves the error unset.
				StatFs stat = new StatFs(path);
				long availableSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
				if (availableSpace < needSpace) {
					spaceCheckError = new DDUError(3, "Insufficient storage: " + availableSpace + " < " + needSpace);
				}
			} catch (Exception e) {

			}
		} while (false);
		// A missing error becomes a default DDUError, which goes through the same isSuccess check
		// as the others.
		if (spaceCheckError == null) {
			spaceCheckError = new DDUError();
		}
		//检查存储空间是否可用
		if (!spaceCheckError.isSuccess()) {
			//直接 返回信息状态变为错误
			task.model.setStatus(109);
			task.model.setError(spaceCheckError);
			task.service.onTaskFailed(task.model);
			return;
		}
		// Orders the pending partitions with MultiComparator before launch, so they start in that
		// order.
		Collections.sort(task.SubpackageTasks, new MultiComparator(2));
		synchronized (task) {
			task.state = 105;
			task.model.setStatus(105);
			task.lastDispatchTime = SystemClock.uptimeMillis();//设置启动时间
			Iterator i$ = task.SubpackageTasks.listIterator();
			// Moves pending partitions into running segments until three are active; the rest wait
			// for onPartialDownloadComplete.
			while (i$.hasNext() && task.mSegments.size() < 3) {//创建适量的子线程进行多文件下载
				PartitionInfo SubpackageTask = (PartitionInfo) i$.next();
				// Removed from the pending list before launch, so the same partition is never
				// started twice.
				i$.remove();
				DownloadTask s = new DownloadTask(SubpackageTask, task, task.dbManager);
				task.mSegments.add(s);
				ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) task.manager.target;
				// On a shut-down pool the segment is still counted in mSegments but is never run.
				if (!threadPoolExecutor.isShutdown()) {
					threadPoolExecutor.execute(s);
				}
			}
		}
	}
	/**
	 * Ends the task for good on its first call, stores the error, and then acts on state: 102
	 * reports failure, 103 stops file jobs and deletes the stored partitions, and 105 fails the
	 * given segments. Other states, and 105 with an empty list, do nothing more.
	 */
	public final void invalidateTasks(DDUError error, ArrayList SubpackageTask) {
		if (!this.valid.compareAndSet(true, false)) {//修改当前状态
			Logger.debug("Work","----任务失效情况下直接返回");
			return;
		}
		Logger.debug("Work","-------------invalidateTasks----");//进入终止状态
		this.error = error;
		synchronized (this) {
			switch (this.state) {
				case 102 :
					model.setStatus(109);
					service.onTaskFailed(model);
					this.state = 109;
					return;
				case 103 :
					// This lock is already held; the inner synchronized is reentrant and adds
					// nothing.
					synchronized (this) {
						for (DownloadJob task : (ArrayList<DownloadJob>) fileTasks) {
							task.pause();
						}
					}
					dbManager.deletePartition(taskId);
					model.setStatus(109);
					Dispatcher.postCallback(new SchedulerCallbackRunnable(service, model, 5));
					this.state = 109;
					return;
				case 105 :
					if (SubpackageTask.isEmpty()) {
						break;
					}
					Iterator i$ = SubpackageTask.iterator();
					while (i$.hasNext()) {
						DownloadTask runnable = (DownloadTask) i$.next();
						// Only segments still in 105 or 102 are failed, but every entry is
						// removed, so the given list is empty on return.
						if (runnable.state == 105 || runnable.state == 102) {
							runnable.fail(this.error);
						}
						i$.remove();
					}
					return;
			}
		}
	}

	/**
	 * Only the last running segment to stop sets 107. It posts a TaskRunnable with code 2 for the
	 * task to the main handler, if there is one, and sends callback code 5.
	 */
	public final synchronized void onSegmentStopped(DownloadTask segment) {
		this.mSegments.remove(segment);
		if (this.mSegments.isEmpty()) {
			this.state = 107;
			MultiHandler multiHandler = dbManager;
			String str = taskId;
			TaskRunnable updatePartitionRunnable = new TaskRunnable(multiHandler, str,2);
			Handler mainHandle = Dispatcher.handler;
			if (mainHandle != null) {
				mainHandle.post(updatePartitionRunnable);
			}
			model.setStatus(107);
			Dispatcher.postCallback(new SchedulerCallbackRunnable(service, model, 5));
		}
	}

	/**
	 * Locks the task for onPartialDownloadComplete, which has its own validity checks.
	 */
	public final synchronized void onSegmentCompleted(DownloadTask segment, PartitionInfo subTask) {
		if(!valid.compareAndSet(true, true))
		{
			Logger.debug("DownTask: Down_Progress","onCompleted-----------");
			return;
		}
		onPartialDownloadComplete(segment, subTask);
	}

	/**
	 * Does nothing if no segments are running. Otherwise it empties mSegments and passes a copy to
	 * invalidateTasks, then reports 109 with the error even if the task was already invalid.
	 */
	public final synchronized void fail(DDUError error) {
		if (this.mSegments.isEmpty()) {
			return;
		}
		ArrayList segments = new ArrayList(this.mSegments);
		this.mSegments.clear();
		invalidateTasks(error, segments);
		this.mSegments.clear();
		this.model.setStatus(109);
		this.model.setError(error);
		this.service.onTaskFailed(this.model);
	}




	/**
	 * 调用回调接口
	 * 处理回调数据，进行校验
	 */
	public final void onPartialDownloadComplete(DownloadTask segment, PartitionInfo subp) {

		// Handles one finished segment. If its file is now complete, it verifies the file and
		// moves it into place, and completes the task when no files remain. It then fills the
		// freed slot from the pending list.
		if (!valid.compareAndSet(true, true)) {
			Logger.debug("DownTask: Down_Progress", "onPartialDownloadComplete-----------");
			return;
		}
		this.mSegments.remove(segment);
		AbstractDownloadFileInfo fileInfo = (AbstractDownloadFileInfo) files.get(subp.url);
		// Two segments of one file can both see it complete: the first report moves the file and
		// drops its entry, and the later one finds none.
		if (fileInfo != null && fileInfo.isDownloadComplete()) {
			Logger.debug("DownTask: Down_Progress", "onPartialDownloadComplete-------isDownloadComplete-------" + valid);
			File tempFile = fileInfo.getTempFile();
			if (tempFile.exists()) {
				// On a failed check the partition restarts from zero bytes. That is saved through
				// the main handler, the files are deleted, and the task pauses and reports a
				// verify error.
				if (!fileInfo.isFileValid()) {
					subp.finishedBytes = 0;
					AbstractDownloadFileInfo fileInfo1 = (AbstractDownloadFileInfo) files.get(subp.url);
					MultiHandler dbManager2 = this.dbManager;
					String str = subp.tag;
					int i = subp.id;
					long j = subp.finishedBytes;
					UpdatePartitionRunnable updatePartitionRunnable = new UpdatePartitionRunnable(dbManager2, str, i, j);
					Handler mainHandle = Dispatcher.handler;
					if (mainHandle != null) {
						mainHandle.post(updatePartitionRunnable);
					}
					//失败删除文件
					fileInfo1.deleteFiles();
					DDUError verifyError = new DDUError();
					verifyError.setSubFileVerifyFailedMessage();
					verifyError.markVerifyFailed();
					Logger.debug("DownTask: Down_Progress", "子文件校验失败  "+"当前任务状态为"+valid+"--------------" + "当前下载队列共有--" + mSegments.size() + "  条数据");
					// Turns valid back on so the following pause passes its compareAndSet(true,
					// false) and runs its per-state branch.
					valid.set(true);
					pause();
					// Whatever pause set, this path leaves state at 105 and reports status 109.
					state = 105;
					this.model.setFinished(taskConfig.getDownloadedSize());
					this.model.setStatus(109);
					this.model.setError(verifyError);
					this.service.onTaskFailed(this.model);
					Logger.debug("DownTask: Down_Progress", "子文件校验失败   当前状态为---------"+valid);
					return;
				} else {
					// A verified temp file is moved to the file's full path.
					tempFile.renameTo(fileInfo.getFullFile());
				}
			}
			// Dropped whether or not a temp file existed, so a later segment of the same file sees
			// no entry.
			files.remove(subp.url);

			Logger.debug("DownTask: Down_Progress", "------当选任务队列中有---" + files.size() + " 条数据");

			if (files.isEmpty()) {
				//整个应用下载完成
				Logger.debug("DownTask: Down_Progress", "------整个应用下载完成，回调下载成功");
				complete();
				return;
			}
		}

		// Checks again under the lock, because pause or complete may have cleared valid since the
		// first check.
		synchronized (this) {
			// 判断任务状态是否失效
			if (!valid.compareAndSet(true, true)) {
				Logger.debug("DownTask: Down_Progress", "getNextSegmentAndDownload-----------");
				return;
			}
			// Example: three segments run and one completes, leaving two, so one pending partition
			// starts and three run again.
			if (!SubpackageTasks.isEmpty() && (mSegments.size() < 3) && !SubpackageTasks.isEmpty()) {
				PartitionInfo SubpackageTask = (PartitionInfo) SubpackageTasks.remove(0);
				DownloadTask s = new DownloadTask(SubpackageTask, this, dbManager);
				mSegments.add(s);
				ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) manager.target;
				if (!threadPoolExecutor.isShutdown()) {
					threadPoolExecutor.execute(s);
				}
			}
		}
	}

	/**
	 * Only when the last running segment pauses does the task become 106, with the downloaded size
	 * from the request and callback code 3.
	 */
	public final synchronized void onSegmentPaused(DownloadTask segment) {
		mSegments.remove(segment);
		if (mSegments.isEmpty()) {
			state = 106;
			model.setStatus(106);
			model.setFinished(taskConfig.getDownloadedSize());
			Dispatcher.postCallback(new SchedulerCallbackRunnable(service, model, 3));
		}
	}

	/**
	 * Reports 201 only after every running segment has gone; earlier failures only shrink the
	 * list.
	 */
	public final synchronized void onSegmentFailed(DownloadTask segment) {
		mSegments.remove(segment);
		if (mSegments.isEmpty()) {
			state = 201;
			model.setStatus(201);
			model.setFinished(taskConfig.getDownloadedSize());
			Dispatcher.postCallback(new SchedulerCallbackRunnable(service, model, 3));
		}
	}

	/**
	 * Throttles progress reports. With lastDispatchTime at 1000, a call at 1850 is skipped (850
	 * ms) and one at 1900 runs ProgressTask on the calling thread while the lock is held.
	 */
	public final synchronized void onProgress() {
		if(!valid.compareAndSet(true, true))
		{
			Logger.debug("DownTask: Down_Progress","onProgress-----------");
			return;
		}
		long now = SystemClock.uptimeMillis();//当前系统时间
		long elapsedTime = now - lastDispatchTime;//时间差
		if (elapsedTime >= 900) {//限制900毫秒分发一次
			Handler mainHandle = Dispatcher.handler;
			new ProgressTask(this, now, 0).run();
		}
	}

	/**
	 * 下载完成时进行操作
	 * 操作中出现异常需要删除之前的数据库信息
	 */
	public final void complete() {
		Logger.debug("DownTask: Down_Progress",this.taskId+"\t 下载完成回调-----");
		this.state = 108;
		MultiHandler dbManager2 = this.dbManager;
		String str = this.taskId;

		TaskRunnable updatePartitionRunnable = new TaskRunnable(dbManager2, str,2);
		Handler mainHandle = Dispatcher.handler;
		if (mainHandle != null) {
			mainHandle.post(updatePartitionRunnable);
		}
		this.model.setStatus(108);
		Dispatcher.postCallback(new SchedulerCallbackRunnable(this.service, this.model, 1));

		valid.compareAndSet(true,false);
		Logger.debug("DownTask: Down_Progress",this.taskId+"\t 下载完成");
	}

	public final void pause() {
		synchronized (this) {
			Logger.debug("DownTask: Down_Progress","pause---------"+valid);//改变固定状态
			// Only the first pause acts; later calls only log.
			if (!valid.compareAndSet(true,false)) {
				Logger.debug("DownTask: Down_Progress","下载任务已失效");
			}else {
				Logger.debug("DownTask: Down_Progress","pause-------- 执行暂停-");
				int i = state;
				// Before the connection (102), and once connected (104) while its segments are
				// not yet running, the task is marked paused at once; while connecting (103) the
				// file jobs are stopped; while running (105) each segment reports back through
				// onSegmentPaused. Other states only lose valid.
				if (i != 102 && i != 104) {
					if (i == 103) {
						synchronized (this) {
							for (DownloadJob task : (ArrayList<DownloadJob>) fileTasks) {
								task.stop();
							}
						}
						this.model.setStatus(106);
						Dispatcher.postCallback(new SchedulerCallbackRunnable(this.service, this.model, 3));
						this.state = 106;
					} else if (i == 105) {
						Logger.debug("DownTask: Down_Progress","暂停当前应用所有下载任务----------");//查询正在运行的 segment 队列
						// With no running segments in state 105, nothing is reported and state
						// stays 105.
						if (mSegments == null || mSegments.isEmpty()) {
							return;
						}
						// Iterates a copy, so the loop is unaffected if mSegments changes while
						// segments are paused.
						ArrayList arrayList = new ArrayList();
						arrayList.addAll(this.mSegments);
						Iterator i$ = arrayList.iterator();
						while (i$.hasNext()) {
							((DownloadTask) i$.next()).pause();//通知其停止运行
						}
					}
					return;
				}
				model.setStatus(106);
				Dispatcher.postCallback(new SchedulerCallbackRunnable(service, model, 3));
				state = 106;
			}


		}
	}

	/**
	 * 获取模型列表
	 * 存在的进行断点运行
	 * 不存在进行写入
	 */
	public final void startDownload() {
		long size;
		String downloadDir = this.taskConfig.getDownloadDir();
		File filePath = new File(downloadDir);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		MultiHandler multiHandler = this.dbManager;
		String taskId = this.taskId;

		// The database handler is locked for the read so that this lookup does not interleave with
		// other users of the handler.
		synchronized (multiHandler) {
			size = ((DownloadAdapter) multiHandler.target).getTotalLength(taskId);
		}
		long totalSize = this.taskConfig.getTotalSize();
		Logger.info("DownTask", "总大小:" + totalSize + "数据库中获取文件大小:" + size);
		if (size > 0 && totalSize == size) {//判断两者是否相同
			//一样说明数据库已经存储了现有文件大小，说明应用已经断点下载过了
			Logger.info("DownTask", "start startDownload");
			MultiHandler multiHandler2 = this.dbManager;
			String taskId2 = this.taskId;

			List list;
			try {
				// If the query throws, the stored partitions are deleted and the null list sends
				// control to the fresh-connect path.
				list = ((DownloadAdapter) multiHandler2.target).queryPartitions(taskId2);
			} catch (Exception e2) {
				multiHandler2.deletePartition(taskId2);
				list = null;
			}
			if (list != null) {
				Logger.info("DownTask", "当前下载任务共 " + list.size() + "条");
				Iterator listIterator = list.listIterator();
				while (listIterator.hasNext()) {
					final PartitionInfo subP = (PartitionInfo) listIterator.next();
					Logger.info("DownTask","当前任务下载地址为 "+subP.url);
					AbstractDownloadFileInfo fileInfo = (AbstractDownloadFileInfo) files.get(subP.url);
					Long fileSize = fileInfo.getFileSize();
					Logger.info("DownTask","当前任务下载地址为 "+subP.url+"\n当前任务下载大小为"+fileSize);
					// Attaches the partition to its file, and gives it the file's temp path when
					// it has none.
					fileInfo.addPartialInfo(subP);
					if (TextUtils.isEmpty(subP.path)) {
						subP.path = fileInfo.getTempFile().getAbsolutePath();
					}
					//原始下载未完成的进行了新增
					if (fileInfo.getFullFile().exists()) {
						//如果文件已经存在
					} else {
						// Only partitions whose file is not yet fully present are queued.
						this.SubpackageTasks.add(subP);
					}
				}
				//将已经存在的文件移除
				Iterator entries = files.entrySet().iterator();
				while (entries.hasNext()) {
					if (((AbstractDownloadFileInfo) ((Map.Entry) entries.next()).getValue()).getFullFile().exists()) {
						entries.remove();
					}
				}
				if (files.isEmpty()) {
					//如果所有文件都存在
					complete();
				} else {
					//否则需要继续
					Dispatcher.post(new PartitionWriter(this, 0));
				}
				return;
			}
		}
		//两者不相等需要进行重新下载，初始化下载监听连接函数
		this.state = 103;
		this.model.setStatus(this.state);
		this.service.dispatchToService(this.model);//状态修改为connect
		Logger.info("DownTask", "the file length wasn't saved ,so begin connect task");
		this.connectTask = new DownloadAdapter(this, 5);//新建回调函数
		List downloadFileList = this.taskConfig.getDownloadFileList();
		Logger.info("DownTask", "当前下载任务共 " + downloadFileList.size() + "条");
		for (AbstractDownloadFileInfo fileInfo2 : (List<AbstractDownloadFileInfo>) downloadFileList) {
			Logger.info("DownTask","当前任务下载地址为 "+fileInfo2.getFileUrl()+"\t Md5为 ："+fileInfo2.getFileMd5());
			//新建单文件下载类
			DownloadJob job = new DownloadJob();
			job.active = new AtomicBoolean(true);
			job.taskId = taskId;
			job.info = fileInfo2;
			job.listener = connectTask;
			fileTasks.add(job);
			ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) manager.target;
			//如果线程池没有关闭， 进行下载
			if (!threadPoolExecutor.isShutdown()) {
				threadPoolExecutor.execute(job);
			}
		}
	}
}
