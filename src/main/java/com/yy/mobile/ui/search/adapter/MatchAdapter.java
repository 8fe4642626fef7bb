/*
 * Backs the search suggestion list, with four row kinds chosen by each SearchDataMatch's viewType:
 * 0 a keyword or channel suggestion, 1 a channel card, 2 a tag or link row, 3 a plain separator.
 * setDatas swaps in a new list together with the typed key, and text rows highlight that key in a
 * yellow tint. Row taps either call back into the owning SearchFragment to fill the box and
 * search, or navigate to channels, tag lists or links. Taps also log statistics events.
 */
package com.yy.mobile.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.search.SearchActivity;
import com.yy.mobile.ui.search.fragment.SearchFragment;
import com.yy.mobile.ui.search.model.SearchDataMatch;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.search.SearchCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchAdapter extends BaseAdapter {
    /**
     * Held by reference: setDatas stores the caller's list itself, and clearData empties that same
     * list.
     */
    List<SearchDataMatch> datas = new ArrayList<>();
    /**
     * Typed search text, used here only to highlight matches in titles and channel ids.
     */
    String key;
    /**
     * Set to the row's viewType at the start of each getView and read only there.
     */
    private int currentType;
    SearchFragment fragment;
    private Context mContext;

    /**
     * The context is taken from the fragment once, so the fragment must already be attached when
     * the adapter is built.
     */
    public MatchAdapter(final SearchFragment fragment) {
        this.fragment = fragment;
        this.mContext = fragment.getContext();
    }

    public void setDatas(String key, List<SearchDataMatch> datas) {
        this.datas = datas;
        this.key = key;
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return datas.size();
    }
    /**
     * Must cover every viewType value the data uses (0 to 3) so the list recycles each row only
     * into a view of its own kind.
     */
    public int getViewTypeCount(){
        return 4;
    }
    public int getItemViewType(int position) {
        return datas.get(position).viewType;
    }

    public SearchDataMatch getItem(int position) {
        return datas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each branch inflates its own layout and tags it with a holder when convertView is null,
     * otherwise it reuses the recycled view's holder. getItemViewType makes sure the recycled view
     * came from the same branch. Click listeners are set again on every bind because they capture
     * the current item.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        final SearchDataMatch item =getItem(position);
        currentType = item.viewType;
        ViewHolder holder;
        switch(currentType){
            case 0:
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_match, parent, false);
                    holder.tv_key = (TextView) convertView.findViewById(R.id.tv_item_search_match);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                convertView.findViewById(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both channel ids zero marks a plain keyword suggestion: the text goes
                        // into the search box and a search runs on the current SearchActivity tab.
                        // Otherwise the row opens the channel, tagging the visit with src=2.
                        if(item.topCid == 0 && item.subCid == 0) {
                            fragment.setEditText(item.title);
                            fragment.goSearch(item.title,SearchActivity.tab);
                        }else {
                            HashMap<String,String> o = new HashMap<String,String>();
                            o.put("src","2");
                            NavigationUtils.toChannel(fragment.getActivity(),item.topCid,item.subCid,null,o);
                        }
                        CoreManager2.getCore(StatisticCore.class).event(LoginUtil.getUid(), "0602", "0003");

                    }
                });
                // Highlights the typed key within the title using the color #fac200.
                holder.tv_key.setText(StringUtils2.highlightColor(getItem(position).title, key, Color.parseColor("#fac200")));

                break;
            case 1:
                final HistoryViewHolder viewHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_favor_channel_item, parent, false);
                    viewHolder = new HistoryViewHolder();
                    viewHolder.asid = (TextView) convertView.findViewById(R.id.TxChannelId);
                    viewHolder.title = (TextView) convertView.findViewById(R.id.TxChannelName);
                    viewHolder.onlines = (TextView) convertView.findViewById(R.id.TxChannelCount);
                    viewHolder.logo = (RecycleImageView) convertView.findViewById(R.id.iv_logo);
                    viewHolder.livingIcon = (ImageView) convertView.findViewById(R.id.livingIcon);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (HistoryViewHolder) convertView.getTag();
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The statistics event is logged before the network check, so taps made
                        // offline are still counted; those taps then only show a toast.
                        CoreManager2.getCore(StatisticCore.class).event(LoginUtil.getUid(), "50301", "0010");
                        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                            Toast.makeText(mContext, R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (item != null) {
                            HashMap<String,String> o = new HashMap<String,String>();
                            o.put("src","2");
                            NavigationUtils.toChannel(mContext, item.topCid, item.subCid, "12007",o);
                        }
                    }
                });
                String logoUrl = item.channelLogo;
                // An empty logo URL sets the default icon directly, so a recycled row never keeps
                // the previous channel's logo.
                if (!StringUtils2.isEmpty(logoUrl)) {
                    ImageLoader.loadImage(logoUrl, viewHolder.logo, ImageOptions.getDefaultOptions(),
                            R.drawable.channel_icon_default);
                } else {
                    viewHolder.logo.setImageResource(R.drawable.channel_icon_default);
                }
                viewHolder.title.setText(StringUtils2.highlightColor(item.title, key, Color.parseColor("#fac200")));
                // The channel's top asid is highlighted too, so a typed numeric id is marked in
                // the id text.
                viewHolder.asid.setText(StringUtils2.highlightColor(String.valueOf(item.topAsid), key, Color.parseColor("#fac200")));
                if (item.isLiving) {
                    viewHolder.livingIcon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout whether or
                    // not the channel is live.
                    viewHolder.livingIcon.setVisibility(View.INVISIBLE);
                }
                viewHolder.onlines.setText(String.valueOf(item.onlineCount));
                break;
            case 2:
                TagViewHolder tagHolder;
                if (convertView == null) {
                    tagHolder = new TagViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag_match, parent, false);
                    tagHolder.tv_tag = (TextView) convertView.findViewById(R.id.tv_item_search_tag_match);
                    convertView.setTag(tagHolder);
                } else {
                    tagHolder = (TagViewHolder) convertView.getTag();
                }

                // Type 1 opens the game search page for this title and stores it as the current
                // search key. Type 2 builds a label-list route from the title, and type 3 follows
                // the item's own url. After any of these, the title is saved through saveSerachKey
                // and an event carrying the type is logged.
                convertView.findViewById(R.id.tag_layout_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1: 游戏搜索页, 2: 标签列表, 3: 跳转链接
                        if (item.type == 1) {
                            NavigationUtils.toSearchGameActivity(fragment.getActivity(),-23,item.title);
                            CoreManager.getCore(SearchCore.class).setSearchKey(item.title);
                        } else if (item.type == 2) {
                            NavRestHandler.getInstance().handleNavString(fragment.getActivity(), "garvato://YY5LiveIndex/labelList/" + item.title+ "/4");
                        } else if(item.type == 3){
                            NavRestHandler.getInstance().handleNavString(fragment.getActivity(),item.url);
                        }
                        CoreManager.getCore(SearchCore.class).saveSerachKey(item.title);

                        Property property = new Property();
                        property.putString("key1", String.valueOf(item.type));
                        CoreManager2.getCore(StatisticCore.class).event(LoginUtil.getUid(), "50309", "0004", property);
                    }
                });
                String title;
                // Link rows (type 3) show their title as is; other types wrap it, e.g. a title of
                // LOL becomes 查看全部“LOL”直播.
                if (item.type == 3){
                    title = item.title;
                }else {
                    title = "查看全部“" + item.title + "”直播";
                }

                // A non-empty filterWord decides which parts are highlighted, in place of the
                // typed key used by the other row kinds.
                if (!CollectionUtils.isEmpty(item.filterWord)) {
                    tagHolder.tv_tag.setText(StringUtils2.highlight(title, item.filterWord));
                } else {
                    tagHolder.tv_tag.setText(title);
                }
                Logger.info("filterWord","filterWord = "+item.filterWord);
                // This exposure event runs inside getView, so it fires on every bind of a type-2
                // row, again each time the row is rebound while scrolling.
                if (item.type == 2) {
                    Property property = new Property();
                    property.putString("key1", Uri.encode(item.title));
                    CoreManager2.getCore(StatisticCore.class).event(LoginUtil.getUid(), "50309", "0002", property);
                }
                break;
            case 3:
                Empty empty;
                // Separator rows bind no data; the holder only marks the view as inflated by this
                // branch.
                if (convertView == null) {// 分割线
                    empty = new Empty();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_title_seperator, parent, false);
                    convertView.setTag(empty);
                }else {
                    empty = (Empty) convertView.getTag();
                }
                break;
            default:
                // Any other viewType gets a new empty View on each call.
                convertView = new View(mContext);
        }

        return convertView;
    }

    /**
     * 直播历史
     */
    static class HistoryViewHolder {
        /**
         * Looked up once when a channel card row is inflated and reused on every rebind.
         */
        public TextView asid;
        public TextView title;
        public TextView onlines;
        public ImageView livingIcon;
        public RecycleImageView logo;
    }

    /**
     * Holder for keyword suggestion rows (viewType 0).
     */
    public class ViewHolder {
        TextView tv_key;
    }

    /**
     * Holder for tag and link rows (viewType 2).
     */
    public class TagViewHolder{
        TextView tv_tag;
    }

    public class Empty{
        TextView tv_title;
    }
}
