/*
 * Shows one PK leaderboard tab: a vertical list of rank rows, plus a footer with the user's own
 * portrait, nickname, grade or weekly points, and rank status. The host sets the rank type and
 * skip flag with setRankParams and the activity callback with setActCallback, then calls
 * setRankData. setRankData first checks location and network, then takes cached lists from the
 * callback or asks it to fetch them while the status view is shown. An empty rankKey selects the
 * grade ranking (stars and grade icon); a non-empty key selects the weekly win-point ranking.
 * Footer, portrait and show-off clicks go back through the same callback.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.image.imp.ImageManagerImp;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.RomeNumberUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.PKGradeRankFragment;
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback;
import com.duowan.makefriends.game.gamegrade.data.PKRankItem;
import com.duowan.makefriends.game.gamegrade.holder.GameRankListHolder;

import java.util.List;

public class PKGradeRankView extends FrameLayout{
    @BindView(R.id.list_rank)
    RecyclerView mListRank;
    @BindView(R.id.req_status)
    EmptyView mViewReqStatus;
    @BindView(R.id.data_area)
    View mViewDataArea;
    @BindView(R.id.my_rank_area)
    View mMyRankArea;

    @BindView(R.id.my_portrait)
    PersonCircleImageView mMyPortrait;
    @BindView(R.id.my_nick_name)
    TextView mMyNickName;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.my_rank)
    TextView mMyRank;
    @BindView(R.id.tab_mask_line)
    View mTabMaskLine;
    @BindView(R.id.showoff)
    View mShowOff;

    int currentTab = 1;

    private ILogin login;
    private IPersonInfoActivitys personInfo;
    private IPersonal personal;
    private ILocation location;
    private BaseRecyclerAdapter rankAdapter;
    private IRequestRankCallback.ActivityCallback callback;

    /**
     * Scope of the ranking, passed unchanged to every callback call; showOff maps 1 to the city, 2
     * to the province and 3 to the fixed nationwide label.
     */
    private int rankType;
    /**
     * Empty means grade ranking, non-empty means win-point ranking. It is stored only after
     * checkPrerequisites passes, so after a failed check it keeps the previous key.
     */
    private String rankKey;
    /**
     * Last list returned by the callback, possibly null. Its final entry's power is the threshold
     * used for the "points to get on the list" text.
     */
    private List<PKRankItem> rankItems;
    /**
     * Looked up once in init; when null the lookup failure is logged and images load against the
     * context instead.
     */
    BaseSupportFragment fragment;
    boolean skipLocationCheck = false;
    public PKGradeRankView(Context context) {
        this(context, null);
    }

    public PKGradeRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PKGradeRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * The layout is inflated with attachToRoot true before ButterKnife.bind(this), because binding
     * searches this view for required ids and throws if they are not there yet.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_pk_grade_rank_fragment, this, true);
        ButterKnife.bind(this);
        login = Transfer.getImpl(ILogin.class);
        personInfo = Transfer.getImpl(IPersonInfoActivitys.class);
        personal = Transfer.getImpl(IPersonal.class);
        location = Transfer.getImpl(ILocation.class);
        initRankList();
        // Done at construction, so fragment-scoped image loading only happens when the view is
        // created inside a context that hosts PKGradeRankFragment.
        fragment = SupportFragmentFinder.findFragment(getContext(), PKGradeRankFragment.class);
        if (fragment == null){
            SLog.e("PKGradeRankView", "[init] can not find fragment");
        }
    }
    private void initRankList(){
        mListRank.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rankAdapter = new BaseRecyclerAdapter(getContext());
        rankAdapter.registerHolder(GameRankListHolder.class, GameRankListHolder.layoutId);
        mListRank.setAdapter(rankAdapter);
    }

    /**
     * Must run before setRankData: checkPrerequisites reads skipLocationCheck, and rankType goes
     * into every callback query.
     */
    public void setRankParams(int rankType, boolean skipLocationCheck){
        this.rankType = rankType;
        this.skipLocationCheck = skipLocationCheck;
    }

    /**
     * Required before setRankData, which uses the callback without a null check; the click
     * handlers and updateMyInfo do check for null.
     */
    public void setActCallback(IRequestRankCallback.ActivityCallback callback){
        this.callback = callback;
    }

    /**
     * A null list from the callback means nothing is cached, so reqRankData is fired and the
     * status view is shown. An empty list also shows the status view, and a non-empty list is
     * handed to the adapter.
     */
    public void setRankData(String rankKey){
        if (!checkPrerequisites()) return;
        this.rankKey = rankKey;
        if (FP.isEmpty(rankKey)){
            rankItems = callback.getGradeData(rankType);
            if (rankItems == null){
                callback.reqRankData(this.rankKey, rankType);
                showRequestStatus(true);
            } else {
                if (!rankItems.isEmpty()){
                    showRequestStatus(false);
                    rankAdapter.setData(rankItems);
                } else {
                    showRequestStatus(true);
                    // Returning here skips updateMyInfo, so with an empty grade list the footer
                    // keeps whatever it showed before.
                    return;
                }
            }
        } else {
            // The win-point branch reads a per-key cache, and the same null, empty and non-empty
            // handling applies as in the grade branch.
            rankItems = callback.getWinPointData(this.rankKey, rankType);
            if (rankItems == null){
                callback.reqRankData(this.rankKey, rankType);
                showRequestStatus(true);
            } else {
                if (!rankItems.isEmpty()){
                    showRequestStatus(false);
                    rankAdapter.setData(rankItems);
                } else {
                    showRequestStatus(true);
                }
                if (rankItems.size() > 0){
                    // The gap is the last listed entry's power minus the user's points, e.g. last
                    // entry 500 and own points 480 gives 20.
                    int diff = rankItems.get(rankItems.size() - 1).power - callback.getMyWinPoint(this.rankKey, rankType);
                    mMyRank.setText(getResources().getString(R.string.game_hall_fame_rank_diff, diff));
                }else {
                    mMyRank.setText(getResources().getString(R.string.game_hall_fame_rank_out));
                }
            }
        }
        // Reads the current value held by the personal service, and recomputes the footer rank
        // text from callback.getMyRank.
        updateMyInfo(personal.getMyUserInfo().getValue());

    }
    /**
     * The status view and the list are never visible together; the theme is reapplied each time
     * the status view is shown.
     */
    private void showRequestStatus(boolean show){
        if (show){
            mListRank.setVisibility(GONE);
            mViewReqStatus.setVisibility(VISIBLE);
            mViewReqStatus.setTheme(23);
        } else {
            mListRank.setVisibility(VISIBLE);
            mViewReqStatus.setVisibility(GONE);
        }

    }

    // Returns false when the location prompt or the network error is shown instead of the rank data
    private boolean checkPrerequisites(){
        // Skipping bypasses both the location and the network checks, and the data, footer and
        // mask line are forced visible.
        if(skipLocationCheck){
            toggleLocationView(false);
            mViewDataArea.setVisibility(VISIBLE);
            mMyRankArea.setVisibility(VISIBLE);
            mTabMaskLine.setVisibility(VISIBLE);
            return true;
        }
        if(location.isLocationValid()){
            toggleLocationView(false);
            mViewDataArea.setVisibility(VISIBLE);
            mMyRankArea.setVisibility(VISIBLE);
            mTabMaskLine.setVisibility(VISIBLE);
            return true;
        }
        // Location not valid: when online, the location prompt replaces the data; when offline,
        // the data area stays but shows the status view with a different theme, and the footer is
        // hidden.
        if (NetworkUtils.isNetworkAvailable()){
            toggleLocationView(true);
            mViewDataArea.setVisibility(GONE);
            mMyRankArea.setVisibility(GONE);
            mTabMaskLine.setVisibility(GONE);
            return false;
        } else {
            // toggleLocationView(false) makes the footer and mask line visible, so the GONE calls
            // must come after it to hide them again.
            toggleLocationView(false);
            mViewDataArea.setVisibility(VISIBLE);
            mMyRankArea.setVisibility(GONE);
            mTabMaskLine.setVisibility(GONE);
            mViewReqStatus.setTheme(14);
            mViewReqStatus.setVisibility(VISIBLE);
            return false;
        }
    }

    View loadingView;
    /**
     * The first show inflates the stub and wires its button to request location permission through
     * the callback. After inflation the stub id is no longer found, so later shows reuse
     * loadingView.
     */
    private void toggleLocationView(boolean show){
        if (show){
            ViewStub stub = (ViewStub) findViewById(R.id.stub_get_location);
            if (stub!=null){
                loadingView = stub.inflate();
                loadingView.findViewById(R.id.btn_get_location).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback == null){
                            return;
                        }
                        callback.requestLbsPermission();
                    }
                });
            }
            // Relies on loadingView having been set by an earlier inflation whenever the stub
            // lookup returns null.
            loadingView.setVisibility(VISIBLE);
            mViewDataArea.setVisibility(GONE);
            mMyRankArea.setVisibility(GONE);
            mTabMaskLine.setVisibility(GONE);
        } else {
            if (loadingView != null){
                loadingView.setVisibility(GONE);
            }
            mViewDataArea.setVisibility(VISIBLE);
            mMyRankArea.setVisibility(VISIBLE);
            mTabMaskLine.setVisibility(VISIBLE);
        }

    }

    /**
     * A null user info only skips the portrait and nickname; the grade or points and the rank line
     * are still refreshed.
     */
    private void updateMyInfo(UserInfo info){
        if (info != null) {
            getImages().loadPortrait(info.portrait).into(mMyPortrait);
            mMyNickName.setText(info.nickname);
        }
        if (callback == null){
            return;
        }
        // A rank above zero means the user is on the list; zero or below is treated as not ranked.
        int myRank = callback.getMyRank(rankKey, rankType);
        if (FP.isEmpty(rankKey)){
            PKGradeInfo myGrade = callback.getMyGrade();
            if (myGrade != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.game_level_star22);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first or it would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mContent.setCompoundDrawables(drawable, null, null, null);
                mContent.setText(" x " + myGrade.currentStarNum);
                drawable = Transfer.getImpl(IShareResource.class).getGradeIconDrawable(myGrade.gradeId, 32);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTitle.setCompoundDrawables(drawable, null, null, null);
                mTitle.setText(myGrade.gradeText + RomeNumberUtils.toRomanNumeral(myGrade.gradeLevel));
            }
        } else {
            // Clears the icons left by a previous grade-mode render of the same views.
            mContent.setCompoundDrawables(null, null, null, null);
            mContent.setText(String.valueOf(callback.getMyWinPoint(rankKey, rankType)));
            mTitle.setCompoundDrawables(null, null, null, null);
            mTitle.setText("本周战力：");
        }
        // Ranked state: rank text in the dark colour and the show-off button visible. The else
        // branch greys the text and hides the button.
        if (myRank > 0) {
            mMyRank.setText(getResources().getString(R.string.game_hall_fame_rank_in, myRank));
            mMyRank.setTextColor(0xFF0B0505);
            mShowOff.setVisibility(VISIBLE);
        } else {
            if(FP.isEmpty(rankKey)){
                mMyRank.setText("未上榜");
            }else {
                if(FP.isEmpty(rankItems)){
                    mMyRank.setText("未上榜");
                }else {
                    int weekGame = callback.getMyWinPoint(rankKey, rankType);
                    int diff = rankItems.get(rankItems.size()-1).power - weekGame;
                    // Equal points are still shown as a gap of one, e.g. last entry 480 and own
                    // points 480 gives 1 instead of 0.
                    if(diff == 0){
                        diff = 1;
                    }
                    mMyRank.setText(getResources().getString(R.string.game_hall_fame_rank_diff,diff));
                }
            }
            mMyRank.setTextColor(0xFF999999);
            mShowOff.setVisibility(GONE);
        }
    }
    /**
     * Ties image requests to the fragment when it was found, otherwise to the view's context.
     */
    private ImageManagerImp getImages(){
        if (fragment != null) {
            return Images.with(fragment);
        } else {
            return Images.with(getContext());
        }
    }

    /**
     * Ranks are 1-based and adapter positions 0-based, so rank 3 scrolls to position 2. Unranked
     * users cause no scroll.
     */
    @OnClick(R.id.my_rank_area)
    public void toMyRank(){
        if (callback == null) return;
        int myRank = callback.getMyRank(rankKey, rankType);
        if (myRank > 0) {
            mListRank.scrollToPosition(myRank - 1);
        }
    }

    /**
     * Casts the context to IFragmentSupport, so the hosting context must implement it or the click
     * throws ClassCastException.
     */
    @OnClick(R.id.my_portrait)
    public void clickMe() {
        personInfo.showPersonInfo((IFragmentSupport) getContext(), login.getMyUid());
    }

    /**
     * Builds the share text as scope name followed by the rank phrase, e.g. rankType 1 with rank 5
     * gives the city name then the "5th place" phrase. Other rank types get only the rank phrase.
     */
    @OnClick(R.id.showoff)
    public void showOff(){
        if (callback == null) return;
        int myRank = callback.getMyRank(rankKey, rankType);
        StringBuilder builder = new StringBuilder();
        if (rankType == 1){
            builder.append(location.getCity());
        } else if (rankType == 2){
            builder.append(location.getProvince());
        } else if (rankType == 3){
            builder.append("全国");
        }
        builder.append("第").append(myRank).append("名");
        callback.showDialog(rankKey, rankType, builder.toString());
    }

}
