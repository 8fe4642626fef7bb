/*
 * Shows one user's spy-game record: a card of totals, win count, win rate and current win streak,
 * plus a paged list of past games. onCreateView builds the views, then fires a stats request and a
 * first-page history request; replies come back through the ISpyUserGameHistory and ISpyUserInfo
 * callbacks. mRequestStatus lets only one history load run at a time (0 idle, 1 next page, 2
 * refresh), and a 6-second scheduled block clears it if no reply arrives. VLItemType turns each
 * record into a list row, reading the owner's uid from a static field the fragment sets just
 * before adding rows.
 */
package com.duowan.makefriends.person.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfGameTypeUtils;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import nativemap.java.Types;

public class SpyHistoryFragment extends BaseFragment implements IWWCallback.ISpyUserGameHistory, IWWCallback.ISpyUserInfo{

    private static String EXTRA_DATA_UID = "uid";
    private static int COUNT_PER_PAGE = 10;
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * The uid is put in a field, not in the arguments bundle, so it survives recreation only
     * through onSaveInstanceState and the restore at the top of onCreateView.
     */
    public static SpyHistoryFragment newFragment(long uid){
        SpyHistoryFragment fragment = new SpyHistoryFragment();
        fragment.mUid = uid;
        return fragment;
    }

    private View mRoot;
    private VLListView mListHistory;
    private TextView mGameCount;
    private TextView mWinCount;
    private TextView mWinRate;
    private View mRecentFightArea;
    private TextView mWinStreak;
    /**
     * Stays 0 on a system-recreated instance until onCreateView reads it back from the saved
     * state.
     */
    private long mUid = 0L;
    /**
     * 0 means idle, 1 means a next-page load is pending, 2 means a refresh is pending; the timeout
     * block and the history callback both set it back to 0.
     */
    private int mRequestStatus = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        if (savedInstanceState != null) {
            // Falls back to the current field value when the key is absent, so a uid set by
            // newFragment is kept.
            mUid = savedInstanceState.getLong(EXTRA_DATA_UID, mUid);
        }

        mRoot = inflater.inflate(R.layout.ww_spy_history_game_fragment, container, false);

        mListHistory = (VLListView) mRoot.findViewById(R.id.list_history);
        mListHistory.listView().setDivider(null);
        // Header and footer must be attached before requestGameHistory runs below, because that
        // method and its callbacks call reset on both.
        VLListHeaderCommon listHeader = new VLListHeaderCommon(0);
        listHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                requestGameHistory(false);
            }
        });
        mListHistory.setListHeader(listHeader);

        VLListFooterCommon listFooter = new VLListFooterCommon();
        listFooter.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                requestGameHistory(true);
            }
        });
        mListHistory.setListFooter(listFooter);
        mListHistory.listView().setEmptyView(mRoot.findViewById(R.id.data_empty_area));
        // 最近几场
        mRecentFightArea = mRoot.findViewById(R.id.recent_fight_area);
        mWinStreak = (TextView) mRoot.findViewById(R.id.win_streak);

        // Must run before requestGameData, since updateViewGameData writes into the TextViews
        // found here.
        initUICard();

        requestGameData();
        requestGameHistory(false);
        return mRoot;
    }

    /**
     * Runs 6000 ms after a history request unless the reply cancels it first; it stops only the
     * indicator that belongs to the pending request and frees mRequestStatus so a new pull can
     * start.
     */
    private VLBlock mBlockTimeOut = new VLBlock() {
        @Override
        protected void process(boolean isTimeOutManual) {

            switch (mRequestStatus){
                case 1:
                    mListHistory.getListFooter().reset();
                    break;
                case 2:
                    mListHistory.getListHeader().reset();
                    break;
            }
            mRequestStatus = 0;
            MakeFriendsApplication.showToast(R.string.ww_person_load_timeout);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending timeout so it cannot touch the list after the view is gone.
        VLScheduler.instance.cancel(mBlockTimeOut, false);
        mRequestStatus = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putLong(EXTRA_DATA_UID, mUid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType retCode, Types.ESpyUserInfoGameType eGameType, Types.SSpyUserInfo info) {
        // Ignores replies for other game types, failed replies and replies about a different uid.
        if(eGameType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy && retCode == Types.TRoomResultType.kRoomResultTypeOk){
            if(info.uid == mUid){
                FragmentActivity activity = getActivity();
                if (activity instanceof VLActivity) {
                    @SuppressWarnings("deprecation")
                    VLActivity vactivity = (VLActivity)activity;
                    // The reply is dropped, not queued, when the activity is not resumed, so the
                    // card keeps its old numbers until the next request.
                    if (vactivity.getActivityState() != VLActivity.ActivityState.ActivityResumed) {
                        return;
                    }
                    updateViewGameData(info);
                }
            }
        }
    }

    private void updateViewGameData(Types.SSpyUserInfo info) {
        if (null != info) {
            mWinCount.setText(String.valueOf(info.winCount));
            mGameCount.setText(String.valueOf(info.totalCount));
            // The percent sign in the rate string is shrunk to 60% of the text size, e.g. "55%"
            // draws the digits at full size and the "%" smaller.
            String rateString = WerewolfUserModel.getWinRateStr(info.winCount, info.totalCount);
            int index = rateString.indexOf('%');
            Spannable ssb = new SpannableString(rateString);
            ssb.setSpan(new RelativeSizeSpan(0.6f), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mWinRate.setText(ssb);

            // 最近几场
            if (info.winStreak <= 2) {
                mRecentFightArea.setVisibility(View.GONE);
            }
            else if (info.winStreak / 10 == 0) {
                mRecentFightArea.setVisibility(View.VISIBLE);
                mWinStreak.setText(String.valueOf(info.winStreak) + " ");
                mWinStreak.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ww_font30px));
            }
            else if (info.winStreak / 100 == 0) {
                mRecentFightArea.setVisibility(View.VISIBLE);
                mWinStreak.setText(String.valueOf(info.winStreak) + " ");
                mWinStreak.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ww_font28px));
            }
            else {
                mRecentFightArea.setVisibility(View.VISIBLE);
                mWinStreak.setText("99 ");
                mWinStreak.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ww_font28px));
            }
        }
    }

    private void initUICard() {
        // Each of the three cards shares one layout with a num and a title view; the num views are
        // kept for updateViewGameData and the titles are fixed here.
        View item1 = mRoot.findViewById(R.id.item1);
        mGameCount = (TextView) item1.findViewById(R.id.num);
        TextView tvGameTitle = (TextView) item1.findViewById(R.id.title);
        tvGameTitle.setText(R.string.ww_werewolf_total_title);
        View item2 = mRoot.findViewById(R.id.item2);
        mWinCount = (TextView) item2.findViewById(R.id.num);
        TextView tvWinCountTitle = (TextView) item2.findViewById(R.id.title);
        tvWinCountTitle.setText(R.string.ww_werewolf_win_count_title);
        View item3 = mRoot.findViewById(R.id.item3);
        mWinRate = (TextView) item3.findViewById(R.id.num);
        TextView tvWinRateTitle = (TextView) item3.findViewById(R.id.title);
        tvWinRateTitle.setText(R.string.ww_werewolf_win_percent);
    }

    private void requestGameData(){
        SpyModel.instance.sendGetGameUserInfo(mUid);
    }

    /**
     * With next true, the offset is the number of rows already loaded, e.g. 20 rows asks for
     * records 20 to 29; with next false it reloads from offset 0 and the reply replaces the list.
     */
    private void requestGameHistory(boolean next){
        // While a load is pending, a second pull is refused and both indicators are reset so the
        // one just pulled does not keep spinning.
        if(mRequestStatus != 0){
            MakeFriendsApplication.showToast(R.string.ww_data_load_try_later);
            mListHistory.getListFooter().reset();
            mListHistory.getListHeader().reset();
            return;
        }
        if (next) {
            mRequestStatus = 1;
            SpyModel.instance.getRecordsByUid(mUid, mListHistory.getDataCount(), COUNT_PER_PAGE);
        } else {
            mRequestStatus = 2;
            SpyModel.instance.getRecordsByUid(mUid, 0, COUNT_PER_PAGE);
        }
        VLScheduler.instance.schedule(6000, 0, mBlockTimeOut);
    }

    @Override
    public void afterFirstShowWindow() {

    }

    @Override
    public void onSpyUserGameHistory(Types.TRoomResultType code, Types.SWerewolfGameHistoryInfo info) {

        // Replies are filtered by game type only, not by uid; whatever mRequestStatus holds
        // decides whether rows are appended or replace the list.
        if(info.gameType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy.getValue()){
            if (code == Types.TRoomResultType.kRoomResultTypeOk) {
                switch (mRequestStatus){
                    case 1:
                        // An empty next page means no more records, so the list is left unchanged
                        // and an end-of-list toast is shown.
                        if (info.records.isEmpty()) {
                            MakeFriendsApplication.showToast(R.string.ww_common_load_end);
                        } else {
                            // Set before adding rows because VLItemType keeps the uid in a static
                            // field, shared by every list that uses this row type.
                            VLItemType.UID = mUid;
                            mListHistory.datasAddTail(VLItemType.class, info.records);
                            mListHistory.dataCommit(0);
                        }
                        break;
                    case 2:
                        VLItemType.UID = mUid;
                        // A refresh clears first, so an empty first page leaves the list empty and
                        // the empty view appears.
                        mListHistory.dataClear();
                        mListHistory.datasAddTail(VLItemType.class, info.records);
                        mListHistory.dataCommit(0);
                        break;
                }
                mRequestStatus = 0;
            } else {
                MakeFriendsApplication.showToast(R.string.ww_person_photo_load_fail);
                mRequestStatus = 0;
            }
            // Every reply of the spy type, whether ok or failed, cancels the timeout and resets
            // both indicators, even when mRequestStatus was already 0.
            VLScheduler.instance.cancel(mBlockTimeOut, false);
            mListHistory.getListFooter().reset();
            mListHistory.getListHeader().reset();
        }
    }

    @Override
    public void onSpyRoleStat(Types.TRoomResultType estatus, List<Types.SWerewolfRoleStatInfo> spyRoleStat) {

    }

    /**
     * Row type that VLListView calls with each SWerewolfGameRecordInfo: onViewCreate inflates a
     * row and stores a ViewHolder as its tag, and onViewUpdate fills it.
     */
    public static class VLItemType implements VLListView.VLListViewType<Types.SWerewolfGameRecordInfo> {

        private static long UID = 0L;
        private static String PLAY_BACK_URL = "http://game.example/a/playback/index.html?gameid=%d&uid=%d&start_time=%d";
        private static String PLAY_BACK_URL_TEST = "http://game.example/a/playback/index.html?istest=true&gameid=%d&uid=%d&start_time=%d";
        static class ViewHolder{
            long gameid;
            long starttime;
            View root;
            ImageView icon;
            TextView gameResult;
            TextView gameType;
            TextView gameDate;
            View gameMark;
            TextView gameLikes;
            View pressedLayer;
        }

        private static int getRoleIconDrawableId(int role) {
            int ret = 0;
            switch (role) {
                case 1:
                    ret = R.drawable.ww_wolf_icon;
                    break;
                case 2:
                    ret = R.drawable.ww_villager_icon;
                    break;
                default:
                    break;
            }
            return ret;
        }

        /**
         * Bit 2 is tested before bit 4, so a value with both set yields the 3-kill drawable.
         */
        private static int honorDrawableIdfromAchievement(int achievement) {
            int id = 0;
            if ((achievement & 2) != 0) {
                id = R.drawable.ww_werewolf_honor_3_kill;
            } else if ((achievement & 4) != 0) {
                id = R.drawable.ww_werewolf_honor_super_god;
            }
            return id;
        }

        private static boolean isWin(int result) {
            return (result & 1) != 0;
        }


        @Override
        public View onViewCreate(VLListView vlListView, int position, LayoutInflater inflater, Types.SWerewolfGameRecordInfo data, Object reserved) {
            ViewHolder holder = new ViewHolder();
            // Inflated without a parent; the holder is kept as the view's tag so onViewUpdate can
            // find the child views without searching again.
            View convertView = inflater.inflate(R.layout.ww_spy_history_item, null);
            holder.root = convertView;
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.gameResult = (TextView) convertView.findViewById(R.id.game_result);
            holder.gameType = (TextView) convertView.findViewById(R.id.game_type);
            holder.gameDate = (TextView) convertView.findViewById(R.id.game_date);
            holder.gameMark = convertView.findViewById(R.id.game_mark);
            holder.gameLikes = (TextView) convertView.findViewById(R.id.game_like);
            holder.pressedLayer = convertView.findViewById(R.id.pressed_layer);
            holder.gameid = data.gameId;
            holder.starttime = data.startTime;

            convertView.setTag(holder);
            return convertView;
        }

        @Override
        public void onViewUpdate(VLListView vlListView, int position, View itemView, Types.SWerewolfGameRecordInfo data, Object reserved) {
            ViewHolder holder = (ViewHolder) itemView.getTag();
            // Skips views that carry no ViewHolder tag.
            if (holder != null) {
                holder.gameid = data.gameId;
                holder.starttime = data.startTime;
                holder.icon.setImageResource(getRoleIconDrawableId(data.role));
                // A game that was run away from shows as run away even when isWin is also set.
                if (data.isRunAway) {
                    holder.gameResult.setText(R.string.ww_werewolf_run_away);
                    holder.gameResult.setTextColor(0xfff44336);
                }else if(data.isWin){
                    holder.gameResult.setText(R.string.ww_werewolf_win);
                    holder.gameResult.setTextColor(0xff14ded1);
                } else {
                    holder.gameResult.setText(R.string.ww_werewolf_lose);
                    holder.gameResult.setTextColor(0xff999999);
                }
                // The game-type label is looked up with type code 2 and the record's game mode.
                holder.gameType.setText(WerewolfGameTypeUtils.getGameTypeStr(2, data.gameMode));

                // 保护卡
                if(data.isProtectCard){
                    holder.gameMark.setVisibility(View.VISIBLE);
                    holder.gameMark.setBackgroundResource(R.drawable.ww_game_mark_protected);
                } else {
                    holder.gameMark.setVisibility(View.GONE);
                }

                // 点赞
                if(data.likes > 0){
                    holder.gameLikes.setVisibility(View.VISIBLE);
                    holder.gameLikes.setText(String.valueOf(data.likes));
                } else {
                    holder.gameLikes.setVisibility(View.GONE);
                }

                // startTime is passed to Date as milliseconds since the epoch and shown as
                // month-day hour:minute in the default time zone.
                holder.gameDate.setText(DATE_FORMAT.format(new Date(data.startTime)));
            }
        }
    }
}
