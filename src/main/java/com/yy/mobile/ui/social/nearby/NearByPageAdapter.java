package com.yy.mobile.ui.social.nearby;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.common.baselist.ListTypeFactory;
import com.yy.mobile.ui.common.baselist.ListTypeView;
import com.yy.mobile.ui.common.baselist.ListViewHolder;
import com.yy.mobile.ui.common.baselist.ItemTypeData;
import com.yy.mobile.ui.social.module.MyPeopleModule;
import com.yy.mobile.ui.social.module.UnReadMsgModule;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.social.ISocialCoreClient;
import com.garvato.core.social.data.PeopleItemInfo;
import com.garvato.core.social.data.SocialItemTypes;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多item类型的adapter
 */
public class NearByPageAdapter extends BaseAdapter {

    private MyPeopleModule myPeopleModule;
    private UnReadMsgModule unReadMsgModule;

    private Context mContext;
    private List<ItemTypeData> mData = new ArrayList<>();
    private int commonHeight;

    private List<ItemTypeData> backData = new ArrayList<>();

    public NearByPageAdapter(Context context) {
        this.mContext = context;
        this.initHeight();
        // The adapter receives core events from this point on. removeClient must be called to stop
        // them.
        CoreManager.registerClient(this);
    }

    /**
     * The cast requires the adapter to be built with an Activity context.
     */
    private void initHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This gives three columns separated by four gaps, with the row height at 10/11 of the
        // column width. Integer division truncates before scaling: width 1080 and space 10 give
        // (1080-40)/3 = 346, then 346*10/11 = 314.
        commonHeight = (metrics.widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen.near_by_live_horizontal_space) * 4) / 3 * 10 / 11;
    }

    public void removeClient() {
        CoreManager.unregisterClient(this);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ItemTypeData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @Override
    public int getViewTypeCount() {
        // View types are stored as ITEM_TYPES index + 1, so the count needs one slot more than the
        // list size.
        return ListTypeFactory.getListTypeViewsSize() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemTypeData data = getItem(position);
        ListTypeView listTypeView = ListTypeFactory.getListTypeView(data.moduleType);
        if (listTypeView != null) {
            ListViewHolder holder = null;
            if (convertView == null) {
                convertView = listTypeView.createView(mContext, parent);
                holder = listTypeView.createViewHolder(mContext, convertView, commonHeight);
                convertView.setTag(holder);
            } else {
                holder = (ListViewHolder) convertView.getTag();
            }
            listTypeView.bindView(mContext, holder, data);

            // Only the module instances used for the latest binding are kept. Core events are
            // forwarded only after such a row has been bound at least once.
            if (listTypeView instanceof UnReadMsgModule) {
                unReadMsgModule = (UnReadMsgModule) listTypeView;
                if (!LoginUtil.isLogin()) {
                    unReadMsgModule.onHideThis();
                }
            } else if (listTypeView instanceof MyPeopleModule) {
                myPeopleModule = (MyPeopleModule) listTypeView;
            }

        } else {
            // An unknown itemType gets an empty placeholder view with no holder tag.
            convertView = new View(mContext);
        }
        return convertView;
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setData(List<ItemTypeData> data, boolean isFirstLoadData, boolean appandFootItem) {
        // Null or empty input leaves the list untouched, even when isFirstLoadData is set.
        if (!CollectionUtils.isEmpty(data)) {
            if (isFirstLoadData) {
                mData.clear();
            }
            mData.addAll(data);
            if (appandFootItem) {
                // Footer item 210 gets its view type as index + 1, matching getViewTypeCount.
                ItemTypeData moreItem = new ItemTypeData(210, SocialItemTypes.ITEM_TYPES.indexOf(210) + 1);
                mData.add(moreItem);
            }

            // 备份数据
            backData.clear();
            // This snapshot of the full list is what onNearByPeopleNullData filters from later.
            backData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    /*------------------  CORE 事件 ------------------*/

    /**
     * 有未读消息
     */
    @CoreEvent(value = ISocialCoreClient.class)
    public void onNewUnReadMsgText(String count, boolean showMyMsg) {
        if (unReadMsgModule != null) {
            unReadMsgModule.onNewUnReadMsgText(count, showMyMsg);
        }
    }

    /**
     * 隐藏未读消息
     */
    public void onHideUnReadMsg() {
        if (unReadMsgModule != null) {
            unReadMsgModule.onHideThis();
        }
    }

    /**
     * 查询到用户信息后，更新「我的」
     */
    public void onRequestDetailUserInfo(UserInfo userInfo) {
        if (myPeopleModule != null) {
            myPeopleModule.onRequestDetailUserInfo(userInfo);
        }
    }

    /**
     * 从备份数据重建列表：按性别过滤，并按登录状态切换条目类型
     */
    public void onNearByPeopleNullData(int gender) {

        if (!CollectionUtils.isEmpty(backData)) {
            mData.clear();
            for (int index = 0; index < backData.size(); index++) {
                ItemTypeData item = backData.get(index);
                // 根据性别过滤
                if (item.moduleType == 211) {
                    // Gender 2 keeps every 211 item. Any other value keeps only items whose sex
                    // matches, and items with null data are dropped.
                    if (gender == 2) {
                        mData.add(item);
                    } else {
                        PeopleItemInfo userInfo = (PeopleItemInfo) item.data;
                        if (userInfo != null && userInfo.sex == gender) {
                            mData.add(item);
                        }
                    }

                    // 根据登录状态切换条目类型
                } else if (item.moduleType == 214) {
                    if (!LoginUtil.isLogin()) {
                        // Items are the same objects held in backData, so switching the type also
                        // changes the backup. The two branches mirror each other, so repeated
                        // calls follow the current login state.
                        item.moduleType = 213;
                        item.viewType = SocialItemTypes.ITEM_TYPES.indexOf(213) + 1;
                    }
                    mData.add(item);

                } else if (item.moduleType == 213) {
                    if (LoginUtil.isLogin()) {
                        item.moduleType = 214;
                        item.viewType = SocialItemTypes.ITEM_TYPES.indexOf(214) + 1;
                    }
                    mData.add(item);

                } else {
                    mData.add(item);
                }
            }

            if (!CollectionUtils.isEmpty(mData)) {
                notifyDataSetChanged();
            }
        }
    }
}
