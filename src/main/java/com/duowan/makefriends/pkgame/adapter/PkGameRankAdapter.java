/*
 * Binds a weekly PK ranking of Types.SPkWeekRank entries to a ListView-style adapter. setItemDatas
 * replaces the list, and getView draws each row's rank, cached profile, online dot, challenge
 * button and weekly win text. The user's own row is highlighted, and the first row is taller.
 * Clicks on the portrait, the row and the challenge button all reach the one onClick, which picks
 * its action by view id and reads the uid from the view's tag. The constructor registers for
 * profile notifications, which redraw the list, and onDestory unregisters.
 */
package com.duowan.makefriends.pkgame.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PkGameRankAdapter extends BaseAdapter implements View.OnClickListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private List<Types.SPkWeekRank> mDatas = new ArrayList<Types.SPkWeekRank>();
    private LayoutInflater mLayoutInflater;
    private PersonModel mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
    private String mGameId;

    /**
     * Private, so createInstance is the only way in; it supplies the inflater and the game id used
     * by challenges.
     */
    private PkGameRankAdapter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static PkGameRankAdapter createInstance(Activity activity, String gameId) {
        PkGameRankAdapter instance = new PkGameRankAdapter();
        instance.mLayoutInflater = activity.getLayoutInflater();
        instance.mGameId = gameId;
        return instance;
    }

    /**
     * Must be called to unregister from NotificationCenter.
     */
    public void onDestory() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void setItemDatas(List<Types.SPkWeekRank> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the item's root layout params come from the list when
            // the row is attached.
            convertView = mLayoutInflater.inflate(R.layout.ww_pkgame_rank_item, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.challengeTa.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Types.SPkWeekRank data = mDatas.get(position);
        // Row 0 gets a 75dp height and a 25dp top margin on the challenge button; other rows get
        // 70dp and 20dp. Both branches are needed because a recycled row may have held either
        // style.
        if (position == 0) {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemArea.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = DimensionUtil.dpToPx(75, viewHolder.itemArea.getContext());
                viewHolder.itemArea.setLayoutParams(layoutParams);
            }

            // Assumes the challenge button's parent provides margin layout params.
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) viewHolder.challengeTa.getLayoutParams();
            layoutParams1.setMargins(layoutParams1.leftMargin, DimensionUtil.dpToPx(25, viewHolder.challengeTa.getContext()), layoutParams1.rightMargin, layoutParams1.bottomMargin);
            viewHolder.challengeTa.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemArea.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = DimensionUtil.dpToPx(70, viewHolder.itemArea.getContext());
                viewHolder.itemArea.setLayoutParams(layoutParams);
            }

            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) viewHolder.challengeTa.getLayoutParams();
            layoutParams1.setMargins(layoutParams1.leftMargin, DimensionUtil.dpToPx(20, viewHolder.challengeTa.getContext()), layoutParams1.rightMargin, layoutParams1.bottomMargin);
            viewHolder.challengeTa.setLayoutParams(layoutParams1);

        }
        // Highlights the signed-in user's row. Resource 0 clears a highlight left on a recycled
        // view.
        if (NativeMapModel.myUid() == data.uid) {
            viewHolder.itemArea.setBackgroundResource(R.drawable.ww_mpv_bk);
        } else {
            viewHolder.itemArea.setBackgroundResource(0);
        }
        // Positions 0 to 2, the top three, get the darker rank colour.
        if (position < 3) {
            viewHolder.rank.setTextColor(0xff0b0505);
        } else {
            viewHolder.rank.setTextColor(0xff89a3a9);
        }

        Types.SPersonBaseInfo info = mPersonModel.getPersonBaseInfo(data.uid);
        if (info != null) {
            // Cancels any portrait load still pending on this recycled view, so an earlier user's
            // image can't land after the new one.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.portrait);
            Image.updateTopicPortrait(info.portrait, viewHolder.portrait, info.sex == Types.TSex.EMale);
            viewHolder.nickName.setText(info.nickname);
        }
        viewHolder.portrait.setTag(Long.valueOf(data.uid));
        // The challenge button shows only for other users who are online. Offline rows and the
        // user's own row hide it.
        if (data.online) {
            viewHolder.online.setVisibility(View.VISIBLE);
            if (data.uid != NativeMapModel.myUid()) {
                viewHolder.challengeTa.setVisibility(View.VISIBLE);
            } else {
                viewHolder.challengeTa.setVisibility(View.GONE);
            }
        } else {
            viewHolder.online.setVisibility(View.GONE);
            viewHolder.challengeTa.setVisibility(View.GONE);
        }
        viewHolder.rank.setText(String.valueOf(data.rank));

        // A total of zero games shows the empty text. Otherwise the win count is formatted into
        // the weekly-wins string.
        if (data.totalCount == 0) {
            viewHolder.winCountWeek.setText(R.string.ww_pkgame_rank_win_week_empty);
        } else {
            String str = viewHolder.winCountWeek.getResources().getString(R.string.ww_pkgame_rank_win_week, data.winCount);
            viewHolder.winCountWeek.setText(str);
        }

        // A keyed tag holds the uid here, and onClick reads it back with the same key.
        viewHolder.itemArea.setTag(R.id.ViewTag1, data.uid);
        viewHolder.challengeTa.setTag(Long.valueOf(data.uid));
        return convertView;
    }

    /**
     * Picks the action by view id. The uid comes from the view's tag, and any failure in the cast
     * or navigation is swallowed, so the click does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.portrait) {
            try {
                long uid = (Long) v.getTag();
                PersonInfoActivity.navigateFrom(v.getContext(), uid);
            } catch (Exception e) {
            }
        } else if (id == R.id.item_area) {
            try {
                long uid = (Long) v.getTag(R.id.ViewTag1);
                // Tapping your own row doesn't open a chat with yourself.
                if (NativeMapModel.myUid() != uid) {
                    MsgUtil.visitMsgChat(v.getContext(), uid);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.challenge_ta) {
            try {
                long uid = (Long) v.getTag();
                if (NativeMapModel.myUid() != uid) {
                    // Sends a PK request for this game, opens the chat with that user, then
                    // reports the click.
                    PKModel.instance.sendPKGameIMPKReq(uid, mGameId, 1);
                    MsgUtil.visitMsgChat(v.getContext(), uid);
                    PKStaticsHelper.reportPKGameHomeEvent("game_way_rank_pk_click", mGameId, uid + "").report();
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Redraws only when the fetched profile belongs to a ranked user.
        if (isInData(personBaseInfo.uid)) {
            notifyDataSetChanged();
        }
    }

    private boolean isInData(long uid) {
        for (Types.SPkWeekRank temp : mDatas) {
            if (temp.uid == uid) {
                return true;
            }
        }
        return false;
    }

    public final class ViewHolder {
        public View itemArea;
        public TextView rank;
        public ImageView portrait;
        public View online;
        public TextView nickName;
        public TextView winCountWeek;
        public TextView challengeTa;

        /**
         * Finds the row views and wires portrait, row and challenge button to the adapter's shared
         * onClick.
         */
        private ViewHolder(View convertView) {
            itemArea = convertView.findViewById(R.id.item_area);
            rank = (TextView) convertView.findViewById(R.id.rank);
            portrait = (ImageView) convertView.findViewById(R.id.portrait);
            online = convertView.findViewById(R.id.online);
            nickName = (TextView) convertView.findViewById(R.id.nick_name);
            winCountWeek = (TextView) convertView.findViewById(R.id.win_count_week);
            challengeTa = (TextView) convertView.findViewById(R.id.challenge_ta);

            portrait.setOnClickListener(PkGameRankAdapter.this);
            itemArea.setOnClickListener(PkGameRankAdapter.this);
            challengeTa.setOnClickListener(PkGameRankAdapter.this);
        }
    }
}
