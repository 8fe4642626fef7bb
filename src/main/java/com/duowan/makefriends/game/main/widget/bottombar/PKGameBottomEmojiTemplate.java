/*
 * Shows a horizontal list of PK emotions at the bottom of a game; tapping one sends an emotion
 * request and then a game-room report. Every constructor calls init, which inflates the layout,
 * binds the views, sets up the adapter and loads the emotion data a single time.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.emotion.IEmotion;
import com.duowan.makefriends.emotion.dispatcher.PluginDispatcher;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.report.GameStatics;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;

public class PKGameBottomEmojiTemplate extends PercentFrameLayout implements IPKGameBottomTemplate {

    @BindView(R.id.ww_pkgame_emotion_gift_view)
    RecyclerView mWwPkgameEmotionGiftView;
    String gameId;

    /**
     * Guards init so the inflate, bind and adapter setup run at most once per instance.
     */
    private boolean initialized = false;

    private BaseRecyclerAdapter emotionAdapter;

    public PKGameBottomEmojiTemplate(Context context) {
        super(context);
        init(context);
    }

    public PKGameBottomEmojiTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PKGameBottomEmojiTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The reference height is read from an integer resource and set before the layout is
        // inflated.
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        inflate(context, R.layout.game_pkgame_bottom_emoji_bar, this);
        ButterKnife.bind(this);

        mWwPkgameEmotionGiftView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        emotionAdapter = new BaseRecyclerAdapter(getContext());
        emotionAdapter.registerHolder(PKEmotionHolder.class, PKEmotionHolder.TYPE);

        // The handler casts each item to PKEmotionData, so the adapter must hold only that type,
        // which matches the single holder registered above.
        emotionAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener() {
            @Override
            public void onHolderClicked(int id, BaseAdapterData data) {
                onEmotionClicked(id, (PKEmotionHolder.PKEmotionData) data);
            }

            public void onEmotionClicked(int id, PKEmotionHolder.PKEmotionData data) {
                // The emotion request is sent first; the report strings are then built from the
                // logic API's game data provider.
                SvcDispatcher.INSTANCE.getDispatcher(PluginDispatcher.class).sendWerewolfEmotionReq(data.sRoomEmotionConfig.emotionId, 1);

                String emotionId = String.valueOf(data.sRoomEmotionConfig.emotionId);
                // This local shadows the gameId field, so the report uses the provider's game id
                // rather than the one passed to setGameId.
                String gameId = Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getGameId();
                String channelId = String.valueOf(Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getChannelId());
                String subChannelId = String.valueOf(Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getSubChannelId());
                // The room type string is looked up from the bottom-bar module for that same game
                // id.
                String roomType = Transfer.getImpl(IGameBottom.class).getGameReportTemplateString(gameId);
                GameStatics.getInstance(AppContext.INSTANCE.getContext()).getGameRoomReport().reportEmoji(emotionId, gameId, channelId, subChannelId, roomType);
            }
        });

        // The data is read once during init, so the list keeps what IEmotion returned at that
        // time.
        emotionAdapter.setData(Transfer.getImpl(IEmotion.class).getPKEmotionData());
        mWwPkgameEmotionGiftView.setAdapter(emotionAdapter);
    }

    @Override
    public void setGameId(String gameId) {
        // The value is only stored; nothing in this class reads the field.
        this.gameId = gameId;
    }

    @Override
    public void hideItemContainer() {
        // This template has no item container to hide
    }
}
