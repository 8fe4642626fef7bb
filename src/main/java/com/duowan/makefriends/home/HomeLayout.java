/*
 * Hosts the home screen. After inflation it adds a HomeFragment into the fl_main container when
 * the context is a FragmentActivity, and it can also reroute touch events. With redispatching on,
 * the down event of each gesture asks the fragment whether it needs the touch. If it does, the
 * gesture's move events go only to the main page, while down and all other events go to both the
 * main page and the normal child dispatch. With redispatching off, the layout dispatches like a
 * plain FrameLayout.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;

public class HomeLayout extends FrameLayout  {


    /**
     * Stays null when the layout is inflated with a context that is not a FragmentActivity; the
     * down-event check below guards against that.
     */
    HomeFragment homeFragment;
    View mainPage;

    private boolean touchDownInFriendListView = false;
    private boolean redispatchTouchEvent = false;

    public HomeLayout(@NonNull Context context) {
        super(context);
    }

    public HomeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainPage = findViewById(R.id.fl_main);

        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            homeFragment = new HomeFragment();
            // commitAllowingStateLoss lets the add go ahead even after the activity has saved its
            // state, where commit would throw.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main, homeFragment).commitAllowingStateLoss();
        }
    }

    public void setRedispatchTouchEvent(boolean redispatchTouchEvent) {
        this.redispatchTouchEvent = redispatchTouchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(!redispatchTouchEvent) {
            return super.dispatchTouchEvent(ev);
        }

        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // This flag was set on the current gesture's down event, so a whole drag is routed
                // by where it began.
                if(touchDownInFriendListView) {
                    result = mainPage.dispatchTouchEvent(ev);
                }
                else {
                    result = super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Decided once per gesture and reused by every move event until the next down.
                touchDownInFriendListView = homeFragment != null && homeFragment.needHandleTouchEvent(ev);
                mainPage.dispatchTouchEvent(ev);
                result = super.dispatchTouchEvent(ev);
                break;
            default:
                // Up, cancel and other actions reach both the main page and the regular children,
                // so each of them sees the gesture end.
                mainPage.dispatchTouchEvent(ev);
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }
}
