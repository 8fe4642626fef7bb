/*
 * Builds the room lobby: a list with pull-down refresh and pull-up paging, whose rows are a banner
 * carousel, up to two featured-room grids, a filter bar, a quick-match entry, plain room rows, and
 * rank rows placed at server-given room positions. query sends four independent requests (room
 * page 0, rank users, banners, dating rooms). Each reply stores its part in a field and, once
 * rooms are known, rebuilds every row through setRoomList, so whichever reply lands last still
 * shows its data. queryMoreRooms appends pages through addRoomList and advances mPage. User-info
 * notices patch room owners and rank users in rows already shown. The banner pager and adapter are
 * static, written by the banner row and cleared in onDestroyView.
 */
package com.duowan.makefriends.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.AsyncBox;
import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonAdLogic;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.Utils;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainActivity;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.RoomMatchActivity;
import com.duowan.makefriends.main.data.BannerData;
import com.duowan.makefriends.main.data.RankUser;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.data.RoomRankUserData;
import com.duowan.makefriends.main.data.SmallRoom;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.duowan.makefriends.main.widget.BannerPagerAdapter;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.RoomFilterDialog;
import com.duowan.makefriends.main.widget.RoomFilterView;
import com.duowan.makefriends.main.widget.RoomTag;
import com.duowan.makefriends.main.widget.TagAdapter;
import com.duowan.makefriends.main.widget.TagLinearLayout;
import com.duowan.makefriends.main.widget.TopRecommendRoomAdapter;
import com.duowan.makefriends.main.widget.VLRoomRankType;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.common.ui.widget.NoVerScrollGridView;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.FirstRoomDate;
import com.duowan.makefriends.room.MakeFriendRoomsActivity;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomCreateActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.password.RoomPasswordDialog;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.kaede.tagview.Tag;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 房间大厅
 */
public class RoomsFragment extends MakeFriendsFragment
        implements Callbacks.OnInitReadyCallback, Callbacks.RoomListNotification,
        RoomCallbacks.MyRoomInfoFetchedNotification, RoomCallbacks.UserNameNotice, NativeMapModelCallback.QueryInitInfoNotificationCallback {

    /**
     * Static, so every instance of the fragment shares it. Each room row bound without a known
     * owner adds that owner's uid once, and each bind with a known owner removes one occurrence.
     * onUserNameNotice fills in a room owner only for uids found here.
     */
    private static List<Long> asyncRoomOwerUids = new ArrayList<Long>(); //同步到房主的uid

    private VLListView mListView;
    private View mRootView;
    private TextView mTitleRightTextView;
    /**
     * Page index for the next pull-up request. A refresh sets it to 0, a non-empty first page sets
     * it to 1, and addRoomList adds one for each non-empty page it appends.
     */
    private int mPage = 0;
    /**
     * Callee for page requests only, so a new pull-up cancels earlier pages alone.
     */
    private final Object mMoreRoomsCallee = new Object();
    /**
     * Filled lazily from the ViewStub in initAdView and set to null in onDestroyView, so the next
     * view inflates its own stub.
     */
    private ImageView mAdArea;
    /**
     * Both ad flags are set before their request goes out and cleared only when a reply carries a
     * usable URL, so an empty or failed reply stops further requests of that kind for this
     * instance.
     */
    private boolean mRequestMainPagePopupAd = false; //是否请求过首页弹窗广告
    private boolean mRequestMainPageClickAd = false; //是否请求过首页点击广告

    /**
     * Replaced only by a non-empty reply, so a failed or empty rank query keeps the previous
     * entries. Each entry's position is a 1-based room index that setRankData turns into a row
     * index.
     */
    private List<RoomRankUserData> rankDatas;

    /**
     * Switches between the loading, content (mListView), empty and failure views that the
     * CommonViewFactory in onCreateView supplies.
     */
    private LoadingAnimator mLoadingAnimator;

    /**
     * Featured rooms split off page 0 by queryRoomList: at most four, and always an even number.
     */
    private List<SmallRoom> topRecommendRooms;
    /**
     * Dating rooms picked by queryTop: the first two entries of the reply that carry a template
     * image, so zero to two rooms.
     */
    private List<SmallRoom> topMakeRooms;
    /**
     * The list most recently passed to setRoomList or addRoomList. It is the same object those
     * methods trim in place, and the rank and dating replies rebuild the rows from it.
     */
    private List<SmallRoom> insertRooms;

    //轮播广告
    private static AutoScrollViewPager autoScrollViewPager;
    /**
     * Written by VLBannerType.onViewCreate, read by startAutoScroll and the banner replies, and
     * set to null in onDestroyView. Late replies check them for null so that nothing is applied
     * once the view is gone.
     */
    private static BannerPagerAdapter bannerPagerAdapter;

    /**
     * Row holding a grid of featured rooms. The row is created with an adapter, and each update
     * passes the current list to it.
     */
    public static class VLTopRecommendType implements VLListView.VLListViewType<List<SmallRoom>>{
        private TopRecommendRoomAdapter topRecommendRoomAdapter;

        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater,
                                 List<SmallRoom> bannerData, Object id) {
            View view = inflater.inflate(R.layout.layout_top_room_main, null);
            NoVerScrollGridView gridView = (NoVerScrollGridView) view.findViewById(R.id.gv_top_room);
            topRecommendRoomAdapter = new TopRecommendRoomAdapter();
            // Card width is the screen width minus two outer margins and one gap, halved for two
            // cards per row. For a 1080 px screen with margins of 45 px and a 39 px gap: (1080 -
            // 90 - 39) / 2 = 475 by integer division.
            int w = (listView.getResources().getDisplayMetrics().widthPixels
                    - listView.getResources().getDimensionPixelSize(R.dimen.rhythm_15) * 2
                    - listView.getResources().getDimensionPixelSize(R.dimen.rhythm_13)) / 2;
            // Height keeps a 220:336 ratio to width: 220 / 336 * 475 = 311.01, truncated to 311.
            topRecommendRoomAdapter.setItemSize(w, (int) (220f / 336f * w));
            gridView.setAdapter(topRecommendRoomAdapter);

            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View root, List<SmallRoom> bannerData, Object id) {
            // The adapter exists only after onViewCreate, and a null list leaves the grid
            // unchanged.
            if(topRecommendRoomAdapter != null && bannerData != null) {
                topRecommendRoomAdapter.setItems(bannerData);
            }
        }
    }

    /**
     * Same grid layout and sizing as VLTopRecommendType, used for dating rooms, with a link that
     * opens the full dating-room list.
     */
    public static class VLMakeFriendType implements VLListView.VLListViewType<List<SmallRoom>>{
        private TopRecommendRoomAdapter topMakeFriendRoomAdapter;

        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater,
                                 List<SmallRoom> bannerData, Object id) {
            View view = inflater.inflate(R.layout.layout_make_friend_room_main, null);
            NoVerScrollGridView gridView = (NoVerScrollGridView) view.findViewById(R.id.gv_top_room);
            topMakeFriendRoomAdapter = new TopRecommendRoomAdapter();
            int w = (listView.getResources().getDisplayMetrics().widthPixels
                    - listView.getResources().getDimensionPixelSize(R.dimen.rhythm_15) * 2
                    - listView.getResources().getDimensionPixelSize(R.dimen.rhythm_13)) / 2;
            topMakeFriendRoomAdapter.setItemSize(w, (int) (220f / 336f * w));
            gridView.setAdapter(topMakeFriendRoomAdapter);
            view.findViewById(R.id.tv_all_make_room).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MakeFriendRoomsActivity.navigateFrom(v.getContext());
                }
            });
            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View root, List<SmallRoom> bannerData, Object id) {
            if(topMakeFriendRoomAdapter != null && bannerData != null) {
                topMakeFriendRoomAdapter.setItems(bannerData);
            }
        }
    }


    /**
     * Banner carousel row. The Integer data is only a placeholder; its content comes through the
     * static bannerPagerAdapter, and onViewUpdate does nothing.
     */
    public static class VLBannerType implements VLListView.VLListViewType<Integer>{
        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater,
                                          Integer bannerType, Object id) {
            View view = inflater.inflate(R.layout.autoscrollviewpage, null);
            autoScrollViewPager = (AutoScrollViewPager) view.findViewById(R.id.mainBannerPager);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)autoScrollViewPager.getLayoutParams();
            int w = listView.getResources().getDisplayMetrics().widthPixels;
            // Banner height is 24% of screen width, so a 1080 px screen gives (int) 259.2 = 259
            // px.
            linearParams.height = (int) (w * 0.24);
            autoScrollViewPager.setLayoutParams(linearParams);
            bannerPagerAdapter = new BannerPagerAdapter();
            // Shows cached banners first. call reads MainModel's cache, and onResult applies it
            // only when the reply succeeded and the static adapter is still set, because
            // onDestroyView may have cleared it meanwhile. queryBanners later replaces these items
            // with network data.
            AsyncBox.post(-88, new AsyncBox.Observable<Result<BannerData>>() {
                @Override
                public Result<BannerData> call() {
                    return VLApplication.instance().getModel(MainModel.class).getCacheBanners();
                }
                @Override
                public void onResult(Result<BannerData> bannerDataResult) {
                    if(bannerDataResult != null && bannerDataResult.isSuccess() && bannerPagerAdapter != null) {
                        bannerPagerAdapter.setItems(bannerDataResult.getData().bannerList_1_2);
                    }
                }
            });
            autoScrollViewPager.setAdapter(bannerPagerAdapter);

            return view;
        }
        @Override
        public void onViewUpdate(VLListView listView, int position, View root, Integer bannerType, Object id) {
        }
    }

    //语聊房筛选
    public static class VLVoiceRoomType implements VLListView.VLListViewType<Integer> {
        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, Integer integer, Object id) {
            View view = inflater.inflate(R.layout.main_voice_room_item, null);
            view.findViewById(R.id.tv_filter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listView.getContext() instanceof MainActivity){
                        ((MainActivity) listView.getContext()).showRoomFilterDialog();
                    }

                }
            });
            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View root, Integer integer, Object id) {

        }
    }


    //随时速配
    public static class VLRandomType implements VLListView.VLListViewType<Integer>{
        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater,
                                            Integer bannerType, Object id) {
            View view = inflater.inflate(R.layout.main_random_room, null);
            view.setOnClickListener(new View.OnClickListener() {

                Handler mHandler;
                // Cool-down state lives in this listener, so each created row keeps its own. The
                // Handler is created on the first accepted click, on the thread that handles
                // clicks.
                boolean mCoolTime = false;
                @Override
                public void onClick(View v) {
                    StatisticsLogic.getInstance().reportEvent("v2_4_RandomEnter_Room");
                    if(!Utils.testNetworkErrorAndLogin(v.getContext())) {
                        return;
                    }
                    // After an accepted click, further clicks only show a toast until the runnable
                    // clears the flag 10000 ms later.
                    if(!mCoolTime){
                        RoomMatchActivity.navigateFrom(v.getContext());
                        //10s 冷却
                        mCoolTime = true;
                        if(mHandler == null){
                            mHandler = new Handler();
                        }

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCoolTime = false;
                            }
                        } , 10000);
                    }else {
                        Toast.makeText(v.getContext(), R.string.room_enter_match_cool_tip, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return view;
        }
        @Override
        public void onViewUpdate(VLListView listView, int position, View root, Integer bannerType, Object id) {

        }
    }

    //房间列表项
    public static class VLRoomType implements VLListView.VLListViewType<SmallRoom>{
        /**
         * Room row. The ViewHolder is stored in the view's tag, so onViewUpdate reads its child
         * views without looking them up again.
         */
        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, SmallRoom data, Object id) {
            View view = inflater.inflate(R.layout.main_small_room_item, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.mainSmallRoomImage);
            viewHolder.lockView = (ImageView) view.findViewById(R.id.mainSmallRoomLock);
            viewHolder.nameView = (TextView) view.findViewById(R.id.mainSmallRoomName);
            viewHolder.onlineCountView = (TextView) view.findViewById(R.id.mainSmallRoomOnlineCount);
            viewHolder.tagView = (TagLinearLayout) view.findViewById(R.id.mainSmallRoomTag);
            viewHolder.tagView.setAdapter(new TagAdapter());
            viewHolder.locationView = (TextView) view.findViewById(R.id.mainSmallRoomLocation);
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View root, SmallRoom data, Object id) {
            ViewHolder viewHolder = (ViewHolder) root.getTag();
            // Rows whose data or room is null keep whatever they last showed.
            if (viewHolder == null || data == null || data.room == null) return;
            Image.loadRoom(data.logo(), viewHolder.imageView);
            viewHolder.nameView.setText(data.room.name);

            String onlineCountText = String.valueOf(data.room.userCount);
            // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
            if (data.room.userCount > 99) {
                onlineCountText = "99+";
            }

            viewHolder.onlineCountView.setText(onlineCountText);

            if (data.room.locked) {
                viewHolder.lockView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lockView.setVisibility(View.INVISIBLE);
            }

            List<Tag> tags = new ArrayList<Tag>();
            if (!FP.empty(data.room.labels)) {
                for (Types.SRoomLabel label : data.room.labels) {
                    if (!FP.empty(label.name)) {
                        long color = label.color;
                        // Colors with no alpha byte get full opacity. For example 0x00FF8800
                        // becomes 0xFFFF8800, which is negative after the int cast, as ARGB colors
                        // are; 0 becomes opaque black. Values above 0x00FFFFFF are kept as they
                        // are.
                        if (color <= 0x00FFFFFF) {
                            color = color + 0xFF000000L;
                        }
                        // Inserting at index 0 shows the labels in reverse of their server order.
                        tags.add(0, new RoomTag(label.name, (int) color));
                    }
                }
            }
            if (viewHolder.tagView.getAdapter() instanceof TagAdapter) {
                ((TagAdapter) viewHolder.tagView.getAdapter()).setItems(tags);
            }
            if (!FP.empty(tags)) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagView.setVisibility(View.GONE);
            }
            // Fills a missing owner from PersonModel; the result stays on the SmallRoom, so later
            // binds skip this lookup.
            if(data.owner == null) {
                data.owner = VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.room.ownerInfo.ownerUid);
            }
            if(data.owner != null) {
                // Remove(Object) drops a single occurrence of this uid, matching one earlier add.
                asyncRoomOwerUids.remove(Long.valueOf(data.room.ownerInfo.ownerUid));
                if(!FP.empty(data.owner.lbsCity)){
                    try {
                        viewHolder.locationView.setText(data.owner.lbsCity);
                    }
                    catch (NullPointerException nullpointerexception) {
                        viewHolder.locationView.setText("");

                    }
                    viewHolder.locationView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.locationView.setVisibility(View.GONE);
                }

            } else {
                // With no owner yet, the location is hidden and the uid is recorded so that
                // onUserNameNotice can fill this room in later. The lookup is repeated here with
                // its result ignored.
                viewHolder.locationView.setVisibility(View.GONE);
                asyncRoomOwerUids.add(Long.valueOf(data.room.ownerInfo.ownerUid));
                VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.room.ownerInfo.ownerUid);
            }
            // The listener is replaced on every bind so it always uses the current data. A locked
            // room owned by someone else asks for its password via sid/ssid; an unlocked room, or
            // the user's own room, opens directly.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.room.locked && data.room.ownerInfo.ownerUid != NativeMapModel.myUid()) {
                        RoomPasswordDialog.newInstance(data.room.roomId.sid, data.room.roomId.ssid, data.logo(), false).show((FragmentActivity) listView.getContext());
                    }else {
                        RoomChatActivity.navigateFrom(v.getContext(), data.room.roomId, data.logo());
                    }
                }
            });
        }

        static class ViewHolder {
            ImageView imageView;
            ImageView lockView;
            TextView nameView;
            TextView onlineCountView;
            TagLinearLayout tagView;
            TextView locationView;
        }
    }

    public static RoomsFragment newInstance() {
        return new RoomsFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NotificationCenter.INSTANCE.addObserver(this);
        mRootView = inflater.inflate(R.layout.main_rooms_fragment, container, false);
        mListView = new VLListView(getActivity());
        mListView.listView().setSelector(R.drawable.common_empty_list_selector);
        mListView.listView().setDrawSelectorOnTop(false);
        mListView.listView().setCacheColorHint(getResources().getColor(R.color.transparent));
        mListView.listView().setDivider(null);
        mListView.setBackgroundColor(getResources().getColor(R.color.common_bg_default));
        mListView.listView().setScrollingCacheEnabled(false);
        VLListHeaderCommon mVLRoomListHeader = new VLListHeaderCommon(0);
        VLListHeaderCommon.PullDownRefreshListener pullDownRefreshListener = new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                query(false);
            }
        };
        mVLRoomListHeader.setPullDownRefreshListener(pullDownRefreshListener);
        mListView.setListHeader(mVLRoomListHeader);
        // footer
        VLListFooterCommon vlListFooterCommon = new VLListFooterCommon();
        VLListFooterCommon.PullUpRefreshHandler pullUpRefreshListener = new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                queryMoreRooms();
            }
        };
        vlListFooterCommon.setPullUpRefreshHandler(pullUpRefreshListener);
        mListView.setListFooter(vlListFooterCommon);

        mLoadingAnimator = (LoadingAnimator) mRootView.findViewById(R.id.mainRoomListView);
        // reload (also wired to the empty view's button) refreshes with the loading view shown,
        // and the content view is the list built above.
        mLoadingAnimator.setViewFactory(new CommonViewFactory(getActivity()) {

            @Override
            protected void reload() {
                query(true);
            }

            @Override
            protected View createContentView(Context context) {
                return mListView;
            }

            @Override
            protected View createEmptyView(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.main_room_list_empty, null, false);
                view.findViewById(R.id.mainListEmptyReload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                });
                return view;
            }
        });

        mTitleRightTextView = (TextView) mRootView.findViewById(R.id.mainRoomsTitleBar).findViewById(R.id.tv_room_title_right);
        updateMyRoomButton();

        // With a cached list the rows appear at once and refresh silently. Without one, the
        // loading view stays until the first reply arrives.
        List<SmallRoom> cache = getMainModel().getCacheRoomList();
        Logger.info("RoomsFragment", "cache size: %d", FP.size(cache));
        if (!FP.empty(cache)) {
            mLoadingAnimator.showContent();
            setRoomList(cache);

            query(false);
        } else {
            query(true);
        }

        // Does nothing if the banner row has not been created yet; onResume calls it again.
        startAutoScroll(true);

        return mRootView;
    }

    /**
     * The four requests are independent. A failed rank or dating request keeps the previous data,
     * and only the room-list request drives the loading, content and failure views.
     */
    private void query(boolean showLoading) {
        queryRoomList(showLoading);
        queryRankUsers();
        queryBanners();
        queryTop();
    }

    /**
     * Reads page 0 of the dating list and keeps only the first two entries that have a template
     * image. For example, replies [A with image, B without, C with image] keep only A, because C
     * is the third entry. Index 1 of param() holds the room list, as in the other room queries.
     */
    private void queryTop() {
        getMainModel().queryDatingRoomList(0, false, new RefreshNetworkVLResHandler(getActivity(), this){
            @Override
            protected void handler(boolean succ) {
                super.handler(succ);
                if(succ) {
                    Object[] result = param();
                    List<SmallRoom> list = (List<SmallRoom>) result[1];
                    List<SmallRoom> dates = new ArrayList<>();
                    if(list != null) {
                        int length = list.size() > 2? 2 : list.size();
                        for(int i=0;i<length;i++){
                            SmallRoom room = list.get(i);
                            if(room.room != null && !TextUtils.isEmpty(room.room.templateImg)) {
                                dates.add(list.get(i));
                            }
                        }
                    }

                    // Rebuilds only when rooms are already shown; otherwise the next setRoomList
                    // picks these rooms up.
                    topMakeRooms = dates;
                    if(!FP.empty(insertRooms)){
                        setRoomList(insertRooms);
                    }
                }
            }
        });
    }

    private void queryRankUsers(){
        getMainModel().queryRoomRankList(new Callbacks.RoomRanks() {
            @Override
            public void onRoomRankdSucc(List<RoomRankUserData> roomRankUserDatas) {
                // An empty reply leaves the previous rank entries in place.
                if(!FP.empty(roomRankUserDatas)){
                    rankDatas = roomRankUserDatas;
                    if(!FP.empty(insertRooms)){
                        setRoomList(insertRooms);
                    }
                }
            }

            @Override
            public void onRoomRandkFail() {

            }
        });
    }

    /**
     * The label follows RoomModel.hasRoom, but a click decides by SmallRoomModel's room info:
     * none, or sid at most 0, opens room creation. For an existing room, on the first click of a
     * day the template chooser appears if the user has an appointment template. Otherwise, and on
     * later clicks that day, the user goes straight to their room.
     */
    private void updateMyRoomButton() {
        int resId = VLApplication.instance().getModel(RoomModel.class).hasRoom()
                ? R.string.main_title_my_room : R.string.main_title_create_room;
        mTitleRightTextView.setText(resId);
        mTitleRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Types.SRoomInfo roomInfo = SmallRoomModel.getMyRoomInfo();
                if(roomInfo == null || roomInfo.roomId.sid <= 0) {
                    RoomCreateActivity.navigateFrom(v.getContext());
                }
                else{
                    // The per-uid key stores the last day a template choice was made.
                    // showSelectTemplateDialog writes it only after the user picks an option.
                    String lastTime = VLApplication.instance().getModel(RoomModel.class).getSetting("showSelectDialogDay" + NativeMapModel.myUid());
                    String todayTime = VLApplication.instance().getModel(RoomModel.class).getSysDay();
                    if (!lastTime.equals(todayTime)) {
                        boolean havasAppointment = VLApplication.instance().getModel(RoomModel.class).haveTemplateType(Types.TTemplateType.ETemplateTypeAppointment, false);
                        //判断在不在有约会模板
                        if (havasAppointment) {
                            showSelectTemplateDialog(v.getContext());
                        } else {
                            RoomChatActivity.gotoMyChatRoom(v.getContext(), MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl());
                        }
                    } else {
                        RoomChatActivity.gotoMyChatRoom(v.getContext(), MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl());
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Clearing the static banner references stops startAutoScroll and late banner replies from
        // touching this view's pager after it is gone.
        autoScrollViewPager = null;
        bannerPagerAdapter  = null;
        mAdArea = null;
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Cancels pending replies registered under the fragment and under mMoreRoomsCallee, so
        // they no longer update views after destruction.
        VLResHandler.cancelResHandlerByCallee(this);
        VLResHandler.cancelResHandlerByCallee(mMoreRoomsCallee);
    }

    private void queryRoomList(boolean showLoading) {
        if (showLoading) {
            mLoadingAnimator.showLoading();
        }
        // Resetting mPage before the request means a pull-up during a refresh asks for page 0
        // again.
        mPage = 0;
        getMainModel().queryRoomList(mPage, false, new RefreshNetworkVLResHandler(getActivity(), this) {
            @Override
            protected void handler(boolean success) {
                super.handler(success);
                // Both header and footer are reset whatever the outcome, so neither spinner stays
                // stuck after a failure.
                mListView.getListHeader().reset();
                mListView.getListFooter().reset();
                if (success) {
                    Object[] result = param();
                    List<SmallRoom> roomInfos = (List<SmallRoom>) result[1];

                    List<SmallRoom> topRecommend = new ArrayList<>();
                    List<SmallRoom> allRooms = new ArrayList<>();

                    // Rooms with a null room are dropped. The first four with a template image
                    // become featured, and the rest keep reply order.
                    if(roomInfos != null) {
                        for(SmallRoom smallRoom : roomInfos) {
                            if(smallRoom.room != null){
                                if(!StringUtils.isNullOrEmpty(smallRoom.room.templateImg)) {
                                    if(topRecommend.size() < 4) {
                                        topRecommend.add(smallRoom);
                                    } else {
                                        allRooms.add(smallRoom);
                                    }
                                } else {
                                    allRooms.add(smallRoom);
                                }
                            }
                        }
                    }

                    // An odd featured count moves the last featured room to the top of the plain
                    // list so the two-column grid has no gap. For example, image rooms A, B, C
                    // followed by plain D give featured [A, B] and plain [C, D].
                    if(topRecommend.size() % 2 != 0) {
                        allRooms.add(0, topRecommend.remove(topRecommend.size() -1));
                    }

                    topRecommendRooms = topRecommend;

                    mLoadingAnimator.showContent();
                    setRoomList(allRooms);
                    // Paging moves to page 1 only when page 0 returned rooms; an empty first page
                    // makes the next pull-up ask for page 0 again.
                    if( !FP.empty(roomInfos)){
                        mPage = 1;
                    }
                } else {
                    // On failure, existing rows stay on screen, and the failure view appears only
                    // when the list is empty.
                    List<Object> list = mListView.getAllDatas();
                    if(list == null || mListView.getAllDatas().size() == 0) {
                        mLoadingAnimator.showFailure();
                    }

                }
            }
        });
    }


    private void queryBanners() {
        // Applies the network banners only when the reply succeeded and the banner row currently
        // exists, then rebinds the rows.
        VLApplication.instance().getModelManager().getModel(MainModel.class).queryBanners(new NetworkVLResHandler(getActivity(), this) {
            @Override
            protected void handler(boolean succeed) {
                super.handler(succeed);
                if (succeed) {
                    Result<BannerData> bannerData = param();
                    if(bannerData != null && bannerData.isSuccess() && bannerPagerAdapter != null) {
                        Log.d("BannerDate", bannerData.getData().bannerList_1_2 + ";;;;" + bannerData.getData());
                        bannerPagerAdapter.setItems(bannerData.getData().bannerList_1_2);
                        mListView.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void queryMoreRooms() {
        // Drops only earlier page requests. A refresh, banner or top-room request still in flight
        // is kept.
        VLResHandler.cancelResHandlerByCallee(mMoreRoomsCallee);
        getMainModel().queryRoomList(mPage, false, new RefreshNetworkVLResHandler(getActivity(), mMoreRoomsCallee) {
            @Override
            protected void handler(boolean success) {
                // The footer is reset after either outcome so that another pull-up can start.
                super.handler(success);
                if (success) {
                    Object[] result = param();
                    List<SmallRoom> roomInfos = (List<SmallRoom>) result[1];
                    addRoomList(roomInfos);
                }
                mListView.getListFooter().reset();
            }
        });
    }

    /**
     * Rebuilds every row in a fixed order: banner, featured grid, dating grid, filter bar, rooms.
     * roomListData is changed in place, because removeSameData drops featured rooms from it, and
     * the list is kept as insertRooms. The quick-match and rank rows are added only when the
     * cached order type is normal.
     */
    public void setRoomList(List<SmallRoom> roomListData) {
        mListView.dataClear();

        // The banner row always comes first; its 1 is only placeholder data.
        mListView.dataAddTail(VLBannerType.class, 1);
        if(topRecommendRooms != null && topRecommendRooms.size() != 0) {
            mListView.dataAddTail(VLTopRecommendType.class, topRecommendRooms);
            removeSameData(topRecommendRooms, roomListData);
        }
        if(topMakeRooms != null && topMakeRooms.size() != 0) {
            mListView.dataAddTail(VLMakeFriendType.class, topMakeRooms);
            removeSameData(topMakeRooms, roomListData);
        }
        mListView.dataAddTail(VLVoiceRoomType.class, 1);

        mListView.datasAddTail(VLRoomType.class, roomListData);
        mListView.dataCommit(0);

        if(getMainModel().getCachedOrderType() == Types.TRoomOrderType.ERoomOrderTypeNormal){
            addRandomInView() ;
        }

        insertRooms = roomListData;
        if(getMainModel().getCachedOrderType() == Types.TRoomOrderType.ERoomOrderTypeNormal){
            setRankData(true);
        }
    }

    /**
     * Removes from second, in place, every room whose vid matches a room in first, comparing each
     * pair. Nothing happens if either list is empty. Both lists' rooms are dereferenced through
     * room.room.
     */
    private void removeSameData(List<SmallRoom> first , List<SmallRoom> second) {
        if(FP.empty(first)  || FP.empty(second))
            return;
        Iterator<SmallRoom> iterator = second.iterator();
        while(iterator.hasNext()){
            SmallRoom smallRoom = iterator.next();
            for(SmallRoom topSmallroom : first){
                if(topSmallroom.room.roomId.vid == smallRoom.room.roomId.vid) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * count ends as the index of the first room row, which is the number of header rows. The match
     * row goes two rooms below that. For rows banner, grid, filter, r1, r2, r3, count is 3 and the
     * row count of 6 is above 5, so it is inserted at index 5, between r2 and r3. With fewer rows
     * it is appended at the end.
     */
    private void addRandomInView() {
        if(mListView != null) {
            int count = 0;
            List<Object> list = mListView.getAllDatas();
            for (int i = 0; i < list.size(); i++) {
                Object listViewType = list.get(i);
                if (listViewType instanceof SmallRoom) {
                    break;
                }
                count++;
            }

            if (mListView.getDataCount() > count + 2) {
                mListView.dataInsertAtPos(count + 2, VLRandomType.class, 1);
            } else {
                mListView.dataInsertAtPos(mListView.getDataCount(), VLRandomType.class, 1);
            }
            mListView.dataCommit(0);
        }
    }

    /**
     * Places each rank entry before its position-th room. Non-room rows are counted among the
     * first position + count rows; the loop bound grows as count grows. For position 3 with rows
     * banner, filter, r1, r2, match, r3, count is 3 and pos = 3 - 1 + 3 = 5, just before r3. Rank
     * rows inserted earlier count as non-room rows for later entries.
     */
    private void setRankData(boolean isRefresh){
        if(!FP.empty(rankDatas)){
            for(RoomRankUserData data : rankDatas) {
                int count = 0;

                int dataCount = 0;
                if(!isRefresh){
                    dataCount = insertRooms.size();
                }
                // Rank rows need at least 10 rows, counting the new page in append mode. The
                // return ends the loop for every remaining entry, not only this one.
                if((mListView.getDataCount() + dataCount) < 10){
                    return;
                }

                List<Object> list = mListView.getAllDatas();
                for(int i=0;i<list.size() && i<(data.position + count);i++) {
                    Object listViewType = list.get(i);
                    if (!(listViewType instanceof SmallRoom)) {
                        count++;
                    }
                }
                int pos = 0;
                if(data.position - 1 + count <= 0){
                    pos = 0;
                } else {
                    pos = data.position - 1 + count;
                }

                // In refresh mode any position inside the list is used, committed with 0 as
                // setRoomList does. In append mode only positions in the range the code treats as
                // the new page, [row count, row count + page size), are used, committed with 2 as
                // addRoomList does.
                if(isRefresh && pos < mListView.getDataCount() || (!isRefresh && pos >= mListView.getDataCount() && pos < (mListView.getDataCount() + dataCount))) {
                    mListView.dataInsertAtPos(pos, VLRoomRankType.class, data );
                    if(isRefresh){
                        mListView.dataCommit(0);
                    } else {
                        mListView.dataCommit(2);
                    }
                }
            }
        }
    }
    
    /**
     * Removes from the new page, in place, any room already shown or featured, then appends it.
     * insertRooms now holds only this page, so setRankData(false) sizes the new range from it.
     * mPage grows only when rooms remain after that trimming, so a page of nothing but duplicates
     * is requested again on the next pull-up.
     */
    public void addRoomList(List<SmallRoom> roomListData) {
        List<SmallRoom> allDatas = mListView.getAllData(VLRoomType.class);
        removeSameData(allDatas, roomListData);
        removeSameData(topRecommendRooms, roomListData); //在Room中需要删除掉置顶的房间
        removeSameData(topMakeRooms, roomListData); //在Room中需要删除掉置顶的房间

        mListView.datasAddTail(VLRoomType.class, roomListData);
        insertRooms = roomListData;
        if(getMainModel().getCachedOrderType() == Types.TRoomOrderType.ERoomOrderTypeNormal){
            setRankData(false);
        }
        mListView.dataCommit(2);
        if (!FP.empty(roomListData)) {
            mPage++;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();

        updateMyRoomButton();

        // Asks for labels when none are known; otherwise copies them into MainModel's cache.
        RoomModel model = MakeFriendsApplication.instance().getModel(RoomModel.class);
        List<Types.SRoomLabel> allLabels = model.getAllLabels();
        if (FP.size(allLabels) <= 0) {
            model.sendLabelsRequest();
        } else {
            getMainModel().cacheRoomLables(allLabels);
        }
        startAutoScroll(true);
        // Ad requests go out only for a logged-in user. The flags in goAdConfigLogic keep repeated
        // resumes from sending duplicate requests.
        if (NativeMapModel.isUserLogin()) {
            goAdConfigLogic();
        }
    }

    /**
     * Always stops the pager first, so a repeated start does not run twice and false simply stops
     * it. Does nothing before the banner row exists or after onDestroyView.
     */
    public void startAutoScroll(boolean isStart) {
        if (autoScrollViewPager != null) {
            autoScrollViewPager.stopAutoScroll();
            if(isStart) {
                autoScrollViewPager.startAutoScroll();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        startAutoScroll(false);
    }

    private static MainModel getMainModel() {
        return VLApplication.instance().getModel(MainModel.class);
    }
    
    /**
     * Shows the full loading view only when no room rows are on screen; otherwise the refresh runs
     * silently.
     */
    @Override
    public void onInitReady() {
        if (FP.empty(mListView.getAllData(VLRoomType.class))) {
            query(true);
        } else {
            query(false);
        }
    }

    @Override
    public void onUserUpdate() {
        mListView.notifyDataSetChanged();
    }


    @Override
    public void onMyRoomInfoFetched() {
        updateMyRoomButton();
    }

    /**
     * Updates the owner of each rank user with this uid, then finds the rank row by counting rooms
     * until position - 1 have been passed. For position 3 with rows banner, filter, r1, r2, rank,
     * count reaches 2 at r2 and pos becomes 4, the rank row's index. Each match triggers its own
     * row update.
     */
    public void updateRankUserInfo(Types.SPersonBaseInfo updateBaseInfo){
        if(updateBaseInfo == null || FP.empty(rankDatas))
            return;
        for(RoomRankUserData rankUserData : rankDatas){
            for(RankUser rankUser : rankUserData.roomUsers) {
                if (rankUser.roomUserInfo.uid == updateBaseInfo.uid) {
                    rankUser.owner = updateBaseInfo;
                    int pos = 0;
                    int count = 0;
                    List<Object> list = mListView.getAllDatas();
                    for (Object listViewType : list) {
                        if (listViewType instanceof SmallRoom) {
                            ++count;
                        }
                        pos++;
                        if (count == rankUserData.position - 1) {
                            break;
                        }
                    }

                    if (pos < mListView.getDataCount()) {
                        mListView.updateDataItemOfIndex(VLRoomRankType.class, pos, rankUserData);
                    }
                }
            }
        }
    }



    /**
     * Replaces any stored entry of the same type with data. When rankDatas is empty nothing is
     * stored, but the row is still updated by the same position lookup that updateRankUserInfo
     * uses.
     */
    public void updateRankData(RoomRankUserData data){
        if(mListView == null || data == null)
            return;
        if(!FP.empty(rankDatas)){
            List<RoomRankUserData> dates = new ArrayList<>();
            for(RoomRankUserData itemData : rankDatas) {
                if(itemData.type == data.type) {
                    dates.add(data);
                } else {
                    dates.add(itemData);
                }
            }
            rankDatas = dates;
        }
        int pos = 0;
        int count = 0;
        List<Object> list = mListView.getAllDatas();
        for(Object listViewType : list) {
            if(listViewType instanceof SmallRoom) {
                ++count;
            }
            pos++;
            if(count == data.position - 1) {
                break;
            }
        }

        // A position past the last room leaves pos equal to the row count, and no row is updated.
        if(pos < mListView.getDataCount()) {
            mListView.updateDataItemOfIndex(VLRoomRankType.class, pos, data);
        }
    }

    @Override
    public void onQueryInitInfoNotification() {
        // 再次查询下排行榜
        queryRankUsers();
        // Room list and banners are not requested again here.
        queryTop();
    }

    @Override
    public void onUserNameNotice(long uid, Types.SPersonBaseInfo personBaseInfo) {
        // Rank users and featured rooms are patched for every notice that carries info. Room rows
        // are patched only for uids that a room row recorded as pending.
        if(personBaseInfo != null) {
            updateRankUserInfo(personBaseInfo);
            updateTopUserInfo(personBaseInfo);
        }


        if(personBaseInfo != null && asyncRoomOwerUids.contains(uid)) {
            asyncRoomOwerUids.remove(Long.valueOf(uid));
            VLDebug.logD("RoomsFragment", "onPersonInfo callback");
            List<SmallRoom> roomListData = mListView.getAllData(VLRoomType.class);
            SmallRoom smallRoom = null;
            int i = 0;
            // Starts the scan at the first room row, then fills only the first room still missing
            // an owner with this uid. Other rooms of the same owner wait for their own bind or
            // notice.
            for(Object item : mListView.getAllDatas()) {
                if(item instanceof SmallRoom){
                    break;
                }
                ++i;
            }

            List<Object> allDatas = mListView.getAllDatas();
            for(; i < allDatas.size(); ++i){
                if(!(allDatas.get(i) instanceof SmallRoom)) {
                    continue;
                }
                SmallRoom room = (SmallRoom) allDatas.get(i);
                if(room.owner == null && room.room != null && room.room.ownerInfo != null && room.room.ownerInfo.ownerUid == uid) {
                    room.owner = personBaseInfo;
                    smallRoom = room;
                    break;
                }
            }

            if(null != smallRoom) {
                mListView.updateDataItemOfIndex(VLRoomType.class, i, smallRoom);
            }
        }
    }

    /**
     * For each featured list, sets the owner on the first room owned by this uid, then looks for
     * that list's grid row to rebind.
     */
    private void updateTopUserInfo(Types.SPersonBaseInfo personBaseInfo) {
        if(personBaseInfo != null) {
            if(topRecommendRooms != null) {
                for(SmallRoom smallRoom : topRecommendRooms){
                    if(smallRoom.room != null && smallRoom.room.ownerInfo != null && smallRoom.room.ownerInfo.ownerUid == personBaseInfo.uid){
                        smallRoom.owner = personBaseInfo;
                        break;
                    }
                }

                List<Object> listViewType = mListView.getAllDatas();
                int top = -1;
                for(int i=0;i<listViewType.size();i++){
                    if(listViewType.get(i) instanceof VLTopRecommendType) {
                        top = i;
                        break;
                    }
                }
                if(top != -1) {
                    mListView.updateDataItemOfIndex(VLTopRecommendType.class, top, topRecommendRooms);
                }
            }

            if(topMakeRooms != null) {
                for(SmallRoom smallRoom : topMakeRooms){
                    if(smallRoom.room != null && smallRoom.room.ownerInfo != null && smallRoom.room.ownerInfo.ownerUid == personBaseInfo.uid){
                        smallRoom.owner = personBaseInfo;
                        break;
                    }
                }

                List<Object> listViewType = mListView.getAllDatas();
                int top = -1;
                for(int i=0;i<listViewType.size();i++) {
                    if (listViewType.get(i) instanceof VLMakeFriendType) {
                        top = i;
                        break;
                    }
                }
                if(top != -1) {
                    mListView.updateDataItemOfIndex(VLMakeFriendType.class, top, topMakeRooms);
                }
                if(mListView != null){
                    mListView.dataCommit(2);
                }
            }
        }
    }


    public void showRoomFilterDialog() {
        if(isAdded()){
            // A login type of 1 sends the user to LoginActivity instead of showing the filter.
            if(((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1){
                LoginActivity.navigateForm(getActivity());
            } else {
                final RoomFilterDialog fragment = RoomFilterDialog.newInstance();
                fragment.setRoomFilterListener(new RoomFilterView.OnRoomFilterListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(Types.TRoomOrderType orderType, int province, int city, List<Types.SRoomLabel> roomLables) {
                        switch (orderType) {
                            case ERoomOrderTypeParticipantNumber:
                                StatisticsLogic.getInstance().reportEvent("v2.2_FilterHot_Room");
                                break;
                            case ERoomOrderTypeMasterLastIn:
                                StatisticsLogic.getInstance().reportEvent("v2.2_FilterTime_Room");
                                break;
                            default:
                                break;
                        }
                        // A city filter is reported only when both province and city differ from
                        // -1.
                        if(province != -1 && city != -1) {
                            StatisticsLogic.getInstance().reportEvent("v2.2_FilterCity_Room");
                        }
                        // Stores the chosen order, area and labels in MainModel, which setRoomList
                        // later reads through getCachedOrderType to decide on the quick-match and
                        // rank rows.
                        getMainModel().cacheConfig(orderType, province, city, roomLables);
                        mPage = 0;
                        // Unlike queryRoomList, this reply does not split off featured rooms.
                        // setRoomList keeps the existing featured lists and removes their rooms
                        // from the filtered results.
                        getMainModel().queryRoomList(0, true, new RefreshNetworkVLResHandler(getActivity(), this) {
                            List<SmallRoom> roomInfos;

                            @Override
                            protected void handler(boolean success) {
                                super.handler(success);
                                if (success) {
                                    Object[] result = param();
                                    roomInfos = (List<SmallRoom>) result[1];
                                    mLoadingAnimator.showContent();
                                    setRoomList(roomInfos);
                                    if(!FP.empty(roomInfos)) {
                                        mPage = 1;
                                    }
                                    // Jumps to the top so the filtered results start from the
                                    // first row.
                                    mListView.listView().setSelection(0);
                                }
                                mListView.getListHeader().reset();
                                mListView.getListFooter().reset();
                            }
                        });
                    }
                });
                // Shown only while the host activity is resumed; otherwise the dialog is built and
                // dropped.
                if(isAdded() && ((MakeFriendsActivity) getActivity()).getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                    fragment.show(getChildFragmentManager());
                }
            }
        }
    }


    /**
     * 请求首页弹窗广告和首页点击广告
     */
    private void goAdConfigLogic() {
        if(!mRequestMainPagePopupAd) {
            Log.d("RoomsFragment", "goAdConfigLogic");
            mRequestMainPagePopupAd = true;
            // The reply holds the jump URL, an identity flag and a token-URL flag, in that order.
            // The popup opens only when the URL is non-empty and the fragment is still attached.
            CommonAdLogic.getInstance().isShowMainPagePopupAd(new VLResHandler() {
                @Override
                protected void handler(boolean success) {
                    if (success) {
                        Object[] result = param();
                        String jumpUrl = (String) result[0];
                        boolean identity = (Boolean)result[1];
                        boolean isXhTokenURL = (Boolean)result[2];
                        if (!jumpUrl.isEmpty() && !isDetached()) {
                            mRequestMainPagePopupAd = false;
                            Log.d("RoomsFragment", "navigateWebDialog currentActivity" + VLApplication.instance().getCurrentActivity().getClass().getName());
                            WebActivity.navigateWebDialog(jumpUrl, "", identity, isXhTokenURL,false);
                        }
                    }
                }
            });
        }

        if(!mRequestMainPageClickAd) {
            mRequestMainPageClickAd = true;
            // The reply holds the jump URL, the image URL and the two flags. The icon is set up
            // only when both URLs are non-empty and the fragment is still attached.
            CommonAdLogic.getInstance().isShowMainPageClickAd(new VLResHandler() {
                @Override
                protected void handler(boolean success) {
                    if (success) {
                        Object[] result = param();
                        String jumpUrl = (String) result[0];
                        String imageUrl = (String) result[1];
                        boolean identity = (Boolean)result[2];
                        boolean isXhTokenURL = (Boolean)result[3];
                        if (!jumpUrl.isEmpty() && !imageUrl.isEmpty() && !isDetached()){
                            initAdView(jumpUrl, imageUrl, identity, isXhTokenURL);
                            mRequestMainPageClickAd = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示首页点击广告图标，点击后打开广告页面
     */
    private void initAdView(final String jumpUrl, String imageUrl, final boolean identity, final boolean isXhTokenURL) {
        // The stub is inflated once per view. Later calls reuse mAdArea and only replace its click
        // target and image.
        if(mAdArea == null){
            ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.stub_ad_area);
            if(viewStub  != null){
                View inflate = viewStub.inflate();
                mAdArea = (ImageView) inflate.findViewById(R.id.ad_icon);
            }
        }
        // A reply after onDestroyView finds the old root's stub already inflated.
        if(mAdArea == null){
            return;
        }
        // A click opens the ad page as a dialog and reports the click; the last argument is true
        // here but false for the popup ad.
        mAdArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.navigateWebDialog(jumpUrl, "", identity, isXhTokenURL,true);
                CommonAdLogic.getInstance().onClickMainPageClickAd(view);
            }
        });
        Image.load(imageUrl, mAdArea);
    }


    // 选择房间类型对话框显示
    public void showSelectTemplateDialog(final Context context) {
        // Offers two room types; index 1 of the reply is the chosen index. 0 opens the user's room
        // with the normal template, and 1 opens FirstRoomDate. Either choice stores today's day
        // under the per-uid key, so updateMyRoomButton skips this chooser for the rest of that
        // day. Any other index stores nothing.
        SelectDialog selectDialog = new SelectDialog(getActivity());
        ArrayList<Object> list = new ArrayList<>();
        list.add(R.string.free_room);
        list.add(R.string.blind_room);
        selectDialog.showSelectDialog(R.string.select_room_type, list, new VLResHandler() {
            @Override
            protected void handler(boolean success) {
                Object[] result = param();
                int position = (int)result[1];
                if(position == 0) {
                    MakeFriendsApplication.instance().getModel(RoomModel.class).goMyTemplateRoom(context, MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl(), Types.TTemplateType.ETemplateTypeNormal);
                    String todayTime = VLApplication.instance().getModel(RoomModel.class).getSysDay();
                    MakeFriendsApplication.instance().getModel(RoomModel.class).setSetting("showSelectDialogDay" + NativeMapModel.myUid(), todayTime); //设定每日显示一次
                }else if(position == 1){
                    Intent intent = new Intent(context, FirstRoomDate.class);
                    startActivity(intent);
                    String todayTime = VLApplication.instance().getModel(RoomModel.class).getSysDay();
                    MakeFriendsApplication.instance().getModel(RoomModel.class).setSetting("showSelectDialogDay" + NativeMapModel.myUid(), todayTime); //设定每日显示一次
                }
            }
        });
    }
}
