/*
 * Shows a floating notice for a live broadcast and, when its watch button is tapped, opens that
 * broadcast from the current activity. Its data comes either as a ready SubscriptionInfo or as a
 * JSON push payload, which is parsed on a TaskExecutor background thread and then handed to
 * updateView on the main looper. updateView fills the nickname, logo and button views inflated by
 * onCreateView. Showing is refused while the user is in a werewolf room, and every dismiss, cancel
 * or remove path notifies the optional listener and cancels a pending parse.
 */
package com.duowan.makefriends.common.supertoast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLModelManager;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.core.LiveModel;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.taskexecutor.TaskExecutor;
import com.garvato.core.NoticeStatistics;
import com.garvato.core.CoreEventRegistry;
import com.garvato.core.mobilelive.MobileLiveCore;

import org.json.JSONObject;

public class LivePushToast extends WerewolfBaseSuperToast {
    private static final String TAG = "LivePushToast";
    private OnToastListener mListener;
    private String mActionUri = "";
    private String mMsgJson;
    private SubscriptionInfo mSubscriptionInfo;
    private TextView mNickName;
    private RecycleImageView mLogo;
    private Context mContext;
    private Button mBtnWatch;

    /**
     * Reads the payload's action, message and photourl keys into mActionUri and a fresh
     * SubscriptionInfo, with message as stageName and photourl as thumb; optString turns missing
     * keys into empty strings. View updates are posted to the main looper because this runs on the
     * executor thread. Any failure, such as malformed JSON, is only logged and leaves the views
     * unfilled.
     */
    private Runnable mParseRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                JSONObject jsonObj = new JSONObject(mMsgJson);
                mActionUri = jsonObj.optString("action");
                String msgTxt = jsonObj.optString("message");
                String photoUrl = jsonObj.optString("photourl");

                mSubscriptionInfo = new SubscriptionInfo();
                mSubscriptionInfo.stageName = msgTxt;
                mSubscriptionInfo.thumb = photoUrl;

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        updateView();
                    }
                });
            } catch (Exception exc) {
                LogUtil.error(TAG, "[onNotificationClicked] yy live on air push", exc);
            }
        }
    };

    public LivePushToast(@NonNull Context context, String msgJson) {
        super(context);

        mMsgJson = msgJson;
        TaskExecutor.cancel(mParseRunnable);
        TaskExecutor.execute(mParseRunnable);
    }

    public LivePushToast(@NonNull Context context, SubscriptionInfo info) {
        super(context);

        // Only this constructor registers with NotificationCenter and keeps the context; the JSON
        // constructor does neither.
        NotificationCenter.INSTANCE.addObserver(this);
        mContext = context;
        mSubscriptionInfo = info;

        // The views are filled at once because the info is already known, unlike the JSON path,
        // which waits for parsing to finish.
        updateView();
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.ww_notify_live_push, null);
        root.findViewById(R.id.ll_toast).setOnTouchListener(this);

        mBtnWatch = (Button) root.findViewById(R.id.btn_watch_now);
        mNickName = (TextView) root.findViewById(R.id.tv_nickname);
        mLogo = (RecycleImageView) root.findViewById(R.id.iv_logo);

        return root;
    }

    /**
     * Each view is null-checked, so a call made before onCreateView has inflated the views skips
     * them instead of failing.
     */
    private void updateView() {
        if (mNickName != null) {
            mNickName.setText(mSubscriptionInfo.getName());
        }
        if (mLogo != null) {
            ImageLoader.displayImage(mLogo, mSubscriptionInfo.thumb, R.drawable.ww_misc_icon_werewolf);
        }
        if (mBtnWatch != null) {
            mBtnWatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first runs onDismiss, which notifies the listener and cancels any
                    // pending parse, before navigation starts.
                    LivePushToast.this.dismiss();
                    NoticeStatistics.getInstance().appToastNotice();
                    Activity activity = GlobalActivityManager.INSTANCE.getCurrentActivatedActivity();
                    if (activity != null) {
                        // An action URI from the push payload takes precedence and is routed
                        // through NavRestHandler; with no URI, the live room is entered directly
                        // using the subscription's sid, ssid, liveId and templateId.
                        if (TextUtils.isEmpty(mActionUri)) {
                            CoreEventRegistry.getCore(MobileLiveCore.class).getLiveNavigation().enterLive(activity, mSubscriptionInfo.sid, mSubscriptionInfo.ssid, mSubscriptionInfo.liveId, "GlobalLiveNoticePush", mSubscriptionInfo.templateId, null);
                        } else {
                            NavRestHandler.getInstance().handleNavString(activity, mActionUri);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false both when no LiveModel is registered and when the user is in a werewolf room,
     * so a missing model also blocks the toast.
     */
    public static boolean isEnableShowToast() {
        LiveModel liveModel = VLModelManager.getModel(LiveModel.class);
        return liveModel != null ? !liveModel.isInWerewolfRoom() : false;
    }

    public SuperToast setOnToastListener(OnToastListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onDismiss() {
        LogUtil.debug(TAG, "onDismiss");
        if (mListener != null) {
            mListener.onDismiss(this);
        }
        // Cancelling here stops a parse that has not run yet from posting updateView to a toast
        // that is already gone.
        TaskExecutor.cancel(mParseRunnable);
    }

    @Override
    protected void onCancel() {
        LogUtil.debug(TAG, "onCancel");
        if (mListener != null) {
            mListener.onCancel(this);
        }
        TaskExecutor.cancel(mParseRunnable);
    }

    @Override
    protected void onRemove() {
        LogUtil.debug(TAG, "onRemove");
        if (mListener != null) {
            mListener.onRemove(this);
        }
        TaskExecutor.cancel(mParseRunnable);
    }

    @Override
    protected boolean canShow() {
        return super.canShow() && isEnableShowToast();
    }

    public interface OnToastListener {
        void onDismiss(SuperToast toast);

        void onCancel(SuperToast toast);

        void onRemove(SuperToast toast);
    }
}
