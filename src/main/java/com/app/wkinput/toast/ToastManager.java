/*
 * Shows queued toast items one at a time on a Handler, adding each view to its WindowManager and
 * removing it after its duration. enqueue adds an item to a FIFO queue and calls processQueue,
 * which posts a show message for the head item, or checks again later if the head is already
 * showing. showToast schedules a hide, or for duration 0 just moves on. hideToast drops the head,
 * detaches the view, schedules the next step and calls the dismiss callback. Every step runs on
 * the looper of the thread that first called getInstance.
 */
package com.app.wkinput.toast;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ToastManager extends Handler {
    // message code
    private static final int MSG_SHOW_TOAST = 4281172;
    private static final int MSG_HIDE_TOAST = 5395284;
    private static final int MSG_TOAST_TIMEOUT = 4477780;

    // single instance
    private static ToastManager instance;

    // toast queue
    private final Queue queue;

    // ctor
    private ToastManager() {
        queue = new LinkedBlockingQueue<ToastItem>();
    }

    // instance method
    protected static synchronized ToastManager getInstance() {
        // Synchronized so that concurrent first calls create only one instance; the Handler is
        // tied to the looper of the thread that makes that first call.
        if (instance == null) {
            instance = new ToastManager();
            return instance;
        } else
            return instance;
    }

    // helper method
    private void scheduleStep(ToastItem item, int messageType, long delay) {
        final Message message = obtainMessage(messageType);
        message.obj = item;
        sendMessageDelayed(message, delay);
    }

    // method that handle toast next to show.
    private void processQueue() {
        // Duration 0 marks a manual toast: it leaves the queue before it is shown, so it does not
        // block later toasts and must be taken down with cancel.
        if (!queue.isEmpty()) {
            ToastItem current = (ToastItem) queue.peek();
            if (current.getDuration() == 0) {
                // remove current toast.
                queue.poll();
            }
            // If the head is already showing, the next check comes after its duration plus 1000
            // ms; for example, a duration of 2000 gives a check at 3000 ms.
            if (!current.isShowing()) {
                // send show toast message
                Message message = obtainMessage(MSG_SHOW_TOAST);
                message.obj = current;
                sendMessage(message);
            } else {
                // check next toast
                scheduleStep(current, MSG_TOAST_TIMEOUT, getDelay(current));
            }
        }
    }

    private long getDelay(ToastItem item) {
        long delay = item.getDuration();
        return delay + 1000;
    }

    private void showToast(ToastItem item) {
        // An item that is already showing is not added a second time.
        if (!item.isShowing()) {
            WindowManager wm = item.getWindowManager();
            View view = item.getView();
            WindowManager.LayoutParams params = item.getLayoutParams();
            if (wm != null) {
                try {
                    wm.addView(view, params);
                } catch (Exception e) {
                    // not shown: it leaves the queue with no hide step, and the next toast is tried
                    queue.remove(item);
                    scheduleStep(item, MSG_TOAST_TIMEOUT, 500);
                    return;
                }
            }
            // The hide runs 500 ms after the duration, so duration 3000 hides at 3500 ms; a manual
            // toast stays on screen and the queue moves on after 500 ms.
            if (item.getDuration() != 0) {
                scheduleStep(item, MSG_HIDE_TOAST, item.getDuration() + 500);
            } else {
                // just process next toast
                scheduleStep(item, MSG_TOAST_TIMEOUT, 500);
            }
        }
    }

    // method to add task
    protected void enqueue(ToastItem item) {
        queue.add(item);
        processQueue();
    }

    // public method to remove task
    public void cancel(ToastItem item) {
        // Only manual toasts (duration 0) can be cancelled; the view is detached only when
        // isShowing reports it on screen, and no dismiss callback is called here.
        if (item.getDuration() != 0) {
            throw new IllegalArgumentException(
                    "cannot manual remove a toast that duration is not manual");
        }
        WindowManager wm = item.getWindowManager();
        View view = item.getView();
        if (wm != null) {
            if (item.isShowing()) {
                wm.removeView(view);
            }
        }
    }

    protected void hideToast(ToastItem item) {
        WindowManager windowManager = item.getWindowManager();
        View view = item.getView();
        if (windowManager != null) {
            // poll drops the current head of the queue, which is this item while toasts are shown
            // in order; the next toast is considered 500 ms later.
            queue.poll();
            windowManager.removeView(view);
            scheduleStep(item, MSG_TOAST_TIMEOUT, 500);
            if (item.getDismissCallback() != null) {
                item.getDismissCallback().onDismissed(item.getView());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // obj is cast without a check, so every message sent to this Handler must carry a
        // ToastItem or null.
        ToastItem item = (ToastItem) msg.obj;
        switch (msg.what) {
            case MSG_SHOW_TOAST:
                showToast(item);
                break;
            case MSG_HIDE_TOAST:
                hideToast(item);
                break;
            case MSG_TOAST_TIMEOUT:
                processQueue();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
