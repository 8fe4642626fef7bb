/*
 * A full-area overlay showing a four-column grid of games to pick a ranking from. The list is a
 * fixed rank header entry followed by PK, NVN and WildWar games from IPKGameData. It is sorted so
 * that entries with an empty game id, such as the header, come first. Tapping a cell or the
 * outside area hides the overlay, and hideView reports the entry at selectPosition to the callback
 * as its type and game id. Selection can also be set from outside by game id or by index. The
 * selected flags on the entries are what the holders draw.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.data.GameRankSelectData;
import com.duowan.makefriends.game.gamegrade.holder.GameRankSelectHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameRankSelectView extends RelativeLayout {

    /**
     * Read by every selection method. After each load, index 0 holds the header.
     */
    private List<GameRankSelectData> gameList = new ArrayList();
    private BaseRecyclerAdapter adapter;
    /**
     * Index into gameList of the current choice; it starts at the header.
     */
    private int selectPosition = 0;
    private GameListComparator comparator = new GameListComparator();
    @BindView(R.id.game_select_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.game_select_outside)
    View mOutsideArea;
    private IGameRankSelectCallback callback;
    private IPKGameData gameDataService;

    public GameRankSelectView(@NonNull Context context) {
        this(context, null);
    }

    public GameRankSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameRankSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_view_game_rank_select, this, true);
        ButterKnife.bind(this);
        gameDataService = Transfer.get(IPKGameData.class);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        adapter = new BaseRecyclerAdapter(getContext());
        adapter.registerHolder(GameRankSelectHolder.class,GameRankSelectHolder.itemLayoutId);
        mRecyclerView.setAdapter(adapter);
        loadGameList();
        adapter.setHolderClickListener(new BaseRecyclerAdapter.HolderClickListener() {
            @Override
            public void onHolderClicked(int position, BaseAdapterData data) {
                selectItem(position,(GameRankSelectData) data);
            }

            // Marks the tapped index first and then hides, so hideView reports the new choice.
            public void selectItem(int position, GameRankSelectData data) {
                setSelectPosition(position);
                hideView();
            }
        });
        mOutsideArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
    }

    private void loadGameList(){
        // Both lists are cleared first, so a reload does not duplicate entries.
        adapter.clearData();
        gameList.clear();
        addHeaderEntry();
        gameList.addAll(GameRankSelectData.fromGames(gameDataService.getPKGameInfoItemList()));
        gameList.addAll(GameRankSelectData.fromGames(gameDataService.getNVNGameInfoItemList()));
        gameList.addAll(GameRankSelectData.fromGames(gameDataService.getWildWarGameInfoItemList()));

        // Collections.sort is stable, so games keep the order they were added in, and only
        // empty-id entries move ahead.
        if (!FP.isEmpty(gameList)) {
            SLog.info("GameRankSelectView", "Collections.sort(mGameInfoList, mGameListComparator)");
            Collections.sort(gameList, comparator);
        }
        adapter.setData(gameList);
    }

    private void addHeaderEntry() {
        GameEntity entity = new GameEntity();
        entity.gameName = "段位";
        entity.gameId = "";
        // Type 1 makes the holder draw a local drawable; for this entry selectCount holds that
        // drawable id.
        GameRankSelectData data = new GameRankSelectData(entity,1);
        data.selectCount = R.drawable.game_grade_icon_square;
        gameList.add(data);
    }

    /**
     * A null id is treated as empty, which matches the header. Every entry's flag is rewritten,
     * and if several match, the last match becomes selectPosition. If none match, nothing is
     * highlighted and selectPosition keeps its old value.
     */
    public void setSelectPosition(String gameId) {

        if (gameId == null) {
            gameId = "";
        }

        if (FP.isEmpty(gameList)) {
            SLog.error("GameRankSelectView", "setSelectPosition empty game list");
            return;
        }

        int i = 0, size = gameList.size();
        GameRankSelectData data;
        for (; i < size; i++) {
            data = gameList.get(i);
            if (gameId.equals(data.game.gameId)) {
                data.selected = true;
                selectPosition = i;
            } else {
                data.selected = false;
            }
        }

        adapter.notifyDataSetChanged();
    }


    public void setSelectPosition(int position) {
        if (FP.isEmpty(gameList)) {
            SLog.error("GameRankSelectView", "setSelectPosition empty game list");
            return;
        }
        // A position at or past the end is logged and ignored, leaving the selection as it was.
        if (FP.size(gameList) <= position) {
            SLog.error("GameRankSelectView", "setSelectPosition error, position: %d", position);
            return;
        }
        int size = gameList.size();
        for (int i = 0; i < size; i++) {
            gameList.get(i).selected = i == position;
        }
        selectPosition = position;
        adapter.notifyDataSetChanged();
    }
    public void showView() {
        // A size of 1 or less means only the header, or nothing, was loaded, for example when the
        // game lists were empty at construction. In that case the lists are fetched again before
        // showing.
        if (FP.size(gameList) <= 1) {
            loadGameList();
        }
        setVisibility(View.VISIBLE);
    }


    public void hideView() {
        SLog.info("GameRankSelectView", "hideView selectPosition: %d, gameInfoList: %d", selectPosition, gameList.size());
        setVisibility(View.GONE);

        // Guards against a selectPosition that a shorter reloaded list no longer reaches.
        if (FP.size(gameList) <= selectPosition) {
            return;
        }

        GameRankSelectData game = gameList.get(selectPosition);
        // The callback fires on every hide, including back key and outside taps, with the current
        // selection even if it is unchanged.
        if (game != null && callback != null) {
            callback.onGameSelect(game.type, game.game.gameId);
        }


    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }


    /**
     * Returns the new state: true when the overlay was just shown.
     */
    public boolean toggleView() {
        if (isShowing()) {
            hideView();
            return false;
        } else {
            showView();
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back key events that reach this view hide it and are consumed; any other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SLog.info("GameRankSelectView", "on back press");
            hideView();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void setIGameRankSelectCallback(IGameRankSelectCallback callback) {
        this.callback = callback;
    }

    public interface  IGameRankSelectCallback{
        void onGameSelect(int type,String gameId);
    }

    // entries without a game id (the rank header) go first
    private static class GameListComparator implements Comparator{
        @Override
        public int compare(Object o1, Object o2) {
            return compareGameData((GameRankSelectData) o1,(GameRankSelectData) o2);
        }

        /**
         * Returns -1 when the first id is empty, 1 when only the second is, and 0 otherwise. For
         * example, header versus game gives -1 and game versus game gives 0.
         */
        public int compareGameData( GameRankSelectData data1,  GameRankSelectData data2) {
            if (StringUtils.isEmpty(data1.game.gameId)) {
                return -1;
            }

            if (StringUtils.isEmpty(data2.game.gameId)) {
                return 1;
            }
            return 0;
        }
    }


}
