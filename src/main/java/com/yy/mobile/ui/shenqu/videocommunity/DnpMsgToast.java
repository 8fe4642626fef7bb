/*
 * Shows one message at a time as a popup near the top of the screen and removes it after DURATION
 * through a main-looper handler. show inflates the layout and loads the sender avatar, either from
 * the message's logoUrl or, when that is blank, from a user-info lookup by senderUid. It then
 * renders the text with emoticon support, places the popup below the header and nav bars and sends
 * a statistics event. mIsShowing is shared between show and the handler: it is set when a popup
 * appears and cleared only when DISPEARE_MSG fires, so calls in between are dropped. Clicking the
 * popup notifies DnpMsgHelper and opens the message history.
 */
package com.yy.mobile.ui.shenqu.videocommunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.shenqu.videoplayer.ShenquPersonInfoHandler;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.valid.CollectionUtils;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.garvato.core.CoreManager2;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class DnpMsgToast {

    private Handler mHandler;
    /**
     * What code for the delayed dismissal message.
     */
    private static final int DISPEARE_MSG = 1073741813;

    /**
     * Guard read by show and cleared by the dismissal handler, limiting display to one popup per
     * DURATION window.
     */
    private boolean mIsShowing;


    /**
     * Created eagerly at class load, so the handler is bound to the main looper no matter which
     * thread first calls getInstance.
     */
    private static DnpMsgToast sInstance = new DnpMsgToast();
    private static final long DURATION = 6000;

    /**
     * Holds the most recent popup so the handler can dismiss it; each show replaces it.
     */
    private PopupWindow popupWindow;

    private DnpMsgToast() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The isShowing check skips a popup that was already dismissed elsewhere, while
                // the flag is reset in either case so later show calls work.
                if (msg.what == DISPEARE_MSG) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    mIsShowing = false;
                }
            }
        };
    }

    public static DnpMsgToast getInstance() {
        return sInstance;
    }


    /**
     * A single-feature list, EMOTICON, passed to every getSpannableString call so emoticon codes
     * in the content render as images.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {
        {
            add(RichTextManager.Feature.EMOTICON);
        }
    };


    /**
     * While a popup is within its DURATION window, calls do nothing and the message is not queued.
     */
    public void show(final Context context, MessageNotifyCenterInfo msg) {

        if (!mIsShowing) {
            View inflate = View.inflate(context, R.layout.duanpai_msg_layout, null);
            inflate.setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.logo_part).setVisibility(View.VISIBLE);

            final CircleImageView userLogo = (CircleImageView) inflate.findViewById(R.id.duanpai_msgUserLogo);
            final TextView textView = (TextView) inflate.findViewById(R.id.duanpai_msgTv);
            // With a blank logoUrl, the avatar comes from an asynchronous lookup by senderUid
            // parsed with safeParseLong. The image is loaded into userLogo whenever the info
            // arrives, which may be after the popup is already visible.
            if (CollectionUtils.isBlank(msg.logoUrl)) {
                ShenquPersonInfoHandler.newInstance().requestUserInfo(StringUtils2.safeParseLong(msg.senderUid), new ShenquPersonInfoHandlerApi.UserInfoListener() {
                    @Override
                    public void onRetrieve(UserInfo info) {
                        FaceHelper.loadFace(info.iconUrl_100_100, -1, FaceHelperFactory.FaceType.FriendFace, userLogo,
                                ImageOptions.defaultOptions(), R.drawable.default_portrait);
                    }
                });
            } else {
                FaceHelper.loadFace(msg.logoUrl, -1, FaceHelperFactory.FaceType.FriendFace, userLogo,
                        ImageOptions.defaultOptions(), R.drawable.default_portrait);
            }
            // Picks one of the two backgrounds at random, seeding with the current time.
            boolean b =
                    new Random(System.currentTimeMillis()).nextInt(2) == 0;
            textView.setBackgroundResource(b ? R.drawable.duanpai_top_msg_bg1 : R.drawable.duanpai_top_msg_bg2);

            // For msgType 1 the content is used whole. For other types, everything up to and
            // including the first colon is dropped: "name:hi" becomes "hi", "a:b:c" becomes "b:c",
            // and text without a colon is kept as is.
            if (msg.msgType == 1) {
                textView.setText(RichTextManager.getInstance().getSpannableString(context, msg.content, features));
            } else {

                String content = msg.content;
                int index = content.indexOf(":");

                if (index > -1) {
                    content = (String) content.subSequence(index + 1, content.length());
                }
                textView.setText(RichTextManager.getInstance().getSpannableString(context, content, features));
            }


            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.duanpai_msg_anim_style);

            // The vertical offset is the header height plus the nav height plus 20dp. At density 2
            // the 20dp is 40 px, so a 96 px header and a 100 px nav put the popup 236 px from the
            // top.
            int topHeaderHight = context.getResources().getDimensionPixelOffset(R.dimen.top_header_height);
            int navHeight = context.getResources().getDimensionPixelOffset(R.dimen.nav_height);

            int offset = DensityUtil.dip2px(context, 20f);

            popupWindow.showAtLocation(inflate,
                    Gravity.TOP,
                    0,
                    topHeaderHight + navHeight+offset);
            // One statistic event is sent when the popup appears and a second when it is clicked.
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1119", "0003");
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1119", "0004");
                    DnpMsgHelper.getInstance().notifyWhenMsgClick();
                    DnpMsgHelper.toMessageHistory(context);
                }
            });

            // The flag is set before scheduling dismissal after DURATION (6000 ms); until that
            // message runs, show ignores new messages.
            mIsShowing = true;
            mHandler.sendEmptyMessageDelayed(DISPEARE_MSG, DURATION);
        }
    }


}
