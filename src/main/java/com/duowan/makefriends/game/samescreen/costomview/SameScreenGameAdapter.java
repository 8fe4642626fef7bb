/*
 * Supplies the pages of same-screen games to a ViewPager, one page per entry in ISameScreen's
 * same-screen data list, and reads that list afresh on each count and instantiate call. Each page
 * shows the game's icon, or a fixed "more" icon where isMoreGame reports true. It also has a
 * download progress bar keyed by the game id, and it forwards taps to ISameScreen. Pages are also
 * kept by position so callers can fetch them through getItemView.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.progressview.CommonGameDownloadProgress;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.samescreen.fragment.SelectSameScreenGameFragment;

import java.util.HashMap;
import java.util.Map;

public class SameScreenGameAdapter extends PagerAdapter {
    private Context context;
    private ISameScreen sameScreen;
    /**
     * Holds the most recent page built for each position. destroyItem leaves entries in place, and
     * a later instantiateItem for the same position replaces the entry.
     */
    private Map<Integer, View> itemViews = new HashMap<>();

    public SameScreenGameAdapter(Context context) {
        this.context = context;
        sameScreen = Transfer.getImpl(ISameScreen.class);
    }

    /**
     * Returns null for a position that has never been instantiated.
     */
    public View getItemView(int position) {
        return itemViews.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the live list size rather than a snapshot taken at construction.
        return sameScreen.getSameScreenData().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, because instantiateItem returns the inflated view
        // itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        SLog.d("SameScreenGameAdapter", "instantiateItem %s", position);
        // Inflated without a parent; the view is attached to the container further down.
        final View v = LayoutInflater.from(context).inflate(R.layout.game_item_samescreen_game, null);
        final ImageView img = (ImageView) v.findViewById(R.id.iv_samescreen_game);
        final GameEntity gameEntity = sameScreen.getSameScreenData().get(position);
        CommonGameDownloadProgress cgdp = (CommonGameDownloadProgress) v.findViewById(R.id.download_progress_bar);
        // The progress bar gets the game id even for the "more" entry.
        cgdp.setGameId(gameEntity.gameId);
        if (sameScreen.isMoreGame(position)) {
            img.setImageResource(R.drawable.game_samescreen_more_icon);
        } else {
            // The icon load is tied to SelectSameScreenGameFragment when that fragment is found
            // from the container's context. Otherwise it falls back to the application context.
            BaseSupportFragment baseSupportFragment = SupportFragmentFinder.findFragment(container.getContext(), SelectSameScreenGameFragment.class);
            if (baseSupportFragment != null) {
                Images.with(baseSupportFragment).load(gameEntity.gameIconUrl).into(img);
            } else {
                Images.with(AppContext.instance.getContext()).load(gameEntity.gameIconUrl).into(img);
            }
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseSupportFragment baseSupportFragment = SupportFragmentFinder.findFragment(container.getContext(), SelectSameScreenGameFragment.class);
                if (baseSupportFragment != null) {
                    // img is passed to enableAfterDelay with the fragment's lifecycle binding only
                    // when the fragment is found.
                    ViewUtils.enableAfterDelay(img, baseSupportFragment.bindToLifecycle());
                }
                // The container's context must be a BaseSupportActivity, or the cast throws on
                // tap.
                sameScreen.onSameScreenGameItemClick((BaseSupportActivity) container.getContext(), gameEntity.gameId);
            }
        });
        container.addView(v);
        itemViews.put(position, v);
        return v;
    }

    @Override
    public int getItemPosition(Object object) {
        // Because every page reports itself as unchanged, notifyDataSetChanged keeps existing
        // pages instead of rebuilding them. A changed entry at a position that is already built
        // keeps its old icon.
        return POSITION_UNCHANGED;
    }
}
