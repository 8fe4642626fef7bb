/*
 * Shows weekly PK rank lists in a swipeable pager with city, province and country pages. With no
 * game id the pages show the grade rank, and with a game id they show that game's win-point rank.
 * The game id comes from saved state, the launch intent or the game selector and is kept in
 * mGameId, which drives the header and is passed to the current page's setRankData. Rank replies
 * are stored in one shared PKGradeRankCache before the current page reloads. Location validity
 * sets the page count to 3 or 2. A generation counter stops outdated header blurs from landing.
 */
package com.duowan.makefriends.pkrank;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.MathHelper;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.gamerank.gamehallfame.ui.GameHallFameActivity;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKRankLogic;
import com.duowan.makefriends.pkrank.data.PKGradeRankCache;
import com.duowan.makefriends.pkrank.widget.GameRankSelectView;
import com.duowan.makefriends.pkrank.widget.PKGradeRankView;
import com.duowan.makefriends.pkrank.widget.RankListRuleDialog;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Besides handling clicks, the activity receives location results, game-list results, both kinds
 * of rank-list replies and an init-info notification through these interfaces.
 */
public class PKGradeRankActivity extends MakeFriendsActivity implements View.OnClickListener,
                                                  LocationCallback.OnLocationUpdate,
                                                  IPKCallback.GetPKAllGameListCallback,
                                                  IPKCallback.IPKSendGetUserGradeRankListReqCallback,
                                                  IPKCallback.IPKSendGetWinPointRankListReqCallBack,
        NativeMapModelCallback.QueryInitInfoNotificationCallback {
    /**
     * Also used as the saved-state key for the game id, so launch and restore share one key.
     */
    private static final String INTENT_KEY_GAME_ID = "gameid";
    private static final String TAG = PKGradeRankActivity.class.getSimpleName();
    /**
     * Used as the saved-state key for the current page and as the launch-intent extra holding the
     * starting tab.
     */
    private static final String SAVE_STATE_KEY_INIT_TAB_INDX = "tabIndex";

    @BindView(R.id.mf_title)
    MFTitle mMFTitle;

    @BindView(R.id.view_pager)
    SwipeControllableViewPager mViewPager;

    private GradeRankAdapter mViewPagerAdapter;

    /**
     * Page count reported by the adapter: 3 when the location is valid, otherwise 2. It is set to
     * 3 in onCreate and corrected in onResume.
     */
    private int mCurFragmentCount = 0;

    /**
     * The page views are created lazily by their getters only when isReqInit is true and stay null
     * until then; the fields keep them for reuse after the pager drops them.
     */
    private PKGradeRankView mCityPageView;
    private PKGradeRankView mProvincePageView;
    private PKGradeRankView mCountryPageView;

    /**
     * Shared by every page view; both kinds of rank reply are stored here before the current page
     * reloads.
     */
    PKGradeRankCache mRankDataCache = new PKGradeRankCache();

    @BindView(R.id.pkrank_city)
    RadioButton mRadioCity;

    @BindView(R.id.pkrank_city_line)
    View mRadioCityLine;

    @BindView(R.id.pkrank_province)
    RadioButton mRadioProvince;

    @BindView(R.id.pkrank_province_line)
    View mRadioProvinceLine;

    @BindView(R.id.pkrank_country)
    RadioButton mRadioCountry;

    @BindView(R.id.pkrank_country_line)
    View mRadioCountryLine;

    @BindView(R.id.game_rank_select)
    GameRankSelectView mGameRankSelectView;

    /**
     * Empty means the grade rank; updateGameId turns null into an empty string, so this is never
     * null after onCreate.
     */
    String mGameId;

    @BindView(R.id.pk_title_content)
    View mPKTitleContent;
    @BindView(R.id.game_icon)
    ImageView mGameIcon;
    @BindView(R.id.game_name)
    TextView mGameName;
    @BindView(R.id.game_title_bk)
    ImageView mPKTitleImage;
    @BindView(R.id.rank_date)
    TextView mRankDate;

    @BindView(R.id.pkrank_country_area)
    View mCountryArea;

    /**
     * Blur task waiting on the TaskScheduler sequence, kept so a newer header image can cancel it.
     */
    Runnable mRunnableBlur;
    /**
     * Generation counter bumped by each setBlurBk call. It is volatile because background blur
     * tasks read it to see whether they are out of date.
     */
    volatile int mRunnableBlurId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_pkgrade_rank);
        ButterKnife.bind(this);

        // Preselects the selector entry from the launch intent's game id.
        mGameRankSelectView.setSelectPosition(getIntent().getStringExtra(INTENT_KEY_GAME_ID));

        mGameRankSelectView.setIGameRankSelectCallback(new GameRankSelectView.IGameRankSelectCallback() {
            @Override
            public void onGameSelect(int gamePosition, String gameId) {
                // A new game updates mGameId and the header, then reloads only the page now shown.
                updateGameId(gameId);
                loadDataToCurFragment();

                // Resets the title arrow to its closed icon after a selection.
                mMFTitle.setRightTextBtnRight(R.drawable.ww_menu_arrow_close);

                // An empty game id means the user switched back to the grade rank, which is
                // reported as a different event.
                if(FP.empty(gameId)) {
                    WereWolfStatistics.reportPKGameRankEvent("duanwei_change_click");
                } else {
                    WereWolfStatistics.reportPKGameRankEvent("game_change_click");
                }
            }
        });

        mMFTitle.setTitle(R.string.ww_pkgame_rank_grade_title);
        mMFTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow shows open when showOrHide returns true and closed otherwise.
                if(mGameRankSelectView.showOrHide()) {
                    mMFTitle.setRightTextBtnRight(R.drawable.ww_menu_arrow_open);
                } else {
                    mMFTitle.setRightTextBtnRight(R.drawable.ww_menu_arrow_close);
                }
            }
        };
        mMFTitle.setRightTextBtn(R.string.ww_pkgame_cut_rank, R.color.color_black, onClickListener);
        mMFTitle.setRightTextBtnRight(R.drawable.ww_menu_arrow_close);
        mMFTitle.setRightTextBtnDrawablePadding(DimensionUtil.dpToPx(5));

        mViewPager = (SwipeControllableViewPager) findViewById(R.id.view_pager);
        mViewPager.setSwipeEnabled(true);
        // Assumes three pages at creation so any saved tab can be selected; onResume drops this to
        // 2 if the location is not valid.
        mCurFragmentCount = 3;
        mViewPagerAdapter = new GradeRankAdapter();
        mViewPager.setAdapter(mViewPagerAdapter);

        // A limit of 2 keeps every page attached once created, so swiping does not rebuild pages
        // or request their data again.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tab styling and data loading follow every page change, whether it comes from a
                // swipe or from setPage.
                updateViewTab(position);
                loadDataToCurFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        int index = 0;
        // Saved state wins over the intent so rotation keeps the user's tab and game; the intent
        // index is already 0-based, as navigateFrom shifts it.
        if(savedInstanceState != null) {
            index = savedInstanceState.getInt(SAVE_STATE_KEY_INIT_TAB_INDX, 0);
            updateGameId(savedInstanceState.getString(INTENT_KEY_GAME_ID));
        } else {
            updateGameId(getIntent().getStringExtra(INTENT_KEY_GAME_ID));
            index = getIntent().getIntExtra(SAVE_STATE_KEY_INIT_TAB_INDX, 0);
        }

        // Styled directly because ViewPager fires no onPageSelected when the requested page is
        // already current, such as index 0 at start.
        updateViewTab(index);
        setPage(index);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The count is refreshed first so indexToPageView maps positions with the current page
        // layout before data loads.
        updateViewFragmentCount();
        loadDataToCurFragment();
        updateViewRankTitle();

        // With no valid location, asks for a fresh fix; the outcome comes back through
        // onLocationUpdateSuccess or onLocationUpdateFail.
        if(!PKGradeRankView.isLocationValid()) {
            LocationLogic.getInstance().getRealRecentLocation();
        }
        WereWolfStatistics.reportPKGameRankEvent("show");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Does nothing, silently, when no network is available. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start the screen.
     */
    public static void navigateFrom(Context context, String gameId) {
        if(!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        Intent intent = new Intent(context, PKGradeRankActivity.class);
        intent.putExtra(INTENT_KEY_GAME_ID, gameId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void navigateFrom(Context context, String gameId, int index) {
        if(!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        Intent intent = new Intent(context, PKGradeRankActivity.class);
        intent.putExtra(INTENT_KEY_GAME_ID, gameId);
        // Callers pass a 1-based tab: 1 becomes city (0) and 3 becomes country (2). A 0 gives -1,
        // which setPage later clamps to 0.
        int initIdx = index - 1;
        intent.putExtra(SAVE_STATE_KEY_INIT_TAB_INDX, initIdx);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current page and game id so onCreate restores them ahead of the intent
        // extras.
        outState.putInt(SAVE_STATE_KEY_INIT_TAB_INDX, mViewPager.getCurrentItem());
        outState.putString(INTENT_KEY_GAME_ID, mGameId);
    }

    private void updateGameId(String gameId) {
        LogFacade.debug(TAG, "updateGameId gameId: %s", gameId);

        // Turning null into an empty string keeps every FP.empty check and setRankData call away
        // from null. The header is redrawn because the id decides its whole layout.
        mGameId = gameId == null ? "" : gameId;
        updateViewTitle();
    }

    private void updateViewTab(int position) {
        // Each case checks one radio, bolds it and shows its underline, while the other two turn
        // normal with lines hidden. Positions matching no case leave the tabs as they are. In
        // two-page mode index 1 is the country page, and updateViewRankTitle relabels the province
        // radio to match.
        position = MathHelper.between(0, mCurFragmentCount, position);
        switch (position) {
            case 0:
                mRadioCity.setChecked(true);
                mRadioCity.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mRadioProvince.setChecked(false);
                mRadioProvince.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mRadioCountry.setChecked(false);
                mRadioCountry.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                mRadioCityLine.setVisibility(View.VISIBLE);
                mRadioProvinceLine.setVisibility(View.GONE);
                mRadioCountryLine.setVisibility(View.GONE);
                break;
            case 1:
                mRadioCity.setChecked(false);
                mRadioCity.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mRadioProvince.setChecked(true);
                mRadioProvince.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mRadioCountry.setChecked(false);
                mRadioCountry.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                mRadioCityLine.setVisibility(View.GONE);
                mRadioProvinceLine.setVisibility(View.VISIBLE);
                mRadioCountryLine.setVisibility(View.GONE);
                break;
            case 2:
                mRadioCity.setChecked(false);
                mRadioCity.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mRadioProvince.setChecked(false);
                mRadioProvince.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mRadioCountry.setChecked(true);
                mRadioCountry.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                mRadioCityLine.setVisibility(View.GONE);
                mRadioProvinceLine.setVisibility(View.GONE);
                mRadioCountryLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Takes the grade-rank request for an empty game id and the win-point request for a specific
     * game, both scoped by location type. Replies arrive in the two send...Req callbacks below.
     */
    public void reqRankData(String gameId, Types.EPKLocationRankType type) {
        if(FP.empty(gameId)) {
            // 段位榜
            PKRankLogic.getInstance().sendGetUserGradeRankListReq(type);
        } else {
            PKRankLogic.getInstance().sendGetWinPointRankListReq(gameId, type);
        }
    }

    /**
     * Every page shares mRankDataCache and differs only in its location type and the isReqInit
     * flag passed to initData.
     */
    private PKGradeRankView createGradeRankView(Types.EPKLocationRankType type, boolean isReqInit) {
        PKGradeRankView PKGradeRankView = new PKGradeRankView(this);
        PKGradeRankView.initData(mRankDataCache, type, isReqInit);
        return PKGradeRankView;
    }

    private PKGradeRankView getCityPageView(boolean isReqInit) {
        if(mCityPageView == null && isReqInit) {
            // Only the country page passes true to initData; city and province pass false.
            mCityPageView = createGradeRankView(Types.EPKLocationRankType.EPKLocationRankType_city, false);
        }
        // Returns null when the page does not exist yet and isReqInit is false; loadDataToPageView
        // relies on this to avoid creating pages.
        return mCityPageView;
    }

    private PKGradeRankView getCountryPageView(boolean isReqInit) {
        if(mCountryPageView == null && isReqInit) {
            mCountryPageView = createGradeRankView(Types.EPKLocationRankType.EPKLocationRankType_all, true);
        }
        return mCountryPageView;
    }

    public PKGradeRankView getProvincePageView(boolean isReqInit) {
        if(mProvincePageView == null && isReqInit) {
            mProvincePageView = createGradeRankView(Types.EPKLocationRankType.EPKLocationRankType_province, false);
        }
        return mProvincePageView;
    }

    /**
     * With 2 pages, position 0 is city and any other is country; with 3, it is 0 city, 1 province,
     * otherwise country. For example, position 1 gives province with three pages but country with
     * two.
     */
    public PKGradeRankView indexToPageView(int position, boolean isReqInit) {
        if(mCurFragmentCount == 2) {
            if(position == 0) {
                return getCityPageView(isReqInit);
            }
            return getCountryPageView(isReqInit);
        }
        if(position == 0) {
            return getCityPageView(isReqInit);
        } else if(position == 1) {
            return getProvincePageView(isReqInit);
        } else {
            return getCountryPageView(isReqInit);
        }
    }

    private void loadDataToCurFragment() {
        int curPageIndex = mViewPager.getCurrentItem();
        loadDataToPageView(curPageIndex);
    }

    private void loadDataToPageView(int index) {
        // Passing false only refreshes a page that already exists; a page not yet created gets its
        // data in instantiateItem.
        PKGradeRankView view = indexToPageView(index, false);
        if(view != null) {
            view.setRankData(mGameId);
        }
    }

    private void updateViewFragmentCount() {
        int fragCount = mCurFragmentCount;
        // Two pages without a valid location (city and country), three with one.
        mCurFragmentCount = PKGradeRankView.isLocationValid() ? 3 : 2;

        if(mCurFragmentCount != fragCount) {
            // Notifies only on a change. Because getItemPosition returns POSITION_NONE, the pager
            // then destroys and rebuilds every page, so going from 2 to 3 puts province at index 1
            // and moves country to 2.
            mViewPagerAdapter.notifyDataSetChanged();
        }
    }

    private void setBlurBk(String gameUrl) {
        // Each call starts a new generation; any load or blur still running for an older id sees
        // the mismatch and gives up.
        final int runnableBlurId = ++mRunnableBlurId;
        Image.loadNoDefault(gameUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
                // Drops the image if another setBlurBk call has started since this load began.
                if(runnableBlurId != mRunnableBlurId ) {
                    return;
                }

                // Cancels an earlier blur still queued so only the latest image is processed.
                if(mRunnableBlur != null) {
                    TaskScheduler.cancelSequence(mRunnableBlur);
                    mRunnableBlur = null;
                }

                if(mRunnableBlur == null) {
                    mRunnableBlur = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The id is checked before the costly blur, after it, and again on
                                // the UI thread, so a late task never overwrites a newer header.
                                if (runnableBlurId != mRunnableBlurId) {
                                    return;
                                }

                                // Blurs with radius 15, then paints white at alpha 0xBF (191 of
                                // 255, about 75%) over it to lighten the header background.
                                final Bitmap blurBitmap = YYImageUtils.blurBitmap(loadedImage, 15.0F);
                                Canvas canvas = new Canvas(blurBitmap);
                                canvas.drawARGB(0xBF, 255, 255, 255);

                                if (runnableBlurId != mRunnableBlurId) {
                                    return;
                                }

                                TaskScheduler.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clears the pending-task field on the UI thread once the
                                        // result is delivered, even if it is discarded.
                                        mRunnableBlur = null;

                                        if (runnableBlurId != mRunnableBlurId) {
                                            return;
                                        }

                                        mPKTitleImage.setImageBitmap(blurBitmap);
                                    }
                                });
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                }

                TaskScheduler.executeSequence(mRunnableBlur);
            }
        });
    }

    private void updateViewTitle() {
        // The grade rank hides the game header, restores the default background and title.
        if(FP.empty(mGameId)) {
            mPKTitleContent.setVisibility(View.GONE);
            mPKTitleImage.setImageResource(R.drawable.ww_pk_rank_bk);
            mMFTitle.setTitle(R.string.ww_pkgame_rank_grade_title);
        } else {
            mPKTitleContent.setVisibility(View.VISIBLE);

            // The lookup returns null until the game list is known; onGetPKAllGameList calls this
            // method again when the list arrives, so the header can fill in later.
            final Types.SPKGameInfoItem gameInfo = PKModel.instance.getGameInfoItemById(mGameId);
            if(gameInfo != null) {
                Image.loadNoDefault(gameInfo.gameUrl, mGameIcon);
                mGameName.setText(gameInfo.gameName);
                mMFTitle.setTitle(gameInfo.gameName);
                setBlurBk(gameInfo.gameUrl);
            } else {
                // Without game info a fixed fallback title and a plain primary-colour background
                // are shown.
                mMFTitle.setTitle("小游戏");
                mPKTitleImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.ww_primary_color)));
            }

            // Shows this week's end date, formatted as month and day.
            mRankDate.setText(String.format("本周结束时间：%s |", TimeUtil.getMMDDDateFormat2(TimeUtil.getWeekEnd())));
        }
    }

    private void updateViewRankTitle() {
        // Without a location the first tab gets a generic area label and the second is relabelled
        // as the country tab. The third tab is hidden, matching the two-page mapping in
        // indexToPageView.
        if(!PKGradeRankView.isLocationValid()) {
            mRadioCity.setText("地区榜");
            mRadioProvince.setText(R.string.ww_pkrank_country);
            mCountryArea.setVisibility(View.GONE);
        } else {
            // With a location the first two tabs show the user's city and province names and the
            // country tab reappears.
            mRadioCity.setText(LocationLogic.getInstance().getCity());
            mRadioProvince.setText(LocationLogic.getInstance().getProvince());

            mCountryArea.setVisibility(View.VISIBLE);
            mRadioCountry.setText(R.string.ww_pkrank_country);
        }
    }

    private void setPage(int position) {
        // Clamps to the last page, so setPage(2) in two-page mode lands on page 1, the country
        // page.
        position = MathHelper.between(0, mCurFragmentCount - 1, position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    @OnClick({R.id.pkrank_city_area, R.id.pkrank_province_area, R.id.pkrank_country_area, R.id.star_player, R.id.rank_rule})
    public void onClick(View view) {
        int viewId = view.getId();
        // Tab taps only move the pager; onPageSelected then styles the tabs and loads the data. In
        // two-page mode the province area opens the country page.
        if (viewId == R.id.pkrank_city_area) {
            setPage(0);
        } else if (viewId == R.id.pkrank_province_area) {
            setPage(1);
        } else if (viewId == R.id.pkrank_country_area) {
            setPage(2);
        } else if (viewId == R.id.star_player) {
            // Opens the hall of fame for the current game id, which may be empty for the grade
            // rank.
            GameHallFameActivity.navigateFrom(this, mGameId);

            WereWolfStatistics.reportPKGameRankEvent("top_ent_click");
        } else if (viewId == R.id.rank_rule) {
            WereWolfStatistics.reportPKGameRankEvent("rule_info_click");
            new RankListRuleDialog(this).show();
        }
    }

    /**
     * The page objects are the PKGradeRankView instances themselves, taken from the activity's
     * fields.
     */
    private class GradeRankAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the live field, so changing mCurFragmentCount must be followed by
            // notifyDataSetChanged.
            return mCurFragmentCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is kept; pages are rebuilt from the activity's fields and mGameId.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Creates the page on first use or reuses the cached instance. Only the page currently
            // shown loads data here; the others load when selected.
            PKGradeRankView v = indexToPageView(position, true);
            container.addView(v, 0);
            if(mViewPager.getCurrentItem() == position) {
                v.setRankData(mGameId);
            }
            return v;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed so a count change rebuilds all pages with the new
            // position mapping.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the field keeps the instance so it can be attached again.
            container.removeView((View)object);
        }
    }

    static final int REQUEST_CODE_REQUEST_PERMISSION = 0;

    public void requestLbsPermission() {
        String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        // When a rationale should be shown, the system dialog is requested; otherwise the app's
        // details settings screen opens. Returning from settings triggers onResume, which asks for
        // a location again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[] { permission }, REQUEST_CODE_REQUEST_PERMISSION);
        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_REQUEST_PERMISSION) {
            // an interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted: fetches a location only if the current one is still not
                // valid.
                if(!PKGradeRankView.isLocationValid()) {
                    LocationLogic.getInstance().getRealRecentLocation();
                }
            } else {
                LogFacade.error(TAG, "get lbs fail");
                MFToast.showError("获取位置权限失败");
            }
        }
    }

    @Override
    public void onLocationUpdateSuccess() {
        // Success and failure refresh the same way because either outcome can change
        // isLocationValid. Recounting pages must come before loading so the current index maps to
        // the right page.
        updateViewFragmentCount();
        loadDataToCurFragment();
        updateViewRankTitle();
    }

    @Override
    public void onLocationUpdateFail() {
        updateViewFragmentCount();
        loadDataToCurFragment();
        updateViewRankTitle();
    }

    @Override
    public void sendGetUserGradeRankListReq(Types.TRoomResultType result, Types.SPKGetUserGradeRankListRes res) {
        // Failed replies are ignored, leaving earlier cached data on screen.
        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            mRankDataCache.handleData(res);
            loadDataToCurFragment();
        }
    }

    @Override
    public void sendGetWinPointRankListReq(Types.TRoomResultType result, Types.SPKGetWinPointRankListRes res) {
        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            // Win-point replies go into the same cache; which data a page shows depends on the
            // mGameId it is given.
            mRankDataCache.handleData(res);
            loadDataToCurFragment();
        }
    }

    @Override
    public void onQueryInitInfoNotification() {

    }

    @Override
    public void onGetPKAllGameList(Types.TRoomResultType result, List<Types.SPKGameInfoItem> list) {
        // Redraws the header once the game list arrives, so a lookup that was null earlier can now
        // show the game's name, icon and blurred background.
        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            updateViewTitle();
        }
    }
}
