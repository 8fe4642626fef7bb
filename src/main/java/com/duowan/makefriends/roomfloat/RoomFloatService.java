/*
 * A bound service that owns a floating overlay window holding a CurrentChannelView. The view is
 * added to WindowManager in onCreate and removed in onDestroy. RoomFloatLogic controls visibility,
 * position, content and the ripple through RoomFloatServiceBinder. A GestureDetector handles
 * touches: onDown records where the finger is inside the view and on screen, onScroll moves the
 * window so that point stays under the finger, and a confirmed single tap opens RoomChatActivity
 * when a small room is current. If adding the window fails, onBind returns null.
 */
package com.duowan.makefriends.roomfloat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.CurrentChannelInfo;
import com.duowan.makefriends.main.widget.CurrentChannelView;
import com.duowan.makefriends.room.RoomChatActivity;

import nativemap.java.Types;

public class RoomFloatService extends Service {

    private static final String TAG = "RoomFloatService";

    //WindowManager参数
    WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    /**
     * Initialised when the service object is constructed, using the application context.
     */
    WindowManager wManager = (WindowManager) MakeFriendsApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);

    private CurrentChannelView mRootView;
    /**
     * Null when addView failed; onDestroy uses it to tell whether the view was attached.
     */
    private RoomFloatServiceBinder mBinder;
    /**
     * Raw screen coordinates of the finger; xInView and yInView hold its offset inside the view,
     * taken at touch-down.
     */
    private float xInScreen;
    private float yInScreen;
    private float xInView;
    private float yInView;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        mRootView = new CurrentChannelView(this);
        final GestureDetector floatingGesture = new GestureDetector(MakeFriendsApplication.getApplication(), new FloatingGesture());
        // With long-press disabled, holding a finger still and then dragging still produces scroll
        // events.
        floatingGesture.setIsLongpressEnabled(false);
        mRootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                floatingGesture.onTouchEvent(event);
                // Consuming every event lets the detector see the whole gesture, including the
                // ACTION_DOWN that scroll and tap detection depend on.
                return true;
            }
        });

        if (Build.VERSION.SDK_INT>18&&Build.VERSION.SDK_INT<=24){
            // Android 4.4 - Android 7.0
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.format = 1;
        // With LEFT|TOP gravity, x and y are offsets from the screen's top-left, the same frame as
        // the raw touch coordinates.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so keys go to the app underneath. Not touch-modal, so touches outside the
        // widget pass through.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        mBinder = new RoomFloatServiceBinder();
        try {
            wManager.addView(mRootView, wmParams);
        } catch (Exception e) {
            // A null binder makes onBind return null and tells onDestroy there is no view to
            // remove.
            mBinder = null;
            ToastUtil.show("缺少悬浮窗权限");
        }


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.i(TAG, "onStartCommand");
        // The service is not restarted after being killed; it lives through the binding.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mBinder != null) {
            wManager.removeView(mRootView);
        }
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private void updatePosition() {
        // Subtracting the in-view offset keeps the grab point under the finger. Example: down at
        // raw (500, 800), inside the view at (40, 20); dragging to raw (600, 900) puts the window
        // at (560, 880).
        wmParams.x = (int) (xInScreen - xInView);
        wmParams.y = (int) (yInScreen - yInView);
        wManager.updateViewLayout(mRootView, wmParams);  //刷新显示
        Log.d(TAG, "wmParams.x" + wmParams.x + " wmParams.y" + wmParams.y);
    }

    public class RoomFloatServiceBinder extends Binder {

        public void setVisible(boolean visible) {
            // INVISIBLE rather than GONE keeps the view's size in the still-attached window.
            mRootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        public boolean isVisible() {
            return mRootView.getVisibility() == View.VISIBLE;
        }

        /**
         * Absolute pixel position of the window's top-left corner.
         */
        public void setPosition(int x, int y) {
            wmParams.x = x;
            wmParams.y = y;
            wManager.updateViewLayout(mRootView, wmParams);
        }

        public void setCurrentChannelInfo(CurrentChannelInfo channelInfo) {
            //设置房间信息
            mRootView.setCurrentChannelInfo(channelInfo);
        }

        public void setCurrentChannelOnlineCount(int count) {
            mRootView.setCurrentChannelOnlineCount(count);
        }

        public void startRipple() {
            mRootView.startRipple();
        }

        public void stopRipple() {
            mRootView.stopRipple();
        }
    }

    private class FloatingGesture extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(TAG, "onDown");
            xInView = e.getX();
            yInView = e.getY();
            xInScreen = e.getRawX();
            yInScreen = e.getRawY();
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 can be null, so it is logged only when present.
            if (e1 != null) {
                Log.d(TAG, "onScroll x=" + e1.getX() + "y=" + e1.getY() + "rawx=" + e1.getRawX() + "rawy=" + e1.getRawY());
            }
            Log.d(TAG, "onScroll2 x=" + e2.getX() + "y=" + e2.getY() + "rawx=" + e2.getRawX() + "rawy=" + e2.getRawY());
            xInScreen = e2.getRawX();
            yInScreen = e2.getRawY();
            updatePosition();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.d(TAG, "onSingleTapConfirmed");
            // While the message box is showing, a tap does not navigate.
            if (mRootView.isShowMsgBox()) {
                return super.onSingleTapConfirmed(e);
            }

            MainModel model = MakeFriendsApplication.instance().getModel(MainModel.class);
            if (model != null) {
                if (MakeFriendsApplication.instance().getCurrentActivity() != null) {
                    CurrentChannelInfo channelInfo = MakeFriendsApplication.instance().getModel(MainModel.class).getCurrentRoom();
                    // Uses the same small-room test as RoomFloatLogic's room branch. The
                    // statistics event is reported just before navigating.
                    if (channelInfo != null && channelInfo.sid != 0 && channelInfo.type == Types.EJoinRoomType.EJoinRoomSmallRoom) {
                        StatisticsLogic.getInstance().reportEvent("v2_BackRoom_Room");
                        RoomChatActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity());
                    }

                }
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d(TAG, "onDoubleTap");
            return super.onDoubleTap(e);
        }
    }


}
