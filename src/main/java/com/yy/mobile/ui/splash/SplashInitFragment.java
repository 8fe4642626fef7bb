/*
 * Shows a start-up progress bar that counts from 0 to 100 on the main thread and reports
 * completion to a LoadingListener. onResume starts a self-reposting task that advances one step
 * every 50 ms after an initial 300 ms delay. At 99 the task asks the listener whether it may
 * finish, and stops posting if not. Reaching 100, through the task or through
 * endLoadingImmediately, calls theEnd on the listener.
 */
package com.yy.mobile.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.util.log.Logger;

/**
 * 启动时的加载进度页面，进度到99时等待回调允许结束后再走完。
 */
public class SplashInitFragment extends Fragment {
    private static final String TAG = "SplashInitFragment";
    private static final int MAX_PROCESS = 100;

    protected ProgressBar pbLoading;
    protected TextView tvLoading;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected int currentProgress = 0;//当前进度
    protected LoadingListener loadingListener;//回调
    protected Runnable loadingTask;//任务

    /**
     * theEnd is called whenever progress is set to 100; can2End is asked only when the task
     * reaches 99.
     */
    interface LoadingListener {
        void theEnd();
        boolean can2End();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_app_loading, null);
        pbLoading = view.findViewById(R.id.progress_app_loading);
        tvLoading = view.findViewById(R.id.tv_app_loading);
        pbLoading.setMax(MAX_PROCESS);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts only while progress is still 0, so later resumes do not restart it.
        if (currentProgress == 0) {
            startLoading();
        }
    }

    /**
     * 开始加载进度
     */
    private void startLoading() {
        Logger.info(TAG, "start loading");
        updateProgress(0);

        loadingTask = new Runnable() {
            @Override
            public void run() {
                handleProgress(this);
            }
        };
        handler.postDelayed(loadingTask, 300);
    }

    /**
     * 可以立即结束当前的loading。
     * 需要判断当前是否被Detach
     * @return
     *          true: 不需要继续后面业务
     *          false: 后面业务继续
     * @see Fragment#isHidden()
     */
    public boolean endLoadingImmediately() {
        // A fragment that is not added or is hidden is left alone and true is returned; otherwise
        // the task is cancelled and progress jumps to 100, which calls theEnd.
        boolean isFragmentHide = !isAdded() || isHidden();
        Logger.info(TAG, "end loading, is hidden: %b", isFragmentHide);

        if (!isFragmentHide) {//判断是否被Detach
            handler.removeCallbacks(loadingTask);//把当前进度置为100%
            updateProgress(100);
        }
        return isFragmentHide;
    }

    /**
     * 进度更新
     * @param process 完成度
     */
    private void updateProgress(int process) {
        currentProgress = process;
        // Views are updated only while the fragment is added, but currentProgress and the listener
        // call at 100 happen either way.
        if (isAdded()) {
            if (pbLoading != null) {
                pbLoading.setProgress(process);
            }
            if (tvLoading != null) {
                tvLoading.setText(getString(R.string.splash_init_loading_format, process));
            }
        }
        if (process == MAX_PROCESS) {
            Logger.info(TAG, "end loading with max process");
            if (loadingListener != null) {
                loadingListener.theEnd();
            }
        }
    }


    /**
     * 进度处理
     * @param task 循环执行的任务
     *
     */
    private void handleProgress(Runnable task) {
        // Each run shows the current value before advancing it: the run at 300 ms shows 0, and 99
        // is shown and checked at 300 + 99 × 50 = 5250 ms.
        updateProgress(currentProgress);
        long delayMillis = 50;
        switch (currentProgress) {
            case 99:
                // If the listener is missing or refuses, no further run is posted and the bar
                // stays at 99 until endLoadingImmediately is called.
                if (loadingListener != null && loadingListener.can2End()) {
                    Logger.info(TAG, "can to end");
                    currentProgress += 1;
                    handler.postDelayed(task, delayMillis);
                } else {
                    Logger.info(TAG, "waiting");
                }
                break;
            case MAX_PROCESS:
                break;
            default:
                currentProgress += 1;
                handler.postDelayed(task, delayMillis);
                break;
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending run so no progress step runs after the fragment is destroyed.
        handler.removeCallbacks(loadingTask);
    }

    public static SplashInitFragment newInstance() {
        return new SplashInitFragment();
    }
}
