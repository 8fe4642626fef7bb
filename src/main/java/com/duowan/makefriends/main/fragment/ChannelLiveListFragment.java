/*
 * Shows the live sub-channels of one channel looked up by sid. The screen has a banner with the
 * channel title and id, a pull-to-refresh list of lives, an optional compere avatar and a
 * favourite toggle. searchChannelLives stores the sid and asks MainModel for the lives, and the
 * NetworkVLResHandler callback either fills the list or switches the LoadingAnimator to its
 * failure view. If a search arrives before onCreateView has built the animator, the sid is parked
 * in mPendingSearchSid and replayed once the view exists. onDestroyView nulls the animator, so
 * late responses are dropped and searches made after that become pending again.
 */
package com.duowan.makefriends.main.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.engagement.EngagementModel;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.ChannelLiveListData;
import com.duowan.makefriends.main.data.Live;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.misc.FavouriteLogic;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class ChannelLiveListFragment extends MakeFriendsFragment {

    private LoadingAnimator mLoadingAnimator;
    private View mContentView;
    private TextView mTitleView;
    private TextView mIdView;
    private VLListView mLiveView;
    private ToggleButton mFavouriteButton;
    /**
     * Sid of the last search, reused by pull-down refresh; it stays 0 until searchChannelLives is
     * first called.
     */
    private long mSid = 0;

    public static ChannelLiveListFragment newInstance() {
        ChannelLiveListFragment fragment = new ChannelLiveListFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and removed in onDestroyView, so observation follows the view's lifetime
        // rather than the fragment's.
        NotificationCenter.INSTANCE.addObserver(this);

        View fragmentView = inflater.inflate(R.layout.main_channel_live_list_fragment, container, false);
        mContentView = fragmentView;

        View background = (View) fragmentView.findViewById(R.id.mainChannelLiveListBanner);
        ViewGroup.LayoutParams params = background.getLayoutParams();
        // Banner height is 275/750 of the screen width, multiplied before dividing to keep integer
        // precision: a 1080 px wide screen gives 1080 * 275 / 750 = 396 px.
        params.height = DimensionUtil.getScreenWidth(getActivity()) * 275 / 750;

        mFavouriteButton = (ToggleButton) fragmentView.findViewById(R.id.mainChannelLiveListFavoriteButton);
        mTitleView = (TextView) fragmentView.findViewById(R.id.mainChannelLiveListTitle);
        mIdView = (TextView) fragmentView.findViewById(R.id.mainChannelLiveListId);

        mLoadingAnimator = new LoadingAnimator(getActivity());
        // The content view is the inflated fragment layout itself. The empty view is null because
        // the response handler never asks for it: an empty result is shown as a failure.
        mLoadingAnimator.setViewFactory(new LoadingAnimator.ViewFactory(getActivity()) {
            @Override
            protected View createContentView(Context context) {
                return mContentView;
            }

            @Override
            protected View createFailureView(Context context) {
                return LayoutInflater.from(context).inflate(R.layout.main_search_channel_failure, null, false);
            }

            @Override
            protected View createEmptyView(Context context) {
                return null;
            }

            @Override
            protected View createLoadingView(Context context) {
                View loadingView = LayoutInflater.from(context).inflate(R.layout.main_list_loading, null, false);
                ImageView loading = (ImageView) loadingView.findViewById(R.id.mainListLoadingImage);
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.msg_vllist_loading);
                // The spinner animation starts at inflation, so it is already running whenever the
                // animator shows the loading view.
                loading.startAnimation(anim);
                return loadingView;
            }
        });

        mLiveView = (VLListView) fragmentView.findViewById(R.id.mainChannelLiveListView);
        mLiveView.listView().setDivider(new ColorDrawable(getResources().getColor(R.color.main_list_divider)));
        mLiveView.listView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.main_list_divider_height));

        mLiveView.listView().setHeaderDividersEnabled(false);

        // Pulling the header down re-runs the query for mSid, i.e. the last searched channel.
        VLListHeaderCommon vlListHeaderCommon = new VLListHeaderCommon(0);
        vlListHeaderCommon.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {

            @Override
            public void onPullDownRefresh() {
                refreshChannelLives();
            }
        });
        mLiveView.setListHeader(vlListHeaderCommon);

        // Replays a search requested while no view existed, then clears it so a recreated view
        // does not search again.
        if (mPendingSearchSid != null) {
            searchChannelLives(mPendingSearchSid);
            mPendingSearchSid = null;
        }

        // The animator, not the inflated layout, becomes the fragment's root; the layout is
        // reached through the factory's content view.
        return mLoadingAnimator;
    }

    private void refreshChannelLives() {
        queryChannelLives(mSid);
    }

    /**
     * Boxed so that null can mean no search is waiting.
     */
    private Long mPendingSearchSid;

    public void searchChannelLives(long sid) {
        mSid = sid;
        queryChannelLives(sid);
    }

    /**
     * Queries are deferred rather than sent while the animator is null, since the response handler
     * needs the views built in onCreateView.
     */
    private void queryChannelLives(long sid) {
        if (mLoadingAnimator == null) {
            mPendingSearchSid = sid;
            return;
        }
        // The loading view replaces the screen only on first load or after a failure; during a
        // pull refresh the current list stays visible.
        if (!mLoadingAnimator.isShowingContent()) {
            mLoadingAnimator.showLoading();
        }
        getModel(MainModel.class).queryChannelLives(sid, new NetworkVLResHandler(ChannelLiveListFragment.this.getActivity()){
            @Override
            protected void handler(boolean isSuccess) {
                super.handler(isSuccess);
                // The view may have been destroyed while the request was in flight; onDestroyView
                // sets this field to null.
                if (mLoadingAnimator == null) {
                    return;
                }
                boolean success = false;
                if (isSuccess) {
                    // The callback parameter is an array holding the queried sid at index 0 and
                    // the Result at index 1.
                    Object[] objects = (Object[]) param();
                    Result<ChannelLiveListData> result = (Result<ChannelLiveListData>) objects[1];
                    // Success needs both a successful result and a non-empty list; an empty list
                    // falls through to the failure view.
                    if (result.isSuccess() && FP.size(result.getData().list) > 0) {
                        success = true;
                        Object sid = objects[0];
                        ChannelLiveListData data = result.getData();
                        
                        mTitleView.setText(data.topChannelName);
                        // The id text uses the sid carried back with the response, not mSid, so it
                        // matches the data being shown.
                        mIdView.setText(getString(R.string.main_live_list_id_format, sid));

                        // Clear, add and commit replace the whole list; resetting the header
                        // afterwards ends a pull-down refresh that may have started this query.
                        mLiveView.dataClear();
                        mLiveView.datasAddTail(VLLiveViewType.class, data.list);
                        mLiveView.dataCommit(2);
                        mLiveView.getListHeader().reset();

                        mLoadingAnimator.showContent();
                    }
                }

                if (!success) {
                    mLoadingAnimator.showFailure();
                }
            }
        });
    }

    /**
     * Models come from the application-wide registry rather than from the hosting activity.
     */
    public <T extends VLModel> T getModel(Class<T> clazz) {
        return VLApplication.instance().getModel(clazz);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Nulling the animator tells queryChannelLives and in-flight handlers that no view exists.
        mLoadingAnimator = null;
    }

    /**
     * Row type for the lives list: onViewCreate inflates a row and caches its text views in a tag
     * holder, and onViewUpdate binds a Live to them.
     */
    public static class VLLiveViewType implements VLListView.VLListViewType<Live> {
        static class ViewHolder {
            TextView nameView;
            TextView onlineView;
        }

        @Override
        public View onViewCreate(final VLListView vl, int position, LayoutInflater mInflater, final Live data, Object context) {
            View contentView = mInflater.inflate(R.layout.main_channel_live_list_item, null, false);

            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) contentView.findViewById(R.id.mainChannelLiveListItemName);
            holder.onlineView = (TextView) contentView.findViewById(R.id.mainChannelLiveListItemOnline);

            contentView.setTag(holder);

            return contentView;
        }

        @Override
        public void onViewUpdate(final VLListView vl, int position, View contentView, final Live data, Object context) {
            ViewHolder holder = (ViewHolder) contentView.getTag();
            // Rows without a holder, or updates with no data, are left untouched.
            if (holder == null || data == null) {
                return;
            }

            holder.nameView.setText(data.name);

            holder.onlineView.setText(contentView.getContext().getString(R.string.main_live_list_online_format, data.users));

            // The listener is set again on each update, so a recycled row opens the channel it
            // currently shows.
            contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The join source is recorded as "search" before navigation starts the join.
                    StatisticsLogic.getInstance().setJoinChannelType("search");
                    EngagementMainActivity.navigateFrom(v.getContext(), data.sid, data.ssid, data.name, data.thumb);
                    // When the picked channel differs from the current one, the stored display
                    // title and logo are cleared to empty strings.
                    if(!VLApplication.instance().getModelManager().getModel(EngagementModel.class).isInSameChannel(data.sid,data.ssid))
                    {
                        VLApplication.instance().getModelManager().getModel(EngagementModel.class).setDisplayChannelTitle("");
                        VLApplication.instance().getModelManager().getModel(EngagementModel.class).setDisplayChannelLogo("");
                    }

                }
            });
        }

    }

    /**
     * The avatar appears only when EngagementModel already holds base info for this uid; otherwise
     * the call changes nothing. It reads mContentView, so it must follow onCreateView.
     */
    public void setCompereUid(final long compereUid) {
        EngagementModel engagementModel = VLApplication.instance().getModel(EngagementModel.class);
        final Types.SPersonBaseInfo userBaseInfo = engagementModel.getUserBaseInfo(compereUid);
        if (userBaseInfo != null) {
            final ImageView compereAvater = (ImageView) mContentView.findViewById(R.id.mainChannelLiveListAvatar);
            compereAvater.setVisibility(View.VISIBLE);
            Image.loadPortrait(userBaseInfo.portrait, compereAvater);
            compereAvater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VLActivity vlActivity = (VLActivity) v.getContext();
                    PreLoginModel preLoginModel = vlActivity.getModel(PreLoginModel.class);
                    // A login type of 1 sets join status 2 and sends the user to login; any other
                    // type opens the compere's profile.
                    if (preLoginModel.getLoginType() == 1) {
                        getModel(PreLoginModel.class).setJoinStatus(2);
                        LoginActivity.navigateForm(v.getContext());
                    } else {
                        PersonInfoActivity.navigateFrom(v.getContext(), compereUid);
                    }
                }
            });
        }
    }

    /**
     * The room id is read once here and captured by the listener, so later toggles act on that
     * room even if the current room changes.
     */
    public void showFavoriteButton() {
        mFavouriteButton.setVisibility(View.VISIBLE);
        EngagementModel engagementModel = VLApplication.instance().getModel(EngagementModel.class);
        final Types.SRoomId roomid = engagementModel.getCurRoomid();
        // The listener is removed before setChecked so that syncing the initial state does not
        // trigger an add or delete.
        mFavouriteButton.setOnCheckedChangeListener(null);

        mFavouriteButton.setChecked(FavouriteLogic.getInstance().isChannelInFavourite(roomid));
        mFavouriteButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EngagementModel engagementModel = VLApplication.instance().getModel(EngagementModel.class);
                Types.SChannelInfo sChannelInfo = engagementModel.getChannelInfo();
                // Channel info is read at toggle time, and its sid is overwritten with the room's
                // ssid before the favourite is added; unchecking deletes the room from favourites.
                if (isChecked && sChannelInfo != null) {
                    sChannelInfo.sid = roomid.ssid;
                    FavouriteLogic.getInstance().addChannelFavourite(roomid, sChannelInfo, null);
                } else {
                    FavouriteLogic.getInstance().delChannelFavourite(roomid);
                }
            }
        });
    }
}
