/*
 * Receives one queued task's download into that task's file and drives the shared progress bar. On
 * success it hands the task to an install task; on failure it drops the task from the queue and
 * reports an error state.
 */
package com.app.wkinput;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

class DownloadFileHandler extends FileAsyncHttpResponseHandler {
	DownloadTask task;
	final DownloadManager manager;
	public DownloadFileHandler(DownloadManager manager, DownloadTask downloadTask) {
		super(downloadTask.file);
		this.manager = manager;
		task = downloadTask;
	}

	@Override
	public void onProgress(int soFar, int total) {
		// Uses a long product so large byte counts don't overflow. For example, 512 of 2048 bytes
		// gives 25, and an unknown total of zero gives 0.
		int percent = total > 0 ? (int) (soFar * 100L / total) : 0;
		manager.progressBar.setProgress(percent);
		manager.showStatus(task, DownloadManager.stateStart);
	}

	@Override
	public void onSuccess(int statusCode, Header headers[], File file) {
		new InstallApkTask(manager, task).execute(new Void[0]);
	}

	@Override
	public void onFailure(int statusCode, Header headers[], Throwable throwable, File file) {
		manager.removeCurrent();
		manager.showStatus(task, DownloadManager.stateError);
	}
}
