/*
 * Shows an error screen with a bold hint, whose text is picked from the stored "devicename"
 * setting. A name containing either of two substrings swaps in a matching guide string, and any
 * other name keeps the layout's default text. Any key press closes the screen with a left-out
 * animation.
 */
package com.app.wkinput;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

public class SettingErrorActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingerror_activity);
        TextView errorHint = (TextView) findViewById(R.id.error_hint_text);
        errorHint.getPaint().setFakeBoldText(true);
        String deviceName = PrefUtils.getSetting(this, "devicename");
        if (!TextUtils.isEmpty(deviceName)) {
            // The checks run in order, so a name containing both substrings gets the first guide.
            if (deviceName.contains("\u4e50\u89c6")) {
                errorHint.setText(R.string.huawei_guide);
            } else if (deviceName.contains("\u5929\u732b")) {
                errorHint.setText(R.string.tianmao_guide);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finish();
        // Called right after finish so that this animation replaces the default exit transition.
        overridePendingTransition(0, R.anim.left_out);
        return super.onKeyDown(keyCode, event);
    }
}
