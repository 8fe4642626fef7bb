/*
 * Shows the home-screen game picker as a four-column grid whose first row is a full-width
 * user/grade header, followed by a "random game" tile and one tile per game. setGameData turns the
 * server game items into GameData rows, marks the stored selection, flags up to four often-played
 * games and hands the rows to the adapter. A tile click goes from GameViewHolder to the listener
 * built in init and then to GamePageAdapter.selectGame, which checks lock and capacity, moves the
 * selection flags, starts or cancels a package download and stores the choice in PKModel. Download
 * progress and setting events arrive as NotificationCenter observer callbacks, which update the
 * shared DownloadGameData and rebind the list. The random tile's state lives in the static
 * GameData.randomData, shared by every instance.
 */
package com.duowan.makefriends.home.homeB;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.Triple;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.home.HomeCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.pkmetastone.DownloadSettingCallback;
import com.duowan.makefriends.pkgame.pkmetastone.IPKMetaStoneCallback;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.pkmetastone.dialog.DownloadDialog;
import com.duowan.makefriends.pkgame.pkmetastone.widget.DownloadingProgressBar;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

import nativemap.java.Types;

/**
 * The callback interfaces are served through NotificationCenter: init registers this view as an
 * observer and onDetachedFromWindow removes it.
 */
public class GameChooseViewB extends RecyclerView implements HomeCallback.DownloadGameCallback,
        HomeCallback.StarMatchGameCallback,
        DownloadSettingCallback.GameDownloadLocalSettingCallback,
        IPKMetaStoneCallback.DownloadFilePostResultCallback,
        IPKMetaStoneCallback.DownloadFileProgressCallback {
    public static final String TAG = "GameChooseViewB";
    /**
     * The three game-type values match the gameMode numbers the tiles test: 2 shows the team-work
     * icon and can be locked, and 3 shows the 2v2 icon.
     */
    public static final int GAME_TYPE_PK = 1;
    public static final int GAME_TYPE_TEAM_WORK = 2;
    public static final int GAME_TYPE_2V2 = 3;
    /**
     * Column count shared by the layout manager and the last-row spacing check; the header's span
     * size of 4 equals it so that the header fills a whole row.
     */
    final int spanCount = 4;
    /**
     * External listener, handed to the adapter and called while a selected tile is bound, not on
     * click.
     */
    GameChooseListener chooseListener;
    /**
     * The view's own list of rows; the adapter keeps a separate list holding the same GameData
     * objects, so flag changes made through either list show in both.
     */
    List<GameData> gameList = new ArrayList<GameData>();
    GamePageAdapter adapter;
    /**
     * One mutable holder reused for every download event, so only the most recent game's progress
     * is known at any time.
     */
    DownloadGameData downloadGameData;

    public GameChooseViewB(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GameChooseViewB(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameChooseViewB(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stores the listener and forwards it to the adapter, which passes it to every bind; a
     * listener set before the adapter exists is only kept here.
     */
    public void setChooseListener(GameChooseListener listener) {
        chooseListener = listener;
        if (adapter != null) {
            adapter.setChooseListener(chooseListener);
        }
    }

    @Override
    public void starMatchGame() {
        if (adapter != null) {
            adapter.starMatchGame();
        }
    }

    public void scrollToHeader() {
        if (adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(0);
        }
    }

    /**
     * Rebinding all tiles makes each one re-read PKModel's team-work unlock state when it chooses
     * the lock icon.
     */
    public void notifyUnlockStatus() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the random tile as selected and clears every game's flag, but leaves the selection
     * stored in PKModel as it is.
     */
    public void reSetSelectRandomGame() {
        if (adapter != null) {
            adapter.resetSelectRandomGame();
        }
    }

    /**
     * This and the next two updates rebind only adapter position 0, the header.
     */
    public void updateUserInfo(Types.SPersonBaseInfo userInfo) {
        if (adapter != null) {
            adapter.updateUserInfo(userInfo);
        }
    }

    public void updateGradeInfo(Types.SPKGradeInfo gradeInfo) {
        if (adapter != null) {
            adapter.updateGradeInfo(gradeInfo);
        }
    }

    public void updateEntrance(List<EntranceBean> entranceBeans) {
        if (adapter != null) {
            adapter.setEntranceBeanList(entranceBeans);
        }
    }

    /**
     * Walks the games in list order and asks PKModel whether each is often played; once four have
     * been flagged, every later game is forced to false. For example, if games 1, 3, 4 and 6
     * qualify, games 7 and onward get false without being checked.
     */
    public void freshOftenPlayGames() {
        int count = 0;
        for (int i = 0; i < gameList.size(); i++) {
            if (count < 4) {
                GameData gameData = gameList.get(i);
                gameData.isOftenPlay = PKModel.instance.isOftenPlay(gameData.gameInfo.gameId);
                if (gameData.isOftenPlay)
                    count++;
                LogFacade.debug(TAG, "often play game:" + gameData.gameInfo.gameId + ",times:" + PKModel.instance.getRealPlayTimes(gameData.gameInfo.gameId));
            } else {
                gameList.get(i).isOftenPlay = false;
            }
        }

        // Passing the list rebuilds the adapter's rows and refreshes the whole grid, so this also
        // serves as the final step of setGameData.
        if (adapter != null) {
            adapter.setGameDataList(gameList);
        } else {
            LogFacade.info(this, "game choose adapter is null");
        }
    }

    /**
     * Replaces the rows from server data: the stored selection comes from PKModel, and "-1024"
     * marks the random choice both here and when selectGame stores it, so with nothing stored the
     * random tile ends up selected.
     */
    public void setGameData(List<Types.SPKGameInfoItem> gameList) {
        this.gameList.clear();
        Triple<String, String, Integer> selectGame = PKModel.instance.getSelectGame();
        String selectGameId;
        if (selectGame != null) {
            selectGameId = selectGame.first;
        } else {
            selectGameId = "-1024";
        }

        LogFacade.debug(this, "setGameData, select game id:"+selectGameId+", select game name:"+(selectGame != null ? selectGame.second : null));

        if (!FP.empty(gameList)) {
            for (Types.SPKGameInfoItem game: gameList) {
                // Every row built here has TYPE_GAME; the random tile is never part of this list
                // and is represented only by GameData.randomData.
                this.gameList.add(new GameData(game, TYPE_GAME, FP.eq(game.gameId, selectGameId)));
            }
        }else {
            LogFacade.debug(this, "game choose data is empty");
        }

        // The random item is selected only when no game selection is stored.
        GameData.randomData.selected = FP.eq("-1024", selectGameId);
        if (GameData.randomData.selected) {
            LogFacade.debug(this, "setGameData,select random game");
        }
        freshOftenPlayGames();

    }

    public List<GameData> getGameData(){
        return this.gameList;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the NotificationCenter callbacks; registration happens only in init, when the view
        // is constructed.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Adapter view types: title is position 0, random game is position 1, and every later position
     * is a game.
     */
    static final int viewTypeTitle = 1;
    static final int viewTypeGame = 2;
    static final int viewTypeRandomGame = 3;
    /**
     * Values for GameData.type, separate from the view types above.
     */
    static final int TYPE_RANDOM_GAME = 0;
    static final int TYPE_GAME = 1;


    /**
     * Builds the grid, the item click path and the bottom spacing; observer registration happens
     * here, so callbacks can arrive as soon as the view is constructed.
     */
    private void init(Context context) {
        NotificationCenter.INSTANCE.addObserver(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header, so it takes all four spans; every tile, random one
                // included, takes one span.
                if (position == 0) {
                    return 4;
                }

                return 1;
            }
        });
        setLayoutManager(layoutManager);

        // Internal click handler: a rejected selection (locked or full game) reports nothing and
        // does not notify GameChooseCallback.
        adapter = new GamePageAdapter(new GameChooseListener() {
            @Override
            public void onGameChoose(GameData data) {
                if (adapter != null && adapter.selectGame(data)){
                    PKStaticsHelper.reportHomeFragmentEvent("select_game_click", "",
                            "gid", data.type == TYPE_RANDOM_GAME ? "-1024" : data.gameInfo.gameId);
                    NotificationCenter.INSTANCE.getObserver(HomeCallback.GameChooseCallback.class).onGameItemClick();
                }
            }
        });
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // extra bottom space under the last row of games
                if (isLastRaw(parent, parent.getLayoutManager().getPosition(view) - 1, spanCount, parent.getAdapter().getItemCount() - 1 - 1)) {
                    outRect.bottom = DimensionUtil.dipToPx(100f);
                }
            }

            private boolean isLastRaw(RecyclerView parent, int pos, int spanCountInner, int childCount) {
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    // The header gets index -1, which is never at or above the computed start, so
                    // it never gets the extra space.
                    if (pos >= childCount - (childCount % spanCountInner)) {
                        return true;
                    }
                }

                return false;
            }
        });

        setAdapter(adapter);
    }


    /**
     * Reuses or creates the shared holder, marks it unfinished and rebinds all tiles so the
     * matching tile draws the new progress.
     */
    @Override
    public void onDownloadFileProgress(String gameId, int progress) {
        LogFacade.info(TAG, "onDownloadFileProgress %d ", progress);
        if (adapter != null) {
            if (downloadGameData == null) {
                downloadGameData = new DownloadGameData(gameId, progress, false);
            } else {
                downloadGameData.setGameId(gameId);
                downloadGameData.setProgress(progress);
                downloadGameData.setFinished(false);
            }
            adapter.setDownloadGameData(downloadGameData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadFilePostResult(String gameId) {
        LogFacade.info(TAG, "onDownloadFilePostResult %s ", gameId);
        if (adapter != null) {
            if (downloadGameData == null) {
                downloadGameData = new DownloadGameData(gameId, 100, true);
            } else {
                downloadGameData.setGameId(gameId);
                downloadGameData.setProgress(100);
                downloadGameData.setFinished(true);
            }
            adapter.setDownloadGameData(downloadGameData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadGame() {
        if (adapter != null) {
            adapter.needDownloadGame();
        }
    }

    @Override
    public void onGameDownloadLocalSetting() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the game rows, the header data and the download state, and maps adapter positions onto
     * them: position 0 is the header, 1 the random tile, and position p is itemList[p - 2].
     */
    private static class GamePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GameData> itemList = new ArrayList<>();
        /**
         * Not used by any method of this adapter.
         */
        private GameDataDiffCallBack diffCallBack = new GameDataDiffCallBack();
        Random random = new Random();
        String gameId;

        GameChooseListener itemClickListener;
        /**
         * External listener from setChooseListener; itemClickListener above is the internal click
         * handler from init.
         */
        GameChooseListener chooseListener;
        Types.SPersonBaseInfo userInfo;
        Types.SPKGradeInfo gradeInfo;
        List<EntranceBean> entranceBeanList;
        DownloadGameData  downloadGameData;

        public GamePageAdapter(GameChooseListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setEntranceBeanList(List<EntranceBean> entranceBeanList) {
            this.entranceBeanList = entranceBeanList;
            notifyItemChanged(0);
        }

        public void updateUserInfo(Types.SPersonBaseInfo userInfo) {
            this.userInfo = userInfo;
            notifyItemChanged(0);
        }

        public void updateGradeInfo(Types.SPKGradeInfo gradeInfo) {
            this.gradeInfo = gradeInfo;
            notifyItemChanged(0);
        }

        /**
         * When the download has finished, clears showDownloading on the game with that id so its
         * progress overlay is hidden on the next bind; unfinished progress changes no flags here.
         */
        public void setDownloadGameData(DownloadGameData data) {
            this.downloadGameData = data;
            LogFacade.info("GameChooseViewB", "setDownloadGameData finish %s, %s", data.gameId, downloadGameData.isFinished);
            if (downloadGameData.isFinished) {
                for (GameData gameData : itemList) {
                    if (gameData.gameInfo != null && gameData.gameInfo.gameId.equals(downloadGameData.gameId)) {
                        gameData.showDownloading = false;
                    }
                }
            }
        }

        public void starMatchGame() {
            Triple<String, String, Integer> gameIdNamePair = PKModel.instance.getSelectGame();
            if (FP.eq(PKModel.instance.getSelectGameId(), "biaoqingxiaoxiaole")) {
                PKModel.instance.xiaoxiaoleClicked();
                notifyDataSetChanged();
            }
            // With no stored selection nothing is re-applied.
            // Re-applying the random choice draws a new isCO value.
            if (gameIdNamePair != null && FP.eq(gameIdNamePair.first, "-1024")) {
                selectGame(GameData.randomData);

            }
        }

        /**
         * Matches the stored selection id against each row and runs selectGame on the first match;
         * if nothing matches, nothing happens.
         */
        public void needDownloadGame() {
            for (GameData gameData : itemList) {
                if (gameData.gameInfo.gameId.equals(PKModel.instance.getSelectGameId())) {
                    selectGame(gameData);
                    break;
                }
            }
        }

        public void setChooseListener(GameChooseListener listener) {
            this.chooseListener = listener;
        }

        /**
         * Rejects locked team-work games (mode 2 before unlock) and full games with a toast and
         * returns false, leaving the selection as it was; otherwise it moves the selection flags,
         * toggles the download for the chosen game, stores the choice in PKModel, rebinds and
         * returns true.
         */
        public boolean selectGame(GameData data) {
            boolean add = true;
            LogFacade.debug("selectGame", "游戏解锁：" + PKModel.instance.teamWorkModeUnlock() + ",选择游戏:" + (data.gameInfo != null ? data.gameInfo.gameName + "," + data.gameInfo.gameId : "随机游戏"));
            if (data.gameInfo != null && data.gameInfo.gameMode == 2 && !PKModel.instance.teamWorkModeUnlock()) {
                ToastUtil.showCenter("获胜3局即可解锁合作游戏");
                return false;
            } else if (data.gameInfo != null && data.gameInfo.isFullPeople) {
                ToastUtil.showCenter("玩的人太多啦，换个游戏吧");
                return false;
            }


            GameData.randomData.selected = data.type == TYPE_RANDOM_GAME;
            LogFacade.debug(this, "select random game:"+GameData.randomData.selected+",select game type:"+data.type);
            for (GameData gameData: itemList) {
                // Skips any random-type row; rows from setGameData are all games, so this only
                // matters if a random row is ever added.
                if (gameData.type == TYPE_RANDOM_GAME) {
                    continue;
                } else {
                    // Choosing random clears every game's flag, and the id comparison below is
                    // never reached.
                    if (data.type == TYPE_RANDOM_GAME) {
                        gameData.selected = false;
                        continue;
                    }
                }

                if (gameData.gameInfo.gameId.equals(data.gameInfo.gameId)) {
                    gameData.selected = true;
                    // A second tap on a game already marked as downloading takes the else branch
                    // and cancels its download task.
                    if (!gameData.showDownloading) {
                        // Snapshot builds on a non-formal server with the local download setting
                        // on open DownloadDialog instead of queuing the package.
                        if (VersionUtils.isSnapShot()&&!HttpConfigUrlProvider.mIsFormalServer) {
                            if (PreferenceUtil.getGameDownloadLocalSetting()) {
                                DownloadDialog.showDialog();
                            } else {
                                if (PKMetaStoneModel.getInstance().checkNeedToDownload(data.gameInfo)) {
                                    gameData.showDownloading = true;
                                    PKMetaStoneModel.getInstance().addToDownloadHandQueue(data.gameInfo.gameId, data.gameInfo.gamePkgUrl);
                                }
                            }
                        } else {
                            if (PKMetaStoneModel.getInstance().checkNeedToDownload(data.gameInfo)) {
                                gameData.showDownloading = true;
                                PKMetaStoneModel.getInstance().addToDownloadHandQueue(data.gameInfo.gameId, data.gameInfo.gamePkgUrl);
                            }
                        }

                    } else {
                        gameData.showDownloading = false;
                        PKMetaStoneModel.getInstance().cancelHandDownloadTask(data.gameInfo.gameId);
                    }

                } else {
                    gameData.selected = false;
                }
            }


            Triple<String, String, Integer> gameIdNamePair = null;
            int isCO = 0;
            // For the random choice one game is drawn to decide isCO, but the stored id stays
            // "-1024". random.nextInt(size - 1) + 1 never picks index 0: with 5 rows, nextInt(4)
            // gives 0..3, so index is 1..4. isCO is 1 when the drawn game has mode 2, otherwise 0.
            if (data.type == TYPE_RANDOM_GAME) {
                if (itemList.size() > 1) {
                    int index = random.nextInt(itemList.size() - 1) + 1;
                    LogFacade.debug("selectGame", "index:" + index);

                    GameData gameDataSelect = itemList.get(index);
                    isCO = gameDataSelect.gameInfo.gameMode == 2 ? 1 : 0;
                    gameIdNamePair = new Triple("-1024", "随机游戏", isCO);
                } else {
                    gameIdNamePair = new Triple("-1024", "随机游戏", isCO);
                }
            } else {
                isCO = data.gameInfo.gameMode == 2 ? 1 : 0;
                gameIdNamePair = new Triple(data.gameInfo.gameId, data.gameInfo.gameName, isCO);
            }

            PKModel.instance.setSelectGame(gameIdNamePair);
            notifyDataSetChanged();

            return add;
        }

        public void resetSelectRandomGame() {
            for (GameData gameData : itemList) {
                gameData.selected = false;
            }
            GameData.randomData.selected = true;
            notifyDataSetChanged();
        }

        /**
         * Skips the refresh only when both the incoming list and the current rows are empty;
         * otherwise it replaces the rows (a null list clears them) and rebinds everything.
         */
        private void setGameDataList(List<GameData> gameList) {
            if (FP.size(gameList) != 0 || FP.size(itemList) != 0) {
                LogFacade.info(TAG, "setGameDataList %d", FP.size(gameList));
                itemList.clear();
                if (gameList != null) {
                    itemList.addAll(gameList);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Random and game tiles share one layout and holder class; unknown types fall back to
            // a header holder.
            switch (viewType) {
            case viewTypeTitle:
                return new UserInfoViewHolder(new HomeGradeInfoLayout(parent.getContext()));
            case viewTypeGame:
            case viewTypeRandomGame:
                return new GameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_game_choose, parent, false), itemClickListener);
            default:
                return new UserInfoViewHolder(new HomeGradeInfoLayout(parent.getContext()));
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == viewTypeGame) {
                GameViewHolder gameViewHolder = (GameViewHolder) holder;
                // Game positions start at 2 because the header and the random tile come first.
                GameData data = itemList.get(position - 2);
                gameViewHolder.update(data, chooseListener, downloadGameData);
            } else if (getItemViewType(position) == viewTypeRandomGame) {
                GameViewHolder gameViewHolder = (GameViewHolder) holder;
                gameViewHolder.updateRandomGame(chooseListener);
            } else if (getItemViewType(position) == viewTypeTitle) {
                UserInfoViewHolder userInfoViewHolder = (UserInfoViewHolder) holder;
                // Header fields still null are skipped, so the layout keeps whatever it showed
                // before.
                if (userInfo != null) {
                    userInfoViewHolder.updateUserInfo(userInfo);
                }
                if (gradeInfo != null) {
                    userInfoViewHolder.updateGradeInfo(gradeInfo);
                }
                if (!FP.empty(entranceBeanList)) {
                    userInfoViewHolder.updateEntrance(entranceBeanList);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Two fixed rows, the header and the random tile, come before the games, so the count
            // is never below 2.
            return itemList.size() + 2;
        }

        // position 0 is the header, position 1 the random game, the rest are games
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return viewTypeTitle;
            } else if (position == 1) {
                return viewTypeRandomGame;
            }

            return viewTypeGame;
        }

    }


    /**
     * Draws one tile, game or random, and forwards clicks on it to the internal handler with
     * whatever GameData was last bound.
     */
    private static class GameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Computed once when the class loads: a quarter of the screen width, so four tiles fill a
         * row.
         */
        private static final int viewWidth = DimensionUtil.getScreenWidth() / 4;
        private static final int viewHeight = DimensionUtil.dipToPx(105f);
        Queue<String> queue;

        ImageView gameImageView;
        View root;
        ImageView tagImageView;
        TextView nameTextView;
        ImageView backgroundView;
        ImageView teamWorkImageView;
        ImageView lockImageView;
        ImageView actImageView;
        ImageView downloadingImageView;
        DownloadingProgressBar downloadingProgressBar;
        TextView testH5PackageTextView;

        /**
         * Set on each bind; a click before the first bind is ignored because it is still null.
         */
        GameData data;

        public GameViewHolder(View itemView, GameChooseListener itemClickListener) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            gameImageView = itemView.findViewById(R.id.iv_game);
            tagImageView = itemView.findViewById(R.id.iv_tag);
            nameTextView = itemView.findViewById(R.id.tv_name);
            backgroundView = itemView.findViewById(R.id.view_background);
            teamWorkImageView = itemView.findViewById(R.id.iv_team_work);
            lockImageView = itemView.findViewById(R.id.iv_lock);
            actImageView = itemView.findViewById(R.id.iv_act);
            downloadingImageView = itemView.findViewById(R.id.bg_download);
            downloadingProgressBar = itemView.findViewById(R.id.download_progress_bar);
            testH5PackageTextView = (TextView) itemView.findViewById(R.id.test_h5_package);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null && itemClickListener != null) {
                        itemClickListener.onGameChoose(data);
                    }
                }
            });

            itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, viewHeight));
        }

        /**
         * Binds the shared random row with a fixed icon and label and hides the tag, lock, team
         * and activity icons.
         */
        public void updateRandomGame(GameChooseListener chooseListener) {
            data = GameData.randomData;
            LogFacade.debug(this, "updateRandomGame,select random game:"+(data.selected));
            Image.loadRoundImage("", gameImageView);
            gameImageView.setImageResource(R.drawable.ww_icon_game_random);
            tagImageView.setVisibility(View.GONE);
            lockImageView.setVisibility(View.GONE);
            teamWorkImageView.setVisibility(View.GONE);
            actImageView.setVisibility(View.GONE);
            nameTextView.setText("随机");

            // Binding a selected tile notifies the external listener, so each rebind reports the
            // current choice again.
            if (data.selected && chooseListener != null) {
                chooseListener.onGameChoose(data);
            }

            backgroundView.setVisibility(data.selected ? View.VISIBLE : View.GONE);
        }


        /**
         * Fills a game tile from its row and also corrects the row's showDownloading flag from the
         * download model before drawing.
         */
        public void update(GameData data, GameChooseListener chooseListener, DownloadGameData downloadGameData) {
            if ("tongpingyouxi_tprk".equals(data.gameInfo.gameId)) {
                PKStaticsHelper.reportSameScreenEvent("show").report();
            }
            // A game waiting in the hand-download queue, or the game the model reports as
            // downloading while its download type is 1, is forced to show the download overlay
            // even after the flag was cleared.
            queue = PKMetaStoneModel.getInstance().getDownloadHandGameIdQueue();
            if (queue.size() > 0 && queue.contains(data.gameInfo.gameId)) {
                data.showDownloading = true;
            }

            if (PKMetaStoneModel.getInstance().getCurrentDownloadType() == 1) {
                if (PKMetaStoneModel.getInstance().getDownloadingGameId().equals(data.gameInfo.gameId)) {
                    data.showDownloading = true;
                }
            }

            this.data = data;
            // Only snapshot builds on a non-formal server get these markers: a label when the
            // local download setting is on, otherwise a background colour that depends on which
            // package map holds the game.
            if (VersionUtils.isSnapShot()&&!HttpConfigUrlProvider.mIsFormalServer) {
                if (PreferenceUtil.getGameDownloadLocalSetting()) {
                    testH5PackageTextView.setVisibility(View.VISIBLE);
                    root.setBackgroundDrawable(null);
                } else {
                    testH5PackageTextView.setVisibility(View.GONE);
                    // For implementation types 3 and 4 the module map is checked first; if neither
                    // map holds the game the background is left as it was.
                    if (data.gameInfo.gameImplType == 3 || data.gameInfo.gameImplType == 4) {
                        if (PKMetaStoneModel.getInstance().getModulerGameInfoMap().containsKey(data.gameInfo.gameId)) {
                            root.setBackgroundColor(0xffff0000);
                        } else {
                            if (PKMetaStoneModel.getInstance().getH5PkgGameInfoMap().containsKey(data.gameInfo.gameId)) {
                                root.setBackgroundColor(0xff00ff00);
                            }
                        }
                    } else {
                        if (PKMetaStoneModel.getInstance().getH5PkgGameInfoMap().containsKey(data.gameInfo.gameId)) {
                            root.setBackgroundColor(0xff00ff00);
                        } else {
                            root.setBackgroundDrawable(null);
                        }
                    }
                }
            }

            if(data.selected) {
                LogFacade.debug("gameChooseView", "" + data.gameInfo.gameName);
            }

            Image.loadRoundImage(Image.getThumbnailUrl(data.gameInfo.gameUrl, 200, 200), gameImageView);
            // The often-played tag takes priority over the server tag icon.
            if(data.isOftenPlay){
                tagImageView.setImageResource(R.drawable.ww_icon_often_play_tag);
                tagImageView.setVisibility(View.VISIBLE);
            }else{
                tagImageView.setVisibility(FP.empty(data.gameInfo.tagUrl) ? View.GONE : View.VISIBLE);
                Image.load(data.gameInfo.tagUrl, tagImageView);
            }

            nameTextView.setText(data.gameInfo.gameName);
            if (data.gameInfo.isFullPeople) {
                lockImageView.setImageResource(R.drawable.ww_game_people_full);
            } else {
                lockImageView.setImageResource(R.drawable.ww_game_lock);
            }


            // The lock uses the same test as selectGame's rejection, so a tile shows the lock
            // exactly when a tap on it would be refused.
            if ((data.gameInfo.gameMode == 2 && !PKModel.instance.teamWorkModeUnlock()) || data.gameInfo.isFullPeople) {
                lockImageView.setVisibility(View.VISIBLE);
            } else {
                lockImageView.setVisibility(View.GONE);
            }
            actImageView.setVisibility(FP.empty(data.gameInfo.activityIconUrl) ? View.GONE : View.VISIBLE);
            Image.load(data.gameInfo.activityIconUrl, actImageView);

            boolean teamWork = data.gameInfo.gameMode == 2;
            boolean is2v2 = data.gameInfo.gameMode == 3;

            if(is2v2){
                teamWorkImageView.setImageResource(R.drawable.ww_icon_game_2v2);
            }else if(teamWork){
                teamWorkImageView.setImageResource(R.drawable.ww_icon_game_team_work);
            }

            boolean showTeamWorkIcon = is2v2 || teamWork;
            teamWorkImageView.setVisibility(showTeamWorkIcon ? View.VISIBLE : View.GONE);

            if (data.selected && chooseListener != null) {
                chooseListener.onGameChoose(data);
            }

            backgroundView.setVisibility(data.selected ? View.VISIBLE : View.GONE);
            // The overlay shows live progress only for the game held in the shared download data;
            // it is hidden once that game finishes, and any other downloading game shows a fixed
            // progress of 10.
            if (data.showDownloading) {

                if (downloadGameData != null && data.gameInfo.gameId.equals(downloadGameData.gameId)) {
                    if (downloadGameData.isFinished) {
                        downloadingImageView.setVisibility(View.GONE);
                        downloadingProgressBar.setVisibility(View.GONE);
                    } else {
                        downloadingImageView.setVisibility(View.VISIBLE);
                        downloadingProgressBar.setVisibility(View.VISIBLE);
                        downloadingProgressBar.setProgress(downloadGameData.progress);
                    }
                } else {
                    downloadingImageView.setVisibility(View.VISIBLE);
                    downloadingProgressBar.setVisibility(View.VISIBLE);
                    downloadingProgressBar.setProgress(10L);
                }

            } else {
                downloadingImageView.setVisibility(View.GONE);
                downloadingProgressBar.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Wraps the header layout and passes user, grade and entrance data to it.
     */
    private static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        HomeGradeInfoLayout gradeInfoLayout;
        public UserInfoViewHolder(HomeGradeInfoLayout itemView) {
            super(itemView);
            gradeInfoLayout = itemView;
        }

        public void updateUserInfo(Types.SPersonBaseInfo userInfo) {
            gradeInfoLayout.updateUserInfo(userInfo);
        }

        public void updateGradeInfo(Types.SPKGradeInfo gradeInfo) {
            gradeInfoLayout.updateGradeInfo(gradeInfo);
        }

        public void updateEntrance(List<EntranceBean> entrance) {
            gradeInfoLayout.updateEntranceInfo(entrance);
        }
    }

    /**
     * Row model shared by the view's list and the adapter; gameInfo is null only for the random
     * row.
     */
    public static class GameData implements Comparable<GameData>{
        /**
         * Single shared random-tile row, starting as selected; every instance and holder reads and
         * writes this one object.
         */
        public static GameData randomData = new GameData(null, TYPE_RANDOM_GAME, true);
        Types.SPKGameInfoItem gameInfo;
        int type;
        boolean selected;
        boolean showDownloading;
        boolean isOftenPlay;

        public GameData(Types.SPKGameInfoItem gameInfo, int type, boolean selected) {
            this.selected = false;
            this.showDownloading = false;
            this.isOftenPlay = false;
            this.gameInfo = gameInfo;
            this.type = type;
            this.selected = selected;
        }

        @Override
        public int compareTo(@NonNull GameData gameData) {
            int count1 = PKModel.instance.getPlayTimes(this.gameInfo.gameId);
            int count2 = PKModel.instance.getPlayTimes(gameData.gameInfo.gameId);
            if(count1 == count2){
                return 0;
            }else{
                return count1 > count2? -1: 1;
            }
        }
    }

    /**
     * Progress state for the single game whose download was reported most recently; progress 100
     * with isFinished true marks completion.
     */
    public static class DownloadGameData {
        String gameId;
        int progress;
        boolean isFinished;

        public DownloadGameData(String gameId, int progress, boolean isFinished) {
            this.gameId = gameId;
            this.progress = progress;
            this.isFinished = isFinished;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setFinished(boolean finished) {
            isFinished = finished;
        }
    }


    /**
     * Called with the chosen row, whether a game or the random row.
     */
    public interface GameChooseListener {
        void onGameChoose(GameData gameData);
    }

    /**
     * DiffUtil callback that treats rows as the same item when their game ids match and as
     * unchanged when the flags and the displayed game fields all match.
     */
    private static class GameDataDiffCallBack extends DiffUtil.Callback {

        private List<GameData> oldList;
        private List<GameData> newList;

        public void setCompareList(List<GameData> oldList, List<GameData> newList) {
            this.oldList = newList;
            this.newList = oldList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Any exception, such as a null gameInfo on the random row or a bad index, makes the
            // rows count as different.
            try {
                final GameData oldData = oldList.get(oldItemPosition);
                final GameData newData = newList.get(newItemPosition);

                return newData.gameInfo.gameId.equals(oldData.gameInfo.gameId);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            try {
                final GameData oldData = oldList.get(oldItemPosition);
                final GameData newData = newList.get(newItemPosition);

                return (newData.type == oldData.type
                        && newData.selected == oldData.selected
                        && newData.showDownloading == oldData.showDownloading
                        && newData.isOftenPlay == oldData.isOftenPlay
                        && compareGameInfo(newData.gameInfo, oldData.gameInfo));
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Only fields that affect the tile's appearance or download are compared; ids are matched
         * separately in areItemsTheSame.
         */
        private boolean compareGameInfo(Types.SPKGameInfoItem newItem, Types.SPKGameInfoItem oldItem) {
            return FP.eq(newItem.gamePkgUrl, oldItem.gamePkgUrl)
                    && FP.eq(newItem.gameName, oldItem.gameName)
                    && FP.eq(newItem.gameUrl, oldItem.gameUrl)
                    && FP.eq(newItem.tagUrl, oldItem.tagUrl)
                    && FP.eq(newItem.isFullPeople, oldItem.isFullPeople)
                    && FP.eq(newItem.gameMode, oldItem.gameMode)
                    && FP.eq(newItem.activityIconUrl, (oldItem.activityIconUrl));
        }
    }
}
