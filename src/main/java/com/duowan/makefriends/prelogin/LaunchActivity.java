/*
 * Launch page before login, with an image pager, a row of position dots, and buttons that lead to
 * login or registration. Each id in gPics becomes a full-page ImageView handed to the shared
 * ViewPagerAdapter. The dots come from the existing children of the layout ll. Page selection and
 * dot taps both go through setCurDot, which keeps mCurrentIndex as the one highlighted dot. Login
 * replaces this screen with LoginActivity, registration opens CellPhoneRegActivity only when a
 * network is available, and back must be pressed twice to quit the process.
 */
package com.duowan.makefriends.prelogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.prelogin.preloginprocessmodel.MemOpt;
import com.duowan.makefriends.prelogin.preloginprocessmodel.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends MakeFriendsActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    // 底部小点图片
    private ImageView[] mDots;

    // 记录当前选中位置
    private int mCurrentIndex;

    private boolean mIsDelayExit = false; //ture之间退出

    /**
     * Drawable ids for the pager pages. Its length also sets how many dots are wired up and the
     * valid range for setCurView and setCurDot.
     */
    private static final int[] gPics = {
    };

    /**
     * Page views built in onCreate, one per gPics entry and in the same order.
     */
    private List<View> mViews;

    private ViewPagerAdapter mVpAdapter;

    private ViewPager mVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.prelogin_launchpage);
        mViews = new ArrayList<View>();
        for (int i = 0; i < gPics.length; i++) {
            ImageView iv = new ImageView(this);
            // Each image is decoded through MemOpt and set as a background drawable, so it
            // stretches to fill the page.
            Bitmap bm = MemOpt.readBitMap(LaunchActivity.this, gPics[i]);
            BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
            iv.setBackgroundDrawable(bd);
            mViews.add(iv);
        }

        mVp = (ViewPager) findViewById(R.id.viewpager);
        // 设置ViewPager之间的间距
        mVp.setPageMargin(0);
        // 初始化Adapter
        mVpAdapter = new ViewPagerAdapter(mViews);
        mVp.setAdapter(mVpAdapter);
        // 绑定回调
        mVp.setOnPageChangeListener(this);

        // 初始化底部小点
        initDots();

        Button loginBtn = (Button) findViewById(R.id.btn_login);
        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_Login_Login");
                Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing after starting login means that pressing back in LoginActivity does
                // not return here.
                finish();
            }
        });

        Button registerBtn = (Button) findViewById(R.id.btn_register);
        registerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_Register_Login");
                StatisticsLogic.getInstance().reportEvent("v2.2_Register_Login");
                // Without a network the user only sees a toast and stays on this page.
                if (getModel(CommonModel.class).hasNetwork()) {
                    Intent intent = new Intent(LaunchActivity.this, CellPhoneRegActivity.class);
                    // Passes a registration page address and a localized title as extras to the
                    // registration screen.
                    intent.putExtra("url", "https://register.example/reg/wap/reg4Wap.do?appid=APP_ID&mode=wap&action=5");
                    intent.putExtra("title", getResources().getString(R.string.prelogin_userregister));
                    startActivity(intent);
                } else {
                    Toast.makeText(LaunchActivity.this, R.string.prelogin_noNetworkTip, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back-to-exit: auto-repeats of a held key are ignored. The first press shows a
        // hint and arms mIsDelayExit, which a Timer thread clears after 1500 ms. A second press
        // within that window exits the process.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mIsDelayExit == false) {
                mIsDelayExit = true;
                Toast.makeText(this, R.string.main_back_bnt_toast_tip, Toast.LENGTH_SHORT).show();
                Timer mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mIsDelayExit = false;
                    }
                }, 1500);

            } else {
                getModel(CommonModel.class).exitProcess(this);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        // Precondition: ll must have at least gPics.length children and each must be an ImageView,
        // otherwise the cast or the calls below fail.
        mDots = new ImageView[gPics.length];

        // 循环取得小点图片
        for (int i = 0; i < gPics.length; i++) {
            mDots[i] = (ImageView) ll.getChildAt(i);
            mDots[i].setEnabled(true);// 都设为灰色
            mDots[i].setOnClickListener(this);
            mDots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        mCurrentIndex = 0;
        if(gPics.length > 0) {
            // Dot 0 starts as the current one, and disabled marks the highlighted dot. The length
            // check avoids indexing an empty array.
            mDots[mCurrentIndex].setEnabled(false);
        }
    }

    private void setCurView(int position)
    {
        // Out-of-range positions are ignored instead of being passed to the pager.
        if (position < 0 || position >= gPics.length) {
            return;
        }

        mVp.setCurrentItem(position);
    }

    /**
     * 绘制小点
     */
    private void setCurDot(int positon) {
        // Example: with mCurrentIndex 0 and positon 2, dot 2 is disabled, dot 0 is re-enabled and
        // mCurrentIndex becomes 2. A repeated call with 2 returns here, so the double update from
        // onClick and onPageSelected has no extra effect.
        if (positon < 0 || positon > gPics.length - 1 || mCurrentIndex == positon) {
            return;
        }

        mDots[positon].setEnabled(false);
        mDots[mCurrentIndex].setEnabled(true);

        mCurrentIndex = positon;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /*
     * 当前页面改变事件
     */
    @Override
    public void onPageSelected(int arg0) {
        // 一当页面改变，小点跟着变
        setCurDot(arg0);
    }

    @Override
    public void onClick(View v) {

        // Only the dots use this activity as their click listener, and initDots tags each with its
        // Integer index, so the cast holds. The buttons use their own listeners.
        int position = (Integer) v.getTag();
        setCurView(position);
        setCurDot(position);


    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Clears the page list and each dot slot. mDots must still be non-null here, which
        // initDots in onCreate ensures.
        mViews = null;
        for (int i = 0; i < gPics.length; i++) {
            mDots[i] = null;
        }
        mDots = null;
    }
}
