/*
 * Hosts the moment detail tabs (relay, comment and like) as child fragments and shows one at a
 * time. The starting tab comes from MomentCore, and later switches arrive through the
 * MomentBodyListTabPosition event, which also stores the new position back in the core. Each tab
 * fragment is created once with the container's arguments and tagged. After that it is hidden or
 * shown rather than replaced, so its list and paging state survive tab switches.
 */
package com.yy.mobile.ui.moment.detail.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;

public class MomentDetailFragmentContainer extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "MomentDetailFragmentContainer";

    MomentDetailCommentMsgFragment mMomentDetailCommentMsgFragment;
    MomentDetailSendOtherMomentMsgFragment mMomentDetailSendOtherMomentMsgFragment;

    View mRootView;

    /**
     * Tags under which each tab fragment is found again in the child fragment manager.
     */
    public static final String RELAY_MSG_FRAGMENT_TAG = "RELAY_MSG_FRAGMENT_TAG";
    public static final String COMMENT_MSG_FRAGMENT_TAG = "COMMENT_MSG_FRAGMENT_TAG";
    public static final String LIKE_MSG_FRAGMENT_TAG = "LIKE_MSG_FRAGMENT_TAG";

    /**
     * Defaults to the comment tab until initView reads the position from the core.
     */
    int mTabPosition = 1;

    private MomentInfo mMomentInfo;

    public static MomentDetailFragmentContainer newInstance(MomentInfo momentInfo) {
        MomentDetailFragmentContainer fragment = new MomentDetailFragmentContainer();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data_moment_info", momentInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for matching the mid of incoming tab events.
        mMomentInfo = (MomentInfo) getArguments().getSerializable("bundle_data_moment_info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_moment_detail_fragment_container, container, false);
        // Minimum height is the visible window height less the bottom bar, header and tab strip,
        // e.g. 1920 − 150 − 144 − 120 = 1506 px; any failure here, such as no focused view, is
        // ignored and leaves the minimum unset.
        try {
            Activity activity = getActivity();
            Rect outRect = new Rect();
            View focusView = activity.getCurrentFocus();
            focusView.getWindowVisibleDisplayFrame(outRect);
            mRootView.setMinimumHeight((int)(outRect.bottom - outRect.top - getResources().getDimension(R.dimen
                    .moment_detail_bottom_layout_height) -
                    getResources().getDimension(R.dimen.top_header_height)
                    - getResources().getDimension(R.dimen.moment_detail_tab_heigth)));
        } catch  (Exception e) {
        }

        initView();
        return mRootView;
    }

    public void initView() {
        // Restores the tab last stored in the core.
        mTabPosition = CoreManager.getCore(MomentCore.class).getMomentTabPosition();
        changeTabPosition(mTabPosition);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @CoreEvent(value = IMomentClient.class)
    public void MomentBodyListTabPosition(int postion, String mid) {
        // Events for another moment are ignored, while a null or empty mid applies to this one;
        // the comment tab's own onCreate sends position 1 with this moment's mid.
        if (!CollectionUtils.isNullOrEmpty(mid) && !mid.equals(mMomentInfo.mid)) {
            return;
        }
        CoreManager.getCore(MomentCore.class).setTabPosition(postion);
        changeTabPosition(postion);
    }

    private void changeTabPosition(int postion) {
        // Positions 0, 1 and 2 map to relay, comment and like; any other value does nothing.
        switch (postion) {
            case 0:
                onTabChange(RELAY_MSG_FRAGMENT_TAG, postion);
                break;
            case 1:
                onTabChange(COMMENT_MSG_FRAGMENT_TAG, postion);
                break;
            case 2:
                onTabChange(LIKE_MSG_FRAGMENT_TAG, postion);
                break;
        }
    }

    public void onTabChange(String tabId, int position) {
        // The tab is chosen by position; tabId is only the tag used when a fragment is first
        // added.
        Fragment fragment = null;
        FragmentManager fm = getChildFragmentManager();
        Fragment curFragment = fm.findFragmentByTag(COMMENT_MSG_FRAGMENT_TAG);
        Fragment relayMsgFragment = fm.findFragmentByTag(RELAY_MSG_FRAGMENT_TAG);
        Fragment likeMsgFargment = fm.findFragmentByTag(LIKE_MSG_FRAGMENT_TAG);

        switch (position) {
            case 0:
                if (relayMsgFragment == null) {
                    // New tab fragments get the container's arguments, which carry the moment.
                    fragment = MomentDetailRelayMsgFragment.getInstance(getArguments());
                } else {
                    fragment = relayMsgFragment;
                }
                break;
            case 1:
                if (curFragment == null) {
                    fragment = MomentDetailCommentMsgFragment.getInstance(getArguments());
                } else {
                    fragment = curFragment;
                }
                break;
            case 2:
                if (likeMsgFargment == null) {
                    fragment = MomentDetailLikeMsgFragment.getInstance(getArguments());
                } else {
                    fragment = likeMsgFargment;
                }
                break;
        }
        if (fragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Every other existing tab is hidden, not removed.
            if (fragment != curFragment && curFragment != null) {
                ft.hide(curFragment);
            }
            if (fragment != relayMsgFragment && relayMsgFragment != null) {
                ft.hide(relayMsgFragment);
            }
            if (fragment != likeMsgFargment && likeMsgFargment != null) {
                ft.hide(likeMsgFargment);
            }

            // A detached fragment is reattached, a new one is added under its tag, and a hidden
            // one is shown.
            if (fragment.isDetached()) {
                ft.attach(fragment);
            } else {
                if (!fragment.isAdded()) {
                    ft.add(R.id.fl_moment_detail_tab_fragment_container, fragment, tabId);
                } else if (fragment.isHidden()) {
                    ft.show(fragment);
                }
            }
            // Without addToBackStack the commit returns a negative id, so pending transactions
            // always run here and the switch completes before this method returns.
            if (ft.commitAllowingStateLoss() < 0) {
                getChildFragmentManager().executePendingTransactions();
            }
        }
    }
}
