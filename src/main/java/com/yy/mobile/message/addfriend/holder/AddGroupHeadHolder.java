/*
 * Shows the header of the add-friend and group list: a search entry, a create-group entry,
 * recommended friends and invite-by-share entries, each shown or hidden by the flags of the bound
 * AddGroupHeaderBean. On construction it registers with NotificationCenter and requests the user's
 * PK code. A successful reply arrives in onGetPKCode and is kept for later shares. Tapping the QQ
 * or WX entry builds a share in one of two ways: a link from the share config with the code and
 * user id filled in, or an image fetched and saved on a TaskScheduler task. The owner must call
 * onDestroy to unregister.
 */
package com.yy.mobile.message.addfriend.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.tribe.widget.FriendRecommendView;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.data.CommonShareConfig;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.addfriend.SearchFriendOrGroupActivity;
import com.yy.mobile.message.addfriend.bean.AddGroupHeaderBean;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Implements the code callback so that, once registered with NotificationCenter, it can receive
 * the code reply.
 */
public class AddGroupHeadHolder extends BaseViewHolder<AddGroupHeaderBean> implements IPKCallback.PKGetPKCodeCallback {

    private static final String TAG = "AddGroupHeadHolder";
    @BindView(R.id.search_friend_or_group_layout)
    RelativeLayout mSearch;
    @BindView(R.id.create_group)
    TextView mCreateGroup;
    @BindView(R.id.friend_recommend_view)
    FriendRecommendView mFriendRecommendView;
    @BindView(R.id.recommend_empty_tip)
    View mEmptyTip;
    @BindView(R.id.add_third_friend_layout)
    View mAddThirdFriendLayout;

    private PersonModel mPersonModel;
    private View addQqLayout;
    private View addWxLayout;
    /**
     * Set only by a successful onGetPKCode. While it is null or empty, share returns without doing
     * anything.
     */
    private String pkCode;
    private ShareModel shareModel;

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_recommend_group_head;
    }

    public AddGroupHeadHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);

        // Registration comes before the code request below, so a reply can reach this holder.
        NotificationCenter.INSTANCE.addObserver(this);
        // mAddThirdFriendLayout must already be bound at this point, or these lookups throw.
        addQqLayout = mAddThirdFriendLayout.findViewById(R.id.add_qq_layout);
        addWxLayout = mAddThirdFriendLayout.findViewById(R.id.add_wx_layout);

        shareModel = VLModelManager.getModel(ShareModel.class);
        // Sent once per holder. A tap on a share entry before a successful reply is ignored by
        // share.
        PKModel.instance.sendPKGetPKCodeReq(NativeMapModel.myUid(), null);

        mPersonModel = VLModelManager.getModel(PersonModel.class);
    }

    // BaseViewHolder has no destroy hook of its own; the owner calls this when the list goes.
    public void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        NotificationCenter.INSTANCE.removeObserver(mFriendRecommendView);
    }

    @Override
    public void updateItem(AddGroupHeaderBean data, int position) {
        // A null bean leaves every visibility as it was, but the click listeners below are still
        // installed.
        if (data != null) {
            mFriendRecommendView.setLBSCallback(data.getLBSCallback());
            mFriendRecommendView.setLBSStatus(data.hasLBS());
            mEmptyTip.setVisibility(data.isEmptyTipEnable() ? View.VISIBLE : View.GONE);
            mSearch.setVisibility(data.isSearchEnable() ? View.VISIBLE : View.GONE);
            mCreateGroup.setVisibility(data.isCreateTribeEnable() ? View.VISIBLE : View.GONE);
            mAddThirdFriendLayout.setVisibility(data.isAddThirdFriendEnable() ? View.VISIBLE : View.GONE);
            mFriendRecommendView.setVertical(data.isFriendListVerticalEnable());
        }


        // Listeners are set again on each update, and each one replaces the previous listener on
        // the same view.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                if(context == null){
                    LogFacade.error(TAG, "context is null");
                } else {
                    // The search click is reported only when navigation happens; a missing context
                    // logs an error and counts nothing.
                    SearchFriendOrGroupActivity.navigateFrom(getContext(), false);
                    WereWolfStatistics.reportTribeCreate(null, "clan_search_click", 0);
                }
            }
        });

        addQqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked here as well as in share: the link share calls need the current
                // activity, and without a config no share can be built.
                if( shareModel.getShareThirdAddFriendConfig() == null || MakeFriendsApplication.instance().getCurrentActivity() == null){
                    return;
                }
                share(ShareModel.ShareType.QQFriends);
            }
        });
        addWxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( shareModel.getShareThirdAddFriendConfig() == null || MakeFriendsApplication.instance().getCurrentActivity() == null){
                    return;
                }
                share(ShareModel.ShareType.WXFriends);
            }
        });
    }

    /**
     * Falls back to an empty string when the person model, the user's info or its base info is
     * missing, so the String.format calls below still get an argument.
     */
    private String getMyNickName(){
        return (mPersonModel==null||mPersonModel.getMyPersonInfo() == null||mPersonModel.getMyPersonInfo().baseInfo==null ?  "": mPersonModel.getMyPersonInfo().baseInfo.nickname);
    }

    private void share(final ShareModel.ShareType type) {
        if (shareModel.getShareThirdAddFriendConfig() == null || TextUtils.isEmpty(pkCode)){
            return;
        }
        final CommonShareConfig c = shareModel.getShareThirdAddFriendConfig();
        final String url;
        // Two modes: with needShareLinkUrl set, a link page is shared; otherwise only an image is
        // shared.
        if( c.needShareLinkUrl) {
            // targetUrl is a format pattern that takes the code first and the user id second. For
            // example, a pattern with two %s, code abc and uid 42 gives a link with abc and then
            // 42 in it.
            url = String.format(c.targetUrl, String.valueOf(pkCode), String.valueOf(NativeMapModel.myUid()));
            final String title;
            final String content;
            if (type == ShareModel.ShareType.QQFriends) {
                title = c.qqTitle;
                content = String.format(c.qqContent, getMyNickName());
                // For an empty link the QQ share call is skipped, but the share event below is
                // still reported.
                if (!TextUtils.isEmpty(url))
                    shareModel.shareToQQFriends(MakeFriendsApplication.instance().getCurrentActivity(), title, content, c.icon, url, 15);
                // The last argument differs per channel, 1 for QQ and 3 for WX, and the image
                // branch below uses the same values.
                WerewolfModel.reportShareEvent(15, 2, 1);

            } else if (type == ShareModel.ShareType.WXFriends) {
                title = c.wxTitle;
                content = String.format(c.wxContent, getMyNickName());
                // The WX share passes the config's iconBitmap, where the QQ share passed c.icon.
                shareModel.shareToWXFriends(MakeFriendsApplication.instance().getCurrentActivity(), title, content, c.iconBitmap, url, 15);
                WerewolfModel.reportShareEvent(15, 2, 3);

            }
        } else {
            // Fetching, saving, sharing and reporting all run inside one TaskScheduler task
            // instead of inline in the click handler.
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = Image.loadBitmapFromUrl(c.defaultImageUrl);
                    // Saves the bitmap as JPEG under a fixed name and passes the returned path to
                    // shareOnlyImage.
                    String savedImgPath = YYImageUtils.saveImgToLocal(bitmap, "search_friend_share_image", Bitmap.CompressFormat.JPEG);
                    shareModel.shareOnlyImage(savedImgPath, type, 15);
                    if( type == ShareModel.ShareType.QQFriends) {
                        WerewolfModel.reportShareEvent(15, 2, 1);
                    } else if( type == ShareModel.ShareType.WXFriends) {
                        WerewolfModel.reportShareEvent(15, 2, 3);
                    }
                }
            });
        }
    }

    @Override
    public void onGetPKCode(Types.TRoomResultType result, String code) {
        // Any other result leaves pkCode unchanged, so after a failed reply the share entries stay
        // inactive until a later success.
        if( result == Types.TRoomResultType.kRoomResultTypeOk ){
            this.pkCode = code;
        }
    }
}
