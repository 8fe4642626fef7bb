/*
 * Supplies the pages of a ViewPager of same-screen games, reading the game list from the
 * ISameScreen service whenever a count or page is requested. Each page inflates an item layout and
 * ties its download progress bar and download filter to the game's id. It shows either a bundled
 * "more" drawable or the icon loaded from the game's URL, and forwards clicks to the service.
 * Created pages are kept in a cache keyed by position, so callers can fetch a page's root view.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.pkmetastone.widget.DownloadingFilter;
import com.duowan.makefriends.pkgame.pkmetastone.widget.DownloadingProgressBarAuto;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;

public class SameScreenGameAdapter extends PagerAdapter {

    private static final String TAG = "SameScreenGameAdapter";
    private FragmentActivity mContext;
    private ISameScreen mISameScreen;
    /**
     * An entry is replaced when its position is instantiated again; destroyItem leaves entries in
     * place.
     */
    private Map<Integer, View> mViewCache = new HashMap<>();

    public SameScreenGameAdapter(FragmentActivity context) {
        mContext = context;
        mISameScreen = CoreContext.getService(ISameScreen.class);
    }

    public View getRootView(int position) {
        // Returns null for a position never instantiated.
        return mViewCache.get(position);
    }

    @Override
    public int getCount() {
        List<Types.SMetaGameInfo> datas = CoreContext.getService(ISameScreen.class).getSameScreenData();
        // Read live on each call, so the count follows the service's current list; an empty list
        // gives zero pages.
        return datas.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_UNCHANGED makes notifyDataSetChanged keep existing pages rather than recreate
        // them.
        return POSITION_UNCHANGED;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LogFacade.info(TAG, "instantiateItem %s", position);
        realPosition(position);
        // Inflated without a parent; it is added to the container explicitly below.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ww_item_samescreen_game, null);
        ImageView gameIcon = rootView.findViewById(R.id.iv_samescreen_game);
        // Indexed by the raw position, which must stay below getCount.
        final Types.SMetaGameInfo gameInfo = mISameScreen.getSameScreenData().get(position);

        final DownloadingProgressBarAuto pb = rootView.findViewById(R.id.download_progress_bar);
        pb.setGameId(gameInfo.gameId);

        DownloadingFilter filter = rootView.findViewById(R.id.bg_download);
        filter.setmGameId(gameInfo.gameId);

        // isMoreGame decides per position whether the bundled drawable replaces the remote icon.
        if (mISameScreen.isMoreGame(position)) {
            gameIcon.setImageResource(R.drawable.ww_samescreen_more);
        } else {
            Image.load(gameInfo.gameIconUrl, gameIcon);
        }

        gameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the game id captured when this page was created.
                mISameScreen.onSameScreenGameItemClick(gameInfo.gameId);
            }
        });

        container.addView(rootView);
        mViewCache.put(position, rootView);
        return rootView;
    }

    /**
     * Wraps a position into the list size: position 7 with 5 games gives 2. An empty list throws
     * ArithmeticException.
     */
    private int realPosition(int position) {
        return position % mISameScreen.getSameScreenData().size();
    }
}
