/*
 * Shows an anchor's works as one of four child sub pages, switched from a drop-down popup menu.
 * The anchor uid comes in through the arguments and is kept across saved state. Each sub page is
 * built from that uid the first time it is needed. onCreateView builds the popup and then shows
 * sub page 0. clickMoreListentner opens the popup and highlights the current entry. A menu click
 * stores the new index, hides and shows tagged child fragments to swap pages, and dismisses the
 * popup. Scroll queries are passed on to whichever sub page fgToShow holds.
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
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableListener;
import com.yy.mobile.ui.widget.headerviewpager.ScrollablePersonPageListener;
import com.yy.mobile.ui.widget.headerviewpager.DefaultViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.util.DensityUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticCore;

/**
 * 主播详情页，作品选择：新作、热门、深趣、短拍
 */

public class UserProductSelectFragment extends BaseFragment
        implements View.OnClickListener, UserMoreListentner, ScrollablePersonPageListener<AbsListView> {

    /**
     * Root view inflated in onCreateView; it also serves as the fragment's view.
     */
    private View view;

    public static final String BUNDLE_ANCHOR_UID = "bundle_anchor_uid";

    /**
     * Anchor uid, read from the arguments in onCreate and, when present, from saved state in
     * onCreateView. It is passed to every sub page factory and compared with the logged-in uid. It
     * stays 0 if neither source has it.
     */
    private long userId;



    /**
     * Child fragments are added under these tags, so gotoSubPage finds an existing instance and
     * reuses it instead of creating a second one.
     */
    public static final String TAG_INDEX0_FRAGMENT = "tag_index0_fragment";
    public static final String TAG_INDEX1_FRAGMENT = "tag_index1_fragment";
    public static final String TAG_INDEX2_FRAGMENT = "tag_index2_fragment";
    public static final String TAG_INDEX3_FRAGMENT = "tag_index3_fragment";

    /**
     * One delegate instance is created with the fragment and returned by getViewDelegate for its
     * whole life.
     */
    private DefaultViewDelegate mViewDelegate = new DefaultViewDelegate();


    /**
     * Used by the menu handlers, gotoSubPage and chooseItem; any other value makes gotoSubPage
     * commit nothing and chooseItem change no colour.
     */
    public static final int INDEX_0 = 0;//新作
    public static final int INDEX_1 = 1;//热门
    public static final int INDEX_2 = 2;//深趣
    public static final int INDEX_3 = 3;//短拍

    /**
     * Last chosen menu entry. It starts at 0 as the int default, which matches the
     * gotoSubPage(INDEX_0) call in onCreateView, and clickMoreListentner reads it to pick the
     * highlight.
     */
    private int index;


    /**
     * The uid goes into the arguments so the framework can rebuild the fragment with it; onCreate
     * reads it back.
     */
    public static UserProductSelectFragment newInstance(long anchorUid) {
        UserProductSelectFragment fragment = new UserProductSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, anchorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(BUNDLE_ANCHOR_UID, userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(this, "testuser" + this.hashCode());
        if (getArguments() != null) {
            userId = getArguments().getLong(BUNDLE_ANCHOR_UID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_anchor_info_product_selector, container, false);
        initMenu();
        if (savedInstanceState != null) {
            // The saved value wins; if the key is absent, the current userId is kept as the
            // default.
            userId = savedInstanceState.getLong(BUNDLE_ANCHOR_UID, userId);
        }
        // Every view creation shows sub page 0; tagged children that already exist in the child
        // manager are reused, not duplicated.
        gotoSubPage(INDEX_0);
        return view;
    }

    private View publishMenu;
    private PopupWindow popupWindow;
    /**
     * Sub page currently shown, set only by gotoSubPage. It is cast to UserBaseFragment here and
     * to ScrollableListener in getDelegateView, so each sub page class needs both types or the
     * cast throws.
     */
    private Fragment fgToShow;

    private void initMenu() {
        publishMenu = View.inflate(getActivity(), R.layout.user_product_more_popwindow, null);
        // Full width and 52dp tall; the true argument makes the popup focusable.
        popupWindow = new PopupWindow(publishMenu, ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.getInstance().dip2px(52), true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every dismissal, including outside touches. After a menu click it runs after
        // gotoSubPage, so it reaches the newly shown sub page.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(fgToShow != null){
                    ((UserBaseFragment)fgToShow).setTopBarOnClick();
                }
            }
        });

        View productMenuNew = publishMenu.findViewById(R.id.selete_product_new);
        productMenuNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTopBarOnClick is called here on the old sub page, before gotoSubPage replaces
                // fgToShow. The dismiss below then calls it on the new one. For example, going
                // from page 0 to page 1 calls it once on each.
                index = INDEX_0;
                if(fgToShow!=null){
                    ((UserBaseFragment)fgToShow).setTopBarOnClick();
                }
                gotoSubPage(index);

                popupWindow.dismiss();
            }
        });
        View productMenuHot = publishMenu.findViewById(R.id.selete_product_hot);
        productMenuHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One event is sent when viewers open their own profile and a different one
                // otherwise, each through a different core manager.
                if (userId == LoginUtil.getUid()) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50207",
                            "0012");
                } else {
                    CoreManager.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "52504",
                            "0002");
                }

                index = INDEX_1;
                if(fgToShow!=null){
                    ((UserBaseFragment)fgToShow).setTopBarOnClick();
                }
                gotoSubPage(index);

                popupWindow.dismiss();
            }
        });
        View productMenuShenqu = publishMenu.findViewById(R.id.selete_product_shenqu);
        productMenuShenqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry, like the last one, records an event only on the viewer's own page,
                // since other viewers cannot see it.
                if (userId == LoginUtil.getUid()) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50207",
                            "0013");
                }
                index = INDEX_2;
                if(fgToShow!=null){
                    ((UserBaseFragment)fgToShow).setTopBarOnClick();
                }
                gotoSubPage(index);

                popupWindow.dismiss();
            }
        });
        View productMenuDuanpai = publishMenu.findViewById(R.id.selete_product_duanpai);
        productMenuDuanpai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == LoginUtil.getUid()) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50207",
                            "0014");
                }
                index = INDEX_3;
                if(fgToShow!=null){
                    ((UserBaseFragment)fgToShow).setTopBarOnClick();
                }
                gotoSubPage(index);

                popupWindow.dismiss();
            }
        });
        // 非本人主页只显示新作和热门
        if (userId != LoginUtil.getUid()){
            // INVISIBLE, unlike GONE, keeps the entries' space, so the two visible entries stay in
            // their places.
            publishMenu.findViewById(R.id.selete_product_shenqu).setVisibility(View.INVISIBLE);
            publishMenu.findViewById(R.id.selete_product_duanpai).setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Gets the {@link ScrollableViewDelegate} to help scrolling inside the
     * Fragment to work.
     *
     * @return {@link ScrollableViewDelegate} to help scrolling inside the
     * Fragment to work.
     */
    @Override
    public ScrollableViewDelegate<AbsListView> getViewDelegate() {
        return mViewDelegate;
    }

    /**
     * Gets the scrollable view of the currently shown sub page.
     *
     * @return the sub page's scrollable view, or {@code null} if no sub page
     * is shown.
     */
    @Override
    public AbsListView getDelegateView() {
        // Null until the first gotoSubPage call has set fgToShow.
        return fgToShow == null ? null : ((ScrollableListener<AbsListView>) fgToShow).getDelegateView();
    }

    /**
     * Gives the chosen entry the highlight colour and every other entry the plain one. For
     * example, index 2 highlights only the shenqu entry. The four views are looked up again on
     * each call and must be TextViews.
     */
    private void chooseItem(int index){
        TextView productNew = (TextView) publishMenu.findViewById(R.id.selete_product_new);
        TextView productHot = (TextView) publishMenu.findViewById(R.id.selete_product_hot);
        TextView productShenqu = (TextView) publishMenu.findViewById(R.id.selete_product_shenqu);
        TextView productDuanpai = (TextView) publishMenu.findViewById(R.id.selete_product_duanpai);
        switch (index){
            case INDEX_0: {
                productNew.setTextColor(0xFFFAC200);
                productHot.setTextColor(0xFF333333);
                productShenqu.setTextColor(0xFF333333);
                productDuanpai.setTextColor(0xFF333333);
                break;
            }
            case INDEX_1: {
                productNew.setTextColor(0xFF333333);
                productHot.setTextColor(0xFFFAC200);
                productShenqu.setTextColor(0xFF333333);
                productDuanpai.setTextColor(0xFF333333);
                break;
            }
            case INDEX_2: {
                productNew.setTextColor(0xFF333333);
                productHot.setTextColor(0xFF333333);
                productShenqu.setTextColor(0xFFFAC200);
                productDuanpai.setTextColor(0xFF333333);
                break;
            }
            case INDEX_3: {
                productNew.setTextColor(0xFF333333);
                productHot.setTextColor(0xFF333333);
                productShenqu.setTextColor(0xFF333333);
                productDuanpai.setTextColor(0xFFFAC200);
                break;
            }
        }

    }

    private void gotoSubPage(int index) {
        String tag = null;
        final FragmentManager fragmentManager = getChildFragmentManager();
        // Cleared first so that an unknown index leaves it null; nothing is then committed.
        fgToShow = null;
        // All four are looked up so that every existing page except the chosen one can be hidden.
        Fragment s0 = fragmentManager.findFragmentByTag(TAG_INDEX0_FRAGMENT);
        Fragment s1 = fragmentManager.findFragmentByTag(TAG_INDEX1_FRAGMENT);
        Fragment s2 = fragmentManager.findFragmentByTag(TAG_INDEX2_FRAGMENT);
        Fragment s3 = fragmentManager.findFragmentByTag(TAG_INDEX3_FRAGMENT);
        if (index == INDEX_0) {
            // Pages 0 and 1 are both UserProductFragment, built with a second argument of 1 and 0.
            fgToShow = (s0 == null) ? UserProductFragment.newInstance(userId,1) : s0;
            tag = TAG_INDEX0_FRAGMENT;
        } else if (index == INDEX_1) {
            fgToShow = (s1 == null) ? UserProductFragment.newInstance(userId,0) : s1;
            tag = TAG_INDEX1_FRAGMENT;
        } else if(index == INDEX_2) {
            fgToShow = (s2 == null) ? UserShenquFragment.newInstance(userId) : s2;
            tag = TAG_INDEX2_FRAGMENT;
        } else if(index == INDEX_3) {
            fgToShow = (s3 == null) ? UserDuanpaiFragment.newInstance(userId) : s3;
            tag = TAG_INDEX3_FRAGMENT;
        }

        if (fgToShow != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Compared by identity; pages not yet created are skipped.
            if (fgToShow != s0 && s0!=null) {
                fragmentTransaction.hide(s0);
            }
            if (fgToShow != s1 && s1!=null) {
                fragmentTransaction.hide(s1);
            }
            if (fgToShow != s2 && s2!=null) {
                fragmentTransaction.hide(s2);
            }
            if (fgToShow != s3 && s3!=null) {
                fragmentTransaction.hide(s3);
            }
            // A detached page is attached, and a page not yet added is added with its tag into
            // new_pager. An added hidden page is shown, and an added visible page needs nothing.
            if (fgToShow.isDetached()) {
                fragmentTransaction.attach(fgToShow);
            } else {
                if (!fgToShow.isAdded()) {
                    fragmentTransaction.add(R.id.new_pager, fgToShow, tag);
                } else if (fgToShow.isHidden()) {
                    fragmentTransaction.show(fgToShow);
                }
            }
            // commitAllowingStateLoss does not throw if the state has already been saved. Without
            // addToBackStack the returned id is negative, so executePendingTransactions always
            // runs. The switch is therefore applied at once, and the next lookup sees the new
            // state.
            int commitId = fragmentTransaction.commitAllowingStateLoss();
            if (commitId < 0) {
                getChildFragmentManager().executePendingTransactions();
            }
        }
    }

    /**
     * @return true if the sub page's first visible position is 0,
     * false otherwise or if there is no sub page view
     */
    @Override
    public boolean isSlidingTop() {
        // Returns false while no sub page or list view exists.
        if (getDelegateView() != null) {
            Logger.debug(this, "getDelegateView position  = " + getDelegateView().getFirstVisiblePosition());
            return getDelegateView().getFirstVisiblePosition() == 0;
        }
        return false;
    }

    @Override
    public void clickMoreListentner(View view) {
        Logger.info(this, "index="+index);
        // The popup is null only until initMenu has run in onCreateView.
        if(popupWindow == null){
            Logger.info(this, "popupWindow=null");
        }else{
            // Drops the popup below the tapped view with no offset, then colours its entries for
            // the current index.
            popupWindow.showAsDropDown(view, 0, 0);
            chooseItem(index);
        }
    }



}
