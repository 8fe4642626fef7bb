/*
 * Backs the game search results list, which mixes three model kinds. SearchDataGame rows show two
 * live cards side by side, anchor rows show an avatar, badge and fan count, and the third kind is
 * a footer. setData copies the given list, and getView dispatches on each item's runtime class.
 * getItemViewType maps that class to its position in SearchResultModelTypes.modelTypes so recycled
 * views match their kind. The card thumbnail height is computed once in the constructor from
 * screen width and applied to each inflated card row. Taps open a person page or enter a live room
 * and log a statistics event.
 */
package com.yy.mobile.ui.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.search.model.SearchDataGame;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchResultModeAnchorTag;
import com.garvato.core.search.model.SearchResultModelFooter;
import com.garvato.core.search.model.SearchResultModelTypes;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class SearchGameResultAdapter extends BaseAdapter{
    /**
     * Must be an Activity, because initHeight casts it to reach the window manager; also used for
     * navigation and entering live rooms.
     */
    private Context con;
    private List<BaseSearchResultModel> games = new ArrayList();
    /**
     * Thumbnail height in pixels for both cards of a game row, fixed at construction.
     */
    private int height;

    public SearchGameResultAdapter(Context con){
        this.con = con;
        initHeight();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after another setData.
     */
    public void setData(List<BaseSearchResultModel> list){
        games.clear();
        games.addAll(list);
        notifyDataSetChanged();
    }

    public void  clearData(){
        games.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public BaseSearchResultModel getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        BaseSearchResultModel item = getItem(position);
        // The view type is the index of the item's class among modelTypes' values, so each model
        // class gets its own recycle pool. getViewTypeCount returns that collection's size to
        // match.
        return SearchResultModelTypes.modelTypes.indexOfValue(item.getClass());
    }

    @Override
    public int getViewTypeCount() {
        return SearchResultModelTypes.modelTypes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseSearchResultModel item = getItem(position);
        // Items of any other class get a new empty View on every call.
        return (item instanceof SearchDataGame) ? getGameView(convertView, parent, (SearchDataGame) item) : (item instanceof SearchResultModelFooter) ? getFooterView(convertView, parent, (SearchResultModelFooter) item) : (item instanceof SearchResultModeAnchorTag) ? getAnchorView(convertView,parent,(SearchResultModeAnchorTag)item) : new View(con);
    }

    /**
     * No data is bound to the footer; it is inflated once and tagged with a DoubleLiveHolder whose
     * views stay unset.
     */
    private View getFooterView(View convertView, ViewGroup parent, final SearchResultModelFooter data) {
        DoubleLiveHolder footerHolder;
        View footerView;
        if (convertView == null) {
            footerHolder = new DoubleLiveHolder();
            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_footer, parent, false);
            convertView = footerView;
            convertView.setTag(footerHolder);
        } else {
            footerHolder = (DoubleLiveHolder) convertView.getTag();
        }
        return convertView;
    }

    protected View getAnchorView(View convertView, ViewGroup parent, final SearchResultModeAnchorTag data) {
        View anchorView;
        AnchorViewHolder anchorViewHolder;
        if (convertView == null) {
            anchorViewHolder = new AnchorViewHolder();
            anchorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_anchor, parent, false);
            anchorViewHolder.imageView = (CircleImageView) anchorView.findViewById(R.id.iv_search_result_anchor);
            anchorViewHolder.iv_auth = (RecycleImageView) anchorView.findViewById(R.id.iv_search_result_anchor_auth);
            anchorViewHolder.tv_name = (TextView) anchorView.findViewById(R.id.tv_search_result_anchor_name);
            anchorViewHolder.tv_id_fans = (TextView) anchorView.findViewById(R.id.tv_search_result_anchor_id_fans);
            anchorViewHolder.ivLiving = (ImageView) anchorView.findViewById(R.id.iv_search_result_anchor_living);
            anchorViewHolder.anchorLine = anchorView.findViewById(R.id.anchor_line);
            anchorViewHolder.line = anchorView.findViewById(R.id.line);
            anchorView.setTag(anchorViewHolder);
        } else {
            anchorView = convertView;
            anchorViewHolder = (AnchorViewHolder) convertView.getTag();
        }
        // Every branch sets the badge's visibility, so a recycled row never keeps a badge from the
        // anchor it showed before.
        if(data.auth_state  == 10) {
            anchorViewHolder.iv_auth.setVisibility(View.VISIBLE);
            anchorViewHolder.iv_auth.setImageResource(R.drawable.common_portrait_auth_v_10);
        } else if (data.auth_state == 1 || data.auth_state == 2){
            anchorViewHolder.iv_auth.setVisibility(View.VISIBLE);
            anchorViewHolder.iv_auth.setImageResource(R.drawable.common_portrait_auth_v_1);
        } else {
            anchorViewHolder.iv_auth.setVisibility(View.GONE);
        }
        // The name is highlighted against the search key held by SearchCore, not against a key
        // given to this adapter.
        anchorViewHolder.tv_name.setText(getRichText(data.name, null));
        anchorViewHolder.tv_id_fans.setText("粉丝： " + data.subscribe);
        anchorView.findViewById(R.id.layout_search_result_anchor_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toPersonPage(con, data.uid);
                CoreManager2.getCore(StatisticCore.class).event(LoginUtil.getUid(), "50310", "0001");
            }
        });
        // liveOn 1 shows the living icon and makes a tap on it enter the anchor's room; 0 hides
        // it. Any other value leaves the icon's visibility and listener as the recycled view had
        // them.
        if(data.liveOn == 1) {
            anchorViewHolder.ivLiving.setVisibility(View.VISIBLE);
            anchorViewHolder.ivLiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When MobileLiveCore is absent no room opens, but the statistics event below
                    // is still logged.
                    if(CoreManager3.getCore(MobileLiveCore.class)!=null){
                        CoreManager3.getCore(MobileLiveCore.class).getLiveEntry().enterLiveRoom(con, data.sid, data.ssid, data.uid, "SEARCH", String.valueOf(data.tpl), null);
                    }
                    CoreManager2.getCore(StatisticCore.class).event(LoginUtil.getUid(), "50310", "0002");
                    Logger.info(this, "search_anchor_tag_go_to_live_room");
                }
            });
        } else if (data.liveOn == 0) {
            anchorViewHolder.ivLiving.setVisibility(View.GONE);
        }
        // These three visibilities are forced on every bind, so anchor rows always show the fan
        // count and the plain line, and never the anchor line, whatever the layout inflates with.
        anchorViewHolder.tv_id_fans.setVisibility(View.VISIBLE);
        anchorViewHolder.anchorLine.setVisibility(View.GONE);
        anchorViewHolder.line.setVisibility(View.VISIBLE);
        // Uses the portrait image options with default_portrait as the placeholder for the round
        // avatar.
        ImageLoader.loadImage(data.posterurl, anchorViewHolder.imageView,  ImageOptions.getPortraitOptions(), R.drawable.default_portrait);
        return anchorView;
    }

    /**
     * Binds one row of two cards. Each side supplies its subscribe count, name and poster URL for
     * display, plus sid, ssid, uid and tpl for entering the room.
     */
    private View getGameView(View convertView,final ViewGroup parent, final SearchDataGame searchDataGame) {

        DoubleLiveHolder doubleLiveHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_double_live_style, parent, false);
            // The holder is built once per inflated row and also sets both thumbnails' heights;
            // rebinding reuses it.
            doubleLiveHolder = getDoubleLiveHolder(convertView,height);
            convertView.setTag(doubleLiveHolder);
        }else {
            doubleLiveHolder = (DoubleLiveHolder) convertView.getTag();
        }

        // Left must be non-null. Right is null for the lone last game of an odd page; its slot
        // is then hidden but keeps its space, and a hidden slot takes no taps.
        doubleLiveHolder.left.everSeen.setText("" + searchDataGame.left.subscribe);
        doubleLiveHolder.left.liveDesc.setText(searchDataGame.left.name);
        ImageLoader.loadImage(searchDataGame.left.posterurl, doubleLiveHolder.left.thumb, ImageOptions.getDefaultOptions(), R.drawable.living_default_bg);

        doubleLiveHolder.right.container.setVisibility(searchDataGame.right == null ? View.INVISIBLE : View.VISIBLE);
        if (searchDataGame.right != null) {
            doubleLiveHolder.right.everSeen.setText(""+searchDataGame.right.subscribe);
            doubleLiveHolder.right.liveDesc.setText(searchDataGame.right.name);
            ImageLoader.loadImage(searchDataGame.right.posterurl, doubleLiveHolder.right.thumb, ImageOptions.getDefaultOptions(), R.drawable.living_default_bg);
        }

        // Both listeners enter the room through enterLiveRoomFromSearch with source search_game,
        // passing the card's poster URL. The statistics event is logged whether or not
        // MobileLiveCore is present.
        doubleLiveHolder.left.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CoreManager3.getCore(MobileLiveCore.class)!=null){
                    CoreManager3.getCore(MobileLiveCore.class).getLiveEntry().enterLiveRoomFromSearch(con, searchDataGame.left.sid, searchDataGame.left.ssid, searchDataGame.left.uid, "search_game", String.valueOf(searchDataGame.left.tpl), searchDataGame.left.posterurl, 0, null);
                }
                CoreManager2.getCore(StatisticCore.class).event(LoginUtil.getUid(), "50305", "0007");
            }
        });
        doubleLiveHolder.right.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CoreManager3.getCore(MobileLiveCore.class)!=null){
                    CoreManager3.getCore(MobileLiveCore.class).getLiveEntry().enterLiveRoomFromSearch(con, searchDataGame.right.sid, searchDataGame.right.ssid, searchDataGame.right.uid, "search_game", String.valueOf(searchDataGame.right.tpl), searchDataGame.right.posterurl, 0, null);
                }
                CoreManager2.getCore(StatisticCore.class).event(LoginUtil.getUid(), "50305", "0007");
            }
        });
        return convertView;
    }

    /**
     * Views of a two-card row. The constructor creates both SingleLiveHolders so
     * getDoubleLiveHolder can fill their fields directly.
     */
    public static class DoubleLiveHolder {
        View divider;
        SingleLiveHolder left;
        SingleLiveHolder right;

        public DoubleLiveHolder() {
            left = new SingleLiveHolder();
            right = new SingleLiveHolder();
        }
    }

    /**
     * Views of one card within a two-card row; container is the area that takes taps and is hidden
     * for a missing right card.
     */
    public static class SingleLiveHolder {
        PressedRecycleImageView thumb;
        TextView bizType;
        TextView liveTag;
        TextView liveDesc;

        TextView everSeen;
        TextView stageName;
        CircleImageView avatar;

        View container;
    }

    /**
     * Views of an anchor row, looked up once at inflation.
     */
    public class AnchorViewHolder {
        private TextView tv_name;
        private RecycleImageView iv_auth;
        private CircleImageView imageView;
        private TextView tv_id_fans;
        private ImageView ivLiving;
        private View anchorLine;
        private View line;
    }

    /**
     * Finds the left card's views by the asl ids and the right card's by the asr ids. Each
     * thumbnail gets new RelativeLayout params of full width and the given height. These replace
     * any size, margins or rules the XML set on it, so the thumbnails must sit in RelativeLayout
     * parents.
     */
    public DoubleLiveHolder getDoubleLiveHolder(View root,int height) {
        DoubleLiveHolder doubleLiveHolder = new DoubleLiveHolder();
        doubleLiveHolder.divider = root.findViewById(R.id.living_double_live_divider);
        doubleLiveHolder.left.container = root.findViewById(R.id.living_container_left);
        doubleLiveHolder.left.thumb = (PressedRecycleImageView) root.findViewById(R.id.living_thumb_asl);
        doubleLiveHolder.left.thumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        doubleLiveHolder.left.bizType = (TextView) root.findViewById(R.id.living_live_asl);
        doubleLiveHolder.left.liveTag = (TextView) root.findViewById(R.id.living_tag_asl);
        doubleLiveHolder.left.liveDesc = (TextView) root.findViewById(R.id.living_livedesc_asl);
        doubleLiveHolder.left.everSeen = (TextView) root.findViewById(R.id.living_ever_seen_asl);

        doubleLiveHolder.right.container = root.findViewById(R.id.living_container_right);
        doubleLiveHolder.right.thumb = (PressedRecycleImageView) root.findViewById(R.id.living_thumb_asr);
        doubleLiveHolder.right.thumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        doubleLiveHolder.right.bizType = (TextView) root.findViewById(R.id.living_live_asr);
        doubleLiveHolder.right.liveTag = (TextView) root.findViewById(R.id.living_tag_asr);
        doubleLiveHolder.right.liveDesc = (TextView) root.findViewById(R.id.living_livedesc_asr);
        doubleLiveHolder.right.everSeen = (TextView) root.findViewById(R.id.living_ever_seen_asr);

        return doubleLiveHolder;
    }

    private void initHeight(){
        // con is cast to Activity to read the default display's metrics, so constructing the
        // adapter with any other Context throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) con).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Integer steps, each truncating: e.g. width 1080 px with 2 dp = 6 px gives 1074 / 2 =
        // 537, then 537 * 10 = 5370, then 5370 / 11 = 488.
        height = (screenWidth - DensityUtil.dip2px(con,2.0f)) / 2 * 10 / 11;
    }

    /**
     * Highlights the current SearchCore search key in countStr. A non-empty countText puts a label
     * in front, e.g. countText 粉丝 and countStr 12 give 粉丝 : 12, highlighted the same way.
     */
    public SpannableString getRichText(String countStr, String countText) {
        if (CollectionUtils.isEmpty(countText)) {
            return StringUtils2.highlight(countStr, CoreManager.getCore(SearchCore.class).getSearchKey());
        } else {
            return StringUtils2.highlight(countText + " : " + countStr, CoreManager.getCore(SearchCore.class).getSearchKey());
        }
    }
}
