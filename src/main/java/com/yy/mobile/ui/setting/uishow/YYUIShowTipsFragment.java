/*
 * Demonstrates tip popups placed below, above, left and right of six buttons, including two using
 * the six-argument popup constructor with an extra true. Every show method follows the same order:
 * skip unless checkActivityValid() passes, dismiss any popup still showing, cancel a pending
 * auto-hide, build a new TipsPopupWindow with the message, place it against the tapped button,
 * then post hideTipsPopWindowRunnable after time milliseconds. The field tipsPopupWindow is the
 * one popup this fragment tracks, and the runnable and onDestroyView both clear it.
 */
package com.yy.mobile.ui.setting.uishow;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.tips.TipsPopupWindow;

public class YYUIShowTipsFragment extends BaseFragment{

    public static YYUIShowTipsFragment newInstance() {
        YYUIShowTipsFragment fragment = new YYUIShowTipsFragment();
        return fragment;
    }

    /**
     * The popup currently tracked; each show method replaces it and hideTipsPopWindow sets it back
     * to null.
     */
    private TipsPopupWindow tipsPopupWindow;

    /**
     * Delay in milliseconds before the auto-hide runnable runs, passed to postDelayed; 3000 keeps
     * each tip up for three seconds unless another tip replaces it sooner.
     */
    private long time = 3000;

    private Button down;
    private Button up;
    private Button left;
    private Button right;

    private Button big_left;
    private Button big_right;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yyuishowtips_fragment, null);

        down = (Button) view.findViewById(R.id.yyui_showtip_down);
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button passes its own arrow value to the popup constructor: 2 for the tip
                // shown below, 0 above, 1 to the left and 3 to the right.
                showTipsWindowDOWN("你好，我在测试", 2, down);
            }
        });
        up = (Button) view.findViewById(R.id.yyui_showtip_up);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsWindowUP("你好，我在测试", 0, up);
            }
        });
        left = (Button) view.findViewById(R.id.yyui_showtip_left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsWindowLEFT("你好，我在测试", 1, left);
            }
        });
        right = (Button) view.findViewById(R.id.yyui_showtip_right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsWindowRIGHT("你好，我在测试", 3, right);
            }
        });


        big_left = (Button) view.findViewById(R.id.yyui_big_showtip_left);
        big_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsWindowBigLEFT("我在测试", 1, big_left);
            }
        });
        big_right = (Button) view.findViewById(R.id.yyui_big_showtip_right);
        big_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsWindowBigRIGHT("我在测试", 3, big_right);
            }
        });

        return view;
    }




    /**
     * show tips
     */
    private void showTipsWindowDOWN(String msg , int arrow, View view) {
        if (checkActivityValid()) {
            // Dismissing the old popup first keeps only one tip on screen when buttons are tapped
            // in quick succession.
            if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
                tipsPopupWindow = null;
            }
            // Cancels the hide posted for the previous tip; without this, the old runnable would
            // fire early and dismiss the new popup before its full delay.
            getHandler().removeCallbacks(hideTipsPopWindowRunnable);

            tipsPopupWindow = new TipsPopupWindow(getActivity(), false, false, false, arrow);
            tipsPopupWindow.setContent(msg);

            // Drops the popup below the anchor, shifted 14 pixels to the left.
            tipsPopupWindow.showAsDropDown(view, -14, 0);

            getHandler().postDelayed(hideTipsPopWindowRunnable, time);
        }
    }

    private void showTipsWindowUP(String msg , int arrow, View view) {
        if (checkActivityValid()) {
            if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
                tipsPopupWindow = null;
            }
            getHandler().removeCallbacks(hideTipsPopWindowRunnable);

            tipsPopupWindow = new TipsPopupWindow(getActivity(), false, false, false, arrow);
            tipsPopupWindow.setContent(msg);


            // Absolute screen coordinates of the button, needed because showAtLocation with
            // NO_GRAVITY places the popup by screen position.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Puts the popup's bottom edge on the button's top edge: a button at (100, 500) with a
            // popup height of 60 gives (86, 440).
            tipsPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - 14,
                    location[1] - tipsPopupWindow.getPopupHeight());

            getHandler().postDelayed(hideTipsPopWindowRunnable, time);
        }
    }

    private void showTipsWindowLEFT(String msg , int arrow, View view) {
        if (checkActivityValid()) {
            if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
                tipsPopupWindow = null;
            }
            getHandler().removeCallbacks(hideTipsPopWindowRunnable);

            tipsPopupWindow = new TipsPopupWindow(getActivity(), false, false, false, arrow);
            tipsPopupWindow.setContent(msg);

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The popup's right edge meets the button's left edge, and the popup is centred
            // vertically: top 500, popup height 60, button height 40 gives y = 500 - (60 - 40) / 2
            // = 490, so popup 490–550 surrounds button 500–540.
            tipsPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - tipsPopupWindow.getPopupWidth(),
                    location[1] - (tipsPopupWindow.getPopupHeight() - view.getMeasuredHeight())/2);

            getHandler().postDelayed(hideTipsPopWindowRunnable, time);
        }
    }

    private void showTipsWindowRIGHT(String msg , int arrow, View view) {
        if (checkActivityValid()) {
            if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
                tipsPopupWindow = null;
            }
            getHandler().removeCallbacks(hideTipsPopWindowRunnable);

            tipsPopupWindow = new TipsPopupWindow(getActivity(), false, false, false, arrow);
            tipsPopupWindow.setContent(msg);

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The popup starts at the button's right edge, with the same vertical centring as the
            // left placement.
            tipsPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] + view.getMeasuredWidth(),
                    location[1] - (tipsPopupWindow.getPopupHeight() - view.getMeasuredHeight())/2);

            getHandler().postDelayed(hideTipsPopWindowRunnable, time);
        }
    }

    private void showTipsWindowBigLEFT(String msg, int arrow, View view) {
        if (checkActivityValid()) {
            if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
                tipsPopupWindow = null;
            }
            getHandler().removeCallbacks(hideTipsPopWindowRunnable);

            // Same flow as showTipsWindowLEFT, but built through the six-argument constructor with
            // a trailing true.
            tipsPopupWindow = new TipsPopupWindow(getActivity(), false, false, false, arrow, true);
            tipsPopupWindow.setContent(msg);

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            tipsPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - tipsPopupWindow.getPopupWidth(),
                    location[1] - (tipsPopupWindow.getPopupHeight() - view.getMeasuredHeight())/2);

            getHandler().postDelayed(hideTipsPopWindowRunnable, time);
        }
    }

    private void showTipsWindowBigRIGHT(String msg , int arrow, View view) {
        if (checkActivityValid()) {
            if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
                tipsPopupWindow = null;
            }
            getHandler().removeCallbacks(hideTipsPopWindowRunnable);

            // Mirror of showTipsWindowBigLEFT, placed on the right side like showTipsWindowRIGHT.
            tipsPopupWindow = new TipsPopupWindow(getActivity(), false, false, false, arrow, true);
            tipsPopupWindow.setContent(msg);

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            tipsPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] + view.getMeasuredWidth(),
                    location[1] - (tipsPopupWindow.getPopupHeight() - view.getMeasuredHeight())/2);

            getHandler().postDelayed(hideTipsPopWindowRunnable, time);
        }
    }

    /**
     * Kept in one field so removeCallbacks can cancel exactly the instance that was posted.
     */
    private Runnable hideTipsPopWindowRunnable = new Runnable() {
        @Override
        public void run() {
            hideTipsPopWindow();
        }
    };

    /**
     * Clears the field even when the popup is no longer showing, so the next show starts from
     * null.
     */
    private void hideTipsPopWindow() {
        if (tipsPopupWindow != null) {
            if (tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
            }
            tipsPopupWindow = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending hide before the view goes away, then dismisses any tip still up so
        // it does not outlive this fragment's view.
        getHandler().removeCallbacks(hideTipsPopWindowRunnable);
        hideTipsPopWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
