/*
 * After a download finishes, starts the system package installer for the task's file from a
 * background thread. It reports the install state, then done or failed, to
 * DownloadManager.showStatus through progress updates, which AsyncTask delivers on the UI thread.
 */
package com.app.wkinput;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

class InstallApkTask extends AsyncTask {
	final DownloadManager manager;
	private DownloadTask task;

	public InstallApkTask(DownloadManager manager, DownloadTask task) {
		super();
		this.manager = manager;
		this.task = task;
	}

	protected Boolean installApk(Void... params) {
		publishProgress(new Integer[] {
			Integer.valueOf(DownloadManager.stateInstall)
		});
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(task.file),
				"application/vnd.android.package-archive");
		// Starting an activity from a non-activity context requires NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Done only means the installer was launched, not that installation finished; any
		// exception while starting it gives stateFailed.
		int status = DownloadManager.stateDone;
		try {
			manager.context.startActivity(intent);
		} catch (Exception exception) {
			status = DownloadManager.stateFailed;
		}
		// The head is removed before the final status is published, so the queue check that
		// showStatus schedules counts only the remaining tasks. For example, with no other task
		// queued the check gets 0 and dismisses the toast.
		manager.removeCurrent();
		publishProgress(new Integer[] {
			Integer.valueOf(status)
		});
		// The returned value is not used, since onInstallFinished does nothing.
		return Boolean.valueOf(false);
	}

	protected void onInstallFinished(Boolean result) {
	}

	protected void onInstallProgress(Integer values[]) {
		int i = values[0].intValue();
		manager.showStatus(task, i);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return installApk((Void[])params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		onInstallFinished((Boolean)obj);
	}

	@Override
	protected void onProgressUpdate(Object values[]) {
		onInstallProgress((Integer[])values);
	}
}
