/*
 * Shows the prompt that tells a user it is their turn on the mic, sends the anchor-auth request
 * when they accept, and reacts to the result. One shared instance keeps the last request's
 * arguments plus weak references to the Context and the current DialogLinkManager, and each dialog
 * callback clears them when it ends. The inner object listens for mic-queue updates while the
 * prompt is open, and the instance itself is registered only after a request, to receive
 * onGetAnchorAuth. A main-looper timeout unregisters it after eight seconds, and a non-zero result
 * leads to showDialogFailed.
 */
package com.yy.mobile.ui.anchorauthdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.garvato.core.CoreEvent;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.basechannel.ChannelCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.live.livedata.LocationInfo;
import com.garvato.core.mic.IMicClient;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.MobileLiveRequestBuilder;
import com.garvato.core.mobilelive.MobileLiveUiHost;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.utils.ChannelCoreProxy;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds state for one request at a time: each accepted show call overwrites every request field,
 * so callbacks read whatever values the latest call stored.
 */
public class AnchorAuthDialogUtil {
    private static final String TAG = "AnchorAuthDialogUtil";
    /**
     * Lazily created by getInstance(); that same object is what gets passed to addClient and
     * removeClient, so the calls only pair up when every caller goes through getInstance().
     */
    private static AnchorAuthDialogUtil instance;
    /**
     * Weak, so the shared instance does not keep an Activity alive; null means no prompt or
     * request is active, and get() can return null once the Context is collected, which is why
     * every use checks both.
     */
    private WeakReference<Context> mContext;
    /**
     * Request arguments are stored here so the OK callback and onGetAnchorAuth, which run later,
     * can rebuild the request and navigate with the same ids.
     */
    private String mLocation;
    private String mTitle;
    private String mLastTimesTamp;
    private String mPhotoUrl;
    private String mRecentLiveId;
    /**
     * Passed to withRecording when the request is built.
     */
    private boolean mCreateAndBind;
    /**
     * mTopsid and mSubsid feed the navigation on success and the failure page; showDialogFailed
     * overwrites them without touching the other request fields.
     */
    private long mTopsid;
    private long mSubsid;
    /**
     * Cast to int when handed to toMobileLiveWithCidAndCtype.
     */
    private long mCtype;
    /**
     * elapsedRealtime of the last accepted show call; starting at 0 lets the first call pass once
     * the device has been up for two seconds.
     */
    private long time = 0L;
    /**
     * Weak reference to the manager of the prompt on screen; null or an empty reference means
     * there is nothing to dismiss.
     */
    private WeakReference<DialogLinkManager> dialogLinkManager;
    /**
     * Bound to the main looper, so the auth timeout runs on the UI thread.
     */
    private UiHandler safeDispatchHandler = new UiHandler(Looper.getMainLooper());

    public AnchorAuthDialogUtil() {
    }

    /**
     * Double-checked creation: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static AnchorAuthDialogUtil getInstance() {
        if (instance == null) {
            synchronized(AnchorAuthDialogUtil.class) {
                if (instance == null) {
                    instance = new AnchorAuthDialogUtil();
                }
            }
        }

        return instance;
    }

    /**
     * Shows the turn-to-go-live prompt and stores the request arguments; nothing is sent until the
     * user presses OK.
     */
    public void showAnchorAuthDialog(Context context, String location, String title, String lastTimesTamp, String photoUrl, String recentLiveId, boolean CreateAndBind, long topsid, long subsid, long ctype) {
        // A null context or the listed host flavor ends the call with only a log line, leaving all
        // stored state as it was.
        if (context != null && !"yym35and".equals(HostStateStore.INSTANCE.getState().getFlavor())) {
            // Example: last accepted call at 10,000 ms, new call at 11,500 ms gives 1,500 < 2,000,
            // so it is only logged; time stays 10,000, so a call at 12,000 ms goes through.
            long currentTime = SystemClock.elapsedRealtime();
            // ignore repeated calls within two seconds
            if (currentTime - this.time < 2000L) {
                LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth is return");
            } else {
                // Drops the previous request's pending timeout and result listener before a new
                // prompt replaces it.
                this.safeDispatchHandler.removeCallbacks(this.checkOutAnchorAuthRunnable);
                CoreManager.removeClient(getInstance());
                // The mic-queue listener is removed before being added again, so a second call
                // starts from the same registration state as the first.
                CoreManager.removeClient(this.object);
                CoreManager.addClient(this.object);

                // Any prompt still on screen is dismissed before the references to it are cleared.
                if (this.dialogLinkManager != null && this.dialogLinkManager.get() != null && ((DialogLinkManager)this.dialogLinkManager.get()).isDialogShowing()) {
                    ((DialogLinkManager)this.dialogLinkManager.get()).dismissDialog();
                }

                this.dialogLinkManager = null;
                this.mContext = null;
                // time only advances here, after the context, flavor and debounce checks have
                // passed.
                this.time = currentTime;
                this.mContext = new WeakReference(context);
                this.mLocation = location;
                this.mTitle = title;
                this.mLastTimesTamp = lastTimesTamp;
                this.mPhotoUrl = photoUrl;
                this.mRecentLiveId = recentLiveId;
                this.mCreateAndBind = CreateAndBind;
                this.mTopsid = topsid;
                this.mSubsid = subsid;
                this.mCtype = ctype;
                LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth isCreateAndBind = " + CreateAndBind + " cid = " + topsid + " subsid = " + subsid + " ctype= " + ctype);

                String title1 = "";
                SpannableStringBuilder contentMessage1;
                // Title, body and message-click behaviour depend on whether the given context is
                // already in mobile live.
                if (CoreManager3.getCore(MobileLiveUiHost.class) != null && ((MobileLiveUiHost)CoreManager3.getCore(MobileLiveUiHost.class)).isInMobileLive(context)) {
                    title1 = "已经轮到你直播啦，请尽快开播!";
                    String contentText = "开播默认同意遵守《YY娱乐主播违规管理方法》";
                    contentMessage1 = new SpannableStringBuilder(contentText);
                    String clickString = "《YY娱乐主播违规管理方法》";
                    // The clickable part starts at index 8 and, being 14 characters long, ends at
                    // 22, which is the full length of the text, so the colour span runs to the
                    // end.
                    int start = contentText.indexOf(clickString);
                    int end = start + clickString.length();
                    contentMessage1.setSpan(new ForegroundColorSpan(Color.parseColor("#74C7FF")), start, end, 34);
                } else {
                    title1 = "轮麦提示";
                    contentMessage1 = new SpannableStringBuilder("亲，已经轮到你开播啦，快进来开播吧！");
                }

                // A fresh manager is created for each prompt from the Context just stored.
                this.dialogLinkManager = new WeakReference(new DialogLinkManager(this.mContext.get()));
                ((DialogLinkManager)this.dialogLinkManager.get()).showOkDisDialog(title1, contentMessage1, "开始直播", false, false, new DialogLinkManager.OkExitDialogListener() {
                    // Dismissed without accepting: tells IMicClient listeners through
                    // ChannelCoreProxy, then clears the Context and dialog and stops listening to
                    // the mic queue.
                    public void onExit() {
                        LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth onExit");
                        ((ChannelCoreProxy) CoreManager.getCore(ChannelCoreProxy.class)).notifyClient(IMicClient.class, "notifyAnchorImMediateOPlayer", new Object[]{"点我可以开播哦！"});
                        AnchorAuthDialogUtil.this.mContext = null;
                        if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                            ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                        }

                        AnchorAuthDialogUtil.this.dialogLinkManager = null;
                        CoreManager.removeClient(AnchorAuthDialogUtil.this.object);
                    }

                    // The mic-queue listener is removed first, so queue changes no longer dismiss
                    // anything once the user has accepted.
                    public void onOk() {
                        CoreManager.removeClient(AnchorAuthDialogUtil.this.object);
                        LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth onOk");
                        // If MobileLiveCore is not closed, only a long toast is shown; no request,
                        // timeout or result listener is set up.
                        if (!((MobileLiveCore)CoreManager.getCore(MobileLiveCore.class)).isClosed()) {
                            Toast.makeText(AppConfig.getInstance().getContext(), "您未开启摄像头权限", 1).show();
                        } else {
                            // stop listening for the auth result if it does not arrive within eight seconds
                            AnchorAuthDialogUtil.this.safeDispatchHandler.removeCallbacks(AnchorAuthDialogUtil.this.checkOutAnchorAuthRunnable);
                            // Removing before posting keeps at most one timeout pending for this
                            // runnable.
                            AnchorAuthDialogUtil.this.safeDispatchHandler.postDelayed(AnchorAuthDialogUtil.this.checkOutAnchorAuthRunnable, 8000L);
                            // Registers the instance so onGetAnchorAuth can receive the reply to
                            // the request built next.
                            CoreManager.addClient(AnchorAuthDialogUtil.getInstance());
                            LocationInfo info = new LocationInfo();
                            info.location = AnchorAuthDialogUtil.this.mLocation;
                            LogFacade.info("AnchorAuthDialogUtil", "showAnchorAuthDialog requestAnchorAuthReq mLocation = " + AnchorAuthDialogUtil.this.mLocation + " mTitle = " + AnchorAuthDialogUtil.this.mTitle + " mLastTimesTamp = " + AnchorAuthDialogUtil.this.mLastTimesTamp + " mPhotoUrl = " + AnchorAuthDialogUtil.this.mPhotoUrl + " mRecentLiveId = " + AnchorAuthDialogUtil.this.mRecentLiveId + " mCreateAndBind = " + AnchorAuthDialogUtil.this.mCreateAndBind + " mTopsid = " + AnchorAuthDialogUtil.this.mTopsid + " mSubsid = " + AnchorAuthDialogUtil.this.mSubsid + " mCtype = " + AnchorAuthDialogUtil.this.mCtype);
                            // Built from the stored fields rather than the call's parameters and
                            // handed to MobileLiveCore through addListener.
                            MobileLiveRequestBuilder builder = (new MobileLiveRequestBuilder(info, AnchorAuthDialogUtil.this.mTitle, AnchorAuthDialogUtil.this.mLastTimesTamp, AnchorAuthDialogUtil.this.mPhotoUrl)).withCtype(AnchorAuthDialogUtil.this.mCtype).withLocation(AnchorAuthDialogUtil.this.mRecentLiveId).withRecording(AnchorAuthDialogUtil.this.mCreateAndBind).withTimeRange(AnchorAuthDialogUtil.this.mTopsid, AnchorAuthDialogUtil.this.mSubsid);
                            CoreManager.getCore(MobileLiveCore.class).addListener(builder);
                            // The statistic is recorded only while the stored Context is still
                            // reachable.
                            if (AnchorAuthDialogUtil.this.mContext != null && AnchorAuthDialogUtil.this.mContext.get() != null) {
                                AnchorAuthDialogUtil.this.startLivingStatistic(AnchorAuthDialogUtil.this.mContext.get());
                            }
                        }

                    }

                    // Unlike onExit, cancelling sends no IMicClient notification; it only
                    // unregisters the queue listener and clears the Context and dialog.
                    public void onCancel() {
                        CoreManager.removeClient(AnchorAuthDialogUtil.this.object);
                        LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth onCancel");
                        AnchorAuthDialogUtil.this.mContext = null;
                        if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                            ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                        }

                        AnchorAuthDialogUtil.this.dialogLinkManager = null;
                    }

                    // Opens the rules page only when the prompt was built for a context in mobile
                    // live, which is the variant whose body carries the coloured link; the Context
                    // is cast to Activity.
                    public void onMessageClick() {
                        if (AnchorAuthDialogUtil.this.mContext != null && AnchorAuthDialogUtil.this.mContext.get() != null) {
                            if (CoreManager3.getCore(MobileLiveUiHost.class) != null && ((MobileLiveUiHost)CoreManager3.getCore(MobileLiveUiHost.class)).isInMobileLive((Context)AnchorAuthDialogUtil.this.mContext.get())) {
                                NavigationUtils.toJSSupportedWebView((Activity)AnchorAuthDialogUtil.this.mContext.get(), ((Context)AnchorAuthDialogUtil.this.mContext.get()).getString(R.string.mobile_live_rules_url));
                            }

                        }
                    }
                });
            }
        } else {
            // Reached when the context is null or the flavor matches; no state changes.
            LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth context is return");
        }
    }

    /**
     * Records statistic event 51003 / 0008 for the current user id; both branches pass the same
     * arguments.
     */
    private void startLivingStatistic(Context context) {
        if (context != null && CoreManager3.getCore(MobileLiveUiHost.class) != null && ((MobileLiveUiHost)CoreManager3.getCore(MobileLiveUiHost.class)).isInMobileLive(context)) {
            ((StatisticClient) CoreManager2.getCore(StatisticClient.class)).recordEvent(LoginUtil.getCurrentUserId(), "51003", "0008");
        } else {
            ((StatisticClient)CoreManager2.getCore(StatisticClient.class)).recordEvent(LoginUtil.getCurrentUserId(), "51003", "0008");
        }

    }

    /**
     * Registered only while the prompt from showAnchorAuthDialog is open; each dialog callback of
     * that prompt and a dismissal here remove it.
     */
    Object object = new Object() {
        @CoreEvent(
                client = IChannelLinkClient.class
        )
        public void updateCurrentChannelMicQueue(List<Long> micQueue, long topSid, long subSid, boolean isCreate) {
            // keep the dialog while the current user is still first in the mic queue
            if (micQueue != null && micQueue.size() > 0) {
                // Keeps the prompt when the queue is non-empty and either nobody is logged in or
                // the current user is first. Example: queue [42, 7] with current user 7 has 42
                // first, so it falls through and dismisses; a null or empty queue also dismisses.
                if (!LoginUtil.isLogined() || micQueue == null || micQueue.size() <= 0 || micQueue.get(0) == LoginUtil.getCurrentUserId()) {
                    return;
                }
            }

            // Unregisters itself only when a prompt was actually showing; with no prompt it stays
            // registered.
            if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                LogFacade.info("AnchorAuthDialogUtil", "updateCurrentChannelMicQueue dismissDialog and removeClient object");
                CoreManager.removeClient(AnchorAuthDialogUtil.this.object);
            }

        }
    };
    /**
     * Result of the request sent from onOk or showAnchorAuthJianqian; only delivered while the
     * instance is registered, which the eight-second timeout ends.
     */
    @CoreEvent(
            client = IMobileLiveClient.class
    )
    public void onGetAnchorAuth(long rescode, long cid, String token, String trace_info, String template_id, int studio_m, int camera_angle) {
        LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth result = " + rescode + " cid = " + cid + " channelType = " + studio_m);
        // Cancels the timeout and unregisters first, so each request is handled once even when the
        // Context is already gone.
        this.safeDispatchHandler.removeCallbacks(this.checkOutAnchorAuthRunnable);
        CoreManager.removeClient(getInstance());
        // After onExit or onCancel has cleared mContext, a late result is only logged.
        if (this.mContext != null && this.mContext.get() != null) {
            // rescode 0 is the success path; any other value shows the failure prompt.
            if (rescode == 0L) {
                if (this.mContext != null && this.mContext.get() != null) {
                    LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth toMobileLiveWithCidAndCtype mTopsid = " + this.mTopsid + " mSubsid = " + this.mSubsid + " mCtype = " + this.mCtype);
                    // Opens mobile live with the stored channel ids, the stored type cast to int,
                    // the preference flag defaulting to true, and the template id and studio_m
                    // from the result.
                    NavigationUtils.toMobileLiveWithCidAndCtype(this.mContext.get(), this.mTopsid, this.mSubsid, (int) this.mCtype, template_id, "", PreferenceManager2.getInstance().getBoolean(MobileLiveConstants.PREF_MOBILE_LIVE_FLAG, true), studio_m);
                    // When the stored Context is itself in mobile live, that Activity is finished
                    // after navigating away.
                    if (CoreManager3.getCore(MobileLiveUiHost.class) != null && ((MobileLiveUiHost)CoreManager3.getCore(MobileLiveUiHost.class)).isInMobileLive((Context)this.mContext.get())) {
                        ((Activity)this.mContext.get()).finish();
                    }
                }

                // Success ends the flow: the Context and prompt are cleared and dismissed.
                this.mContext = null;
                if (this.dialogLinkManager != null && this.dialogLinkManager.get() != null && ((DialogLinkManager)this.dialogLinkManager.get()).isDialogShowing()) {
                    ((DialogLinkManager)this.dialogLinkManager.get()).dismissDialog();
                }

                this.dialogLinkManager = null;
            } else if (this.mContext != null && this.mContext.get() != null) {
                // Passes the current user id and the stored channel ids into the failure prompt.
                this.showDialogFailed(this.mContext.get(), LoginUtil.getCurrentUserId(), this.mTopsid, this.mSubsid);
            }
        } else {
            LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth mContext is null");
        }

    }

    /**
     * Timeout posted for eight seconds after a request; it only unregisters the instance, so a
     * reply arriving later is not handled here and the prompt state is left untouched.
     */
    private Runnable checkOutAnchorAuthRunnable = new Runnable() {
        public void run() {
            CoreManager.removeClient(AnchorAuthDialogUtil.getInstance());
        }
    };

    /**
     * Shows the no-video-permission prompt after a failed auth; it is also public, so callers can
     * show it directly with their own ids.
     */
    public void showDialogFailed(Context context, long anchorUid, long topCid, long subCid) {
        if (context != null && !"yym35and".equals(HostStateStore.INSTANCE.getState().getFlavor())) {
            // Replaces the stored Context and channel ids, and, unlike the show methods, does not
            // update time, so it is not debounced.
            this.mContext = new WeakReference(context);
            this.mTopsid = topCid;
            this.mSubsid = subCid;
            // Clears any prompt and returns when the new reference holds no Context.
            if (this.mContext == null || this.mContext.get() == null) {
                if (this.dialogLinkManager != null && this.dialogLinkManager.get() != null && ((DialogLinkManager)this.dialogLinkManager.get()).isDialogShowing()) {
                    ((DialogLinkManager)this.dialogLinkManager.get()).dismissDialog();
                }

                this.dialogLinkManager = null;
                return;
            }

            // Without a channel core neither variant is shown; the call only logs.
            ChannelCore channelLinkCore = CoreManager.getChannelLinkCore();
            if (channelLinkCore == null) {
                LogFacade.info("AnchorAuthDialogUtil", "showDialogFailed channelLinkCore == null");
            } else {
                // Inside mobile live a single-button prompt is shown; elsewhere a two-button
                // prompt that can also enter the live room.
                if (CoreManager3.getCore(MobileLiveUiHost.class) != null && ((MobileLiveUiHost)CoreManager3.getCore(MobileLiveUiHost.class)).isInMobileLive(this.mContext.get())) {
                    // An existing manager is reused while its reference is still set, so a prompt
                    // from showAnchorAuthDialog can be replaced in place.
                    if (this.dialogLinkManager == null || this.dialogLinkManager.get() == null) {
                        this.dialogLinkManager = new WeakReference(new DialogLinkManager((Context)this.mContext.get()));
                    }

                    ((DialogLinkManager)this.dialogLinkManager.get()).showOkDisDialog("轮麦提示", this.getContentMessage(), "下麦", false, false, new DialogLinkManager.OkExitDialogListener() {
                        public void onExit() {
                            LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth LiveTemplateActivity onCancel");
                            AnchorAuthDialogUtil.this.mContext = null;
                            if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                                ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                            }

                            AnchorAuthDialogUtil.this.dialogLinkManager = null;
                        }

                        // Acts only while in a channel: opens the mic queue and clears state;
                        // outside a channel this callback changes nothing.
                        public void onOk() {
                            LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth LiveTemplateActivity onOk");
                            if (channelLinkCore.getChannelState() == ChannelState.In_Channel) {
                                channelLinkCore.openMicQueue();
                                AnchorAuthDialogUtil.this.mContext = null;
                                if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                                    ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                                }

                                AnchorAuthDialogUtil.this.dialogLinkManager = null;
                            }

                        }

                        // Same clearing as onExit; neither touches the mic queue.
                        public void onCancel() {
                            LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth LiveTemplateActivity onCancel");
                            AnchorAuthDialogUtil.this.mContext = null;
                            if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                                ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                            }

                            AnchorAuthDialogUtil.this.dialogLinkManager = null;
                        }

                        public void onMessageClick() {
                            if (AnchorAuthDialogUtil.this.mContext != null && AnchorAuthDialogUtil.this.mContext.get() != null && AnchorAuthDialogUtil.this.mContext.get() instanceof Activity) {
                                // Stored ids are used only when both are non-zero. Example:
                                // mTopsid 100 with mSubsid 0 falls back to the current channel's
                                // topSid and subSid.
                                if (AnchorAuthDialogUtil.this.mSubsid != 0L && AnchorAuthDialogUtil.this.mTopsid != 0L) {
                                    NavigationUtils.toAnchorOpenLiveFailed((Activity)AnchorAuthDialogUtil.this.mContext.get(), LoginUtil.getCurrentUserId(), AnchorAuthDialogUtil.this.mTopsid, AnchorAuthDialogUtil.this.mSubsid);
                                } else {
                                    NavigationUtils.toAnchorOpenLiveFailed((Activity)AnchorAuthDialogUtil.this.mContext.get(), LoginUtil.getCurrentUserId(), channelLinkCore.getChannelInfo().topSid, channelLinkCore.getChannelInfo().subSid);
                                }

                            }
                        }
                    });
                } else {
                    // Non-mobile-live variant with an OK button and a cancel button labelled with
                    // the second text.
                    if (this.mContext != null && this.mContext.get() != null) {
                        if (this.dialogLinkManager == null || this.dialogLinkManager.get() == null) {
                            this.dialogLinkManager = new WeakReference(new DialogLinkManager((Context)this.mContext.get()));
                        }

                        ((DialogLinkManager)this.dialogLinkManager.get()).showOkCancelDisDialog("轮麦提示", this.getContentMessage(), "进入直播间", "下麦", false, false, new DialogLinkManager.OkExitDialogListener() {
                            public void onExit() {
                                LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth onExit");
                                AnchorAuthDialogUtil.this.mContext = null;
                                if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                                    ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                                }

                                AnchorAuthDialogUtil.this.dialogLinkManager = null;
                            }

                            // Unlike the mobile-live variant, OK always clears and dismisses;
                            // opening the mic queue is the only step that needs the in-channel
                            // state.
                            public void onOk() {
                                LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth onOk");
                                if (channelLinkCore.getChannelState() == ChannelState.In_Channel) {
                                    channelLinkCore.openMicQueue();
                                }

                                AnchorAuthDialogUtil.this.mContext = null;
                                if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                                    ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                                }

                                AnchorAuthDialogUtil.this.dialogLinkManager = null;
                            }

                            // The cancel button opens the current channel's live room through the
                            // live-room operator when in a channel and the Context and host are
                            // available, then clears state either way.
                            public void onCancel() {
                                LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth onCancel");
                                if (channelLinkCore.getChannelState() == ChannelState.In_Channel && AnchorAuthDialogUtil.this.mContext != null && AnchorAuthDialogUtil.this.mContext.get() != null && CoreManager3.getCore(MobileLiveUiHost.class) != null) {
                                    ((MobileLiveUiHost)CoreManager3.getCore(MobileLiveUiHost.class)).getLiveRoomOperator().openLiveRoom((Context)AnchorAuthDialogUtil.this.mContext.get(), channelLinkCore.getChannelInfo().topSid, channelLinkCore.getChannelInfo().subSid, "", channelLinkCore.getChannelName(), channelLinkCore.getExtraParams());
                                }

                                AnchorAuthDialogUtil.this.mContext = null;
                                if (AnchorAuthDialogUtil.this.dialogLinkManager != null && AnchorAuthDialogUtil.this.dialogLinkManager.get() != null && ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).isDialogShowing()) {
                                    ((DialogLinkManager)AnchorAuthDialogUtil.this.dialogLinkManager.get()).dismissDialog();
                                }

                                AnchorAuthDialogUtil.this.dialogLinkManager = null;
                            }

                            // Same id choice as the mobile-live variant: stored ids when both are
                            // non-zero, otherwise the current channel's.
                            public void onMessageClick() {
                                if (AnchorAuthDialogUtil.this.mContext != null && AnchorAuthDialogUtil.this.mContext.get() != null && AnchorAuthDialogUtil.this.mContext.get() instanceof Activity) {
                                    if (AnchorAuthDialogUtil.this.mSubsid != 0L && AnchorAuthDialogUtil.this.mTopsid != 0L) {
                                        NavigationUtils.toAnchorOpenLiveFailed((Activity)AnchorAuthDialogUtil.this.mContext.get(), LoginUtil.getCurrentUserId(), AnchorAuthDialogUtil.this.mTopsid, AnchorAuthDialogUtil.this.mSubsid);
                                    } else {
                                        NavigationUtils.toAnchorOpenLiveFailed((Activity)AnchorAuthDialogUtil.this.mContext.get(), LoginUtil.getCurrentUserId(), channelLinkCore.getChannelInfo().topSid, channelLinkCore.getChannelInfo().subSid);
                                    }

                                }
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * The clickable phrase starts at index 16 and is 6 characters long, so the span covers 16 to
     * 22 and leaves only the final punctuation mark, index 22 of 23 characters, uncoloured.
     */
    private SpannableStringBuilder getContentMessage() {
        String contentMessage = "由于您当前没视频权限，建议下麦，点此查看原因。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentMessage);
        String clickString = "点此查看原因";
        int start = contentMessage.indexOf(clickString);
        int end = start + clickString.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#74C7FF")), start, end, 34);
        return spannableStringBuilder;
    }

    /**
     * Sends the auth request at once with no prompt, no context or flavor check and no mic-queue
     * listener; the reply still goes through onGetAnchorAuth.
     */
    public void showAnchorAuthJianqian(Context context, String location, String title, String lastTimesTamp, String photoUrl, String recentLiveId, boolean CreateAndBind, long topsid, long subsid, long ctype) {
        // Shares time with showAnchorAuthDialog, so a call to either within two seconds of an
        // accepted call to the other is ignored.
        long currentTime = SystemClock.elapsedRealtime();
        // ignore repeated calls within two seconds
        if (currentTime - this.time < 2000L) {
            LogFacade.info("AnchorAuthDialogUtil", "onGetAnchorAuth is return");
        } else if (CoreManager.getCore(MobileLiveCore.class).isClosed()) {
            // Unregisters the previous request's listener and dismisses any prompt before
            // overwriting the stored request.
            CoreManager.removeClient(getInstance());
            if (this.dialogLinkManager != null && this.dialogLinkManager.get() != null && ((DialogLinkManager)this.dialogLinkManager.get()).isDialogShowing()) {
                ((DialogLinkManager)this.dialogLinkManager.get()).dismissDialog();
            }

            this.dialogLinkManager = null;
            this.mContext = null;
            this.time = currentTime;
            this.mContext = new WeakReference(context);
            this.mLocation = location;
            this.mTitle = title;
            this.mLastTimesTamp = lastTimesTamp;
            this.mPhotoUrl = photoUrl;
            this.mRecentLiveId = recentLiveId;
            this.mCreateAndBind = CreateAndBind;
            this.mTopsid = topsid;
            this.mSubsid = subsid;
            this.mCtype = ctype;
            LogFacade.info("AnchorAuthDialogUtil", "showAnchorAuthjianqian onOk");
            LogFacade.info("AnchorAuthDialogUtil", "showAnchorAuthJianqian requestAnchorAuthReq mLocation = " + this.mLocation + " mTitle = " + this.mTitle + " mLastTimesTamp = " + this.mLastTimesTamp + " mPhotoUrl = " + this.mPhotoUrl + " mRecentLiveId = " + this.mRecentLiveId + " mCreateAndBind = " + this.mCreateAndBind + " mTopsid = " + this.mTopsid + " mSubsid = " + this.mSubsid + " mCtype = " + this.mCtype);
            // stop listening for the auth result if it does not arrive within eight seconds
            this.safeDispatchHandler.removeCallbacks(this.checkOutAnchorAuthRunnable);
            // Same timeout-then-register order as onOk, so a missing reply stops being listened
            // for after eight seconds.
            this.safeDispatchHandler.postDelayed(this.checkOutAnchorAuthRunnable, 8000L);
            CoreManager.addClient(getInstance());
            LocationInfo info = new LocationInfo();
            info.location = location;
            // Uses the call's parameters directly; they hold the same values just stored, only the
            // builder calls are in a different order than in onOk.
            MobileLiveRequestBuilder builder = (new MobileLiveRequestBuilder(info, title, lastTimesTamp, photoUrl)).withLocation(recentLiveId).withRecording(CreateAndBind).withTimeRange(topsid, subsid).withCtype(ctype);
            CoreManager.getCore(MobileLiveCore.class).addListener(builder);
        } else {
            Toast.makeText(AppConfig.getInstance().getContext(), "您未开启摄像头权限", 1).show();
        }
    }
}
