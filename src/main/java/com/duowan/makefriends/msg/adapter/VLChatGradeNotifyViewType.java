/*
 * List row type for a game-grade notification message. onViewCreate inflates the grade layout and
 * reports a "show" statistic for each view it creates. onViewUpdate fills the title, grade, stars,
 * rank and time from the GradeNotifyMessage. It also installs a click handler that opens the rank
 * screen for the message's rank type and reports a "click" statistic.
 */
package com.duowan.makefriends.msg.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.msg.bean.GradeNotifyMessage;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkrank.PKGradeRankActivity;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

public class VLChatGradeNotifyViewType implements VLListView.VLListViewType<GradeNotifyMessage> {

    @Override
    public View onViewCreate(VLListView vlListView, int viewType, LayoutInflater inflater, final GradeNotifyMessage message, Object item) {
        View view = inflater.inflate(R.layout.ww_item_game_grade, null);

        // Fires once per created view; rebinding a reused view in onViewUpdate does not report
        // again.
        WereWolfStatistics.reportPKGameRankEvent("on_list_notic_show");

        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int viewType, View view, final GradeNotifyMessage message, Object item) {
        ViewHolder viewHolder = null;
        // Reuses a holder from the view's tag when one exists; otherwise Butter Knife binds a new
        // one to this view.
        if (view.getTag() == null) {
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The string resource takes title, location and rank in that order; Html.fromHtml lets it
        // carry markup.
        viewHolder.gradeTitle.setText(Html.fromHtml(view.getContext().getString(R.string.ww_msg_grade_notify, message.getTitle(), message.getLocation(), message.getRank())));
        viewHolder.gradePic.setBackgroundResource( R.drawable.ww_msg_icon_grade);
        viewHolder.gradeName.setText("段位");
        PKGradeModel.setGradeAndIcon(viewHolder.gradeGrade1, message.getGradeID(), 32, true);
        viewHolder.gradeGrade1.setText(message.getGradeText() + CommonUtils.getRomeNumber(message.getGradeLevel()));
        // For example, 5 stars shows "x5".
        viewHolder.gradeStar.setText("x" + message.getGradeStar());
        // For example, location "Beijing" and rank 3 give "当前排名：Beijing第3名".
        viewHolder.gradeGrade2.setText(String.format("当前排名：%s第%d名", message.getLocation(), message.getRank()));
        viewHolder.gradeTime.setText(TimeUtil.getTimeTips(message.getSendTime(), true, false));

        // Replaced on every update so the handler captures the message now shown, not the one the
        // view first held.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PKGradeRankActivity.navigateFrom(view.getContext(),null,message.getRankType());

                WereWolfStatistics.reportPKGameRankEvent("on_list_notic_click");
            }
        });
    }

    /**
     * Its fields are filled by the generated binding class through ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.ww_item_game_grade_title)
        TextView gradeTitle;
        @BindView(R.id.ww_item_game_grade_pic)
        ImageView gradePic;
        @BindView(R.id.ww_item_game_grade_name)
        TextView gradeName;
        @BindView(R.id.ww_item_game_grade_grade1)
        TextView gradeGrade1;
        @BindView(R.id.ww_item_game_grade_star)
        TextView gradeStar;
        @BindView(R.id.ww_item_game_grade_grade2)
        TextView gradeGrade2;
        @BindView(R.id.ww_item_game_grade_time)
        TextView gradeTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
