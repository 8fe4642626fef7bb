/*
 * Base for swipeable notice views. The constructor builds the view through the subclass's
 * createView. setData stores the item and binds it only once a view exists. The touch listener
 * turns an upward swipe into callback.requestDismiss, and the owner supplies the callback; with
 * none set, a swipe only resets the recorded positions.
 */
package com.duowan.makefriends.home.toast.friendtoast;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseToastHolder<T> implements View.OnTouchListener, IToast<T> {
    protected Context context;
    protected View rootView;
    protected ToastCallback callback;
    protected T data;

    protected float startY;         //开始滑动的位置
    protected float endY;           //结束滑动后的位置
    protected float threshold;


    public BaseToastHolder(Context context) {
        this.context = context;
        if (context != null) {
            // Runs the subclass override before the subclass constructor body and its field
            // initializers execute.
            rootView = createView(context);
        }
    }

    @Override
    public void show() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                endY = event.getY();
                //如果移动超过阈值，隐藏提示
                if (startY - endY > threshold) {
                    if (callback != null) {
                        callback.requestDismiss();
                    }

                    startY = 0;
                    endY = 0;
                    return true;
                }

                break;

        }
        return false;
    }

    public interface ToastCallback {
        void requestDismiss();
    }

    //以下方法由子类继承
    abstract View createView(Context context);

    abstract void bindData(T data);


    @Override
    public void setData(T data) {
        this.data = data;
        if (rootView != null) {
            bindData(data);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }
}
