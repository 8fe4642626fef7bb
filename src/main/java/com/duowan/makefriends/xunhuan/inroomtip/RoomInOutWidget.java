/*
 * Shows room entry notices one at a time. showNotification trims the name and message, packs them
 * into a map and inserts it into a priority queue ranked by who entered. showNext takes the head
 * and either plays an SVGA animation with the text, or renders two-colour text over a privilege
 * background and starts a 3-second fade. hideRunnable is posted after the same 3 seconds while the
 * queue is non-empty and shows the next notice, so the queue, the animator and the runnable work
 * as one display loop.
 */
package com.duowan.makefriends.xunhuan.inroomtip;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi;
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeIdType;
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeInfo;
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.xunhuan.R;
import com.duowan.makefriends.xunhuan.data.SmallRoomUserChangeInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RoomInOutWidget {
    TextView textView;
    private BaseSupportFragment fragment;
    private SVGAImageView svgaView;

    int maxTextWidth;
    Paint paint;
    float ellipsisWidth;
    ObjectAnimator fadeAnimator;
    Runnable hideRunnable;

    /**
     * Holds at most 500 pending notices, each a map keyed 0 name, 1 message, 2 change info, 3 SVGA
     * flag (1 or 0) and 4 SVGA url.
     */
    private NotificationPriorityQueue<HashMap<Integer, Object>> notificationQueue = new NotificationPriorityQueue<>(500);

    public RoomInOutWidget(TextView textView, SVGAImageView svgaView, BaseSupportFragment fragment) {
        this.textView = textView;
        this.fragment = fragment;
        this.svgaView = svgaView;

        // Half the screen width, less 44 dp and the view's horizontal padding; on a 1080 px screen
        // where 44 dp is 132 px, that is 540 - 132 = 408 px before padding.
        maxTextWidth = DimensionUtil.getScreenWidth(textView.getContext()) / 2 -
                DimensionUtil.dipToPx(textView.getContext(), 44) -
                textView.getPaddingLeft() - textView.getPaddingRight();

        paint = textView.getPaint();
        // Measures the width of the single '…' character with the view's own paint.
        float[] widths = new float["…".length()];
        paint.getTextWidths("…", widths);
        ellipsisWidth = widths[0];

        // Fades the text from opaque to transparent over 3000 ms, the same delay that scheduleHide
        // uses, so the next notice replaces the previous one as it finishes fading.
        fadeAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0f);
        fadeAnimator.setDuration(3000);
        fadeAnimator.setInterpolator(new LinearInterpolator());

        hideRunnable = new Runnable() {
            @Override
            public void run() {
                // With nothing queued, the view is left as the fade ended it, at alpha 0.
                if (notificationQueue.size() == 0) {
                    return;
                }
                // Restores full opacity because the previous fade left the view transparent.
                textView.setAlpha(1.0f);

                if (notificationQueue.size() > 0) {
                    showNext();
                } else {
                    textView.setVisibility(View.GONE);
                }

            }
        };
    }

    /**
     * 文本长度截取,超出最大长度时截断并追加省略号
     *
     * @param text 待截取的文本
     * @param len  最大长度
     */
    private String ellipsize(String text, int len) {
        // StringUtils.getLengthAndCutIndex is called with len - 2. The text is kept whole when the
        // first returned value is within len; otherwise it is cut after the index in the second
        // value and '…' is added.
        int width[] = StringUtils.getLengthAndCutIndex(text, len - 2);
        if (width[0] <= len)
            return text;
        else
            return text.substring(0, width[1] + 1) + "…";
    }

    /**
     * text is either a String or an Integer string resource formatted through ResourceUtil, and
     * any other type is ignored. changeInfo must not be null, because its uid decides the
     * priority.
     */
    public <T> void showNotification(T text, String train, SmallRoomUserChangeInfo changeInfo,
                                     boolean hasSvgaEntrance, String svgaUrl) {
        String strFirst = "";
        String strSecond = "";

        if (text instanceof String) {
            strSecond = (String) text;
        } else if (text instanceof Integer) {
            strSecond = ResourceUtil.getFormattedString((Integer) text);
        } else {
            return;
        }
        strFirst = train;
        // SVGA notices use fixed limits: 10 for the name, and for the message 16 before a trailing
        // "来了" or 20 without it.
        if (hasSvgaEntrance) { //svga入场按固定长度截取
            strFirst = ellipsize(train, 10);
            // Cutting only the part before the last "来了" keeps that suffix intact after trimming.
            int index = strSecond.lastIndexOf("来了");
            if (index != -1) {
                String main = strSecond.substring(0, index);
                strSecond = ellipsize(main, 16) + "来了";
            } else {
                strSecond = ellipsize(strSecond, 20);
            }
        } else { //普通入场按字符宽度截取
            // Plain notices limit the name to a width of 8, with wide characters counting as 2.
            strFirst = truncateByWidth(strFirst, 8);
        }
        HashMap<Integer, Object> item = new HashMap();
        item.put(0, strFirst);
        item.put(1, strSecond);
        item.put(2, changeInfo);
        if (hasSvgaEntrance) {
            item.put(3, 1);
            item.put(4, svgaUrl);
        } else {
            item.put(3, 0);
        }

        // The current user's own entry ranks first, privilege ids 9 or 10003 rank second, 10001 or
        // 2 rank third, and all others rank fourth.
        if (changeInfo.getUid() == Transfer.getImpl(ILogin.class).getMyUid()) {
            notificationQueue.insert(NotificationPriorityQueue.PrivilegesLevel.first, item);
        } else if (hasPrivilege2(changeInfo, 9) ||
                hasPrivilege2(changeInfo, 10003)) {
            notificationQueue.insert(NotificationPriorityQueue.PrivilegesLevel.second, item);
        } else if (hasPrivilege2(changeInfo, 10001) ||
                hasPrivilege2(changeInfo, 2)) {
            notificationQueue.insert(NotificationPriorityQueue.PrivilegesLevel.third, item);
        } else {
            notificationQueue.insert(NotificationPriorityQueue.PrivilegesLevel.fourth, item);
        }

        // Shows the notice right away when it is the only queued item.
        if (notificationQueue.size() == 1) {
            showNext();
        }
    }

    /**
     * Asks IXhPrivilegeApi whether the user's grown info carries the given privilege id.
     */
    private boolean hasPrivilege2(SmallRoomUserChangeInfo changeInfo, int id) {
        return Transfer.getImpl(IXhPrivilegeApi.class).hasPrivilege(changeInfo.getGrownInfo(), id);
    }

    /**
     * Reads "namecolor" from the privilege's JSON extend content and prefixes "#ff" for full
     * opacity, so "3366cc" becomes 0xFF3366CC. A null privilege, bad JSON, a missing key or an
     * unparsable colour yields the normal name colour.
     */
    private int getNameColor(XhPrivilegeInfo privilegeInfo) {
        if (privilegeInfo == null) {
            SLog.e("RoomInOutWidget", "get null privilege info for id");
            return textView.getResources().getColor(R.color.xh_room_in_out_normal_name);
        }
        try {
            JSONObject jsonStr = new JSONObject(privilegeInfo.getExtendContent());
            return Color.parseColor("#ff" + jsonStr.getString("namecolor"));
        } catch (Exception e) {
            SLog.e("RoomInOutWidget", "get text color from json with exception: %s, json: %s",
                    e.toString(), privilegeInfo.getExtendContent());
            return textView.getResources().getColor(R.color.xh_room_in_out_normal_name);
        }
    }
    /**
     * Works like getNameColor but reads "desccolor" and falls back to the normal message colour.
     */
    private int getDescColor(XhPrivilegeInfo privilegeInfo) {
        if (privilegeInfo == null) {
            SLog.e("RoomInOutWidget", "get null privilege info for id");
            return textView.getResources().getColor(R.color.xh_room_in_out_normal_str);
        }
        try {
            JSONObject jsonStr = new JSONObject(privilegeInfo.getExtendContent());
            return Color.parseColor("#ff" + jsonStr.getString("desccolor"));
        } catch (Exception e) {
            SLog.e("RoomInOutWidget", "get text color from json with exception: %s, json: %s",
                    e.toString(), privilegeInfo.getExtendContent());
            return textView.getResources().getColor(R.color.xh_room_in_out_normal_str);
        }
    }

    private void showNext() {

        HashMap<Integer, Object> item = notificationQueue.poll();
        if (item == null) {
            return;
        }
        // Key 3 marks SVGA notices, which play their animation and skip the text view's colours,
        // background and fade.
        int hasVap = (int) item.get(3);
        String strFirst = (String) item.get(0);
        String strSecond = (String) item.get(1);
        if (hasVap == 1) {
            playSvga(strFirst, strSecond, (String) item.get(4));
            return;
        }
        XhUserGrownInfo grownInfo = ((SmallRoomUserChangeInfo) item.get(2)).getGrownInfo();

        int nameColor = textView.getResources().getColor(R.color.xh_room_in_out_normal_name);
        int descColor = textView.getResources().getColor(R.color.xh_room_in_out_normal_str);
        XhPrivilegeInfo privilege = null;
        // Privileges are tried in the order 10001, 10003, 9, 2, and the first one found supplies
        // the colours and, further down, the background.
        if (grownInfo != null) {
            privilege = Transfer.getImpl(IXhPrivilegeApi.class).
                    getPrivilegeByGrownInfo(grownInfo, 10001L);
            if (privilege != null) {
                nameColor = getNameColor(privilege);
                descColor = getDescColor(privilege);
            }
            if (privilege == null) {
                privilege = Transfer.getImpl(IXhPrivilegeApi.class).
                        getPrivilegeByGrownInfo(grownInfo, 10003L);
                if (privilege != null) {
                    nameColor = getNameColor(privilege);
                    descColor = getDescColor(privilege);
                }
            }
            if (privilege == null) {
                privilege = Transfer.getImpl(IXhPrivilegeApi.class).
                        getPrivilegeByGrownInfo(grownInfo, 9L);
                if (privilege != null) {
                    nameColor = getNameColor(privilege);
                    descColor = getDescColor(privilege);
                }
            }
            // Id 2 uses fixed mark colours instead of its JSON and tags the view with
            // EPriTypeRoomInoutMark.
            if (privilege == null) {
                privilege = Transfer.getImpl(IXhPrivilegeApi.class).
                        getPrivilegeByGrownInfo(grownInfo, 2L);
                if (privilege != null) {
                    nameColor = textView.getResources().getColor(R.color.xh_room_in_out_mark_name);
                    descColor = textView.getResources().getColor(R.color.xh_room_in_out_mark_str);
                    textView.setTag(XhPrivilegeIdType.EPriTypeRoomInoutMark);
                }
            }
        }

        SpannableStringBuilder notificationText =
                new SpannableStringBuilder(strFirst + strSecond);
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(nameColor);
        ForegroundColorSpan descSpan = new ForegroundColorSpan(descColor);
        // The name colour covers the first strFirst.length() characters and the message colour
        // covers the rest.
        notificationText.setSpan(nameSpan, 0, strFirst.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        notificationText.setSpan(descSpan, strFirst.length(), notificationText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(notificationText);

        // Without a privilege, the normal background is used.
        if (privilege != null)
            applyBackground(privilege.getExtendContent());
        else
            setBackground(R.drawable.xh_room_in_out_normal_bg);

        textView.setVisibility(View.VISIBLE);

        // Posting the next step before starting the fade lets both run over the same 3000 ms.
        scheduleHide();

        startFadeAnimation();
    }

    /**
     * 队列中还有通知时,3秒后显示下一条
     */
    private void scheduleHide() {
        // Posts nothing when the queue is empty, so the view stays faded until showNotification
        // shows a new item directly.
        if (notificationQueue.size() == 0) {
            return;
        }
        textView.postDelayed(hideRunnable, 3000);
    }

    private void applyBackground(String privilegeContent) {
        // Empty content or a missing fragment returns without touching the background, leaving
        // whatever the view already had.
        if (FP.empty(privilegeContent)) {
            return;
        }
        if (fragment == null) {
            return;
        }
        try {
            JSONObject jsonStr = new JSONObject(privilegeContent);
            // The content is expected to hold an "android" object with a "dot9imageurl" entry. A
            // missing object throws into the catch, a missing or empty url falls back to the
            // normal background, and a url that is present is loaded as a nine-patch into the text
            // view.
            jsonStr = jsonStr.getJSONObject("android");
            String imageUrl = jsonStr.optString("dot9imageurl");
            if (fragment == null || FP.empty(imageUrl)) {
                setBackground(R.drawable.xh_room_in_out_normal_bg);
                return;
            }
            Images.with(fragment).load(imageUrl).setDotNine().into(textView);
        } catch (Exception e) {
            setBackground(R.drawable.xh_room_in_out_normal_bg);
            SLog.e("RoomInOutPrivilege", "create json exception: %s , str: %s",
                    e.toString(), privilegeContent);
        }
    }

    private void startFadeAnimation() {
        fadeAnimator.start();
    }

    /**
     * Drops all queued notices and ends the fade, which moves the view to its final alpha of 0.
     */
    public void reset() {
        notificationQueue.clear();
        fadeAnimator.end();
    }

    /**
     * Resets the view to wrap its content, applies the drawable, and sets 5 dp left and 10 dp
     * right padding with no vertical padding. The view's layout params must be
     * RelativeLayout.LayoutParams, or the cast fails.
     */
    public void setBackground(int resId) {
        if (textView != null) {
            Context context = textView.getContext();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(resId);
            int paddingLeft = DimensionUtil.dipToPx(context, 5);
            int paddingRight = DimensionUtil.dipToPx(context, 10);
            textView.setPadding(paddingLeft, 0, paddingRight, 0);
        }
    }


    /**
     * Parses the SVGA file from vapUrl asynchronously and plays it once with the notice text;
     * parse errors are ignored, and a malformed url is only logged.
     */
    private void playSvga(String strFirst, String strSecond, String vapUrl) {
        try {
            Context context = svgaView.getContext();
            final SVGAParser parser = new SVGAParser(context);

            parser.parse(new URL(vapUrl), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    try {
                        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                        // Replaces the animation's text slot keyed "zi" with the name and message.
                        dynamicItem.setDynamicText(strFirst + strSecond, createSvgaTextPaint(), "zi");
                        Drawable drawable = new SVGADrawable(videoItem, dynamicItem);
                        svgaView.setImageDrawable(drawable);
                        svgaView.setLoops(1);
                        svgaView.startAnimation();
                    } catch (Throwable tr) {
                        SLog.e("RoomInOutWidget", "playSvgaAsync error " + tr);
                    }
                }

                @Override
                public void onError() {

                }
            });

        } catch (MalformedURLException e) {

            SLog.e("RoomInOutWidget", "playSvgaAsync error " + e);
        }

        // Runs as soon as parsing starts, without waiting for the animation to load or finish.
        scheduleHide();
    }

    /**
     * Produces white, fake-bold, anti-aliased 24 px text with a 1 px shadow offset 1 px down in
     * half-transparent black.
     */
    private TextPaint createSvgaTextPaint() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(24.0f);
        paint.setFakeBoldText(true);
        paint.setARGB(0xff, 0xff, 0xff, 0xff);
        paint.setAntiAlias(true);
        paint.setShadowLayer(1, 0.0f, 1.0f, 0x80000000);
        return paint;
    }

    private String truncateByWidth(String text, int maxChars) {
        StringBuilder result = new StringBuilder();
        boolean appendEllipse = false;
        int len = 0;
        for (int i = 0, size = text.length(); i < size; ++i) {
            String c = text.substring(i, i + 1);
            if (c.matches("[\u0391-\uFFE5]")) {
                len += 2;
            } else {
                len += 1;
            }

            if (len > maxChars) {
                appendEllipse = true;
                break;
            }
            result.append(c);
        }
        if (appendEllipse) {
            result.append("…");
        }
        return result.toString();
    }
}
