/*
 * Game result panel on a half-transparent dark background, showing the award, a tip, the score,
 * the rank and a countdown line. init inflates the layout and only then binds the annotated fields
 * with ButterKnife, so the setters work only after construction. The OK button pops the top
 * fragment when that fragment is the game web fragment.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.VoiceRoomGameWebFragment;
import com.yy.duowan.voiceroom.R;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

public class VoiceRoomGameResultView extends LinearLayout{

    @BindView(R.id.vr_game_result_award)
    TextView awardTv;
    @BindView(R.id.vr_game_result_tip)
    TextView tipTv;
    @BindView(R.id.vr_game_result_my_score)
    TextView mySoreTv;
    @BindView(R.id.vr_game_result_my_rank)
    TextView myRankTv;
    @BindView(R.id.vr_game_result_time_less)
    TextView timeLessTv;

    public VoiceRoomGameResultView(Context context) {
        super(context);
        init(context);
    }

    public VoiceRoomGameResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceRoomGameResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.vr_game_result_layout, this);
        // An alpha of 0x7f over black gives roughly half opacity.
        setBackgroundColor(0x7f000000);
        // Must follow inflation: binding looks up views by id inside this view, and it throws if a
        // required view is not yet present.
        ButterKnife.bind(this);
    }

    public void setAward(long award){
        awardTv.setText(String.valueOf(award));
    }

    public void setMyScore(long score){
        mySoreTv.setText(String.valueOf(score));
    }

    public void setMyRank(long rank){
        myRankTv.setText(String.valueOf(rank));
    }

    public void setTip(CharSequence tip){
        tipTv.setText(tip);
    }

    /**
     * Treats the value as seconds and clamps negatives to 0. Under 60 the seconds are shown;
     * otherwise whole minutes are shown with the remainder dropped. For example, 45 gives "45秒",
     * 125 gives "2分钟", and -3 gives "0秒".
     */
    public void setTimeLess(long timeLess){
        timeLess = timeLess < 0 ? 0 : timeLess;
        long min = timeLess / 60;
        StringBuilder msg = new StringBuilder();
        msg.append("本轮挑战将于")
                .append(min == 0 ? timeLess + "秒" : min + "分钟")
                .append("后结束")
                .append("\n")
                .append("敬请期待结果公布");
        timeLessTv.setText(msg.toString());
    }

    @OnClick(R.id.vr_game_result_btn)
    void onOkClick(View view){
        // Assumes the view's context is a BaseSupportActivity; any other context throws
        // ClassCastException here. Nothing happens when the top fragment is of another type.
        ISupportFragment fragment = SupportHelper.getTopFragment(((BaseSupportActivity) getContext()).getSupportFragmentManager());
        if (fragment instanceof VoiceRoomGameWebFragment){
            ((VoiceRoomGameWebFragment) fragment).popUp();
        }
    }
}
