/*
 * Builds the channel home screen as a pull-to-refresh list with these rows: a search entry, a top
 * row showing the first tab, a stage panel, an anchor grid, and one panel for each later tab.
 * onCreateView sets up the title bar and the loading view. It then either shows the cached home
 * page at once and refreshes it quietly, or shows the loading state and queries from scratch. Both
 * query paths pass a successful result to updateHomePage, which rebuilds the row list and records
 * channel thumbnails in MainModel. The nested row types create and rebind each row's views, and
 * the two grid adapters cap how many rooms or anchors a panel shows.
 */
package com.duowan.makefriends.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.main.AnchorListActivity;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.SearchChannelActivity;
import com.duowan.makefriends.main.TabLiveListActivity;
import com.duowan.makefriends.main.data.Anchor;
import com.duowan.makefriends.main.data.Banner;
import com.duowan.makefriends.main.data.HomePage;
import com.duowan.makefriends.main.data.Live;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.person.PersonChestActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLListView.VLListViewType;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.sdk.BaseAdapter;
import com.yy.androidlib.util.sdk.DimensionUtil;

import java.util.List;

import nativemap.java.Types;

public class HomeFragment extends MakeFriendsFragment {

    private static final String TAG = "HomeFragment";

    private View mRootView;
    /**
     * Built in code, not inflated; it reaches the screen as the content view that
     * mLoadingAnimator's view factory returns from createContentView.
     */
    private VLListView mListView;
    /**
     * Switches the fragment's body between the loading, failure and content states; the view
     * factory's reload() sends a retry to reloadHomePage.
     */
    private LoadingAnimator mLoadingAnimator;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it.
        mRootView = inflater.inflate(R.layout.main_home_fragment, container, false);
        mListView = new VLListView(getActivity());
        mListView.listView().setDivider(null);
        VLListHeaderCommon vlListHeaderCommon = new VLListHeaderCommon(0);
        vlListHeaderCommon.setBackgroundColor(0xffffffff);
        // A pull-down starts refreshHomePage, whose handler resets this header when the query
        // completes, whatever the outcome.
        vlListHeaderCommon.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {

            @Override
            public void onPullDownRefresh() {
                refreshHomePage();
            }
        });
        mListView.setListHeader(vlListHeaderCommon);

        mLoadingAnimator = (LoadingAnimator) mRootView.findViewById(R.id.homeFragmentListView);
        mLoadingAnimator.setViewFactory(new CommonViewFactory(getActivity()) {
            @Override
            protected void reload() {
                reloadHomePage();
            }

            @Override
            protected View createContentView(Context context) {
                return mListView;
            }
        });

        MFTitle titleBar = (MFTitle) mRootView.findViewById(R.id.mainHomeTitleBar);
        titleBar.setTitle(R.string.main_me_item_chanel);
        titleBar.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The login type is read on each click, so a login made after the screen opened takes
        // effect on the next tap.
        titleBar.setRightImageBtn(R.drawable.chest_ic, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 未登录需要强制去登录页面
                if (VLApplication.instance().getModelManager().getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(HomeFragment.this.getActivity());
                } else {
                    PersonChestActivity.navigateFrom(HomeFragment.this.getActivity());
                }
            }
        });

        // With a successful cache the content shows at once and refreshHomePage updates it without
        // the loading state. With no cache or a failed one, reloadHomePage shows the loading view
        // and can end in the failure view.
        Result<HomePage> cache = getMainModel().getCacheHomePage();
        if (cache != null && cache.isSuccess()) { // 使用缓存
            mLoadingAnimator.showContent();
            updateHomePage(cache.getData());
            refreshHomePage();
        } else {
            reloadHomePage();
        }

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that the query handlers, both built with this fragment as their
        // second argument, are cancelled once the views they update are destroyed.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private MainModel getMainModel() {
        return VLApplication.instance().getModel(MainModel.class);
    }

    /**
     * Full-screen load: success needs both a changed result and isSuccess(). For example, changed
     * == false or a failed result falls through to showFailure. Either path reports the same list
     * event once.
     */
    private void reloadHomePage() {
        mLoadingAnimator.showLoading();
        VLApplication.instance().getModel(MainModel.class).queryHomePage(new RefreshNetworkVLResHandler(getActivity(), this) {
            @Override
            protected void handler(boolean changed) {
                super.handler(changed);
                boolean success = false;
                if (changed) {
                    // param() holds the query result; it is cast without a check to the
                    // Result<HomePage> type that queryHomePage delivers.
                    Result<HomePage> homePage = (Result<HomePage>) param();
                    success = homePage.isSuccess();
                    if (success) {
                        StatisticsLogic.getInstance().reportEvent("v2_GetList_Show");
                        mLoadingAnimator.showContent();
                        updateHomePage(homePage.getData());
                    }
                }

                if (!success) {
                    StatisticsLogic.getInstance().reportEvent("v2_GetList_Show");
                    mLoadingAnimator.showFailure();
                }
            }
        });
    }

    /**
     * Background refresh: unlike reloadHomePage it never shows the loading or failure view, so on
     * failure the rows already shown stay. The same event is reported in each of the three
     * branches.
     */
    private void refreshHomePage() {
        VLApplication.instance().getModel(MainModel.class).queryHomePage(new RefreshNetworkVLResHandler(getActivity(), this) {
            @Override
            protected void handler(boolean changed) {
                super.handler(changed);
                if (changed) {
                    Result<HomePage> homePage = (Result<HomePage>) param();
                    if (homePage.isSuccess()) {
                        StatisticsLogic.getInstance().reportEvent("v2_GetList_Show");
                        updateHomePage(homePage.getData());
                    } else {
                        StatisticsLogic.getInstance().reportEvent("v2_GetList_Show");
                    }
                } else {
                    StatisticsLogic.getInstance().reportEvent("v2_GetList_Show");
                }

                // Reached in every branch, so the pull-down header always leaves its refreshing
                // state, even when nothing changed.
                mListView.getListHeader().reset();
            }
        });
    }

    /**
     * Replaces all rows and commits them in this order. For example, three tabs give six rows:
     * search, top row with tab 0, stage, anchors, tab 1, tab 2. An empty tab list gives four rows,
     * and the top row gets a null recommendTab. It then records thumbnails for every anchor, every
     * live in each tab, and every linked banner.
     */
    public void updateHomePage(HomePage homePage) {
        mListView.dataClear();
        // The value 1 is only a placeholder; VLSearchType never reads its data.
        mListView.dataAddTail(VLSearchType.class, 1);
        mListView.dataAddTail(VLBannerType.class, new HomeTopItem(homePage.bannerList_1_2, homePage.tabList.size() > 0 ? homePage.tabList.get(0) : null));
        // The stage panel reads no data, so null is passed.
        mListView.dataAddTail(VLStagePanelType.class, null);
        mListView.dataAddTail(VLAnchorPanelType.class, homePage.anchorList);
        // Starts at 1 because tab 0 is already shown in the top row, so no tab appears twice.
        for (int i = 1; i < homePage.tabList.size(); i++) {
            mListView.dataAddTail(VLTabPanelType.class, homePage.tabList.get(i));
        }
        // Nothing added with dataAddTail is displayed until this commit.
        mListView.dataCommit(0);

        // 缓存频道封面
        if (homePage.anchorList != null) {
            for (Anchor anchor : homePage.anchorList) {
                getMainModel().addSidThumb(anchor.sid, anchor.thumb);
            }
        }

        if (homePage.tabList != null) {
            for (HomePage.Tab tab : homePage.tabList) {
                if (tab.tabLiveList != null) {
                    for (Live live : tab.tabLiveList) {
                        getMainModel().addSidThumb(live.sid, live.thumb);
                    }
                }
            }
        }

        if (homePage.bannerList_1_2 != null) {
            // Banners are keyed by the sid of their link and use the banner image as the
            // thumbnail. Banners without a linkValue are skipped.
            for (Banner banner : homePage.bannerList_1_2) {
                if (banner.linkValue != null) {
                    getMainModel().addSidThumb(banner.linkValue.sid, banner.imgUrl);
                }
            }
        }
    }

    /**
     * Row for one tab: a title, a subtitle, a room grid and a "more" button. createView and
     * updateView are static so VLBannerType can build the same panel with a different item cap.
     */
    public static class VLTabPanelType implements VLListViewType<HomePage.Tab> {

        /**
         * Ordinary tab rows show at most two rooms; the top row passes 4 instead.
         */
        private static final int MAX_CHILD_COUNT = 2;

        /**
         * Creates the panel and stores a ViewHolder in the tag for updateView to find. The grid
         * click listener captures the tab given here, so the join channel type reported on click
         * comes from that tab even if the row is later rebound.
         */
        public static View createView(final VLListView listView, int position, LayoutInflater inflater, final HomePage.Tab data, int count) {
            View view = inflater.inflate(R.layout.main_room_panel, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.mainRoomPanelTitle);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.mainRoomPanelSubtitle);
            GridView gridView = (GridView) view.findViewById(R.id.mainRoomPanelGridView);
            viewHolder.adapter = new RoomGridAdapter(count);
            gridView.setAdapter(viewHolder.adapter);
            view.setTag(viewHolder);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items that are not a Live are ignored, so a click on them does nothing.
                    Object object = parent.getAdapter().getItem(position);
                    if (object instanceof Live) {
                        Live live = (Live) object;
                        StatisticsLogic.getInstance().setJoinChannelType(data.tabName);
                        EngagementMainActivity.navigateFrom(parent.getContext(), live.sid, live.ssid, live.name, live.thumb);
                    }
                }

            });
            return view;
        }

        /**
         * Does nothing if the view has no holder or the tab is null. The "more" listener is
         * replaced on each call, so it always opens the most recently bound tab.
         */
        public static void updateView(View view, final HomePage.Tab data) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder != null) {
                if (data != null) {
                    viewHolder.titleView.setText(data.tabName);
                    viewHolder.subtitleView.setText(data.tabInfo);
                    viewHolder.adapter.setItems(data.tabLiveList);
                    view.findViewById(R.id.mainRoomPanelMore).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TabLiveListActivity.navigateFrom(v.getContext(),
                                    data.tabId, data.tabName, data.tabThumb, data.tabFullInfo);
                        }
                    });
                }
            }
        }

        @Override
        public View onViewCreate(final VLListView listView, int position, LayoutInflater inflater, final HomePage.Tab data, Object extraData) {
            return createView(listView, position, inflater, data, MAX_CHILD_COUNT);
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View convertView, HomePage.Tab data, Object extraData) {
            // Rebinding only changes texts and the adapter items; the grid keeps the item cap it
            // got at creation.
            updateView(convertView, data);
        }

        /**
         * Caches the child views and adapter so updateView does not search the tree again.
         */
        static class ViewHolder {
            TextView titleView;
            TextView subtitleView;
            RoomGridAdapter adapter;
        }

    }

    /**
     * Stage row with three entry points. Each one reports its own event, sets the join channel
     * type to "live", and opens a random stage with a different vote status. Nothing depends on
     * the row's data, so onViewUpdate is empty.
     */
    public static class VLStagePanelType implements VLListViewType<String> {

        @Override
        public View onViewCreate(final VLListView listView, int position, LayoutInflater inflater, String data, Object extraData) {
            View view = inflater.inflate(R.layout.main_stage_panel, null, false);
            view.findViewById(R.id.mainStageIntroduction).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StatisticsLogic.getInstance().reportEvent("v2_Jiabinjieshao_Show");
                    StatisticsLogic.getInstance().setJoinChannelType("live");
                    queryStageLive(view.getContext(), Types.TVoteStatus.EBeforeVoted);
                }
            });
            view.findViewById(R.id.mainStageChoose).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StatisticsLogic.getInstance().reportEvent("v2_Xuanzexindong_Show");
                    StatisticsLogic.getInstance().setJoinChannelType("live");
                    queryStageLive(view.getContext(), Types.TVoteStatus.EInVoted);
                }
            });
            view.findViewById(R.id.mainStageLightUp).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StatisticsLogic.getInstance().reportEvent("v2_Baodengxianchang_Show");
                    StatisticsLogic.getInstance().setJoinChannelType("live");
                    queryStageLive(view.getContext(), Types.TVoteStatus.EInCollected);
                }
            });
            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View convertView, String data, Object extraData) {

        }

        private void queryStageLive(final Context context, Types.TVoteStatus status) {
            EngagementMainActivity.toStageRandom(context, status);
        }
    }

    /**
     * Anchor grid row. onViewCreate leaves the grid empty; anchors reach the adapter only through
     * onViewUpdate, which finds it in the view's tag.
     */
    public static class VLAnchorPanelType implements VLListViewType<List<Anchor>> {

        @Override
        public View onViewCreate(final VLListView listView, int position, LayoutInflater inflater, final List<Anchor> data, Object extraData) {
            View view = inflater.inflate(R.layout.main_host_panel, null, false);
            GridView gridView = (GridView) view.findViewById(R.id.mainHostPanelGridView);
            final TextView textView = (TextView) view.findViewById(R.id.mainHostPanelTitle);
            // The title text is read from the layout once at creation and used as the join channel
            // type for every anchor click.
            final String tabName = textView.getText().toString();
            HostGridAdapter adapter = new HostGridAdapter();
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StatisticsLogic.getInstance().reportEvent("v2_SpecialHost_Show");
                    // The null check guards the join; the click event above is reported even when
                    // no anchor is returned.
                    Anchor anchor = (Anchor) parent.getAdapter().getItem(position);
                    if (anchor != null) {
                        StatisticsLogic.getInstance().setJoinChannelType(tabName);
                        EngagementMainActivity.navigateFrom(parent.getContext(), anchor.sid, anchor.ssid, anchor.name, anchor.thumb);
                    }
                }
            });
            view.setTag(adapter);
            // The "more" button opens the full anchor list, while the grid shows at most
            // HostGridAdapter.MAX_COUNT anchors.
            view.findViewById(R.id.mainHostPanelMore).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnchorListActivity.navigateFrom(v.getContext());
                        }
                    }
            );
            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View convertView, List<Anchor> data, Object extraData) {
            HostGridAdapter adapter = (HostGridAdapter) convertView.getTag();
            // A null list leaves the anchors already shown in place instead of clearing them.
            if (adapter != null && data != null) {
                adapter.setItems(data);
            }
        }

    }

    /**
     * Search entry row: a tap anywhere on the row opens channel search, using the list view's
     * context.
     */
    public static class VLSearchType implements VLListViewType<Integer> {

        @Override
        public View onViewCreate(final VLListView listView, int position, LayoutInflater inflater, Integer data, Object extraData) {
            View root = inflater.inflate(R.layout.search_channel_item, null);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchChannelActivity.navigateFrom(listView.getContext());
                }
            });
            return root;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View convertView, Integer data, Object extraData) {

        }
    }

    /**
     * Top row: a vertical container holding the first tab's panel with up to four rooms. Only
     * recommendTab is rendered here.
     */
    public static class VLBannerType implements VLListViewType<HomeTopItem> {

        @Override
        public View onViewCreate(final VLListView listView, int position, LayoutInflater inflater, final HomeTopItem item, Object extraData) {
            final Context context = inflater.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);

            if (item.recommendTab != null) {
                final HomePage.Tab data = item.recommendTab;
                // The whole row is built here from the item given at creation. onViewUpdate
                // rebinds the tab's content afterwards.
                View tabView = VLTabPanelType.createView(listView, position, inflater, data, 4);
                // The divider is hidden because this panel sits at the top, not between other
                // panels.
                tabView.findViewById(R.id.mainRoomPanelDivider).setVisibility(View.GONE);
                // Binds right away so the panel has content even before any onViewUpdate call.
                VLTabPanelType.updateView(tabView, data);
                layout.addView(tabView);
            }
            return layout;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View convertView, HomeTopItem data, Object extraData) {
            ViewGroup layout = (ViewGroup) convertView;
            // Child 0 is the tab panel added in onViewCreate. The count check covers containers
            // created while recommendTab was null, which have no child to rebind.
            if (data != null && data.recommendTab != null && layout.getChildCount() > 0) {
                VLTabPanelType.updateView(layout.getChildAt(0), data.recommendTab);
            }
        }
    }

    /**
     * Room grid adapter whose size is capped at the limit given to the constructor, 2 for tab rows
     * and 4 for the top row.
     */
    public static class RoomGridAdapter extends BaseAdapter<Live> {

        public RoomGridAdapter(int maxCount) {
            mMaxCount = maxCount;
        }

        private final int mMaxCount;

        @Override
        public int getCount() {
            // Shows the smaller of the item count and the cap. For example, 5 lives with a cap of
            // 2 show 2, and 1 live shows 1.
            return Math.min(super.getCount(), mMaxCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View root;
            if (convertView == null) {
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_room_item, parent, false);
                viewHolder = new ViewHolder();
                int windowWidth = DimensionUtil.getScreenWidth(parent.getContext());
                viewHolder.imageView = (ImageView)root.findViewById(R.id.mainRoomItemImageView);
                // The image height scales with screen width at 170/640, multiplying before
                // dividing so integer division loses less. For example, a 1080-pixel-wide screen
                // gives 1080 * 170 / 640 = 286.
                viewHolder.imageView.getLayoutParams().height = windowWidth * 170 / 640;
                viewHolder.titleView = (TextView)root.findViewById(R.id.mainRoomItemTitle);
                viewHolder.roomIdView = (TextView)root.findViewById(R.id.mainRoomItemRoomId);
                viewHolder.onlineCountView = (TextView)root.findViewById(R.id.mainRoomItemOnlineCount);
                root.setTag(viewHolder);
            } else {
                root = convertView;
                viewHolder = (ViewHolder)root.getTag();
            }

            // position is always below the capped count, so only the first mMaxCount lives are
            // read.
            Live item = getItem(position);
            Image.load(item.thumb, viewHolder.imageView);
            viewHolder.titleView.setText(item.name);
            viewHolder.roomIdView.setText(String.valueOf(item.asid));
            viewHolder.onlineCountView.setText(String.valueOf(item.users));
            return root;
        }

        public static class ViewHolder {
            ImageView imageView;
            TextView titleView;
            TextView roomIdView;
            TextView onlineCountView;
        }

    }

    /**
     * Anchor grid adapter that shows at most six anchors, with the same holder reuse as
     * RoomGridAdapter.
     */
    public static class HostGridAdapter extends BaseAdapter<Anchor> {

        private static final int MAX_COUNT = 6;

        @Override
        public int getCount() {
            return Math.min(super.getCount(), MAX_COUNT);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View root;
            if (convertView == null) {
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_host_item, parent, false);
                viewHolder = new ViewHolder();
                int windowWidth = DimensionUtil.getScreenWidth(parent.getContext());
                viewHolder.imageView = (ImageView)root.findViewById(R.id.mainHostItemImageView);
                // Same scaling as the room grid, but at 190/640. For example, a width of 1080
                // gives 1080 * 190 / 640 = 320.
                viewHolder.imageView.getLayoutParams().height = windowWidth * 190 / 640;
                viewHolder.titleView = (TextView)root.findViewById(R.id.mainHostItemTitle);
                viewHolder.onlineCountView = (TextView)root.findViewById(R.id.mainHostItemOnlineCount);
                root.setTag(viewHolder);
            } else {
                root = convertView;
                viewHolder = (ViewHolder)root.getTag();
            }

            Anchor item =  getItem(position);
            // A null anchor leaves the recycled view showing whatever it held before.
            if (item != null) {
                Image.load(item.thumb, viewHolder.imageView);
                viewHolder.titleView.setText(item.name);
                viewHolder.onlineCountView.setText(String.valueOf(item.users));
            }
            return root;
        }

        public static class ViewHolder {
            ImageView imageView;
            TextView titleView;
            TextView onlineCountView;
        }

    }

    /**
     * Data for the top row: the banner list and the first tab, or null when there are no tabs.
     * VLBannerType reads only recommendTab.
     */
    public static class HomeTopItem {
        public List<Banner> banners;
        public HomePage.Tab recommendTab;

        public HomeTopItem(List<Banner> banners, HomePage.Tab recommendTab) {
            this.banners = banners;
            this.recommendTab = recommendTab;
        }
    }

}
