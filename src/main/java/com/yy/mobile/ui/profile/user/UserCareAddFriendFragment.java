/*
 * Shows follow, add-friend and send-message buttons for one user, and keeps the follow button's
 * label, icon and click action in step with that user's follow state. Creating the view or
 * resuming requests the user's profile. The profile event triggers a batch query of whether the
 * logged-in user follows this uid, and that result installs either a follow action or an
 * unfollow-confirm action. Follow and unfollow results then swap the button again, so each state
 * change replaces the click listener. Each event handler returns early while shouldHandleData is
 * false, which holds from onPause until the next onResume.
 */
package com.yy.mobile.ui.profile.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserCareAddFriendFragment extends BaseFragment {

    /**
     * Argument key for the target uid; instance() stores it and onCreate reads it, so the fragment
     * must be built through instance() or given an equivalent Bundle.
     */
    public static final String EXTRA_UID = "extra_uid";
    private boolean mIsMyself;

    private boolean isAnchor = false;
    /**
     * Holds only mUid; it is passed to the batch follow query in onRequestProfile.
     */
    List<Long> uids = new ArrayList<>();
    private View subsFriBtn;
    private TextView subsFriTv;
    private RecycleImageView subsFriImg;
    private long mUid;
    /**
     * Gate for the event handlers: onResume sets it true and onPause sets it false, so results
     * that arrive while the fragment is paused leave the views alone.
     */
    private boolean shouldHandleData = true;
    private View sendMsgBtn;
    private RecycleImageView sendMsgImg;
    private TextView sendMsgTv;
    private View  addFriendBtn;
    private RecycleImageView addFriImg;
    private TextView addFriTv;
    private View addFriendDivider;
    private View mDeleteBtn;
    private View mDoneBtn;

    /**
     * Subscriptions released in unregisterEvent when the fragment is destroyed.
     */
    List<Disposable> mEventDisposable = new ArrayList<>();
    View mRoot;

    public static UserCareAddFriendFragment instance(long uid) {
        UserCareAddFriendFragment fragment = new UserCareAddFriendFragment();
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_UID, uid);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUid = getArguments().getLong(EXTRA_UID);
        registerEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_user_care_addfriend, container, false);

        // Compared against the login uid when the view is created, so it reflects the account
        // logged in at that moment.
        mIsMyself = mUid == LoginUtil.getLoginUid();
        Logger.debug("jdoe", "jdoe, isMySelf = " + mIsMyself + ", uid = " + mUid + ", login uid = " + LoginUtil.getLoginUid());

        addFriendDivider = mRoot.findViewById(R.id.add_friend_divider);

        subsFriBtn = mRoot.findViewById(R.id.add_care_friend);
        subsFriImg = (RecycleImageView) mRoot.findViewById(R.id.add_care_img);
        subsFriImg.setVisibility(View.VISIBLE);
        subsFriTv = (TextView) mRoot.findViewById(R.id.add_care_tv);
        // This first follow action only checks the network and login state; the real follow or
        // unfollow action is installed once onQueryBookAnchorBatchResult reports the current
        // state.
        subsFriBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkNetToast()) {
                    return;
                }
                if (!isLogined()) {
                    showLoginDialog();
                    return;
                }
            }
        });
        // Rebuilt on each view creation so that it holds exactly the current mUid.
        uids = new ArrayList<>();
        uids.add(mUid);
        //判断主播是不是在关注列表里
        CoreManager2.getCore(EntProfileClient.class).requestUserInfo(mUid);

        addFriendBtn = mRoot.findViewById(R.id.add_user_friend);
        addFriImg = (RecycleImageView) mRoot.findViewById(R.id.add_friend_img);
        addFriTv = (TextView) mRoot.findViewById(R.id.add_friend_tv);
        addFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkNetToast()) {
                    return;
                }
                // Logged-out users are sent to the login screen; for logged-in users the click
                // only reports a statistic event.
                if (!isLogined()) {
                    NavigationUtils.toLogin(getContext(), true, false);
                } else {

                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "0801", "03");
                }
            }
        });

        sendMsgBtn = mRoot.findViewById(R.id.send_msg);
        sendMsgImg = (RecycleImageView) mRoot.findViewById(R.id.send_msg_img);
        sendMsgTv = (TextView) mRoot.findViewById(R.id.send_msg_tv);
        sendMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkNetToast()) {
                    return;
                }
                if (!isLogined()) {
                    NavigationUtils.toLogin(getContext(), true, false);
                    return;
                }
            }
        });

        // Passing false shows both the add-friend button and its divider.
        updateAddFriendView(false);

        queryFrindInfo(mUid);

        return mRoot;
    }

    private void registerEvent() {
    }

    /**
     * Disposes each subscription not yet disposed, then clears the list, so a repeated call finds
     * nothing left.
     */
    private void unregisterEvent() {
        if (mEventDisposable != null) {
            for (Disposable disposable: mEventDisposable) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mEventDisposable.clear();
        }
    }

    /**
     * Profile event for the requested user: a userType of 1 marks an anchor, which also starts an
     * anchor subscription query, and any non-null profile leads to a query of the follow state.
     */
    @CoreEvent(clientClass = IProfileClient.class)
    public void onRequestProfile(EntUserInfo uInfo) {
        if (!shouldHandleData) {
            return;
        }
        if (uInfo != null) {
            isAnchor = uInfo.userType == 1;
            if (isAnchor) {
                // 检查主播是否已经关注
                CoreManager2.getCore(SubscribeCore.class).queryAnchorSubscribe(mUid);
            }
            // The batch query covers the uids list, whose only entry is mUid; its answer arrives
            // in onQueryBookAnchorBatchResult.
            CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(LoginUtil.getLoginUid(), uids);
        }
    }

    /**
     * 关注结果
     */
    @CoreEvent(clientClass = ISubscribeClient.class)
    public void onSubscribeResult(long anchorUid, boolean success, String failMsg){
        Logger.debug("jdoe", "onSubscribeResult anchorUid=" + anchorUid + ",success=" + success);

        if (!shouldHandleData) {
            return;
        }

        // Results for any other uid are ignored, so only this user's follow result changes the
        // button.
        if(anchorUid != mUid) {
            return;
        }
        // On success the button switches to the unfollow state: the label is set, the icon hidden,
        // and clicks open the confirm dialog.
        if (success) {
            toast("关注成功！");
            ImageLoader.setImageResource(R.drawable.icon_audience_fragment_menu_subscribed, subsFriImg, ImageOptions.getDefaultOptions());
            subsFriImg.setVisibility(View.GONE);
            subsFriTv.setText("取消关注");
            subsFriBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUnSubscribeConfirmDialog();
                }
            });
        } else {
            // failMsg is shown when StringUtils2 reports it non-empty; otherwise a generic failure
            // text is shown.
            if (!StringUtils2.isEmpty(failMsg)) {
               toast(failMsg);
            } else {
               toast("关注失败！");
            }
        }
    }

    /**
     * 取消关注结果
     */
    @CoreEvent(clientClass = ISubscribeClient.class)
    public void onUnSubscribeResult(long anchorUid, boolean success){
        if (!shouldHandleData) {
            return;
        }

        if(mUid != anchorUid) {
            return;
        }
        // On success the button returns to the follow state with the icon visible; the new
        // listener repeats the follow path used in onQueryBookAnchorBatchResult.
        if (success) {
            toast("取消关注成功！");
            ImageLoader.setImageResource(R.drawable.icon_audience_fragment_menu__subscribe, subsFriImg, ImageOptions.getDefaultOptions());
            subsFriImg.setVisibility(View.VISIBLE);
            subsFriTv.setText("加关注");
            subsFriBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statistic event is reported before the network and login checks, so it
                    // is sent even when those checks stop the follow.
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "0801", "02");

                    if (!checkNetToast()) {
                        return;
                    }

                    if (!isLogined()) {
                        showLoginDialog();
                        return;
                    }

                    //关注
                    Logger.info("jdoe", "UserCareAddFriendFragment subscribeReq");
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "1701",
                            "0008");
                    CoreManager2.getCore(SubscribeCore.class).subscribe(mUid);
                }
            });
        } else {
           toast("取消关注失败！");
        }
    }


    /**
     * 判断是否关注了好友
     */
    @CoreEvent(clientClass = IAttentionFriendClient.class)
    public void onQueryBookAnchorBatchResult(long uid, Map<Long, Boolean> friendUidList) {
        if (!shouldHandleData) {
            return;
        }
        // Results for any account other than the logged-in one are dropped.
        if(uid != LoginUtil.getLoginUid()) {//不是自己的信息过滤掉
            return;
        }
        // Defaults to not followed, so a null or empty map, or one without mUid, leaves the follow
        // action in place; for example, {mUid: true} gives the unfollow state and {mUid: false}
        // the follow state.
        boolean isFriend = false;
        if(friendUidList != null && friendUidList.size() > 0) {
            if(friendUidList.containsKey(mUid)) {

                Logger.debug("jdoe", "onQueryBookAnchorBatchResult uid:" + uid + " friendList:" + friendUidList.toString());
                isFriend = friendUidList.get(mUid);
            }
        }
        if(isFriend) {//关注
            ImageLoader.setImageResource(R.drawable.icon_audience_fragment_menu_subscribed, subsFriImg, ImageOptions.getDefaultOptions());
            subsFriImg.setVisibility(View.GONE);
            subsFriTv.setText("取消关注");
            subsFriBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUnAttentionFriendDialog();
                }
            });
        }else {
            // This branch replaces only the click listener; the icon and label keep what the
            // layout or an earlier event set.
            subsFriBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击加关注
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "0801", "02");

                    if (!checkNetToast()) {
                        return;
                    }

                    if (!isLogined()) {
                        showLoginDialog();
                        return;
                    }

                    //关注
                    Logger.info("jdoe", "UserCareAddFriendFragment attentionFriendReq");
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "1701",
                            "0008");
                    // Sends the follow request; its outcome arrives in onSubscribeResult.
                    CoreManager2.getCore(SubscribeCore.class).subscribe(mUid);
                }
            });
        }

    }

    private void queryFrindInfo(long friendUid) {

    }

    /**
     * true hides both the add-friend button and its divider, and false shows both, so the two
     * always change together.
     */
    private void updateAddFriendView(boolean isNeedAddFriend) {
        if (isNeedAddFriend) {
            addFriendDivider.setVisibility(View.GONE);
            addFriendBtn.setVisibility(View.GONE);
        } else {
            addFriendDivider.setVisibility(View.VISIBLE);
            addFriendBtn.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reopens the event gate before asking for the profile again, so the refreshed follow
        // state is applied after returning to the screen.
        shouldHandleData = true;
        CoreManager2.getCore(EntProfileClient.class).requestUserInfo(mUid);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the gate; events delivered before the next onResume are dropped.
        shouldHandleData = false;
    }

    /**
     * Login event handler; it passes this fragment's mUid, not the uid of the account that logged
     * in.
     */
    @CoreEvent(clientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        queryFrindInfo(mUid);
    }

	private Toast mToast=null;
	/**
	 * Reuses one Toast, so a new message replaces the previous text instead of queuing another
	 * toast.
	 */
	private void showToast(String message){
		if(mToast == null){
			mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
		}else{
			mToast.setText(message);
		}
		mToast.show();
	}

    /**
     * Confirming calls unsubscribe for mUid, whose outcome arrives in onUnSubscribeResult;
     * cancelling does nothing.
     */
    private void showUnSubscribeConfirmDialog() {
        DialogLinkManager dialogManager = new DialogLinkManager(getContext());
        dialogManager.showCenteredOkCancelDialog("确定不再关注吗？", "不再关注", "取消", true, true, new DialogLinkManager.OkCancelDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                CoreManager3.getCore(SubscribeCore.class).unsubscribe(mUid);
            }
        });
    }

    /**
     * Same confirm-then-unsubscribe flow as showUnSubscribeConfirmDialog, opened from the followed
     * state that the batch query sets.
     */
    private void showUnAttentionFriendDialog() {
        DialogLinkManager dialogManager = new DialogLinkManager(getContext());
        dialogManager.showCenteredOkCancelDialog("确定不再关注吗？", "不再关注", "取消", true, true, new DialogLinkManager.OkCancelDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                CoreManager3.getCore(SubscribeCore.class).unsubscribe(mUid);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the held subscriptions after the base class teardown.
        unregisterEvent();
    }
}
