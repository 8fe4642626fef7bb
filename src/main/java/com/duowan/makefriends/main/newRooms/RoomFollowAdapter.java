/*
 * Backs a list of followed rooms, built as a header row, the rows from MainModel, an optional
 * recommendation row and an empty-state row, each marked by its dataType. notifyData rebuilds that
 * list, getView picks a builder by dataType, and addDatas either rebuilds or appends a later page.
 * Normal rows fill in owner details from PersonModel and record the uids still unknown in a
 * LongSparseArray shared with the caller. The recommendation row hides itself for 24 hours after
 * its close button is pressed, and that time is kept in user preferences so it lasts across
 * restarts.
 */
package com.duowan.makefriends.main.newRooms;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MakeFriendsBaseAdapter;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.main.FollowRecommendActivity;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.RoomFollowInfo;
import com.duowan.makefriends.main.widget.RoomTag;
import com.duowan.makefriends.main.widget.TagAdapter;
import com.duowan.makefriends.main.widget.TagLinearLayout;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomChatActivity;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.Tag;

import nativemap.java.Types;

public class RoomFollowAdapter  extends MakeFriendsBaseAdapter implements ParallaxPagerAdapter.DatasInterface{

    List<RoomFollowInfo> mListFollowDatas = new ArrayList<>();
    Context mContext = null;
    int mHeight;
    MainModel mainModel;
    /**
     * Shared with the caller: a uid is put here, with tabInfo as its value, when its base info is
     * missing while its row is drawn, and removed once the info turns up.
     */
    private LongSparseArray<Integer> asyncRoomOwerUids;

    static final String FOLLOWLIST_RECOMMEND_ITEM_CLICKTIME = "FollowListRecommendItemClickTime";

    /**
     * Zero means the recommendation row has never been closed; otherwise this is the close time in
     * epoch milliseconds.
     */
    private long mUserClickCloseBntTime = 0;

    /**
     * The stored close time is read before notifyData so that the first build already honours an
     * earlier close.
     */
    public RoomFollowAdapter(int height, Context context, LongSparseArray<Integer> asyncRoomOwerUids) {
        mHeight = height;
        mContext = context;

        SharedPreferences preferences = CommonModel.getUserPreference();
        mUserClickCloseBntTime = preferences.getLong(FOLLOWLIST_RECOMMEND_ITEM_CLICKTIME, 0);

        mainModel = MakeFriendsApplication.instance().getModel(MainModel.class);
        this.asyncRoomOwerUids = asyncRoomOwerUids;
        notifyData();
    }

    // view types: 0 normal, 1 recommend, 2 empty, 3 header
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Rebuilds the list from scratch, so rows added by addDatas for later pages are dropped. Index
     * 0 is always the header row.
     */
    private void notifyData() {
        mListFollowDatas.clear();
        RoomFollowInfo item = new RoomFollowInfo();
        item.dataType = 3;
        mListFollowDatas.add(item);

        mListFollowDatas.addAll(mainModel.getFollowDatas());

        // The threshold is 86,400,000 ms. For example, a close at time T keeps the row hidden
        // until now - T reaches that value.
        final boolean needSystemRecommendItem =
                (0 == mUserClickCloseBntTime) || ((System.currentTimeMillis() - mUserClickCloseBntTime) >= 24 * 60 * 60 * 1000);

        // The size includes the header, so the row is added only when there are at most three
        // followed rooms. Header plus 3 rooms gives 4 and adds it; header plus 4 gives 5 and does
        // not.
        if (needSystemRecommendItem && mListFollowDatas.size() <= 4) {
            RoomFollowInfo systemRecommendItem = new RoomFollowInfo();
            systemRecommendItem.dataType = 1;
            mListFollowDatas.add(systemRecommendItem);
        }

        if (mListFollowDatas.size() == 0) {
            RoomFollowInfo emptyItem = new RoomFollowInfo();
            emptyItem.dataType = 2;
            mListFollowDatas.add(emptyItem);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's dataType doubles as the view type, so it must fall within 0 to 3 to match
        // getViewTypeCount.
        return mListFollowDatas.get(position).dataType;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // There is no default branch, so a type outside 0 to 3 returns convertView as it was
        // passed in, which may be null.
        switch (getItemViewType(position)) {
            case 2:
                convertView = getEmptyView(position, convertView);
                break;

            case 3:
                convertView = getHeaderView(convertView);
                break;

            case 0:
                convertView = getNormalView(position, convertView);
                break;

            case 1:
                convertView = getRecommendView(position, convertView);
                break;
        }

        return convertView;
    }

    /**
     * The height is applied only when the view is inflated. A recycled header keeps the height it
     * was first given.
     */
    private View getHeaderView(View convertView) {
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.ww_room_header_item, null);
            View headView = convertView.findViewById(R.id.header_view);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) headView.getLayoutParams();
            params.height = mHeight;
            headView.setLayoutParams(params);
        }
        return convertView;
    }

    private View getEmptyView(int position, View convertView) {
        if (null == convertView) {
            final EmptyView emptyView = new EmptyView(mContext);
            convertView = emptyView;
            int topPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_main_list_empty_top_padding);
            emptyView.setPadding(emptyView.getLeft(), topPadding, emptyView.getRight(), emptyView.getBottom());
            emptyView.changeEmptyTheme(10);
        }

        return convertView;
    }

    private View getRecommendView(int position, View convertView) {
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.ww_main_home_follow_list_recommend_follow_item, null);

            // Sets the close time both in memory and in preferences, then rebuilds. The elapsed
            // time is now under a day, so the new list leaves out this row. Any exception is
            // printed and ignored.
            convertView.findViewById(R.id.bnt_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mUserClickCloseBntTime = System.currentTimeMillis();
                        SharedPreferences.Editor sp = CommonModel.getUserPreference().edit();
                        sp.putLong(FOLLOWLIST_RECOMMEND_ITEM_CLICKTIME, mUserClickCloseBntTime);
                        sp.apply();
                        notifyData();

                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            convertView.findViewById(R.id.click_area).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowRecommendActivity.navigateFrom(v.getContext());
                }
            });
        }

        return convertView;
    }

    /**
     * A smaller tag style for rows in this list: 13 for the text size and a 2f border.
     */
    private static class FollowRoomTag extends RoomTag {
        public FollowRoomTag(String name, int color) {
            super(name, color);
            tagTextSize = 13;
            layoutBorderSize = 2f;
        }
    }

    /**
     * Used both as the value stored for unresolved uids and as the argument to the join-from-tab
     * statistics event.
     */
    private int tabInfo = 7;
    private View getNormalView(int position, View convertView) {
        final RoomFollowInfo itemInfo = mListFollowDatas.get(position);

        // The lookup runs only while the row has no cached baseInfo. Once it succeeds, the info
        // stays on the RoomFollowInfo and later redraws skip the lookup.
        if (itemInfo.baseInfo == null) {
            itemInfo.baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(itemInfo.uid);
            if(itemInfo.baseInfo == null)
                asyncRoomOwerUids.put(itemInfo.uid, tabInfo);
            else
                asyncRoomOwerUids.remove(itemInfo.uid);
        }

        // Falls back to empty strings so that a row whose owner is still unknown draws without a
        // null check further down.
        String portrait = itemInfo.baseInfo == null? "" : itemInfo.baseInfo.portrait;
        String nickname = itemInfo.baseInfo == null? "" : itemInfo.baseInfo.nickname;

        // Views and listeners are created only on inflation. The per-row data reaches the
        // listeners through view tags set in the binding block below.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.ww_main_home_follow_list_item, null);
            ViewHolder mView = new ViewHolder();
            mView.bk = (ImageView)convertView.findViewById(R.id.bk);
            mView.roomIntroduce = (TextView)convertView.findViewById(R.id.room_introduce);
            mView.roomMark = (TagLinearLayout)convertView.findViewById(R.id.room_mark);
            mView.roomMark.setAdapter(new TagAdapter());
            mView.roomPeopleCount = (TextView)convertView.findViewById(R.id.room_people_count);
            mView.portrait = (ImageView)convertView.findViewById(R.id.portrait);
            mView.time = (TextView)convertView.findViewById(R.id.time);
            mView.nickName = (TextView)convertView.findViewById(R.id.nick_name);
            mView.userMark = (TextView)convertView.findViewById(R.id.user_mark);
            mView.clickArea = convertView.findViewById(R.id.click_area);
            mView.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the uid tag set during binding. It is null until the view has been
                    // bound once, and then the click does nothing.
                    Long uid = (Long) v.getTag();
                    if (uid != null) {
                        PersonInfoActivity.navigateFrom(v.getContext(), uid);
                    }
                }
            });

            final String defaultPortrait = portrait;
            mView.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the RoomFollowInfo tag set at the end of binding. The statistics
                    // event is reported even when the tag is null, but navigation happens only for
                    // a non-null tag.
                    RoomFollowInfo info = (RoomFollowInfo) v.getTag();
                    StatisticsLogic stat =  StatisticsLogic.getInstance();
                    stat.reportEvent(stat.getJoinFromTabEvent(tabInfo));
                    if (info != null) {
                        RoomChatActivity.navigateFrom(v.getContext(), info.roomid, defaultPortrait);
                    }
                }
            });
            convertView.setTag(mView);
        }

        ViewHolder mView = (ViewHolder)convertView.getTag();
        if (null != mView && null != itemInfo) {
            mView.roomIntroduce.setText(itemInfo.roomName);
            List<Tag> tags = new ArrayList<>();
            if (itemInfo.labels != null) {
                for (Types.SRoomLabel label : itemInfo.labels) {
                    tags.add(new FollowRoomTag(label.name, (int) label.color));
                }
            }
            // This cast relies on the TagAdapter installed when the row was inflated. The tag list
            // is rebuilt on every bind, so a recycled row never shows the previous room's labels.
            TagAdapter adapter = (TagAdapter) mView.roomMark.getAdapter();
            adapter.setItems(tags);

            mView.roomPeopleCount.setText(String.valueOf(itemInfo.onlines));
            Image.loadCirclePortrait(portrait, mView.portrait, true);
            mView.portrait.setTag(itemInfo.uid);
            mView.time.setText(TimeUtil.getShortTimeTips(itemInfo.lastEnterRoomTime));
            mView.nickName.setText(nickname);
            // Both branches set the nickname margin explicitly. A recycled row could otherwise
            // keep the owner margin from an earlier room.
            if (itemInfo.isOwner) {
                mView.userMark.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.nickName.getLayoutParams();
                params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.ww_mainhome_follow_item_nick_right2);
                mView.nickName.setLayoutParams(params);
            } else {
                mView.userMark.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.nickName.getLayoutParams();
                params.rightMargin = 0;
                mView.nickName.setLayoutParams(params);
            }

            // Appointment-template rooms get the second background image, and every other template
            // gets the first.
            if (itemInfo.templateType == Types.TTemplateType.ETemplateTypeAppointment) {
                mView.bk.setImageResource(R.drawable.ww_mainhome_follow_item_bk2);
            } else {
                mView.bk.setImageResource(R.drawable.ww_mainhome_follow_item_bk1);
            }
            mView.clickArea.setTag(itemInfo);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView bk;
        TextView roomIntroduce;
        TagLinearLayout roomMark;
        TextView roomPeopleCount;
        ImageView portrait;
        TextView time;
        TextView nickName;
        TextView userMark;
        View clickArea;
    }

    @Override
    public int getCount() {
        return mListFollowDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mListFollowDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Page 0 rebuilds from MainModel. Any other page expects data to be an Object[] whose first
     * element is a List of RoomFollowInfo, and a different shape fails at the cast. A null or
     * empty list changes nothing. Appended rows go after any recommendation row already in the
     * list.
     */
    @Override
    public void addDatas(int pageIndex, Object data) {
        if (pageIndex == 0) {
            notifyData();
        } else {
            Object[] obs = (Object[]) data;
            List<RoomFollowInfo> tmpdatas = (List<RoomFollowInfo>) obs[0];
            if (tmpdatas != null && tmpdatas.size() > 0) {
                mListFollowDatas.addAll(tmpdatas);
                notifyDataSetChanged();
            }
        }
    }
}
