/*
 * Shows a four-column grid where the user picks either a grade entry or one game, and reports the
 * pick when the view is hidden. initData fills mGameInfoList with the grade item plus the games
 * from PKModel, sorted by play count, and hands that list to the adapter. Positions from holder
 * clicks are then used as indices into mGameInfoList. The selection lives both in mSelectPosition
 * and in each item's isSelected flag, and both setSelectPosition overloads update them together.
 * Each path that hides the view runs hideView: an item click, the outside area, the back key, or
 * showOrHide. hideView passes the selected item's type and game id to IGameRankSelectCallback, if
 * a callback is set.
 */
package com.duowan.makefriends.pkrank.widget;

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

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkrank.data.GameRankSelectData;
import com.duowan.makefriends.pkrank.holder.GameRankSelectHolder;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nativemap.java.Types;

/**
 * 排位（游戏/段位）选择视图
 */
public class GameRankSelectView extends RelativeLayout {


    private static final String TAG = "GameRankSelectView";

    @BindView(R.id.game_select_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.game_select_outside)
    View mOutsideArea;
    private BaseRecyclerAdapter mAdapter;
    /**
     * Index into mGameInfoList read by hideView. It starts at 0, the first entry after initData,
     * so hiding before any selection reports that entry.
     */
    private int mSelectPosition = 0;

    /**
     * Single source of the entries and their isSelected flags; the adapter receives this list in
     * initData.
     */
    private List<GameRankSelectData> mGameInfoList = new ArrayList<>();
    private GameListComparator mGameListComparator = new GameListComparator();
    private IGameRankSelectCallback mIGameRankSelectCallback;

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
        LayoutInflater.from(getContext()).inflate(R.layout.ww_view_game_rank_select, this, true);
        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new BaseRecyclerAdapter(getContext());
        mAdapter.registerHolder(GameRankSelectHolder.class, R.layout.ww_item_game_rank_select);
        mRecyclerView.setAdapter(mAdapter);

        // Must follow the adapter setup, because initData calls mAdapter.clear and
        // mAdapter.addData.
        initData();

        mAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener<GameRankSelectData>() {
            @Override
            public void onHolderClicked(int position, GameRankSelectData data) {
                // Selecting before hiding makes hideView report the item that was just clicked.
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

    /**
     * 初始化数据， 包括段位，以及所有游戏列表
     */
    private void initData() {
        // Both the adapter and the list are cleared, so a reload from showView does not append
        // duplicate entries.
        mAdapter.clear();

        mGameInfoList.clear();

        // 生成段位数据
        addGradeItem();
        // 生成所有游戏列表
        mGameInfoList.addAll(GameRankSelectData.generateGameRankSelectList(PKModel.instance.getPKGameInfoItemList()));
        if (!FP.empty(mGameInfoList)) {
            Collections.sort(mGameInfoList, mGameListComparator);
        }


        mAdapter.addData(mGameInfoList);
    }

    /**
     * Builds the grade entry as a pseudo-game with type 1 and an empty gameId. The comparator
     * ranks empty ids ahead of real games, and setSelectPosition(String) matches this entry for a
     * null or empty id.
     */
    private void addGradeItem() {
        Types.SPKGameInfoItem gameInfo = new Types.SPKGameInfoItem();
        gameInfo.gameName = "段位";
        gameInfo.gameId = "";
        GameRankSelectData data = new GameRankSelectData(gameInfo, 1);
        data.resId = R.drawable.ww_grade_icon_square;
        mGameInfoList.add(data);
    }


    /**
     * Null is treated as "", which selects the grade entry. If no id matches, every item is
     * deselected while mSelectPosition keeps its old value. If ids repeat, the last match wins.
     */
    public void setSelectPosition(String gameId) {
        if (gameId == null) {
            gameId = "";
        }
        if (FP.empty(mGameInfoList)) {
            LogFacade.error(TAG, "setSelectPosition empty game list");
        } else {
            GameRankSelectData data;
            for (int i = 0, size = mGameInfoList.size(); i < size; i++) {
                data = mGameInfoList.get(i);
                if (gameId.equals(data.gameInfoItem.gameId)) {
                    data.isSelected = true;
                    mSelectPosition = i;
                } else {
                    data.isSelected = false;
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 设置选中games项
     * @param position 选中位置
     */
    public void setSelectPosition(int position) {

        if (FP.empty(mGameInfoList)) {
            LogFacade.error(TAG, "setSelectPosition empty game list");
        } else if (FP.size(mGameInfoList) <= position) {
            LogFacade.error(TAG, "setSelectPosition error, position: %d", position);
        } else {
            GameRankSelectData data;
            for (int i = 0, size = mGameInfoList.size(); i < size; i++) {
                data = mGameInfoList.get(i);
                data.isSelected = i == position;
            }
            mSelectPosition = position;

            mAdapter.notifyDataSetChanged();
        }

    }


    public void showView() {
        // A size of 0 or 1 means no games were loaded, for example when PKModel had no game list
        // yet. In that case the whole list is rebuilt each time the view is shown.
        if (FP.size(mGameInfoList) <= 1) {
            initData();
        }
        setVisibility(VISIBLE);
    }

    public void hideView() {
        LogFacade.info(TAG, "hideView selectPosition: %d, gameInfoList: %d", mSelectPosition, mGameInfoList.size());
        setVisibility(GONE);

        // Guards against a stale index, for example after initData rebuilt a shorter list.
        if (FP.size(mGameInfoList) > mSelectPosition) {
            GameRankSelectData data = mGameInfoList.get(mSelectPosition);
            if (data != null && mIGameRankSelectCallback != null) {
                mIGameRankSelectCallback.onGameSelect(data.type, data.gameInfoItem.gameId);
            }
        }
    }

    /**
     * 是否显示中
     */
    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 正在显示则隐藏；当前隐藏则显示
     */
    public boolean showOrHide() {
        // Returns the new state: true when the view is now shown, false when it is now hidden.
        if (isShow()) {
            hideView();
            return false;
        } else {
            showView();
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always hides the view and consumes the key, so the selection is reported before any
        // other back handling could run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogFacade.info(TAG, "on back press");
            hideView();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void setIGameRankSelectCallback(IGameRankSelectCallback callback) {
        mIGameRankSelectCallback = callback;
    }

    // 选中回调接口
    public interface IGameRankSelectCallback {
        void onGameSelect(int type, String gameId);
    }


    // 游戏列表 比较器
    private static class GameListComparator implements Comparator<GameRankSelectData> {

        @Override
        public int compare(GameRankSelectData o1, GameRankSelectData o2) {

            // Entries with an empty id, such as the grade item, sort before others.
            if (StringUtils.isNullOrEmpty(o1.gameInfoItem.gameId)) {
                return -1;
            } else if (StringUtils.isNullOrEmpty(o2.gameInfoItem.gameId)) {
                return 1;
            }

            int o1ScoreTime = PKModel.instance.getPlayTimes(o1.gameInfoItem.gameId);
            int o2ScoreTime = PKModel.instance.getPlayTimes(o2.gameInfoItem.gameId);
            if (o1ScoreTime == o2ScoreTime) {
                return 0;
            } else {
                // Higher play count comes first: with counts 5 and 2, compare returns -1, so the
                // game played 5 times precedes the other; equal counts give 0.
                return o1ScoreTime > o2ScoreTime ? -1 : 1;
            }
        }
    }
}
