/*
 * Shows one moment as a static detail header by reusing the list-item view built by
 * MomentLayoutManager and switching off its live-stream header, function bar and item clicks. The
 * moment comes in through the fragment arguments. If a MID_TAG argument is also present, a query
 * goes to MomentCore, and a successful IMomentClient response renders again from its first entry.
 * The layout manager is built with this fragment as its MsgRequestClientTag, which carries a
 * timestamp and a clicked moment. The matching replay-info event from IMobileLiveClient then opens
 * either the live room or a replay.
 */
package com.yy.mobile.ui.moment.momentList;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.R;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.moment.msgParser.MomentLayoutManager;
import com.yy.mobile.ui.moment.msgParser.MsgRequestClientTag;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;

import java.util.List;

public class MomentBodyFragment extends BaseFragment implements MsgRequestClientTag {

    /**
     * Argument key for a string tag; when it is present and non-empty, updateView queries the
     * moment by it.
     */
    public final static String MID_TAG = "mid_tag";

    protected MomentInfo mMomentInfo;
    /**
     * Moment whose replay was requested; it is read when the replay response arrives, so it must
     * be set before then.
     */
    protected MomentInfo mClickMomentInfo;
    /**
     * Set through setTimeStamp; only replay responses carrying this exact timestamp are acted on.
     */
    protected long mTimestamp;
    protected MomentLayoutManager momentLayoutManager;
    protected View mRootView;
    private OnGetReplayInfoListener mOnGetReplayInfoListener;

    /**
     * The moment travels as a Serializable argument; MID_TAG is not set here, so a fresh instance
     * sends no query.
     */
    public static MomentBodyFragment newInstance(MomentInfo info){
        MomentBodyFragment fragment = new MomentBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data_moment_info",info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMomentInfo = (MomentInfo) getArguments().getSerializable("bundle_data_moment_info");
        // Built with this fragment as its MsgRequestClientTag, the interface that declares
        // setTimeStamp and setClickedMomentInfo.
        momentLayoutManager = new MomentLayoutManager(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout manager builds the standard list-item view and stores its view holder as the
        // root's tag, which updateView reads back.
        mRootView = momentLayoutManager.setTempletMomentView(mMomentInfo);
        mRootView.findViewById(R.id.internal_line).setVisibility(View.GONE);
        updateView();
        return mRootView;
    }

    /**
     * Turns the list item into a read-only header: it hides the live-stream header parts and the
     * function bar, and disables the item and clears its click listener.
     */
    private void updateView(){

        ((MomentLayoutManager.MomentListItemmomentViewHolder)mRootView.getTag()).living_head.setVisibility(View.GONE);
        ((MomentLayoutManager.MomentListItemmomentViewHolder)mRootView.getTag()).living_head_none1.setVisibility(View.GONE);
        ((MomentLayoutManager.MomentListItemmomentViewHolder)mRootView.getTag()).living_head_none2.setVisibility(View.GONE);
        ((MomentLayoutManager.MomentListItemmomentViewHolder)mRootView.getTag()).living_internal_line.setVisibility(View.GONE);
        ((MomentLayoutManager.MomentListItemmomentViewHolder)mRootView.getTag()).mMomentItemContain.setEnabled(false);
        ((MomentLayoutManager.MomentListItemmomentViewHolder)mRootView.getTag()).mFunctionLayout.setVisibility(View.GONE);
        ((MomentLayoutManager.MomentListItemmomentViewHolder)mRootView.getTag()).mMomentItemContain.setOnClickListener(null);

        // Without referenced messages the refer bubble is disabled.
        if(mMomentInfo.referMsgList == null || mMomentInfo.referMsgList.size() <= 0) {
            ((MomentLayoutManager.MomentListItemmomentViewHolder) mRootView.getTag()).moment_refer_bubble.setEnabled(false);
        }

        ((RelativeLayout.LayoutParams)(((MomentLayoutManager.MomentListItemmomentViewHolder) mRootView.getTag()).moment_refer_bubble.getLayoutParams())).bottomMargin = DensityUtil.dip2px(AppEnvironment.getInstance().getAppContext(), 12f);

            // Content gets a 12dp bottom margin when there are referenced messages and none
            // otherwise; both values are converted to pixels for the current screen density.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (((MomentLayoutManager
                    .MomentListItemmomentViewHolder) mRootView.getTag()).moment_content.getLayoutParams
                    ());

            if(mMomentInfo.referMsgList != null && mMomentInfo.referMsgList.size() > 0) {
                layoutParams.bottomMargin = DensityUtil.dip2px(AppEnvironment.getInstance().getAppContext(), 12f);
            }else{
                layoutParams.bottomMargin = DensityUtil.dip2px(AppEnvironment.getInstance().getAppContext(), 0f);
            }

        // A non-empty MID_TAG argument asks MomentCore for the moment, and the answer arrives in
        // onQueryMomentRsp.
        String midTag = getArguments().getString(MID_TAG);
        if(!CollectionUtils.isEmpty(midTag)){
            reqQueryMomentInfo(midTag);
        }
    }

    /**
     * 查询动态详情
     **/
    private void reqQueryMomentInfo(String tag){
        CoreManager.getCore(MomentCore.class).QueryMomentReq(tag);
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onQueryMomentRsp(int result, List<MomentInfo> msgList) {

        Logger.debug(this, "onQueryMomentRsp result = " + result);
        // Acts only on result 0 with a non-empty list, and only the first moment in the list is
        // rendered.
        if (result == 0 && !CollectionUtils.isNull(momentLayoutManager) && !CollectionUtils.isEmptyCollection(msgList)) {
            momentLayoutManager.setTempletMomentView(msgList.get(0));
            updateView();
        }
    }

    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onGetReplayInfos(int result, String playUrl, String imgUrl, int isLiving, long timeStamp){
        // Responses for other requests carry other timestamps and are ignored.
        if(timeStamp == mTimestamp) {
            if(mOnGetReplayInfoListener != null) {
                mOnGetReplayInfoListener.OnGetReplayInfoListener();
            }
            Logger.info(this, "onGetReplayInfos result=" + result + " playUrl=" + playUrl + " imgUrl=" + imgUrl + " isLiving=" + isLiving + " timeStamp" + timeStamp + "mTimestamp" + mTimestamp);
            // Navigation happens only while the fragment is shown, but the listener above is told
            // even when it is hidden.
            if(!isHidden()){

                // isLiving 1 opens the live moment's action, 0 opens a replay, and any other value
                // navigates nowhere.
                if(isLiving == 1){
                    NavigationUtils.navTo((Activity)getContext(), CoreManager.getCore(MomentCore.class).getLiveMomentMsg().action);

                }else if(isLiving == 0){
                    // For a forwarded moment whose referenced item is not deleted (referIsDelete
                    // 0) and has referenced messages, the replay opens for referUid; otherwise it
                    // opens for the moment's own uid.
                    if(mClickMomentInfo.referIsDelete == 0 && !CollectionUtils.isEmptyCollection(mClickMomentInfo.referMsgList ) && mClickMomentInfo.referMsgList.size() > 0){//转发短视频
                        // Replay navigation is skipped when MobileLiveCore is not available.
                        if(CoreManager3.getCore(MobileLiveCore.class) != null) {
                            NavigationUtils.toMobileLiveReplayWithTitle(getContext(), CoreManager.getCore(MomentCore.class).getLiveMomentMsg().pid,
                                    mClickMomentInfo.referUid, playUrl, imgUrl, "", MobileLiveConstants.REPLAY_FROM_MOMENT);
                        }
                    }else{
                        if(CoreManager3.getCore(MobileLiveCore.class) != null) {
                            NavigationUtils.toMobileLiveReplayWithTitle(getContext(), CoreManager.getCore(MomentCore.class).getLiveMomentMsg().pid, mClickMomentInfo.uid, playUrl, imgUrl, "", MobileLiveConstants.REPLAY_FROM_MOMENT);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setTimeStamp(long timestamp) {
        mTimestamp = timestamp;
    }

    @Override
    public void setClickedMomentInfo(MomentInfo momentInfo) {
        mClickMomentInfo = momentInfo;
    }

    public void setOnGetReplayInfoListener(OnGetReplayInfoListener listener) {
        mOnGetReplayInfoListener = listener;
    }

    public interface OnGetReplayInfoListener {
        void OnGetReplayInfoListener();
    }
}
