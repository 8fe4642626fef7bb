/*
 * Screen that searches for a partner for a true-words chat. It sends a find request with the
 * user's sex and a match-sex type, animates while waiting, and opens the chat when a successful
 * match notification arrives. Each request arms a one-shot timeout on mWaitHandler whose delay
 * comes from the server reply; when it fires, the search is cancelled and a dialog lets the user
 * search again with another match-sex type. The request needs the user's own base info, so if none
 * is cached the search starts only once the fetch notification arrives. Logout, account freeze,
 * being kicked and destruction all cancel the pending search.
 */
package com.duowan.makefriends.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.misc.NotificationActivity;
import com.duowan.makefriends.msg.Dialog.TrueWordTipDialog;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.room.widget.DiscoverView;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLActivity.ActivityState;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.Types.SAccountFreezeInfo;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SPersonInfo;
import nativemap.java.Types.STrueWordsMatchInfo;
import nativemap.java.Types.TResponseCode;
import nativemap.java.Types.TRoomMatchSexType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TSex;
import nativemap.java.callback.NativeMapModelCallback.AccountFreezeNotification;
import nativemap.java.callback.NativeMapModelCallback.KickedByOtherClientNotificationCallback;
import nativemap.java.callback.NativeMapModelCallback.LogoutNotificationCallback;
import nativemap.java.callback.NativeMapModelCallback.PluginMatchTrueWordsNotification;
import nativemap.java.callback.NativeMapModelCallback.UserBaseInfoFetchedNotification;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendCancelFindTruewordsPlayerCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback.SendFindTruewordsPlayerCallback;

public class TrueWordsMatchActivity extends MakeFriendsActivity implements NetworkChangeCallbacks, PersonCallBack.OnUpdatePersonInfoListener,
        AccountFreezeNotification, KickedByOtherClientNotificationCallback, LogoutNotificationCallback, PluginMatchTrueWordsNotification, UserBaseInfoFetchedNotification {

    private static final String TAG = "makefriends.TrueWordMatchActivity";
    /**
     * Request code for the notification settings screen; its result restarts the search in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_NOTIFICATION_SETTING = 1004;
    private PersonModel mPersonModel;
    private MiscModel mMiscModel;
    private MsgModel mMsgModel;
    /**
     * What code for the timeout message; every send and removal on mWaitHandler uses it, so only
     * the search timeout is touched.
     */
    private static final int HANDLEER_MSG_WAHT = 1005;
    /**
     * Fallback delay in milliseconds, used until a successful find reply supplies its own wait.
     */
    private static final int MAX_WAIT_SECOND = 5000;

    private PersonCircleImageView mPersonHead;
    private DiscoverView mDiscoverView;
    View layoutContent;

    // No match within the wait time: cancel the search and let the user pick again
    private Handler mWaitHandler = new SafeDispatchHandler() {
        @Override
        public void handleMessage(Message msg) {
            // The finishing check keeps a late timeout from cancelling or opening a dialog on a
            // closing screen.
            if (msg.what == HANDLEER_MSG_WAHT && !isFinishing()) {
                cancelRequest();
                showTrueWordTipDialog();
            }
        }
    };
    /**
     * Match-sex type of the latest request; closing the tip dialog without a choice reuses it.
     */
    private TRoomMatchSexType mCurMatchSex = TRoomMatchSexType.ESexTypeDifferent;
    /**
     * Sex sent with the latest request; while null no search has been sent, so cancelRequest does
     * nothing.
     */
    private TSex mCurSex = null;
    /**
     * Set when the tip dialog had to be skipped because the screen was not resumed; onResume shows
     * it then.
     */
    private boolean mShowTipOnResume = false;

    public static void navigateForm(Context context) {
        Intent intent = new Intent(context, TrueWordsMatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any fetch starts lets the fetched-info and match notifications reach
        // this screen.
        NotificationCenter.INSTANCE.addObserver(this);
        mPersonModel = getModel(PersonModel.class);
        mMiscModel = getModel(MiscModel.class);
        mMsgModel = getModel(MsgModel.class);
        setContentView(R.layout.ww_true_words_match_activity);

        layoutContent = findViewById(R.id.layout_content);
        mPersonHead = (PersonCircleImageView) findViewById(R.id.person_head);
        mDiscoverView = (DiscoverView) findViewById(R.id.discover_ani);
        findViewById(R.id.bnt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With cached info the head is drawn now; otherwise a fetch is started and
        // onUserBaseInfoFetchedNotification draws the head and starts the search.
        SPersonBaseInfo personBaseInfo = mPersonModel.getMyPersonBaseInfo();
        if (personBaseInfo != null) {
            updateViewHead(personBaseInfo);
        } else {
            mPersonModel.getPersonBaseInfo(mPersonModel.myUid());
        }

        mDiscoverView.startAnim();
        // Without cached info the search waits for the fetch, since the request needs the user's
        // sex.
        if (personBaseInfo != null) {
            sendRequest(personBaseInfo.sex, TRoomMatchSexType.ESexTypeDifferent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShowTipOnResume && !isFinishing()) {
            showTrueWordTipDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops any search still pending on the server and drops its timeout before the screen
        // goes away.
        cancelRequest();
        mDiscoverView.endAnim();
        // setBackground exists from API 16; older versions use setBackgroundDrawable. Clearing it
        // releases the background drawable from the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layoutContent.setBackground(null);
        } else {
            layoutContent.setBackgroundDrawable(null);
        }
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Returning from notification settings restarts the search with opposite-sex matching,
            // using the full person info.
            case REQUEST_CODE_NOTIFICATION_SETTING:
                SPersonInfo info = mPersonModel.getMyPersonInfo();
                if (info != null) {
                    sendRequest(info.baseInfo.sex, TRoomMatchSexType.ESexTypeDifferent);
                }
                break;
        }
    }

    public void updateViewHead(SPersonBaseInfo newInfo) {
        if (newInfo != null && newInfo.portrait != null) {
            // The third argument is true for a male user; a null portrait leaves the head
            // unchanged.
            Image.loadCirclePortrait(newInfo.portrait, mPersonHead, newInfo.sex == TSex.EMale);
        }
    }

    @Override
    public void onUpdatePersonInfo(TResponseCode code) {
        if (code == TResponseCode.kRespOK) {
            SPersonBaseInfo personBaseInfo = mPersonModel.getMyPersonBaseInfo();
            updateViewHead(personBaseInfo);
        }
    }

    private void showTrueWordTipDialog() {
        SPersonInfo info = mPersonModel.getMyPersonInfo();
        // The timeout handler has already cancelled the search, so if the screen is not resumed
        // the dialog is shown again on resume.
        if (info == null || getActivityState() != ActivityState.ActivityResumed) {
            // Not resumed: remember to show the dialog on resume. Resumed but info missing: the
            // flag ends false and no dialog appears.
            mShowTipOnResume = getActivityState() != ActivityState.ActivityResumed;
            return;
        }
        mShowTipOnResume = false;

        // The argument depends only on the user's own sex.
        TrueWordTipDialog dialog = TrueWordTipDialog.newInstance(info.baseInfo.sex == TSex.EMale ? 2 : 1);
        // Not cancelable, so the dialog ends only through one of the three listener callbacks,
        // each of which restarts the search when person info is present.
        dialog.setCancelable(false);
        dialog.setSelectSexListener(new TrueWordTipDialog.OnSelectSexListener() {
            @Override
            public void onSelectSex() {
                SPersonInfo info = mPersonModel.getMyPersonInfo();
                if (info != null) {
                    StatisticsLogic.getInstance().reportEvent("v2_3_ChooseSpeicfic");
                    sendRequest(info.baseInfo.sex, TRoomMatchSexType.ESexTypeDifferent);
                }
            }

            @Override
            public void onSelectAllSex() {
                SPersonInfo info = mPersonModel.getMyPersonInfo();
                if (info != null) {
                    StatisticsLogic.getInstance().reportEvent("v2_3_ChooseRandom");
                    sendRequest(info.baseInfo.sex, TRoomMatchSexType.ESexTypeAll);
                }
            }

            @Override
            public void onCloseDialog() {
                SPersonInfo info = mPersonModel.getMyPersonInfo();
                if (info != null) {
                    // Closing without a choice repeats the last match-sex type.
                    sendRequest(info.baseInfo.sex, mCurMatchSex);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Cancel closes the screen; the other button opens notification settings for a result, and
     * onActivityResult restarts the search on return.
     */
    private void showCloseStrangerNoiceMsgBox() {
        final MessageBox messageBox = new MessageBox(this);
        messageBox.setText(R.string.ww_truewords_match_close_stranger_notice);
        messageBox.setButtonText(R.string.ww_common_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
                finish();
            }
        }, R.string.ww_truewords_match_go_setting, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
                StatisticsLogic.getInstance().reportEvent("v2_Notify_Setting");
                Intent intent = new Intent(TrueWordsMatchActivity.this, NotificationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_NOTIFICATION_SETTING);
            }
        });
        messageBox.showMsgBox();
    }

    /**
     * Timeout delay in milliseconds for the next request; it keeps the last successful reply's
     * value across requests.
     */
    private long mWaitTime = MAX_WAIT_SECOND;

    private void sendRequest(final TSex sex, final TRoomMatchSexType matchSexType) {
        mCurMatchSex = matchSexType;
        mCurSex = sex;
        // Drops the previous timeout so a new request never leaves two timers pending.
        mWaitHandler.removeMessages(HANDLEER_MSG_WAHT);
        mMsgModel.sendFindTruewordsPlayer(sex, matchSexType, new SendFindTruewordsPlayerCallback() {
            @Override
            public void sendFindTruewordsPlayer(TRoomResultType result, long waitSecond) {
                // The callback unregisters itself, so each request's reply is handled once.
                NativeMapModel.removeCallback(this);
                if(!isFinishing()) {
                    if (result == TRoomResultType.kRoomResultTypeOk) {
                        // Seconds to milliseconds: a reply of 10 gives a delay of 10000. On a
                        // failed reply the previous value stays, 5000 until the first success.
                        mWaitTime = waitSecond * 1000;
                    }
                    // The timeout is armed even when the find failed, so the tip dialog still
                    // appears after the delay.
                    mWaitHandler.sendEmptyMessageDelayed(HANDLEER_MSG_WAHT, mWaitTime);
                }
            }
        });
    }

    private void cancelRequest() {
        // Once any request has been sent, this sends a cancel with that request's sex and drops
        // the timeout.
        if (mCurSex != null) {
            mMsgModel.sendCancelFindTruewordsPlayer(mCurSex, new SendCancelFindTruewordsPlayerCallback() {
                @Override
                public void sendCancelFindTruewordsPlayer(TRoomResultType result) {
                    Log.d(TAG, "send cancel truewords match request");
                    NativeMapModel.removeCallback(this);
                }
            });
            mWaitHandler.removeMessages(HANDLEER_MSG_WAHT);
            Log.d(TAG, "send cancel truewords match request");
        }
    }

    @Override
    public void onPluginMatchTrueWordsNotification(STrueWordsMatchInfo matchInfo) {
        // Only a successful match opens the chat; other results leave the search and its timeout
        // running.
        if(!isFinishing() && matchInfo.result == TRoomResultType.kRoomResultTypeOk) {
            StatisticsLogic.getInstance().reportEvent("v2_3_MatchSuccess_Turth");
            // The last argument tells the chat whether this user started the match.
            MsgUtil.visitMsgChatFromTruth(this, matchInfo.trueWordsInfo, matchInfo.peerUid, mPersonModel.isMySelf(matchInfo.starterUid));
            finish();
        }
    }

    @Override
    public void onLogoutNotification() {
        // Session ended: the server-side search and timeout stop, while the screen itself stays
        // open.
        cancelRequest();
    }

    @Override
    public void onAccountFreezeNotification(SAccountFreezeInfo freezeInfo) {
        cancelRequest();
    }

    @Override
    public void onKickedByOtherClientNotification(int accType, String openId) {
        cancelRequest();
    }

    @Override
    public void onNetWorkStateChanged(boolean netAviail) {
        // Losing the network closes the screen; onDestroy then cancels the search.
        if (!netAviail) {
            ToastUtil.showNetworkError();
            finish();
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo personBaseInfo) {
        // Only the user's own info is used; it answers the fetch started in onCreate when nothing
        // was cached, and each arrival redraws the head and restarts the search.
        if (mPersonModel.isMySelf(personBaseInfo.uid)) {
            updateViewHead(personBaseInfo);
            sendRequest(personBaseInfo.sex, TRoomMatchSexType.ESexTypeDifferent);
        }
    }
}
