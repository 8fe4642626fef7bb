/*
 * Builds the PK-game panel of a chat screen: a row of tab areas above a ViewPager. Each page is a
 * PKGameImListView filled from PKModel's lists for plain, team-work or 2v2 games. A config flag,
 * read once at construction, decides whether 2v2 games get their own third tab and page or are
 * merged into the team-work page. Tapping a tab or swiping a page both go through selectPkGame,
 * which restyles all three tabs and moves the pager. When NotificationCenter reports a game-list
 * update, every list that exists is refilled.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKGameImView extends FrameLayout implements View.OnClickListener, IPKCallback.UpdatePKGameListCallback {

    private ViewPager mPagerPkGame;
    private PKGameAdapter mPkAdapter;
    private PKGameImListView mPkGameImListView;
    private PKGameImListView mTeamWorkPkGameImListView;
    private PKGameImListView m2v2PkGameImListView;
    private TextView mPkGame;
    private View mPkGameArea;

    private TextView mTeamWorkPkGame;
    private View mTeamWorkPkGameArea;

    private TextView m2v2PkGame;
    private View m2v2PkGameArea;


    /**
     * This uid is passed to every list's initData, so set it before the pages are built or the
     * list is updated; until then it is zero.
     */
    private long mClientUid = 0;

    /**
     * This flag is read once during construction. It fixes the page count, the visibility of the
     * 2v2 tab and where 2v2 games are listed.
     */
    private boolean mIs2v2NewTab = false;//是否是新的二对二玩法tab

    public PKGameImView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PKGameImView(Context context) {
        this(context, null);
    }

    public PKGameImView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {

        mIs2v2NewTab = WerewolfCommonConfig.is2v2NewTab();

        LayoutInflater.from(context).inflate(R.layout.ww_layout_pkgame_im, this);

        // This observer registration is what delivers onUpdateGameList. It is removed again in
        // onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
        mPagerPkGame = (ViewPager) findViewById(R.id.pkgame_pager);

        mPkGame = (TextView) findViewById(R.id.rad_pkgame);
        mPkGameArea = findViewById(R.id.pkgame_area);
        mPkGameArea.setOnClickListener(this);
        mTeamWorkPkGame = (TextView) findViewById(R.id.rad_teamwork_pkgame);
        mTeamWorkPkGameArea = findViewById(R.id.teamwork_pkgame_area);
        mTeamWorkPkGameArea.setOnClickListener(this);

        m2v2PkGame = (TextView) findViewById(R.id.nvsn_pkgame);
        m2v2PkGameArea = findViewById(R.id.nvsn_pkgame_area);
        m2v2PkGameArea.setOnClickListener(this);
        // When the flag is off, the 2v2 tab is hidden and the adapter only offers two pages, so
        // position 2 never occurs.
        if (mIs2v2NewTab) {
            m2v2PkGameArea.setVisibility(VISIBLE);
        } else {
            m2v2PkGameArea.setVisibility(GONE);
        }

        mPkAdapter = new PKGameAdapter();
        mPagerPkGame.setAdapter(mPkAdapter);
        mPagerPkGame.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position past 1 is treated as the 2v2 page, which only exists when the flag
                // is on.
                if (position == 0) {
                    selectPkGame(mPkGameArea);
                } else if (position == 1) {
                    selectPkGame(mTeamWorkPkGameArea);
                } else {
                    selectPkGame(m2v2PkGameArea);
                }
            }
        });

        // Styles the plain PK tab as selected at startup and shows page 0.
        selectPkGame(mPkGameArea);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void setClientUid(long myUid) {
        mClientUid = myUid;
    }

    @Override
    public void onUpdateGameList() {
        updateViewPkGameList();
        updateViewTeamPkGameList();
        updateView2v2PkGameList();
    }

    /**
     * The list view is created lazily on first use and then reused, so the adapter always adds
     * back the same instance for this page.
     */
    private void updateViewPkGameList() {
        if (mPkGameImListView == null) {
            mPkGameImListView = new PKGameImListView(getContext());
        }
        mPkGameImListView.initData(PKModel.instance.getPKGameInfoItemList(), mClientUid);
    }

    private void updateViewTeamPkGameList() {
        if (mTeamWorkPkGameImListView == null) {
            mTeamWorkPkGameImListView = new PKGameImListView(getContext());
        }
        List<Types.SPKGameInfoItem> teamworkList = PKModel.instance.getTeamWorkPKGameInfoItemList();
        // A new list is built here so that the 2v2 games can be appended without changing the list
        // that PKModel returned.
        List<Types.SPKGameInfoItem> list = new ArrayList<>();
        list.addAll(teamworkList);
        // Without a separate 2v2 tab, the 2v2 games are listed after the team-work games on the
        // same page.
        if(!mIs2v2NewTab) {
            list.addAll(PKModel.instance.get2v2PKGameInfoItemList());
        }
        mTeamWorkPkGameImListView.initData(list, mClientUid);
    }

    private void updateView2v2PkGameList() {
        // Without the 2v2 tab, the 2v2 games live on the team-work page, so that page is the one
        // refilled.
        if (!mIs2v2NewTab){
            updateViewTeamPkGameList();
        } else {//如果打开了二对二的tab
            if (m2v2PkGameImListView == null) {
                m2v2PkGameImListView = new PKGameImListView(getContext());
            }
            m2v2PkGameImListView.initData(PKModel.instance.get2v2PKGameInfoItemList(), mClientUid);
        }
    }

    /**
     * Each tab has its own selected and unselected pair of text colour, icon and background. The
     * icon is given explicit bounds because setCompoundDrawables only draws drawables whose bounds
     * are set.
     */
    private void setSelctPkGame(boolean isSelect) {
        if (isSelect) {
            mPkGame.setTextColor(0xff0b0505);
            Drawable drawable = mPkGame.getResources().getDrawable(R.drawable.ww_im_pkgame_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPkGame.setCompoundDrawables(drawable, null, null, null);
            mPkGameArea.setBackgroundColor(0xffffffff);
        } else {
            mPkGame.setTextColor(0xff999999);
            Drawable drawable = mPkGame.getResources().getDrawable(R.drawable.ww_im_pkgame_icon_unselect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPkGame.setCompoundDrawables(drawable, null, null, null);
            mPkGameArea.setBackgroundColor(0xf8f8f8);
        }
    }

    private void setSelctTeamWorkPkGame(boolean isSelect) {
        if (isSelect) {
            mTeamWorkPkGame.setTextColor(0xff0b0505);
            Drawable drawable = mTeamWorkPkGame.getResources().getDrawable(R.drawable.ww_im_teamwork_pkgame_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTeamWorkPkGame.setCompoundDrawables(drawable, null, null, null);
            mTeamWorkPkGameArea.setBackgroundColor(0xffffffff);
        } else {
            mTeamWorkPkGame.setTextColor(0xff999999);
            Drawable drawable = mTeamWorkPkGame.getResources().getDrawable(R.drawable.ww_im_teamwork_pkgame_icon_unselect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTeamWorkPkGame.setCompoundDrawables(drawable, null, null, null);
            mTeamWorkPkGameArea.setBackgroundColor(0xf8f8f8);
        }
    }

    private void setSelct2v2PkGame(boolean isSelect) {
        if (isSelect) {
            m2v2PkGame.setTextColor(0xff0b0505);
            // The 2v2 tab reuses the team-work icons.
            Drawable iconDrawable = m2v2PkGame.getResources().getDrawable(R.drawable.ww_im_teamwork_pkgame_icon);
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            m2v2PkGame.setCompoundDrawables(iconDrawable, null, null, null);
            m2v2PkGameArea.setBackgroundColor(0xffffffff);
        } else {
            m2v2PkGame.setTextColor(0xff999999);
            Drawable iconDrawable = m2v2PkGame.getResources().getDrawable(R.drawable.ww_im_teamwork_pkgame_icon_unselect);
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            m2v2PkGame.setCompoundDrawables(iconDrawable, null, null, null);
            m2v2PkGameArea.setBackgroundColor(0xf8f8f8);
        }

    }

    /**
     * Exactly one tab is styled as selected and the other two as unselected, and the pager is
     * moved to the matching page. The swipe listener also calls this method, so a swipe and a tap
     * end in the same state.
     */
    private void selectPkGame(View area) {
        if (area == mPkGameArea) {
            setSelctPkGame(true);
            setSelctTeamWorkPkGame(false);
            setSelct2v2PkGame(false);
            mPagerPkGame.setCurrentItem(0);
        } else if (area == mTeamWorkPkGameArea) {
            setSelctTeamWorkPkGame(true);
            setSelctPkGame(false);
            setSelct2v2PkGame(false);
            mPagerPkGame.setCurrentItem(1);
        } else if (area == m2v2PkGameArea) {
            setSelct2v2PkGame(true);
            setSelctTeamWorkPkGame(false);
            setSelctPkGame(false);
            mPagerPkGame.setCurrentItem(2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTeamWorkPkGameArea) {
            selectPkGame(mTeamWorkPkGameArea);
        } else if (v == mPkGameArea) {
            selectPkGame(mPkGameArea);
        } else if (v == m2v2PkGameArea) {
            selectPkGame(m2v2PkGameArea);
        }
    }

    /**
     * The page views are held as fields of the outer view rather than created per call, so
     * destroying a page only detaches it and instantiating it again refreshes and reattaches the
     * same view.
     */
    private class PKGameAdapter extends PagerAdapter {

        PKGameAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Three pages are shown when the 2v2 tab is enabled and two otherwise.
            return mIs2v2NewTab ? 3 : 2;
        }

        /**
         * Each page refreshes its list from PKModel before it is attached, so a page that comes
         * back into range shows the current data.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                updateViewPkGameList();
                container.addView(mPkGameImListView, 0);
                return mPkGameImListView;
            } else if (position == 1) {
                updateViewTeamPkGameList();
                container.addView(mTeamWorkPkGameImListView, 0);
                return mTeamWorkPkGameImListView;
            } else if (position == 2) {
                updateView2v2PkGameList();
                container.addView(m2v2PkGameImListView,0);
                return m2v2PkGameImListView;
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned from instantiateItem is the page view itself, so equality is
            // enough to match them.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
