/*
 * Shows the voice-room game picker as an overlay: a paged grid of games, the user's bean balance,
 * and cost and award tips taken from the challenge config. On construction it inflates its layout,
 * binds its views and subscribes to the game list and the bean count. It observes these using the
 * enclosing VoiceRoomFragment as lifecycle owner when one is found, and otherwise the context.
 * Other code toggles the panel through the static showPanel and hidePanel, which go through
 * Transfer's notifier for the GamePanel callbacks this view registers for. Detaching the view
 * unregisters it and drops both observers.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.multigridpage.MultiGridPagerView;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.voiceroom.VoiceRoomFragment;
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi;
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks;
import com.duowan.makefriends.voiceroom.gameroom.data.VrGameBean;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.gamepanel.VrGameHolder;
import com.yy.duowan.voiceroom.R;

import java.util.List;

public class VrGamePanelView extends FrameLayout implements GameRoomCallbacks.GamePanel{
    // vr_games
    @BindView(2131493530)
    MultiGridPagerView mMultiGridPagerView;
    // vr_play_game_coast
    @BindView(2131493569)
    TextView mCostTip;
    // vr_play_game_award
    @BindView(2131493568)
    TextView mAwardTip;
    // vr_myBean
    @BindView(2131493559)
    TextView mMyBeanCount;

    private IChallengeTemplateRoomGameApi gameApi;
    private LifecycleOwner lifecycleOwner;
    public VrGamePanelView(@NonNull Context context) {
        this(context, null);
    }

    public VrGamePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VrGamePanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before ButterKnife.bind, which looks the bound views up in
        // it, and setup() must come after binding because it uses the grid and text views.
        inflate(context, R.layout.vr_fragment_game_panel, this);
        Transfer.register(this);
        ButterKnife.bind(this);
        setup();
    }

    public static void showPanel() {
        Transfer.getNotifier(GameRoomCallbacks.GamePanel.class).showGamePanel();
    }

    public static void hidePanel() {
        Transfer.getNotifier(GameRoomCallbacks.GamePanel.class).hideGamePanel();
    }

    protected void setup() {
        gameApi = Transfer.getImpl(IChallengeTemplateRoomGameApi.class);
        mMultiGridPagerView.setupGrid(VrGameHolder.class, 1, 4, DimensionUtil.dpToPx(115.0F));
        mMultiGridPagerView.setPageIndicatorTopMargin(DimensionUtil.dpToPx(10.0F));
        // The fragment lookup runs twice; the first call only tests whether the fragment is
        // present. Without a VoiceRoomFragment the context itself must be a LifecycleOwner, or the
        // cast throws ClassCastException.
        if (SupportFragmentFinder.findFragment(getContext(), VoiceRoomFragment.class) != null) {
            lifecycleOwner = SupportFragmentFinder.findFragment(getContext(), VoiceRoomFragment.class);
        } else {
            lifecycleOwner = (LifecycleOwner) getContext();
        }

        gameApi.voiceRoomGames().observe(lifecycleOwner, new Observer<List<VrGameBean>>() {
            @Override
            public void onChanged(@Nullable List<VrGameBean> vrGameBeans) {
                // A null list leaves the grid showing its previous data.
                if (vrGameBeans != null) {
                    mMultiGridPagerView.setData(vrGameBeans);
                }
            }
        });

        Transfer.getImpl(IHappyBean.class).getHappyBeanCount().observe(lifecycleOwner, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                if (aLong != null) {
                    mMyBeanCount.setText(String.valueOf(aLong));
                }
            }
        });

        PkxdGameRoom.ChallengeConfig config = gameApi.getConfig();
        if (config != null) {
            // A play-once limit of exactly 2 shows the top percent as a bare number, and any other
            // value appends a percent sign: a top percent of 30 becomes "30" in the first case and
            // "30%" in the second.
            String topPercent = config.getPlayOnceLimit() == 2L ? config.getTopPercent() + "" : config.getTopPercent() + "%";
            mCostTip.setText(getResources().getString(R.string.vr_start_game_tip, Long.valueOf(config.getWinnerCount())));
            mAwardTip.setText(getResources().getString(R.string.vr_game_award_tip, topPercent));
        }
    }

    // vr_game_panel_root, vr_game_panel_close, vr_game_panel_content_root
    @OnClick({2131493479, 2131493476, 2131493478})
    public void onClick(View view) {
        // Only the panel root and the close button hide the panel; the content root is bound to
        // this method too but falls through with no action.
        int id = view.getId();
        if (id == R.id.vr_game_panel_root || id == R.id.vr_game_panel_close) {
            this.hideGamePanel();
        }
    }

    @Override
    public void showGamePanel() {
        this.setVisibility(VISIBLE);
        // While the current game list is empty, every call to show the panel sends one more
        // request for the full PK game list.
        if(FP.isEmpty((List) gameApi.voiceRoomGames().getValue())) {
            SLog.info("VrGamePanelView", "voice game is empty,query once");
            Transfer.getImpl(IPKGameData.class).sendGetAllPkGameList();
        }
    }

    @Override
    public void hideGamePanel() {
        this.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // LiveData.removeObservers(owner) drops every observer that owner holds on these two
        // LiveData objects, not only the ones added in setup().
        Transfer.unregister(this);
        if (gameApi != null && lifecycleOwner != null) {
            gameApi.voiceRoomGames().removeObservers(lifecycleOwner);
            Transfer.getImpl(IHappyBean.class).getHappyBeanCount().removeObservers(lifecycleOwner);
        }
    }
}
