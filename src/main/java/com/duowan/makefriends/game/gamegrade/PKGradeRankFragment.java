/*
 * Shows PK ranking lists as a swipeable pager of city, province and country pages, in either a
 * season-grade mode (empty game id) or a per-game win-point mode. The lists shrink to two pages
 * when the location is invalid or the city equals the province. Each rank page is a lazily
 * created, cached view that calls back into the fragment, through the rank callback interface, to
 * request data, read ranks and open the share dialog. The fragment sends those calls to the view
 * model. View-model LiveData changes, game selection and page swipes all end in re-sending the
 * game id to the rank view on the current page, so the other pages are not refreshed until they
 * are shown.
 */
package com.duowan.makefriends.game.gamegrade;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.helper.IPermission;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.SwipeControllableViewPager;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback;
import com.duowan.makefriends.game.gamegrade.data.PKRankItem;
import com.duowan.makefriends.game.gamegrade.view.GameRankSelectView;
import com.duowan.makefriends.game.gamegrade.view.PKGradeRankView;
import com.duowan.makefriends.game.gamegrade.view.PKRankShareDialog;
import com.duowan.makefriends.game.gamegrade.view.RankListRuleDialog;
import com.duowan.makefriends.game.gamegrade.viewmodel.PKGradeRankViewModel;

import java.util.List;

/**
 * The hosting context must implement IFragmentSupport, because the static openers cast it and call
 * start on it.
 */
public class PKGradeRankFragment extends BaseSupportFragment implements IRequestRankCallback.ActivityCallback {

    /**
     * Holds the flag that openForPersonInfo stores. getBoolean gives false when the key is absent,
     * so the other openers leave jumpLimit off.
     */
    private static final String KEY_PERSON_INFO_JUMP_LIMIT = "KEY_PERSON_INFO_JUMP_LIMIT";

    /**
     * The same key is used in the launch arguments and in the saved instance state, so either
     * bundle can be read the same way.
     */
    private static final String KEY_GAMEID = "gameid";

    @BindView(R.id.pk_title)
    MFTitle mMFTitle;
    @BindView(R.id.pk_title_image)
    ImageView mPKTitleImage;
    @BindView(R.id.pk_mask_image)
    View mPKMaskImage;

    @BindView(R.id.pk_title_content)
    View mPKTitleContent;
    @BindView(R.id.game_season)
    TextView mGameSeason;
    @BindView(R.id.game_time)
    TextView mGameTime;
    @BindView(R.id.rank_date)
    TextView mRankDate;
    @BindView(R.id.pk_title_content_rank)
    View mPKTitleContentRank;
    //game title
    @BindView(R.id.game_icon)
    ImageView mGameIcon;
    @BindView(R.id.game_name)
    TextView mGameName;


    @BindView(R.id.game_rank_select)
    GameRankSelectView mGameRankSelectView;


    @BindView(R.id.pkgrade_act_radio_city)
    RadioButton mRadioCity;
    @BindView(R.id.pkgrade_act_radio_city_line)
    View mRadioCityLine;

    @BindView(R.id.pkgrade_act_radio_province)
    RadioButton mRadioProvince;
    @BindView(R.id.pkgrade_act_radio_province_line)
    View mRadioProvinceLine;

    @BindView(R.id.pkgrade_act_country_area)
    View mCountryArea;
    @BindView(R.id.pkgrade_act_radio_country)
    RadioButton mRadioCountry;
    @BindView(R.id.pkgrade_act_radio_country_line)
    View mRadioCountryLine;

    @BindView(R.id.pkgrade_act_viewpager)
    SwipeControllableViewPager mViewPager;

    /**
     * Never null once updateGameId has run. An empty string selects the grade rank and any other
     * value selects that game's win-point rank.
     */
    String gameId;
    /**
     * Starting page, taken from the "tabIndex" argument. It stays 0 when no index was passed.
     */
    int pageIndex = 0;
    /**
     * Holds the page count that getCount reports and that clamp uses as its upper bound.
     * setBlockClickArg sets it to 3, and updateTabCount later sets it to 2 or 3.
     */
    private int tabCount = 0;
    private ILocation locationService;
    private IPKGameData pkGameDataService;


    /**
     * Font loaded from the app assets in initData. updateGameHeader applies it to the season name.
     */
    Typeface numberTypeface;

    private PKGradeRankViewModel viewModel;
    private boolean jumpLimit = false;

    /**
     * Returns without opening anything when the network is unavailable. Otherwise it starts the
     * fragment for the given game on page 0.
     */
    public static void openWithGameId(Context mCurActivity, String targetGameId) {

        if(!NetworkUtils.isNetworkAvailable(mCurActivity))
            return;

        Bundle b = new Bundle();
        b.putString(KEY_GAMEID, targetGameId);
        launch((IFragmentSupport) mCurActivity, b);
    }


    /**
     * Builds a new fragment on every call, so each open gets its own instance, arguments and
     * cached rank views.
     */
    private static void launch(IFragmentSupport parentFragment, Bundle bundle) {
        PKGradeRankFragment content = new PKGradeRankFragment();
        content.setArguments(bundle);
        parentFragment.start(content);
    }

    /**
     * targetTabIndex is 1-based. For example, passing 3 stores "tabIndex" 2, which selects the
     * country page when three pages exist.
     */
    public static void openAtTab(Context context, String targetGameId, int targetTabIndex) {

        if(!NetworkUtils.isNetworkAvailable(context))
            return;

        Bundle b = new Bundle();
        b.putString(KEY_GAMEID, targetGameId);
        // A stored index beyond the last page is clamped later by scrollToArea. For example, 2
        // with two pages becomes 1.
        b.putInt("tabIndex", targetTabIndex - 1);
        launch((IFragmentSupport) context, b);
    }

    /**
     * Unlike the other two openers, this one has no network check and takes the fragment host
     * directly instead of casting a context.
     */
    public static void openForPersonInfo(IFragmentSupport fragment, String targetGameId, boolean limit) {
        Bundle b = new Bundle();
        b.putString(KEY_GAMEID, targetGameId);
        b.putBoolean(KEY_PERSON_INFO_JUMP_LIMIT, limit);
        launch(fragment, b);
    }

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    /**
     * Marks the host activity's containerId as 2 and looks up the location and game-data services
     * and the view model. It also loads the number font. All of these must exist before initViews,
     * because bindViews and updateGameHeader use them.
     */
    @Override
    protected void initData() {
        super.initData();
        ((BaseSupportActivity)getActivity()).containerId = 2;
        locationService = Transfer.getImpl(ILocation.class);
        pkGameDataService = Transfer.getImpl(IPKGameData.class);
        viewModel = ModelProvider.getModel(this, PKGradeRankViewModel.class);
        numberTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
    }

    /**
     * setBlockClickArg builds the pager and adapter before observeViewModel registers its
     * observers, because every observer calls refreshCurrentView, which reads mViewPager.
     */
    protected void bindViews(View contentView) {
        ButterKnife.bind(contentView);
        setBlockClickArg();
        observeViewModel();
    }

    /**
     * Wires the game selector, the title buttons and the pager, then applies the launch arguments.
     * loadGameArguments runs only after the adapter exists, and updateTabSelection and
     * scrollToArea come last so they act on the restored pageIndex.
     */
    private void setBlockClickArg() {
        jumpLimit = getArguments().getBoolean(KEY_PERSON_INFO_JUMP_LIMIT);
        mGameRankSelectView.setSelectPosition(getArguments().getString(KEY_GAMEID));
        mGameRankSelectView.setIGameRankSelectCallback(new GameRankSelectView.IGameRankSelectCallback() {
            @Override
            public void onGameSelect(int gameRank, String gameId) {
                // Choosing an entry replaces gameId and redraws the header. The current page is
                // then told to reload with the new id, so switching between grade mode and a game
                // does not need a new fragment.
                updateGameId(gameId);
                if (FP.isEmpty(gameId)) {
                    mMFTitle.setRightTextBtnRight(R.drawable.game_arrow_white_down);
                } else {
                    mMFTitle.setRightTextBtnRight(R.drawable.game_menu_arrow_close);
                }
                refreshCurrentView();
                mMFTitle.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        mMFTitle.setLeftBtn(R.drawable.fw_common_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });
        StatusBarUtil.addStatusBarMargin(mMFTitle);
        // toggleView flips the game selector. When it returns true, the title switches to black on
        // white with the open arrow. When it returns false, the title goes back to the look of the
        // current mode.
        View.OnClickListener rightTextBtnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGameRankSelectView == null || mMFTitle == null || mPKMaskImage == null) {
                    return;
                }
                // The null checks guard against a click arriving after the views were released.
                if (FP.isEmpty(gameId)) {
                    if (mGameRankSelectView.toggleView()) {
                        mMFTitle.setRightTextBtnRight(R.drawable.game_menu_arrow_open);
                        mMFTitle.setBackgroundColor(Color.WHITE);
                        mMFTitle.setRightTextColor(R.color.fw_black);
                        mMFTitle.setLeftBtnBg(R.drawable.fw_common_back);
                        mPKMaskImage.setBackgroundColor(Color.WHITE);
                    } else {
                        // Grade mode uses white text and a white back arrow over the transparent
                        // header image.
                        mMFTitle.setRightTextBtnRight(R.drawable.game_arrow_white_down);
                        mMFTitle.setBackgroundColor(Color.TRANSPARENT);
                        mMFTitle.setRightTextColor(R.color.fw_white);
                        mMFTitle.setLeftBtnBg(R.drawable.fw_common_back_white);
                        mPKMaskImage.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    if (mGameRankSelectView.toggleView()) {
                        mMFTitle.setRightTextBtnRight(R.drawable.game_menu_arrow_open);
                        mMFTitle.setBackgroundColor(Color.WHITE);
                        mMFTitle.setRightTextColor(R.color.fw_black);
                        mMFTitle.setLeftBtnBg(R.drawable.fw_common_back);
                        mPKMaskImage.setBackgroundColor(Color.WHITE);
                    } else {
                        // Game mode keeps black text and a translucent white mask, matching what
                        // updateGameHeader sets for a game header.
                        mMFTitle.setRightTextBtnRight(R.drawable.game_menu_arrow_close);
                        mMFTitle.setBackgroundColor(Color.TRANSPARENT);
                        mMFTitle.setRightTextColor(R.color.fw_black);
                        mMFTitle.setLeftBtnBg(R.drawable.fw_common_back);
                        mPKMaskImage.setBackgroundColor(getResources().getColor(R.color.fw_white70));
                    }

                }

            }
        };
        mMFTitle.setRightTextBtn(R.string.game_pkgame_more_rank, R.color.fw_white, rightTextBtnListener);
        mMFTitle.setRightTextBtnDrawablePadding(DimensionUtil.dipToPx(5.0F));

        mViewPager.setSwipeEnabled(true);
        // The adapter starts with three pages. onResume and the location observer reduce this to
        // two through updateTabCount when the location does not support a province page.
        tabCount = 3;
        gradeRankAdapter = new GradeRankAdapter();
        mViewPager.setAdapter(gradeRankAdapter);
        // A limit of 2 keeps up to two neighbouring pages attached on each side, so with three
        // pages none are destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // Only onPageSelected matters here. It moves the tab highlight and reloads the newly shown
        // page, because instantiateItem fills only the page that was current when it was created.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i)
            {
                updateTabSelection(i);
                refreshCurrentView();
            }

            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // Passing null makes it read the fragment arguments.
        loadGameArguments(null);
        if (FP.isEmpty(gameId)) {
            mMFTitle.setRightTextBtnRight(R.drawable.game_arrow_white_down);
            mMFTitle.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mMFTitle.setRightTextBtnRight(R.drawable.game_menu_arrow_close);
            mMFTitle.setBackgroundColor(Color.TRANSPARENT);
        }
        // This order highlights the tab first and then moves the pager. setCurrentItem may also
        // fire onPageSelected, which repeats the same highlight and then reloads.
        updateTabSelection(pageIndex);
        scrollToArea(pageIndex);
    }

    /**
     * A non-null bundle takes priority over the fragment arguments. Both paths keep the current
     * pageIndex when "tabIndex" is missing, and both go through updateGameId, so a missing game id
     * becomes the empty grade mode.
     */
    private void loadGameArguments(Bundle bundle) {
       if(bundle != null){
           pageIndex = bundle.getInt("tabIndex", pageIndex);
           String gameId = bundle.getString(KEY_GAMEID);
           updateGameId(gameId);
           SLog.info(TAG, "savedInstanceState,mPageIndex:" + pageIndex + ",gameId:" + gameId);
       }else{
           final Bundle arguments = getArguments();
           String gameId = arguments.getString(KEY_GAMEID);
           updateGameId(gameId);
           pageIndex = arguments.getInt("tabIndex", pageIndex);
           SLog.info(TAG, "getArguments,mPageIndex:" + pageIndex + ",gameId:" + gameId);
       }
    }

    /**
     * The grade-info, rank-count and rank-list observers only trigger a reload of the current
     * page. The rank view then pulls the values it needs back through the callback getters.
     */
    private void observeViewModel() {
        viewModel.getGradeInfoLiveData().observe(this, new Observer<PKGradeInfo>() {
            @Override
            public void onChanged(@Nullable PKGradeInfo pkGradeInfo) {
                SLog.debug(TAG, "mMyGradeLiveData");
                refreshCurrentView();
            }
        });

        viewModel.getRankCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer winPoint) {
                SLog.debug(TAG, "mMyWinPointLiveData");
                refreshCurrentView();
            }
        });

        // Season info comes from the shared IGameRank service rather than this fragment's view
        // model. It only fills the season name and time texts of the grade header.
        Transfer.getImpl(IGameRank.class).getSeasonInfoLiveData().observe(this, new Observer<XhPkInfo.PKGradeSeasonInfo>() {
            @Override
            public void onChanged(@Nullable XhPkInfo.PKGradeSeasonInfo seasonInfo)
            {
                SLog.debug(TAG, "seasonInfoLiveData");
                if (seasonInfo.hasSeasonName()) {
                    SpannableStringBuilder style = new SpannableStringBuilder(seasonInfo.getSeasonName());
                    // Colours every character after the first. For a four-character name, the span
                    // covers indices 1 to 4, so only the first character keeps the default colour.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc811")), 1, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mGameSeason.setText(style);
                }
                if (seasonInfo.hasStartTime() && seasonInfo.hasEndTime()) {
                    // Joins the start and end values exactly as received, with a single hyphen
                    // between them.
                    String time = "时间 "+seasonInfo.getStartTime()+"-"+seasonInfo.getEndTime();
                    mGameTime.setText(time);
                }
            }
        });

        // A change in location status can change the page count and the tab labels, so it
        // recomputes both and reloads the current page.
        viewModel.getLocationStatusLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                updateTabCount();
                refreshCurrentView();
                updateLocationLabels();
            }
        });
        viewModel.getRankListLiveData().observe(this, new Observer<List<PKRankItem>>() {
            @Override
            public void onChanged(@Nullable List<PKRankItem> pkRankItemList) {
                refreshCurrentView();
            }
        });

    }

    /**
     * Runs on every return to the fragment, so a location obtained while the user was away, for
     * example after granting permission in settings, updates the page count and labels. It also
     * asks for a fresh location whenever the current one is invalid.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTabCount();
        updateLocationLabels();
        viewModel.requestGradeSeasonInfo();
        if (!locationService.isLocationValid()) {
            locationService.getRealRecentLocation();
        }
    }

    /**
     * Saves the visible page and the game id under the same keys as the launch arguments, so the
     * bundle branch of loadGameArguments can read them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt("tabIndex", mViewPager.getCurrentItem());
        outState.putString(KEY_GAMEID, gameId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_pkgrade_rank;
    }

    /**
     * The location permission request is issued before the views are bound, because the city and
     * province pages depend on a valid location.
     */
    @Override
    protected void initViews(View contentView) {
        Transfer.getImpl(IPermission.class).requestAppPermissions(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        bindViews(contentView);
    }


    /**
     * Turns null into an empty string so the FP.isEmpty checks elsewhere see a single empty state.
     * The header is redrawn on every call, including when the id has not changed.
     */
    private void updateGameId(String gameId) {
        SLog.debug(TAG,"updateGameId gameId: %s", gameId);
        this.gameId = gameId==null?"":gameId;
        updateGameHeader();
    }

    //////////////////////////TAB////////////////////

    private static final String TAG = "PKGradeRankFragment";

    /**
     * Accepts the bounds in either order. For example, clamp(0, 1, 5) returns 1, clamp(0, 1, -2)
     * returns 0, and clamp(0, 1, 1) returns 1 unchanged.
     */
    private int clamp(int min, int max, int value) {
        if (value < min && value < max) {
            return Math.min(min, max);
        } else if (value > min && value > max) {
            return Math.max(min, max);
        }
        return value;
    }

    private void updateTabSelection(int position) {
        // The upper bound here is tabCount, not tabCount - 1. The switch covers positions 0 to 2,
        // and exactly one radio is checked, bold and underlined in each of those cases.
        position = clamp(0, tabCount, position);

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

////////////////// ADAPTER /////////////////

    private class GradeRankAdapter extends PagerAdapter
    {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Reads tabCount on each call, so updateTabCount must call notifyDataSetChanged whenever
         * it changes the value.
         */
        @Override
        public int getCount() { return tabCount;
        }

        /**
         * Creates the cached view for this position on first use, or reuses it. Only the page that
         * is currently selected receives the game id at this point. Other pages are filled later
         * by onPageSelected.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PKGradeRankView v = getRankView(position, true);
            // Index 0 puts the page at the bottom of the container's child order, which is how the
            // pager's existing pages are stacked.
            container.addView(v, 0);
            if (mViewPager.getCurrentItem() == position) {
                v.setRankData(gameId);
            }
            return v;
        }


        @Override
        public boolean isViewFromObject(View v, Object o) {
            // instantiateItem returns the view itself as the page key, so comparing the two
            // identifies the page.
            return v.equals(o);
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged.
         * This is how a switch between two and three pages remaps the positions to different
         * cached views.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * The pager saves no state of its own. The page and game are restored through the
         * fragment's bundle instead.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }


/////////////////// CITY RANK ////////////////////////

    private GradeRankAdapter gradeRankAdapter;

    /**
     * One lazily created view per scope, kept for the fragment's lifetime. The province view stays
     * cached even while only two pages are shown.
     */
    private PKGradeRankView cityRankView;
    private PKGradeRankView countryRankView;
    private PKGradeRankView provinceRankView;

    /**
     * Registers the fragment as the view's callback, which is how every rank page reaches the view
     * model.
     */
    private PKGradeRankView createRankView(int pkGradeScope, boolean isByLocation) {
        PKGradeRankView pkGradeRankView = new PKGradeRankView(getContext());
        pkGradeRankView.setRankParams(pkGradeScope, isByLocation);
        pkGradeRankView.setActCallback(this);
        return pkGradeRankView;
    }
    /**
     * With fromFirst false this never creates a view and returns null if the page has not been
     * built yet. refreshRankView relies on that.
     */
    private PKGradeRankView getCityRankView(boolean fromFirst) {
        if (cityRankView == null && fromFirst) {
            cityRankView = createRankView(1, false);
        }
        return cityRankView;
    }

    private PKGradeRankView getCountryRankView(boolean fromFirst) {
        if (countryRankView == null && fromFirst) {
            countryRankView = createRankView(3, true);
        }
        return countryRankView;
    }

    public PKGradeRankView getProvinceRankView(boolean form_first) {
        if (provinceRankView == null && form_first) {
            provinceRankView = createRankView(2, false);
        }
        return provinceRankView;
    }
    /**
     * With two pages, position 1 maps to the country view. For example, tabCount 2 and position 1
     * gives country, while tabCount 3 and position 1 gives province. updateLocationLabels renames
     * the second tab to match.
     */
    public PKGradeRankView getRankView(int position, boolean form_first) {
        if (tabCount == 2) {
            if (position == 0) {
                return getCityRankView(form_first);
            } else {
                return getCountryRankView(form_first);
            }

        } else {
            if (position == 0) {
                return getCityRankView(form_first);
            } else if ( position == 1) {
                return getProvinceRankView(form_first);
            } else {
                return getCountryRankView(form_first);
            }
        }
    }

    /**
     * Reloads only the page the pager is currently showing.
     */
    private void refreshCurrentView() {
        refreshRankView(mViewPager.getCurrentItem());
    }


    /**
     * Skips positions whose view has not been created, because instantiateItem loads a page when
     * it first appears.
     */
    private void refreshRankView(int position) {
        PKGradeRankView pkGradeRankView = getRankView(position, false);
        if (pkGradeRankView != null) {
            pkGradeRankView.setRankData(gameId);
        }
    }



    /**
     * Three pages appear only when the location is valid and the city differs from the province.
     * Otherwise there are two. The adapter is notified only on an actual change, which avoids
     * rebuilding the pages on every resume.
     */
    private void updateTabCount() {
        int oldTabCount = tabCount;
        int newTabCount;
        if (locationService.isLocationValid() && !locationService.isCityEqual2Province()) {
            newTabCount = 3;
        } else {
            newTabCount = 2;
        }

        if (newTabCount != oldTabCount) {
            tabCount = newTabCount;
            gradeRankAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Grade mode shows the season block over a fixed background with white title controls. Game
     * mode shows the game icon and name over a blurred copy of the icon with a translucent white
     * mask, plus the end of the current week.
     */
    private void updateGameHeader() {

        if (FP.isEmpty(gameId)) {
            mPKTitleContent.setVisibility(View.GONE);
            mPKTitleContentRank.setVisibility(View.VISIBLE);
            mGameSeason.setTypeface(numberTypeface);
            mPKTitleImage.setImageResource(R.drawable.game_pk_rank_bk_new);
            mPKMaskImage.setBackgroundColor(Color.TRANSPARENT);
            mMFTitle.setRightTextColor(R.color.fw_white);
            mMFTitle.setLeftBtnBg(R.drawable.fw_common_back_white);
        } else {
            mPKTitleContent.setVisibility(View.VISIBLE);
            mPKTitleContentRank.setVisibility(View.GONE);
            // Looks up the game in the local game-data service. An unknown id still shows game
            // mode but without the icon, name or mask.
            GameEntity gameEntity = pkGameDataService.getGameInfoItemById(gameId);
            if (gameEntity != null) {
                Images.with(this).load(gameEntity.gameIconUrl).into(mGameIcon);
                mGameName.setText(gameEntity.gameName);
                Images.with(this).load(gameEntity.gameIconUrl).transformBlur(15).into(mPKTitleImage);
                mPKMaskImage.setBackgroundColor(getResources().getColor(R.color.fw_white70));
            } else {
                // Also hides the mask view. No branch of updateGameHeader makes it visible again.
                mPKTitleImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.fw_selected_line)));
                mPKMaskImage.setVisibility(View.GONE);
            }

            mMFTitle.setRightTextColor(R.color.fw_black);
            mMFTitle.setLeftBtnBg(R.drawable.fw_common_back);
            // Formats the week's end as a Chinese month and day inside a fixed Chinese label.
            mRankDate.setText(String.format("本周结束时间：%s |", TimeUtil.formatChineseMonthDay(TimeUtil.getThisWeekEndMillis())));
        }
    }


    /**
     * Keeps the labels in line with getRankView's mapping. With two pages, the second radio is
     * titled as the country list and the third tab area is hidden.
     */
    private void updateLocationLabels() {
        if (!locationService.isLocationValid()) {
            mRadioCity.setText("地区榜");
            mRadioProvince.setText(R.string.game_pkrank_country);

            mCountryArea.setVisibility(View.GONE);
        } else if (locationService.isCityEqual2Province()) {
            mRadioCity.setText(locationService.getCity());
            mRadioProvince.setText(R.string.game_pkrank_country);
            mCountryArea.setVisibility(View.GONE);
        } else {
            mRadioCity.setText(locationService.getCity());
            mRadioProvince.setText(locationService.getProvince());
            mCountryArea.setVisibility(View.VISIBLE);
            mRadioCountry.setText(R.string.game_pkrank_country);
        }
    }

    /**
     * Each area click jumps to its page index. scrollToArea clamps the index to the pages that
     * currently exist.
     */
    @OnClick(R.id.pkgrade_act_area_city)
    public void toCityArea() {
        scrollToArea(0);
    }

    @OnClick(R.id.pkgrade_act_area_province)
    public void toProvinceArea() {
        scrollToArea(1);
    }

    @OnClick(R.id.pkgrade_act_country_area)
    public void toCountryArea() {
        scrollToArea(2);
    }

    @OnClick(R.id.rl_hall_of_fame)
    public void toGameHallAct(){
        GameHallFameFragment.openHallFame(getContext(),gameId);
    }

    @OnClick(R.id.rl_rank_list_rule)
    public void showRankListRule(){
        RankListRuleDialog dialog = new RankListRuleDialog(getContext());
        dialog.show();
    }

    /**
     * Unlike updateTabSelection, the bound here is the last valid index. For example, tabCount 2
     * and position 2 give clamp(0, 1, 2), which is 1.
     */
    private void scrollToArea(int position) {
        position = clamp(0, tabCount - 1, position);
        mViewPager.setCurrentItem(position);
    }

    /**
     * Rank views call this to load data. An empty game id requests the grade rank list for the
     * scope, and any other id requests that game's win-point list.
     */
    @Override
    public void reqRankData(String gameId, int rankScope) {
        if (FP.isEmpty(gameId)) {
            viewModel.requestUserGradeRankList(rankScope);
        } else {
            viewModel.requestWinPointRankList(gameId, rankScope);
        }
    }



    /**
     * Uses the same mode split as reqRankData. A view asking about a scope gets the rank from the
     * list that mode loaded.
     */
    @Override
    public int getMyRank(String gameId, int rankScope) {
        if (FP.isEmpty(gameId)) {
            return viewModel.getMyRankByType(rankScope);
        } else {
            return viewModel.getMyRank(gameId, rankScope);
        }
    }

    /**
     * Returns the latest LiveData value, which is null until the grade info has arrived.
     */
    @Override
    public PKGradeInfo getMyGrade() {
        return viewModel.getGradeInfoLiveData().getValue();
    }

    /**
     * Has no mode split, because win points exist only for a specific game.
     */
    @Override
    public int getMyWinPoint(String gameId, int rankScope) {
        int winPoints = viewModel.getMyWinPoint(gameId, rankScope);
        return winPoints;
    }

    /**
     * Asks for fine location on behalf of a rank view. A grant immediately requests a fresh
     * location, and the result reaches the pages through the location-status LiveData.
     */
    @Override
    public void requestLbsPermission() {
        Transfer.getImpl(IPermission.class).getPermission(hostActivity, new SafeConsumer<Boolean>() {
            @Override
            public void safeAccept(Boolean allPermissionResult) throws Exception {
                // A null result or a denial sends the user to the app's system settings page.
                // NEW_TASK is set on the intent that opens it.
                if (allPermissionResult != null && allPermissionResult) {
                    locationService.getRealRecentLocation();
                } else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(intent);
                    return;
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Grade-mode list for the scope, as stored by the view model.
     */
    @Override
    public List<PKRankItem> getGradeData(int scope) {
        return viewModel.getRankItems(scope);
    }

    /**
     * Win-point list keyed by game id and scope, as stored by the view model.
     */
    @Override
    public List<PKRankItem> getWinPointData(String gameId, int scope) {
        return viewModel.getRankItemsByKey(gameId, scope);
    }

    /**
     * Handles request code 0 only, and only the first result decides success. A grant fetches a
     * location only when the current one is invalid. A denial or an empty result logs the failure
     * and shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    if (!locationService.isLocationValid()) {
                        locationService.getRealRecentLocation();
                    }
                } else {
                    SLog.error(TAG, "get lbs fail");
                    MFToast.show( "获取位置权限失败");
                }
                break;
        }
    }

    /**
     * Picks the grade or the win-point share dialog using the same empty-id rule as the other
     * callbacks. In both cases it passes the current user info value and the share URL.
     */
    @Override
    public void showDialog(String gameId, int rankScope, String shareUrl) {
        if (FP.isEmpty(gameId)) {
            PKRankShareDialog.showGradeDialog(getContext(),getMyGrade(), Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue(), shareUrl);
        } else {
            int winPoints = getMyWinPoint(gameId, rankScope);
            PKRankShareDialog.showWinPointDialog(getContext(),winPoints, gameId, Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue(), shareUrl);
        }
    }


    /**
     * Returns the jump-limit flag that openForPersonInfo set, which is false for fragments opened
     * any other way.
     */
    public boolean getTargetDelegate() {
        return jumpLimit;
    }
}
