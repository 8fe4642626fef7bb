/*
 * Wraps a single text view for a user's game status that stays invisible until setGameStatus first
 * gives it text. Views are looked up with ButterKnife after the layout is inflated.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yy.duowan.voiceroom.R;

public class GameUserStatusView extends FrameLayout {

    @BindView(R.id.vr_game_status)
    TextView gameStatusTv;

    public GameUserStatusView(Context context) {
        super(context);
        initView(context);
    }

    public GameUserStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GameUserStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vr_game_status_layout, this);
        // Binding must follow the inflate so the status text view exists to be found.
        ButterKnife.bind(this);
        // INVISIBLE rather than GONE keeps the view's space in the layout before any status
        // arrives.
        gameStatusTv.setVisibility(INVISIBLE);
    }

    public void setGameStatus(CharSequence status) {
        gameStatusTv.setText(status);
        // Once shown, the text stays visible; no method here hides it again.
        gameStatusTv.setVisibility(VISIBLE);
    }

}
