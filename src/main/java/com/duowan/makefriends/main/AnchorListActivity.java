/*
 * Shows the anchor list as a two-column grid inside a pull-to-refresh VLListView, which a
 * LoadingAnimator swaps with loading and failure views. The first load and each retry go through
 * reloadAnchorList, which drives those states. A pull-down goes through refreshAnchorList, which
 * leaves the current grid visible and only resets the header. Both pass a successful result to
 * setAnchorList, which stores the whole list as a single row that VLAnchorListType renders through
 * an AnchorAdapter. Tapping a cell opens the engagement screen for that anchor.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.main.data.Anchor;
import com.duowan.makefriends.main.data.AnchorListData;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.ExpandableHeightGridView;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.MainTitleBar;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.sdk.BaseAdapter;
import com.yy.androidlib.util.sdk.DimensionUtil;

import java.util.List;

public class AnchorListActivity extends MakeFriendsActivity {

    private VLListView mListView;
    private LoadingAnimator mLoadingAnimator;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, AnchorListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_anchor_list_activity);

        MainTitleBar titleBar = (MainTitleBar) findViewById(R.id.mainAnchorListTitleBar);
        titleBar.setTitle(R.string.main_host_title);
        titleBar.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView = new VLListView(this);
        mListView.listView().setDivider(null);

        VLListHeaderCommon vlListHeaderCommon = new VLListHeaderCommon(0);
        vlListHeaderCommon.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                refreshAnchorList();
            }
        });
        mListView.setListHeader(vlListHeaderCommon);

        mLoadingAnimator = (LoadingAnimator) findViewById(R.id.mainAnchorListView);
        // The factory gives the animator the already built list view as its content and routes the
        // failure view's reload back to reloadAnchorList.
        mLoadingAnimator.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                reloadAnchorList();
            }

            @Override
            protected View createContentView(Context context) {
                return mListView;
            }
        });

        reloadAnchorList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Handlers built with this activity as callee are cancelled here, so queries still in
        // flight do not call back into a destroyed activity.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    private void reloadAnchorList() {
        mLoadingAnimator.showLoading();

        // Both branches run after super.handler, and only success shows the content; a failure
        // replaces the list with the failure view.
        getModel(MainModel.class).queryAnchorList(new RefreshNetworkVLResHandler(this) {
            @Override
            protected void handler(boolean succeed) {
                super.handler(succeed);

                if (succeed) {
                    AnchorListActivity.this.setAnchorList(this.<Result<AnchorListData>> param());
                    mLoadingAnimator.showContent();
                } else {
                    mLoadingAnimator.showFailure();
                }
            }
        });
    }

    private void refreshAnchorList() {
        getModel(MainModel.class).queryAnchorList(new RefreshNetworkVLResHandler(this) {
            @Override
            protected void handler(boolean succeed) {
                super.handler(succeed);

                if (succeed) {
                    AnchorListActivity.this.setAnchorList(this.<Result<AnchorListData>> param());
                }

                // The header is reset on success and failure alike, so the pull-down indicator is
                // cleared either way; a failed refresh keeps the old rows.
                mListView.getListHeader().reset();
            }
        });
    }

    /**
     * Only a result flagged as successful changes the list; otherwise the current rows stay. The
     * whole anchor list is added as one row because the row type takes a List of Anchor.
     */
    public void setAnchorList(Result<AnchorListData> result) {
        if (result.isSuccess()) {
            AnchorListData data = result.getData();
            mListView.dataClear();
            mListView.dataAddTail(VLAnchorListType.class, data.list);
            mListView.dataCommit(2);
        }
    }

    /**
     * Renders the single row that carries every anchor as one grid. onViewCreate builds the grid
     * and its adapter, and onViewUpdate only swaps the adapter's items.
     */
    public static class VLAnchorListType implements VLListView.VLListViewType<List<Anchor>> {

        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, List<Anchor> data, Object model) {
            Context context = inflater.getContext();

            ExpandableHeightGridView gridView = new ExpandableHeightGridView(context);
            gridView.setNumColumns(2);

            int padding = context.getResources().getDimensionPixelSize(R.dimen.main_anchor_grid_padding);
            gridView.setHorizontalSpacing(padding);
            // Vertical spacing is half the horizontal spacing. With a 20 pixel dimension that
            // gives 10 between rows, and 20 between columns and above and below the grid.
            gridView.setVerticalSpacing(padding / 2);
            gridView.setPadding(0, padding, 0, padding);

            AnchorAdapter adapter = new AnchorAdapter();
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read back from the grid's own adapter, and a null item is
                    // ignored rather than opening a screen.
                    Anchor anchor = (Anchor) parent.getAdapter().getItem(position);
                    if (anchor != null) {
                        EngagementMainActivity.navigateFrom(parent.getContext(), anchor.sid, anchor.ssid, anchor.name, anchor.thumb);
                    }
                }
            });

            return gridView;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View view, List<Anchor> data, Object model) {
            // The cast relies on view being the grid made in onViewCreate, whose adapter is always
            // an AnchorAdapter.
            AnchorAdapter adapter = (AnchorAdapter) ((GridView) view).getAdapter();
            adapter.setItems(data);
        }

    }

    public static class AnchorAdapter extends BaseAdapter<Anchor> {

        /**
         * Caches the four child views of one inflated cell so recycled cells skip findViewById.
         */
        static class ViewHolder {
            ImageView imageView;
            TextView textView;
            TextView roomIdView;
            TextView onlineCountView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                Context context = parent.getContext();

                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.main_anchor_list_item, parent, false);

                ViewHolder vh = new ViewHolder();

                vh.imageView = (ImageView) view.findViewById(R.id.mainAnchorListItemImage);
                // Image height keeps a 305 to 640 ratio to the screen width. A 720 pixel wide
                // screen gives 720 * 305 / 640 = 343 pixels; multiplying first means integer
                // division loses less.
                vh.imageView.getLayoutParams().height = DimensionUtil.getScreenWidth(context) * 305 / 640;

                vh.textView = (TextView) view.findViewById(R.id.mainAnchorListItemText);
                vh.roomIdView = (TextView) view.findViewById(R.id.mainAnchorItemRoomId);
                vh.onlineCountView = (TextView) view.findViewById(R.id.mainAnchorItemOnlineCount);

                view.setTag(vh);
            }

            // Binding is skipped when the tag or item is null, which leaves a recycled cell
            // showing its previous content.
            final ViewHolder vh = (ViewHolder) view.getTag();
            final Anchor anchor = getItem(position);
            if (vh != null && anchor != null) {
                Image.load(anchor.thumb, vh.imageView);
                vh.textView.setText(anchor.name);
                vh.roomIdView.setText(String.valueOf(anchor.asid));
                vh.onlineCountView.setText(String.valueOf(anchor.users));
            }

            return view;
        }
    }

}
