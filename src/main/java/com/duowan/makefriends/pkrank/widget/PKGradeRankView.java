/*
 * Shows one PK ranking list plus a bar with the current user's own rank, reading grade data or
 * weekly win-point data from a shared PKGradeRankCache. initData must run before setRankData,
 * which checks three things in order: location, SDK init info, then the cache. On a cache miss it
 * asks the host PKGradeRankActivity for data once per game id and shows loading; a later call
 * renders the list or an error. NotificationCenter callbacks drive repeat calls: init info
 * arriving reruns setRankData, and fetched user info redraws rows or the own-rank bar. VLItemType
 * draws each row, and the empty view's refresh and timeout callbacks re-enter through onRefresh
 * and onTimeout.
 */
package com.duowan.makefriends.pkrank.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkrank.PKGradeRankActivity;
import com.duowan.makefriends.pkrank.data.PKGradeRankCache;
import com.duowan.makefriends.pkrank.share.dialog.PKRankShareDialog;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Shows one rank list: grade ranking when the game id is empty, weekly win points otherwise,
 * scoped by mRankType. It observes NotificationCenter from construction until it is detached, and
 * again from each later attach.
 */
public class PKGradeRankView extends FrameLayout implements View.OnClickListener, WerewolfEmptyView.IEmptyViewListener, NativeMapModelCallback.QueryInitInfoNotificationCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification{

    @BindView(R.id.list_rank)
    VLListView mListRank;

    @BindView(R.id.req_status)
    WerewolfEmptyView mViewReqStatus;

    @BindView(R.id.data_area)
    View mViewDataArea;

    @BindView(R.id.my_rank_area)
    View mMyRankArea;

    @BindView(R.id.my_portrait)
    ImageView mMyPortrait;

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

    /**
     * Records that a grade request was already sent for the current game id, so a second null read
     * from the cache is shown as an error instead of sending another request.
     */
    boolean mReqedGradeRankData = false;
    /**
     * Same role as mReqedGradeRankData, but for the win-point request; both flags are cleared
     * whenever setRankData receives a different game id.
     */
    boolean mReqedWinPointRankData = false;

    //上次选中的gameid
    String mCurGameId;
    //榜单的地域范围
    Types.EPKLocationRankType mRankType;

    /**
     * Last list read from the cache for the shown ranking; isExist scans it, and it may be null
     * when the cache had nothing.
     */
    List<Types.SPKRankItem> mDatas;

    /**
     * Set only by initData; setRankData, getMyRank and updateViewMyRank dereference it, so
     * initData must be called first.
     */
    PKGradeRankCache mRankDataCache;

    /**
     * Obtained by casting the view's Context in initView, so this view can only be created with a
     * PKGradeRankActivity as its context.
     */
    PKGradeRankActivity mPKGradeRankActivity;

    //刷新类型，1表示重新请求榜单数据，其他值表示重新获取位置
    int mRefreshType = 1;

    /**
     * Lazily inflated from the stub_get_location ViewStub the first time the location prompt is
     * needed, then reused.
     */
    View mLocationArea;

    //忽略位置信息
    boolean mIgnoreLocation = false;

    public PKGradeRankView(Context context) {
        super(context);
        initView();
    }

    public PKGradeRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PKGradeRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Stores the cache, the region scope and whether the location check is skipped; none of these
     * are set anywhere else in this class.
     */
    public void initData(PKGradeRankCache rankDataCache, Types.EPKLocationRankType rankType, boolean ignoreLocation) {
        mRankDataCache = rankDataCache;
        mRankType = rankType;
        mIgnoreLocation = ignoreLocation;
    }

    /**
     * Registers for notifications, inflates the layout into this FrameLayout and binds fields;
     * ButterKnife.bind must follow the inflate because the bound ids only exist afterwards.
     */
    public void initView() {

        NotificationCenter.INSTANCE.addObserver(this);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ww_pk_grade_rank_fragment, this, true);
        mPKGradeRankActivity = (PKGradeRankActivity) getContext();
        ButterKnife.bind(this);

        mViewReqStatus.setTimeout(5000);
        mViewReqStatus.setListener(this);
        // Makes the request-status view show whenever the list adapter is empty, which is why
        // showLoading and showRefresh clear the list before changing its state.
        mListRank.listView().setEmptyView(mViewReqStatus);
        mListRank.listView().setDivider(new ColorDrawable(0xffe0e0e0));
        mListRank.listView().setDividerHeight(1);
        mListRank.listView().setHeaderDividersEnabled(false);
    }

    /**
     * Called by the empty view when its refresh is tapped; with mRefreshType 1 it re-requests if
     * location is valid or shows the location prompt otherwise, and with any other value it asks
     * LocationLogic for a fresh location instead.
     */
    @Override
    public void onRefresh() {
        if(mRefreshType == 1) {
            if(isLocationValid()) {
                // Requests directly with the stored game id and scope; the request flags are not
                // touched here.
                mPKGradeRankActivity.reqRankData(mCurGameId, mRankType);
            }
            else {
                updateViewLBS();
            }
        } else {
            LocationLogic.getInstance().getRealRecentLocation();
        }
    }

    /**
     * The empty view reports that loading ran past its timeout; the loading state is replaced by a
     * refreshable timeout message.
     */
    @Override
    public void onTimeout() {
        mViewReqStatus.showRefresh(getContext().getString(R.string.ww_mainpage_request_timeout), true);
    }

    /**
     * Committing an empty list makes the request-status view the visible empty view before it
     * switches to its loading state.
     */
    private void showLoading() {
        mListRank.dataClear();
        mListRank.dataCommit(0);
        mViewReqStatus.showLoading();
    }

    private boolean isLoading() {
        return mViewReqStatus.isLoading();
    }

    private void showRefresh(String text, boolean canRefresh) {
        mListRank.dataClear();
        mListRank.dataCommit(0);
        mViewReqStatus.showRefresh(text, canRefresh);
    }

    /**
     * Reruns setRankData with the stored game id, picking up calls that stopped early because init
     * info had not yet been queried.
     */
    @Override
    public void onQueryInitInfoNotification() {
        setRankData(mCurGameId);
    }

    /**
     * Entry point for showing a ranking; empty gameId means grade ranking, any other means that
     * game's win points. Example: a first call with "" and no cached grade data sets
     * mReqedGradeRankData, requests and shows loading; a later call while the cache is still null
     * and loading has ended shows the server error with refresh.
     */
    public void setRankData(String gameId) {

        // Returns before gameId is stored, so mCurGameId keeps its previous value while the
        // location prompt is up.
        if(updateViewLBS()) {
            return;
        }

        //gameid变化时需要重新请求数据
        if(!FP.eq(mCurGameId, gameId)){
            // Clearing both flags lets exactly one new request go out for the newly selected game
            // id.
            mReqedGradeRankData = false;
            mReqedWinPointRankData = false;
        }

        mCurGameId = gameId;

        // Until init info is queried only loading is shown; onQueryInitInfoNotification calls back
        // into this method later.
        if(!SdkWrapper.instance().isInitInfoQueried()) {
            showLoading();
            return;
        }

        updateViewMyRank();

        if(FP.empty(mCurGameId)) {
            mDatas = mRankDataCache.getGradeData(mRankType);
            if(mDatas == null) {
                // A request was already sent and the cache is still empty; if the status view is
                // still loading the request is treated as in flight and nothing changes, otherwise
                // a refreshable error is shown.
                if(mReqedGradeRankData) {
                    if(!isLoading()) {
                        mRefreshType = 1;
                        showRefresh(getContext().getString(R.string.ww_room_server_error) + ",点击刷新", true);
                    }
                }
                else {
                    mReqedGradeRankData = true;
                    mPKGradeRankActivity.reqRankData(mCurGameId, mRankType);
                    showLoading();
                }
            }
            else {
                mListRank.dataClear();
                // The game id is passed as the row extra; VLItemType uses it to choose between
                // grade and win-point row layouts.
                mListRank.datasAddTail(VLItemType.class, mDatas, mCurGameId);
                mListRank.dataCommit(0);
                // The status view only appears if mDatas is empty, since a non-empty list hides
                // the empty view, so this text shows just for a ranking with no entries.
                mViewReqStatus.showRefresh("无人上榜，点击刷新", true);
            }
        }
        else {
            // Win-point data is cached per game id and scope and follows the same request-once
            // flow as the grade branch.
            mDatas = mRankDataCache.getWinPointData(mCurGameId, mRankType);
            if(mDatas == null) {
                if(mReqedWinPointRankData) {
                    if(!isLoading()) {
                        mRefreshType = 1;
                        showRefresh(getContext().getString(R.string.ww_room_server_error) + ",点击刷新", true);
                    }
                }
                else {
                    mReqedWinPointRankData = true;
                    mPKGradeRankActivity.reqRankData(mCurGameId, mRankType);
                    showLoading();
                }
            }
            else {
                mListRank.dataClear();
                mListRank.datasAddTail(VLItemType.class, mDatas, mCurGameId);
                mListRank.dataCommit(0);
                mViewReqStatus.showRefresh("无人上榜，点击刷新", true);
            }
        }

    }

    public static boolean isLocationValid() {
        return !LocationLogic.isLocationInValid();
    }

    //返回true表示需要先获取位置，此时榜单区域被隐藏
    private boolean updateViewLBS() {
        // When location is ignored the prompt is hidden and the data areas are shown
        // unconditionally, so the caller never stops for location.
        if (mIgnoreLocation) {
            showViewLocation(false);
            mViewDataArea.setVisibility(View.VISIBLE);
            mMyRankArea.setVisibility(View.VISIBLE);
            mTabMaskLine.setVisibility(View.VISIBLE);
            return false;
        }
        boolean needLBS = true;
        if (isLocationValid()) {
            showViewLocation(false);
            mViewDataArea.setVisibility(View.VISIBLE);
            mMyRankArea.setVisibility(View.VISIBLE);
            mTabMaskLine.setVisibility(View.VISIBLE);
            needLBS = false;
        } else {
            showViewLocation(true);
            mViewDataArea.setVisibility(View.GONE);
            mMyRankArea.setVisibility(View.GONE);
            mTabMaskLine.setVisibility(View.GONE);
        }
        return needLBS;
    }

    /**
     * Shows or hides the location prompt; the stub is inflated once, and later calls reuse
     * mLocationArea, because the stub can no longer be found by id after inflation.
     */
    private void showViewLocation(boolean isShow) {
        if (isShow) {
            if (mLocationArea == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.stub_get_location);
                if (viewStub != null) {
                    mLocationArea = viewStub.inflate();
                    mLocationArea.findViewById(R.id.btn_get_location).setOnClickListener(this);
                }
            }
            // The guide-shown event is reported only when the prompt goes from GONE to visible, so
            // repeated calls while it is showing do not report again.
            if (mLocationArea.getVisibility() == View.GONE) {
                WereWolfStatistics.reportPKGameRankEvent("local_guide_show");
            }
            mLocationArea.setVisibility(View.VISIBLE);
        } else if (mLocationArea != null){
            mLocationArea.setVisibility(View.GONE);
        }
    }

    /**
     * The three annotated ids are wired through the binding class; btn_get_location is wired
     * directly in showViewLocation, and all of them dispatch here by id.
     */
    @OnClick({R.id.my_rank_area, R.id.my_portrait, R.id.showoff})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_location) {
            WereWolfStatistics.reportPKGameRankEvent("local_guide_click");
            mPKGradeRankActivity.requestLbsPermission();
        } else if (id == R.id.my_rank_area) {
            int rank = getMyRank();
            // Ranks are 1-based and list positions 0-based, so rank 5 scrolls to position 4; a
            // rank of 0 or less means not ranked and does nothing.
            if (rank > 0) {
                mListRank.listView().setSelection(rank - 1);
            }
        } else if (id == R.id.my_portrait) {
            PersonInfoActivity.navigateFrom(getContext(), SdkWrapper.instance().getMyUid());
        } else if (id == R.id.showoff) {
            // Builds the share text from scope and rank: for EPKLocationRankType_all and rank 3 it
            // becomes "全国第3名". Any other scope adds no region, giving just "第3名".
            int rank = getMyRank();
            StringBuilder strShare = new StringBuilder();
            if(mRankType == Types.EPKLocationRankType.EPKLocationRankType_city) {
                strShare.append(LocationLogic.getInstance().getCity());
            }
            else if(mRankType == Types.EPKLocationRankType.EPKLocationRankType_province) {
                strShare.append(LocationLogic.getInstance().getProvince());
            }
            else if(mRankType == Types.EPKLocationRankType.EPKLocationRankType_all) {
                strShare.append("全国");
            }
            strShare.append("第").append(rank).append("名");
            // Empty game id shares the grade card; otherwise the win-point card for the current
            // game.
            if(FP.empty(mCurGameId)) {
                PKRankShareDialog.showGradeDialog(mRankDataCache.getMyGrade(), SdkWrapper.instance().getMyUid(), strShare.toString());
            }
            else {
                PKRankShareDialog.showWinPointDialog(mRankDataCache.getMyWinPoint(), mCurGameId, SdkWrapper.instance().getMyUid(), strShare.toString());
            }
        }
    }

    /**
     * Linear scan of mDatas by uid; returns false when the list is null or empty.
     */
    private boolean isExist(long uid) {
        if(!FP.empty(mDatas)) {
            for(Types.SPKRankItem item : mDatas) {
                if(item.uid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If the fetched user is on the list, rows are redrawn so they pick up the new info from
     * PersonModel. Only otherwise, when it is the current user, is the own-rank bar refreshed.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        if(isExist(info.uid)) {
            mListRank.notifyDataSetChanged();
        }
        else if(info.uid == SdkWrapper.instance().getMyUid()) {
            updateViewMyRank();
        }
    }

    /**
     * Returns the current user's rank for the shown ranking and scope; callers treat values of 0
     * or less as not ranked.
     */
    private int getMyRank() {
        if(FP.empty(mCurGameId)) {
            return mRankDataCache.getMyGradeRank(mRankType);
        }
        return mRankDataCache.getMyWinPointRank(mCurGameId, mRankType);
    }

    /**
     * Fills the own-rank bar: portrait and nickname when base info is known, then a grade or
     * win-point summary, then rank text and the share button.
     */
    public void updateViewMyRank() {
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        if(info != null) {
            Image.loadPortrait(info.portrait, mMyPortrait);
            mMyNickName.setText(info.nickname);
        }

        int myRank = getMyRank();
        if(FP.empty(mCurGameId)) {
            Types.SPKGradeInfo gradeInfo = mRankDataCache.getMyGrade();
            // With no cached grade, the title and content keep whatever they showed before.
            if(gradeInfo != null) {
                Drawable drawableStar = getResources().getDrawable(R.drawable.ww_level_star);
                drawableStar.setBounds(0, 0, drawableStar.getMinimumWidth(),drawableStar.getMinimumHeight());
                mContent.setCompoundDrawables(drawableStar, null, null, null);
                mContent.setText(" x " + gradeInfo.currentStarNum);
                Drawable drawableGrade = PKGradeModel.getGradeIconDrawable(gradeInfo.gradeId, 32);
                drawableGrade.setBounds(0, 0, drawableGrade.getMinimumWidth(),drawableGrade.getMinimumHeight());
                mTitle.setCompoundDrawables(drawableGrade, null, null, null);
                mTitle.setText(gradeInfo.gradeText + CommonUtils.getRomeNumber(gradeInfo.gradeLevel));
            }
        }
        else {
            // Compound drawables are cleared here because the same views show star and grade icons
            // in grade mode.
            mContent.setCompoundDrawables(null, null, null, null);
            mContent.setText(String.valueOf(mRankDataCache.getMyWinPoint()));
            mTitle.setCompoundDrawables(null, null, null, null);
            mTitle.setText("本周胜点：");
        }

        // A positive rank shows the formatted rank and the share button; otherwise "未上榜" in grey
        // and the share button is hidden.
        if (myRank > 0) {
            mMyRank.setText(getResources().getString(R.string.ww_hall_fame_rank_in, myRank));
            mMyRank.setTextColor(0xff0b0505);
            mShowOff.setVisibility(View.VISIBLE);
        } else {
            mMyRank.setText("未上榜");
            mMyRank.setTextColor(0xff999999);
            mShowOff.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Registration happens in initView and again in onAttachedToWindow, so a view attached again
     * after detaching keeps receiving notifications.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Row renderer for VLListView; the extra argument is the game id string given in setRankData.
     */
    public static class VLItemType implements VLListView.VLListViewType<Types.SPKRankItem> {

        @Override
        public View onViewCreate(VLListView list, int index, LayoutInflater inflater, Types.SPKRankItem data, Object extra) {
            // Inflated without a parent; the ViewHolder is kept in the view tag so onViewUpdate
            // can reuse the looked-up children.
            View view = inflater.inflate(R.layout.ww_pkgame_rank_item, null);
            view.setTag(new ViewHolder(view));
            return view;
        }

        @Override
        public void onViewUpdate(VLListView list, int index, View view, Types.SPKRankItem data, Object extra) {
            String gameId = (String) extra;
            ViewHolder viewHolder = (ViewHolder)view.getTag();
            if(viewHolder != null) {
                // Stores the current item on the reused row so the click listener set once in
                // ViewHolder always reads this row's data.
                viewHolder.root.setTag(R.id.ViewTag1, data);
                Types.SPersonBaseInfo baseInfo  = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.uid);
                // Base info may not be loaded yet; age, portrait and nickname then stay as before
                // until a fetch notification triggers notifyDataSetChanged.
                if(baseInfo != null) {
                    // Any sex other than EMale gets the female icon and color.
                    if(baseInfo.sex == Types.TSex.EMale) {
                        Drawable drawable = view.getResources().getDrawable(R.drawable.ww_square_male);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.sex.setCompoundDrawables(drawable, null, null, null);
                        viewHolder.sex.setTextColor(0xff76cdff);
                    }
                    else {
                        Drawable drawable = view.getResources().getDrawable(R.drawable.ww_square_female);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.sex.setCompoundDrawables(drawable, null, null, null);
                        viewHolder.sex.setTextColor(0xfff993c6);
                    }
                    // The sex label's text is the age computed from the birthday, not the sex.
                    viewHolder.sex.setText(String.valueOf(PersonUtils.getAge(baseInfo.birthday)));
                    Image.loadPortrait(baseInfo.portrait, viewHolder.portrait);
                    viewHolder.nickName.setText(baseInfo.nickname);
                }

                if(FP.empty(gameId)) {
                    Drawable drawableStar = list.getResources().getDrawable(R.drawable.ww_level_star);
                    drawableStar.setBounds(0, 0, drawableStar.getMinimumWidth(),drawableStar.getMinimumHeight());
                    viewHolder.content.setCompoundDrawables(drawableStar, null, null, null);
                    viewHolder.content.setText(" x " + data.grade.currentStarNum);
                    Drawable drawableGrade = PKGradeModel.getGradeIconDrawable(data.grade.gradeId, 32);
                    drawableGrade.setBounds(0, 0, drawableGrade.getMinimumWidth(),drawableGrade.getMinimumHeight());
                    viewHolder.title.setCompoundDrawables(drawableGrade, null, null, null);
                    viewHolder.title.setText(data.grade.gradeText + CommonUtils.getRomeNumber(data.grade.gradeLevel));
                }
                else {
                    viewHolder.content.setCompoundDrawables(null, null, null, null);
                    viewHolder.content.setText(String.valueOf(data.win_point));
                    viewHolder.title.setCompoundDrawables(null, null, null, null);
                    viewHolder.title.setText("本周胜点：");
                }
                // The top three rows (index 0 to 2) get medal backgrounds and no text; other rows
                // show index plus one, so index 3 shows "4". The background is reset to 0 because
                // a reused view may come from a medal row.
                switch (index) {
                    case 0:
                        viewHolder.rank.setBackgroundResource(R.drawable.ww_pkgame_rank_1);
                        viewHolder.rank.setText("");
                        break;
                    case 1:
                        viewHolder.rank.setBackgroundResource(R.drawable.ww_pkgame_rank_2);
                        viewHolder.rank.setText("");
                        break;
                    case 2:
                        viewHolder.rank.setBackgroundResource(R.drawable.ww_pkgame_rank_3);
                        viewHolder.rank.setText("");
                        break;
                    default:
                        viewHolder.rank.setBackgroundResource(0);
                        viewHolder.rank.setText(String.valueOf(index + 1));
                        break;
                }

                // Highlights the current user's row; the transparent branch clears a highlight
                // left on a reused view.
                if(data.uid == SdkWrapper.instance().getMyUid()) {
                    viewHolder.contentArea.setBackgroundColor(0xfffffcef);
                }
                else {
                    viewHolder.contentArea.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

        /**
         * Holds child views found once per inflated row and installs the row click listener.
         */
        class ViewHolder {

            View root;
            View contentArea;
            //名次
            TextView rank;
            ImageView portrait;
            TextView nickName;
            TextView sex;
            TextView title;
            TextView content;

            public ViewHolder(View v) {
                root = v;
                contentArea = root.findViewById(R.id.content_area);

                rank = (TextView)root.findViewById(R.id.rank_icon);
                portrait = (ImageView)root.findViewById(R.id.portrait);
                nickName = (TextView)root.findViewById(R.id.nick_name);
                sex = (TextView)root.findViewById(R.id.sex);
                title = (TextView)root.findViewById(R.id.title);
                content = (TextView)root.findViewById(R.id.content);

                // Reads the item stored under ViewTag1 by onViewUpdate, opens that user's profile
                // and reports the header_click event.
                v.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            Types.SPKRankItem item = (Types.SPKRankItem) v.getTag(R.id.ViewTag1);
                            PersonInfoActivity.navigateFrom(v.getContext(), item.uid);
                            WereWolfStatistics.reportPKGameRankEvent("header_click");
                        }
                        catch (Exception e) {

                        }
                    }
                });
            }
        }
    }
}
