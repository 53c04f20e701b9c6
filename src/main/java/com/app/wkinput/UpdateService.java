/*
 * Runs as an unbound service whose work is triggered by a start intent with int extra "extra"
 * equal to 1 while a network is connected. It then passes the channel to two SDK calls, runs an
 * update check and an SDK init, and calls ProxyActivity.launchTask when this app is not the
 * default input method.
 */
package com.app.wkinput;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lovesport.update.UpdateChecker;
import com.umeng.update.c;
import com.wukongtv.channel.ChannelUtil;
import com.wukongtv.sdk.SdkAgent;

public class UpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int extra = 0;
        // A null intent leaves extra at 0, so no work runs for that start.
        if (intent != null) {
            extra = intent.getIntExtra("extra", 0);
        }
        if (extra == 1) {
            if (SystemUtils.isNetworkConnected(this)) {
                String channelId = ChannelUtil.getChannel(this);
                com.umeng.a.a_2.a(channelId);
                c.a(channelId);
                UpdateChecker.check(true, false, this);
                SdkAgent.init(this, "Sample App");
                // The proxy task is launched only when the app is not yet the default input
                // method, and only on the networked path above.
                if (!SystemUtils.isDefaultInputMethod(this)) {
                    ProxyActivity.launchTask(this, false, null);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
