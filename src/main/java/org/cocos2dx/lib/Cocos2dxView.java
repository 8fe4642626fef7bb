/*
 * A FrameLayout that hosts a Cocos2d-x game surface and hands engine events to a
 * Cocos2dxStateCallback set by the host. Every constructor stores the new instance in a static
 * slot, so getView returns the most recently built view until setForceClean clears it. init loads
 * the native libraries and then asks onCreateView for the GL surface, which getGLSurfaceView
 * returns; subclasses can override both hooks. The static getters return fixed values: STATE_INIT
 * for the state, null for the activity, and false for forced clean.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.makefriends.pkgame.gameweb.LoadCallback;

public class Cocos2dxView extends FrameLayout implements ICocos2dxSurfaceView {
    /**
     * Last view constructed, shared statically; it keeps that view and its Context reachable until
     * setForceClean clears it or a new construction replaces it.
     */
    private static Cocos2dxView view;

    private Cocos2dxStateCallback mStateCallback;

    /** The engine's GL surface, made by onCreateView in init; null before. */
    private Cocos2dxGLSurfaceView mGLSurfaceView;

    public static final int STATE_CLEAN_OVER = 5;

    public static final int STATE_INIT = 0;

    public static final int STATE_INIT_OVER = 1;

    public static final int STATE_DO_CLEAN = 2;

    public Cocos2dxView(@NonNull Context context) {
        super(context);

        view = this;
    }

    public Cocos2dxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        view = this;
    }

    public Cocos2dxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        view = this;
    }

    public static Cocos2dxView getView() {
        return view;
    }

    public static int getState() {
        return STATE_INIT;
    }

    public static Activity getActivity() {
        return null;
    }

    public Cocos2dxStateCallback getCocos2dxStateCallback() {
        return mStateCallback;
    }

    public void runOnGLThread(Runnable task) {

    }

    /**
     * Drops only the static reference; the view and its callback stay as they are.
     */
    public static void setForceClean() {
        view = null;
    }

    public void setCocos2dxStateCallback(Cocos2dxStateCallback callback) {
        mStateCallback = callback;
    }

    /**
     * onLoadNativeLibraries runs before onCreateView, so a subclass that creates its surface can
     * rely on libraries loaded by its own override.
     */
    public void init(String userID, String mj_id, String accessToken) {
        onLoadNativeLibraries();
        mGLSurfaceView = onCreateView();
    }

    /** Loads the engine's native libraries; this build carries none (no native engine runs). */
    protected void onLoadNativeLibraries() {
    }

    @Override
    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    /** Hides the system navigation bar while the game runs. */
    @Override
    public void hideVirtualButton() {
        // IMMERSIVE_STICKY lets a swipe show the bar for a moment; it then hides again by itself
        // and the hide flag stays set.
        setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** A message from the engine, shown in a plain dialog with an OK button. */
    public void showDialog(String pTitle, String pMessage) {
        // The null listener means OK only closes the dialog; getContext must be an Activity
        // context for the dialog window to appear.
        new android.app.AlertDialog.Builder(getContext())
                .setTitle(pTitle)
                .setMessage(pMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void doClearNativeEngine() {

    }

    public static boolean bForceClean() {
        return false;
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return null;
    }

    public void addToParent(ViewGroup parent, ViewGroup.LayoutParams params, int index) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onCreate() {

    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onFinish() {

    }

    public void setVisible(boolean visible) {

    }

    public void onGameVisible() {

    }

    public void onPkLoading() {

    }

    public void setLoadCallback(LoadCallback callback) {

    }
}
