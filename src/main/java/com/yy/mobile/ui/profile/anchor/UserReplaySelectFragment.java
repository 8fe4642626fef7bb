/*
 * Hosts two child replay lists in one container and switches between them from a small popup menu,
 * showing one child at a time. onCreateView builds the popup and shows child 0 at once.
 * clickMoreListentner opens the popup below the given view and highlights the current choice. A
 * menu tap stores the new index, calls setTopBarOnClick on the visible child, swaps children with
 * gotoSubPage and closes the popup. fgToShow is the state shared by these paths, and
 * getDelegateView and isSlidingTop read the list inside it so the header pager can tell whether
 * that list is scrolled to its top.
 */
package com.yy.mobile.ui.profile.anchor;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.SupportBaseFragment;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableListener;
import com.yy.mobile.ui.widget.headerviewpager.ScrollablePersonPageListener;
import com.yy.mobile.ui.widget.headerviewpager.DefaultViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.util.DensityUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticCore;

public class UserReplaySelectFragment extends SupportBaseFragment implements View.OnClickListener, UserMoreListentner, ScrollablePersonPageListener<AbsListView> {
    public static final String BUNDLE_ANCHOR_UID = "bundle_anchor_uid";
    public static final String TAG_INDEX0_FRAGMENT = "tag_index0_fragment";
    public static final String TAG_INDEX1_FRAGMENT = "tag_index1_fragment";
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    private View view;
    private long userId;
    private View publishMenu;
    private PopupWindow popupWindow;
    /**
     * Current menu choice, INDEX_0 or INDEX_1; only the menu taps change it, and chooseItem reads
     * it each time the popup opens. The first gotoSubPage(0) leaves it at its default 0, which
     * matches.
     */
    private int index;
    /**
     * Child shown by the last gotoSubPage; it is set to null at the start of every switch and
     * stays null if the switch fails before a child is chosen.
     */
    private Fragment fgToShow;

    private DefaultViewDelegate mViewDelegate = new DefaultViewDelegate();

    public static UserReplaySelectFragment newInstance(long uid) {
        UserReplaySelectFragment f = new UserReplaySelectFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, uid);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(BUNDLE_ANCHOR_UID, userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong(BUNDLE_ANCHOR_UID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed with attachToRoot false so it only supplies layout params; the
        // fragment manager attaches the view itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_anchor_info_replay_selector, container, false);
        initMenu();
        gotoSubPage(0);
        return view;
    }

    private void initMenu() {
        publishMenu = View.inflate(getActivity(), R.layout.user_product_more_popwindow, null);
        // The popup is full width and 52dp tall, converted to pixels. Focusable, outside-touchable
        // and a non-null background together let a touch outside the popup dismiss it.
        popupWindow = new PopupWindow(publishMenu, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getInstance().dip2px(52), true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The cast assumes every child shown here is a UserBaseFragment; this also runs
                // after the menu taps below, which call setTopBarOnClick themselves before
                // dismissing.
                if (null != fgToShow) {
                    ((UserBaseFragment) fgToShow).setTopBarOnClick();
                }
            }
        });
        publishMenu.findViewById(R.id.selete_product_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = INDEX_0;
                if (null != fgToShow) {
                    ((UserBaseFragment) fgToShow).setTopBarOnClick();
                }
                gotoSubPage(index);
                popupWindow.dismiss();
            }
        });
        publishMenu.findViewById(R.id.selete_product_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计点击
                if (userId == LoginUtil.getUid()) {//主播自己
                    // The viewer's uid is compared with the profile's uid, so the anchor viewing
                    // their own page sends a different statistic event than other viewers do.
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50207", "0010");
                } else {
                    CoreManager3.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "52503", "0002");
                }
                index = INDEX_1;
                if (null != fgToShow) {
                    ((UserBaseFragment) fgToShow).setTopBarOnClick();
                }
                gotoSubPage(index);
                popupWindow.dismiss();
            }
        });
        // INVISIBLE rather than GONE, so the unused entries still take up their space in the popup
        // layout.
        publishMenu.findViewById(R.id.selete_product_shenqu).setVisibility(View.INVISIBLE);
        publishMenu.findViewById(R.id.selete_product_duanpai).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public ScrollableViewDelegate<AbsListView> getViewDelegate() {
        return mViewDelegate;
    }

    @Override
    public AbsListView getDelegateView() {
        // Returns null until a child has been shown, and the cast requires every child to
        // implement ScrollableListener.
        return null == fgToShow ? null : ((ScrollableListener<AbsListView>) fgToShow).getDelegateView();
    }


    /**
     * 弹框内容的选中与否更新
     *
     * @param index 选中的index
     */
    private void chooseItem(int index) {
        TextView btnNew = (TextView) publishMenu.findViewById(R.id.selete_product_new);//最新
        TextView btnHot = (TextView) publishMenu.findViewById(R.id.selete_product_hot); //热门
        // The chosen entry gets one text color and the other entry a second color; index values
        // other than 0 and 1 leave both colors unchanged.
        switch (index) {
            case INDEX_0:
                btnNew.setTextColor(0xFFFAC200);
                btnHot.setTextColor(0xFF333333);
                break;
            case INDEX_1:
                btnNew.setTextColor(0xFF333333);
                btnHot.setTextColor(0xFFFAC200);
                break;
            default:
                break;
        }
    }

    /**
     * 切页
     *
     * @param id index index
     */
    private void gotoSubPage(int id) {
        // Children are found by tag first, so each tag gets at most one child instance, and
        // existing children are reused after the view is recreated.
        try {
            FragmentManager fm = getChildFragmentManager();
            fgToShow = null;
            String tag = null;
            Fragment index0Fragment = fm.findFragmentByTag(TAG_INDEX0_FRAGMENT);
            Fragment index1Fragment = fm.findFragmentByTag(TAG_INDEX1_FRAGMENT);
            if (id == INDEX_0) {
                fgToShow = index0Fragment == null ? UserReplayFragment.newInstance(userId, INDEX_1) : index0Fragment;
                tag = TAG_INDEX0_FRAGMENT;
            } else if (id == INDEX_1) {
                fgToShow = index1Fragment == null ? UserReplayFragment.newInstance(userId, INDEX_0) : index1Fragment;
                tag = TAG_INDEX1_FRAGMENT;
            }
            // Reached only for ids other than 0 and 1; no transaction is started for them.
            if (fgToShow == null)
                return;
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            // Whichever existing child is not the target gets hidden. Before that, the other child
            // is refreshed. For example, switching to 1 while both exist calls refreshData on
            // child 1 and then hides child 0.
            if (fgToShow != index0Fragment && index0Fragment != null) {
                if (index1Fragment != null) {
                    ((UserReplayFragment) index1Fragment).refreshData();
                }
                trans.hide(index0Fragment);
            }

            if (fgToShow != index1Fragment && index1Fragment != null) {
                if (index0Fragment != null) {
                    ((UserReplayFragment) index0Fragment).refreshData();
                }
                trans.hide(index1Fragment);
            }

            // A detached child is re-attached, a new one is added under its tag, and a hidden one
            // is shown; a child that is already added and visible needs no change.
            if (fgToShow.isDetached()) {
                trans.attach(fgToShow);
            } else if (!fgToShow.isAdded()) {
                trans.add(R.id.new_pager, fgToShow, tag);
            } else if (fgToShow.isHidden()) {
                trans.show(fgToShow);
            }

            // commitAllowingStateLoss does not throw if the host state has already been saved.
            // This transaction is not put on the back stack, so the returned id is negative and
            // the pending transactions run at once.
            int t = trans.commitAllowingStateLoss();
            if (t < 0) {
                getChildFragmentManager().executePendingTransactions();
            }
        } catch (Throwable e) {
            Logger.error(this, e);
        }
    }

    @Override
    public boolean isSlidingTop() {
        if (getDelegateView() != null) {
            Logger.debug(this, "getDelegateView position = " + getDelegateView().getFirstVisiblePosition());
        }
        // True only when the visible child has a list and its first visible row is position 0;
        // with no list, the parent treats the content as not at its top.
        return getDelegateView() != null && getDelegateView().getFirstVisiblePosition() == 0;
    }

    @Override
    public void clickMoreListentner(View view) {
        Logger.info(this, "index=" + index);
        if (null == popupWindow) {
            Logger.info(this, "popupWindow=null");
        } else {
            // The popup opens directly below the tapped view, and the highlight is set to the last
            // choice every time it opens.
            popupWindow.showAsDropDown(view, 0, 0);
            chooseItem(index);
        }
    }
}
