/*
 * Shows the games a user can invite to a PK game in a chat as a paged grid with four columns and
 * two rows per page, with dot indicators under it. initData converts the raw game list into beans,
 * flags up to four of them as often played, appends one extra entry and hands the list to
 * PKGameViewPagerAdapter. That adapter slices the list into pages of eight and builds one
 * MyRecyclerView per page. Each page listens on NotificationCenter for download progress and
 * updates the beans shown on it.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.msg.bean.PKGameImBean;
import com.duowan.makefriends.msg.holder.PKGameImHolder;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.pkmetastone.IPKMetaStoneCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;

public class PKGameImListView extends RelativeLayout {

    ViewPager viewPager;
    CirclePageIndicator circlePageIndicator;
    private PKGameViewPagerAdapter pagerAdapter;
    private Context mContext;


    public PKGameImListView(Context context) {
        this(context, null);
    }

    public PKGameImListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameImListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated into this view, so the separator added next at index 0 sits
        // beneath the inflated children in drawing order.
        LayoutInflater.from(mContext).inflate(R.layout.ww_layout_im_emotions, this);
        setBackgroundResource(R.color.ww_white);

        View viewSeparate = new View(mContext);
        // The separator is one pixel high and fills the full width.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        viewSeparate.setLayoutParams(params);
        viewSeparate.setBackgroundResource(R.color.ww_werewolf_normal_divider);
        addView(viewSeparate, 0);

        viewPager = (ViewPager) findViewById(R.id.vp_msg_input_emoticon);
        pagerAdapter = new PKGameViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        LayoutParams layoutParams = (LayoutParams) viewPager.getLayoutParams();
        // Each grid row is 104dp high, so two rows take 208dp converted to pixels; the extra pixel
        // matches the separator's height.
        layoutParams.height = DimensionUtil.dpToPx(104) * 2 + 1; //2行
        viewPager.setLayoutParams(layoutParams);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
    }

    /**
     * Call this whenever the game list changes. It replaces the adapter's data, and the adapter
     * rebuilds every page because getItemPosition returns POSITION_NONE. It also re-binds the
     * indicator and shows it only when there is more than one page.
     */
    public void initData(List<Types.SPKGameInfoItem> itemList, long clientUid) {

        List<PKGameImBean> items = PKGameImBean.convertGameInfoItems(itemList, clientUid);

        // This counts the beans that have been flagged as often played so far, not how many times
        // a game was played.
        int playedTime = 0;

        // at most 4 games are marked as often played
        for (int i = 0; i < items.size(); i++) {
            // Only the earliest beans in list order can be flagged. After four have been flagged,
            // every later bean is forced to false, even if PKModel would report it as often
            // played.
            if (playedTime < 4) {
                PKGameImBean bean = items.get(i);
                bean.isOftenPlay = PKModel.instance.isOftenPlay(bean.gameInfoItem.gameId);
                LogFacade.debug(this, "often play game:" + bean.gameInfoItem.gameId + ",times:" + PKModel.instance.getRealPlayTimes(bean.gameInfoItem.gameId) + ", is often play:" + bean.isOftenPlay);
                if (!bean.isOftenPlay) {
                    LogFacade.debug(this, "often play:" + bean.gameInfoItem.gameId + ",real time:" + PKModel.instance.getRealPlayTimes(bean.gameInfoItem.gameId));
                } else {
                    playedTime++;
                }
            } else {
                items.get(i).isOftenPlay = false;
            }
        }

        // An extra entry with an empty game id is appended after the real games, so it always
        // fills the last slot of the last page.
        Types.SPKGameInfoItem gameInfoItem = new Types.SPKGameInfoItem();
        gameInfoItem.gameId = "";
        gameInfoItem.gameUrl = "http://cdn.example/%E6%9B%B4%E5%A4%9A%E6%B8%B8%E6%88%8F.png";
        gameInfoItem.gameName = "\u66f4\u591a\u6e38\u620f";
        PKGameImBean bean = new PKGameImBean(gameInfoItem, clientUid);
        if (items == null) {
            items = new ArrayList<>();
        }
        // The extra entry counts toward the page total. For example, seven games plus the extra
        // entry make eight items and one page. Eight games make nine items, which gives two pages.
        items.add(bean);

        pagerAdapter.setItems(items);

        circlePageIndicator.setViewPager(viewPager);
        // The indicator is hidden when everything fits on a single page.
        if (pagerAdapter.getCount() > 1) {
            circlePageIndicator.setVisibility(VISIBLE);
        } else {
            circlePageIndicator.setVisibility(GONE);
        }
    }

    /**
     * Each page's grid receives download callbacks from NotificationCenter for as long as it stays
     * attached. It then updates the matching beans and redraws its adapter.
     */
    private static class MyRecyclerView extends RecyclerView implements IPKMetaStoneCallback.DownloadFilePostResultCallback, IPKMetaStoneCallback.DownloadFileProgressCallback {

        /**
         * Maps game id to the bean shown on this page. These are the same bean objects the page's
         * adapter displays, so changing a bean here changes what the grid draws.
         */
        private Map<String, PKGameImBean> games;

        public MyRecyclerView(Context context) {
            super(context);
            // The grid registers as an observer as soon as it is built, before it is attached, and
            // it only unregisters when it is detached.
            NotificationCenter.INSTANCE.addObserver(this);
        }

        /**
         * This rebuilds the map from scratch. If two beans share a game id, the later one wins, so
         * only that bean receives progress updates.
         */
        void setGames(List<PKGameImBean> items) {
            games = new HashMap<>();
            for (PKGameImBean item : items) {
                games.put(item.gameInfoItem.gameId, item);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            NotificationCenter.INSTANCE.removeObserver(this);
        }

        @Override
        public void onDownloadFileProgress(String id, int progress) {
            if (games != null) {
                PKGameImBean item = games.get(id);
                if (item != null) {
                    item.isFinished = false;
                    item.progress = progress;
                    getAdapter().notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onDownloadFilePostResult(String id) {
            if (games != null) {
                PKGameImBean item = games.get(id);
                if (item != null) {
                    item.isFinished = true;
                    item.progress = 100;
                    getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    private static class PKGameViewPagerAdapter extends PagerAdapter {
        /**
         * Each page holds LINES_COIUNT times SPAN_COUNT, that is 2 × 4 = 8, games.
         */
        private static final int LINES_COIUNT = 2;
        private static final int SPAN_COUNT = 4;
        private List<PKGameImBean> items = new ArrayList<>();

        /**
         * Keeps a reference to the caller's list rather than a copy. Every page then takes a
         * subList view of it.
         */
        public void setItems(List<PKGameImBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count is the item count divided by eight, rounded up. For example, 16 items
            // give 2 pages and 17 items give 3.
            if (items == null) {
                return 0;
            } else
                return (items.size() % (LINES_COIUNT * SPAN_COUNT) == 0) ? items.size() / (LINES_COIUNT * SPAN_COUNT) : items.size() / (LINES_COIUNT * SPAN_COUNT) + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page after
            // notifyDataSetChanged, so new data always reaches the grids.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (items == null) {
                return null;
            }

            MyRecyclerView recyclerView = new MyRecyclerView(container.getContext());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), SPAN_COUNT);
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(container.getContext());
            adapter.registerHolder(PKGameImHolder.class, R.layout.ww_item_im_pk_game_invite);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            List<PKGameImBean> viewPagerItem;
            // A page takes a slice of at most eight items starting at eight times its position.
            // For example, with 9 items, page 1 gets subList(8, 9), which holds only the trailing
            // extra entry.
            if (items.size() < (LINES_COIUNT * SPAN_COUNT * (position + 1))) {
                viewPagerItem = items.subList(LINES_COIUNT * SPAN_COUNT * position, items.size());
            } else {
                viewPagerItem = items.subList(LINES_COIUNT * SPAN_COUNT * position, LINES_COIUNT * SPAN_COUNT * (position + 1));
            }
            // The same slice feeds both the download map and the adapter, so progress updates land
            // on the beans that are on screen.
            recyclerView.setGames(viewPagerItem);
            adapter.setData(viewPagerItem);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
