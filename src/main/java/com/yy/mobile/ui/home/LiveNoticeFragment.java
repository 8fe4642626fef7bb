/*
 * Shows a floating panel listing the live broadcasts the signed-in user subscribes to, placed over
 * an activity's content. attachToActivity makes sure a container view with a fixed id exists, then
 * puts a new instance into it. onCreateView wires the views and, when the user is logged in, sends
 * a LivePushCore query and starts a 10-second timeout. The onQueryLivePushList core event cancels
 * that timeout and fills the list or shows the empty view. Background taps, item clicks, the login
 * button, dismissal and kick-off all go through removeFragment, which also hides the container and
 * updates the static FRAGMENT_STATE.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.livepush.ILivePushClient;
import com.garvato.core.livepush.LivePushCore;

import java.util.List;

/**
 * Registers itself as a back-press listener when its activity is a LiveNoticeHost, so that host
 * can dismiss it through onNoticeDismissed.
 */
public class LiveNoticeFragment extends BaseLinkFragment implements BackPressedListener {

    /**
     * Index constants for showView: each one is paired with exactly one view, and only the view
     * whose constant matches the requested index stays visible.
     */
    public static final int SHOW_LOADING = 0x01;
    public static final int SHOW_NOLOGIN = 0x02;
    public static final int SHOW_NODATA = 0x03;
    public static final int SHOW_LIST = 0x04;
    public static final int SHOW_TITLE = 0x05;
    public static final int SHOW_LINE = 0x06;
    public static String TAG_FRAGMENT = "liveNotice";
    /**
     * 0: not attached yet, 1: attached, 2: removed.
     */
    public static int FRAGMENT_STATE = 0;
    private static int PageNo = 1;
    private static int PageSize = 100;
    private View mStatusView;
    private View mLoginView;
    private View mLiveNoticeNoData;
    private TextView mLiveNoticeNumView;
    private View mLine;
    private PullToRefreshListView mListView;
    private HomeLiveNoticeAdapter mAapter;
    /**
     * Height of one list row in pixels (64 dip), set in initData; it stays 0 until then, so the
     * height math in onQueryLivePushList needs initData to have run.
     */
    private int mItemHeight = 0;
    /**
     * Row cap for the list height; a longer list is sized to show four and a half rows and
     * scrolls.
     */
    private int MAX_ITEM_NUM = 4;

    public static LiveNoticeFragment newInstance() {
        return new LiveNoticeFragment();
    }

    /**
     * Can be called again after a removal: it reuses the existing container, or creates a
     * WRAP_CONTENT LinearLayout with the expected id, then replaces any fragment already in it.
     */
    public static void attachToActivity(FragmentActivity activity) {
        View conentView = activity.findViewById(R.id.home_live_notice_fragment);
        if (conentView == null) {
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setId(R.id.home_live_notice_fragment);
            activity.addContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // removeFragment sets the container to GONE, so a reused container must be made
            // visible again before the new fragment can appear.
            conentView.setVisibility(View.VISIBLE);
        }

        FRAGMENT_STATE = 0x01;
        FragmentManager fm = activity.getSupportFragmentManager();
        LiveNoticeFragment fragment = LiveNoticeFragment.newInstance();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_live_notice_fragment, fragment, TAG_FRAGMENT);
        // commitAllowingStateLoss lets this run even after the activity has saved its state,
        // without throwing IllegalStateException; the transaction is lost if that state is later
        // restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_livenotice, container, false);
        // initView must come first, because initData calls showView, which reads the view fields
        // that initView assigns.
        initView(view);
        initData(view);
        return view;
    }

    public void showView(int showIndex) {
        if (checkActivityValid()) {
            viewStateChange(mStatusView, SHOW_LOADING, showIndex);
            viewStateChange(mLoginView, SHOW_NOLOGIN, showIndex);
            viewStateChange(mLiveNoticeNoData, SHOW_NODATA, showIndex);
            viewStateChange(mListView, SHOW_LIST, showIndex);
            viewStateChange(mLiveNoticeNumView, SHOW_TITLE, showIndex);
            viewStateChange(mLine, SHOW_LINE, showIndex);
        }
    }

    /**
     * Shows the view when its own index matches the requested one and sets it GONE otherwise; a
     * null view is skipped.
     */
    private void viewStateChange(View view, int currentIndex, int showIndex) {
        if (view != null) {
            if (currentIndex == showIndex) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void initData(View view) {
        mItemHeight = DensityUtil.dip2px(getContext(), 64);

        if (LoginUtil.isLogined()) {
            // The timeout is posted before the query is sent, so even a reply delivered at once
            // can cancel it with removeCallbacks.
            getHandler().postDelayed(mTimeOut, 10000);
            // The user id goes out with the request; onQueryLivePushList accepts only the reply
            // whose req_id equals the current user id.
            CoreManager3.getCore(LivePushCore.class).queryLivePushList(LoginUtil.getUserId(), 0, 0);
            showView(SHOW_LOADING);
            showLoading(view, 0, 0);
        } else {
            showView(SHOW_NOLOGIN);
        }
    }

    private void initView(View view) {
        mStatusView = view.findViewById(R.id.status_layout);
        View bg1 = view.findViewById(R.id.live_notice_bg1);
        View bg2 = view.findViewById(R.id.live_notice_bg2);
        // A tap on either background area closes the panel and tells LivePushCore it was closed.
        bg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
                CoreManager2.getCore(LivePushCore.class).onLiveNoticeClosed();
            }
        });
        bg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
                CoreManager2.getCore(LivePushCore.class).onLiveNoticeClosed();
            }
        });
        mLiveNoticeNumView = (TextView) view.findViewById(R.id.live_notice_num);
        mLine = view.findViewById(R.id.live_notice_split_line);
        mListView = (PullToRefreshListView) view.findViewById(R.id.live_notice_list);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // cancelFollow receives the number of entries left after an unfollow and updates the
        // title. At zero it swaps the list for the no-data view; that view is assigned further
        // down, which works because the callback only runs on a user action after setup.
        mAapter = new HomeLiveNoticeAdapter(getContext(), new HomeLiveNoticeAdapter.OnClickCallBack() {
            @Override
            public void cancelFollow(int num) {
                mLiveNoticeNumView.setText(String.format("正在直播(%d)", num));
                if (0 == num) {
                    mListView.setVisibility(View.GONE);
                    mLiveNoticeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void itemClick() {
                removeFragment();
            }
        });
        mListView.setAdapter(mAapter);

        mLoginView = view.findViewById(R.id.live_notice_login);
        // The panel is removed before the login screen opens, so it is not left over the activity.
        view.findViewById(R.id.live_notice_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
                CoreApiManager.getInstance().getApi(LoginApi.class).goToLogin(getContext());
            }
        });
        mLiveNoticeNoData = view.findViewById(R.id.live_notice_head_none_care);

        if (getActivity() instanceof LiveNoticeHost) {
            ((LiveNoticeHost) getActivity()).addBackPressedListener(this);
        }
    }

    @CoreEvent(value = ILivePushClient.class)
    public void onQueryLivePushList(int total, int pgNo, int pgSize, int status, List<SubscriptionInfo> list, long req_id) {
        // A reply for any other id is ignored, and the timeout keeps running.
        if (req_id == LoginUtil.getUserId()) {
            getHandler().removeCallbacks(mTimeOut);
            hideStatus();
            // A non-zero total, which the log reports as the result, or a null or empty list leads
            // to the no-data state.
            if (total != 0 || CollectionUtils.isEmpty(list)) {
                showView(SHOW_NODATA);
                Logger.error(this, "[onQueryLivePushList] result=" + total + ",list.size="
                        + (list == null ? "null" : list.size()));
                return;
            }
            Logger.info(this, "[onQueryLivePushList] list.size=" + list.size());
            showView(SHOW_LIST);
            // showView(SHOW_LIST) has just set the title and split line to GONE, so they are shown
            // again here next to the list.
            mLiveNoticeNumView.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
            // Example with 64 dip = 192 px: six items give 4 * 192 + 96 = 864 px; three items give
            // 3 * 192 plus 2 dip (6 px) = 582 px.
            if (list.size() > MAX_ITEM_NUM) {
                layoutParams.height = MAX_ITEM_NUM * mItemHeight + mItemHeight / 2;
            } else {
                layoutParams.height = list.size() * mItemHeight + DensityUtil.dip2px(getContext(), 2);
            }
            mListView.setLayoutParams(layoutParams);
            mLiveNoticeNumView.setText(String.format("正在直播(%d)", list.size()));
            mAapter.setData(list);
        }
    }

    /**
     * Runs 10 seconds after the query when no matching reply has removed it, and moves from
     * loading to the no-data view.
     */
    public Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            showView(SHOW_NODATA);
        }
    };

    /**
     * Does nothing when checkActivityValid fails. Otherwise it marks the state as removed (2) and
     * hides the shared container, which attachToActivity shows again.
     */
    public void removeFragment() {
        if (checkActivityValid()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            FRAGMENT_STATE = 0x02;
            View conentView = getActivity().findViewById(R.id.home_live_notice_fragment);
            if (conentView != null) {
                conentView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNoticeDismissed() {
        removeFragment();
    }

    /**
     * When the auth core reports a kick-off, the panel closes.
     */
    @CoreEvent(value = IAuthClient.class)
    public void onKickOff(byte[] reason, int reasonCode) {
        removeFragment();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed using this fragment's hashCode, while it was added with the
        // fragment itself.
        if (checkActivityValid() && getActivity() instanceof LiveNoticeHost) {
            ((LiveNoticeHost) getActivity()).removeBackPressedListener(hashCode());
        }

        super.onDestroyView();
    }
}
