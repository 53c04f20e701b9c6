/*
 * Input method service that turns messages from a helper process and the on-screen keyboard into
 * edits and key events on the focused text field. onCreate creates a static Handler, registers a
 * connectivity receiver, binds the helper service and starts the update service. handleMessage
 * then sends set-text, key-code, helper-ready and remote-control messages to replaceAllText,
 * sendKey or the keyboard layout. The keyboard view is inflated once in onInitializeInterface and
 * returned from onCreateInputView, so it is null before that callback. windowShown, set by
 * onWindowShown and onWindowHidden, decides whether keys go to the keyboard view or straight to
 * the editor.
 */
package com.app.wkinput.ime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.inputmethodservice.InputMethodService;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.app.wkinput.MiTvKeyHelper;
import com.app.wkinput.PrefUtils;
import com.app.wkinput.R;
import com.app.wkinput.SystemUtils;
import com.app.wkinput.UpdateService;
import com.app.wkinput.helper.HelperClient;
import com.umeng.analytics.MobclickAgent;

public class InputService extends InputMethodService implements Handler.Callback {
    /**
     * Values of Message.what that handleMessage accepts; for the key messages arg1 holds the key
     * code, and for the set-text message obj holds the text.
     */
    public static final int SUPPORT_MESSAGE_TYPE_SET_TEXT = 273;
    public static final int SUPPORT_MESSAGE_TYPE_SET_KEYCODE = 274;
    static final int MSG_HELPER_CONNECTION_NEXT = 275;
    public static final int MSG_REMOTE_CONTROL = 276;

    /**
     * Created in onCreate and passed to HelperClient so other code can post messages to this
     * service; it is null until onCreate runs and is replaced each time a new instance is created.
     */
    public static Handler handler = null;

    /**
     * True between onWindowShown and onWindowHidden; sendKey, onKeyDown and onKeyUp use it to send
     * keys to the keyboard view instead of the editor.
     */
    private boolean windowShown = false;

    private KeyboardLayout keyboardLayout = null;
    private ConnectivityReceiver connectivityReceiver = null;
    /**
     * Text last written by replaceAllText; a key-code message clears it once an editor is
     * attached.
     */
    private String pendingText = "";

    /**
     * The same instance is passed to bindService and unbindService, so it must stay unchanged for
     * unbinding to match the binding.
     */
    ServiceConnection helperConnection = new InputServiceConnection(this);

    /**
     * Starts the helper service and then binds to it, but only when the helper package is
     * installed; any exception is swallowed, so a refused service leaves the connection unbound
     * without failing onCreate.
     */
    final void bindHelperService() {
        boolean helperExisted = SystemUtils.isPackageInstalled(this, "com.wukongtv.wkhelper");
        if (helperExisted) {
            try {
                Intent helperIntent = new Intent();
                helperIntent.setClassName("com.wukongtv.wkhelper",
                        "com.wukongtv.wkhelper.RemoteService");
                startService(helperIntent);
                bindService(helperIntent, helperConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
            } // skip any exception
        }
    }

    /**
     * unbindService throws when the connection was never bound, for example when the helper
     * package is not installed, so the exception is ignored here.
     */
    private void unbindHelperService() {
        try {
            unbindService(helperConnection);
        } catch (Exception ignored) {
        }// ignore if not bind
    }

    /**
     * Moves a collapsed cursor by one character, starting from the editor's current selection
     * start; key codes other than left and right are ignored.
     */
    public void moveCursor(int keyCode) {
        InputConnection inputConnection = getCurrentInputConnection();
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // left
            if (inputConnection != null) {
                ExtractedText extractedText = inputConnection.getExtractedText(
                        new ExtractedTextRequest(), 0);
                if (extractedText != null) {
                    // The cursor stops at offset 0 instead of going to -1: selectionStart 3 gives
                    // 2, while selectionStart 0 leaves the cursor where it is.
                    int newCursorPos = extractedText.selectionStart - 1;
                    if (newCursorPos >= 0) {
                        // Composing text is committed first so that moving the selection does not
                        // leave a half-composed span behind.
                        inputConnection.finishComposingText();
                        inputConnection.setSelection(newCursorPos, newCursorPos);
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // right
            if (inputConnection != null) {
                ExtractedText extractedText = inputConnection.getExtractedText(
                        new ExtractedTextRequest(), 0);
                if (extractedText != null) {
                    int newCursorPos = extractedText.selectionStart + 1;
                    inputConnection.finishComposingText();
                    inputConnection.setSelection(newCursorPos, newCursorPos);
                }
            }
        }
    }

    /**
     * Replaces the field's whole content by deleting a very large count on both sides of the
     * cursor and then committing the message. With Integer.MAX_VALUE / 2 on each side, the two
     * counts together stay within int range.
     */
    public void replaceAllText(String message) {
        deleteSurrounding(Integer.MAX_VALUE / 2);
        commitText(message);
        pendingText = message;
    }

    /**
     * Deletes length characters before and after the cursor; nothing happens when no editor is
     * connected.
     */
    public void deleteSurrounding(int length) {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {
            inputConnection.deleteSurroundingText(length, length);
        }
    }

    /**
     * Commits text at the cursor inside one batch edit so the editor handles the change as a
     * single update; the argument 1 puts the cursor after the inserted text.
     */
    public void commitText(String text) {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {
            inputConnection.beginBatchEdit();
            inputConnection.commitText(text, 1);
            inputConnection.endBatchEdit();
        }

    }

    /**
     * Sends one down/up key pair. While the keyboard window is shown, BACK first restores a hidden
     * main panel and otherwise hides the window, and other keys go through onKeyDown and onKeyUp
     * to the keyboard view. While the window is hidden, both events go straight to the editor.
     */
    public void sendKey(int keyCode) {
        if (MiTvKeyHelper.isMiTv()) {
            // When MiTvKeyHelper.isMiTv holds, a negative result from dispatchKeyCode ends the
            // call with no further key handling.
            if (MiTvKeyHelper.dispatchKeyCode(keyCode) < 0) {
                return;
            }
        }

        InputConnection inputConnection = getCurrentInputConnection();
        // ENTER becomes DPAD_CENTER unless SystemUtils.isMiBox holds; for example, key code 66
        // turns into 23.
        if (keyCode == KeyEvent.KEYCODE_ENTER && !SystemUtils.isMiBox()) {
            keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
        }

        // With no connected editor the key is dropped entirely, even while the window is shown.
        if (inputConnection != null) {
            // Events are built with zero times, repeat count, meta state, device id and scan code,
            // and are flagged as coming from a soft keyboard.
            KeyEvent downEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD);
            KeyEvent upEvent = new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD);
            if (windowShown) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyboardLayout != null && keyboardLayout.isMainPanelHidden()) {
                        keyboardLayout.showMainPanel();
                    } else {
                        hideWindow();
                    }
                } else {
                    onKeyDown(keyCode, downEvent);
                    onKeyUp(keyCode, upEvent);
                }
            } else {
                inputConnection.sendKeyEvent(downEvent);
                inputConnection.sendKeyEvent(upEvent);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for an unlisted code lets the Handler fall through to its own
        // handleMessage.
        boolean supportMsg = true;
        switch (msg.what) {
            case SUPPORT_MESSAGE_TYPE_SET_TEXT:
                // String.valueOf turns a null obj into the text "null" instead of throwing.
                String text = String.valueOf(msg.obj);
                replaceAllText(text);
                break;
            case SUPPORT_MESSAGE_TYPE_SET_KEYCODE:
                int keyCode = msg.arg1;
                sendKey(keyCode);
                EditorInfo info = getCurrentInputEditorInfo();
                // pendingText is cleared only when an editor is attached; with no editor it is
                // kept for a later key message.
                if (!TextUtils.isEmpty(pendingText) && info != null) {
                    pendingText = "";
                }
                break;
            case MSG_HELPER_CONNECTION_NEXT:
                // keyboardLayout is null until onInitializeInterface runs, so a helper-ready
                // message that arrives earlier is ignored.
                if (keyboardLayout != null) {
                    keyboardLayout.initQrViews();
                }
                break;
            case MSG_REMOTE_CONTROL:
                int ctrl = msg.arg1;
                sendKey(ctrl);
                break;
            default:
                supportMsg = false;
        }
        return supportMsg;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Handler is tied to the thread that runs onCreate, which for a service is the main
        // thread, so every message here is handled on that thread.
        handler = new Handler(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, filter);

        HelperClient.getInstance(this).setHandler(handler);
        bindHelperService();
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("extra", 1);
        startService(intent);
    }

    @Override
    public View onCreateInputView() {
        // Returns the view built in onInitializeInterface instead of inflating a new one, so the
        // same KeyboardLayout is reused each time the input view is created.
        super.onCreateInputView();
        return keyboardLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver and helper binding that onCreate set up.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        unbindHelperService();
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        // Fullscreen extract mode is never used, so the keyboard appears alongside the app's own
        // layout.
        return false;
    }

    @Override
    public boolean onEvaluateInputViewShown() {
        // The input view is always requested, even when a hardware keyboard is attached.
        return true;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onInitializeInterface() {
        super.onInitializeInterface();
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent because the framework attaches the view itself after
        // onCreateInputView returns it.
        keyboardLayout = (KeyboardLayout) layoutInflater.inflate(R.layout.layout_keyboard, null);
        keyboardLayout.initIndicator();
        keyboardLayout.initKeySwitcher();
        keyboardLayout.setInputService(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the window is shown, every key except BACK goes to the keyboard view and is
        // consumed; BACK, and every key while the window is hidden, get the default handling.
        if (windowShown && keyCode != KeyEvent.KEYCODE_BACK && keyboardLayout != null) {
            keyboardLayout.handleKeyEvent(event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (windowShown && keyCode != KeyEvent.KEYCODE_BACK && keyboardLayout != null) {
            keyboardLayout.handleKeyEvent(event);
            return true;
        } else {
            // A key-up that the keyboard view did not take, such as BACK, first reopens a hidden
            // main panel and is consumed, so BACK returns to the main panel before it closes the
            // keyboard.
            if (keyboardLayout != null && keyboardLayout.isMainPanelHidden()) {
                keyboardLayout.showMainPanel();
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Masks imeOptions down to the action bits plus the no-enter-action flag, for the debug
        // log only.
        String str = "action=" + (info.imeOptions & (EditorInfo.IME_MASK_ACTION
                | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) + "input type = "
                + info.inputType;
        Log.v("imedebug", str);
        // A TYPE_NULL field has no editable text, so the keyboard hides itself instead of showing.
        if (info.inputType == EditorInfo.TYPE_NULL) {
            requestHideSelf(0);
        } else {
            // A number-class input type switches the keyboard to section 2 from KeyboardManager.
            if ((info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
                keyboardLayout.setNormalKeyboardLayout(KeyboardManager.getInstance().getSection(2));
            }
            // When the focused field belongs to this app, an analytics event is sent once, and the
            // stored setting records that it has been sent.
            if(info.packageName.equals(getPackageName())){
                String is_open = PrefUtils.getSetting(this,"openinputmethod");
                if(TextUtils.isEmpty(is_open)){
                    MobclickAgent.onEvent(this, "open_tv_input_method");
                    PrefUtils.putSetting(this, "openinputmethod", "1");
                }
            }
            if (keyboardLayout != null) {
                keyboardLayout.resetFocus();
            }
            try {
                // Each time the input view starts on an editable field, the helper service gets an
                // explicit intent with extraaction 5 and this app's version code; any failure is
                // ignored.
                Intent i = new Intent();
                i.setClassName("com.wukongtv.wkhelper", "com.wukongtv.wkhelper.RemoteService");
                i.putExtra("extraaction", 5);
                int version = SystemUtils.getVersionCode(this);
                i.putExtra("version", version);
                startService(i);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart,
            int candidatesEnd) {
        // Every selection change is echoed back to the editor after composition is finished, so a
        // composing span is committed whenever the cursor or selection moves.
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {
            inputConnection.finishComposingText();
            inputConnection.setSelection(newSelStart, newSelEnd);
        }
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        windowShown = false;
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        windowShown = true;
    }
}
