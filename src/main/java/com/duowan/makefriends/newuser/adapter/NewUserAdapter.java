/*
 * Pages the games of a NewUserGameInfo in a pager, one inflated card per game. setData supplies
 * the list; instantiateItem inflates a card, stores its ViewHolder in viewHolders keyed by game
 * id, and fills only page 0 at once, while other pages are filled when onPageSelected calls
 * updateItemView. Filling sets the icon, background colour, button handlers, a player-count
 * marquee and an SVGA background animation. selectedPosition records whose start button was tapped
 * last, and updateDownloadProgress and onGameStart act only for that position and a matching game
 * id.
 */
package com.duowan.makefriends.newuser.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.home.view.DownloadingProgressBarAuto;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.ui.widget.marquee.MarqueeAllView;
import com.duowan.makefriends.framework.ui.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.newuser.NewUserViewModel;
import com.duowan.makefriends.newuser.R;
import com.duowan.makefriends.newuser.data.GameProgressBean;
import com.duowan.makefriends.newuser.data.NewUserGameInfo;
import com.duowan.makefriends.newuser.statics.NewUserStatics;
import com.duowan.makefriends.newuser.ui.NewUserGameFragment;
import com.duowan.makefriends.newuser.ui.NewUserPopularityView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class NewUserAdapter extends PagerAdapter {
    public static final SLogger sLogger = SLoggerFactory.getLogger("NewUserAdapter");
    /**
     * Null until setData is given a non-null value; getCount reports zero pages while it is null.
     */
    NewUserGameInfo gameInfo;
    /**
     * Keyed by game id, so two entries with the same id would share one slot and the later card
     * would replace the earlier one.
     */
    HashMap<String, ViewHolder> viewHolders = new HashMap<>();
    /**
     * Stays -1 until a start button is tapped, so no position matches before then.
     */
    private int selectedPosition = -1;

    static class ViewHolder {
        @BindView(R.id.game_container)
        ImageView gameContainer;

        @BindView(R.id.game_svga_bg)
        SVGAImageView gameSvgaBg;

        @BindView(R.id.game_head_iv)
        RoundedImageView gameHeadIv;

        @BindView(R.id.game_download_progress)
        DownloadingProgressBarAuto gameDownloadProgress;

        @BindView(R.id.game_name_tv)
        TextView gameNameTv;

        @BindView(R.id.game_nbplayer_tv)
        MarqueeAllView gameNbplayerTv;

        @BindView(R.id.game_start_tv)
        TextView gameStartTv;

        @BindView(R.id.game_more_tv)
        TextView gameMoreTv;

        @BindView(R.id.game_container_bg_fw_black40)
        ImageView gameContainerBg;

        BaseSupportFragment fragment;
        /**
         * Set on the first fill so updateItemView runs its setup only once per holder, even if the
         * page is selected again.
         */
        boolean bound = false;

        ViewHolder(View rootView, BaseSupportFragment fragment) {
            ButterKnife.bind(this, rootView);
            this.fragment = fragment;
        }
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their own root view, because createItemView returns the view it adds
        // to the container.
        return view == o;
    }

    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return createItemView(container, position);
    }

    @Override public int getCount() {
        return gameInfo == null ? 0 : gameInfo.getAbGameInfos().size();
    }

    public void setData(NewUserGameInfo newUserGameInfo) {
        if (newUserGameInfo == null) {
            return;
        }
        // A null argument returns early, so an existing list is never cleared this way.
        sLogger.info("setData:newUserGameInfo = [" + newUserGameInfo + "]");
        gameInfo = newUserGameInfo;
        // Makes the pager ask getCount again and rebuild its pages from the new list.
        notifyDataSetChanged();
    }

    @NonNull
    public View createItemView(@NonNull ViewGroup container, int position) {
        final int innerPos = position;
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.nuitem_new_user_game, container, false);
        // The card's views take their fragment from NewUserGameFragment found through the inflated
        // view's context; updateItemView later relies on this fragment.
        BaseSupportFragment fragment = SupportFragmentFinder.findFragment(rootView.getContext(), NewUserGameFragment.class);
        if (rootView != null) {
            ViewHolder viewHolder = new ViewHolder(rootView, fragment);
            // Assumes setData has already run, since gameInfo is read without a null check.
            NewUserGameInfo.SingleGameInfoBean infoBean = gameInfo.getAbGameInfos().get(innerPos);
            viewHolders.put(infoBean.getGameId(), viewHolder);
            container.addView(rootView);
            // The first page is filled immediately; other positions wait for onPageSelected.
            if (position == 0) {
                updateItemView(viewHolder, position);
            }
        }
        return rootView;
    }

    private void updateItemView(final ViewHolder holder, final int position) {
        // Nothing is filled while the fragment has no view, and bound stays false so a later call
        // can still fill the card.
        if (holder.fragment.getView() == null) {
            return;
        }
        if (holder.bound) {
            return;
        }
        holder.bound = true;
        sLogger.info("updateItemView:holder = [" + holder + "], position = [" + position + "]");
        final NewUserGameInfo.SingleGameInfoBean singleGameInfo = gameInfo.getAbGameInfos().get(position);
        // Fetched before the click handler is built so the start button uses this same model
        // instance.
        final NewUserViewModel viewModel = ModelProvider.getModel(holder.fragment, NewUserViewModel.class);
        Images.with(holder.fragment).load(singleGameInfo.getIconUrl()).into(holder.gameHeadIv);
        holder.gameContainer.setVisibility(View.GONE);
        holder.gameNameTv.setText(singleGameInfo.getGameName());
        // Background colour comes from the game id, falling back to opaque white for ids not
        // listed.
        int bg = getGameBgColor(singleGameInfo.getGameId());
        holder.gameContainerBg.setBackgroundColor(bg);
        holder.gameStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered so that later progress and start events are applied only to this
                // card.
                selectedPosition = position;
                viewModel.startGame(singleGameInfo.getGameId(), holder.fragment);
                IDownload download = Transfer.getImpl(IDownload.class);
                // When the game still needs a download, the button label is reset to zero percent
                // until updateDownloadProgress reports progress.
                if (download.checkNeedToDownload(singleGameInfo.getGameId(), holder.gameStartTv.getContext())) {
                    holder.gameStartTv.setText("加载中0%");
                }
            }
        });
        holder.gameMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.fragment.popSelf();
                // Reports the click with a 1-based position, so the first card is reported as 1.
                NewUserStatics.Companion.getInstance().getReport().report("ent_kxd_click", singleGameInfo.getGameId(),
                        position+1);
            }
        });
        updatePlayerCount(holder, position);
        // The SVGA background is hidden until parsing succeeds; a parse error leaves it unchanged.
        SVGAParser parser = new SVGAParser(holder.fragment.getContext());
        try {
            parser.parse(new URL(singleGameInfo.getSvgUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    holder.gameSvgaBg.setImageDrawable(drawable);
                    // A loop count of 0 is passed so the animation keeps repeating.
                    holder.gameSvgaBg.setLoops(0);
                    holder.gameSvgaBg.startAnimation();
                    holder.gameSvgaBg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        } catch (Throwable e) {
            // A malformed SVG URL or any other failure while starting the parse is only printed,
            // and the rest of the card stays filled.
            e.printStackTrace();
        }
    }

    /**
     * Returns a fully opaque ARGB colour for each of three known game ids; every other id gets
     * white.
     */
    private int getGameBgColor(String gameId) {
        if (gameId.equals("feidaoXinshou_dj")) {
            return 0xFF0A0F34;
        } else if (gameId.equals("quanlitantanxianshiban_dj")) {
            return 0xFF051621;
        } else if (gameId.equals("tounaowangzhexinshou_dj")) {
            return 0xFF241B40;
        }
        return 0xFFFFFFFF;
    }

    private void updatePlayerCount(final ViewHolder viewHolder, final int position) {
        if (gameInfo == null) {
            return;
        }
        // Games with no mock users show no player count at all.
        if (FP.isEmpty(gameInfo.getAbGameInfos().get(position).getMockUserInfos())) {
            viewHolder.gameNbplayerTv.setVisibility(View.GONE);
            return;
        }
        final BaseSupportFragment fragment = viewHolder.fragment;
        if (fragment == null) {
            return;
        }

        // Displayed player count, randomly picked between 50000 and 100000
        Random random = new Random();
        // nextInt gives 0..99999, the remainder by 50001 gives 0..50000, and adding 50000 gives
        // 50000..100000; for example 70000 becomes 19999 and then 69999.
        final int userCount = random.nextInt(100000) % 50001 + 50000;
        // Each mock user adds a pair of views to the marquee: a count line, then that user's
        // popularity view, so n users give 2n views.
        List <View> views = new ArrayList<View>();
        NewUserGameInfo.SingleGameInfoBean bean = gameInfo.getAbGameInfos().get(position);
        for (int i = 0; i < bean.getMockUserInfos().size(); i++) {
            NewUserPopularityView popularityView = new NewUserPopularityView(fragment, bean, i);
            TextView textView = new TextView(fragment.getContext());
            // Every count line in this card shows the same number, picked once above.
            textView.setText(String.format("%d 人在玩", userCount));
            textView.setGravity(Gravity.CENTER);
            // Fixed size in dp, turned into pixels, so each count line fills the same marquee
            // slot.
            textView.setWidth(DimensionUtil.dipToPx(255.0F));
            textView.setHeight(DimensionUtil.dipToPx(34.0F));
            textView.setTextColor(Color.WHITE);
            views.add(textView);
            views.add(popularityView);
        }

        viewHolder.gameNbplayerTv.setViews(views);
    }

    @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes the root view returned by instantiateItem, so it can be removed
        // directly; its holder stays in viewHolders.
        container.removeView((View) object);
    }

    /**
     * Applies download progress only to the card whose start button was tapped, and only if the
     * progress is for that card's game.
     */
    public void updateDownloadProgress(GameProgressBean bean, int position) {
        if (selectedPosition != position) {
            return;
        }
        if (gameInfo == null) {
            return;
        }
        String curGameId = gameInfo.getAbGameInfos().get(position).getGameId();
        if (!curGameId.equals(bean.getGameId())) {
            return;
        }
        // Any value below 100 shows a percentage; 100 or more restores the start label.
        if (bean.getProgress() < 100) {
            viewHolders.get(curGameId).gameStartTv.setText("加载中" + bean.getProgress() + "%");
        } else {
            viewHolders.get(curGameId).gameStartTv.setText("开始游戏");
        }
    }

    public void onPageSelected(int position) {
        sLogger.info("onPageSelected position:" + position);
        // Throws if called before setData, because gameInfo is read without a null check.
        String curGameId = gameInfo.getAbGameInfos().get(position).getGameId();
        for (int i = 0; i < viewHolders.size(); i++) {
            if(i != position) {
                viewHolders.get(curGameId).gameStartTv.setText("开始游戏");
            }
        }
        // Fills the selected card if it has not been filled yet; updateItemView ignores a card it
        // has already bound.
        updateItemView(viewHolders.get(curGameId), position);
    }

    /**
     * Starts the game again only if the event is for the tapped position and its game id matches.
     */
    public void onGameStart(String gameId, int position) {
        String curGameId = gameInfo.getAbGameInfos().get(position).getGameId();
        if (selectedPosition != position || !curGameId.equals(gameId)) {
            return;
        }
        NewUserViewModel viewModel = ModelProvider.getModel(viewHolders.get(gameId).fragment, NewUserViewModel.class);
        viewModel.startGame(gameId, viewHolders.get(gameId).fragment);
    }
}
