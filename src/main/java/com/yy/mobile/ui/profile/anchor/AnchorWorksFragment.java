/*
 * Shows one anchor's works, live replays and short videos, in a staggered grid that loads more
 * pages when pulled from the end. newInstance stores the anchor uid in the arguments. onCreateView
 * builds the grid, adapter and footer. onActivityCreated reads the uid and requests the first
 * page. Core events then drive the state: onGetAnchorWorks appends items and switches paging on or
 * off, onGetNoData shows the empty background, and the delete events drop matching items. Item
 * clicks report a statistic and open a replay or short-video player.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.headerviewpager.ScrollablePersonPageListener;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.profile.IAnchorWorksClient;
import com.garvato.core.profile.AnchorWorksCore;
import com.garvato.core.profile.AnchorWorksReplayItem;
import com.garvato.core.profile.AnchorWorksShortVideoItem;
import com.garvato.core.profile.AnchorWorkInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.statistic.StatisticCore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implementing ScrollablePersonPageListener lets a host page ask whether the grid is scrolled to
 * its top (isSlidingTop) and which view scrolls (getDelegateView).
 */
public class AnchorWorksFragment extends BaseFragment implements ScrollablePersonPageListener<ScrollView> {
    private static final String TAG = "AnchorWorksFragment";
    private PullToRefreshStaggeredGridView mStaggerGridView;
    private AnchorWorksAdapter anchorWorksAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    /**
     * Set only when a page arrives with isLastPage == 1, and never cleared afterwards; onRefresh
     * reads it to close the pull indicator at once.
     */
    private boolean mIsLastPage = false;
    public static final String BUNDLE_ANCHOR_UID = "extra_anchor_uid";
    /**
     * Stays 0 until initView reads the arguments; every core event compares its uid against this
     * to ignore results for other anchors.
     */
    private long anchorUid = 0;
    private View mFootView;
    private TextView footer_text;
    private StaggeredGridView staggeredGridView;
    private RelativeLayout anchorworks_bg;
    private boolean isSelf;

    /**
     * The uid travels in the arguments Bundle rather than a constructor, so it is still there when
     * the system re-creates the fragment.
     */
    public static AnchorWorksFragment newInstance(long anchorUid) {
        AnchorWorksFragment anchorWorksFragment = new AnchorWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, anchorUid);
        anchorWorksFragment.setArguments(bundle);
        return anchorWorksFragment;
    }

    /**
     * Reads the uid from the arguments; with no arguments anchorUid keeps 0, and isSelf is true
     * only when that uid equals the logged-in uid.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            anchorUid = bundle.getLong(BUNDLE_ANCHOR_UID);
        }
        isSelf = anchorUid == LoginUtil.getUid();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after onCreateView. An empty adapter shows the no-data
        // background, which the first successful page later hides again.
        if (anchorWorksAdapter != null && anchorWorksAdapter.getData().size() <= 0) {
            showNoData(anchorUid);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = View.inflate(getContext(), R.layout.fragment_anchorworks_stagger_list, null);
        mStaggerGridView = (PullToRefreshStaggeredGridView) mView.findViewById(R.id.anchorworksList);
        anchorworks_bg = (RelativeLayout) mView.findViewById(R.id.anchorworks_bg);
        anchorWorksAdapter = new AnchorWorksAdapter(getActivity());
        // Paging is disabled until the first page arrives, so the user cannot pull for a next page
        // before any first page exists.
        mStaggerGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        initStaggeredGrid(mView);
        mStaggerGridView.setAdapter(anchorWorksAdapter);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before the request, otherwise requestAnchorWorks would be sent with
        // uid 0.
        initView();
        CoreManager.getCore(AnchorWorksCore.class).requestAnchorWorks(anchorUid);
    }

    @CoreEvent(ajpg = IAnchorWorksClient.class)
    public void onGetAnchorWorks(long uid, List<AnchorWorkInfo> workInfos, int isLastPage) {
        // Results are broadcast to all listeners, so pages for other anchors are skipped by
        // comparing uids.
        if (uid == anchorUid) {
            anchorworks_bg.setVisibility(View.GONE);
            // Each page turns pull-from-end loading on, and the last-page branch below turns it
            // off again. Example: pages with flags 0, 0, 1 leave paging enabled twice and then
            // disabled with the footer text shown.
            mStaggerGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            anchorWorksAdapter.addData(workInfos);
            if (isLastPage == 1) {
                mIsLastPage = true;
                footer_text.setVisibility(View.VISIBLE);
                mStaggerGridView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // Ends any pull-to-load indicator started in onRefresh, whether or not this was the
            // last page.
            mStaggerGridView.onRefreshComplete();
        }
    }

    @CoreEvent(ajpg = IAnchorWorksClient.class)
    public void onGetNoData(long uid) {
        showNoData(uid);
    }

    /**
     * Public so onResume can call it as well as the no-data event. It acts only for this
     * fragment's anchor, and it hides the footer so the empty background stands alone.
     */
    public void showNoData(long uid) {
        if (uid == anchorUid) {
            anchorworks_bg.setVisibility(View.VISIBLE);
            mStaggerGridView.setMode(PullToRefreshBase.Mode.DISABLED);
            footer_text.setVisibility(View.GONE);
        }
    }

    private void initStaggeredGrid(View view) {
        // initFootView must run first so that mFootView and footer_text are non-null when they are
        // handed to the grid and hidden below.
        initFootView();
        ((StaggeredGridView) mStaggerGridView.getRefreshableView()).mkp(mFootView);
        footer_text.setVisibility(View.GONE);
        mStaggerGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                // When checkNetToast returns false, no request is sent. The pull indicator is
                // closed 300 ms later instead, and any pending run is removed first so repeated
                // pulls queue only one.
                if (!checkNetToast()) {
                    getHandler().removeCallbacks(fixCompleteRefreshMsg);
                    getHandler().postDelayed(fixCompleteRefreshMsg, 300);
                } else {
                    // If the last page was already received, the indicator is closed right away
                    // rather than waiting for a result event.
                    CoreManager.getCore(AnchorWorksCore.class).requestAnchorWorksNextPage(anchorUid);
                    if (mIsLastPage) {
                        mStaggerGridView.onRefreshComplete();
                    }
                }
            }
        });
        // The endless-scroll listener is tied to the status layout in this view and is reset by
        // fixCompleteRefreshMsg after a failed network check.
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.status_container_stagger));
        mStaggerGridView.setOnScrollListener(mEndlessListScrollListener);
        staggeredGridView = (StaggeredGridView) mStaggerGridView.getRefreshableView();
        staggeredGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the data size, such as the footer view, are ignored.
                if (anchorWorksAdapter != null && position < anchorWorksAdapter.getData().size()) {
                    // Type "0" items are cast to AnchorWorksReplayItem and types "1" and "2" to
                    // AnchorWorksShortVideoItem, so an item's class must match its type string;
                    // other types do nothing on click.
                    if (((AnchorWorkInfo) anchorWorksAdapter.getData().get(position)).type.equals("0")) {
                        // Mobile Live
                        if(CoreManager3.getCore(MobileLiveCore.class) != null) {
                            AnchorWorksReplayItem replayItem = (AnchorWorksReplayItem) anchorWorksAdapter.getData().get(position);
                            Property property = new Property();
                            property.putString("key1", replayItem.type);
                            property.putString("key2",replayItem.replayId);
                            CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52504", "0004",property);
                            NavigationUtils.toMobileLiveReplayWithTitle(getActivity(),
                                                replayItem.replayId, Long.valueOf(replayItem.channelId), replayItem.title, replayItem.coverUrl, replayItem.duration, MobileLiveConstants.FROM_ANCHOR_WORKS);
                        }
                    } else if(((AnchorWorkInfo) anchorWorksAdapter.getData().get(position)).type.equals("1") || ((AnchorWorkInfo) anchorWorksAdapter.getData().get(position)).type.equals("2")) {
                        AnchorWorksShortVideoItem shortVideoItem = (AnchorWorksShortVideoItem) anchorWorksAdapter.getData().get(position);
                        Property property = new Property();
                        property.putString("key1", shortVideoItem.type);
                        property.putString("key2",shortVideoItem.videoId);
                        CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52504", "0004",property);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("extra_key_play_from", 3);
                        // videoId is a String (see onPlayVideoDeleted), so Long.valueOf parses it
                        // and throws NumberFormatException if it is not numeric.
                        CoreApiManager.getInstance()
                                .getApi(NavigationUtilApi.class)
                                .toShortVideoDisplayActivity(getActivity(), Long.valueOf(shortVideoItem.videoId), shortVideoItem.videoPath, shortVideoItem.thumbUrl, shortVideoItem.title, params);
                    }

                }
            }
        });
    }

    private void initFootView() {
        // Inflated only once, so repeated calls reuse the same footer and footer_text.
        if (mFootView == null) {
            mFootView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_page_anchor_works_listfoot, null);
            footer_text = (TextView) mFootView.findViewById(R.id.footer_text);
        }
    }

    /**
     * Closes both the pull indicator and the endless-scroll loading state after a failed network
     * check; the null checks cover a run before the views exist.
     */
    private Runnable fixCompleteRefreshMsg = new Runnable() {
        @Override
        public void run() {
            if (mStaggerGridView != null)
                mStaggerGridView.onRefreshComplete();
            if (mEndlessListScrollListener != null)
                mEndlessListScrollListener.onLoadFinished();
        }
    };

    @Override
    public boolean isSlidingTop() {
        // True only when the first item is showing and its top edge lies between 0 and 20 pixels.
        // Example: a top of 12 gives true, while -5, a partly scrolled first row, gives false.
        if (staggeredGridView != null && staggeredGridView.getFirstVisiblePosition() == 0) {
            if ((staggeredGridView.getChildAt(0)).getTop() >= 0 && (staggeredGridView.getChildAt(0)).getTop() <= 20) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ScrollableViewDelegate getViewDelegate() {
        // No delegate is supplied; hosts use getDelegateView instead.
        return null;
    }

    @Override
    public View getDelegateView() {
        return mStaggerGridView.getRefreshableView();
    }

    @CoreEvent(ajpg = IShenquClient.class)
    public void onPlayVideoDeleted(long id) {
        // An id of 0 is ignored. Otherwise the first item of type "2" whose videoId equals the
        // decimal text of id is removed, and type "1" items never match.
        if (id != 0 && anchorWorksAdapter != null) {
            try {
                Iterator<AnchorWorkInfo> iterator = anchorWorksAdapter.getBeanList().iterator();
                while (iterator.hasNext()) {
                    AnchorWorkInfo temp = iterator.next();
                    if (temp.type.equals("2") && temp instanceof AnchorWorksShortVideoItem && String.valueOf(id).equals(((AnchorWorksShortVideoItem) temp).videoId)) {
                        // Removal goes through the iterator so the list can be changed while
                        // walking it, and the loop stops after the first match.
                        iterator.remove();
                        break;
                    }
                }
            } catch (Throwable e) {
                Logger.e(TAG, e);
            }
            anchorWorksAdapter.notifyDataSetChanged();
        }
    }

    @CoreEvent(ajpg = IMobileLiveClient.class)
    public void onDeleteMobileLiveReplaySuccess(String replayId) {
        // A null replayId or a missing adapter skips the whole update.
        if (replayId != null && replayId != "" && anchorWorksAdapter != null) {
            try {
                Iterator<AnchorWorkInfo> iterator = anchorWorksAdapter.getBeanList().iterator();
                while (iterator.hasNext()) {
                    AnchorWorkInfo temp = iterator.next();
                    // Only type "0" replay items whose replayId equals the deleted id are removed,
                    // and only the first match.
                    if (temp.type.equals("0") && temp instanceof AnchorWorksReplayItem && replayId.equals(((AnchorWorksReplayItem) temp).replayId)) {
                        iterator.remove();
                        break;
                    }
                }
            } catch (Throwable e) {
                Logger.e(TAG, e);
            }
            anchorWorksAdapter.notifyDataSetChanged();
        }
    }
}
