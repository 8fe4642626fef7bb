/*
 * Backs a list view of followed users, where each row shows a portrait and a display name, plus a
 * "more" button when the list belongs to the signed-in user. setData replaces the rows, addData
 * appends them, and onUnSubscribe removes one row by uid. Events go back to the owner through a
 * single UniversalCallback: code 1 with the row's SubscribeInfo when "more" is tapped, and code 0
 * with null once removal leaves the list empty. The isMySelf flag is read only when a row is
 * inflated, so it must be set before the list first draws.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  ListView Adapter for subscribeYFriendFragment
 */
public class SubscribeYFriendAdapter extends BaseAdapter {

    public interface UnSubscribeBtnClickAction {
        void onUnsubscribe(long uid);
    }

    private Activity context;

    /**
     * Live backing list: getData hands out this same instance, so callers that change it change
     * what the adapter shows.
     */
    private List<SubscribeInfo> mSubscribeList = new ArrayList<SubscribeInfo>();

    /**
     * Receives 1 with the tapped item, or 0 with null when the list empties; it is called without
     * a null check, so it must be set before any row is tapped or removed.
     */
    private UniversalCallback<Integer> onDataClearCallback;

    /**
     * Consulted only when a row view is first inflated; recycled rows keep the visibility they got
     * at creation.
     */
    private boolean isMySelf = false;

    private boolean mode;

    private long uid;

    /**
     * Constructor of SubscribeYFriendAdapter
     * @param context context
     * @param uid user id
     */
    public SubscribeYFriendAdapter(Activity context, long uid) {
        this.context = context;
        this.uid = uid;
    }

    public void setOnUniversalCallback(UniversalCallback<Integer> onDataClearCallback) {
        this.onDataClearCallback = onDataClearCallback;
    }

    public void setIsMySelf(boolean isMySelf) {
        this.isMySelf = isMySelf;
    }

    /**
     * Empty or null input simply clears the rows; the element references are copied into the
     * adapter's own list, so later edits to the caller's list do not show here.
     */
    public void setData(List<SubscribeInfo> data) {
        mSubscribeList.clear();
        if (data != null && data.size() > 0) {
            mSubscribeList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates and notifies even when nothing was added.
     */
    public void addData(List<SubscribeInfo> data) {
        if (data != null && data.size() > 0) {
            mSubscribeList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<SubscribeInfo> getData() {
        return mSubscribeList;
    }

    @Override
    public int getCount() {
        return mSubscribeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end yield null instead of throwing, e.g. with 3 rows position 3
        // returns null.
        return position < mSubscribeList.size() ? mSubscribeList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates and caches child views only for a fresh row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_subscribe_yfriend_item, parent, false);
            viewHolder.portraitIv = (CircleImageView) convertView.findViewById(R.id.iv_portrait);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.moreIv = (ImageView) convertView.findViewById(R.id.iv_more);
            if (isMySelf) {
                viewHolder.moreIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreIv.setVisibility(View.GONE);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rebound on every call because a recycled row may have shown another position; the
        // captured position is rechecked against the size at click time in case rows were removed
        // since binding.
        viewHolder.moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubscribeList != null && position < mSubscribeList.size()) {
                    SubscribeInfo item = mSubscribeList.get(position);
                    // 1: the "more" button of an item was clicked
                    onDataClearCallback.onCallback(1, item);
                }
            }
        });

        try {
            SubscribeInfo data = (SubscribeInfo) getItem(position);
            if (data != null) {
                FaceHelper.loadFace(data.portraitUrl, data.portraitIndex, FaceHelperFactory.FaceType.FriendFace,
                        viewHolder.portraitIv, ImageOptions.defaultOptions(), R.drawable.default_portrait);
                // Falls back to alias when the name is empty, so the text is always overwritten
                // and no stale name from a recycled row remains.
                if (StringUtils2.isEmpty(data.name)){
                    viewHolder.nameTv.setText(data.alias);
                } else {
                    viewHolder.nameTv.setText(data.name);
                }
            }
        } catch (Throwable t) {
            // Any failure while binding is logged and the row is still returned, possibly showing
            // content left from its previous position.
            Logger.error(this, t);
        }

        return convertView;
    }

    /**
     * Removes only the first row whose uid matches, then notifies. The empty check runs even when
     * nothing matched, so an already empty list fires code 0 again.
     */
    public void onUnSubscribe(long uid) {
        Iterator<SubscribeInfo> iterator = mSubscribeList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().uid == uid) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
        if (getCount() == 0) {
            // 0: the list has become empty
            onDataClearCallback.onCallback(0, null);
        }
    }

    class ViewHolder {
        CircleImageView portraitIv;
        TextView nameTv;
        ImageView moreIv;
    }
}
