/*
 * Shows a three-tab header for a moment's detail page. Share is position 0, comment is 1 and like
 * is 2, and each tab is labelled with a count and marked by a bold, darker label and an underline
 * view. newInstance stores the counts in static fields that initView reads when the view is
 * inflated, so the most recent newInstance call decides the first labels for any instance. The
 * comment tab starts selected. Clicks and IMomentClient tab-position events both go through
 * setTabPosition, which restyles the tabs and tells the registered listener, and setTabData later
 * rewrites the counts and resizes the visible underline.
 */
package com.yy.mobile.ui.moment.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.garvato.core.CoreEvent;
import com.garvato.core.moment.IMomentClient;

public class MomentDetailTabFragment extends BaseFragment implements View.OnClickListener{

    TextView mTvSendOtherMomentTab;//发布别人的动态的tab

    TextView mTvCommentMsgTab;//评论的tab

    TextView mTvLikeTab;//赞过的tab

    //tab线条
    View mSendOtherMomentTabBottomView;

    View mCommentMsgTabBottomView;

    View mLikeTabBottomView;

    /**
     * Static, so shared by every instance of this fragment; a negative value shows the share label
     * with no number.
     */
    static int mShareNum = 0;

    /**
     * Static like mShareNum; a negative value shows the comment label alone.
     */
    static int mCommentNum = 0;

    /**
     * Static like mShareNum; a negative value shows the like label alone.
     */
    static int mLoveNum = 0;

    /**
     * Inflated root; all tab views are looked up from it in initView, so setTabPosition and
     * setTabData need onCreateView to have run first.
     */
    View mRootView;

    /**
     * Optional; while it is null, tab changes still restyle the tabs but notify no one.
     */
    MomentDetailTabPositionChangeListener mMomentDetailTabPositionChangeListener;

    /**
     * The counts go into the static fields rather than into arguments, so they are read only when
     * this instance's view is inflated.
     */
    public static MomentDetailTabFragment newInstance(int shareNum, int commentNum, int loveNum) {

        mShareNum = shareNum;
        mCommentNum = commentNum;
        mLoveNum = loveNum;
        MomentDetailTabFragment fragment = new MomentDetailTabFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        mRootView = inflater.inflate(R.layout.layout_moment_detail_tab, container, false);
        initView();

        return mRootView;
    }

    /**
     * 初始化tab部分
     */
    public void initView() {
        mRootView.findViewById(R.id.ll_send_other_moment).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_comment_msg).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_like).setOnClickListener(this);

        mTvSendOtherMomentTab = (TextView) mRootView.findViewById(R.id.tv_send_other_moment);
        mTvCommentMsgTab = (TextView) mRootView.findViewById(R.id.tv_comment_msg);
        mTvLikeTab = (TextView) mRootView.findViewById(R.id.tv_like);

        mSendOtherMomentTabBottomView = mRootView.findViewById(R.id.view_send_other_moment);
        mCommentMsgTabBottomView = mRootView.findViewById(R.id.view_comment_msg);
        mLikeTabBottomView = mRootView.findViewById(R.id.view_like);

        // Showing the comment underline here makes the comment tab the selected one at start, so a
        // later setTabPosition(1) changes nothing because its guard sees this underline already
        // visible.
        mCommentMsgTabBottomView.setVisibility(View.VISIBLE);


        // A count of zero or more is appended after a space, e.g. mLoveNum 5 gives the like label
        // followed by " 5"; a negative count such as -1 leaves the bare label.
        mTvLikeTab.setText(mLoveNum>=0? (getString(R.string.moment_detail_tab_like) + " " + mLoveNum) : getString(R
                .string.moment_detail_tab_like));

        mTvCommentMsgTab.setText(mCommentNum>=0? (getString(R.string.moment_detail_tab_comment) + " " +mCommentNum):
                getString(R.string.moment_detail_tab_comment));

        mTvSendOtherMomentTab.setText(mShareNum>=0? (getString(R.string.moment_detail_tab_share) + " " + mShareNum):
                getString(R.string.moment_detail_tab_share));

        mTvCommentMsgTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_87));

        mTvCommentMsgTab.getPaint().setFakeBoldText(true);

        // measure(0,0) passes an unspecified spec, so the label reports its natural width; the
        // underline is then that width plus 16 pixels, e.g. a 120-pixel label gives a 136-pixel
        // underline.
        mTvCommentMsgTab.measure(0,0);
        mCommentMsgTabBottomView.getLayoutParams().width = mTvCommentMsgTab.getMeasuredWidth()+16;

    }

    @Override
    public void onClick(View v) {
        /**
         * 点击跳转区域
         */
        int id = v.getId();
        // Maps each tab's clickable layout to its position; clicks on any other view are ignored.
        if (id == R.id.ll_send_other_moment) {
            setTabPosition(0);
        } else if (id == R.id.ll_comment_msg) {
            setTabPosition(1);
        } else if (id == R.id.ll_like) {
            setTabPosition(2);
        }
    }

    /**
     * Lets tab changes announced through IMomentClient move this header too; timeStamp is not
     * used.
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void MomentBodyListTabPosition(int tabPosition, String timeStamp){
        setTabPosition(tabPosition);
    }

    public void setTabPositionChangedListener(MomentDetailTabPositionChangeListener l){
        mMomentDetailTabPositionChangeListener = l;
    }

    //设置tab属性
    public void setTabPosition(int position){
        // Each case runs only when the target tab's underline is not already visible, so selecting
        // the current tab repeats no styling and fires no listener call; any position other than
        // 0, 1 or 2 does nothing.
        switch(position){
            case 0:
                if(mSendOtherMomentTabBottomView == null || mSendOtherMomentTabBottomView.getVisibility() != View
                        .VISIBLE) {
                    // The selected tab gets the 87 colour and fake bold, and the other two get the
                    // 54 colour and regular weight.
                    mTvSendOtherMomentTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_87));
                    mTvCommentMsgTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_54));
                    mTvLikeTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_54));

                    mTvSendOtherMomentTab.getPaint().setFakeBoldText(true);
                    mTvCommentMsgTab.getPaint().setFakeBoldText(false);
                    mTvLikeTab.getPaint().setFakeBoldText(false);

                    mSendOtherMomentTabBottomView.setVisibility(View.VISIBLE);

                    // Measured after the bold style is set, so the underline matches the bold
                    // label's width plus 16 pixels.
                    mTvSendOtherMomentTab.measure(0,0);
                    mSendOtherMomentTabBottomView.getLayoutParams().width = mTvSendOtherMomentTab.getMeasuredWidth()+16;

                    mCommentMsgTabBottomView.setVisibility(View.GONE);
                    mLikeTabBottomView.setVisibility(View.GONE);

                    // The listener is told only after the views are updated, and only when the tab
                    // actually changed.
                    if(mMomentDetailTabPositionChangeListener != null) {

                        mMomentDetailTabPositionChangeListener.onTabPositionChange(0);
                    }
                }
                break;

            case 1:
                // Same steps as case 0, with the comment tab selected.
                if(mCommentMsgTabBottomView == null || mCommentMsgTabBottomView.getVisibility() != View.VISIBLE ) {
                    mTvSendOtherMomentTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_54));
                    mTvCommentMsgTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_87));
                    mTvLikeTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_54));

                    mTvSendOtherMomentTab.getPaint().setFakeBoldText(false);
                    mTvCommentMsgTab.getPaint().setFakeBoldText(true);
                    mTvLikeTab.getPaint().setFakeBoldText(false);

                    mSendOtherMomentTabBottomView.setVisibility(View.GONE);
                    mCommentMsgTabBottomView.setVisibility(View.VISIBLE);
                    mTvCommentMsgTab.measure(0,0);
                    mCommentMsgTabBottomView.getLayoutParams().width = mTvCommentMsgTab.getMeasuredWidth()+16;
                    mLikeTabBottomView.setVisibility(View.GONE);

                    if(mMomentDetailTabPositionChangeListener != null) {
                        mMomentDetailTabPositionChangeListener.onTabPositionChange(1);
                    }
                }
                break;

            case 2:

                // Same steps again, with the like tab selected.
                if(mLikeTabBottomView == null || mLikeTabBottomView.getVisibility() != View.VISIBLE) {
                    mTvSendOtherMomentTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_54));
                    mTvCommentMsgTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_54));
                    mTvLikeTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_87));

                    mTvSendOtherMomentTab.getPaint().setFakeBoldText(false);
                    mTvCommentMsgTab.getPaint().setFakeBoldText(false);
                    mTvLikeTab.getPaint().setFakeBoldText(true);

                    mSendOtherMomentTabBottomView.setVisibility(View.GONE);
                    mCommentMsgTabBottomView.setVisibility(View.GONE);
                    mLikeTabBottomView.setVisibility(View.VISIBLE);
                    mLikeTabBottomView.setVisibility(View.VISIBLE);
                    mTvLikeTab.measure(0,0);
                    mLikeTabBottomView.getLayoutParams().width = mTvLikeTab.getMeasuredWidth()+16;

                    if(mMomentDetailTabPositionChangeListener != null) {
                        mMomentDetailTabPositionChangeListener.onTabPositionChange(2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置详情页面的tab数据
     * @param shareNum
     * @param commentNum
     * @param loveNum
     */
    public void setTabData(int shareNum, int commentNum, int loveNum ){

        // Labels follow the same rule as in initView, where a count of zero or more is appended
        // and a negative count shows the bare label; the static start counts are left unchanged.
        mTvLikeTab.setText(loveNum>=0? (getString(R.string.moment_detail_tab_like) + " " + loveNum) : getString(R.string.moment_detail_tab_like));

        mTvCommentMsgTab.setText(commentNum>=0? (getString(R.string.moment_detail_tab_comment) + " "+commentNum) : getString(R.string.moment_detail_tab_comment));

        mTvSendOtherMomentTab.setText(shareNum>=0? (getString(R.string.moment_detail_tab_share) + " "+shareNum): getString(R.string.moment_detail_tab_share));

        // A new count changes the label width, so whichever tab's underline is visible has its
        // bold style reapplied and its underline remeasured to label width plus 16 pixels.
        if(mCommentMsgTabBottomView != null && mCommentMsgTabBottomView.getVisibility() == View.VISIBLE) {
            mTvCommentMsgTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_87));
            mTvCommentMsgTab.getPaint().setFakeBoldText(true);

            mTvCommentMsgTab.measure(0,0);
            mCommentMsgTabBottomView.getLayoutParams().width = mTvCommentMsgTab.getMeasuredWidth()+16;
        }

        if(mLikeTabBottomView != null && mLikeTabBottomView.getVisibility() == View.VISIBLE) {
            mTvLikeTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_87));
            mTvLikeTab.getPaint().setFakeBoldText(true);

            mTvLikeTab.measure(0,0);
            mLikeTabBottomView.getLayoutParams().width = mTvLikeTab.getMeasuredWidth()+16;
        }

        if(mSendOtherMomentTabBottomView != null && mSendOtherMomentTabBottomView.getVisibility() == View.VISIBLE) {
            mTvSendOtherMomentTab.setTextColor(getResources().getColor(R.color.common_color_14_transparent_87));
            mTvSendOtherMomentTab.getPaint().setFakeBoldText(true);

            mTvSendOtherMomentTab.measure(0,0);
            mSendOtherMomentTabBottomView.getLayoutParams().width = mTvSendOtherMomentTab.getMeasuredWidth()+16;
        }
    }
}
