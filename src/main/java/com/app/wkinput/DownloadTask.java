/*
 * Holds one queued download: the source URL, the target file, the display title and the owning
 * manager.
 */
package com.app.wkinput;

import android.text.TextUtils;

import java.io.File;

class DownloadTask {
	String title;
	final DownloadManager manager;
	File file;
	private String filePrefix;
	String url;
	
	public DownloadTask(DownloadManager manager, File file, String url, String filePrefix, String title) {
		this.manager = manager;
		this.title = "";
		// A null or empty title becomes "", so status strings built from it never contain null.
		if (TextUtils.isEmpty(title)) {
			title = "";
		}
		this.file = file;
		this.url = url;
		this.filePrefix = filePrefix;
		this.title = title;
	}
}
