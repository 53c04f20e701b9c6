/*
 * Starts one queued download on the handler thread and sets up the floating install toast to show
 * it. It sends the HTTP GET with a DownloadFileHandler and creates the toast once, keeping it in
 * the manager. It then rebinds the manager's DownloadViews and progress bar to the toast's labels
 * and resets them for this task.
 */
package com.app.wkinput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.wkinput.toast.AnimationType;
import com.app.wkinput.toast.ToastItem;

class StartDownloadRunnable implements Runnable {
	final DownloadManager manager;
	DownloadTask task;
	public StartDownloadRunnable(DownloadManager manager, DownloadTask task) {
		this.manager = manager;
		this.task = task;
	}
	
	@Override
	@SuppressLint("InflateParams")
	public void run() {
		// An empty URL starts nothing and leaves the task at the head of the queue.
		if (!TextUtils.isEmpty(task.url)) {
			DownloadFileHandler handler = new DownloadFileHandler(manager, task);
			// The GET is sent first; the views below are then rebound to this task within the same
			// run.
			manager.httpClient.get(task.url, handler);
			// The toast is built once from install_toast and reused for later tasks, placed at the
			// bottom right with offsets of 10 and 10.
			if (manager.loadingDialog == null) {
				LayoutInflater inflater = (LayoutInflater)manager.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.install_toast, null, false);
				manager.loadingDialog = ToastItem.create(manager.context, view,
						0, AnimationType.FLYIN);
				manager.loadingDialog.setPosition(Gravity.BOTTOM
						| Gravity.RIGHT, 10, 10);
			}
			// Counts the tasks waiting behind this one. For example, a queue of 3 shows 2 in the
			// percent label, while 0 hides the label again right after it is made visible.
			int downloads = manager.getWaitingCount();
			
			// A new DownloadViews is built on each run, but it points at the same labels of the
			// reused toast.
			manager.downloadViews = new DownloadViews(manager);
			TextView titleTextView = (TextView)manager.loadingDialog.getView().findViewById(R.id.install_title);
			titleTextView.setText(task.title);
			manager.downloadViews.titleView = titleTextView;
			manager.downloadViews.percentView = (TextView)manager.loadingDialog.getView().findViewById(R.id.install_percent);
			manager.downloadViews.percentView.setVisibility(View.VISIBLE);
			manager.updatePercentText(downloads);
			TextView statusTextView = (TextView)manager.loadingDialog.getView().findViewById(R.id.install_status);
			statusTextView.setTextColor(manager.context.getResources().getColor(R.color.displeasure));
			statusTextView.setText(manager.context.getString(R.string.install_start));
			statusTextView.setVisibility(View.VISIBLE);
			manager.downloadViews.statusView = statusTextView;
			// Resets the bar to 0 of 100, matching the percent scale that DownloadFileHandler
			// computes.
			manager.progressBar = (ProgressBar)manager.loadingDialog.getView().findViewById(R.id.install_progress);
			manager.progressBar.setVisibility(View.VISIBLE);
			manager.progressBar.setMax(100);
			manager.progressBar.setProgress(0);
			manager.downloadViews.progressBar = manager.progressBar;
			// Shows the toast only when it is hidden, so starting a second task keeps the toast
			// already on screen.
			if (!manager.loadingDialog.isShowing()) {
				manager.loadingDialog.show();
			}
		}
	}
}
