/*
 * Keeps one process-wide queue of app downloads and shows their progress in a floating install
 * toast. startDownload adds a task; the head of the queue is the task being fetched or installed,
 * and it starts when a StartDownloadRunnable is posted on the caller's handler. Download and
 * install callbacks remove the head and call showStatus. For done, failed and error states,
 * showStatus schedules a CheckQueueRunnable that starts the next head or dismisses the toast.
 * Access to the queue is guarded by lock.
 */
package com.app.wkinput;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.wkinput.toast.ToastItem;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public class DownloadManager {
	/**
	 * Status codes passed to showStatus. InstallApkTask publishes stateInstall, stateDone and
	 * stateFailed; DownloadFileHandler sends stateStart and stateError.
	 */
	static final int stateDone = 1;
	static final int stateError = 4;
	static final int stateFailed = 3;
	static final int stateInstall = 2;
	static final int stateStart = 0;
	Context context;
	DownloadViews downloadViews;
	AsyncHttpClient httpClient;
	private Handler handler;
	private static DownloadManager instance;
	private final Object lock = new Object();
	/**
	 * Pending DownloadTasks; the head is the task in progress and stays queued until
	 * removeCurrent.
	 */
	Queue downloadQueue;
	/**
	 * Floating toast created by the first StartDownloadRunnable and then reused; while it is null,
	 * showStatus and scheduleDelayedCheck do nothing.
	 */
	ToastItem loadingDialog;
	ProgressBar progressBar;
	
	private DownloadManager() {
		downloadQueue = new LinkedList();
		progressBar = null;
		handler = null;
		downloadViews = null;
		context = InputMethodApp.getAppContext();
		httpClient = new AsyncHttpClient();
		// Lets the client follow redirects on download URLs.
		httpClient.setEnableRedirects(true, true);
	}

	/**
	 * Created on first use, with a second null check under the class lock so that concurrent first
	 * calls still build one manager.
	 */
	public static DownloadManager getInstance() {
		if (instance == null) {
			synchronized(DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager();
				}
			}	
		}
		return instance;
	}
	
	/**
	 * Shows how many tasks wait behind the current one; for example, a queue of 3 passes 2 and
	 * shows that count, while 0 hides the label.
	 */
	void updatePercentText(int waiting) {
		if (downloadViews != null && downloadViews.percentView != null) {
			if (waiting > 0) {
				downloadViews.percentView.setText(context.getResources().getString(R.string.install_rest_count, waiting));
				downloadViews.percentView.setVisibility(View.VISIBLE);
			} else {
				downloadViews.percentView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Adds the task under the lock and starts the head only when the queue was empty before this
	 * offer.
	 */
	private void enqueue(DownloadTask task) {
		synchronized(lock) {
			downloadQueue.offer(task);
			// only the first queued task starts right away; the rest wait for the delayed check
			if (downloadQueue.size() <= 1) {
				DownloadTask downloadtask = (DownloadTask)downloadQueue.peek();
				if (downloadtask != null) {
					startTask(downloadtask);
				}
			}
		}
	}

	/**
	 * Refreshes the toast for a task, reading the waiting count first. The done, failed and error
	 * states each schedule a queue check 3 seconds later.
	 */
	final void showStatus(DownloadTask task, int state) {
		int waiting = getWaitingCount();
		if (loadingDialog != null && downloadViews != null) {
			downloadViews.titleView.setText(task.title);
			updatePercentText(waiting);
			String s = "";
			TextView statusTextView = downloadViews.statusView;
			switch (state) {
			case stateStart:
				s = context.getString(R.string.install_start);
				statusTextView.setTextColor(context
						.getResources().getColor(R.color.displeasure));
				statusTextView.setText(s);
				break;
			case stateInstall:
				downloadViews.percentView.setVisibility(View.GONE);
				s = context.getString(R.string.install_apk, task.title);
				statusTextView.setTextColor(context.getResources().getColor(R.color.displeasure));
				statusTextView.setText(s);
				break;
	
			case stateFailed:
				downloadViews.percentView.setVisibility(View.GONE);
				s = context.getString(R.string.install_failed, task.title);
				progressBar.setVisibility(View.INVISIBLE);
				scheduleDelayedCheck(3000);
				statusTextView.setTextColor(context.getResources().getColor(R.color.notify_text_failure_color));
				statusTextView.setText(s);
				break;
	
			case stateError:
				downloadViews.percentView.setVisibility(View.GONE);
				s = context.getString(R.string.download_error, task.title);
				scheduleDelayedCheck(3000);
				statusTextView.setTextColor(context.getResources().getColor(R.color.notify_text_failure_color));
				statusTextView.setText(s);
				break;
	
			case stateDone:
				downloadViews.percentView.setVisibility(View.GONE);
				s = context.getString(R.string.download_success);
				statusTextView.setTextColor(context.getResources().getColor(R.color.displeasure));
				statusTextView.setText(s);
				scheduleDelayedCheck(3000);
				break;
			}
		}
		return;
	}

	/**
	 * Drops the head task. Callers do this before reporting the final state, so the scheduled
	 * check sees only the tasks that are left.
	 */
	final void removeCurrent() {
		synchronized(lock) {
			downloadQueue.poll();
		}
	}
	/**
	 * Takes a snapshot of the queue size under the lock and posts the check on the handler last
	 * given to startDownload. For example, two tasks left gives remaining 2, and the check then
	 * starts the new head.
	 */
	private void scheduleDelayedCheck(int delay) {
		if (loadingDialog != null) {
			int remaining;
			synchronized(lock) {
				remaining = downloadQueue.size();
			}
			handler.postDelayed(new CheckQueueRunnable(this, remaining), delay);
		}
	}

	/**
	 * Posts the toast setup and the HTTP request to the stored handler; if that handler is null,
	 * the task is not started.
	 */
	void startTask(DownloadTask downloadtask) {
		StartDownloadRunnable startDownloadRunnable = new StartDownloadRunnable(this, downloadtask);
		if (handler != null) {
			handler.post(startDownloadRunnable);
		}
	}

	/**
	 * Counts the tasks behind the head as size minus one, never below zero; for example, 1 gives 0
	 * and 3 gives 2.
	 */
	final int getWaitingCount() {
		synchronized(lock) {
			int i = downloadQueue.size();
			if (i > 0) {
				i--;
			}
			return i;
		}
	}

	/**
	 * Does nothing for an empty id, an already installed package, or a URL that is already queued.
	 */
	public void startDownload(String url, Handler handler, String id, String title) {
		if (!TextUtils.isEmpty(id) && !SystemUtils.isPackageInstalled(context, id)) {
			synchronized(lock) {
				// The duplicate check compares URLs only, so the same URL from two callers is
				// queued once.
				for (Object download : downloadQueue) {
					if (((DownloadTask)download).url.equals(url)) {
						return;
					}
				}
			}
			// The task's file lives in the app files directory and is named from the id plus a
			// fixed suffix.
			String filename = id + "input.apk";
			if (TextUtils.isEmpty(id)) {
				filename = System.currentTimeMillis() + "input.apk";
			}
			File filesDir = context.getFilesDir();
			try {
				// Creates or truncates the file with world-readable mode before the download; any
				// IOException is ignored.
				context.openFileOutput(filename, Context.MODE_WORLD_READABLE).close();
			} catch (IOException e) {}
			File file = new File(filesDir, filename);
			Log.v("saving to ", file.getAbsolutePath());
			// One handler serves all tasks: the latest caller's handler is used both for starting
			// tasks and for later queue checks.
			this.handler = handler;
			enqueue(new DownloadTask(this, file, url, id, title));
		}
	}
}
