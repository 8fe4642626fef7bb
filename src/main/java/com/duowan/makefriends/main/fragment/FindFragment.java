/*
 * Builds the discover screen. It has a row of entry tiles, a grid with the top three of the money
 * board, a grid with up to three nearby users, and a two-row ticker of night-chat broadcasts. Data
 * comes back asynchronously through the callback interfaces this class implements, after it
 * registers with NotificationCenter in onCreateView; those callbacks touch views, so they only
 * make sense between onCreateView and onDestroyView. While the page is resumed and visible, a
 * Timer asks MainModel for night messages every few seconds if the channel is open. Each broadcast
 * MainModel queues is drawn into one of two rows that slide past each other by animation, and the
 * rows then swap roles.
 */
package com.duowan.makefriends.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.ui.widget.LoadingTip;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.exchange.ProfitExchangeActivity;
import com.duowan.makefriends.gift.GiftCallback;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.gift.RechargeActivity;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.NearbyActivity;
import com.duowan.makefriends.main.data.MainRankUser;
import com.duowan.makefriends.main.data.NearbyInfo;
import com.duowan.makefriends.main.data.NightBroadcast;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.main.roomsearch.RoomSearchActivity;
import com.duowan.makefriends.main.widget.MainMoneyRankAdapter;
import com.duowan.makefriends.main.widget.MainNearbyAdapter;
import com.duowan.makefriends.misc.FavouriteActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.rank.RankActivity;
import com.duowan.makefriends.rank.RankModel;
import com.duowan.makefriends.rank.RankModelCallback;
import com.duowan.makefriends.room.NightTeaseListActivity;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.widget.pager.PagerFragment;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.SmallRoomPlayModel;
import nativemap.java.Types.SBoardUserInfo;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SRoomId;
import nativemap.java.Types.TBoardType;
import nativemap.java.Types.TNightTeaseMsgType;
import nativemap.java.Types.TPlayType;
import nativemap.java.Types.TQueryType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TTimeType;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomPlayModelCallback;

/**
 * 发现页面
 */
public class FindFragment extends PagerFragment implements GiftCallback.QueryFirstChargeCallback,
        Callbacks.FindNightTextCallBack,
        Callbacks.NearbyUserInfoCallback,
        Callbacks.NightBroadCallBack,
        RankModelCallback.QueryMyRank,
        RankModelCallback.QueryRankList,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Length in milliseconds of each slide: the visible row moving up and the hidden row moving
     * in.
     */
    private static final int NIGHT_ANIMATOR_DURATION = 1000;
    /**
     * Pause in milliseconds after a slide ends before the rows are swapped and the next queued
     * broadcast is pulled.
     */
    private static final int NIGHT_ANIMATOR_DELAYED = 2000;
    /**
     * Poll interval in milliseconds for the night-message timer; the first poll runs at once.
     */
    private static final int QUERY_NIGHT_PERIOD = 3000;
    private final static String RANK_RUL_WEB = "https://page.app.example/xh_finals/rank.html";
    private final static String KEY_YEAR_RANK = "annual2016";

    private GridView nearbyView;
    private GridView moneyRankGrid;

    private MainNearbyAdapter mainNearbyAdapter;
    private MainMoneyRankAdapter rankAdapter;

    private TextView titleText;

    private TextView mNightText;
    private RelativeLayout mNoneNightLayout;
    /**
     * This row and mNightLastLayout swap references after every slide, so "first" always means the
     * row currently on screen and "last" the one parked below it.
     */
    private LinearLayout mNightFirstLayout;
    private LinearLayout mNightLastLayout;
    private RelativeLayout mShowNightLayout;

    private RelativeLayout mNightLayout;

    /**
     * Scratch slot, used only while swapping the two night rows.
     */
    private LinearLayout mNightLayoutTemp;

    /**
     * Non-null exactly while polling is active; startTimer and stopTimer use the null check so
     * that only one Timer exists at a time.
     */
    private Timer mTimer;
    /**
     * Height of one night row, measured once in onCreateView; every translationY offset and
     * animator range is built from it.
     */
    private int mNightFirstLayoutHeight;

    /**
     * Slides the current first row from 0 up to minus one row height. These animators are bound to
     * a specific view, so they are rebuilt after each swap.
     */
    private ObjectAnimator objectAnimatorNightFirst;

    private ObjectAnimator objectAnimatorNightLast;
    /**
     * False until the first broadcast is on screen. It decides whether loadNightData fills the
     * visible row with no animation or the hidden row followed by a slide. It goes back to false
     * when MainModel reports the broadcast stopped.
     */
    private boolean showNightBroadcast;
    /**
     * Its visibility does more than display: the recharge tile's click handler reads it to choose
     * between the first-charge web page and the normal recharge screen.
     */
    private TextView chargeTextView;
    /**
     * Created at most once, and only while the fragment is attached, because it needs the
     * activity; every use checks it for null.
     */
    private LoadingTip mLoading;


    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the application object before any view or model of this page is used.
        MakeFriendsApplication.instance().init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Registers this fragment for every callback interface it implements. onDestroyView
        // removes it, so results stop reaching views once they are released.
        NotificationCenter.INSTANCE.addObserver(this);

        View view = inflater.inflate(R.layout.ww_main_find_fragment, container, false);
        view.findViewById(R.id.rl_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3_9_click_discover_page_board");

                // Anonymous users are sent to login instead of the rank screen; the recharge,
                // favourite and nearby tiles apply the same rule.
                if(MakeFriendsApplication.instance().getModel(PreLoginModel.class).isAnonymous()){
                    LoginActivity.navigateForm(getActivity());
                }else{
                    RankActivity.navigateFrom(getActivity());
                }
            }
        });

        view.findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomSearchActivity.navigateFrom(getActivity());
            }
        });

        View searchLayout = view.findViewById(R.id.ll_search_smallroon_item);
        titleText = (TextView) view.findViewById(R.id.et_main_input);
        ThemeModel themeModel = VLApplication.instance().getModel(ThemeModel.class);
        themeModel.setTitleBackground(searchLayout);
        themeModel.setTitleTextColor(titleText);

        chargeTextView = (TextView)view.findViewById(R.id.tv_charge_tip);
        view.findViewById(R.id.rl_recharge).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3.0_Buy_Me");

                // The activity is cast to VLActivity to reach its model, so this fragment is
                // expected to be hosted by one.
                if(((VLActivity) getActivity()).getModel(PreLoginModel.class).isAnonymous()){
                    LoginActivity.navigateForm(getActivity());
                }else{
                    // A visible charge tip means the user can still take the first-charge offer,
                    // so the tap opens that web page; otherwise it opens the normal recharge
                    // screen.
                    if(chargeTextView.getVisibility() == View.VISIBLE) {
                        WebActivity.navigateFrom(getActivity(), "http://page.app.example/xh_fcharge_package/index.html");
                    } else {
                        RechargeActivity.navigateFrom(getActivity());
                    }
                }
            }
        });

        view.findViewById(R.id.rl_profit_exchange).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3.0_Profit_Me");
                ProfitExchangeActivity.navigateFrom(getActivity());
            }
        });
        view.findViewById(R.id.rl_daily_check_in).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the daily check-in dialog through CommonModel with no login check.
                MakeFriendsApplication.instance().getModel(CommonModel.class).navigateDailyCheckInDialog(true);
            }
        });

        view.findViewById(R.id.rl_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_Collect-Me");

                if(((VLActivity) getActivity()).getModel(PreLoginModel.class).isAnonymous()){
                    LoginActivity.navigateForm(getActivity());
                }else{
                    startActivity(new Intent(getActivity(), FavouriteActivity.class));
                }
            }
        });

        view.findViewById(R.id.rl_issue).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                WebActivity.navigateFrom(v.getContext(), "https://page.app.example/xh_help/index.html");
            }
        });

        moneyRankGrid = (GridView) view.findViewById(R.id.gv_money_rank);
        rankAdapter = new MainMoneyRankAdapter();
        moneyRankGrid.setAdapter(rankAdapter);

        // The isAdded guard keeps getActivity non-null when the dialog is constructed.
        if (mLoading == null && isAdded()) {
            mLoading = new LoadingTip(getActivity());
        }

        mNightLayout = (RelativeLayout) view.findViewById(R.id.rl_night_voice);
        mNightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoading != null) {
                    // Shows the loading dialog with a 5 * 1000 ms (five second) timeout. If the
                    // query below has not answered by then, the timeout listener shows a toast.
                    mLoading.showDialog(5*1000);
                    mLoading.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                        @Override
                        public void onTimeout() {
                            Toast.makeText(MakeFriendsApplication.getApplication(), R.string.ww_room_web_time_out, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // Asks the server whether the night channel is open right now, requested from the
                // discover-page entry.
                SmallRoomPlayModel.sendQueryNightTeaseModeReq(TQueryType.EQueryTypeFinderPageEntry, new SmallRoomPlayModelCallback.SendQueryNightTeaseModeReqCallback() {
                    @Override
                    public void sendQueryNightTeaseModeReq(TRoomResultType result, boolean isOpen, String startTime, String endTime, String hintText) {
                        // Unregisters this one-shot callback as soon as it fires, so a later query
                        // does not call this listener again.
                        SmallRoomPlayModel.removeCallback(this);

                        if (mLoading != null && mLoading.isShowing()) {
                            mLoading.hideDialog();
                        }

                        // On success the hint text is refreshed and MainModel.isNightOpen is
                        // stored. That flag also controls whether the poll timer sends
                        // night-message requests.
                        if (result == TRoomResultType.kRoomResultTypeOk) {
                            //刷新文案
                            refreshNightText(isOpen, startTime, endTime, hintText);
                            //刷新夜聊是否开放
                            VLApplication.instance().getModel(MainModel.class).isNightOpen = isOpen;

                            // An open channel leads to the night list screen, but only while still
                            // attached, since the reply may arrive after the user has left. A
                            // closed channel gives a toast.
                            if (isOpen) {
                                //统计
                                StatisticsLogic.getInstance().reportEvent("v3_9_enter_nightlist_page");
                                //跳转到夜聊频道
                                if (isAdded()) {
                                    NightTeaseListActivity.navigateFrom(getActivity());
                                }
                            } else {
                                Toast.makeText(VLApplication.getApplication(), R.string.ww_room_night_close, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(VLApplication.getApplication(), R.string.ww_room_night_request_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        mNightText = (TextView) view.findViewById(R.id.tv_night_text);
        initNightView(view);

        // The height has to be measured before initAnimation runs, because the animators capture
        // it as fixed start and end values when they are created.
        mNightFirstLayoutHeight = ViewUtils.getViewHeight(mNightFirstLayout);
        // Parks the second row exactly one row height below the first, out of sight, ready to
        // slide up into place.
        mNightLastLayout.setTranslationY(mNightFirstLayoutHeight);

        initAnimation();

        nearbyView = (GridView) view.findViewById(R.id.gv_nearby_person);
        mainNearbyAdapter = new MainNearbyAdapter();
        nearbyView.setAdapter(mainNearbyAdapter);
        view.findViewById(R.id.rl_nearby_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous users go to login. With no network the tap does nothing. With network,
                // the nearby screen opens unless no city is known and no nearby user is loaded, in
                // which case a location-failure toast is shown.
                if (VLApplication.instance().getModelManager().getModel(PreLoginModel.class).isAnonymous()) {
                    LoginActivity.navigateForm(getActivity());
                }else{
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (StringUtils.isNullOrEmpty(LocationLogic.getInstance().getCity()) && mainNearbyAdapter != null && mainNearbyAdapter.getCount() <= 0) {
                            ToastUtil.show(R.string.ww_tip_location_fail);
                        } else {
                            StatisticsLogic.getInstance().reportEvent("v3.0_Nearby_Roomlist");
                            NearbyActivity.navigateFrom(getActivity());
                        }
                    }
                }
            }
        });

        // Both queries answer asynchronously through onQueryRankList/onQueryRankEmpty and
        // onNearbyCallbackSuccess. The observer registration above has to come first so those
        // results are received.
        queryRank();
        queryNearbyUsers();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addObserver in onCreateView.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void queryNearbyUsers() {
        // Requests nearby users from MainModel; the result comes back through
        // onNearbyCallbackSuccess.
        VLApplication.instance().getModel(MainModel.class).queryNearby(false, null);
    }

    private void queryRank() {
        // Asks for the user's own rank on the charm board and for the money-board list. The grid
        // on this page is filled only from the list result.
        VLApplication.instance().getModelManager().getModel(RankModel.class).queryMyRankInfo(TBoardType.EBoardTypeCharm);
        VLApplication.instance().getModelManager().getModel(RankModel.class).queryRankList(TBoardType.EBoardTypeMoney);
    }

    @Override public void onResume() {
        // Reloads the night-channel open state and hint text; the reply comes back through
        // onFindNightTextCallBack.
        VLApplication.instance().getModel(MainModel.class).getFindNightOption();

        // Polling starts only if the page is the one the user is looking at; setUserVisibleHint
        // starts it later for pages that are not yet visible.
        if (getUserVisibleHint()) {
            startTimer();
        }

        // Empties MainModel's broadcast queue, so the ticker does not replay messages queued while
        // the page was paused.
        VLApplication.instance().getModel(MainModel.class).cleanNightList();
        super.onResume();

        // Sets the charge tip from the locally cached first-charge flag; onQueryFirstCharge and
        // onQueryFirstChargeHasPackage can change it later.
        refreshChargeTextView(VLApplication.instance().getModel(GiftModel.class).isLocalFirstChargeable());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts polling and reloads the night text; becoming hidden stops
        // polling. Either way the broadcast queue is then cleared.
        if(isVisibleToUser){
            startTimer();
            VLApplication.instance().getModel(MainModel.class).getFindNightOption();
        } else {
            stopTimer();
        }
        //清空夜聊广播缓存队列
        VLApplication.instance().getModel(MainModel.class).cleanNightList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling whenever the page leaves the foreground, matching the start in onResume.
        stopTimer();

        //清空夜聊广播缓存队列
        VLApplication.instance().getModel(MainModel.class).cleanNightList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onQueryFriendFeedsFail() {
    }

    @Override
    public void onQueryMyRank(TBoardType type, TTimeType type1, SBoardUserInfo sBoardUserInfo) {
    }

    @Override
    public void onQueryMyRankFail(TBoardType type, TTimeType type1, TRoomResultType type2) {
    }

    @Override
    public void onQueryRankList(TBoardType type, TTimeType type1, List<MainRankUser> mainRankUserList) {
        // A null list leaves the grid as it is. Otherwise the list is cut to its first three
        // entries, and both the column count and the grid width follow that count.
        if (mainRankUserList != null) {
            if (mainRankUserList.size() > 3) {
                mainRankUserList = mainRankUserList.subList(0, 3);
            }
            moneyRankGrid.setNumColumns(mainRankUserList.size());
            moneyRankGrid.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moneyRankGrid.getLayoutParams();
            // Width is n item widths plus n - 1 gaps. For example, three users give three
            // ww_rhythm_38 widths plus two ww_rhythm_3 gaps, so the grid fits its items exactly.
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ww_rhythm_38) * mainRankUserList.size() + getResources().getDimensionPixelSize(R.dimen.ww_rhythm_3) * (mainRankUserList.size() - 1);
            moneyRankGrid.setLayoutParams(layoutParams);
            rankAdapter.setItems(mainRankUserList);
        }
    }

    @Override
    public void onQueryRankEmpty(TBoardType type, TTimeType type1) {
        // INVISIBLE rather than GONE, so the rank tile keeps its layout while the board is empty.
        moneyRankGrid.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onQueryInitInfoNotification() {
    }

    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo baseInfo) {
        // Fills in the profile for a user already shown. It checks the rank list first and then
        // the nearby list, attaches the profile to the first entry with the same uid in each, and
        // passes the list to setItems again so the grid redraws. One uid can update both grids.
        if (rankAdapter != null && !FP.empty(rankAdapter.getItems()) && baseInfo != null) {
            List<MainRankUser> list = rankAdapter.getItems();
            for (MainRankUser mainRankUser : list) {
                if (mainRankUser.boardUserInfo.uid == baseInfo.uid) {
                    mainRankUser.baseInfo = baseInfo;
                    rankAdapter.setItems(list);
                    break;
                }
            }
        }
        if (mainNearbyAdapter != null && !FP.empty(mainNearbyAdapter.getItems()) && baseInfo != null) {
            List<NearbyInfo> list = mainNearbyAdapter.getItems();
            for (NearbyInfo nearbyInfo : list) {
                if (nearbyInfo.sNearbyInfo.uid == baseInfo.uid) {
                    nearbyInfo.baseInfo = baseInfo;
                    mainNearbyAdapter.setItems(list);
                    break;
                }
            }
        }
    }

    /**
     * Clamps the column count to three, sizes the grid the same way as the rank grid, then hands
     * the adapter at most the first three entries. For example, five users give three columns and
     * a list holding entries 0 to 2. A null or empty list clears the adapter.
     */
    @Override public void onNearbyCallbackSuccess(List<NearbyInfo> list) {
        int size = list != null ? list.size() : 0;
        if (size > 3) {
            size = 3;
        }
        nearbyView.setNumColumns(size);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nearbyView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ww_rhythm_38) * size +
                getResources().getDimensionPixelSize(R.dimen.ww_rhythm_3) * (size - 1);
        nearbyView.setLayoutParams(layoutParams);

        if (list != null && list.size() != 0) {
            List<NearbyInfo> firstThree = new ArrayList<NearbyInfo>();
            for (NearbyInfo info : list) {
                firstThree.add(info);
                if (firstThree.size() >= 3) {
                    break;
                }
            }
            if (mainNearbyAdapter != null) {
                mainNearbyAdapter.setItems(firstThree);
            }
        } else {
            if (mainNearbyAdapter != null) {
                mainNearbyAdapter.setItems(new ArrayList<NearbyInfo>());
            }
        }
    }

    @Override public void onNearbyCallbackFail() {
    }

    /**
     * Looks up the two night rows and gives each a NightViewHolder as its tag. Because the holder
     * lives on the view, it follows its row when the row references are swapped.
     */
    private void initNightView(View view){

        mNoneNightLayout = (RelativeLayout) view.findViewById(R.id.rl_none_night_content);
        mShowNightLayout = (RelativeLayout) view.findViewById(R.id.rl_night);

        mNightFirstLayout = (LinearLayout) view.findViewById(R.id.lv_night_item_first);
        mNightLastLayout = (LinearLayout) view.findViewById(R.id.lv_night_item_last);

        //弹出时的两个一列
        NightViewHolder holder = new NightViewHolder();
        NightViewHolder holder2 = new NightViewHolder();

        holder.firstName = (TextView) view.findViewById(R.id.tv_text_name_first);
        holder.firstContent = (TextView) view.findViewById(R.id.tv_text_content_first);

        holder.lastName = (TextView) view.findViewById(R.id.tv_text_name_sencond);
        holder.lastContent = (TextView) view.findViewById(R.id.tv_text_content_sencond);

        holder.firsItem = (RelativeLayout) view.findViewById(R.id.rl_night_item_first);
        holder.lastItem = (RelativeLayout) view.findViewById(R.id.rl_night_item_last);

        mNightFirstLayout.setTag(holder);

        //隐藏时的两个一列
        holder2.firstName = (TextView) view.findViewById(R.id.tv_text_name_first_last);
        holder2.firstContent = (TextView) view.findViewById(R.id.tv_text_content_first_last);

        holder2.lastName = (TextView) view.findViewById(R.id.tv_text_name_sencond_last);
        holder2.lastContent = (TextView) view.findViewById(R.id.tv_text_content_sencond_last);

        holder2.firsItem = (RelativeLayout) view.findViewById(R.id.rl_night_hide_item_first);
        holder2.lastItem = (RelativeLayout) view.findViewById(R.id.rl_night_hide_item_last);

        mNightLastLayout.setTag(holder2);

    }

    /**
     * Views of one ticker row, which shows two messages side by side: the first message's name,
     * text and tappable item, and the same for the second.
     */
    private static class NightViewHolder {
        TextView firstName;
        TextView firstContent;

        TextView lastName;
        TextView lastContent;

        RelativeLayout firsItem;
        RelativeLayout lastItem;
    }

    /**
     * Builds fresh animators for the current pair of rows and chains the cycle. When the slide
     * ends and the pause passes, the rows swap, the new hidden row is moved back below, new
     * animators are built for the swapped views, and the next broadcast is requested.
     */
    private void initAnimation(){
        objectAnimatorNightFirst = getFirstAnimation();
        objectAnimatorNightLast = getLastAnimation();

        objectAnimatorNightFirst.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {

                // Runs on the main handler because the swap and the following calls change views.
                MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                    @Override public void run() {
                        // swap the two rows so the visible one becomes the next to scroll out
                        mNightLayoutTemp = mNightFirstLayout;
                        mNightFirstLayout = mNightLastLayout;
                        mNightLastLayout = mNightLayoutTemp;
                        // After its slide the old first row sits one height above. Moving it back
                        // below makes it the hidden row that will slide in next.
                        mNightLastLayout.setTranslationY(mNightFirstLayoutHeight);

                        // The old animators still target the views they were built for, so new
                        // ones are needed after the swap.
                        initAnimation();

                        // The flag is cleared before the next broadcast is pulled. If the queue is
                        // empty and no stop was reported, the cycle pauses here until
                        // onNightBroadCallBack calls nightAnimatorStart again.
                        MainModel.isNightAnimStarting = false;
                        nightAnimatorStart();
                    }
                }, NIGHT_ANIMATOR_DELAYED);
            }

            // The static MainModel flag is true from the start of a slide until the swap after the
            // pause.
            @Override public void onAnimationStart(Animator animation) {
                MainModel.isNightAnimStarting = true;
            }
        });
    }

    /**
     * Moves the row now on screen from 0 up to minus its height, out of view.
     */
    private ObjectAnimator getFirstAnimation(){

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mNightFirstLayout,"translationY",
                0,-mNightFirstLayoutHeight);
        objectAnimator.setDuration(NIGHT_ANIMATOR_DURATION);
        return objectAnimator;
    }

    /**
     * Moves the hidden row from one height below up to 0, taking the place of the row that leaves.
     */
    private ObjectAnimator getLastAnimation(){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mNightLastLayout,"translationY",
                mNightFirstLayoutHeight,0);
        objectAnimator.setDuration(NIGHT_ANIMATOR_DURATION);

        return objectAnimator;
    }

    /**
     * Takes the next broadcast from MainModel's queue. If there is one, both night layouts are
     * shown and it is loaded. If the queue is empty and MainModel has flagged the broadcast as
     * stopped, the empty state is shown, that flag is consumed, and showNightBroadcast is reset,
     * so the next broadcast appears directly in the visible row.
     */
    private void nightAnimatorStart(){

        NightBroadcast nightBroadcast = VLApplication.instance().getModel(MainModel.class).getNightBroadcastFromList();

        if(nightBroadcast != null){
            mShowNightLayout.setVisibility(View.VISIBLE);
            mNoneNightLayout.setVisibility(View.GONE);
            loadNightData(nightBroadcast);
        }else{
            if(MainModel.nightBroadcastStop) {
                mShowNightLayout.setVisibility(View.GONE);
                mNoneNightLayout.setVisibility(View.VISIBLE);
                MainModel.nightBroadcastStop = false;
                showNightBroadcast = false;
            }
        }
    }

    private void loadNightData(NightBroadcast nightBroadcast){

        // Before the first broadcast the visible row is filled directly. After that the hidden row
        // is filled, so it can slide in with new content.
        NightViewHolder holder = showNightBroadcast ? (NightViewHolder) mNightLastLayout.getTag():
                (NightViewHolder) mNightFirstLayout.getTag();

        if(holder != null){

            // Expects the broadcast to hold at least one message. Element 0 goes in the left slot;
            // element 1, if present, goes in the right.
            final NightBroadcast.NightMsg nightMsg = nightBroadcast.mNightBroadcastList.get(0);

            if (nightMsg.isWomen()) {
                holder.firstName.setTextColor(
                        MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_find_fragment_night_woman_name));
            } else {
                holder.firstName.setTextColor(
                        MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_find_fragment_night_man_name));
            }
            holder.firstName.setText(nightMsg.getName());

            if (nightMsg.getType() == TNightTeaseMsgType.ENightTeaseMsgTypeText) {
                holder.firstContent.setText(nightMsg.getContent());
            } else {
                holder.firstContent.setText(R.string.ww_night_an_audio);
            }

            // The room id is captured in a final local so the click listener opens the room of
            // this message even after the row is filled again.
            final SRoomId roomId = nightMsg.getRoomId();
            holder.firsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent();
                    if(isAdded()) {
                        RoomChatActivity.navigateFrom(getActivity(), roomId, null, TPlayType.EPlayTypeNight);
                    }
                }
            });

            // With a single message the second slot is INVISIBLE, so the first slot keeps its
            // position.
            if(nightBroadcast.mNightBroadcastList.size() < 2) {
                holder.lastItem.setVisibility(View.INVISIBLE);
            } else {
                holder.lastItem.setVisibility(View.VISIBLE);

                final NightBroadcast.NightMsg msg = nightBroadcast.mNightBroadcastList.get(1);
                if (msg.isWomen()) {
                    holder.lastName.setTextColor(
                            MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_find_fragment_night_woman_name));
                } else {
                    holder.lastName.setTextColor(
                            MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_find_fragment_night_man_name));
                }
                holder.lastName.setText(msg.getName());

                if (msg.getType() == TNightTeaseMsgType.ENightTeaseMsgTypeText) {
                    holder.lastContent.setText(msg.getContent());
                } else {
                    holder.lastContent.setText(R.string.ww_night_an_audio);
                }

                final SRoomId roomId1 = msg.getRoomId();
                holder.lastItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportEvent();
                        if(isAdded()) {
                            RoomChatActivity.navigateFrom(getActivity(), roomId1, null, TPlayType.EPlayTypeNight);
                        }
                    }
                });
            }

            // Either reveals the first broadcast or starts the slide that brings the newly filled
            // hidden row into view.
            refreshNightView();
        }
    }

    private void reportEvent() {
        StatisticsLogic.getInstance().reportEvent("v3_9_click_discover_page_broadcast");
    }


    /**
     * On the first broadcast it only swaps the empty state for the ticker and sets
     * showNightBroadcast. Later broadcasts start both animators together, unless either one is
     * still running.
     */
    private void refreshNightView() {

        if(showNightBroadcast) {

            //动画进行中时不重复启动
            if(!objectAnimatorNightFirst.isRunning() && !objectAnimatorNightLast.isRunning()) {
                objectAnimatorNightFirst.start();
                objectAnimatorNightLast.start();
            }
        } else {
            mShowNightLayout.setVisibility(View.VISIBLE);
            mNoneNightLayout.setVisibility(View.GONE);
            // From here on, loadNightData writes into the hidden row and each new broadcast is
            // animated in.
            showNightBroadcast = true;
        }
    }

    private void startTimer() {
        // Only the first start creates a Timer, so repeated calls from onResume and
        // setUserVisibleHint do not stack up polls.
        if(mTimer == null) {
            mTimer = new Timer();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (VLApplication.instance().getModel(MainModel.class).isNightOpen) {
                        VLApplication.instance().getModel(MainModel.class).sendQueryNightMsgReq();
                    }
                }
            };

            // Fires at once and then every QUERY_NIGHT_PERIOD ms on the Timer's own background
            // thread. Each tick sends a request only while MainModel.isNightOpen is true.
            mTimer.schedule(timerTask, 0, QUERY_NIGHT_PERIOD);
        }
    }

    private void stopTimer() {
        if(mTimer != null) {
            mTimer.cancel();
            // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
            // startTimer builds a new one.
            mTimer = null;
        }
    }

    /**
     * When closed, the text priority is hintText first, then "start-end开放 敬请期待" when both times
     * are present, else the default string. For example, 22:00 and 02:00 give "22:00-02:00开放
     * 敬请期待". When open, the default string is always used. mNoneNightLayout is shown unless the
     * channel is open with broadcasts on screen.
     */
    private void refreshNightText(boolean isOpen, String startTime, String endTime, String hintText) {
        String showText = VLApplication.getApplication().getResources().getString(R.string.ww_open_night_text);
        if (!isOpen) {
            if(!StringUtils.isNullOrEmpty(hintText)) {
                showText = hintText;
            } else if (!StringUtils.isNullOrEmpty(startTime) && !StringUtils.isNullOrEmpty(endTime)) {
                showText = String.format("%s-%s开放 敬请期待", startTime, endTime);
            }
        }

        // These views are null until onCreateView has run, and this method can be reached from a
        // model callback.
        if (mNightText != null) {
            mNightText.setText(showText);
        }
        if (mNoneNightLayout != null) {
            mNoneNightLayout.setVisibility((isOpen && showNightBroadcast) ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * MainModel signals that a new broadcast is queued, so the ticker tries to show it.
     */
    @Override
    public void onNightBroadCallBack() {
        nightAnimatorStart();
    }

    /**
     * Delivers the open state and hint text requested in onResume and setUserVisibleHint.
     */
    @Override
    public void onFindNightTextCallBack(boolean isOpen, String startTime, String endTime, String hintText) {
        refreshNightText(isOpen, startTime, endTime, hintText);
    }


    /**
     * Hides the charge tip no matter what hasChargePackage holds.
     */
    @Override public void onQueryFirstChargeHasPackage(boolean hasChargePackage) {
        refreshChargeTextView(false);
    }

    /**
     * Shows the charge tip, which also sends the recharge tile's taps to the first-charge page.
     */
    @Override public void onQueryFirstCharge() {
        refreshChargeTextView(true);
    }

    /**
     * Uses GONE rather than INVISIBLE when hiding the tip, and does nothing before the view
     * exists.
     */
    private void refreshChargeTextView(boolean visibleChargeTextView) {
        if (chargeTextView != null) {
            chargeTextView.setVisibility(visibleChargeTextView ? View.VISIBLE : View.GONE);
        }
    }

}
