/*
 * Builds and drives the view for a new friend request notice. createView inflates the layout and
 * wires the agree and ignore buttons, and setData (through bindData) fills in the nickname,
 * portrait and source note. Agree and ignore forward every field of the bound NewFriendToastData
 * to IFriendOp, may show a short confirmation, and then ask the callback to dismiss. canShow
 * allows display only when logged in and when the current fragment is not one of the PK game
 * screens, and it reports a show statistic when it passes.
 */
package com.duowan.makefriends.home.toast.friendtoast;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.friend.IFriendOp;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.statis.HomeStatis;
import com.duowan.makefriends.home.toast.data.NewFriendToastData;

import me.yokeyword.fragmentation.ISupportFragment;

import org.json.JSONObject;

public class NewFriendToastHolder extends BaseToastHolder<NewFriendToastData> {

    /**
     * createView assigns these fields while the superclass constructor is still running, before
     * this class's field initializers run; because they have no initializers, those assignments
     * survive.
     */
    private TextView nickText;
    private ImageView portraitImage;
    private TextView noteText;

    public NewFriendToastHolder(Context context) {
        super(context);
    }

    /**
     * True only when logged in and canShowPush passes; the result gates the whole notice and also
     * decides whether the confirmation toasts appear.
     */
    private boolean isEnableShowNotify() {
        boolean isLogin = Transfer.getImpl(ILogin.class).isLogin();
        boolean canShowPush = canShowPush();
        SLog.info("NewFriendToastHolder", "NewFriendToastHolder isEnableShowNotify result =" + (isLogin && canShowPush) +
                ";condition0=" + isLogin + ";condition1=" + true + ";condition2=" + canShowPush);
        return isLogin && canShowPush;
    }

    private boolean canShowPush() {
        // context must be a BaseSupportActivity or this cast throws ClassCastException; the
        // fragment returned here is the one the checks below inspect.
        ISupportFragment currentFragment = ((BaseSupportActivity) context).restartApplication();
        if (currentFragment == null) {
            SLog.debug("NewFriendToastHolder", "canShowPush: false");
            return false;
        }

        // Matching uses the simple class name, so it depends on those fragment classes keeping
        // exactly these names.
        String className = currentFragment.getClass().getSimpleName();

        if (className.equals("PKGameFragment") ||
                className.equals("PKMatchFragment") ||
                className.equals("PKGameResultFragment")) {
            SLog.debug("NewFriendToastHolder", "canShowPush: false");
            return false;
        }

        return true;
    }

    @Override
    View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout attributes on the root element are not applied at this
        // point.
        View friendNotifyLayout = inflater.inflate(R.layout.friend_notify_new_msg_friend, null);
        // Only the inner toast area gets BaseToastHolder's swipe listener, so an upward swipe
        // there can dismiss the notice.
        friendNotifyLayout.findViewById(R.id.ll_toast).setOnTouchListener(this);
        nickText = (TextView) friendNotifyLayout.findViewById(R.id.tv_new_friend_notify_nick);
        noteText = (TextView) friendNotifyLayout.findViewById(R.id.tv_new_friend_notify_note);
        portraitImage = (ImageView) friendNotifyLayout.findViewById(R.id.iv_new_friend_notify_portrait);
        friendNotifyLayout.findViewById(R.id.btn_new_friend_notify_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportStatis("click_ok");
                // Without a network the agree call is skipped and only a no-network toast shows,
                // but the notice is still dismissed below.
                if (NetworkUtils.isNetworkAvailable()) {
                    // Requires setData to have run first, since every field of data is forwarded.
                    Transfer.getProvider(IFriendOp.class).agreeFriend(data.uid, data.nickName, data.timestamp,
                            data.followed, data.read, data.sourceType, data.extra);
                    if (isEnableShowNotify()) {
                        ToastUtil.showStringResToast(R.string.home_str_agree_friend_request);
                    }
                } else {
                    ToastUtil.showStringResToast(R.string.fw_no_network_tip);
                }
                if (callback != null) {
                    callback.requestDismiss();
                }
            }
        });
        friendNotifyLayout.findViewById(R.id.btn_new_friend_notify_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportStatis("click_miss");
                // Unlike agree, ignore is sent without checking the network.
                Transfer.getProvider(IFriendOp.class).ignoreFriend(data.uid, data.nickName, data.timestamp,
                        data.followed, data.read, data.sourceType, data.extra);
                if (isEnableShowNotify()) {
                    ToastUtil.showStringResToast(R.string.home_str_ignore_friend_request);
                }
                if (callback != null) {
                    callback.requestDismiss();
                }
            }
        });
        SLog.info("NewFriendToastHolder", "NewFriendToastHolder onCreateView");
        return friendNotifyLayout;
    }

    @Override
    void bindData(NewFriendToastData data) {
        // Acts as a one-shot observer: observeForever delivers the current or next UserInfo, then
        // onUserInfoUpdate removes the observer, so later profile changes do not reach this view.
        Transfer.getImpl(IPersonal.class).getUserInfo(data.uid).observeForever(new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onUserInfoUpdate((UserInfo) o);
            }

            public void onUserInfoUpdate(@Nullable UserInfo userInfo) {
                if (userInfo != null) {
                    bindUserInfo(userInfo);
                }
                SLog.info("NewFriendToastHolder", "NewFriendToastHolder UserInfo update");
                // Removal goes through a new getUserInfo(data.uid) call, so it detaches this
                // observer only if that call returns the same LiveData as the one observed above.
                Transfer.getImpl(IPersonal.class).getUserInfo(data.uid).removeObserver(this);
            }
        });
        // The note is filled in at once from data.extra, without waiting for the asynchronous user
        // info.
        bindNoteText(data);
    }

    private void bindUserInfo(UserInfo userInfo) {
        // A null rootView means createView never ran because the context was null, so the child
        // views are unset.
        if (userInfo == null || rootView == null) {
            return;

        }
        nickText.setText(userInfo.nickname);
        Images.with(portraitImage)
                .load(userInfo.portrait)
                .into(portraitImage);
    }

    private void bindNoteText(NewFriendToastData data) {
        if (rootView == null) {
            return;
        }
        String extra = data.extra;
        SLog.info("NewFriendToastHolder", "NewFriendToastHolder data.extra=" + extra);
        String from = extra;
        // If extra mentions addFriendFrom, it is parsed as JSON and mapped by getFromText;
        // otherwise, or if parsing fails, the raw extra string is used as the source. For example,
        // {"addFriendFrom":0} maps to an empty source, so only the resource string is shown.
        if (extra != null && (extra.contains("addFriendFrom"))) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                int fromInt = jsonObject.getInt("addFriendFrom");
                from = getFromText(fromInt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Context context = AppContext.INSTANCE.getContext();
        String desc = "";
        // An empty source (null extra, code 0 or an unknown code) yields the bare resource string;
        // any other source is placed between a fixed prefix and that string.
        if (FP.isEmpty(from)) {
            desc = context.getString(R.string.home_str_new_friend_info);
        } else {
            desc = "通过" + from + context.getString(R.string.home_str_new_friend_info);
        }

        noteText.setText(desc);
    }

    @Override
    public boolean canShow() {
        // Calling this has a side effect: each passing call reports a show event, and
        // NewFriendToastInstance.show calls it once per show.
        boolean enabled = isEnableShowNotify();
        if (enabled) {
            reportStatis("show");
        }
        return enabled;
    }

    private void reportStatis(String action) {
        // Reads data.uid, so every caller must run after setData; the last argument is always 1.
        HomeStatis.getInstance(AppContext.INSTANCE.getContext()).reportMsgCenterEvent(action, "friend", data.uid, 1);
    }

    private String getFromText(int fromInt) {
        // Code 0 and any value outside 1 to 4 both give an empty label, which bindNoteText treats
        // as having no source.
        switch (fromInt) {
            case 0:
                return "";
            case 1:
                return "游戏邂逅的人";
            case 2:
                return "搜索";
            case 3:
                return "广场";
            case 4:
                return "打招呼的人";
            default:
                return "";
        }
    }
}
