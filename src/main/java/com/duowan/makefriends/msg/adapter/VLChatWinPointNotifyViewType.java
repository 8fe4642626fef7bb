package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.WinPointNotifyMessage;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.pkrank.PKGradeRankActivity;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

/**
 * System notice about a PK game's win points (WinPointNotifyMessage), shown like the grade notice:
 * title, the points and the rank in the location. Clicking it opens the game's rank screen on the
 * message's rank type.
 */
public class VLChatWinPointNotifyViewType implements VLListView.VLListViewType<WinPointNotifyMessage> {

    @Override
    public View onViewCreate(VLListView vlListView, int viewType, LayoutInflater inflater, WinPointNotifyMessage message, Object item) {
        View view = inflater.inflate(R.layout.ww_item_game_win_point, null);
        WereWolfStatistics.reportPKGameRankEvent("on_list_notic_show");
        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int viewType, View view, final WinPointNotifyMessage message, Object item) {
        TextView title = (TextView) view.findViewById(R.id.ww_item_win_point_title);
        TextView points = (TextView) view.findViewById(R.id.ww_item_win_point_value);
        TextView rank = (TextView) view.findViewById(R.id.ww_item_win_point_rank);
        TextView time = (TextView) view.findViewById(R.id.ww_item_win_point_time);
        title.setText(message.getTitle());
        points.setText(view.getContext().getString(R.string.ww_msg_win_point_value, message.getWinPoint()));
        rank.setText(view.getContext().getString(R.string.ww_msg_win_point_rank, message.getLocation(), message.getRank()));
        time.setText(TimeUtil.getTimeTips(message.getSendTime(), true, false));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PKGradeRankActivity.navigateFrom(v.getContext(), message.getGameId(), message.getRankType());
                WereWolfStatistics.reportPKGameRankEvent("on_list_notic_click");
            }
        });
    }
}
