/*
 * Shows the game room's call board, whose panel switches between a pre-start view and a started
 * view as the game state changes. initViews binds the views and registers with Transfer so the
 * room-game notification callbacks can reach this fragment. It then fetches the game API and
 * observes its started flag, and each non-null change rebuilds the panel. The callbacks open the
 * game web page after a successful join, or show a dialog for a start notice or a join failure.
 * onDestroyView undoes the registration.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent;
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi;
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.GameJoinFailDialog;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.GameStartedNotify;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.VoiceRoomRulesDialog;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.HappyBeanPreStartView;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.HappyBeanStartedView;
import com.yy.duowan.voiceroom.R;

public class ChallengeGameBoardFragment extends BaseComponent implements GameRoomCallbacks.RoomGameNotification {


    @BindView(R.id.vr_game_panel_container)
    FrameLayout mGamePanelContainer;
    @BindView(R.id.vr_callBoard_title)
    TextView mCallBoardTitle;
    private HappyBeanStartedView startedView;
    private HappyBeanPreStartView preStartView;
    private IChallengeTemplateRoomGameApi gameApi;

    public static ChallengeGameBoardFragment newInstance() {
        return new ChallengeGameBoardFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vr_fragment_callboard;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        Transfer.register(this);
        gameApi = Transfer.getImpl(IChallengeTemplateRoomGameApi.class);
        // This must run after the gameApi lookup above, because the observer is attached to
        // gameApi.gameStarted().
        setBlockClickArg();
    }


    private void setBlockClickArg() {
        // The observer uses this fragment as its lifecycle owner. A null value is ignored and
        // leaves the panel as it was.
        gameApi.gameStarted().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isStart) {
                if (isStart != null) {
                    updateBoardState(isStart);
                }
            }
        });
    }

    @OnClick({R.id.vr_panel_question})
    public void onClick(View view) {
        if (view.getId() == R.id.vr_panel_question) {
            VoiceRoomRulesDialog.Companion.create().show((IFragmentSupport) this);
        }
    }


    /**
     * Both panels are removed first, so at most one of them is in the container after each call,
     * and a fresh view is built every time. For example, true followed by false leaves only a new
     * pre-start view with the pre-start title.
     */
    private void updateBoardState(boolean isStart) {
        mGamePanelContainer.removeView(startedView);
        mGamePanelContainer.removeView(preStartView);
        if (isStart) {
            mCallBoardTitle.setText("本轮奖池挑战");
            // The started view is given this fragment as well as the context, while the pre-start
            // view gets only the context.
            startedView = new HappyBeanStartedView(getContext(), this);
            mGamePanelContainer.addView(startedView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mCallBoardTitle.setText("玩游戏分奖励");
            preStartView = new HappyBeanPreStartView(getContext());
            mGamePanelContainer.addView(preStartView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Transfer.unregister(this);
    }


    @Override
    public void joinRoomGameSuccess(String gameUrl) {
        // Pushes the game web fragment built from the URL that the successful join delivered.
        start(VoiceRoomGameWebFragment.createWithGameId(gameUrl));
    }

    @Override
    public void onGameStartedNotify() {
        GameStartedNotify.Companion.newInstance().show((IFragmentSupport) this);
    }

    @Override
    public void joinGameFail(int code) {
        // The failure code is passed to the dialog through withReason.
        GameJoinFailDialog.Companion.newInstance().withReason(code).show((IFragmentSupport) this);
    }
}
