/*
 * Keeps a vertical list of GameDescView rows in step with a list of room configs and makes the
 * rows act as a single-choice group. updateData grows the row pool to the list size, fills the
 * first rows and hides the rest. It then rewires each row's listener so that checking one row
 * unchecks all the others. Rows are reused and never removed, so the pool only grows. The
 * selection can be read back with getCheckData, or set by game mode or by position.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.duowan.makefriends.werewolf.data.CreatRoomConfig;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏选项列表
 */
public class GameTypeItems extends LinearLayout {
    public static final String TAG = "GameTypeItems";
    /**
     * Row pool in display order; index i shows config i while i is within the latest list.
     */
    private List<GameDescView> mGameDescViews = new ArrayList<>();

    public GameTypeItems(Context context) {
        this(context, null);
    }

    public GameTypeItems(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameTypeItems(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void updateData(List<CreatRoomConfig> pData) {
        // A null or empty list changes nothing, so the previous rows and selection stay on screen.
        if (pData == null || pData.size() == 0) {
            return;
        }
        try {
            createItems(pData);
            updateItemData(pData);
            updateEvents();
        }catch (Exception pE){
            LogFacade.error(TAG,pE);
        }
    }

    private void createItems(List<CreatRoomConfig> pData) {
        // Adds only the shortfall: with 3 rows and 5 configs it adds 2, and a shorter list adds
        // none.
        if (pData.size() > mGameDescViews.size()) {
            int dVal = pData.size() - mGameDescViews.size();
            for (int i = 0; i < dVal; i++) {
                GameDescView gameDescView = new GameDescView(getContext());
                mGameDescViews.add(gameDescView);
                addView(gameDescView);
            }
        }
    }

    private void updateItemData(List<CreatRoomConfig> pData) {
        int pLen = mGameDescViews.size();
        for (int i = 0; i < pLen; i++) {
            // Example: with 5 rows and 3 configs, rows 0-2 are bound and shown and rows 3 and 4
            // are hidden; hidden rows keep their old data and check state.
            if (pData.size() >= i + 1) {
                mGameDescViews.get(i).updateData(pData.get(i));
                mGameDescViews.get(i).setVisibility(VISIBLE);
            } else {
                mGameDescViews.get(i).setVisibility(GONE);
            }
        }
    }

    private void updateEvents() {
        for (final GameDescView gameDescView : mGameDescViews) {
            // Replaces any listener set by an earlier update, so each row holds exactly one.
            gameDescView.setCheckChangeListener(new GameDescView.ICheckChangeListener() {
                @Override
                public void onCheckChange(boolean isCheck) {
                    // Only a newly checked row clears the others; each cleared row then fires its
                    // own listener with false, which does nothing further.
                    if (isCheck) {
                        for (GameDescView gameDescViewItem : mGameDescViews) {
                            if (!gameDescViewItem.equals(gameDescView)) {
                                gameDescViewItem.setCheck(false);
                            }
                        }
                    }
                }
            });
        }
    }


    @Nullable
    public CreatRoomConfig getCheckData() {
        if (mGameDescViews == null || mGameDescViews.size() == 0) {
            return null;
        }
        for (GameDescView gameDescViewItem : mGameDescViews) {
            // Hidden rows are skipped even if still checked, so a selection left over from a
            // longer earlier list is not returned.
            if (gameDescViewItem.isCheck() && gameDescViewItem.getVisibility() == VISIBLE) {
                return gameDescViewItem.getData();
            }
        }
        return null;
    }

    public void setCheckedItem(int pGameType) {
        if (mGameDescViews == null || mGameDescViews.size() == 0) {
            return;
        }
        for (GameDescView gameDescViewItem : mGameDescViews) {
            // The first row whose config's gameMode equals the value is checked, and the group
            // listener clears the other rows.
            if (gameDescViewItem.getData() != null && gameDescViewItem.getData().gameMode == pGameType) {
                gameDescViewItem.setCheck(true);
                return;
            }
        }
    }

    public void setSelectPosition(int position) {
        if (mGameDescViews == null || mGameDescViews.size() == 0) {
            return;
        }
        // Positions past the end are ignored.
        if (mGameDescViews.size() >= position + 1) {
            mGameDescViews.get(position).setCheck(true);
        }
    }
}
