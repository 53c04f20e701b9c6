/*
 * Posted with a delay by the download manager to either start the task now at the head of the
 * queue or close the install toast.
 */
package com.app.wkinput;

class CheckQueueRunnable implements Runnable {
	final int remaining;
	final DownloadManager manager;
	CheckQueueRunnable(DownloadManager manager, int remaining) {
		this.manager = manager;
		this.remaining = remaining;
	}
	@Override
	public void run() {
		// remaining is the queue size captured when this runnable was scheduled, not the current
		// size, so zero means nothing was left at that moment.
		if (remaining <= 0) {
			manager.loadingDialog.dismiss();
		} else {
			DownloadTask download = (DownloadTask)manager.downloadQueue.peek();
			if (download != null) {
				manager.startTask(download);
			} else {
				manager.loadingDialog.dismiss();
			}
		}
	}
}
