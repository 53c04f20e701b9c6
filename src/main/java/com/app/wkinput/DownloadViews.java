/*
 * Holds the toast's title, status and percent labels and its progress bar; StartDownloadRunnable
 * fills it and showStatus updates it.
 */
package com.app.wkinput;

import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadViews {
	final DownloadManager manager;
	TextView titleView;
	TextView statusView;
	TextView percentView;
	ProgressBar progressBar;

	DownloadViews(DownloadManager downloadManager) {
		this.manager = downloadManager;
	}
}
