/*
 * Shows a four-column grid of game tiles, always led by a "random" tile, and records the user's
 * pick in PKModel's selected-game triple. setGameData rebuilds the GameData list and marks the
 * tile matching PKModel.getSelectGame(). The adapter copies that list, but both lists hold the
 * same GameData objects, so changing selected flags and notifying the adapter redraws the
 * highlights. A tile click goes from GameViewHolder through the private itemClickListener, which
 * moves the highlight, saves the triple, refreshes the grid and calls the external
 * OnGameViewChooseListener. getGameModeUnlock starts a presenter whose result reaches onCallBack,
 * which shows or hides an unlock overlay inflated on demand from a ViewStub.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.common.Triple;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.home.presenter.GameModeUnLockPresenter;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * Used to choose game by user
 */
public class GameChooseView extends FrameLayout implements ICallBackTemplate.IP1<Types.SGameModeUnlockInfo>{

    /**
     * Id saved for the random tile; setGameData compares the saved id with it to decide whether
     * the random tile is highlighted.
     */
    final static String randomGameId = "-1024";
    final int pageSize = 8;
    final int spanCount = 4;

    RecyclerView gamePageView = null;
    List<GameData> gameList = new ArrayList<>();

    /**
     * These values mark a tile's kind in GameData and also this view's own mode in type.
     */
    final static int TYPE_RANDOM_GAME = 0;
    final static int TYPE_GAME = 1;

    /**
     * View mode: only TYPE_GAME lets onCallBack show the overlay, and the value is saved as the
     * third element of the selection triple.
     */
    private int type;

    /**
     * Null until the first locked callback inflates the ViewStub.
     */
    private View unlockView;
    private TextView twContent;

    private GameModeUnLockPresenter mGameModeUnLockPresenter;

    public interface OnGameViewChooseListener {
        void onGameViewChoose(int type, Types.SPKGameInfoItem item);
    }

    OnGameViewChooseListener chooseListener;

    public GameChooseView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Sets the mode after init; tiles still have to be supplied through setGameData.
     */
    public GameChooseView(@NonNull Context context, List<Types.SPKGameInfoItem> gameList, int type) {
        super(context);
        init(context);
        this.type = type;
    }

    public GameChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameChooseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onCallBack(Types.SGameModeUnlockInfo info) {
        // A null info or a TYPE_RANDOM_GAME view leaves the overlay as it is.
        if (info != null && type == TYPE_GAME) {
            // Locked while wins are below the minimum; for example current 2 and min 5 shows the
            // overlay with format arguments (5, 2, 5).
            if (info.currentPkWinTimes < info.minPkWinTimes) {
                if(unlockView != null) {
                    unlockView.setVisibility(VISIBLE);
                    if(twContent != null) {
                        twContent.setText(String.format(getContext().getResources().getString(R.string.ww_pk_unlock_number), info.minPkWinTimes, info.currentPkWinTimes, info.minPkWinTimes));
                    }
                } else {
                    // First locked callback: the stub is replaced by its layout, and later calls
                    // reuse unlockView instead of looking up the stub again.
                    ViewStub viewStub = findViewById(R.id.unlock_layout);
                    unlockView = viewStub.inflate();
                    twContent = unlockView.findViewById(R.id.unlock_content);
                    twContent.setText(String.format(getContext().getResources().getString(R.string.ww_pk_unlock_number), info.minPkWinTimes, info.currentPkWinTimes, info.minPkWinTimes));
                }
                // Making the overlay clickable lets it consume the touches it receives.
                if(unlockView != null)
                    unlockView.setClickable(true);
            } else {
                // Unlocked: hide the overlay if it was ever inflated. If it was never inflated,
                // there is nothing to hide.
                if(unlockView != null)
                    unlockView.setVisibility(GONE);
            }
        }
    }

    public void setGameViewChooseListener(OnGameViewChooseListener listener) {
        chooseListener = listener;
    }

    public void setGameData(List<Types.SPKGameInfoItem> gameList) {
        this.gameList.clear();

        // Triple as written by itemClickListener: first is the game id, second the name, third the
        // mode.
        Triple<String, String, Integer> selectGameConfig = PKModel.instance.getSelectGame();
        String gameId = selectGameConfig != null ? selectGameConfig.first : randomGameId;
        int selectType = selectGameConfig != null ? selectGameConfig.third : 0;
        // The random tile is highlighted only when the saved id is the sentinel and the saved mode
        // fits this view: 0 for a random view, 1 for a game view. With nothing saved, the defaults
        // ("-1024", 0) highlight the random tile in a TYPE_RANDOM_GAME view only.
        boolean isSelectRandom = type == TYPE_RANDOM_GAME ? (selectType == 0 && randomGameId.equals(gameId)) : (selectType == 1 && randomGameId.equals(gameId));

        // The random tile always sits at position 0 and has null gameInfo.
        this.gameList.add(new GameData(null, TYPE_RANDOM_GAME, isSelectRandom));

        if (!FP.empty(gameList)) {
            for (Types.SPKGameInfoItem item : gameList) {
                // Game tiles are matched on the saved id alone, whatever mode saved it.
                this.gameList.add(new GameData(item, TYPE_GAME, FP.eq(item.gameId, gameId)));
            }
        } else {
            MLog.debug(this, "game choose data is empty");
        }

        // The adapter keeps its own list, so the rebuilt list has to be passed to it.
        RecyclerView.Adapter adapter = gamePageView.getAdapter();
        if (adapter instanceof GamePageAdapter) {
            ((GamePageAdapter)adapter).setGameDataList(this.gameList);
        }

        gamePageView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Runs from every constructor. The itemClickListener field initializer has already run by
     * then, so the adapter gets a non-null listener.
     */
    private void init(Context context) {
        inflate(context, R.layout.ww_layout_game_choose_view, this);
        gamePageView = findViewById(R.id.rv_list);
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        gamePageView.setLayoutManager(manager);
        gamePageView.setAdapter(new GamePageAdapter(itemClickListener));
    }

    /**
     * Creates the presenter once and restarts it on each call; results arrive through onCallBack.
     */
    public void getGameModeUnlock() {
        if(mGameModeUnLockPresenter == null) {
            mGameModeUnLockPresenter = GameModeUnLockPresenter.createInstance(this);
        }
        mGameModeUnLockPresenter.start();
    }

    private static class GamePageAdapter extends RecyclerView.Adapter<GameViewHolder> {
        private List<GameData> itemList = new ArrayList<>();
        OnItemClickListener itemClickListener;

        public GamePageAdapter(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Copies references, so selected flags changed on the view's list show here too; a null
         * list gives an empty grid.
         */
        private void setGameDataList(List<GameData> dataList) {
            this.itemList.clear();
            if (dataList != null) {
                this.itemList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        @Override
        public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_game_choose, parent, false);
            return new GameViewHolder(view, itemClickListener);
        }

        @Override
        public void onBindViewHolder(GameViewHolder holder, int position) {
            GameData gameData = itemList.get(position);
            holder.update(gameData);
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    private static class GameViewHolder extends RecyclerView.ViewHolder {
        ImageView gameImageView;
        ImageView tagImageView;
        TextView nameTextView;
        ImageView backgroundView;

        /**
         * Replaced on each bind, so a click on a recycled holder reports the item it currently
         * shows.
         */
        GameData data;

        public GameViewHolder(View itemView, final OnItemClickListener itemClickListener) {
            super(itemView);
            gameImageView = itemView.findViewById(R.id.iv_game);
            tagImageView = itemView.findViewById(R.id.iv_tag);
            nameTextView = itemView.findViewById(R.id.tv_name);
            backgroundView = itemView.findViewById(R.id.view_background);
            // Set once per holder, and reads data at click time rather than capturing it.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null && itemClickListener != null) {
                        itemClickListener.onItemClick(data);
                    }
                }
            });
        }

        public void update(GameData data) {
            this.data = data;
            // The random tile uses a local icon and a fixed label and hides the tag image.
            if (data.type == TYPE_RANDOM_GAME) {
                gameImageView.setImageResource(R.drawable.ww_icon_game_random);
                tagImageView.setVisibility(View.GONE);
                nameTextView.setText("随机");
            } else {
                // The tag is made visible again because a recycled holder may have hidden it while
                // showing the random tile.
                Image.loadRoundImage(data.gameInfo.gameUrl, gameImageView);
                tagImageView.setVisibility(View.VISIBLE);
                Image.load(data.gameInfo.tagUrl, tagImageView);
                nameTextView.setText(data.gameInfo.gameName);
            }
            // the random entry has no game info
            if (data.gameInfo != null && "tongpingyouxi_tprk".equals(data.gameInfo.gameId)) {
                // Reports a "show" event on every bind of this one game id, so it fires again each
                // time the tile is rebound.
                PKStaticsHelper.reportSameScreenEvent("show").report();
            }
            // Set on every bind so a recycled holder drops any stale highlight.
            backgroundView.setVisibility(data.selected ? View.VISIBLE : View.GONE);
        }
    }

    private interface OnItemClickListener {
        void onItemClick(GameData data);
    }

    /**
     * Selection handler shared by all holders through the adapter.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(GameData data) {
            // Compares by reference, so exactly the clicked GameData ends up selected and every
            // other flag is cleared.
            for (GameData temp : gameList) {
                temp.selected = temp == data;
            }
            if (data.type == TYPE_RANDOM_GAME) {
                // Saves the sentinel id with this view's mode, which setGameData reads back to
                // restore the highlight.
                PKModel.instance.setSelectGame(new Triple(randomGameId, "随机游戏", type));
            } else {
                PKModel.instance.setSelectGame(new Triple(data.gameInfo.gameId, data.gameInfo.gameName, type));
            }

            gamePageView.getAdapter().notifyDataSetChanged();
            if (chooseListener != null) {
                // For the random tile, gameInfo is null.
                chooseListener.onGameViewChoose(type, data.gameInfo);
            }
        }
    };

    /**
     * Shared by the view's list and the adapter's list; selected is changed in place.
     */
    private static class GameData {
        private int type;
        private Types.SPKGameInfoItem gameInfo;
        private boolean selected = false;

        public GameData(Types.SPKGameInfoItem gameInfo, int type, boolean selected) {
            this.gameInfo = gameInfo;
            this.type = type;
            this.selected = selected;
        }
    }

    /**
     * Clears only the highlights; the selection saved in PKModel is left unchanged.
     */
    public void resetSelectedGame() {
        for (GameData temp : gameList) {
            temp.selected = false;
        }

        gamePageView.getAdapter().notifyDataSetChanged();
    }
}
