/*
 * Pre-start panel for a game room. It shows a horizontal list of recommended games and adapts to
 * the viewer's role: the owner gets a start button that opens the game panel, and others get
 * rolling content and a different tip. The constructor inflates and binds the views, fetches the
 * two APIs, wires the adapter, asks for recommendations and then observes them. The observer uses
 * the context as its LifecycleOwner and is removed when the view is detached.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi;
import com.duowan.makefriends.voiceroom.gameroom.data.VrGameBean;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.gamepanel.VrRecommendGameHolder;
import com.yy.duowan.voiceroom.R;

import java.util.List;

//游戏的预开始状态界面
public class HappyBeanPreStartView extends RelativeLayout implements HostGuestUISwitch{

    @BindView(R.id.vr_recommend_games) RecyclerView mVrRecommendGames;

    @BindView(R.id.vr_callboard_roll_content) RollContent mRollContent;
    @BindView(R.id.vr_callboard_start) View mStartGame;
    @BindView(R.id.vr_callboard_tip) TextView mCallBoardTip;

    private BaseRecyclerAdapter adapter;
    /**
     * Both are fetched in the constructor before hostGuestUISwitch uses them.
     */
    private IChallengeTemplateRoomGameApi roomGameApi;
    private IRoomLogic roomLogic ;

    public HappyBeanPreStartView(Context context) {
        this(context, null);
    }

    public HappyBeanPreStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HappyBeanPreStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.vr_view_pre_start, this);
        ButterKnife.bind(this);

        roomGameApi = Transfer.getImpl(IChallengeTemplateRoomGameApi.class);
        roomLogic = Transfer.getImpl(IRoomLogic.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        adapter = new BaseRecyclerAdapter(context);
        // Only VrRecommendGameHolder is registered, so the list holds VrGameBean items for that
        // holder.
        adapter.registerHolder(VrRecommendGameHolder.class,VrRecommendGameHolder.Companion.getLayoutId());
        mVrRecommendGames.setLayoutManager(layoutManager);
        mVrRecommendGames.setAdapter(adapter);
        // The request is made before the observer is attached; the result arrives through the
        // recommendGames LiveData.
        roomGameApi.generateRecommendGames();

        observeRecommendGames();
        hostGuestUISwitch();
    }

    private void observeRecommendGames() {
        // The cast requires the view's context to be a LifecycleOwner, such as an activity from
        // the support library, or it throws ClassCastException.
        roomGameApi.recommendGames().observe((LifecycleOwner) getContext(), new Observer<List<VrGameBean>>() {
            @Override
            public void onChanged(@Nullable List<VrGameBean> vrGameBeans) {
                onRecommendGames(vrGameBeans);
            }

            public void onRecommendGames(@Nullable List<VrGameBean> temps) {
                // A null list is ignored and the previous items stay in the adapter.
                if (null != temps) {
                    adapter.setData(temps);
                }
            }
        });
    }

    @OnClick(R.id.vr_callboard_start)
    public void onClick(View view) {
        if (view.getId() == R.id.vr_callboard_start) {
            // Opened through a static call, so nothing from this view is passed to the panel.
            VrGamePanelView.showPanel();
        }
    }

    @Override
    public void hostGuestUISwitch() {
        if (roomLogic.isRoomOwner()) {
            mStartGame.setVisibility(View.VISIBLE);
            mRollContent.setVisibility(View.GONE);
            mCallBoardTip.setText(R.string.vr_host_prestart_game_tip);
        } else {
            // Roll contents are loaded only for non-owners; the owner branch hides the roll view
            // and leaves its list unchanged.
            mStartGame.setVisibility(View.GONE);
            mRollContent.setVisibility(View.VISIBLE);
            mCallBoardTip.setText(R.string.vr_audience_prestart_game_tip);
            mRollContent.setRollList(roomGameApi.getRollContents());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != roomGameApi && null != getContext()) {
            // removeObservers with this owner drops every observer registered on recommendGames
            // under this context, not only the one added here.
            roomGameApi.recommendGames().removeObservers((LifecycleOwner) getContext());
        }
    }
}
