/*
 * Renders a D-pad driven on-screen keyboard with a QR-code panel beside it, and turns remote key
 * events into InputService calls. handleKeyEvent is the entry point: key-downs locate the key
 * holding focus, move focus with moveFocus and act on the focused key's KeyItem tag, while key-ups
 * handle ok, hidewindow and chinese. Pages live in a two-view ViewSwitcher; each slide points
 * keyGrid at the hidden view, fills it from KeyboardManager and then shows it. Edge wrapping and
 * row jumps use fixed KeyItem indices rather than geometry. initIndicator must run before
 * initKeySwitcher, because the first slide uses pageIndicator, and setInputService starts the QR
 * request.
 */
package com.app.wkinput.ime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.app.wkinput.R;
import com.app.wkinput.SystemUtils;
import com.app.wkinput.util.QrCodeLoader;
import com.app.wkinput.view.AutoImageButton;
import com.app.wkinput.view.IndicatorLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lovesport.lc.AutoImageView;
import com.lovesport.lc.AutoLinearLayout;
import com.lovesport.lc.AutoRelativeLayout;
import com.lovesport.lc.AutoTextView;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class KeyboardLayout extends AutoLinearLayout implements View.OnClickListener{
	private InputService inputService = null;
	AutoImageView qrImageOne = null;
	AutoImageView qrImageTwo = null;
	AutoTextView captionOne;
	AutoTextView captionTwo;
	/**
	 * The page being filled or shown; every slide reassigns it to the switcher's hidden view, and
	 * fillKeys and the index helpers read children from it.
	 */
	private AutoRelativeLayout keyGrid = null;
	Context context = null;
	/**
	 * Key last stored by handleKeyEvent or the index helpers, kept apart from Android's own focus;
	 * its KeyItem index drives wrapping and row mapping.
	 */
	private View focusedView = null;
	private ViewSwitcher keySwitcher = null;
	//主面板,显示键盘
	private LinearLayout mainPanel = null;
	//二维码面板,显示二维码
	private AutoRelativeLayout qrPanel = null;
	IndicatorLayout pageIndicator = null;
	AutoTextView tipTextOne;
	AutoTextView tipTextTwo;
	
	/**
	 * Shared across retries: QrRetryRunnable re-enters initQrViews, which passes this same handler
	 * to the next request.
	 */
	JsonHttpResponseHandler qrResponseHandler = new QrCodeResponseHandler(this);
	ImageLoadingListener qrLoadListener = new QrImageLoadListener(this);

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.context = context;
	}
	
	
	/**
	 * 按方向键移动焦点，到达边界时翻页或绕回到同一行的另一端
	 * @param fvView 当前控件
	 * @param event KeyEvent
	 * @return 新的焦点控件，当前控件为空时返回 null
	 */
	private View moveFocus(View fvView,KeyEvent event) {
		if (fvView == null) {
			return null;
		}
		// Android's focusSearch is tried first; only when it finds nothing in that direction does
		// the code wrap by index (left/right, which needs focusedView for its KeyItem) or page to
		// another section (up/down). Any other key code returns fvView unchanged.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			View leftFV = fvView.focusSearch(View.FOCUS_LEFT);
			if(leftFV == null && focusedView != null){
				leftFV = focusLeftKey();
			}
			return leftFV;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			View rightFV = fvView.focusSearch(View.FOCUS_RIGHT);
			if(rightFV == null && focusedView != null){
				rightFV = focusRightKey();
			}
			return rightFV;
		case KeyEvent.KEYCODE_DPAD_UP:
			View upFV = fvView.focusSearch(View.FOCUS_UP);
			// Nothing above: slide to the previous section, then focusBottomRow maps the index of
			// the key stored in focusedView onto the new page, e.g. index 3 lands on 29.
			if (upFV == null) {
				final KeyboardSection section = KeyboardManager.getInstance().getPreviousSection();
				slideToPreviousPage(section);
				focusBottomRow();
				upFV = focusedView;
			}
			return upFV;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			View downFV = fvView.focusSearch(View.FOCUS_DOWN);
			// Nothing below: the mirror case, where focusTopRow maps e.g. index 28 to 2 on the
			// next page.
			if (downFV == null) {
				final KeyboardSection section = KeyboardManager.getInstance().getNextSection();
				slideToNextPage(section);
				focusTopRow();
				downFV = focusedView;
			}
			return downFV;
		default:
			break;
		}
		return fvView;
	}
	
	private void refreshKeys(int xmlId){
		fillKeys(xmlId);
	}
	
	private void slideToPreviousPage(KeyboardSection section){
		// Order matters: keyGrid must point at the hidden view before refreshKeys fills it, and
		// showPrevious runs last so the page is complete when it animates in. A null section does
		// nothing.
		if(section != null){
			keySwitcher.setInAnimation(context, R.anim.keyboard_down_in_anim);
			keySwitcher.setOutAnimation(context, R.anim.keyboard_down_out_anim);
			keyGrid = (AutoRelativeLayout) keySwitcher.getNextView();
			pageIndicator.setCurrentItem(section.index);
			refreshKeys(section.xmlId);
			keySwitcher.showPrevious();
			MobclickAgent.onEvent(context, "v_scroll");
		}
	}
	
	
	private void slideToNextPage(KeyboardSection section){
		// Same steps as slideToPreviousPage with the upward animation; with two views, showNext
		// also reveals the hidden one.
		if(section != null){
			keySwitcher.setInAnimation(context, R.anim.keyboard_up_in_anim);
			keySwitcher.setOutAnimation(context, R.anim.keyboard_up_out_anim);
			keyGrid = (AutoRelativeLayout) keySwitcher.getNextView();
			pageIndicator.setCurrentItem(section.index);
			refreshKeys(section.xmlId);
			keySwitcher.showNext();
			MobclickAgent.onEvent(context, "v_scroll");
		}
	}
	
	private void findPanels(){
		mainPanel = (LinearLayout) findViewById(R.id.keyboard_main_panel);
		qrPanel = (AutoRelativeLayout) findViewById(R.id.keyboard_qrcode_panel);
	}
	
	/** 
	 * 找到左边的Key
	 */ 
	private View focusLeftKey() {
		View nextView = null;
		MobclickAgent.onEvent(context, "h_scroll");
		final KeyItem item = (KeyItem) focusedView.getTag();
		if (item == null) {
			return focusedView;
		}
		final int srcIndex = item.index;
		int index = srcIndex;
		// Wrap targets: 0→12, 13→25, 26→25; any other index jumps to child 0.
		if (index == 0 || index == 13) {
			index = index + 12;
		} else if (index == 26) {
			index = index - 1;
		} else {
			index = 0;
		}
		// If the target child does not exist, getChildAt returns null and both focus and
		// focusedView stay as they were.
		if(index > keyGrid.getChildCount()){
			index = keyGrid.getChildCount();
		}else if(index < 0){
			index = 0;
		}
		nextView = keyGrid.getChildAt(index);
		if(nextView != null){
			nextView.requestFocusFromTouch();
			focusedView = nextView;
		}
		return focusedView;
	}

	/** 
	 * 找到右边的Key
	 */ 
	private View focusRightKey() {
		MobclickAgent.onEvent(context, "h_scroll");
		final KeyItem item = (KeyItem) focusedView.getTag();
		if (item == null) {
			return focusedView;
		}
		int index = item.index;
		// Only 12 and 25 wrap back (12→0, 25→13); any other index keeps focusedView as it is.
		if (index == 12 || index == 25) {
			index = index - 12;
			if (index < 0) {
				index = 0;
			}
			final View nextView = keyGrid.getChildAt(index);
			nextView.requestFocusFromTouch();
			focusedView = nextView;
		}
		return focusedView;
	}

	/** 
	 * 找到上边的Key
	 */ 
	private void focusTopRow() {
		int topIndex = 0;
		if (focusedView != null && focusedView.getTag() != null) {
			final KeyItem item = (KeyItem) focusedView.getTag();
			final int index = item.index;
			// Mapping onto the first rows: 25→12, 26..31→0..5, 32..36→7..11; anything else, or no
			// KeyItem, goes to child 0.
			if (index == 25) {
				topIndex = index - 13;
			} else if (index >= 26 && index <= 31) {
				topIndex = index - 26;
			} else if (index > 31 && index <= 36) {
				topIndex = index - 25;
			} else {
				topIndex = 0;
			}
		} else {
			topIndex = 0;
		}
		if (topIndex >= 0) {
			final View nextView = keyGrid.getChildAt(topIndex);
			nextView.requestFocusFromTouch();
			focusedView = nextView;
		}
	}
	
	/** 
	 * 找到下边的Key
	 */ 
	private void focusBottomRow() {
		int bottomIndex = 0;
		if (focusedView != null && focusedView.getTag() != null) {
			final KeyItem item = (KeyItem) focusedView.getTag();
			final int index = item.index;
			// Inverse of focusTopRow: 12→25, 0..5→26..31, 6..11→31..36, so 5 and 6 both reach 31;
			// other indices go to 0.
			if (index == 12) {
				bottomIndex = index + 13;
			} else if (index >= 0 && index <= 5) {
				bottomIndex = index + 26;
			} else if (index >= 6 && index <= 11) {
				bottomIndex = index + 25;
			} else {
				bottomIndex = 0;
			}
		} else {
			bottomIndex = 0;
		}
		if (bottomIndex >= 0) {
			final View nextView = keyGrid.getChildAt(bottomIndex);
			nextView.requestFocusFromTouch();
			focusedView = nextView;
		}
	}
	
	
	/**
	 * 处理KeyEvent
	 * @param event
	 */
	public void handleKeyEvent(KeyEvent event){
		// Key-up events, and every event before setInputService has run, take this branch; with no
		// service only MENU has an effect.
		if(event.getAction() == KeyEvent.ACTION_UP || inputService == null){
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if(inputService != null && focusedView != null && focusedView.getTag() != null){
					final KeyItem item = (KeyItem) focusedView.getTag();
					int action = -1;
					// String.valueOf turns a null tag into the text null, so the String switch
					// cannot throw and falls to default.
					switch (String.valueOf(item.tag)) {
					case "ok":
						action = 0;
						break;
					case "hidewindow":
						action = 1;
						break;
					case "chinese":
						action = 2;
						break;
					default:
						break;
					}
					
					switch (action) {
					case 0:
						inputService.sendKeyChar('\n');
						break;
					case 1:
						inputService.hideWindow();
						break;
					case 2:
						// Swapping to the QR panel makes isMainPanelHidden true, so later
						// key-downs are ignored until showMainPanel.
						MobclickAgent.onEvent(context,"click_chinese");
						mainPanel.setVisibility(View.GONE);
						qrPanel.setVisibility(View.VISIBLE);
						break;
					default:
						break;
					}
				}
				break;
			case KeyEvent.KEYCODE_MENU:
				MobclickAgent.onEvent(context,"menu_update_page");
				// MENU moves to the section after the current one but uses the downward animation
				// of slideToPreviousPage.
				final KeyboardSection section = KeyboardManager.getInstance().getNextSection();
				slideToPreviousPage(section);
				break;
			default:
				break;
			}
		}else{
			// Key-down with a service set; nothing happens here while the QR panel is showing.
			if(!isMainPanelHidden()){
				// 自定义键码：发送回车
				if(12580 == event.getKeyCode()){
					inputService.sendKeyChar('\n');
				// 自定义键码：隐藏输入窗口
				}else if(12581 == event.getKeyCode()){
					inputService.hideWindow();
				}else{
					
					// Walk the focus chain layout → panel → switcher → page to find the key
					// Android has focused; if any link is missing, focus child 0 of keyGrid and
					// move from there.
					LinearLayout panel = null;
					if(getFocusedChild() instanceof LinearLayout){
						panel = (LinearLayout) getFocusedChild();
					}
					ViewSwitcher switcher = null;
					if(panel != null && panel.getFocusedChild() instanceof ViewSwitcher){
						switcher = (ViewSwitcher) panel.getFocusedChild();
					}
					AutoRelativeLayout page = null;
					if(switcher != null){
						page = (AutoRelativeLayout) switcher.getFocusedChild();
					}
					if(page != null){
						final View view = page.getFocusedChild();
						focusedView = moveFocus(view, event);
					}else{
						keyGrid.requestFocus();
						final View view = keyGrid.getChildAt(0);
						view.requestFocusFromTouch();
						focusedView = moveFocus(view, event);
					}

					// For center or enter, moveFocus returned the same key, so focusedView is the
					// key being pressed.
					switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						if(inputService != null && focusedView != null){
							KeyItem item = (KeyItem) focusedView.getTag();
							if(item != null){
								// 判断点击事件
								String tag = String.valueOf(item.tag);
								int action = -1;
								switch (tag) {
								case "del":
									action = 0;
									break;
								case "ok":
									action = 1;
									break;
								case "chinese":
									action = 4;
									break;
								case "space":
									action = 3;
									break;
								case "figure":
									action = 9;
									break;
								case "figure2":
									action = 10;
									break;
								case "uppercase":
									action = 7;
									break;
								case "lowercase":
									action = 8;
									break;
								case "hidewindow":
									action = 2;
									break;
								case "cursor_left":
									action = 5;
									break;
								case"cursor_right":
									action = 6;
									break;

								default:
									action = -1;
									break;
								}

								// 处理相应事件
								switch (action) {
								case 0:
									inputService.deleteSurrounding(1);
									return;
								case 5:
									inputService.moveCursor(KeyEvent.KEYCODE_DPAD_LEFT);
									return;
								case 6:
									inputService.moveCursor(KeyEvent.KEYCODE_DPAD_RIGHT);
									return;
								// ok, chinese and hidewindow act in the key-up branch, so they
								// return here to fire once per press.
								case 1:
								case 4:
								case 2:
									return;
								case 3:
									inputService.commitText(" ");
									return;
								// On the two letter pages (indicator 0 or 1) the case keys refill
								// keyGrid in place without sliding; elsewhere they fall through
								// and slide like the figure keys.
								case 7:
								case 8:
									KeyboardSection section = null;
									if(pageIndicator.getCurrentIndex() <= 1){
										section = KeyboardManager.getInstance().findSection(tag);
										pageIndicator.setCurrentItem(section.index);
										refreshKeys(section.xmlId);
										return;
									}
								case 9:
								case 10:
									section = KeyboardManager.getInstance().findSection(tag);
									if(section != null){
										// The key's label chooses the direction: 上页 slides
										// backward, while 下页 and any other label slide forward to
										// the tagged section.
										switch (item.text) {
										case "上页":
											MobclickAgent.onEvent(context,"prev_page");
											slideToPreviousPage(section);
											break;
										case "下页":
											MobclickAgent.onEvent(context,"next_page");
											slideToNextPage(section);
											break;
										default:
											slideToNextPage(section);
											break;
										}
									}
									return;
								default: // 其他事件统一发送。
								{
									// Other keys commit their tag as text when the view is a
									// Button; otherwise the view's own click listener handles it.
									if(focusedView instanceof Button){
										inputService.commitText(tag);
									}else{
										focusedView.performClick();
									}
								}
								break;
								}
								
							}else{
								return;
							}
						}
						break;
					default:
						break;
					}
					// Re-request focus so Android's focus matches focusedView after a move, page
					// change or commit.
					if(focusedView != null){
						focusedView.requestFocusFromTouch();
					}
				}
				
				
			}
		}
	}
	
	/**
	 * @return 主键盘是否隐藏
	 */
	public boolean isMainPanelHidden(){
		// Stays false until initQrViews has set tipTextTwo; mainPanel must already have been found
		// by initIndicator.
		if(tipTextTwo != null && mainPanel.getVisibility() == View.GONE){
			return true;
		}
		return false;
	}
	
	/**
	 * 显示主键盘
	 */
	public void showMainPanel(){
		if(isMainPanelHidden()){
			mainPanel.setVisibility(View.VISIBLE);
			qrPanel.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 重置focus
	 */
	public void resetFocus(){
		// Clearing focusedView and sending a synthetic key-down with an unhandled code runs the
		// focus walk without moving, so focusedView becomes the currently focused key, or child 0
		// of keyGrid. This happens only when a service is set and the main panel is visible.
		focusedView = null;
		handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
	}
	
	/**
	 * 初始化键盘各类
	 */
	@SuppressLint("InflateParams")
	public void initKeySwitcher(){
		keySwitcher = (ViewSwitcher) findViewById(R.id.key_switcher);
		// The factory inflates both switcher pages; the default section is then shown through a
		// normal slide, which needs pageIndicator.
		keySwitcher.setFactory(new KeyboardViewFactory(this));
        setNormalKeyboardLayout(KeyboardManager.getInstance().getDefaultSection());
	}
	
	/**
	 * 初始化翻页指示器
	 */
	public void initIndicator(){
    	pageIndicator = (IndicatorLayout) findViewById(R.id.page_indicator);
    	// One indicator page per section, four as KeyboardManager builds them.
    	pageIndicator.setPageCount(KeyboardManager.getInstance().getSections().size());
    	findPanels();
	}
	
	/**
	 * 初始化二维码
	 */
	public void initQrViews(){
		qrImageOne = (AutoImageView) findViewById(R.id.qrcode_one);
		qrImageOne.setOnClickListener(this);
		captionOne = (AutoTextView) findViewById(R.id.caption_one);
		tipTextOne = (AutoTextView) findViewById(R.id.qr_tip_one);

		qrImageTwo = (AutoImageView) findViewById(R.id.qrcode_two);
		qrImageTwo.setOnClickListener(this);
		captionTwo = (AutoTextView) findViewById(R.id.caption_two);
		tipTextTwo = (AutoTextView) findViewById(R.id.qr_tip_two);
		// The request is made only with a non-empty local IP and a connected network; otherwise
		// placeholders appear. A failed request re-enters this method after 3 s, repeating the
		// lookups.
		final String ipAddress = SystemUtils.getLocalIpAddress(true);
		if(!TextUtils.isEmpty(ipAddress) && SystemUtils.isNetworkConnected(context)){
			QrCodeLoader.requestQrCode(ipAddress, SystemUtils.getVersionCode(this.context), qrResponseHandler);
		}else{
			showQrPlaceholder();
		}
	}
	
	public void showQrPlaceholder(){
		qrImageOne.setImageResource(R.drawable.keyboard_item_bt_selector);
		captionOne.setText(getResources().getString(R.string.wifi_error));
		// Placeholders are focusable so image one can still be clicked to open system settings;
		// the hint text stays empty until a real code loads.
		qrImageOne.setFocusable(true);
		qrImageTwo.setImageResource(R.drawable.keyboard_item_bt_selector);
		captionTwo.setText(getResources().getString(R.string.wifi_error));
		qrImageTwo.setFocusable(true);

		tipTextOne.setText("");
		tipTextTwo.setText("");
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.qrcode_one:
			try {
				final Intent intent = new Intent();
				intent.setAction(Settings.ACTION_SETTINGS);
				// NEW_TASK lets the start work from a context that is not an activity; any failure
				// to launch is swallowed.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (final Exception e) {
				
			}
			break;
		default:
			break;
		}
	}
	
	public void setInputService(InputService service){
		// Setting the service also starts QR loading, so the QR views must be in the inflated
		// layout by then.
		inputService = service;
		initQrViews();
	}
	public void setNormalKeyboardLayout(final KeyboardSection section) {
		slideToNextPage(section);
	}
	
	private void fillKeys(int xmlId){
		final List<KeyItem> mLetterKeys = KeyboardManager.getInstance()
				.getKeysForGroup(xmlId);
		// Keys are assigned by list position, not KeyItem.index; children past the list keep their
		// old content, and a null list (unknown id or parse error) leaves the page unchanged. The
		// KeyItem stored as tag is what the focus and click code reads.
		if (mLetterKeys != null) {
			final int size = mLetterKeys.size();
			for (int i = 0; i < keyGrid.getChildCount(); i++) {
				if (i < size) {
					AutoImageButton btn = (AutoImageButton) keyGrid
							.getChildAt(i);
					btn.setText(mLetterKeys.get(i).text);
					btn.setTag(mLetterKeys.get(i));
					btn.setCenterImage(mLetterKeys.get(i).icon);
					btn.setTextSize(mLetterKeys.get(i).textSize);
				}
			}
		}
	}
}
