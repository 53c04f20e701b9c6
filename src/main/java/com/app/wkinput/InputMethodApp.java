package com.app.wkinput;

import android.app.Application;
import android.content.Context;

import com.app.wkinput.ime.KeyboardManager;
import com.b.a.a.a.a.b_2;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;
import com.lovesport.lc.LayoutConfig;
import com.wukongtv.http.FileCache;
import com.wukongtv.http.HttpManager;
import com.wukongtv.util.ChannelUtils;

public class InputMethodApp extends Application {
	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		StatsHelper.initAnalytics(this);
		StatsHelper.setReportPolicy(this);
		d_2 option = new f_2().c(true).b(true).a(true).a();
		h config = new j(getApplicationContext())
				.a(3).b(4).a(option)
				.a(new b_2(getCacheDir()))
				.a();
		g_2.a().a(config);
		LayoutConfig.init(this);
		KeyboardManager.getInstance().setContext(this);
		HttpManager.getInstance().setCache(new FileCache(appContext.getCacheDir()));
		HttpManager.getInstance().setAppName("wkinput");
		com.umeng.a.a_2.a(ChannelUtils.getChannel(this));
	}

}
