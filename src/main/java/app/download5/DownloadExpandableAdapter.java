/*
 * Drives a three-group expandable list of downloads. Group 0 shows pending tasks under a header
 * view, group 1 is a single spacer row, and group 2 shows active tasks under a footer view. Rows
 * and counts are read from the shared DownloadQueue each time a row is bound, and each bound
 * pending or active row also refreshes the header count, footer count, empty state and footer
 * visibility. Every row gets a key made of its package name plus version code, and suffixed copies
 * of that key tag its views so clearSelectedKey can find them again. Removal methods change the
 * queue, refresh the counts and notify the list.
 */
package app.download5;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.appupdate.adapter.ExpandClickListener;
import app.cache.DownloadTask;
import app.category.ui.AppActionClickListener;
import callback.AppDownloadCallback;
import app.download6.DownloadQueue;
import app.image.UrlImageLoader;

import com.bumptech.glide.AppHelper;
import com.talvono.appstore.R;
import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.download.ui.MarketDownloadActivity;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DownloadExpandableAdapter extends
		BaseExpandableListAdapter {
	/**
	 * Source of both row lists. The removal and entry methods skip their work when it is null, but
	 * the bind and count methods read it without a check.
	 */
	public DownloadQueue dataManager = null;

	public RelativeLayout headerView = null;
	public TextView headerCountText = null;

	public RelativeLayout footerView = null;
	public final TextView groupTitleText;
	public TextView footerCountText = null;
	public TextView moreButton = null;

	public View defaultGroupView = null;
	/**
	 * defaultGroupView and separatorView are returned as they are set on the fields. emptyView and
	 * emptyIcon must be set before any row is bound, because updateEmptyState uses them without a
	 * null check.
	 */
	public View emptyView = null;
	public ImageView emptyIcon = null;
	public View separatorView;

	/**
	 * Key (package name plus version code) of the row shown in its expanded state.
	 * clearSelectedKey resets it to an empty string, not null.
	 */
	public String selectedKey = null;

	/**
	 * When false, the pending group shows at most two rows.
	 */
	public boolean showAll;

	/**
	 * Held weakly, so the adapter does not keep the callback alive; clearAllDownloads skips the
	 * callback once it has been collected.
	 */
	public WeakReference downloadCallbackRef = null;

	public final ExpandableListView listView;
	public final MarketDownloadActivity activity;
	public final Context context;
	public final LayoutInflater inflater;

	/**
	 * Copy of the constructor's scene list, used as the prefix of every scene list built for a
	 * detail click.
	 */
	public final ArrayList cachedItems = new ArrayList();

	public DownloadExpandableAdapter(final MarketDownloadActivity activity,
									 DownloadQueue tasks, final ExpandableListView groupList,
									 WeakReference callbackRef, ArrayList arrayList) {
		cachedItems.addAll(arrayList);
		// The application context is kept for package-name checks, while the inflater comes from
		// the activity.
		context = activity.getApplicationContext();
		this.activity = activity;
		listView = groupList;
		downloadCallbackRef = callbackRef;
		this.dataManager = tasks;

		this.inflater = LayoutInflater.from(activity);

		headerView = (RelativeLayout) this.inflater.inflate(
				R.layout.item_expand_header_download, null);
		final TextView headerTitle = (TextView) headerView
				.findViewById(R.id.expand_header_title_text);
		headerTitle.setText(activity.getResources().getString(
				R.string.downlaod_ing_title));
		// The header's delete button stays hidden; the footer's delete button is reused as
		// moreButton.
		final View deleteAll = headerView
				.findViewById(R.id.delete_btn);
		deleteAll.setVisibility(View.GONE);
		this.headerCountText = (TextView) headerView
				.findViewById(R.id.expand_header_num_text);
		footerView = (RelativeLayout) this.inflater.inflate(
				R.layout.item_expand_header_download, null);
		groupTitleText = (TextView) footerView
				.findViewById(R.id.expand_header_title_text);
		groupTitleText.setText(activity.getResources().getString(
				R.string.downlaod_ed_title));
		// The footer title, count and button start hidden, and updateFooterVisibility shows them
		// once the active group has rows.
		groupTitleText.setVisibility(View.GONE);
		this.footerCountText = (TextView) footerView
				.findViewById(R.id.expand_header_num_text);
		footerCountText.setVisibility(View.GONE);
		moreButton = (TextView) footerView.findViewById(R.id.delete_btn);
		moreButton.setVisibility(View.GONE);
		moreButton.setOnClickListener(new AppDeleteClickListener(this, 0));
	}

	// Scene chain for the detail page: the cached scenes plus the list module and the app entry.
	public static ArrayList buildSceneList(DownloadExpandableAdapter adapter, int position, boolean downloading) {
		SceneInfo moduleScene = new SceneInfo(0);
		moduleScene.setScene(downloading ? "\u4e0b\u8f7d\u4e2d" : "\u4e0b\u8f7d\u5b8c\u6210");
		moduleScene.setSceneId("-1");
		moduleScene.setSceneIndex(position);
		moduleScene.setSceneType("module_1");
		// Copying leaves cachedItems unchanged. With two cached scenes the result has four
		// entries: the module scene third and the app scene last, both indexed by position.
		ArrayList scenes = new ArrayList(adapter.cachedItems);
		scenes.add(moduleScene);
		SceneInfo appScene = new SceneInfo(0);
		appScene.setScene("APP");
		appScene.setSceneId("-1");
		appScene.setSceneIndex(position);
		appScene.setSceneType("app_1");
		scenes.add(appScene);
		return scenes;
	}


	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object childPos = null;
		// Group 1 has no data object, so it returns null.
		if (groupPosition == 0) {
			childPos = dataManager.getPendingTask(childPosition);
		} else if (2 == groupPosition) {
			childPos = dataManager.getActiveTask(childPosition);
		}
		return childPos;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}


	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Types match the group numbers, so a convertView handed back for a type always carries
		// that type's holder in its tag.
		if (groupPosition == 0) {
			return 0;
		} else if (groupPosition == 2) {
			return 2;
		} else {
			return 1;
		}
	}


	@Override
	public int getChildTypeCount() {
		// Must cover the three values that getChildType returns.
		return 3;
	}


	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final int type = getChildType(groupPosition, childPosition);
		final View view;
		AppRowHolder rowHolder;
		AppDetailHolder detailHolder;

		switch (type) {
		case 0:
			if (convertView == null) {
				view = inflater.inflate(
						R.layout.item_download, parent, false);
				rowHolder = new AppRowHolder();
				rowHolder.title = (TextView) view
						.findViewById(R.id.puredownload_item_title);
				rowHolder.icon = (ImageView) view
						.findViewById(R.id.puredownload_item_icon);
				rowHolder.status = (TextView) view.findViewById(R.id.status);
				rowHolder.speed = (TextView) view
						.findViewById(R.id.download_speed);
				rowHolder.downloadButton = (DownLoadProgressButton) view
						.findViewById(R.id.pure_download_btn);
				rowHolder.hideToggle = (TextView) view
						.findViewById(R.id.pre_hot_zone);
				rowHolder.moreText = (TextView) view
						.findViewById(R.id.listViewHeaderTextView);
				rowHolder.divider = view.findViewById(R.id.list_view_header);
				rowHolder.progressBar = (ImageView) view
						.findViewById(R.id.download_progress_bar);
				view.setTag(rowHolder);
			} else {
				rowHolder = (AppRowHolder) convertView
						.getTag();
				view = convertView;
			}

			// The index is the position within the pending list. While showAll is false only the
			// first two entries are reached.
			final QueueEntry queueEntry = dataManager.getPendingTask(childPosition);
			if (queueEntry == null) {
			} else {
				ArrayList pendingTasks = (ArrayList) dataManager.pendingTasks;
				int downloadingCount = pendingTasks == null ? 0 : pendingTasks.size();
				// The "more" text appears only on the last visible row, while the list is
				// collapsed and more than two tasks are pending. With five pending it shows on row
				// 1, formatted with 5.
				if (showAll || downloadingCount <= 2
						|| childPosition != getChildrenCount(0) - 1) {
					rowHolder.moreText.setVisibility(View.GONE);
				} else {
					rowHolder.moreText.setVisibility(View.VISIBLE);
					rowHolder.moreText
							.setText(String.format(
									activity.getString(R.string.more_task),
									String.valueOf(downloadingCount)));
				}

				if (childPosition == getChildrenCount(0) - 1) {
					rowHolder.divider.setVisibility(View.GONE);
				} else {
					rowHolder.divider.setVisibility(View.VISIBLE);
				}

				rowHolder.moreText
						.setOnClickListener(new AppDeleteClickListener(this, 1));

				final DownloadTask downloadTask = queueEntry.task;
				final String pkg = downloadTask.packageName;

				// The host app's own package gets the launcher icon and the app's name string
				// instead of the task's icon and name.
				if (context.getPackageName().equals(pkg)) {
					UrlImageLoader.getInstance().load(activity, rowHolder.icon, R.mipmap.ic_launcher);
					rowHolder.title.setText(activity.getString(R.string.mobile_market_name_cn));
				} else {
					UrlImageLoader.getInstance().load(activity, rowHolder.icon, downloadTask.iconUrl);
					rowHolder.title.setText(queueEntry.appName);
				}

				final DownloadTask currentTask = queueEntry.task;
				if (currentTask == null) {
					rowHolder.speed.setVisibility(View.GONE);
					final DownLoadProgressButton downloadBtn = rowHolder.downloadButton;
					downloadBtn.setButtonText(null, false);
				} else {
					final String pkgName_ = currentTask.packageName;
					if (!TextUtils.isEmpty(pkgName_)) {
						rowHolder.downloadButton.updateStatus(pkgName_, currentTask.versionCode, null);
						// Any failure of the lookup leaves pkg2 null, which is treated as not
						// installed.
						PackageInfo pkg2 = null;
						try {
							pkg2 = AppHelper
									.appContext()
									.getPackageManager()
									.getPackageInfo(
											pkgName_,
											16384);
						} catch (Throwable th) {}
						// On API 28 and up the long version code is compared. Status and speed
						// text are rewritten only when the app is missing or older than the task's
						// version.
						if (pkg2 != null
								&& ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pkg2.getLongVersionCode()
										: pkg2.versionCode) >= currentTask.versionCode)) {
						} else {
							rowHolder.speed.setVisibility(View.GONE);
							rowHolder.status.setText(queueEntry.sizeText);
							// Status 3 (a pause) shows the paused text. Status 1 shows the speed and
							// downloaded/total. Any other status keeps the size text.
							int status = currentTask.status;
							if (status == 3) {
								rowHolder.status.setText(activity.getString(R.string.download_error));
							} else if (status == 1) {
								rowHolder.speed.setVisibility(View.VISIBLE);
								rowHolder.speed.setText(queueEntry.speedText);
								rowHolder.status.setText(queueEntry.downloadedText + "/" + queueEntry.sizeText);
							}
						}
					}
				}
				// Key example: package a.b with version code 7 gives a.b7, and the views are
				// tagged a.b7_btn, a.b7_speed, a.b7_hide, a.b7_bar and a.b7_downloadedsize.
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(pkg);
				stringBuilder.append(downloadTask.versionCode);
				String stringBuilderString = stringBuilder.toString();
				rowHolder.downloadButton.setTag(stringBuilderString+"_btn");
				rowHolder.speed.setTag(stringBuilderString+"_speed");
				rowHolder.hideToggle.setTag(stringBuilderString+"_hide");
				rowHolder.progressBar.setTag(stringBuilderString+"_bar");
				rowHolder.status.setTag(stringBuilderString+"_downloadedsize");

				// Views are recycled, so both branches must set the toggle and the background, or
				// a reused row would keep another row's expanded look.
				if (stringBuilderString.equals(selectedKey)) {
					rowHolder.hideToggle.setVisibility(View.VISIBLE);
					rowHolder.progressBar.setBackgroundResource(R.mipmap.download_progress_bg);
				} else {
					rowHolder.hideToggle.setVisibility(View.GONE);
					rowHolder.progressBar.setBackgroundResource(R.mipmap.download_progress_bar);
				}

				// Listeners are recreated on each bind so they capture this row's task and
				// position rather than those of a recycled row.
				view.setOnClickListener(new ExpandClickListener(this, stringBuilderString, 1));
				rowHolder.downloadButton.setOnClickListener(new AppDownloadClickListener(activity, downloadTask, downloadCallbackRef, downloadTask.sceneInfo));
				rowHolder.hideToggle.setOnClickListener(new TaskDeleteClickListener(this, downloadTask, 0, false));
				rowHolder.icon.setOnClickListener(new ActionClickListener(this, pkg, childPosition, downloadTask, 0));
			}
			int downloadingCount = getChildrenCount(groupPosition);
			int downloadedCount = dataManager.getActiveCount();
			if (childPosition != downloadingCount - 1 || !showAll
					|| downloadedCount != 0) {
				view.setPaddingRelative(CommonUtils.dpToPx(24f), 0,
						CommonUtils.dpToPx(24f), 0);
			} else {
				view.setPaddingRelative(CommonUtils.dpToPx(24f), 0,
						CommonUtils.dpToPx(24f), 0);
			}

			break;
		case 1:
			// The same spacer instance is returned every time, and this path skips the count
			// refresh at the end.
			return separatorView;
		case 2:
			if (convertView == null) {
				view = inflater.inflate(
						R.layout.item_history_download, parent, false);
				detailHolder = new AppDetailHolder();
				detailHolder.icon = (ImageView) view
						.findViewById(R.id.historydown_item_icon);
				detailHolder.title = (TextView) view
						.findViewById(R.id.historydown_item_name);
				detailHolder.sizeText = (TextView) view
						.findViewById(R.id.historydown_item_size);
				detailHolder.badgeIcon = (ImageView) view
						.findViewById(R.id.historydown_download_icon);
				detailHolder.downloadButton = (DownLoadProgressButton) view
						.findViewById(R.id.historydown_download_btn);
				detailHolder.speedText = (TextView) view
						.findViewById(R.id.speed_text);
				detailHolder.separator = view.findViewById(R.id.item_separator);
				view.setTag(detailHolder);
			} else {
				detailHolder = (AppDetailHolder) convertView
						.getTag();
				view = convertView;
			}

			final QueueEntry activeQueueEntry = dataManager.getActiveTask(childPosition);
			if (activeQueueEntry == null) {
			} else {
				DownloadTask downloadTask2 = activeQueueEntry.task;
				int activeCount = ((ArrayList) dataManager.activeTasks).size();
				final View separator = detailHolder.separator;
				int visibility;
				// The separator is hidden under the last active row.
				if (childPosition == activeCount - 1) {
					visibility = View.GONE;
				} else {
					visibility = View.VISIBLE;
				}

				separator.setVisibility(visibility);

				final String PackageName = downloadTask2.packageName;

				detailHolder.sizeText.setText(activeQueueEntry.sizeText);

				if (context.getPackageName().equals(PackageName)) {
					UrlImageLoader.getInstance().load(activity, detailHolder.icon, R.mipmap.ic_launcher);
					detailHolder.title.setText(activity.getString(R.string.mobile_market_name_cn));
				} else {
					detailHolder.title.setText(activeQueueEntry.appName);
					UrlImageLoader.getInstance().load(activity, detailHolder.icon, activeQueueEntry.task.iconUrl);
				}

				final DownLoadProgressButton downloadBtn = detailHolder.downloadButton;
				downloadBtn.updateStatus(downloadTask2.packageName, downloadTask2.versionCode, null);

				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(PackageName);
				stringBuilder.append(downloadTask2.versionCode);
				String str = stringBuilder.toString();
				detailHolder.speedText.setTag(str+"_hide");
				detailHolder.badgeIcon.setTag(str+"_bar");
				if (str.equals(selectedKey)) {
					detailHolder.speedText.setVisibility(View.VISIBLE);
					detailHolder.badgeIcon.setBackgroundResource(R.mipmap.download_progress_bg);
				} else {
					detailHolder.speedText.setVisibility(View.GONE);
					detailHolder.badgeIcon.setBackgroundResource(R.mipmap.download_progress_bar);
				}

				detailHolder.downloadButton.setOnClickListener(new AppActionClickListener(childPosition, 5, this));
				view.setOnClickListener(new ExpandClickListener(this, str, 1));
				// The delete toggle receives the entry's hasActive flag, while pending rows pass
				// false.
				detailHolder.speedText.setOnClickListener(new TaskDeleteClickListener(this, activeQueueEntry.task, 1, activeQueueEntry.hasActive));
				detailHolder.icon.setOnClickListener(new ActionClickListener(this, PackageName, childPosition, downloadTask2, 1));
			}
			// The last active row gets 24dp of bottom padding; the others get 12dp.
			if (childPosition == getChildrenCount(groupPosition) - 1) {
				view.setPaddingRelative(0, 0,
						0, CommonUtils.dpToPx(24f)
				);
				break;
			} else {
				view.setPaddingRelative(0, 0, 0, CommonUtils.dpToPx(12f));
				break;
			}
			
		default:
			view = convertView;
		}

		// Runs for every pending and active row bind, keeping the header, footer and empty view in
		// step with the queue as rows are drawn.
		updateHeaderCount();
		updateTotalCount();
		updateEmptyState();
		updateFooterVisibility();
		return view;
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: 0 pending gives 0 rows, 2 gives 2, and 5 gives 2 while collapsed and 5 once
		// showAll is set.
		if (groupPosition == 0) {
			ArrayList pendingTasks = (ArrayList) dataManager.pendingTasks;
			int pendingCount = pendingTasks == null ? 0 : pendingTasks.size();
			if (pendingCount > 0 && pendingCount < 3) {
				return pendingCount;
			} else if (pendingCount > 2 && !showAll) {
				return 2;
			} else {
				return pendingCount;
			}
		} else if (2 == groupPosition) {
			// Group 2 shows every active task, and group 1 always has one spacer child.
			return dataManager.getActiveCount();
		} else {
			return 1;
		}
	}
	

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}


	@Override
	public int getGroupCount() {
		return 3;
	}


	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}


	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View groupView;

		// Groups 0 and 2 return the same header and footer instances each time and ignore
		// convertView.
		if (groupPosition == 0) {
			groupView = headerView;
		} else if (groupPosition == 2) {
			groupView = footerView;
		} else {
			// Group 1 refreshes the empty view before returning defaultGroupView.
			updateEmptyState();
			groupView = defaultGroupView;
		}

		return groupView;
	}


	@Override
	public boolean hasStableIds() {
		// Ids are positions, as returned by getGroupId and getChildId.
		return true;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Searches pending tasks first, then active tasks, and tells the app as deleted. An index of -1
	 * is passed when the list is missing or the package name is empty.
	 */
	public void removeApp(long versionCode, String packageName) {
		if (dataManager == null) {
			return;
		}

		// Pending tasks are searched first. The search moves to active tasks only when no pending
		// entry with a non-empty name is found.
		ArrayList pendingTasks = (ArrayList) dataManager.pendingTasks;
		QueueEntry pendingEntry = dataManager.getPendingTask(
				pendingTasks != null && !TextUtils.isEmpty(packageName)
						? DownloadQueue.indexOfTask(pendingTasks, packageName, versionCode) : -1);
		String removedName = "";
		String appName;
		// An entry found with an empty app name is still removed from the queue, and the active
		// list is then searched as well.
		if (pendingEntry == null) {
			appName = "";
		} else {
			appName = pendingEntry.appName;
			DownloadTask task = pendingEntry.task;
			if (task != null) {
				dataManager.removeTask(task.versionCode, task.packageName);
			}
		}

		// The header count and empty state are refreshed here only when the pending list has
		// become empty; otherwise the next bind refreshes them.
		if (!TextUtils.isEmpty(appName)) {
			ArrayList remainingTasks = (ArrayList) dataManager.pendingTasks;
			if ((remainingTasks == null ? 0 : remainingTasks.size()) <= 0) {
				updateHeaderCount();
				updateTotalCount();
				updateEmptyState();
			}
			notifyDataSetChanged();
		} else {
			ArrayList activeTasks = (ArrayList) dataManager.activeTasks;
			QueueEntry activeEntry = dataManager.getActiveTask(
					activeTasks != null && !TextUtils.isEmpty(packageName)
							? DownloadQueue.indexOfTask(activeTasks, packageName, versionCode) : -1);
			if (activeEntry != null) {
				removedName = activeEntry.appName;
				dataManager.removeFromActive(activeEntry.task);
			}
			if (!TextUtils.isEmpty(removedName)) {
				if (dataManager.getActiveCount() <= 0) {
					updateHeaderCount();
					updateTotalCount();
					updateEmptyState();
					updateFooterVisibility();
				}
				notifyDataSetChanged();
			}
			appName = removedName;
		}

		// No toast is shown when no named entry was found. The host app's own package is shown
		// under the market name.
		if (!TextUtils.isEmpty(appName)) {
			if (MarketApplication.getRootContext().getPackageName().equals(packageName)) {
				appName = MarketApplication.getRootContext().getString(R.string.mobile_market_name_cn);
			}

			String message = MarketApplication.getRootContext().getString(R.string.complete_page_action_delete_toast, appName);

			CommonUtils.showToast(Toast.LENGTH_SHORT, message);
		}
	}
	
	public void clearAllDownloads() {
		if (dataManager == null) {
			return;
		}

		ArrayList<DownloadTask> allTasks = new ArrayList();
		int count = dataManager.getActiveCount();

		// Only the active group is cleared, and pending tasks are left as they are. With no active
		// tasks the method does nothing, not even the toast.
		if (count > 0) {
			for (int index = 0; index < count; index++) {
				ArrayList activeTasks = (ArrayList) dataManager.activeTasks;
				DownloadTask task = null;
				if (activeTasks != null && index < activeTasks.size() && index >= 0) {
					task = ((QueueEntry) activeTasks.get(index)).task;
				}
				if (task != null) {
					allTasks.add(task);
				}
			}

			// The list is cleared only after its tasks are collected, since the callback needs
			// them.
			ArrayList activeTasks = (ArrayList) dataManager.activeTasks;
			if (activeTasks != null) {
				activeTasks.clear();
			}
			updateHeaderCount();
			updateTotalCount();
			updateEmptyState();
			updateFooterVisibility();
			notifyDataSetChanged();

			CommonUtils.showToastRes(R.string.downloaded_all_delete);

			Reference callbackRef = downloadCallbackRef;
			if (callbackRef != null) {
				AppDownloadCallback callback = (AppDownloadCallback) callbackRef.get();
				if (callback != null) {
					// A fresh copy is handed over, so the callback may keep or change it without
					// touching allTasks.
					callback.cancelAppDownload(new ArrayList<>(allTasks));
				}
			}
		}
	}

	public void updateHeaderCount() {
		TextView textView = headerCountText;
		if (textView != null) {
			ArrayList pendingTasks = (ArrayList) dataManager.pendingTasks;
			// Example: three pending tasks show " (3)".
			textView.setText(new StringBuilder(" (")
					.append(pendingTasks == null ? 0 : pendingTasks.size())
					.append(")")
					.toString());
		}
	}

	/**
	 * Shows the empty view and icon only when no task is pending; active tasks do not count.
	 */
	public void updateEmptyState() {
		ArrayList pendingTasks = (ArrayList) dataManager.pendingTasks;
		int pendingCount = pendingTasks == null ? 0 : pendingTasks.size();
		if (pendingCount > 0) {
			emptyView.setVisibility(View.GONE);
			emptyIcon.setVisibility(View.GONE);
		} else {
			emptyIcon.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void updateFooterVisibility() {
		if (dataManager.getActiveCount() > 0) {
			groupTitleText.setVisibility(View.VISIBLE);
			footerCountText.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.VISIBLE);
		} else {
			groupTitleText.setVisibility(View.GONE);
			footerCountText.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
		}
	}

	public void updateTotalCount() {
		if (footerCountText != null) {
			// Example: two active tasks show " (2)".
			footerCountText.setText(" (" + dataManager.getActiveCount() + ")");
		}
	}
	public void clearSelectedKey() {
		// Finds the selected row's views by the suffixed tags set during binding. If that row is
		// off screen nothing is found, and only the key is reset.
		String hideTag = selectedKey + "_hide";
		View hideToggle = listView.findViewWithTag(hideTag);
		if (hideToggle != null && hideToggle.getVisibility() == View.VISIBLE) {
			hideToggle.setVisibility(View.GONE);
		}

		View progressBar = listView.findViewWithTag(selectedKey + "_bar");
		if (progressBar != null) {
			progressBar.setBackgroundResource(R.mipmap.download_progress_bar);
		}

		selectedKey = "";
	}

	/** Rows of the downloaded (active) group. */
	public Object getEntries() {
		// The raw active list is returned as Object, or null when there is no queue.
		return dataManager == null ? null : dataManager.activeTasks;
	}

	/**
	 * updateEntry, removeEntry and addEntry only change the queue and do not notify the list, so
	 * callers must call notifyDataSetChanged afterwards.
	 */
	public void updateEntry(DownloadTask task) {
		if (dataManager != null) {
			dataManager.updateTask(task);
		}
	}

	public void removeEntry(DownloadTask task) {
		if (dataManager != null) {
			dataManager.removeFromActive(task);
		}
	}

	public void addEntry(DownloadTask task) {
		if (dataManager != null) {
			dataManager.insertActiveSorted(task);
		}
	}

}
