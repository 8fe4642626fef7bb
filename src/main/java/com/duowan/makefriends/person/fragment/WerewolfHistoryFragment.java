/*
 * Shows one user's werewolf game statistics card and a list of their recent game records, where
 * tapping a row opens a replay web page. When the view is created, the stats card is filled from
 * the model's cached data for the user's own uid, or by a request otherwise. Stored records are
 * loaded from the local fight history database, and then the model is asked for records newer than
 * the newest stored one, or for a full fetch if none are stored. Replies arrive through the two
 * callback interfaces. Each batch is merged into mListData, queued for saving back to the database
 * and pushed into the list. mRequestStatus allows one history request at a time, and a six-second
 * timeout block clears it if no reply comes.
 */
package com.duowan.makefriends.person.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.database.FightHistoryDB;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfGameTypeUtils;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.mobile.util.log.LogFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class WerewolfHistoryFragment extends BaseFragment implements IWWCallback.IUserGameHistory, IWWCallback.IWWWolfUserInfo {

    private static String TAG = WerewolfHistoryFragment.class.getSimpleName();
    /**
     * Bundle key used to save mUid in onSaveInstanceState and to read it back in onCreateView
     * after the fragment is recreated.
     */
    private static String EXTRA_DATA_UID ="uid";
    private static int COUNT_PER_PAGE = 10;
    /**
     * Shared by all rows to print a record's start time as month-day hour:minute, using the
     * default locale and time zone.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "MM-dd HH:mm");
    /**
     * Set by newFragment or restored from saved state; every callback drops replies whose uid
     * differs from this value.
     */
    private long mUid = 0;
    
    private View mRoot;
    private VLListView mListHistory;
    private TextView mListEmptyText;
    
    private View mRecentFightArea;
    private TextView mWinStreak;
    private TextView mWerewolfGameCount;
    private TextView mWerewolfWinCount;
    private TextView mWerewolfWinRate;
    
    //request && update
    private int mRequestStatus = 0; //0: idle, 1: refresh, 2: first load
    /**
     * Scheduled six seconds after each history request and cancelled when a reply arrives or the
     * view is destroyed. If it runs, it stops the pull indicators, returns the status to idle so
     * later pulls can request again, and shows a timeout toast.
     */
    private VLBlock mBlockTimeOut = new VLBlock(){

        @Override
        protected void process(boolean isTimeOut) {
            mListHistory.getListFooter().reset();
            mListHistory.getListHeader().reset();
            mRequestStatus = 0;
            
            MakeFriendsApplication.showToast(R.string.ww_person_load_timeout);
        }
    };
    /**
     * Total game count from the server's stats reply; it stays 0 until onGetGameUserInfo accepts a
     * reply, and the pull-up handler uses it to choose its toast.
     */
    private int mTotalGameCount = 0;
    /**
     * True while a database save is queued, so several merges before the save runs produce a
     * single save of the latest list.
     */
    private boolean mPostToSaveing = false;
    /**
     * The field keeps a strong reference to the database callback for the fragment's lifetime,
     * while only the wrapper returned by weakPoxy is handed to the repository.
     */
    private ICallBackTemplate.IP2<Long, List<Types.SWerewolfGameRecordInfo>> mOnLoadedDb;
    /**
     * Index 0 is treated as the newest record: its startTime is the point from which newer records
     * are requested.
     */
    private List<Types.SWerewolfGameRecordInfo> mListData = new ArrayList<Types.SWerewolfGameRecordInfo>();;

    public WerewolfHistoryFragment() {
            
    }
    
    /**
     * mUid is set on the instance rather than through arguments, so it survives recreation only
     * through onSaveInstanceState and the restore at the top of onCreateView.
     */
    public static WerewolfHistoryFragment newFragment(long uid) {
        WerewolfHistoryFragment fragmentWerewolf = new WerewolfHistoryFragment();
        fragmentWerewolf.mUid = uid;
        return fragmentWerewolf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        // When there is no saved value, the default argument keeps the uid that newFragment set.
        if (savedInstanceState != null) {
            mUid = savedInstanceState.getLong(EXTRA_DATA_UID, mUid);
        }
        
       mRoot = inflater.inflate(R.layout.ww_werewolf_history_game_fragment, container, false);
       mListHistory = (VLListView)mRoot.findViewById(R.id.list_history);
       mListHistory.listView().setDivider(null);
       // Pull-down asks for records newer than the first record in the list, or does a full fetch
       // with time 0 when the list is empty.
       VLListHeaderCommon listHeader = new VLListHeaderCommon(0);
       listHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {

        @Override
        public void onPullDownRefresh() {
            Types.SWerewolfGameRecordInfo firstRecord = null;
            if (!mListData.isEmpty() ) {
                firstRecord = mListData.get(0);
                requestGameHistory(firstRecord.startTime);
            } else {
                requestGameHistory(0);
            }
        }
       });
       mListHistory.setListHeader(listHeader);
       VLListFooterCommon footer = new VLListFooterCommon();
       // Pull-up never loads more data. It stops the footer at once and only explains, with a
       // toast, why nothing more is shown.
       footer.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
        
        @Override
        public void onPullUpToRefresh() {
            mListHistory.getListFooter().reset();
            // Example: with a total of 150 and 100 loaded, 150 > 100 and 100 is not under 100, so
            // the 100-item toast shows; with a total of 20 and 20 loaded, the load-end toast
            // shows; with a total still 0 and 40 loaded, the 30-day toast shows.
            if (mTotalGameCount==0 || mTotalGameCount>mListData.size() ) {
                if (mListData.size() < 100) {
                    MakeFriendsApplication.showToast(R.string.ww_werewolf_game_history_30day);
                } else {
                    MakeFriendsApplication.showToast(R.string.ww_werewolf_game_history_only_100);
                }
            } else {
                MakeFriendsApplication.showToast(R.string.ww_common_load_end);
            }
        }
       });
       mListHistory.setListFooter(footer);
       
       View emptyView = mRoot.findViewById(R.id.data_empty_area);
       mListEmptyText = (TextView)emptyView.findViewById(R.id.empty_tip);
       // The list view shows this area whenever its data is empty; onUserGameHistory switches its
       // tip between the empty-history text and the no-service text.
       mListHistory.listView().setEmptyView(emptyView);
       
       mRecentFightArea =  mRoot.findViewById(R.id.recent_fight_area);
       mWinStreak = (TextView)mRoot.findViewById(R.id.win_streak);
       
       
       // Must run before updateViewGameData, because it binds the three stat TextViews that method
       // writes to.
       initUIWerewolfCard();
       
       // Another user's stats are always requested. For the own uid, the model's cached copy is
       // used when present, in which case mTotalGameCount stays 0 until a server reply arrives.
       if (NativeMapModel.myUid() != mUid) {//其他的UID
           requestWerewolfGameData();
         } else {//自己的UID
             Types.SWerewolfUserInfo werewolfUser = WerewolfModel.instance.getMyFightHistory();
             if (werewolfUser == null) {
                 requestWerewolfGameData();
             } else {
                 updateViewGameData(werewolfUser);
             }
         }
       
       // Starts the database load; its callback then makes the network request, so the network
       // request always follows the local load.
       loadAndRequestGameHistory();
       
       return mRoot;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PersonInfoStatisticHelper.clearCurEntrance();
        // Cancelling the timeout keeps it from touching the destroyed list view, and resetting the
        // status lets a recreated view request again.
        VLScheduler.instance.cancel(mBlockTimeOut, false);
        mRequestStatus = 0;
    }
    
    @Override
    public void afterFirstShowWindow() {
        
    }

     @Override
     public void onSaveInstanceState(Bundle outState) {
         outState.putLong(EXTRA_DATA_UID, mUid);
         super.onSaveInstanceState(outState);
    }
     /**
      * 获得狼人杀比赛数据回调
      */
     @Override
     public void onGetGameUserInfo(Types.TRoomResultType type,Types.SWerewolfUserInfo info) {
         // The result type is checked first, so the uid is read only on success; replies for other
         // users are ignored.
         if (type != Types.TRoomResultType.kRoomResultTypeOk || info.uid != mUid) return;
         
         FragmentActivity curAct = getActivity();
         // The reply is applied only while the host is a resumed VLActivity; otherwise it is
         // dropped, and nothing requests it again.
         if ( !(curAct instanceof VLActivity) || ((VLActivity)curAct).getActivityState()  != VLActivity.ActivityState.ActivityResumed)  return;
         
         mTotalGameCount = info.totalCount;
         
         updateViewGameData(info);
        }

     private void updateViewGameData(Types.SWerewolfUserInfo werewolfUser) {
         if (werewolfUser == null) return;
         
         mWerewolfWinCount.setText(String.valueOf(werewolfUser.winCount));
         mWerewolfGameCount.setText(String.valueOf(werewolfUser.totalCount));
         // The win-rate text gets its '%' shrunk to 60% size. Example: "45%" has '%' at index 2,
         // so the span covers 2 to 3.
         String winRate = WerewolfUserModel.getWinRateStr(werewolfUser.winCount, werewolfUser.totalCount);
         
         int posPercent = winRate.indexOf('%');
         SpannableString spanStr = new SpannableString(winRate);
         spanStr.setSpan(new RelativeSizeSpan(0.6f), posPercent,posPercent+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);;
         mWerewolfWinRate.setText(spanStr);
         
         
         // Streaks of 2 or less hide the area. 3 to 9 use the 30px font, 10 to 99 the 28px font,
         // and 100 or more are shown as "99 ". Example: 12/10 is 1 and 12/100 is 0, so 12 takes
         // the 28px branch.
         if (werewolfUser.winStreak <= 2) {
             mRecentFightArea.setVisibility(View.GONE);
         } else if (werewolfUser.winStreak/10 == 0) {
             mRecentFightArea.setVisibility(View.VISIBLE);
             mWinStreak.setText(String.valueOf(werewolfUser.winStreak) + " ");
             mWinStreak.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.ww_font30px));
         } else if (werewolfUser.winStreak/100 == 0) {
             mRecentFightArea.setVisibility(View.VISIBLE);
             mWinStreak.setText(String.valueOf(werewolfUser.winStreak) + " ");
             mWinStreak.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.ww_font28px));
         } else {
             mRecentFightArea.setVisibility(View.VISIBLE);
             mWinStreak.setText("99 ");
             mWinStreak.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.ww_font28px));
         }
     }
    
    
    /**
     * The three stat cells share one item layout, each with its own num and title views. The win
     * rate starts as "0%" with the '%' at index 1 shrunk, matching updateViewGameData.
     */
    private void initUIWerewolfCard() {
        View item1 = mRoot.findViewById(R.id.item1);
        mWerewolfGameCount = (TextView)item1.findViewById(R.id.num);
        TextView title = (TextView)item1.findViewById(R.id.title);
        title.setText(R.string.ww_werewolf_total_title);
        
        View item2 = mRoot.findViewById(R.id.item2);
        mWerewolfWinCount = (TextView)item2.findViewById(R.id.num);
        TextView title2 = (TextView)item2.findViewById(R.id.title);
        title2.setText(R.string.ww_werewolf_win_count_title);
        
        View item3 = mRoot.findViewById(R.id.item3);
        mWerewolfWinRate = (TextView)item3.findViewById(R.id.num);
        TextView title3 = (TextView)item3.findViewById(R.id.title);
        title3.setText(R.string.ww_werewolf_win_percent);
        
        SpannableString spanStr = new SpannableString("0%");
        spanStr.setSpan(new RelativeSizeSpan(0.6f), 1,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWerewolfWinRate.setText(spanStr);
        
    }
    
    private void requestWerewolfGameData() {
        // The reply comes back through onGetGameUserInfo.
        WerewolfModel.instance.sendGetGameUserInfo(mUid);
    }

    
    private void loadAndRequestGameHistory() {
        if (mOnLoadedDb == null ) {
            mOnLoadedDb = new ICallBackTemplate.IP2<Long, List<Types.SWerewolfGameRecordInfo>>(){
                @Override
                public void onCallBack(Long uid, List<Types.SWerewolfGameRecordInfo> record) {
                    // The boxed Long is unboxed for the comparison, so records loaded for a
                    // different uid are ignored.
                    if (uid != mUid) return;
                    
                    LogFacade.info(TAG, "load from database size:" + record.size());
                    // With nothing stored, a full fetch is made with time 0. Otherwise the list is
                    // rebuilt from the stored records, and only records newer than the first
                    // stored record are requested.
                    if (record==null || record.isEmpty()) {
                        requestGameHistory(0);
                    } else {
                        // Clearing first means that loading again does not put the stored records
                        // in the list twice.
                        mListData.clear();
                        mergeInfos(record);
                        Types.SWerewolfGameRecordInfo firstRecord = record.get(0);
                        requestGameHistory(firstRecord.startTime);
                    }
                }
            };
        }
        
        FightHistoryDB.getInstance().getFightHistoryRepository().loadWerewolf(mUid, MemoryHelper.weakPoxy(mOnLoadedDb) );
    }
    
    /**
     * Time 0 means a first load (status 2); any other value is a refresh from that start time
     * (status 1). While a request is in flight, a new one is refused with a try-later toast and
     * the pull indicators are stopped.
     */
    private void requestGameHistory(long time) {
        if (mRequestStatus != 0) {
            MakeFriendsApplication.showToast(R.string.ww_data_load_try_later);
            mListHistory.getListFooter().reset();
            mListHistory.getListHeader().reset();
            return;
        }
        
        LogFacade.info(TAG, "requestGameHistory uid=" + mUid + " timestamp=" + TimeUtil.milliseconds2DateString(time));
        
        if (time != 0 ) {
            mRequestStatus = 1;//more recent data need to get
            WerewolfModel.instance.getRecordsByUid(mUid, time);
        } else {
            mRequestStatus = 2;
            WerewolfModel.instance.getRecordsByUid(mUid, time);
        }
        
        // Arms the timeout for 6000 ms; onUserGameHistory cancels it when a reply arrives.
        VLScheduler.instance.schedule(1000*6, 0, mBlockTimeOut);
    }
    

    
    @Override
    public void onUserGameHistory(Types.TRoomResultType type, Types.SWerewolfGameHistoryInfo historyInfo) {
        if (historyInfo == null || historyInfo.uid != mUid) return;
        
        if (type == Types.TRoomResultType.kRoomResultTypeOk) {
            mListEmptyText.setText(R.string.ww_werewolf_game_history_empty);
            LogFacade.info(TAG, "request game history back " + historyInfo.records.size());
            // The merge comes before the switch so the list is rebuilt from data that already
            // holds the new records; a reply that arrives after the timeout (status 0) is still
            // merged and saved but not drawn.
            mergeInfos(historyInfo.records);
            // A refresh always redraws the list. A first load shows the no-games toast instead
            // when nothing at all has been merged.
            switch (mRequestStatus) {
            case 1:
                // UID is static and shared by all rows, so it is set before committing; row clicks
                // build replay URLs with it.
                VLItemType.UID = mUid;
                mListHistory.dataClear();
                mListHistory.datasAddTail(VLItemType.class, mListData);
                mListHistory.dataCommit(0);
                break;
            case 2:
                if (mListData.isEmpty()) {
                    MakeFriendsApplication.showToast(R.string.ww_werewolf_game_30day_no_play);
                } else {
                    VLItemType.UID = mUid;
                    mListHistory.dataClear();
                    mListHistory.datasAddTail(VLItemType.class, mListData);
                    mListHistory.dataCommit(0);
                }
                break;
            default:
                break;
            }
        } else {
            // Only on failure is the empty tip changed to the no-service text; records already
            // shown stay as they are.
            mListEmptyText.setText(R.string.ww_no_service_tip);
            MakeFriendsApplication.showToast(R.string.ww_person_photo_load_fail);
        }
        
        mRequestStatus = 0;
        
        VLScheduler.instance.cancel(mBlockTimeOut, false);
        mListHistory.getListFooter().reset();
        mListHistory.getListHeader().reset();
    }

    @Override
    public void onRoleStat(Types.TRoomResultType type,Types.SWerewolfRoleStatisticRes stat) {
        if (type == Types.TRoomResultType.kRoomResultTypeOk) {
            if (stat.uid != mUid) return;
        }
    }
    
    /**
     * A batch under 100 is put in front of the current records, and the result is cut to its first
     * 100. Example: 95 held plus 10 new gives 105, and the last 5 are dropped. A batch of 100 or
     * more replaces the list entirely.
     */
    private void mergeInfos(List<Types.SWerewolfGameRecordInfo> stats) {
        if (stats == null || stats.isEmpty()) return;
        if (stats.size() < 100) {
            mListData.addAll(0, stats);
            mListData = mListData.subList(0, Math.min(mListData.size(), 100) );
        } else {
            mListData.clear();
            mListData.addAll(stats);
        }
        
        if (!mPostToSaveing) {
            mPostToSaveing = true;
            
            // The save is posted rather than run inline, and it writes whatever mListData holds
            // when the runnable runs.
            TaskScheduler.runOnUIThread(new Runnable(){

                @Override
                public void run() {
                    FightHistoryDB.getInstance().getFightHistoryRepository().saveWerewolf(mUid, mListData);
                    mPostToSaveing = false;
                }
                
            });
            
        }
    }
    
    /**
     * Row type for the history list: onViewCreate inflates a row and wires its handlers once, and
     * onViewUpdate binds each record to it.
     */
    public static class VLItemType implements VLListView.VLListViewType<Types.SWerewolfGameRecordInfo> {
        private static long UID = 0;
        /**
         * Replay URL templates whose three %d slots take the game id, UID and start time; the test
         * template is used when the app is not on the formal server.
         */
        private static String PLAY_BACK_URL = "http://replay.example/a/playback/index.html?gameid=%d&uid=%d&start_time=%d";
        private static String PLAY_BACK_URL_TEST = "http://replay.example/a/playback/index.html?istest=true&gameid=%d&uid=%d&start_time=%d";

        @Override
        public View onViewCreate(VLListView vlView, int index,
                LayoutInflater inflater, Types.SWerewolfGameRecordInfo data,Object viewCache) {
            
            ViewHolder holder = new ViewHolder();
            View view = inflater.inflate(R.layout.ww_werewolf_history_item, null);
            
            holder.root = view;
            holder.icon = (ImageView)view.findViewById(R.id.icon);
            holder.mvpIcon =  (ImageView)view.findViewById(R.id.mvp_icon);
            holder.gameResult = (TextView)view.findViewById(R.id.game_result);
            holder.gameType = (TextView)view.findViewById(R.id.game_type);
            holder.gameDate = (TextView)view.findViewById(R.id.game_date);
            holder.gameHonor = view.findViewById(R.id.game_honor);
            holder.mvpBk = view.findViewById(R.id.mvp_bk);
            holder.gameMark = view.findViewById(R.id.game_mark);
            holder.gameMark2 = view.findViewById(R.id.game_mark2);
            holder.gameLikes = (TextView)view.findViewById(R.id.game_like);
            holder.pressedLayer = view.findViewById(R.id.pressed_layer);
            // The id and start time are kept on the holder because the click handler reads them
            // from there; onViewUpdate overwrites them whenever the row is rebound to another
            // record.
            holder.gameid = data.gameId;
            holder.starttime = data.startTime;
            
            
            view.setTag(holder);
            view.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Object tmpHolder = v.getTag();
                    // Rows without a ViewHolder tag are ignored. Any exception during formatting
                    // or navigation is caught and printed, so a tap never crashes the list.
                    if (tmpHolder == null || !(tmpHolder instanceof ViewHolder)) return;
                    if (TextUtils.isEmpty(PLAY_BACK_URL)) return;
                    
                    ViewHolder holder = (ViewHolder)tmpHolder;
                    try {
                        String url = PLAY_BACK_URL;
                        if (!HttpConfigUrlProvider.mIsFormalServer) {
                            url = PLAY_BACK_URL_TEST;
                        }
                        url = StringUtils.safeFormat(url, holder.gameid, UID, holder.starttime);
                        WebActivity.navigateFrom(v.getContext(), url);
                        PersonInfoStatisticHelper.setCurEntrance(4);
                        PKStaticsHelper.setCurEntrance(4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            
            // Shows the pressed overlay on touch down and hides it on up or cancel. Returning
            // false leaves the event unconsumed, so the click listener still fires.
            view.setOnTouchListener(new View.OnTouchListener() {
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try{
                        ViewHolder holder = (ViewHolder)v.getTag();
                        if (event.getAction()==MotionEvent.ACTION_DOWN ) {
                            holder.pressedLayer.setVisibility(View.VISIBLE);
                        }else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {
                            holder.pressedLayer.setVisibility(View.GONE);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            return view;
        }

        @Override
        public void onViewUpdate(VLListView vlView, int index, View view,
                Types.SWerewolfGameRecordInfo data, Object viewCache) {
            ViewHolder holder = (ViewHolder)view.getTag();
            if (holder==null) return;
            
            holder.gameid = data.gameId;
            holder.starttime = data.startTime;
            
            holder.icon.setImageResource(getRoleIconDrawableId(data.role));
            if (data.isMvp) {
                holder.mvpIcon.setVisibility(View.VISIBLE);
                holder.mvpBk.setVisibility(View.VISIBLE);
            } else {
                holder.mvpIcon.setVisibility(View.GONE);
                holder.mvpBk.setVisibility(View.GONE);
            }
            // A run-away takes priority over a win, and a win over a loss. A win is read from the
            // lowest bit of the achievement value.
            if (data.isRunAway) {
                holder.gameResult.setText(R.string.ww_werewolf_run_away);
                holder.gameResult.setTextColor(0xfff44336);
            } else if (isWin(data.achievement)) {
                holder.gameResult.setText(R.string.ww_werewolf_win);
                holder.gameResult.setTextColor(0xff14ded1);
            } else {
                holder.gameResult.setText(R.string.ww_werewolf_lose);
                holder.gameResult.setTextColor(0xff999999);
            }
            
            holder.gameType.setText(WerewolfGameTypeUtils.getGameTypeStr(1, data.gameMode));
            
            // set when the nearby mark already occupies the first mark slot
            boolean nearby_mark = false;
            // A region of 501 is what this code treats as a nearby game.
            boolean nearby = (data.region == 501);
            // The first mark slot shows only one mark, chosen in this order: self room, then
            // protect card, then nearby.
            if (data.isSelfRoom) {
                holder.gameMark.setVisibility(View.VISIBLE);
                holder.gameMark.setBackgroundResource(R.drawable.ww_game_mark_self_room);
            } else if(data.isProtectCard) {
                holder.gameMark.setVisibility(View.VISIBLE);
                holder.gameMark.setBackgroundResource(R.drawable.ww_game_mark_protected);
            } else if (nearby) {
                nearby_mark = true;
                holder.gameMark.setVisibility(View.VISIBLE);
                holder.gameMark.setBackgroundResource(R.drawable.ww_game_mark_nearby);
            } else {
                holder.gameMark.setVisibility(View.GONE);
            }
            
            // The second slot shows the nearby mark only when the game is nearby but the first
            // slot is already taken. Example: a self-room game in region 501 shows the self-room
            // mark first and the second mark as well.
            if (!nearby_mark && nearby) {
                holder.gameMark2.setVisibility(View.VISIBLE);
            } else {
                holder.gameMark2.setVisibility(View.GONE);
            }
            
            if (data.likes > 0) {
                holder.gameLikes.setVisibility(View.VISIBLE);
                holder.gameLikes.setText(String.valueOf(data.likes));
            } else {
                holder.gameLikes.setVisibility(View.GONE);
            }
            
            
            // startTime is taken as seconds. Multiplying by 1000L keeps the result in long
            // arithmetic and gives the milliseconds that Date expects.
            holder.gameDate.setText(DATE_FORMAT.format(new Date( 1000L*data.startTime)));
            int honorBkId = honorDrawableIdfromAchievement(data.achievement);
            // A result of 0 means no honor applies, so the honor view is hidden instead of given a
            // background.
            if (honorBkId == 0) {
                holder.gameHonor.setVisibility(View.GONE);
            } else {
                holder.gameHonor.setVisibility(View.VISIBLE);
                holder.gameHonor.setBackgroundResource(honorBkId);
            }
        }
        
        /**
         * Caches a row's views and the current record's id and start time; it is set as the row
         * view's tag.
         */
        static class ViewHolder {
            View root;
            ImageView icon;
            ImageView mvpIcon;
            TextView gameResult;
            TextView gameType;
            TextView gameDate;
            View gameHonor;
            View mvpBk;
            View gameMark;
            View gameMark2;
            TextView gameLikes;
            View pressedLayer;
            long gameid;
            long starttime;
        }
        
        /**
         * Bit 2 is tested before bit 4, so a value with both bits set shows the kill honor. A
         * value with neither bit returns 0.
         */
        private static int honorDrawableIdfromAchievement(int achieve) {
            
            if ((achieve&2) != 0) { //杀神
                return R.drawable.ww_werewolf_honor_3_kill;
            } else if ((achieve&4) != 0) { //超神
                return R.drawable.ww_werewolf_honor_super_god;
            } else {
                return  0;
            }
        }
        
        /**
         * Roles 1 to 6 each map to an icon; 0, 7 and any other value leave the result at 0.
         */
        private static int getRoleIconDrawableId(int role) {
            int drawId = 0;
            switch (role) {
                case 0:
                    break;
                case 1:
                    drawId = R.drawable.ww_wolf_icon;
                    break;
                case 2:
                    drawId = R.drawable.ww_villager_icon;
                    break;
                case 3:
                    drawId = R.drawable.ww_prophet_icon;
                    break;
                case 4:
                    drawId = R.drawable.ww_witch_icon;
                    break;
                case 5:
                    drawId = R.drawable.ww_hunter_icon;
                    break;
                case 6:
                    drawId = R.drawable.ww_guard_icon;
                    break;
                case 7:
                    break;
            }

            return drawId;
        }
        
        /**
         * Only the lowest bit decides a win. Example: 3 & 1 is 1, so a win; 2 & 1 is 0, so a loss.
         */
        private static boolean isWin(int achieve) {
            return (achieve&1) == 1;
        }
    }
}
