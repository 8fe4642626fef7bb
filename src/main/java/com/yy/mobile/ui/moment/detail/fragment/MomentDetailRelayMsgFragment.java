/*
 * Shows the paged list of moment entries for one moment, fetched through MomentCore and drawn by
 * the inner adapter. onCreate reads the MomentInfo from the arguments and broadcasts tab position
 * 0. onCreateView asks for the first page and installs a MomentDetailFragment callback that asks
 * for later pages when the last row nears the bottom of the screen. Responses arrive as
 * IMomentClient events and are matched against the stored request context; updateRelayMsgList then
 * appends rows, moves the mLastID/mLastTimeStamp cursor and swaps the footers. A publish result
 * resets the cursor and sets the core's clear flag, so the next accepted page replaces the list
 * instead of extending it.
 */
package com.yy.mobile.ui.moment.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.duowan.mobile.R;
import com.yy.mobile.ui.moment.detail.MomentDetailFragment;
import com.yy.mobile.ui.moment.msgParser.MomentTabListManager;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.EntError;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情转发列表
 */
public class MomentDetailRelayMsgFragment extends PagerFragment {
    private static final int pageSize = 20;
    private View mCommentMsgLayout;
    ReMeasureListView mListView;
    private MomentCommentAdapter mAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    private StatusLayout mStatusLayout;
    private String mMomentDetailListRequestContext;
    /**
     * Paging cursor: the id and timestamp of the last received entry, sent as the start of the
     * next page; "0" and 0 mean the first page.
     */
    private boolean isLastPage = false;
    private boolean shouldClear=false;
    private long mLastTimeStamp = 0;
    private String mLastID="0";
    /**
     * The detail tab the user is on, kept in step by MomentBodyListTabPosition; responses whose
     * type differs are ignored while visible.
     */
    private int mTabPosition = 0;
    protected MomentInfo mMomentInfo;
    private View mRootView;
    private MomentDetailFragment mMainFragment;
    private View mFootView;
    private View mLoadingView;
    /**
     * True while mLoadingView is attached as a footer, so it is added only once.
     */
    private boolean mShowLoaingView=false;
    /**
     * Starts false, so the scroll callback cannot request another page until some response
     * arrives; cleared on each paging request so only one is outstanding.
     */
    private boolean mIsReceived ;
    private boolean mPublishResult;
    public static MomentDetailRelayMsgFragment getInstance(Bundle args) {
        MomentDetailRelayMsgFragment fragment = new MomentDetailRelayMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMomentInfo = (MomentInfo)getArguments().getSerializable("bundle_data_moment_info");
        mMainFragment = MomentDetailFragment.getInstance();
        // Broadcasts tab 0 for this moment id; this fragment's own MomentBodyListTabPosition
        // handler also receives it and resets mTabPosition.
        CoreManager.notifyClients(IMomentClient.class,"MomentBodyListTabPosition",0,mMomentInfo.mid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_moment_comment, container, false);
        mFootView = inflater.inflate(R.layout.item_home_footer, null, false);
        mLoadingView =LayoutInflater.from(getContext()).inflate(R.layout.moment_layout_loading_more, null);
        initView(mRootView);
        if(!CollectionUtils.isNullOrEmpty(mMomentInfo)){
            requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, 0);
            showMomentTabLoading(mRootView);
        } else {
            showDataLoadFail();
        }
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        if (mMainFragment != null) {
            mMainFragment.setOnLoadTabDataListener(new MomentDetailFragment.OnLoadTabDataListener() {
                @Override
                public void OnLoadTabDataListener(String mid, String lastID, long lastTimeStamp, int size, int type) {
                    Logger.debug(this,"mid is "+mid+"lastID is "+lastID+"lastTimeStamp is "+ lastTimeStamp+"size is "+size+"type is "+type );
                    // The parameters passed in are only logged; paging uses this fragment's own
                    // cursor. It needs at least two rows and a laid-out first child to measure a
                    // row height.
                    if(mAdapter != null && mAdapter.getCount() > 1 && mListView != null && mListView.getChildAt(0)!=null){
                        int itemHeight = mListView.getChildAt(0).getHeight();
                        // Adds the "loading more" footer once, when exactly one full page is shown
                        // and its response has arrived.
                        if(mAdapter.getCount()==pageSize&&mIsReceived&&!mShowLoaingView){
                            mListView.addFooterView(mLoadingView);
                            mShowLoaingView = true;
                        }
                        int [] locatin = new int[2];
                        // getChildAt indexes laid-out children, not adapter positions, so this
                        // finds a view only when that many rows are attached; otherwise locatin
                        // stays {0, 0}.
                        if( mListView.getChildAt(mAdapter.getCount()-1)!=null)
                        mListView.getChildAt(mAdapter.getCount()-1).getLocationOnScreen(locatin);
                        int lastHeight = locatin[1];
                        // Requests the next page when the gap below the last row's top is between
                        // one and 2.5 row heights; e.g. heightPixels 1920, row 200, top at 1600
                        // gives 320, inside [200, 500), so a request is sent; a top of 0 gives
                        // 1920 and none is sent.
                        if(dm.heightPixels-lastHeight >=itemHeight && dm.heightPixels - lastHeight < itemHeight * 2.5 && mIsReceived) {
                            requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, 0);
                            mIsReceived = false;
                        }
                    }
                }
            });
        }

        return mRootView;
    }

    private void initView(View view) {
        mListView = (ReMeasureListView) view.findViewById(R.id.comment_list);
        mAdapter = new MomentCommentAdapter(getActivity());
        // A footer is attached before setAdapter so the ListView wraps the adapter in a
        // footer-capable one, then removed; later addFooterView calls rely on that wrapping.
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);
        mListView.removeFooterView(mFootView);
    }

    public void requestMomentList(String mid,String lastID, long lastTimeStamp,int size,int type){
        // The returned context is kept so onQueryMomentDetailListRsp accepts only the answer to
        // the latest request; an earlier request's reply no longer matches once this is
        // overwritten.
        mMomentDetailListRequestContext=CoreManager.getCore(MomentCore.class).QueryMomentDetailList(mid,lastID,lastTimeStamp,size,type);
    }

    @CoreEvent(value = IMomentClient.class)
    public void MomentDetailListReqError(EntError error){
        Logger.error(this,"==MomentDetailListReqError==");
        // The reload screen replaces the list only when nothing is shown; with rows present the
        // error is only logged.
        if (mAdapter.getCount()==0) {
            Logger.error(this," == MomentDetailListReqError showDataLoadFail() == ");
           showDataLoadFail();
        }
        mPublishResult = false;
    }

    @CoreEvent(value = IMomentClient.class)
    public void MomentBodyListTabPosition(int postion, String momentID) {
        // Every client receives this event, so only the id of this fragment's moment is applied.
        if (momentID != null && momentID.equals(mMomentInfo.mid)) {
            Logger.info(this, "MomentBodyListTabPosition postion = " + postion);
            mTabPosition = postion;
        }
    }

    @CoreEvent(value = IMomentClient.class)
    public void onPublishMomentResult(long uid, String id, String extra) {
        // Only a uid of 0 with a loaded moment restarts the list: cursor back to the first page,
        // core clear flag on, then a fresh list request and a reload of the moment itself.
        if(uid == 0 && mMomentInfo != null){
            mPublishResult = true;
            mLastTimeStamp = 0;
            mLastID ="0";
            CoreManager.getCore(MomentCore.class).setShouldClear(true);
            //请求动态详情
            requestMomentList(mMomentInfo.mid, mLastID,mLastTimeStamp, pageSize, 0);
            //刷新动态详情
            CoreManager.getCore(MomentCore.class).QueryMomentReq(mMomentInfo.mid);
        }else {
            mPublishResult = false;
        }
    }

    @CoreEvent(value = IMomentClient.class)
    public void onQueryMomentDetailListRsp(int returnCode , int type,List<MomentInfo> momentInfo, String requestContext){
        // Set before the context check, so any list response, even one for another request,
        // re-enables scroll paging.
        mIsReceived = true;
        if(!CollectionUtils.isStringEmpty(mMomentDetailListRequestContext)&&mMomentDetailListRequestContext.equals(requestContext)){
            Logger.debug(this,"onQueryMomentDetailListRsp result = "+returnCode +" type = "+type+" mTabPosition = "+mTabPosition+" momentInfo = "+momentInfo);
            if(!CollectionUtils.isEmpty(momentInfo)) {
                Logger.debug(this,"momentInfo.size = "+momentInfo.size());
            }
            // Two cases are accepted: a post-publish refresh while hidden whose type differs from
            // the current tab, or a visible fragment whose type matches the tab; anything else is
            // dropped and the cursor stays put.
            if(mPublishResult && isHidden() && mTabPosition != type){
                updateRelayMsgList(returnCode,momentInfo);
            } else if( !isHidden()&& type == mTabPosition){
                updateRelayMsgList(returnCode,momentInfo);
            }
        }
    }

    private void updateRelayMsgList(int returnCode, List<MomentInfo> momentInfo){
        hideStatus();
        if(mFootView != null && mListView.getFooterViewsCount() > 0 && mListView.getAdapter() != null ){
            mListView.removeFooterView(mFootView);
        }
        if (returnCode == 0) {
            if (!CollectionUtils.isEmpty(momentInfo)) {
                // The next page starts after the last entry of this page.
                mLastTimeStamp = momentInfo.get(momentInfo.size() - 1).timeStamp;
                mLastID = momentInfo.get(momentInfo.size()-1).mid;
                // The clear flag is set on the core by onPublishMomentResult, so the refreshed
                // first page replaces the old rows.
                if(CoreManager.getCore(MomentCore.class).isShouldClear()){
                    mAdapter.clearData();
                }
                mAdapter.addAllData(momentInfo);
                // A short page marks the end: with pageSize 20 and 7 rows returned, the loading
                // footer is swapped for the end footer.
                if(momentInfo.size()<pageSize && mFootView!=null){
                    mListView.removeFooterView(mLoadingView);
                    mListView.addFooterView(mFootView);
                    mShowLoaingView = false;
                }
            } else {
                // An empty page shows the no-data text when the list is empty, else the end
                // footer.
                if(mAdapter.getCount() == 0){
                    showNoMomentTabData(getString(R.string.moment_tab_no_relay_data));
                }else if(mFootView!=null){
                    mListView.removeFooterView(mLoadingView);
                    mListView.addFooterView(mFootView);
                    mShowLoaingView = false;
                }
            }
        } else {
            if (mAdapter.getCount() == 0) {
                showDataLoadFail();
            }
        }
        // Reset on every outcome so a later hidden response is not taken as a publish refresh.
        mPublishResult = false;
    }

    private void showDataLoadFail(){
        showMomentTabReload();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!CollectionUtils.isNullOrEmpty(mMomentInfo)){
                    showMomentTabLoading(mRootView);
                    // The retry keeps the current cursor, so it resumes where the list stopped,
                    // and passes mTabPosition as the type where other requests pass 0.
                    requestMomentList(mMomentInfo.mid,mLastID, mLastTimeStamp, pageSize, mTabPosition);
                }
            }
        };
    }

    /**
     * Holds the accumulated entries in arrival order; MomentTabListManager builds and fills each
     * row and stores its view holder as the row's tag, which getView casts back.
     */
    private class MomentCommentAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<MomentInfo> mAllData;
        private Context mContext;
        private MomentTabListManager mMomentTabListManager;

        public MomentCommentAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.mContext = context;
            mAllData = new ArrayList<>();
            mMomentTabListManager = new MomentTabListManager(mContext);
        }

        public void addAllData(List<MomentInfo> momentInfos){
            mAllData.addAll(momentInfos);
            notifyDataSetChanged();
        }

        public void clearData(){
            mAllData.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mAllData.size();
        }

        @Override
        public MomentInfo getItem(int position) {
            return mAllData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final MomentInfo momentInfo = getItem(i);
            // A fresh row is built only when there is no recycled view; otherwise the recycled
            // view's holder is refilled with this entry.
            if(view == null){
                view =  mMomentTabListManager.setTempletMomentView(momentInfo);
            }else {
                mMomentTabListManager.setTempletMomentData((MomentTabListManager.MomentListItemmomentViewHolder)view.getTag(), momentInfo);
            }
            ((MomentTabListManager.MomentListItemmomentViewHolder) view.getTag()).mMomentItemContain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isLogined()) {
                        showLoginDialog();
                    }
                }
            });
            return view;
        }
    }
}
