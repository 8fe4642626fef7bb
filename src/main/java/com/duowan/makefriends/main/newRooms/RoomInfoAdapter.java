/*
 * Feeds a list view for one room tab from a flat list of SmallRoom entries whose dataType selects
 * one of four row layouts: the hot-recommend carousel, the "my room" entry, a normal room row, or
 * an empty placeholder. getData rebuilds that list from MainModel, both in the constructor and
 * when addDatas asks for a full reload; getView then dispatches on getItemViewType. Normal rows
 * show the owner's location when owner info is known, and otherwise record the owner uid in the
 * caller-supplied asyncRoomOwerUids map under this tab's id. Row clicks open room chat, a password
 * dialog or a person page, and may notify a RoomTabChangedListener.
 */
package com.duowan.makefriends.main.newRooms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MakeFriendsBaseAdapter;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.SmallRoom;
import com.duowan.makefriends.main.fragment.NewRoomsFragment;
import com.duowan.makefriends.main.widget.HorizontalListView;
import com.duowan.makefriends.main.widget.RoomTag;
import com.duowan.makefriends.main.widget.TagAdapter;
import com.duowan.makefriends.main.widget.TagLinearLayout;
import com.duowan.makefriends.main.widget.TopRecommendRoomAdapter;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.password.RoomPasswordDialog;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.Tag;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class RoomInfoAdapter extends MakeFriendsBaseAdapter implements ParallaxPagerAdapter.DatasInterface{

    /**
     * View type ids. ListView uses them as indexes, so they must stay within 0 to
     * getViewTypeCount() - 1, which is 0 to 3 here.
     */
    private final int VIEW_TYPE_ROOM_NORMAL = 0;
    private final int VIEW_TYPE_HOT_RECOMMEND = 1;
    private final int VIEW_TYPE_ROOM_NO_DATA = 2;
    private final int VIEW_TYPE_MY_ROOM = 3;

    Context mContext;
    /**
     * Carousel data for this tab; when non-empty, getData puts a recommend marker at position 0
     * and the my-room row gets no extra header padding.
     */
    List<Types.SRoomRecommendInfo> recommendInfos = new ArrayList<Types.SRoomRecommendInfo>();
    /**
     * Mixes marker entries, which carry only a dataType and no room, with real room entries from
     * MainModel; positions and view types are read from this list.
     */
    List<SmallRoom> rooms = new ArrayList<SmallRoom>();

    MainModel mainModel;

    /**
     * 用于加载房主信息的uid到房间tab的映射，用于房主信息到达时刷新房间的数据
     */
    private LongSparseArray<Integer> asyncRoomOwerUids;
    /**
     * Added as top padding to whichever row comes first: the recommend row, or the my-room row
     * when there are no recommendations.
     */
    private int mHeaderHeight;

    Types.SRoomTabInfo tabInfo;

    /**
     * mainModel and tabInfo must be assigned before getData runs, because it reads both; calling
     * it here fills the list before the first getCount.
     */
    public RoomInfoAdapter(int headerHeight, Context ctx, Types.SRoomTabInfo roomTabInfo,
                           LongSparseArray<Integer> asyncRoomOwerUids) {
        mHeaderHeight = headerHeight;
        mContext = ctx;
        tabInfo = roomTabInfo;
        mainModel = MakeFriendsApplication.instance().getModel(MainModel.class);
        this.asyncRoomOwerUids = asyncRoomOwerUids;
        getData();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView_ = convertView;

        switch (getItemViewType(position)) {
        case VIEW_TYPE_ROOM_NORMAL:
            convertView_ = getNormalView(position, convertView_);
            break;
        case VIEW_TYPE_HOT_RECOMMEND:
            convertView_ = getRecommendView(position, convertView_);
            break;
        case VIEW_TYPE_ROOM_NO_DATA:
            convertView_ = getEmptyView(position, convertView_);
            break;
        case VIEW_TYPE_MY_ROOM:
            convertView_ = getMyRoomView(position, convertView_);
            break;
        default:
            break;
        }
        return convertView_;
    }

    /**
     * Inflates a new row whenever the recycled view does not carry a MyRoomViewHolder tag, so a
     * view of another layout is never reused here.
     */
    private View getMyRoomView(int position, View convertView) {
        MyRoomViewHolder viewHolder;
        if(convertView == null || !(convertView.getTag() instanceof  MyRoomViewHolder)) {
           convertView = View.inflate(mContext, R.layout.ww_main_my_room, null);
           viewHolder = new MyRoomViewHolder();
           viewHolder.contentView = convertView.findViewById(R.id.ll_content);
           viewHolder.portrait = (PersonCircleImageView)convertView.findViewById(R.id.iv_my_room_portrait);
           convertView.setTag(viewHolder);
        }  else {
            viewHolder = (MyRoomViewHolder)convertView.getTag();
        }


        int padding = convertView.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_15);
        // With no recommendations this row is first, so it also takes the header height: for a
        // header of 200 px and a rhythm padding of 30 px, the top padding is 230 px instead of 30
        // px.
        if(noRecommoned()) {
            convertView.setPadding(0, mHeaderHeight + padding, 0, padding);
        } else {
            convertView.setPadding(0, padding, 0, padding);
        }

        // The listener is set again on every bind, so a recycled row always acts for the current
        // binding.
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeFriendsApplication.instance().getModel(RoomModel.class).toMyRoomWithTemplateCheck();
            }
        });


        Image.loadPortrait(VLApplication.instance().getModel(PersonModel.class).getMyPortraitUrl(), viewHolder.portrait);
        return convertView;


    }

    private boolean noRecommoned() {
        return FP.empty(recommendInfos);
    }

    /**
     * Returns the view unbound when the position is past the list or the entry has no room, so
     * marker entries never reach the binding code below.
     */
    private View getNormalView(int position, View convertView) {
        NormalViewHolder viewHolder;
        if(convertView == null) {
            convertView = View.inflate(mContext,R.layout.ww_main_small_room_item,null);
            viewHolder = new NormalViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.mainSmallRoomImage);
            viewHolder.lockView = (ImageView) convertView.findViewById(R.id.mainSmallRoomLock);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.mainSmallRoomName);
            viewHolder.onlineCountView = (TextView) convertView.findViewById(R.id.mainSmallRoomOnlineCount);
            viewHolder.tagView = (TagLinearLayout) convertView.findViewById(R.id.mainSmallRoomTag);
            viewHolder.tagView.setAdapter(new TagAdapter());
            viewHolder.locationView = (TextView)convertView.findViewById(R.id.mainSmallRoomLocation);
            viewHolder.itemBk = (ImageView) convertView.findViewById(R.id.item_bk);
            viewHolder.createTimeView = (TextView) convertView.findViewById(R.id.tv_main_small_room_create_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NormalViewHolder) convertView.getTag();
        }

        SmallRoom data = null;
        if(position < rooms.size()) {
            data = rooms.get(position);
        }

        if (viewHolder == null || data == null || data.room == null) {
            return convertView;
        }

        viewHolder.createTimeView.setText(data.createTime());

        viewHolder.nameView.setText(data.room.name);
        String count = String.valueOf(data.room.userCount);
        // Counts above 999 are capped for display: 1500 shows "999+", while 999 shows "999".
        if(data.room.userCount > 999) {
            count = "999+";
        }
        viewHolder.onlineCountView.setText(count);
        if(data.room.locked) {
            viewHolder.lockView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockView.setVisibility(View.INVISIBLE);
        }
        List<Tag> tags = new ArrayList<Tag>();
        if (!FP.empty(data.room.labels)) {
            for (Types.SRoomLabel label : data.room.labels) {
                if (!FP.empty(label.name)) {
                    // Label colors arrive as a long; a value such as 0x3399FF gets the opaque
                    // alpha byte added, becoming 0xFF3399FF, and the cast to int keeps the ARGB
                    // bits.
                    long color = label.color;
                    if (color <= 16777215) {
                        // colors without alpha become fully opaque
                        color += 0xff000000L;
                    }
                    // Each tag is inserted at index 0, so tags appear in the reverse of the label
                    // order.
                    tags.add(0, new RoomTag(label.name, (int) color));

                }
            }
        }

        // Tags are pushed only when the layout still holds the TagAdapter set at inflation.
        if(viewHolder.tagView.getAdapter() instanceof TagAdapter) {
            ((TagAdapter)viewHolder.tagView.getAdapter()).setItems(tags);
        }

        if (!FP.empty(tags)) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tagView.setVisibility(View.GONE);
        }
        // Owner info is filled in only once per SmallRoom; after that the cached object is reused
        // on later binds.
        if(data.owner == null) {
            data.owner = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.room.ownerInfo.ownerUid);
        }
        Image.loadRoom(data.logo(), viewHolder.imageView);
        // Once the owner is known, its uid is dropped from the pending map. The location comes
        // from the room first, then from the owner's LBS city, and falls back to a default city
        // string.
        if(data.owner != null) {
            asyncRoomOwerUids.remove(data.room.ownerInfo.ownerUid);
            String loc =getRoomLocation(data);
            viewHolder.locationView.setVisibility(View.VISIBLE);
            if(!FP.empty(loc)) {
                viewHolder.locationView.setText(loc);
            } else {
                viewHolder.locationView.setText(R.string.ww_main_rooms_list_default_city);
            }
        } else {
            // The location stays hidden until owner info exists, and the uid is recorded against
            // this tab's id so an owner-info arrival can be mapped back to this tab.
            viewHolder.locationView.setVisibility(View.GONE);
            asyncRoomOwerUids.put(data.room.ownerInfo.ownerUid, tabInfo.roomTabId);
            VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.room.ownerInfo.ownerUid);
        }

        final SmallRoom finalData = data;

        // The room image opens the owner's profile; a missing activity, missing owner info or a
        // uid of 0 or below is logged instead.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
                if (activity != null && finalData.room.ownerInfo != null && finalData.room.ownerInfo.ownerUid > 0) {
                    PersonInfoActivity.navigateFrom(activity, finalData.room.ownerInfo.ownerUid);
                } else {
                    LogFacade.error("RoomInfoAdapter",
                            "[portraitClick] activity: %s, info: %s",
                            activity, finalData.room.ownerInfo);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The visit is recorded and reported before navigating; the listener fires only
                // when addRoomTabVisit returns true.
                if (mainModel.addRoomTabVisit(tabInfo.roomTabId, finalData.room.ownerInfo.ownerUid)) {
                    if (roomTabChangedListener != null) {
                        roomTabChangedListener.onRoomTabChanged();
                    }
                }

                StatisticsLogic instance = StatisticsLogic.getInstance();
                instance.reportEvent(instance.getJoinFromTabEvent(tabInfo.roomTabId));

                // A locked room needs a password unless the current user owns it. This path casts
                // mContext, so the adapter must be built with a FragmentActivity context.
                if(finalData.room.locked && finalData.room.ownerInfo.ownerUid != NativeMapModel.myUid()) {
                    RoomPasswordDialog.newInstance(finalData.room.roomId.sid, finalData.room.roomId.ssid,
                            finalData.logo(), false)
                            .show(((FragmentActivity) mContext));
                } else {
                    RoomChatActivity.navigateFrom(v.getContext(), finalData.room.roomId, finalData.logo());
                }
            }
        });

        // Only the first background entry whose vid matches the room is used, because the loop
        // breaks after it. The image is loaded at screen size through a NonViewAware target, so
        // the loader is not bound to the row's view.
        List<NewRoomsFragment.RecommendRoomListBg> recommendRoomListBgList = mainModel.getRoomListBgs();
        boolean isSetBg = false;
        if (recommendRoomListBgList != null) {
            for (NewRoomsFragment.RecommendRoomListBg roomListBg : recommendRoomListBgList) {
                if (data.room.roomId.vid == roomListBg.vid) {
                    DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                    NonViewAware imageSize = new NonViewAware(new ImageSize(metrics.widthPixels, metrics.heightPixels), ViewScaleType.CROP);
                    ImageLoader.getInstance().displayImage(roomListBg.bg, imageSize,
                            Image.getPhotoDisImgOpt(),
                            new ImageLoadingListener() {
                                // Holds the background view weakly, so a pending load does not
                                // keep the row alive.
                                WeakReference<ImageView> mImage = new WeakReference<ImageView>(viewHolder.itemBk);
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                    ImageView imageView = mImage.get();
                                    // Bitmaps narrower than 319 px are ignored. When the
                                    // nine-patch cannot be built, the plain bitmap is shown
                                    // instead.
                                    if (imageView != null && bitmap != null && bitmap.getWidth() >= 319) {
                                        int len = 318;
                                        int topLen = 319;
                                        int btmLen = 0;
                                        NinePatchDrawable npd = CommonUtils.createNinePatchDrawable(mContext.getResources(), bitmap, len, topLen, btmLen, bitmap.getHeight());
                                        if (npd != null) {
                                            imageView.setImageDrawable(npd);
                                        } else {
                                            imageView.setImageBitmap(bitmap);
                                        }
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                    isSetBg = true;
                    break;
                }
            }
        }
        // Clears a background left on a recycled row by an earlier room that had one.
        if (!isSetBg) {
            viewHolder.itemBk.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * The carousel and its adapter are built only when no view is recycled, with the header height
     * as top padding. The carousel adapter shares the pending-owner map and tab info, and every
     * bind pushes the current recommendInfos into it.
     */
    private View getRecommendView(int position, View convertView) {
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.ww_layout_top_hot_rooms, null);
            convertView.setPadding(0, mHeaderHeight, 0, 0);
            final RecommendViewHolder finalHolder = new RecommendViewHolder();
            finalHolder.horizontalListView = (HorizontalListView)convertView.findViewById(R.id.top_hot_Page);
            finalHolder.mRoomRecommendGalleryAdapter = new TopRecommendRoomAdapter(asyncRoomOwerUids, tabInfo);
            finalHolder.horizontalListView.setAdapter(finalHolder.mRoomRecommendGalleryAdapter);
            finalHolder.horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Recommended rooms open directly, with no lock check, and report a click
                    // event.
                    Types.SRoomRecommendInfo data = finalHolder.mRoomRecommendGalleryAdapter.getItem(i);
                    RoomChatActivity.navigateFrom(view.getContext(), data.roomId, data.logoUrl);
                    StatisticsLogic.getInstance().reportEvent("click_page_pic");
                }
            });

            convertView.setTag(finalHolder);
        }
        RecommendViewHolder holder = (RecommendViewHolder)convertView.getTag();
        holder.mRoomRecommendGalleryAdapter.setItems(recommendInfos);
        return convertView;
    }

    /**
     * The placeholder is built only once per new view; a recycled view is returned as it is.
     */
    private View getEmptyView(int position, View convertView) {
        if( convertView == null) {
            EmptyView emptyView = new EmptyView(mContext);
            convertView = emptyView;
            emptyView.setPadding(emptyView.getLeft(),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.ww_main_list_empty_top_padding),
                    emptyView.getRight(), emptyView.getBottom());
            emptyView.changeEmptyTheme(13);
        }
        return convertView;
    }

    /**
     * Rebuilds the list in a fixed order: the recommend marker when there are recommendations,
     * then the my-room marker, then the tab's rooms. For example, 2 recommendations and 5 rooms
     * give 7 entries: 0 is the recommend row, 1 is my room, and 2 to 6 are normal rows.
     */
    private void getData() {
        rooms.clear();
        recommendInfos.clear();

        recommendInfos.addAll(mainModel.getRoomRecommendInfoByTagId(tabInfo.roomTabId));

        if(recommendInfos.size() > 0) {
            SmallRoom data = new SmallRoom();
            data.dataType = VIEW_TYPE_HOT_RECOMMEND;
            rooms.add(data);
        }
        SmallRoom myRoom = new SmallRoom();
        myRoom.dataType = VIEW_TYPE_MY_ROOM;
        rooms.add(myRoom);
        rooms.addAll(mainModel.getRoomListByTabId(tabInfo.roomTabId));

        if(rooms.size() == 0) {
            SmallRoom data = new SmallRoom();
            data.dataType = VIEW_TYPE_ROOM_NO_DATA;
            rooms.add(data);
        }
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Positions past the list fall back to the normal type. Otherwise the entry's own dataType
     * decides the layout, so it must be one of the four constants.
     */
    @Override
    public int getItemViewType(int position) {
        SmallRoom data;
        if(position < rooms.size()) {
            data = rooms.get(position);
        } else {
            return VIEW_TYPE_ROOM_NORMAL;
        }

        return data.dataType;
    }

    /**
     * Must match the number of view type constants, 0 to 3.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Caches the views of a normal room row; it is stored as the row's tag and read back when the
     * row is recycled.
     */
    static class NormalViewHolder {
        public ImageView itemBk;
        public ImageView imageView;
        public ImageView lockView;
        public TextView nameView;
        public TextView onlineCountView;
        TagLinearLayout tagView;
        public TextView locationView;
        public TextView createTimeView;
    }

    /**
     * Keeps the carousel adapter with the row, so later binds only replace its items.
     */
    static class RecommendViewHolder {
        public HorizontalListView horizontalListView;
        TopRecommendRoomAdapter mRoomRecommendGalleryAdapter;
    }

    /**
     * Caches the tap target and portrait of the my-room row; getMyRoomView checks for this tag
     * type before reusing a view.
     */
    private static class MyRoomViewHolder {
        PersonCircleImageView portrait;
        View contentView;
    }


    /**
     * Returns an empty string, never null, when neither the room nor the owner has a location.
     */
    private String getRoomLocation(SmallRoom data) {
        if(data.room != null && !TextUtils.isEmpty(data.room.location)) {
            return data.room.location;
        }

        if(data.owner != null && !TextUtils.isEmpty(data.owner.lbsCity)) {
            return data.owner.lbsCity;
        }
        return "";
    }

    /**
     * A dataType of 0 reloads everything from MainModel. Any other value appends the given list,
     * which must be a List<SmallRoom>; the cast is unchecked and only fails when an element is
     * read. Both paths notify the list.
     */
    @Override
    public void addDatas(int dataType, Object datas) {
        if(dataType == 0) {
            getData();
        }else {
            rooms.addAll((List<SmallRoom>)datas);
        }
        notifyDataSetChanged();
    }

    /**
     * May be null; the click handler checks for null before calling it.
     */
    RoomTabChangedListener roomTabChangedListener;

    public void setRoomTabChangedListener(RoomTabChangedListener roomTabChangedListener) {
        this.roomTabChangedListener = roomTabChangedListener;
    }

    /**
     * Called after a room click when MainModel reports that the tab's visit record changed.
     */
    public interface RoomTabChangedListener {
        void onRoomTabChanged();
    }

}
