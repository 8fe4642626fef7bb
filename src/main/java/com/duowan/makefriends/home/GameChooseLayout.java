/*
 * Shows a two-tab game picker: a ViewPager holds one GameChooseView page per tab, with position 0
 * for PK games and position 1 for teamwork games, and clickable title tabs above it switch pages.
 * Page changes restyle the tabs and tell PKModel which group's new games have been seen, and
 * resetRedDotStatus reads PKModel's flags back into the red dots. The pager stays empty until
 * setGameData builds both pages; show() and onUpdateGameList refill them from PKModel's lists. The
 * view registers with NotificationCenter in init and unregisters in onDetachedFromWindow.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.home.widget.GameChooseView;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class GameChooseLayout extends FrameLayout implements IPKCallback.UpdatePKGameListCallback {

    /**
     * Kept so setGameData can build the GameChooseView pages after construction.
     */
    private Context mContext;

    private View pkLayout;
    private TextView pkTitle;
    private ImageView pkUnderLine;

    private View teamworkLayout;
    private TextView teamworkTitle;
    private ImageView teamworkUnderLine;

    private View newTeamWorkGameTipView;
    private View newPKGameTipView;

    ViewPager gameViewPager;

    /**
     * Backs the pager adapter. It is empty until setGameData appends the PK page and then the
     * teamwork page, so the list index equals the tab position.
     */
    List<View> gamePageViews = new ArrayList<>();

    private GameChooseView pkGameChooseView;
    private GameChooseView teamworkGameChooseView;

    GameChooseDialog.OnGameChooseListener chooseListener;


    public GameChooseLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GameChooseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameChooseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setGameChooseListener(GameChooseDialog.OnGameChooseListener listener) {
        this.chooseListener = listener;
    }

    private void init(Context context) {
        mContext = context;
        // The layout must be inflated into this view before any of the findViewById lookups below
        // can succeed.
        inflate(context, R.layout.ww_layout_game_mode_choose, this);
        // Registers this view with NotificationCenter. The matching removeObserver call is in
        // onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
        pkLayout = findViewById(R.id.pk_layout);
        pkTitle = (TextView) findViewById(R.id.pk_title);
        pkUnderLine = (ImageView) findViewById(R.id.pk_underline);


        teamworkLayout = findViewById(R.id.teamwork_layout);
        teamworkTitle = (TextView) findViewById(R.id.teamwork_title);
        teamworkUnderLine = (ImageView) findViewById(R.id.teamwork_underline);

        newTeamWorkGameTipView = findViewById(R.id.new_team_work_game_red_dot);
        newPKGameTipView = findViewById(R.id.new_pk_game_red_dot);


        // Styles the PK tab as selected before the pager exists. This also hides the PK red dot.
        updateTitle(0);

        gameViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter hands out the same View objects held in gamePageViews, so isViewFromObject
        // can compare by identity.
        gameViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return gamePageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = gamePageViews.get(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(gamePageViews.get(position));
            }
        });

        gameViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 marks teamwork games as seen, and any other position marks PK games as
                // seen.
                updateTitle(position);
                if (position == 1)
                    PKModel.instance.hasSeenNewTeamWorkGames();
                else
                    PKModel.instance.hasSeenNewPKGames();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab clicks only move the pager, so the restyling and seen-marking happen once,
                // in onPageSelected.
                gameViewPager.setCurrentItem(0);
            }
        });

        teamworkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gameViewPager.setCurrentItem(1);
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void resetRedDotStatus() {
        // Each dot is shown only while PKModel still reports new games for its group. GONE removes
        // the dot from layout.
        newTeamWorkGameTipView.setVisibility(PKModel.instance.hasNewTeamWorkGame() ? View.VISIBLE : View.GONE);
        newPKGameTipView.setVisibility(PKModel.instance.hasNewPKGame() ? View.VISIBLE : View.GONE);
    }


    public void setGameData(List<Types.SPKGameInfoItem> pkGameInfoItemList, List<Types.SPKGameInfoItem> teamWorkPKGameInfoItemList) {
        // The third argument is the mode for the page: 0 for PK and 1 for teamwork. This matches
        // the tab positions.
        pkGameChooseView = new GameChooseView(mContext, pkGameInfoItemList, 0);
        teamworkGameChooseView = new GameChooseView(mContext, teamWorkPKGameInfoItemList, 1);

        pkGameChooseView.setGameViewChooseListener(new GameChooseView.OnGameViewChooseListener() {
            @Override
            public void onGameViewChoose(int gameMode, Types.SPKGameInfoItem sPKGameInfoItem) {
                // Picking a game on one page clears the selection on the other, so only one game
                // is selected across both tabs. The game and its type, 0 here, are then passed to
                // chooseListener.
                teamworkGameChooseView.resetSelectedGame();
                chooseListener.onGameChoose(sPKGameInfoItem);
                chooseListener.onGameTypeChoose(0);
            }
        });

        teamworkGameChooseView.setGameViewChooseListener(new GameChooseView.OnGameViewChooseListener() {
            @Override
            public void onGameViewChoose(int gameMode, Types.SPKGameInfoItem sPKGameInfoItem) {
                pkGameChooseView.resetSelectedGame();
                chooseListener.onGameChoose(sPKGameInfoItem);
                chooseListener.onGameTypeChoose(1);
            }
        });

        gamePageViews.add(pkGameChooseView);
        gamePageViews.add(teamworkGameChooseView);

        // Tells the pager that the page count changed from the list, so it creates the newly added
        // pages.
        gameViewPager.getAdapter().notifyDataSetChanged();

    }

    /**
     *
     * @param position pk=0;teamwork=1
     */
    private void updateTitle(int position) {
        // The selected tab gets black text and a visible underline, and the other tab gets gray
        // text. The other underline is set to INVISIBLE rather than GONE, so both tabs keep the
        // same layout space.
        if (position == 0) {
            pkTitle.setTextColor(0xFF000000);
            pkUnderLine.setVisibility(View.VISIBLE);
            teamworkTitle.setTextColor(0xFF959595);
            teamworkUnderLine.setVisibility(View.INVISIBLE);
            newPKGameTipView.setVisibility(GONE);
        } else {
            pkTitle.setTextColor(0xFF959595);
            pkUnderLine.setVisibility(View.INVISIBLE);
            teamworkTitle.setTextColor(0xFF000000);
            teamworkUnderLine.setVisibility(View.VISIBLE);
            newTeamWorkGameTipView.setVisibility(GONE);
        }
    }

    public void getTeamworkGameModeUnlock() {
        // Null until setGameData has run; before that the call does nothing.
        if(teamworkGameChooseView != null){
            teamworkGameChooseView.getGameModeUnlock();
        }
    }

    /**
     * Refreshes both pages, asks for the teamwork unlock state, then picks a page from
     * PKModel.getSelectGameMode(). For example, mode 1 selects page 0 and marks PK games seen,
     * while any other mode selects the last page (page 1 when there are two) and marks teamwork
     * games seen.
     */
    public void show() {
        if(pkGameChooseView != null){
            pkGameChooseView.setGameData(PKModel.instance.getPKGameInfoItemList());
        }
        if(teamworkGameChooseView != null){
            teamworkGameChooseView.setGameData(PKModel.instance.getTeamWorkPKGameInfoItemList());
        }

        getTeamworkGameModeUnlock();

        int selectedGameMode = PKModel.instance.getSelectGameMode();
        // The adapter's count is zero until setGameData has added pages, and in that case page
        // selection is skipped.
        if(gameViewPager.getAdapter() != null && gameViewPager.getAdapter().getCount() >= 1){
            if (selectedGameMode == 1) {
                gameViewPager.setCurrentItem(0);
                PKModel.instance.hasSeenNewPKGames();
            } else {
                gameViewPager.setCurrentItem(gameViewPager.getAdapter().getCount() - 1);
                PKModel.instance.hasSeenNewTeamWorkGames();
            }
            // Runs after the seen-marking calls so the dots reflect the flags they just changed.
            resetRedDotStatus();
        }
    }

    @Override
    public void onUpdateGameList() {
        if(pkGameChooseView != null){
            pkGameChooseView.setGameData(PKModel.instance.getPKGameInfoItemList());
        }
        if (teamworkGameChooseView != null) {
            teamworkGameChooseView.setGameData(PKModel.instance.getTeamWorkPKGameInfoItemList());
        }
    }
}
