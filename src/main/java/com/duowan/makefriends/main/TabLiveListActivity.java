/*
 * Lists the lives of one tab in a VLListView shown through a LoadingAnimator. The tab id, name,
 * banner image and description arrive as intent extras. A banner row built from them always heads
 * the list, followed by one row per Live. The first load, and any retry from the failure view,
 * goes through reloadTabLiveList with the loading state. Pull-down refetches from index 0 and
 * rebuilds the list, while pull-up fetches from an offset based on the current row count and
 * appends. Each pull handler resets its header or footer whatever the outcome, so the gesture can
 * fire again. Tapping a live row opens EngagementMainActivity for that live's sid and ssid.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.main.data.Live;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.data.TabLiveListData;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.MainTitleBar;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.sdk.DimensionUtil;

public class TabLiveListActivity extends MakeFriendsActivity {

    /**
     * Data for the banner row: thumb is passed to Image.load and description is shown as text.
     * Both come straight from the launching intent.
     */
    public static class BannerItem {
        String thumb;
        String description;

        public BannerItem(String thumb, String description) {
            this.thumb = thumb;
            this.description = description;
        }
    }

    /**
     * Row type for the banner. It inflates the banner layout and sizes the image to a 640:240
     * ratio of the screen width.
     */
    public static class VLBannerType implements VLListView.VLListViewType<BannerItem> {

        static class ViewHolder {
            ImageView imageView;
            TextView descriptionView;
        }

        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, BannerItem data, Object viewType) {
            Context context = inflater.getContext();
            View convertView = inflater.inflate(R.layout.main_tab_live_list_banner, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.mainTabLiveListBannerImage);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.mainTabLiveListBannerText);
            int imageWidth = DimensionUtil.getScreenWidth(context);
            // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080
            // * 240 / 640 = 405. Dividing first would give 240 / 640 = 0 and a zero height.
            viewHolder.imageView.getLayoutParams().height = imageWidth * 240 / 640;
            convertView.setTag(viewHolder);
            return convertView;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View convertView, BannerItem data, Object viewType) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            // A view without a ViewHolder tag is left as it is.
            if (viewHolder != null) {
                Image.load(data.thumb, viewHolder.imageView);
                viewHolder.descriptionView.setText(data.description);
            }
        }
    }

    /**
     * Row type for one live: image, name, room id (asid) and online user count, with a click that
     * opens that live.
     */
    public static class VLLiveType implements VLListView.VLListViewType<Live> {

        static class ViewHolder {
            ImageView imageView;
            TextView nameView;
            TextView roomIdView;
            TextView onlineCountView;
        }

        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, Live data, Object viewType) {
            View convertView = inflater.inflate(R.layout.main_tab_live_list_item, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.mainTabLiveListItemImage);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.mainTabLiveListItemName);
            viewHolder.roomIdView = (TextView) convertView.findViewById(R.id.mainTabLiveListItemRoomId);
            viewHolder.onlineCountView = (TextView) convertView.findViewById(R.id.mainTabLiveListItemOnlineCount);
            convertView.setTag(viewHolder);
            return convertView;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View convertView, final Live data, Object viewType) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder != null) {
                // For a null Live, nothing in the row is rebound.
                if (data != null) {
                    Image.load(data.thumb, viewHolder.imageView);
                    viewHolder.nameView.setText(data.name);
                    viewHolder.roomIdView.setText(String.valueOf(data.asid));
                    viewHolder.onlineCountView.setText(String.valueOf(data.users));
                    // The listener is set on every update, so a reused row always opens the Live
                    // it now shows, captured here through the final data parameter.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EngagementMainActivity.navigateFrom(view.getContext(), data.sid, data.ssid, data.name, data.thumb);
                        }
                    });
                }
            }
        }
    }

    /**
     * Intent extra keys shared by navigateFrom and onCreate.
     */
    private static final String EXTRA_TAB_ID = "EXTRA_TAB_ID";
    private static final String EXTRA_TAB_NAME = "EXTRA_TAB_NAME";
    private static final String EXTRA_THUMB = "EXTRA_THUMB";
    private static final String EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION";

    /**
     * tab_pic is stored under EXTRA_THUMB and becomes the banner image; tabName becomes the title.
     */
    public static void navigateFrom(Context context, int tabId, String tabName, String tab_pic, String description) {
        Intent intent = new Intent(context, TabLiveListActivity.class);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        intent.putExtra(EXTRA_TAB_NAME, tabName);
        intent.putExtra(EXTRA_THUMB, tab_pic);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        context.startActivity(intent);
    }

    private VLListView mListView;
    private LoadingAnimator mLoadingAnimator;
    private BannerItem mBannerItem;

    private int mTabId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_live_list_activity);
        MainTitleBar mainTitleBar = (MainTitleBar) findViewById(R.id.mainTabLiveListTitleBar);
        mainTitleBar.setTitle(getIntent().getStringExtra(EXTRA_TAB_NAME));
        mainTitleBar.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mListView = new VLListView(this);
        mListView.listView().setDivider(new ColorDrawable(getResources().getColor(R.color.main_list_divider)));
        mListView.listView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.main_list_divider_height));

        VLListHeaderCommon vlListHeaderCommon = new VLListHeaderCommon(0);
        vlListHeaderCommon.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                refreshTabLiveList();
            }
        });
        VLListFooterCommon vlListFooterCommon = new VLListFooterCommon();
        vlListFooterCommon.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                queryMoreTabLiveList();
            }
        });
        mListView.setListHeader(vlListHeaderCommon);
        mListView.setListFooter(vlListFooterCommon);

        mLoadingAnimator = (LoadingAnimator) findViewById(R.id.mainTabLiveListView);
        mLoadingAnimator.setViewFactory(new CommonViewFactory(this) {

            @Override
            protected void reload() {
                reloadTabLiveList();
            }

            @Override
            protected View createContentView(Context context) {
                return mListView;
            }
        });

        // A missing tab id falls back to 0, and that 0 is then sent in every query.
        mTabId = getIntent().getIntExtra(EXTRA_TAB_ID, 0);
        mBannerItem = new BannerItem(getIntent().getStringExtra(EXTRA_THUMB), getIntent().getStringExtra(EXTRA_DESCRIPTION));
        // The banner is committed before any network data, so it already sits in the list when
        // content first shows.
        mListView.dataAddTail(VLBannerType.class, mBannerItem);
        mListView.dataCommit(2);
        reloadTabLiveList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VLResHandler.cancelResHandlerByCallee(this);
    }

    private void queryMoreTabLiveList() {
        // The offset is the row count of the underlying ListView minus 3; a count of 23 asks for
        // lives starting at index 20. The banner row is part of that count, so the reduction must
        // stay in step with any non-live rows the list holds.
        int startIndex = mListView.listView().getCount() - 3;
        MainModel mainModel = getModel(MainModel.class);
        mainModel.queryTabLiveList(mTabId, startIndex, new RefreshNetworkVLResHandler(this, this) {
            @Override
            protected void handler(boolean success) {
                super.handler(success);
                if (success) {
                    addLiveList((Result<TabLiveListData>) param());
                }
                // The footer is reset on success and on failure alike, so pull-up can load again
                // after an error.
                mListView.getListFooter().reset();
            }
        });
    }

    private void reloadTabLiveList() {
        mLoadingAnimator.showLoading();
        MainModel mainModel = getModel(MainModel.class);
        mainModel.queryTabLiveList(mTabId, 0, new RefreshNetworkVLResHandler(this, this) {
            @Override
            protected void handler(boolean success) {
                super.handler(success);
                if (success) {
                    // setTabLiveList ignores an unsuccessful Result, yet content is still shown,
                    // so the list keeps whatever it held (at least the banner).
                    setTabLiveList((Result<TabLiveListData>) param());
                    mLoadingAnimator.showContent();
                } else {
                    mLoadingAnimator.showFailure();
                }
            }
        });
    }

    private void refreshTabLiveList() {
        MainModel mainModel = getModel(MainModel.class);
        mainModel.queryTabLiveList(mTabId, 0, new RefreshNetworkVLResHandler(this, this) {
            @Override
            protected void handler(boolean success) {
                super.handler(success);
                if (success) {
                    setTabLiveList((Result<TabLiveListData>) param());
                }
                // The header is reset whatever the outcome, which ends the pull-down refresh
                // state.
                mListView.getListHeader().reset();
            }
        });
    }

    /**
     * Rebuilds the whole list: clear, re-add the banner so it stays first, then append every live.
     * Does nothing when the Result is unsuccessful. The Result itself must not be null, since
     * isSuccess is called on it directly.
     */
    public void setTabLiveList(Result<TabLiveListData> tabLiveListResult) {
        if (tabLiveListResult.isSuccess()) {
            TabLiveListData tabLiveListData = tabLiveListResult.getData();
            mListView.dataClear();
            mListView.dataAddTail(VLBannerType.class, mBannerItem);
            mListView.datasAddTail(VLLiveType.class, tabLiveListData.list);
            mListView.dataCommit(0);
        }
    }

    /**
     * Appends the new page after the existing rows without clearing, so the banner and earlier
     * lives stay in place.
     */
    private void addLiveList(Result<TabLiveListData> tabLiveListResult) {
        if (tabLiveListResult.isSuccess()) {
            TabLiveListData tabLiveListData = tabLiveListResult.getData();
            mListView.datasAddTail(VLLiveType.class, tabLiveListData.list);
            mListView.dataCommit(2);
        }
    }
}
