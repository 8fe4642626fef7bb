/*
 * Hosts a matching screen: the user picks QQ or WeChat and a level, presses one button to start
 * matching, then sees a loading, failed or successful match. onCreate binds the views, builds the
 * rotation animator and only then creates the presenter, handing it this activity as its
 * IPlayWithMCView. The show/hide and get/set methods below are how the presenter and the activity
 * exchange state. page_status records which show method ran last and decides what the single
 * matching button does when clicked.
 */
package com.yy.mobile.ui.playwithmc.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.duowan.mobile.R;
import com.yy.mobile.memoryrecycle.views.YYButton;
import com.yy.mobile.memoryrecycle.views.YYImageView;
import com.yy.mobile.memoryrecycle.views.YYLinearLayout;
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.playwithmc.presenter.PlayWithMCPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/YY5LiveIndex/TakeMeFlyGlory")
public class PlayWithMCActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, IPlayWithMCView {
    /**
     * QQ and WECHAT are the values held in select_qq_or_wechat_status and returned by
     * getLoginType; any other value leaves both choices unhighlighted in updateQQAndWechatButton.
     */
    public static final int QQ = 1;
    public static final int WECHAT = 2;
    private static final String TAG = "PlayWithMCActivity";
    private YYTextView mQQTextView;
    private YYTextView mWechatTextView;
    private YYTextView mLevelTextView;
    private YYRelativeLayout mCurrentLevelRelativeLayout;
    private YYRelativeLayout mMatchRelativeLayout;
    private YYButton mMatchingButton;
    private YYImageView mBackImageView;
    private YYTextView mLoadingTextView;
    private YYTextView mMatchSuccessOrFailTextView; //匹配成功/匹配失败文字
    private YYTextView mWithOrWithoutMCTextView;    //有/没有主播文字
    private YYImageView mLoadingOrAvatarImageView;  //（大罗盘）加载Loading/(大圆圈)主播头像
    private YYLinearLayout mEditLinearLayout;
    private LevelChoosePopupComponent mLevelChoosePopupComponent;
    private PlayWithMCPresenter mPresenter;

    private ValueAnimator mLoadingRotateAnimator;   //loading动画器

    /**
     * ARGB colours with full alpha, used for button text and the QQ/WeChat highlight.
     */
    private int mColorDark = 0xff666666;
    private int mColorYello = 0xffffdd00;
    private int mColorGray = 0xffbbbbbb;
    private int mColorBlack = 0xff000000;

    /**
     * Starts as WECHAT and changes through onClick or setLoginType.
     */
    private int select_qq_or_wechat_status = WECHAT;  //1QQ/2wechat
    /**
     * One-based rank id: popup position + 1, so position 0 is rank 1; -1 means nothing chosen.
     */
    private int select_rank_id = -1;  //level id
    /**
     * Filled by setLevelChooseData; setRank looks names up here, so an empty list makes every rank
     * invalid.
     */
    private List<String> mRankList = new ArrayList<>();

    /**
     * Starts in PAGE_EDIT. PAGE_LOADING has no case in onClick, so a click while loading does
     * nothing.
     */
    private int page_status = 1;
    private static final int PAGE_EDIT = 1;
    private static final int PAGE_LOADING = 2;
    private static final int PAGE_MATCH_FAIL = 3;
    private static final int PAGE_MATCH_SUCCESS = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView's findViewById lookups.
        setContentView(R.layout.activity_play_with_mc);

        // The presenter is created last, so any view method it calls from init finds the views and
        // the animator ready.
        initView();
        initLoadingAnimator();
        initPresenter();
    }


    private void initView() {
        mQQTextView = (YYTextView) findViewById(R.id.tv_play_with_mc_qq);
        mWechatTextView = (YYTextView) findViewById(R.id.tv_play_with_mc_wechat);
        mLevelTextView = (YYTextView) findViewById(R.id.tv_play_with_mc_level);
        mCurrentLevelRelativeLayout = (YYRelativeLayout) findViewById(R.id.rl_play_with_mc_current_level);
        mMatchRelativeLayout = (YYRelativeLayout) findViewById(R.id.rl_play_with_mc_match);
        mMatchingButton = (YYButton) findViewById(R.id.btn_play_with_mc_matching);
        mBackImageView = (YYImageView) findViewById(R.id.iv_play_with_mc_back);
        mEditLinearLayout = (YYLinearLayout) findViewById(R.id.ll_play_with_mc_choose_level);
        mLoadingOrAvatarImageView = (YYImageView) findViewById(R.id.iv_play_with_mc_loading_or_avatar);
        mWithOrWithoutMCTextView = (YYTextView) findViewById(R.id.tv_play_with_mc_match_without_mc_or_with_mc);
        mMatchSuccessOrFailTextView = (YYTextView) findViewById(R.id.tv_play_with_mc_match_success_or_fail);
        mLoadingTextView = (YYTextView) findViewById(R.id.tv_play_with_mc_loading);
        mQQTextView.setOnClickListener(this);
        mWechatTextView.setOnClickListener(this);
        mCurrentLevelRelativeLayout.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        mBackImageView.setOnTouchListener(this);
        mMatchingButton.setOnClickListener(this);
        mLevelChoosePopupComponent = LevelChoosePopupComponent.newInstance();
        // Popup positions are zero-based. Example: choosing position 2 stores rank id 3, and
        // setRank maps 3 back to index 2.
        mLevelChoosePopupComponent.setOnLevelChooseListener(new LevelChoosePopupComponent.OnLevelChooseListener() {
            @Override
            public void selected(String message, int pos) {
                select_rank_id = pos + 1;
                mLevelTextView.setText(message);
                // Re-checks the form after every level change, as the QQ/WeChat clicks do.
                mPresenter.checkEditComplete();
            }
        });
    }


    private void initLoadingAnimator() {
        // The 0–1 value is never read. Each frame adds 5 degrees to the image's current rotation,
        // so speed follows the frame rate, not the duration. For example, 60 frames per second
        // gives about 300 degrees per second, and the angle keeps growing across starts.
        mLoadingRotateAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mLoadingRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = mLoadingOrAvatarImageView.getRotation();
                mLoadingOrAvatarImageView.setRotation(animatorValue + 5);
            }
        });
        mLoadingRotateAnimator.setDuration(1000);
        // -1 is ValueAnimator.INFINITE, so the spin only stops through cancel.
        mLoadingRotateAnimator.setRepeatCount(-1);
    }

    private void initPresenter() {
        mPresenter = new PlayWithMCPresenter(this);
        mPresenter.init();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_play_with_mc_qq) {
            // Acts only when the choice changes, so tapping the selected option does not restyle
            // or re-check.
            if (select_qq_or_wechat_status != QQ) {
                select_qq_or_wechat_status = QQ;
                updateQQAndWechatButton();
                mPresenter.checkEditComplete();
            }
        } else if (id == R.id.tv_play_with_mc_wechat) {
            if (select_qq_or_wechat_status != WECHAT) {
                select_qq_or_wechat_status = WECHAT;
                updateQQAndWechatButton();
                mPresenter.checkEditComplete();
            }
        } else if (id == R.id.rl_play_with_mc_current_level) {
            mLevelChoosePopupComponent.show(getSupportFragmentManager());
        } else if (id == R.id.btn_play_with_mc_matching) {
            // One button serves several states: start in edit, restart after a failure, go to the
            // live room after a success.
            switch (page_status) {
                case PAGE_EDIT: {
                    mPresenter.startMatch();
                }
                break;
                case PAGE_MATCH_FAIL: {
                    mPresenter.restartMatch();
                }
                break;
                case PAGE_MATCH_SUCCESS: {
                    // Stops the countdown that showMatchSuccessUI started before the manual jump
                    // to the live room.
                    mPresenter.cancelCountDownToLiveRoom();
                    mPresenter.clickToLiveRoom();
                }
                break;
            }
        } else if (id == R.id.iv_play_with_mc_back) {
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.iv_play_with_mc_back) {
            // Swaps the back icon for pressed feedback on down and restores it on up.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mBackImageView.setImageResource(R.drawable.shortvideo_back_normal_pressed);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                mBackImageView.setImageResource(R.drawable.shortvideo_back_normal);
            }
        }
        // Returning false leaves the event unconsumed, so the click still reaches onClick and
        // finishes the activity.
        return false;
    }

    @Override
    protected void onDestroy() {
        mPresenter.finalize();
        // Cancels the endless animator so it stops rotating the image of a destroyed activity.
        if (mLoadingRotateAnimator != null) {
            if (mLoadingRotateAnimator.isRunning()) {
                mLoadingRotateAnimator.cancel();
            }
        }

        super.onDestroy();
    }

    /**
     * 布局
     */
    @Override
    public void setButtonStyle(int size, int color, int resid, boolean clickable) {
        // Despite its name, size is passed to setText(int), so it is a string resource id.
        mMatchingButton.setText(size);
        mMatchingButton.setTextColor(color);
        mMatchingButton.setBackgroundResource(resid);
        mMatchingButton.setClickable(clickable);
    }

    @Override
    public void setButtonStyle(CharSequence string, int color, int resid, boolean clickable) {
        mMatchingButton.setText(string);
        mMatchingButton.setTextColor(color);
        mMatchingButton.setBackgroundResource(resid);
        mMatchingButton.setClickable(clickable);
    }

    @Override
    public void setLevelChooseData(List<String> list) {
        // Keeps the list reference so setRank can map rank ids to names.
        mRankList = list;
        mLevelChoosePopupComponent.setItemList(list);
    }

    @Override
    public void showEditUI() {
        // The button starts greyed and unclickable until a later setButtonStyle call enables it.
        page_status = PAGE_EDIT;
        mEditLinearLayout.setVisibility(View.VISIBLE);
        setButtonStyle(R.string.play_with_mc_start_matching, mColorGray, R.drawable.bg_round_corner_start_btn_unclickable, false);
    }

    @Override
    public void hideEditUI() {
        mEditLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingUI() {
        // The button stays disabled during loading, matching the missing PAGE_LOADING case in
        // onClick.
        page_status = PAGE_LOADING;
        mMatchRelativeLayout.setVisibility(View.VISIBLE);
        mLoadingTextView.setVisibility(View.VISIBLE);
        mLoadingOrAvatarImageView.setImageResource(R.drawable.play_with_mc_match_loading);
        // Spins the loading image until hideLoadingUI cancels the animator.
        mLoadingRotateAnimator.start();
        setButtonStyle(R.string.play_with_mc_start_matching, mColorGray, R.drawable.bg_round_corner_start_btn_unclickable, false);
    }

    @Override
    public void hideLoadingUI() {
        mMatchRelativeLayout.setVisibility(View.GONE);
        mLoadingTextView.setVisibility(View.GONE);
        mLoadingRotateAnimator.cancel();
    }

    @Override
    public void showMatchFailUI() {
        page_status = PAGE_MATCH_FAIL;
        mMatchRelativeLayout.setVisibility(View.VISIBLE);
        mMatchSuccessOrFailTextView.setVisibility(View.VISIBLE);
        mMatchSuccessOrFailTextView.setText(R.string.play_with_mc_match_fail);
        mWithOrWithoutMCTextView.setVisibility(View.VISIBLE);
        mWithOrWithoutMCTextView.setText(R.string.play_with_mc_no_suitable_mc);
        mLoadingOrAvatarImageView.setImageResource(R.drawable.play_with_mc_match_error);
        // The animator is started again here, so the error image spins until hideMatchFailUI
        // cancels it.
        mLoadingRotateAnimator.start();
        setButtonStyle(R.string.play_with_mc_restart_matching, mColorBlack, R.drawable.bg_round_corner_start_btn, true);
    }

    @Override
    public void hideMatchFailUI() {
        mMatchRelativeLayout.setVisibility(View.GONE);
        mMatchSuccessOrFailTextView.setVisibility(View.GONE);
        mWithOrWithoutMCTextView.setVisibility(View.GONE);
        mLoadingRotateAnimator.cancel();
    }

    @Override
    public void showMatchSuccessUI(String name, String avatar) {
        page_status = PAGE_MATCH_SUCCESS;
        mMatchRelativeLayout.setVisibility(View.VISIBLE);
        mMatchSuccessOrFailTextView.setVisibility(View.VISIBLE);
        mWithOrWithoutMCTextView.setVisibility(View.VISIBLE);
        mMatchSuccessOrFailTextView.setText(R.string.play_with_mc_match_success);
        mWithOrWithoutMCTextView.setText(name + getText(R.string.play_with_mc_go_go_go));
        // Earlier spins leave the image at some angle, so it is reset to upright before the avatar
        // is shown.
        mLoadingOrAvatarImageView.setRotation(0);
        // Shows the default portrait while the avatar loads.
        Glide.with(this).load(avatar).apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.default_portrait)).into(mLoadingOrAvatarImageView);
        setButtonStyle(R.string.play_with_mc_into_liveroom, mColorBlack, R.drawable.bg_round_corner_start_btn, true);
        // The countdown starts only after the success UI is in place; a button click cancels it in
        // onClick.
        mPresenter.countDownToLiveRoom();
    }

    @Override
    public void hideMatchSuccessUI() {
        mMatchRelativeLayout.setVisibility(View.GONE);
    }


    /**
     * 数值
     */
    @Override
    public int getLoginType() {
        return select_qq_or_wechat_status;
    }

    @Override
    public int getRank() {
        return select_rank_id;
    }

    @Override
    public void setRank(int pos) {
        // Checks the id against the known list. Example: with three names, id 1 gives index 0,
        // selects it in the popup and shows the first name. Id 0, id 4 or any id with an empty
        // list clears the text and resets to -1.
        select_rank_id = pos;
        int index = select_rank_id - 1;
        if (index >= 0 && index < mRankList.size()) {
            mLevelChoosePopupComponent.setSelectedPostion(index);
            mLevelTextView.setText(mRankList.get(index));
        } else {
            mLevelTextView.setText("");
            select_rank_id = -1;
        }
    }

    @Override
    public void setLoginType(int type) {
        select_qq_or_wechat_status = type;
        // Only restyles; unlike onClick, it does not call checkEditComplete.
        updateQQAndWechatButton();
    }

    private void updateQQAndWechatButton() {
        // Highlights the chosen option in yellow with pressed icon and checked background; the
        // other option gets the dark, normal style.
        if (select_qq_or_wechat_status == WECHAT) {
            mWechatTextView.setTextColor(mColorYello);
            mWechatTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_play_with_mc_wechat_press), null, null, null);
            mWechatTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select_qq_or_wechat_btn_check));
            mQQTextView.setTextColor(mColorDark);
            mQQTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_play_with_mc_qq_nor), null, null, null);
            mQQTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select_qq_or_wechat_btn_normal));
        } else if (select_qq_or_wechat_status == QQ) {
            mWechatTextView.setTextColor(mColorDark);
            mWechatTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_play_with_mc_wechat_nor), null, null, null);
            mWechatTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select_qq_or_wechat_btn_normal));
            mQQTextView.setTextColor(mColorYello);
            mQQTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_play_with_mc_qq_press), null, null, null);
            mQQTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select_qq_or_wechat_btn_check));
        } else {
            mWechatTextView.setTextColor(mColorDark);
            mWechatTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_play_with_mc_wechat_nor), null, null, null);
            mWechatTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select_qq_or_wechat_btn_normal));
            mQQTextView.setTextColor(mColorDark);
            mQQTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_play_with_mc_qq_nor), null, null, null);
            mQQTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_select_qq_or_wechat_btn_normal));
        }
    }

}
