/*
 * A RelativeLayout that watches its whole area for single taps while leaving its children's touch
 * handling unchanged. dispatchTouchEvent feeds each event to a GestureDetector before normal
 * dispatch. On a tap, onSingleTapUp sends a chat-plugin switch notification through the core
 * manager and then calls the optional OnTouchClickListener. The other gesture callbacks do
 * nothing.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionClient;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreManager3;
import com.garvato.core.utils.ChannelCoreProxy;

/**
 * 监听单击事件的RelativeLayout,不影响子控件的事件分发。
 *
 */
public class CustomTouchRelativeLayout extends RelativeLayout implements GestureDetector.OnGestureListener {

    private static final String TAG = CustomTouchRelativeLayout.class.getSimpleName();
    private GestureDetector mGestureDetector;
    private OnTouchClickListener onTouchClick;

    public interface OnTouchClickListener {

        public void onSingleTap();
    }

    public CustomTouchRelativeLayout(Context context) {
        this(context, null);
    }

    public CustomTouchRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTouchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout itself is the gesture listener, so the detector reports back to the methods
        // below.
        mGestureDetector = new GestureDetector(context, this);
    }
	/**
	 * Clients are notified by the method name "onChatPluginSwitch", so this string has to match
	 * the method declared on IChatEmotionClient.
	 */
	private void notifyChatInputSwitch(boolean isOpen){
        CoreManager3.getCore(ChannelCoreProxy.class).notifyClients(IChatEmotionClient.class, "onChatPluginSwitch", isOpen);
    }


    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        LogFacade.debug(TAG, "CustomTouchRelativeLayout --onSingleTapUp " + e+e.getAction());
        // Every tap sends true, and then the optional listener runs.
        notifyChatInputSwitch(true);
        if (onTouchClick != null) {
            onTouchClick.onSingleTap();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so child views get every event exactly as they would
        // without the detector.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }



    public void setOnTouchClick(OnTouchClickListener onTouch) {
        this.onTouchClick = onTouch;

    }
}
