/*
 * Sets up process-wide state when the application starts: a static context, analytics, the image
 * loader, layout scaling, the keyboard manager, and the HTTP client's cache and app name.
 * Activities that show images or make requests, such as MainActivity, rely on this having run
 * first.
 */
package com.app.wkinput;

import android.app.Application;
import android.content.Context;

import com.app.wkinput.ime.KeyboardManager;
import com.lovesport.lc.LayoutConfig;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wukongtv.http.FileCache;
import com.wukongtv.http.HttpManager;
import com.wukongtv.util.ChannelUtils;

public class InputMethodApp extends Application {
	private static Context appContext;

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getAppContext() {
		return appContext;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		StatsHelper.initAnalytics(this);
		StatsHelper.setReportPolicy(this);
		// Images are cached in memory and on disk and rotated by their EXIF data. Three loader
		// threads at priority 4 share an unbounded disk cache in the app cache directory, and the
		// HTTP file cache below uses that same directory.
		DisplayImageOptions option = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3).threadPriority(4).defaultDisplayImageOptions(option)
				.diskCache(new UnlimitedDiskCache(getCacheDir()))
				.build();
		ImageLoader.getInstance().init(config);
		LayoutConfig.init(this);
		KeyboardManager.getInstance().setContext(this);
		HttpManager.getInstance().setCache(new FileCache(appContext.getCacheDir()));
		HttpManager.getInstance().setAppName("wkinput");
		com.umeng.a.a_2.a(ChannelUtils.getChannel(this));
	}

}
