/*
 * Hosts the new-user game card carousel: a pager of game cards with a circle indicator, fed by a
 * view model scoped to this fragment. initViews wires the adapter and indicator, registers a page
 * listener that reports each card shown, then calls setBlockClickArg to load the view model before
 * the first card is reported. After that, download progress and start results from the view model
 * are sent to the adapter together with the current page index.
 */
package com.duowan.makefriends.newuser.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.ui.widget.viewpager.SafeViewPager;
import com.duowan.makefriends.framework.ui.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.newuser.NewUserViewModel;
import com.duowan.makefriends.newuser.R;
import com.duowan.makefriends.newuser.adapter.NewUserAdapter;
import com.duowan.makefriends.newuser.data.GameProgressBean;
import com.duowan.makefriends.newuser.statics.NewUserStatics;

public class NewUserGameFragment extends BaseSupportFragment {

    public static final SLogger logger11 = SLoggerFactory.getLogger("NewUserGameFragment");

    private boolean autoScroll = true;

    @BindView(R.id.newuser_game_container)
    SafeViewPager gameViewPager;
    @BindView(R.id.newuser_game_indicator)
    CirclePageIndicator gameIndicator;

    NewUserAdapter adapter;
    NewUserViewModel viewModel;

    /**
     * Creates a fresh fragment each call; no arguments are set on it.
     */
    public static NewUserGameFragment getTargetDelegate() {
        return new NewUserGameFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nufragment_new_user_game;
    }


    @Override
    protected void initViews(View v) {


        adapter = new NewUserAdapter();
        // The adapter must be attached before the indicator is bound, because the indicator reads
        // its page count from the pager.
        gameViewPager.setAdapter(adapter);
        gameIndicator.setViewPager(gameViewPager);
        // Standard ViewPager behaviour keeps up to three pages on each side of the current one
        // alive, so nearby cards keep their state while swiped past.
        gameViewPager.setOffscreenPageLimit(3);


        //游戏页面切换统计
        gameViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Positions beyond the game list are reported with gameId "unknown"; the reported
                // index is 1-based, so selecting position 2 reports 3.
                if (position < viewModel.getGameInfoLive().getValue().getAbGameInfos().size()) {
                    NewUserStatics.Companion.getInstance().getReport().report("card_show", viewModel.getGameInfoLive().getValue().getAbGameInfos().get(position).getGameId(), position + 1);
                } else {
                    NewUserStatics.Companion.getInstance().getReport().report("card_show", "unknown", position + 1);
                }

                // Lets the adapter react to the new page after the report is sent.
                adapter.onPageSelected(position);
            }
        });


        // Must run before the report below, which reads viewModel; the page listener reads it too,
        // but it fires only on later swipes.
        setBlockClickArg();

        NewUserStatics.Companion.getInstance().getReport().report("show", "", -1);

        // ViewPager does not call onPageSelected for the initial page, so the first card is
        // reported here; a missing value or an empty game list throws and is swallowed, leaving
        // the first card unreported.
        try {
            NewUserStatics.Companion.getInstance().getReport().report("card_show", viewModel.getGameInfoLive().getValue().getAbGameInfos().get(0).getGameId(), 1);
        } catch (Throwable e) {
            // no game info to report yet
        }

    }

    private void setBlockClickArg() {
        // Sets the viewModel field the page listener and first-card report depend on.
        viewModel = ModelProvider.getModel(this, NewUserViewModel.class);

        //update game info cards
        adapter.setData(viewModel.getGameInfoLive().getValue());
        viewModel.setHasShow(true);
        viewModel.getProgressLive().observe(this, new Observer<GameProgressBean>() {
            @Override
            public void onChanged(@Nullable GameProgressBean gameProgressBean) {
                updateProgress(gameProgressBean);
            }

            public void updateProgress(@Nullable GameProgressBean gameProgressBean) {
                // Passes the visible page index so the adapter can tie the progress to the card on
                // screen.
                adapter.updateDownloadProgress(gameProgressBean, gameViewPager.getCurrentItem());
            }
        });

        viewModel.getPostResultLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                updateMessage(message);
            }

            public void updateMessage(@Nullable String message) {
                // The posted result message goes to the adapter with the card currently shown.
                adapter.onGameStart(message, gameViewPager.getCurrentItem());
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


}
