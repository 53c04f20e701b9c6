/*
 * Walks the user through three setup steps and then shows recommended apps. onResume reads whether
 * the input method is enabled and whether it is the default, then calls setStep, which moves focus
 * and visibility and calls updateStepIcons. The settings and picker icons are handled in onClick;
 * if opening settings fails, imeActivationFailed is set and step 2 is shown. A receiver for
 * input-method changes is registered in onResume and unregistered in onPause. Back presses go
 * through QuitActivity, and its result code decides whether this screen finishes.
 */
package com.app.wkinput;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wkinput.util.QrCodeLoader;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lovesport.lc.AutoImageView;
import com.lovesport.lc.AutoTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener{
	private AutoImageView step1Icon;
	private AutoImageView step2Icon;
	private AutoImageView step3Icon;
	private AutoTextView step1Text;
	private AutoTextView step3Text;
	private AutoImageView settingsIcon;
	private AutoImageView imeIcon;
	private AutoImageView helperIcon;
	private AutoImageView pointerIcon;
	/**
	 * Set after onResume launches the status task and passed to it as skipChecks; onPause clears
	 * it.
	 */
	private boolean proxyStarted = false;
	
	EditText inputField;
	
	/**
	 * Set when starting a settings screen throws and cleared after a later successful start; step
	 * 2 reads it.
	 */
	private boolean imeActivationFailed = false;
	/**
	 * Holds RecommendApp objects. loadItems only requests them while this list is empty.
	 */
	List items = new LinkedList();
	LinearLayout itemsLayout = null;
	int maxItems = 8;
	Handler handler = null;
	/**
	 * The eight recommendation image views in slot order, filled by bindItemViews; showItems binds
	 * item i to view i.
	 */
	private List itemViews = new LinkedList();
	boolean pending = false;
	LinearLayout bottomLayout = null;
	ResultCallback proxyCallback = new MainResultListener(this);
	BroadcastReceiver imeChangeReceiver = new ImeChangeReceiver(this);
	TextView deviceNameText = null;
	JsonHttpResponseHandler deviceNameCallback = new DeviceNameHandler(this);

	/**
	 * Reports remote_install only once. When the helper package is present and no firstinstall
	 * preference exists, the event is sent and the preference is written, so later launches skip
	 * it.
	 */
	private void checkFirstInstall() {
		if (SystemUtils.isPackageInstalled(this,"com.wukongtv.wkhelper") && PrefUtils.hasSetting(this, "firstinstall") == false) {
			MobclickAgent.onEvent(this, "remote_install");
			PrefUtils.putSetting(this, "firstinstall", "first");
		}
	}
	

	private void bindItemViews() {
		ImageView item0 = (ImageView) findViewById(R.id.recommend_app_0);
		ImageView item1 = (ImageView) findViewById(R.id.recommend_app_1);
		ImageView item2 = (ImageView) findViewById(R.id.recommend_app_2);
		ImageView item3 = (ImageView) findViewById(R.id.recommend_app_3);
		ImageView item4 = (ImageView) findViewById(R.id.recommend_app_4);
		ImageView item5 = (ImageView) findViewById(R.id.recommend_app_5);
		ImageView item6 = (ImageView) findViewById(R.id.recommend_app_6);
		ImageView item7 = (ImageView) findViewById(R.id.recommend_app_7);
		itemViews.add(item0);
		itemViews.add(item1);
		itemViews.add(item2);
		itemViews.add(item3);
		itemViews.add(item4);
		itemViews.add(item5);
		itemViews.add(item6);
		itemViews.add(item7);
	}

	// Step 1: enable the input method, step 2: select it as default, step 3: ready to type
	final void setStep(int step) {
		// Values other than 1, 2 and 3 change no focus or visibility, and updateStepIcons ignores
		// them too.
		switch(step) {
		case 3:
			// Only the text field stays focusable, so the two icons can no longer take D-pad
			// focus.
			settingsIcon.setFocusable(false);
			imeIcon.setFocusable(false);
			inputField.setFocusable(true);
			inputField.requestFocusFromTouch();
			
			// ShowInputRunnable runs one second after focus is requested on the field.
			inputField.postDelayed(new ShowInputRunnable(this), 1000);
			loadItems();
			helperIcon.setVisibility(View.VISIBLE);
			pointerIcon.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			break;
		case 2:
			settingsIcon.setFocusable(false);
			imeIcon.setFocusable(true);
			inputField.setFocusable(false);
			imeIcon.requestFocus();
			// Set in onClick when starting a settings screen threw. In that case step 2 highlights
			// the settings arrow instead of showing the helper icon.
			if (imeActivationFailed) {
				settingsIcon.setBackgroundResource(R.drawable.arrow_left_bright);
			} else {
				helperIcon.setVisibility(View.VISIBLE);
			}
			pointerIcon.setVisibility(View.GONE);
			itemsLayout.setVisibility(View.GONE);
			break;
		case 1:
			settingsIcon.setFocusable(true);
			imeIcon.setFocusable(false);
			inputField.setFocusable(false);
			settingsIcon.requestFocus();
			helperIcon.setVisibility(View.GONE);
			pointerIcon.setVisibility(View.GONE);
			itemsLayout.setVisibility(View.GONE);
			break;
		}
		updateStepIcons(step);

	}

	final void reportInstallSuccess() {
		MobclickAgent.onEvent(this, "set_input_success");
	}

	/**
	 * Asks QrCodeLoader for the list only when items is empty, and hands the response to a
	 * RecommendListHandler that holds this activity.
	 */
	private void loadItems() {
		if (items.size() <= 0) {
			QrCodeLoader.loadRecommendApps(new RecommendListHandler(this), this);
		}
	}
	
	/**
	 * Binds each loaded app to the view at the same index and skips items past the last view. With
	 * 10 apps, indices 0 to 7 get a tag, an icon and a click listener, and 8 and 9 are ignored.
	 * With 3 apps, views 3 to 7 are left untouched.
	 */
	final void showItems() {
		for (int i = 0; i < items.size(); i++) {
			RecommendApp app = (RecommendApp)items.get(i);
			if ((itemViews.size() - 1) >= i) {
				ImageView view = (ImageView)itemViews.get(i);
				view.setTag(app);
				ImageLoader.getInstance().displayImage(app.iconUrl, view);
				view.setOnClickListener(new RecommendAppClickListener(this));
			}
		}
		itemsLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Icons are set cumulatively for the given step: step 2 marks step 1 done, and step 3 marks
	 * steps 1 and 2 done and turns step 3 on. Values outside 1 to 3 leave every icon unchanged.
	 */
	public void updateStepIcons(int step) {
		switch (step) {
		case 1:
			step1Icon.setBackgroundResource(R.drawable.roundray_on);
			break;
		case 2:
			step1Text.setTextColor(Color.GRAY);
			step1Icon.setBackgroundResource(R.drawable.roundray_done);
			step2Icon.setBackgroundResource(R.drawable.txt_set_input_on);
			break;
		case 3:
			step1Icon.setBackgroundResource(R.drawable.roundray_done);
			step1Text.setTextColor(Color.GRAY);
			
			step2Icon.setBackgroundResource(R.drawable.txt_set_input_done);
			step3Text.setTextColor(Color.GRAY);
			step3Icon.setBackgroundResource(R.drawable.step_three_on);
			
			break;
		}
	}

	// QuitActivity returns result code 1 when the user confirms leaving
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any result with code 1 finishes this activity. Leaving
		// QuitActivity with back gives RESULT_CANCELED, which keeps this screen open.
		if (resultCode == 1) {
			finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so back never closes this screen directly; QuitActivity is started
		// for a result under request code 1.
		startActivityForResult(new Intent(this, QuitActivity.class), 1);
		overridePendingTransition(R.anim.in_from_down, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_icon:
			// When isMiBox is true, that settings screen is tried first. The break inside try
			// leaves the switch only if startActivity succeeds; an exception falls through to the
			// standard path below.
			if (SystemUtils.isMiBox()) {
				try {
					Intent intent = new Intent();
					intent.setClassName("com.xiaomi.mitv.settings", "com.xiaomi.mitv.settings.entry.GeneralActivity");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				} catch (Exception e) {
				}
			}

			// Opens the input-method settings, or the general settings when no activity resolves
			// the first action. If starting either one throws, the failure is logged and step 2 is
			// shown with imeActivationFailed set.
			try {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
				if (!SystemUtils.canHandleIntent(this, intent)) {
					intent.setAction(Settings.ACTION_SETTINGS);
				}
				startActivity(intent);
				imeActivationFailed = false;
			} catch (Exception e) {
				QrCodeLoader.logError("guide activate ime failure");
				imeActivationFailed = true;
				setStep(2);
			}
			break;
		case R.id.ime_icon:
			// A failure to show the picker is only logged, and the step stays as it was.
			try {
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.showInputMethodPicker();
			} catch (Exception e) {
				QrCodeLoader.logError("guide set default ime failure");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		checkFirstInstall();
		// Starts UpdateService with the same extra that BootReceiver sends.
		Intent intent = new Intent(this, UpdateService.class);
		intent.putExtra("extra", 1);
		startService(intent);
		handler = new Handler();
		settingsIcon = (AutoImageView) findViewById(R.id.setting_icon);
		imeIcon = (AutoImageView) findViewById(R.id.ime_icon);
		inputField = (EditText) findViewById(R.id.input_field);
		settingsIcon.setOnClickListener(this);
		imeIcon.setOnClickListener(this);
		step1Text = (AutoTextView) findViewById(R.id.step_watermark_0);
		step3Text = (AutoTextView) findViewById(R.id.step_watermark_2);
		helperIcon = (AutoImageView) findViewById(R.id.helper_icon);
		pointerIcon = (AutoImageView) findViewById(R.id.step_hand);
		step1Icon = (AutoImageView) findViewById(R.id.step_icon_0);
		step2Icon = (AutoImageView) findViewById(R.id.step_icon_1);
		step3Icon = (AutoImageView) findViewById(R.id.step_icon_2);
		itemsLayout = (LinearLayout) findViewById(R.id.items_layout);
		bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
		deviceNameText = (TextView)findViewById(R.id.device_name);
		// Must come after every view lookup above, because setStep and updateStepIcons use the
		// icons, the input field and the layouts found there.
		setStep(1);
		AutoTextView versionNameText = (AutoTextView)findViewById(R.id.version_name);
		versionNameText.setText(SystemUtils.getVersionName(this));
		// A stored device name is shown unless it is empty or reads "unknown" after trimming and
		// lowercasing. For example, " Unknown " makes the name be fetched through
		// deviceNameCallback instead.
		String deviceName = PrefUtils.getSetting(this, "devicename");
		if (!TextUtils.isEmpty(deviceName) && !"unknown".equals(deviceName.toLowerCase().trim())) {
			deviceNameText.setText(getResources().getString(R.string.device_name_format, deviceName));
		} else {
			QrCodeLoader.loadDeviceName(deviceNameCallback);
		}
		ImageView giftView = (ImageView)findViewById(R.id.xiaomi_gift);
		if (StatsHelper.isXiaomiChannel(this)) {
			giftView.setVisibility(View.VISIBLE);
		} else {
			giftView.setVisibility(View.GONE);
		}
		// Fills itemViews, which showItems needs once recommendations arrive.
		bindItemViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Direction keys are only counted and MENU opens help; every key is still passed to super,
		// so default handling goes on.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			MobclickAgent.onEvent(this, "direction_count");
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			Intent intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag means the next onResume launches the task with skipChecks false again.
		proxyStarted = false;
		inputField.setFocusable(false);
		// Matches the registerReceiver in onResume, so the receiver is registered only while the
		// activity is resumed.
		unregisterReceiver(imeChangeReceiver);
		MobclickAgent.onPause(this);
		StatsHelper.flushStats(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(imeChangeReceiver, new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));
		MobclickAgent.onResume(this);
		StatsHelper.trackPage(this, "MainActivity");
		
		// Each resume reads the input-method state again. If this app is the default, step 3 is
		// shown. If it is enabled but not the default, step 2 is shown. If it is neither, the
		// current step stays (1 after onCreate). In both non-default cases the status task is
		// launched with proxyCallback.
		if (!SystemUtils.isDefaultInputMethod(this)) {
			if (SystemUtils.isInputMethodEnabled(this)) {
				setStep(2);
			} 
			ProxyActivity.launchTask(this, proxyStarted, proxyCallback);
			proxyStarted = true;
		} else {
			setStep(3);
		}	
	}
}
