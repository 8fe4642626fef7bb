/*
 * Drives the second-style home screen: it builds the game-choice view and banner pager, then keeps
 * them current from model callbacks delivered through NotificationCenter. onCreateView registers
 * the fragment as an observer, binds the views, loads banners from cache and network, and asks for
 * the entrance list. onResume re-reads the selected game, the grade, the user info and the local
 * game list, and sends throttled requests for users who are not anonymous. The resumeIndex
 * counter, the teamWorkGameList and the PKModel tip flag together decide whether the unlock dialog
 * appears.
 */
package com.duowan.makefriends.home.homeB;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.Triple;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.home.HomeBaseFragment;
import com.duowan.makefriends.home.HomeCallback;
import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.home.adapter.HomeBannerAdapter;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.main.data.BannerData;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.duowan.makefriends.main.widget.viewpagerindicator.UnlimitedCirclePageIndicator;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class HomeFragmentB extends HomeBaseFragment
        implements HomeCallback.EntranceCallback,
        HomeCallback.OftenPlayCallback,
        PersonCallBack.OnPersonInfoListener,
        PersonCallBack.OnUpdatePersonInfoListener,
        IPKCallback.GetPKAllGameListCallback,
        IPKCallback.IPKGameRuleCallback,
        IPKCallback.IPKGradeFetchCallback,
        IPKCallback.ITWGameModeUnlockInfoReq,
        IPKCallback.IWWUnlockGameModNotificationCallback,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification
{

    GameChooseViewB wwGameChoose;
    TextView gradientBackground;
    View mGradientLayer;
    View selectGameLayout;
    ImageView ivBackground;
    AutoScrollViewPager bannerViewPager;
    PersonModel personModel;

    /**
     * Views whose touches this fragment claims in needHandleTouchEvent; initViews adds only the
     * banner pager.
     */
    List<View> touchEventViewList = new ArrayList<>();
    Types.SPKGradeInfo gradeInfo;
    String ruleStr;
    /**
     * Rebuilt by onGetPKAllGameList from the items with gameMode 2, and used as the item list of
     * the unlock dialog.
     */
    List<Types.SPKGameInfoItem> teamWorkGameList = new ArrayList<Types.SPKGameInfoItem>();
    /**
     * Counts onResume calls since the view was created or since the last login or logout
     * notification; showUnlockDialog treats a value of 1 or less as the first resume.
     */
    private int resumeIndex = 0;

    private HomeBannerAdapter homeBannerAdapter;

    /**
     * Each interval gates one request sent from onResume.
     */
    private ActionInterval twoHourRedReqInterval = new ActionInterval(7200000);   //2 * 60 * 60 * 1000
    private ActionInterval fiveMinRedPoint = new ActionInterval(5 * 60 * 1000);
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered before any view is bound, and removed again in onDestroyView, so model
        // callbacks reach this fragment only while its view exists.
        NotificationCenter.INSTANCE.addObserver(this);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.ww_fragment_home_b, container, false);
        // Top padding equal to the activity's title height keeps the content below the title bar.
        root.setPadding(0,  HomeActivity.getTitleHeight(), 0, 0);
        initViews(root);

        wwGameChoose.setChooseListener(new GameChooseViewB.GameChooseListener(){
            @Override
            public void onGameChoose(GameChooseViewB.GameData data) {
                // Type 0 shows the fixed random-game label; any other type shows the chosen game's
                // name.
                if(data.type == 0){
                    gradientBackground.setText("开始随机游戏");
                    LogFacade.debug("selectGame:","ChooseListener, show select game:" + gradientBackground.getText());
                }else {
                    if(data.gameInfo.gameMode == 2){

                    }
                    gradientBackground.setText(""+data.gameInfo.gameName);
                    LogFacade.debug("selectGame:","ChooseListener, show select game:" + gradientBackground.getText());
                }
            }
        });
        personModel = VLApplication.instance().getModel(PersonModel.class);
        // Tells the PKAnimationCallback observers to end the PK start animation whenever the view
        // is rebuilt.
        NotificationCenter.INSTANCE.getObserver(HomeCallback.PKAnimationCallback.class).endPKStartAnimation();
        // The second element of the selected-game triple is the text the label shows.
        gradientBackground.setText(PKModel.instance.getSelectGame().second);
        LogFacade.debug("selectGame:","onCreateView,show select game:" + gradientBackground.getText());
        homeBannerAdapter = new HomeBannerAdapter();
        bannerViewPager.setPageIndicator(new UnlimitedCirclePageIndicator(getContext()));
        bannerViewPager.setAdapter(homeBannerAdapter);

        // Both the cached result and the network result go through updateBanner, so a network
        // reply replaces whatever the cache showed first.
        AppConfigManager.getFromCacheAndNet(getHomeBannerUrl(),
                "HomeBanner", new TaskCallback.CacheAndNetCallBack<Result<BannerData>>(){
                    @Override
                    public void onCacheHit(Result<BannerData> bannerDataResult) {
                        if(bannerDataResult != null) {
                            LogFacade.debug(HomeFragmentB.this, "onCacheHit" + LogUtil.jsonForDebug(bannerDataResult));
                            updateBanner(bannerDataResult.getData());
                        }
                    }

                    @Override
                    public void onSuccess(Result<BannerData> data) {
                        LogFacade.debug(HomeFragmentB.this, "onSuccess" + LogUtil.jsonForDebug(data));
                        updateBanner(data.getData());
                    }
                });
        // The reply arrives through onEntranceListAck.
        HomeModel.instance.queryEntrance();
        return root;
    }

    private String getHomeBannerUrl(){
        MakeFriendsApplication application = (MakeFriendsApplication)VLApplication.getApplication();
        // The varargs after the request name are passed to HttpUrl.httpData; here they are the
        // string market followed by the channel id.
        String url = getBasicUrl("getPkHomeBanner", "market", MakeFriendsApplication.getMarketChannelId());
        LogFacade.debug(this, "getHomeBannerUrl " + url);
        return url;
    }

    private String getBasicUrl(String requestName, Object... params) {
        return HttpUrl.httpUrl(requestName, "", HttpUrl.httpData(params));
    }

    private void updateBanner(BannerData bannerDataResult) {
        // A null result or an empty banner list hides the pager, and needHandleTouchEvent then
        // ignores it because it checks visibility.
        if (bannerDataResult != null && !FP.empty(bannerDataResult.bannerList_1_2)) {
            bannerViewPager.setVisibility(View.VISIBLE);
            homeBannerAdapter.setData(bannerDataResult.bannerList_1_2);
            // Stopping before starting restarts auto-scroll with the new data instead of layering
            // on a scroll already running.
            bannerViewPager.stopAutoScroll();
            bannerViewPager.startAutoScroll();
        } else {
            bannerViewPager.setVisibility(View.GONE);
        }
    }

    private void initViews(View root) {
        wwGameChoose = root.findViewById(R.id.ww_game_choose);
        mGradientLayer = root.findViewById(R.id.gradient_layer);
        gradientBackground = root.findViewById(R.id.ww_bg_gradient);
        selectGameLayout = root.findViewById(R.id.fl_select_game);
        ivBackground = root.findViewById(R.id.iv_background);
        bannerViewPager = root.findViewById(R.id.home_banner_viewpager);
        touchEventViewList.add(bannerViewPager);
    }

    @Override
    public boolean needHandleTouchEvent(MotionEvent ev) {
        for (View view : touchEventViewList) {
            if (view.getVisibility() == View.VISIBLE
                    && ViewUtils.touchInView(view, ev)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        gradeInfo = null;
        HomeModel.instance.queryEntrance();
        gradientBackground.setText(PKModel.instance.getSelectGame().second);
        LogFacade.debug("selectGame:","onResume,show select game:" + gradientBackground.getText());
        PKStaticsHelper.reportHomeFragmentEvent("show", "");
        // A grade already held by PKGradeModel is shown at once; otherwise it is requested, and
        // the reply comes back through onPKGradeFetch(SGetGradeInfo).
        Types.SPKGradeInfo laterInfo = PKGradeModel.getInstance().getMyGradeInfo();
        if (laterInfo != null) {
            onPKGradeFetch(laterInfo);
        } else {
            PKGradeModel.getInstance().sendGetMyGrade();
        }
        // Anonymous users skip the unlock request and both throttled requests.
        if (!VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            PKModel.instance.sendGetGameModeUnlockInfoReq();
            // The request goes out only when checkAction returns true, and markAction is then
            // called; a refused check only logs.
            if(twoHourRedReqInterval.checkAction()) {
                WerewolfModel.instance.userModel().sendSignHotDotReq();
                twoHourRedReqInterval.markAction();
            }else{
                LogFacade.info("HomeFragment", "twoHourRedReqInterval");
            }
            if(fiveMinRedPoint.checkAction()) {
                PKModel.instance.sendGetInviteRedReq();
                fiveMinRedPoint.markAction();
            }else{
                LogFacade.info("HomeFragment", "fiveMinRedPoint");
            }
        }else{
            LogFacade.info("HomeFragment", "isAnonymous");
        }
        // Incrementing before showUnlockDialog means the first resume after creation or after
        // login or logout sees 1.
        resumeIndex++;
        showUnlockDialog();
        Types.SPersonBaseInfo myInfo = personModel.getPersonBaseInfo(NativeMapModel.myUid());
        updateUserInfo(myInfo);
        wwGameChoose.freshOftenPlayGames();
        // Replays the locally held game list through the same path as a server reply, which
        // rebuilds teamWorkGameList and calls showUnlockDialog again with the fresh list.
        onGetPKAllGameList(Types.TRoomResultType.kRoomResultTypeOk, PKModel.instance.getLocalPKGameList());
        // Paired with the paused call in onPause so the invite entrance observers know when the
        // home screen is on screen.
        NotificationCenter.INSTANCE.getObserver(HomeCallback.InviteEntranceResumeCallback.class).onInviteEntranceResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        NotificationCenter.INSTANCE.getObserver(HomeCallback.InviteEntranceResumeCallback.class).onInviteEntrancePaused();
    }

    private void showUnlockDialog() {
        // When team mode is unlocked on the first resume (resumeIndex 1), only showGameUnlockTip
        // is called and no dialog appears; from resumeIndex 2 on, the dialog appears if the tip is
        // not yet marked as shown and team games exist, and showGameUnlockTip follows it.
        if (PKModel.instance.teamWorkModeUnlock() && resumeIndex <= 1) {
            PKModel.instance.showGameUnlockTip();
        } else if (PKModel.instance.teamWorkModeUnlock() && !PKModel.instance.isGameUnlockTipShown() && !FP.empty(teamWorkGameList)) {
            new UnlockGameDialog(getContext())
                    .setItemList(teamWorkGameList)
                    .show();
            PKModel.instance.showGameUnlockTip();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
    }


    @Override
    public void showCurrentFragmentPercent(int currentPosition, float percent) {
        super.showCurrentFragmentPercent(currentPosition, percent);
        // This can be called before onCreateView has bound the views, so it returns early when
        // they are null.
        if(ivBackground == null || mGradientLayer == null){
            return;
        }
        // The two alphas move in opposite directions: a percent of 0.25 gives the background 0.25
        // and the gradient layer 0.75.
        ivBackground.setAlpha(percent);
        // Position 0 uses the square title drawable; any other position uses the message title
        // drawable.
        if (currentPosition == 0){
            mGradientLayer.setBackgroundResource(R.drawable.ww_selector_square_title);
        }else {
            mGradientLayer.setBackgroundResource(R.drawable.ww_msg_title_bg);
        }
        mGradientLayer.setAlpha(1 - percent);
    }

    @Override
    public void onPKGradeFetch(Types.SGetGradeInfo gInfo) {
        // Grade replies for other users are dropped; only the current user's grade reaches the
        // view.
        if (gInfo != null && gInfo.uid == NativeMapModel.myUid()) {
            onPKGradeFetch(gInfo.gradeInfo);
        }
    }

    public void onPKGradeFetch(Types.SPKGradeInfo grade) {
        if (grade != null) {
            LogFacade.debug(this, "update grade info,grade:%s,level:%d", grade.gradeText, grade.gradeLevel);
            wwGameChoose.updateGradeInfo(grade);
        }
    }

    private String mLastEntranceJson = "";
    @Override
    public void onEntranceListAck(List<EntranceBean> entranceList, String entranceJson) {
        // An empty list is ignored and leaves the stored JSON unchanged; a JSON identical to the
        // last one applied skips rebuilding the entrance views.
        if (!mLastEntranceJson.equals(entranceJson) && !FP.empty(entranceList)) {
            mLastEntranceJson = entranceJson;
            wwGameChoose.updateEntrance(entranceList);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        updateUserInfo(personBaseInfo);
    }

    private void updateUserInfo(Types.SPersonBaseInfo pInfo) {
        // Checks wwGameChoose because observer callbacks can arrive while the views are unbound,
        // and ignores info about any user other than the current one.
        if (pInfo != null && wwGameChoose != null && pInfo.uid == NativeMapModel.myUid()) {
            wwGameChoose.updateUserInfo(pInfo);
        }
    }

    @Override
    public void onGetPKAllGameList(Types.TRoomResultType eRet, List<Types.SPKGameInfoItem> list) {
        // A null list leaves the previous game data and teamWorkGameList as they were.
        if (list == null) {
            LogFacade.info("onGetPKAllGameList", "game list is null");
        } else {
            wwGameChoose.setGameData(list);
            teamWorkGameList.clear();
            for (Types.SPKGameInfoItem item : list) {
                if (item.gameMode == 2) {
                    teamWorkGameList.add(item);
                }
            }
            LogFacade.info("onGetPKAllGameList", "game list size:%d,team work game size:%d", list.size(), teamWorkGameList.size());
            showUnlockDialog();
        }
    }

    @Override
    public void onPKGameRuleAck(String s) {
        // Stored only; nothing else here reads it.
        ruleStr = s;

    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode tResponseCode) {

    }

    @Override
    public void onPersonInfo(Types.TResponseCode tResponseCode, Types.SPersonInfo sPersonInfo) {
        if (tResponseCode == Types.TResponseCode.kRespOK && sPersonInfo != null && sPersonInfo.baseInfo != null) {
            updateUserInfo(sPersonInfo.baseInfo);
        }
    }

    @Override
    public void onGameModeUnlockInfo(Types.SGameModeUnlockInfo sGameModeUnlockInfo) {
        LogFacade.debug(this, "onGameModeUnlockInfo:" + PKModel.instance.teamWorkModeUnlock());
        wwGameChoose.notifyUnlockStatus();
    }

    @Override
    public void onWWUnlockGameModNotification(Types.SGameModeUnlockNotify sGameModeUnlockNotify) {
        LogFacade.debug(this, "onWWUnlockGameModNotification:" + PKModel.instance.teamWorkModeUnlock());
        wwGameChoose.notifyUnlockStatus();
    }

    @Override
    public void onLogoutNotification() {
        // Resets the stored selection to the random-game entry and the view to match, and zeroes
        // resumeIndex so the next resume counts as the first again.
        PKModel.instance.setSelectGame(new Triple<>("-1024", "随机游戏", 0));
        gradientBackground.setText("开始随机游戏");
        LogFacade.debug("selectGame:","onLogoutNotification,show select game:" + gradientBackground.getText());
        wwGameChoose.reSetSelectRandomGame();
        resumeIndex = 0;
    }

    @Override
    public void onLoginSucceccedNotification() {
        // Null checks are needed because login can be reported while the fragment has no view.
        resumeIndex = 0;
        if(gradientBackground != null){
            gradientBackground.setText("开始随机游戏");
            LogFacade.debug("selectGame:","onLoginSucceccedNotification,show select game:" + gradientBackground.getText());
        }
        if(wwGameChoose != null){
            wwGameChoose.scrollToHeader();
        }
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }

    @Override
    public void onOftenPlayAck() {
        // The often-played list has changed, so the local game list is replayed to redraw the game
        // data.
        onGetPKAllGameList(Types.TRoomResultType.kRoomResultTypeOk, PKModel.instance.getLocalPKGameList());
    }

    @Override
    public void onQueryInitInfoNotification() {
        // Once init info has been queried, the invite red-point request is sent without the
        // five-minute interval used in onResume.
        PKModel.instance.sendGetInviteRedReq();
    }
}
