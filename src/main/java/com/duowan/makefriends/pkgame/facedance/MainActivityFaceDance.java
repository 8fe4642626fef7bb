/*
 * Hosts the face-tracking game screen. onCreate loads the native tracking library, makes the
 * window fullscreen and keeps it awake, asks for camera permission and inflates the layout. It
 * then wires the renderer view, the accelerometer and the tracking wrapper that passes camera
 * frames to the renderer. The accelerometer follows onPause and onResume, and onDestroy releases
 * the wrapper and stops the renderer's game.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.facedance.widget.LevelUpView;
import com.duowan.makefriends.room.RoomChatActivity;
import com.sensetime.stmobile.STFaceTrackingNative;

/**
 * 像我-脸部追踪入口Activity
 * <p>
 * 此Activity主要做了如下几件事情：
 * 1. 确认用户允许使用相机权限；
 * 2. 初始化相关控件与监听器；
 * 3. 初始化SDK中的Wrapper类，用于向SDK传递图像并实现画面的显示。
 */
public class MainActivityFaceDance extends Activity {
    public Accelerometer mAcc;
    private CameraRendererFaceDance mRenderer;
    private ViewGroup mRoot;

    private STMobileFaceTrackingWrapper mSTMobileFaceDetectionWrapper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The native library is loaded first, before the wrapper that uses the tracking SDK is
        // created at the end of this method.
        STFaceTrackingNative.loadLibrary();
        //全屏并保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //检测相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, and setup continues without waiting for the answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, R.id.ww_achieve_content);
        }


        setContentView(R.layout.ww_facedance_activity_main_facedance);
        mRoot = (ViewGroup) findViewById(R.id.root);


        //用于显示用户画面的自定义View类
        mRenderer = (CameraRendererFaceDance) findViewById(R.id.renderer_view);
        mRenderer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event the listener receives adds a new overlay and raises level, so
                // the first shows 1 and the next shows 2; returning false leaves the event to the
                // view's own handling.
                LevelUpView view = new LevelUpView(MainActivityFaceDance.this);
                view.showLevel(mRoot, ++level, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return false;
            }
        });

        //开启传感器
        mAcc = new Accelerometer(this.getApplicationContext());
        mAcc.start();

        mSTMobileFaceDetectionWrapper = new STMobileFaceTrackingWrapper(this.getApplicationContext(), mRenderer);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped here and restarted in onResume so the sensor does not run while the screen is
        // hidden.
        mAcc.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAcc.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wrapper is released before the renderer's game is stopped.
        mSTMobileFaceDetectionWrapper.deInit();
        mRenderer.stopGame();
    }


    public static void navigateFrom(RoomChatActivity activity) {
        Intent intent = new Intent(activity, MainActivityFaceDance.class);
        activity.startActivity(intent);
    }


    /**
     * Counter shown by the touch overlays; it starts at 0 and only grows.
     */
    private int level;
}
