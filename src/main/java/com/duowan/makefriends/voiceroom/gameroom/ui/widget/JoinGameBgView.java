/*
 * Renders the join button, a cost badge and a label, and reacts to game package download callbacks
 * delivered through Transfer. HappyBeanStartedView sets the visible state with setCostVisible,
 * setJoinText and setJoinStyle. Progress for the current game replaces the label with a loading
 * text. A finished download of that game restores the challenge label and calls joinGame on the
 * api.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.download.IPKMetaStoneCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi;
import com.yy.duowan.voiceroom.R;

public class JoinGameBgView extends LinearLayout implements IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {

    public JoinGameBgView(Context context) {
        this(context, null);
    }

    public JoinGameBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinGameBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.vr_layout_join_game, this);
        // Subscribed from construction until onDetachedFromWindow; the download callbacks read
        // gameApi, which is assigned on the next line.
        Transfer.subscribe(this);
        gameApi = Transfer.getImpl(IChallengeTemplateRoomGameApi.class);
        bindViews();

    }

    private TextView costView;
    private TextView joinView;

    /**
     * Both fields are set once here and used without null checks, so the layout must contain both
     * ids.
     */
    private void bindViews() {
        costView = (TextView) findViewById(R.id.vr_join_coast);
        joinView = (TextView) findViewById(R.id.vr_join);
    }



    public void setCostVisible(boolean visible) {
        costView.setVisibility(visible? VISIBLE: GONE);
    }

    /**
     * The enabled look uses black text and the normal backgrounds; the disabled look uses
     * half-white text and the cover and disable drawables. Only appearance changes, not
     * clickability.
     */
    public void setJoinStyle(boolean enabled) {
        if (enabled) {
            joinView.setTextColor(getResources().getColor(R.color.fw_black));
            costView.setBackgroundDrawable(getResources().getDrawable(R.drawable.vr_bg_cost));
            setBackgroundDrawable(getResources().getDrawable(R.drawable.vr_bg_join));
        } else {
            joinView.setTextColor(getResources().getColor(R.color.fw_white50));
            costView.setBackgroundDrawable(getResources().getDrawable(R.drawable.vr_bg_cost_cover));
            setBackgroundDrawable(getResources().getDrawable(R.drawable.vr_bg_join_disable));

        }
    }


    /**
     * The cost is shown as plain decimal digits, e.g. 20 becomes "20"; callers pass 0 when the
     * badge is hidden.
     */
    public void setJoinText(long coast, String join) {
        costView.setText(String.valueOf(coast));
        joinView.setText(join);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Transfer.unsubscribe(this);
    }

    private IChallengeTemplateRoomGameApi gameApi;



    @Override
    public void onDownloadFileProgress(String gameId, int progress) {

        // Events for other game ids, or events that arrive while there is no current game entry,
        // are ignored.
        if (gameApi.currentGameEntry() != null &&
                gameApi.currentGameEntry().gameId.equals(gameId)) {
            joinView.setText("加载中...");

        }
    }

    @Override
    public void onDownloadFilePostResult(String gameId) {
        SLog.info("JoinGameBgView", "onDownloadFilePostResult %s", gameId);

        // Only a finished download of the current game triggers joinGame, using whatever join
        // entrance was last set on the api.
        if (gameApi.currentGameEntry() != null &&
                gameApi.currentGameEntry().gameId.equals(gameId)) {
            SLog.info("JoinGameBgView", "joinGame");

            joinView.setText("我要挑战");
            gameApi.joinGame();
        }
    }
}
