/*
 * Shows one user's guard-mode game statistics and a paged list of their guard match records.
 * onCreateView builds the list with a pull-down header, which reloads from index 0, and a pull-up
 * footer, which appends from the current row count, then fills the three stat cards' titles and
 * requests the stats and the first page. mRequestStatus lets only one history request run at a
 * time: 1 means loading more, 2 means refreshing, 0 means idle, and a 6-second timeout block
 * guards each request. onSpyUserGameHistory applies guard records according to that status, then
 * resets the status, timeout and pull widgets. VLItemType renders each record.
 */
package com.duowan.makefriends.person.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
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
import com.duowan.makefriends.guard.GuardModel;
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

public class GuardHistoryFragment extends BaseFragment implements IWWCallback.ISpyUserGameHistory, IWWCallback.ISpyUserInfo {
    private static String EXTRA_DATA_UID = "uid";
    private static int COUNT_PER_PAGE = 10;
    /**
     * Shared pattern of month-day hour:minute, used to format each record's start time.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Set by newFragment and saved in the instance state, so a recreated fragment restores it in
     * onCreateView.
     */
    private long mUid = 0;

    private VLListView mListHistory;
    private TextView mGameCount;
    private TextView mWinCount;
    private TextView mWinRate;
    private View mRecentFightArea;
    private TextView mWinStreak;
    private View mRoot;

    /**
     * 0 = idle, 1 = loading more (footer), 2 = refreshing (header). requestGameHistory sets it,
     * and a guard-type response, the timeout or onDestroyView clears it.
     */
    private int mRequestStatus = 0;
    /**
     * Ignores isTimeOut. It stops the spinner that matches the pending request, returns to idle so
     * new requests are allowed, and shows a timeout toast.
     */
    private VLBlock mBlockTimeOut = new VLBlock() {
        @Override
        protected void process(boolean isTimeOut) {
            switch (mRequestStatus) {
                case 1:
                    mListHistory.getListFooter().reset();
                    break;
                case 2:
                    mListHistory.getListHeader().reset();
                    break;
                default:
                    break;
            }
            mRequestStatus = 0;
            MakeFriendsApplication.showToast(R.string.ww_person_load_timeout);
        }
    };

    /**
     * The uid is kept in a field rather than fragment arguments, which is why onSaveInstanceState
     * stores it explicitly.
     */
    public static GuardHistoryFragment newFragment(long uid){
        GuardHistoryFragment fragment = new GuardHistoryFragment();
        fragment.mUid = uid;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current uid if the saved bundle has no entry.
            mUid = savedInstanceState.getLong(EXTRA_DATA_UID, mUid);
        }
        mRoot = inflater.inflate(R.layout.ww_guard_history_game_fragment, container, false);
        mListHistory = (VLListView) mRoot.findViewById(R.id.list_history);
        mListHistory.listView().setDivider(null);

        VLListHeaderCommon header = new VLListHeaderCommon(0);
        header.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                requestGameHistory(false);
            }
        });
        mListHistory.setListHeader(header);

        VLListFooterCommon footer = new VLListFooterCommon();
        footer.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                requestGameHistory(true);
            }
        });
        mListHistory.setListFooter(footer);
        // The list shows the empty area by itself whenever it holds no records.
        mListHistory.listView().setEmptyView(mRoot.findViewById(R.id.data_empty_area));
        mRecentFightArea = mRoot.findViewById(R.id.recent_fight_area);
        mWinStreak = (TextView) mRoot.findViewById(R.id.win_streak);
        // The stat cards are bound before the requests go out, so the TextViews exist when the
        // stats callback fills them.
        initUICard();
        requestGameData();
        requestGameHistory(false);

        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending timeout and returns to idle so a recreated view is not blocked by a
        // stale status.
        VLScheduler.instance.cancel(mBlockTimeOut, false);
        mRequestStatus = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(EXTRA_DATA_UID, mUid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType result, Types.ESpyUserInfoGameType gameType, Types.SSpyUserInfo info) {
        // Only a successful guard-mode stats reply for this fragment's uid is used; all others are
        // ignored.
        if (gameType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard
                && result == Types.TRoomResultType.kRoomResultTypeOk
                && info.uid == mUid) {
            FragmentActivity fragmentActivity = getActivity();
            // Stats arriving while the host activity is not a resumed VLActivity are dropped, not
            // kept for later.
            if (!(fragmentActivity instanceof VLActivity) ||
                    ((VLActivity) fragmentActivity).getActivityState() != VLActivity.ActivityState.ActivityResumed) {
                return;
            }
            updateViewGameData(info);
        }
    }

    private void updateViewGameData(Types.SSpyUserInfo info) {
        if (info != null) {
            mWinCount.setText(String.valueOf(info.winCount));
            mGameCount.setText(String.valueOf(info.totalCount));
            // Shrinks only the '%' character to 60% size; for a rate string like "75%", index is 2
            // and the span covers [2,3).
            String winrate = WerewolfUserModel.getWinRateStr(info.winCount, info.totalCount);
            int index = winrate.indexOf('%');
            Spannable spannable = new SpannableString(winrate);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
            spannable.setSpan(sizeSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mWinRate.setText(spannable);

            // Win-streak display: 2 or fewer hides the area; 3–9 uses the 30px font; 10–99 uses
            // 28px (e.g. 57: 57/10=5, 57/100=0); 100 or more is capped to the text "99 " at 28px.
            if (info.winStreak <= 2) {
                mRecentFightArea.setVisibility(View.GONE);
            } else if (info.winStreak / 10 == 0) {
                mRecentFightArea.setVisibility(View.VISIBLE);
                mWinStreak.setText(String.valueOf(info.winStreak) + " ");
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is used as raw pixels.
                mWinStreak.setTextSize(0, getResources().getDimension(R.dimen.ww_font30px));
            } else if (info.winStreak / 100 == 0) {
                mRecentFightArea.setVisibility(View.VISIBLE);
                mWinStreak.setText(String.valueOf(info.winStreak) + " ");
                mWinStreak.setTextSize(0, getResources().getDimension(R.dimen.ww_font28px));
            } else {
                mRecentFightArea.setVisibility(View.VISIBLE);
                mWinStreak.setText("99 ");
                mWinStreak.setTextSize(0, getResources().getDimension(R.dimen.ww_font28px));
            }
        }
    }

    /**
     * Each of the three cards shares the same num/title sub-ids; only the num views are kept, and
     * their titles are fixed here.
     */
    private void initUICard() {
        View item1 = mRoot.findViewById(R.id.item1);
        mGameCount = (TextView) item1.findViewById(R.id.num);
        ((TextView)item1.findViewById(R.id.title)).setText(R.string.ww_werewolf_total_title);

        View item2 = mRoot.findViewById(R.id.item2);
        mWinCount = (TextView) item2.findViewById(R.id.num);
        ((TextView)item2.findViewById(R.id.title)).setText(R.string.ww_werewolf_win_count_title);

        View item3 = mRoot.findViewById(R.id.item3);
        mWinRate = (TextView) item3.findViewById(R.id.num);
        ((TextView)item3.findViewById(R.id.title)).setText(R.string.ww_werewolf_win_percent);
    }

    private void requestGameData() {
        GuardModel.instance.sendGetGameUserInfo(mUid);
    }

    /**
     * If a request is pending, both spinners are reset and a "try later" toast is shown instead of
     * sending a second one. Otherwise, "more" asks for COUNT_PER_PAGE records starting at the
     * current row count (e.g. 20 rows → start 20, count 10) and a refresh starts at 0, each
     * guarded by a 6-second timeout.
     */
    private void requestGameHistory(boolean more) {
        if (mRequestStatus != 0) {
            MakeFriendsApplication.showToast(R.string.ww_data_load_try_later);
            mListHistory.getListFooter().reset();
            mListHistory.getListHeader().reset();
        } else {
            if (more) {
                mRequestStatus = 1;
                GuardModel.instance.getRecordsByUid(mUid, mListHistory.getDataCount(), COUNT_PER_PAGE);
            } else {
                mRequestStatus = 2;
                GuardModel.instance.getRecordsByUid(mUid, 0, COUNT_PER_PAGE);
            }
            VLScheduler.instance.schedule(6 * 1000, 0, mBlockTimeOut);
        }
    }

    @Override
    public void afterFirstShowWindow() {

    }

    @Override
    public void onSpyUserGameHistory(Types.TRoomResultType result, Types.SWerewolfGameHistoryInfo historyInfo) {
        // Only guard-mode history is handled; other game types leave the status, timeout and
        // spinners untouched.
        if (historyInfo.gameType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard.getValue()) {
            if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                switch (mRequestStatus) {
                    case 1:
                        // An empty page on load-more means there are no more records; the shown
                        // rows are kept.
                        if (historyInfo.records.isEmpty()) {
                            MakeFriendsApplication.showToast(R.string.ww_common_load_end);
                        } else {
                            VLItemType.UID = mUid;
                            mListHistory.datasAddTail(VLItemType.class, historyInfo.records);
                            mListHistory.dataCommit(0);
                        }
                        break;
                    // A refresh replaces all rows, even with an empty page, which brings back the
                    // empty area.
                    case 2:
                        VLItemType.UID = mUid;
                        mListHistory.dataClear();
                        mListHistory.datasAddTail(VLItemType.class, historyInfo.records);
                        mListHistory.dataCommit(0);
                        break;
                    default:
                        break;
                }
                mRequestStatus = 0;
            } else {
                // On a failed result the list is left as it is and only a toast is shown.
                MakeFriendsApplication.showToast(R.string.ww_person_photo_load_fail);
                mRequestStatus = 0;
            }
            // Every guard-type response, good or bad, cancels the timeout and stops both spinners.
            VLScheduler.instance.cancel(mBlockTimeOut, false);
            mListHistory.getListFooter().reset();
            mListHistory.getListHeader().reset();
        }
    }

    @Override
    public void onSpyRoleStat(Types.TRoomResultType result, List<Types.SWerewolfRoleStatInfo> records) {

    }


    /**
     * Renders one guard game record: the role icon, a result text with its colour, the mode, a
     * protect-card mark, the like count and the start time.
     */
    public static class VLItemType implements VLListView.VLListViewType<Types.SWerewolfGameRecordInfo>{

        private static long UID =0;

        /**
         * Templates with three %d placeholders, in order: game id, uid, start time.
         */
        private static String PLAY_BACK_URL = "http://game.example/a/playback/index.html?gameid=%d&uid=%d&start_time=%d";
        private static String PLAY_BACK_URL_TEST =
                "http://game.example/a/playback/index.html?istest=true&gameid=%d&uid=%d&start_time=%d";

        @Override
        public View onViewCreate(VLListView vlListView, int i, LayoutInflater inflater,
                                 Types.SWerewolfGameRecordInfo sGuardGameRecrodInfo, Object o) {
            // The holder is built and tagged here, so onViewUpdate only rebinds values; the game
            // id and start time are refreshed on each update.
            ViewHolder holder = new ViewHolder();
            View view = inflater.inflate(R.layout.ww_guard_history_item, null);
            holder.root = view;
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.gameResult = (TextView) view.findViewById(R.id.game_result);
            holder.gameType = (TextView) view.findViewById(R.id.game_type);
            holder.gameDate = (TextView) view.findViewById(R.id.game_date);
            holder.gameMark = view.findViewById(R.id.game_mark);
            holder.gameLikes = (TextView) view.findViewById(R.id.game_like);
            holder.pressedLayer = view.findViewById(R.id.pressed_layer);

            holder.gameid = sGuardGameRecrodInfo.gameId;
            holder.starttime = sGuardGameRecrodInfo.startTime;

            view.setTag(holder);

            return view;
        }

        /**
         * Role 1 gets the wolf icon and role 2 the villager icon; any other role gets 0, which
         * leaves the icon empty.
         */
        private static int getRoleIconDrawableId(int role) {
            switch (role) {
                case 1:
                    return R.drawable.ww_wolf_icon;
                case 2:
                    return R.drawable.ww_villager_icon;
                default:
                    return 0;
            }
        }

        /* Bit 0x02 maps to the triple-kill honor, bit 0x04 to the super-god honor; 0x02 wins if both are set. */
        private static int honorDrawableIdfromAchievement(int achievement) {
            if ((achievement & 0x02) != 0) {
                return R.drawable.ww_werewolf_honor_3_kill;
            } else if ((achievement & 0x04) != 0) {
                return R.drawable.ww_werewolf_honor_super_god;
            } else {
                return 0;
            }
        }

        private static boolean isWin(int result) {
            // Bit 0x01 of the result value marks a win.
            return (result & 0x01) != 0;
        }

        @Override
        public void onViewUpdate(VLListView vlListView, int i, View view, Types.SWerewolfGameRecordInfo sGuardGameRecrod, Object o) {
            // Run-away takes precedence over win: a record flagged both ways shows the red
            // run-away text.
            final ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null) {
                holder.gameid = sGuardGameRecrod.gameId;
                holder.starttime = sGuardGameRecrod.startTime;
                holder.icon.setImageResource(getRoleIconDrawableId(sGuardGameRecrod.role));
                if (sGuardGameRecrod.isRunAway) {
                    holder.gameResult.setText(R.string.ww_werewolf_run_away);
                    holder.gameResult.setTextColor(0xfff44336);
                } else if (sGuardGameRecrod.isWin) {
                    holder.gameResult.setText(R.string.ww_werewolf_win);
                    holder.gameResult.setTextColor(0xff14ded1);
                } else {
                    holder.gameResult.setText(R.string.ww_werewolf_lose);
                    holder.gameResult.setTextColor(0xff999999);
                }
                holder
                        .gameType.setText(WerewolfGameTypeUtils.getGameTypeStr(3, sGuardGameRecrod.gameMode));
                if (sGuardGameRecrod.isProtectCard) {
                    holder.gameMark.setVisibility(View.VISIBLE);
                    holder.gameMark.setBackgroundResource(R.drawable.ww_game_mark_protected);
                } else {
                    holder.gameMark.setVisibility(View.GONE);
                }

                // The like count is shown only when positive; 0 or less hides it.
                if (sGuardGameRecrod.likes > 0) {
                    holder.gameLikes.setVisibility(View.VISIBLE);
                    holder.gameLikes.setText(String.valueOf(sGuardGameRecrod.likes));
                } else {
                    holder.gameLikes.setVisibility(View.GONE);
                }
                // startTime is passed to Date as milliseconds since the epoch and formatted in the
                // device's default time zone.
                holder.gameDate.setText(DATE_FORMAT.format(new Date(sGuardGameRecrod.startTime)));
            }
        }

        /**
         * Cached sub-views of one row, plus the game id and start time of the record it currently
         * shows.
         */
        static class ViewHolder {
            View root;
            ImageView icon;
            TextView gameResult;
            TextView gameType;
            TextView gameDate;
            View gameMark;
            TextView gameLikes;
            View pressedLayer;
            long gameid;
            long starttime;
        }


    }

}
