/*
 * Shows room enter and leave notices one at a time in a single TextView, fading each one out over
 * three seconds. addString measures the two text parts with the view's Paint, shortens the second
 * argument with an ellipsis when the line would be too wide, and appends an entry to inOutList.
 * Display starts only when the queue goes from empty to one entry. showNextString styles the head
 * entry by the user's privilege and starts the fade. The runnable later drops that head and shows
 * the next entry or hides the view. The background setters rewrite the view's layout params, so
 * the view must sit in a RelativeLayout.
 */
package com.duowan.makefriends.room.voicepanel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.EffectModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomModel;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types.SPrivilegeInfo;
import nativemap.java.Types.SSmallRoomUserChangeInfo;
import nativemap.java.Types.SUserGrownInfo;
import nativemap.java.Types.TPrivilegeId;

import org.json.JSONObject;

/**
 * 房间进出widget
 */
public class RoomInOutWidget {

    /**
     * Dip value subtracted from half the screen width when maxWidth is computed in the
     * constructor.
     */
    static final int SIMPLE_WIDGET_LOCATION = 44;

    /**
     * Used both as the fade length and as the delay before the runnable, so the next entry appears
     * just as the current one has fully faded.
     */
    static final int ALPHA_ANIM_DURATION = 3000;

    public static final String KEY_LEFT = "left";
    public static final String KEY_RIGHT = "right";
    public static final String KEY_BOTTOM = "bottom";
    public static final String KEY_TOP = "top";
    public static final String KEY_URL = "url";

    public static final String KEY_DESC_COLOR="desccolor";
    public static final String KEY_NAME_COLOR="namecolor";

    public static final String KEY_STRETCH_LEFT = "stretchleft";
    public static final String KEY_STRETCH_RIGHT = "stretchright";
    public static final String KEY_STRETCH_TOP = "stretchtop";
    public static final String KEY_STRETCH_BOTTOM = "stretchbottom";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_ANDROID = "android";

    /**
     * Its measured width is cached in ellipsizeWidth and reserved by getEllipsizeStr when it
     * shortens text.
     */
    public static final String ELLIPSIZE_STR = "…";

    private static final String TAG = "RoomInOutWidget";

    TextView inOutText;

    /**
     * Pixel budget for one line, for example 1080 px screen at density 3 with 15 px padding per
     * side: 540 - 132 - 30 = 378.
     */
    int maxWidth;

    float ellipsizeWidth;

    /**
     * Map keys for one queued entry; addString stores its joinWord under KEY_NAME and its nickName
     * under KEY_STR, and showNextString reads them back under the same keys.
     */
    final int KEY_NAME = 0;
    final int KEY_STR = 1;
    final int KEY_INFO= 2;

    /**
     * FIFO of pending notices; the head entry is the one on screen and stays in the list until the
     * runnable removes it.
     */
    LinkedList<Map<Integer, Object>> inOutList = new LinkedList<Map<Integer, Object>>();
    Paint paint;

    Runnable runnable;

    ObjectAnimator alphaAnimator;

    RoomModel roomModel;

    public RoomInOutWidget(TextView inText) {
        this.inOutText = inText;
        roomModel = RoomModel.instance();
        maxWidth = DimensionUtil.getScreenWidth(inText.getContext()) / 2 - DimensionUtil.dipToPx(SIMPLE_WIDGET_LOCATION) - inText.getPaddingLeft() - inText.getPaddingRight();
        paint = inOutText.getPaint();
        float[] ellipsizeWidths = new float[ELLIPSIZE_STR.length()];
        paint.getTextWidths(ELLIPSIZE_STR, ellipsizeWidths);
        // ELLIPSIZE_STR is a single character, so the first width is the whole ellipsis width.
        ellipsizeWidth = ellipsizeWidths[0];

        // Fades from fully opaque to transparent; end() in stop() jumps straight to alpha 0.
        alphaAnimator = ObjectAnimator.ofFloat(inOutText, "alpha", 1, 0);
        alphaAnimator.setDuration(ALPHA_ANIM_DURATION);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        runnable = new Runnable() {

            @Override
            public void run() {
                // The guard keeps a runnable that was still posted when stop() cleared the list
                // from doing anything.
                if (inOutList.size() > 0) {
                    inOutList.remove(0);
                    // The animator leaves alpha at 0, so it is reset before the next entry or the
                    // hidden state.
                    inOutText.setAlpha(1);
                    if (inOutList.size() > 0) {
                        showNextString();
                    } else {
                        inOutText.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * 添加文字，如果长度太大，加入...
     */
    public void addString(String nickName, String joinWord, SSmallRoomUserChangeInfo info) {
        float joinWordWidth = 0;
        float nickNameWidth = 0;

        float[] nickNames=new float[nickName.length()];
        float[] nicknameStr=new float[joinWord.length()];
        paint.getTextWidths(nickName,nickNames);
        paint.getTextWidths(joinWord,nicknameStr);

        for (float nWidth :  nickNames){
            nickNameWidth+=nWidth;
        }
        for (float nWidth :  nicknameStr){
            joinWordWidth+=nWidth;
        }
        // Only the joinWord argument is shortened; the nickName keeps its full width.
        if (nickNameWidth + joinWordWidth > maxWidth) {
            // If nickName alone is wider than maxWidth this is negative, and getEllipsizeStr then
            // reduces joinWord to the bare ellipsis.
            float thresholdWidth = maxWidth - nickNameWidth;
            joinWord = getEllipsizeStr(joinWord, joinWordWidth, thresholdWidth,ellipsizeWidth,nicknameStr);
        }

        Map<Integer, Object> str = new HashMap<Integer, Object>();
        // With the crossed keys, the shortened text is shown first on screen and gets the name
        // color in showNextString.
        str.put(KEY_NAME, joinWord);
        str.put(KEY_STR, nickName);
        str.put(KEY_INFO, info);
        inOutList.add(str);
        // A size of exactly one means nothing is showing yet; otherwise the runnable reaches this
        // entry after the earlier ones finish.
        if (inOutList.size() == 1) {
            showNextString();
        }
    }

    /**
     * 获取截取字符串，当前位置减去一个字符的长度，加上省略号的长度，如果大于阈值，则再往前移动一位，以此类推.
     * @param str 完成的字符串
     * @param totalLength 完整的字符串长度
     * @param thresholdWidth 阈值长度
     * @param ellipsizeWidth 省略号长度
     * @param words  每个字符长度
     * @return
     */
    private String getEllipsizeStr(String str, float totalLength, float thresholdWidth,float ellipsizeWidth, float[] words) {
        // Strings of one or two characters are returned whole, even if they do not fit.
        if (str.length() < 3) {
            return str;
        }
        int position = str.length() - 1;
        // Example: five characters of width 10 (total 50), threshold 35, ellipsis 10. At position
        // 4 the remainder is 40, at 3 it is 30, and at 2 it is 20, where 20 + 10 < 35 stops the
        // loop.
        for (; position >= 0; position--) {
            totalLength-=words[position];
            if (totalLength + ellipsizeWidth < thresholdWidth) {
                break;
            }
        }
        // Continuing the example, position becomes 3, so characters 0 to 2 plus the ellipsis are
        // kept; if the loop never stops, position ends at -1 and only the ellipsis is returned.
        return str.substring(0, ++position) + ELLIPSIZE_STR;
    }

    /**
     * Reads the "namecolor" entry from the privilege's JSON extendContent; a null privilege, bad
     * JSON, a missing key or an unparsable color all fall back to the normal name color resource.
     */
    private int getNameColor(SPrivilegeInfo privilegeInfo){
        int nameColor;
        if (privilegeInfo == null) {
            nameColor = inOutText.getResources().getColor(R.color.ww_room_in_out_normal_name);
            LogFacade.error(TAG, "get null privilege info for id");
        }
        else {
            try {
                JSONObject jsonObject = new JSONObject(privilegeInfo.extendContent);
                String namecolor = jsonObject.getString(KEY_NAME_COLOR);
                // The "#ff" prefix forces full opacity, so a value such as "ff8800" becomes
                // "#ffff8800".
                nameColor = Color.parseColor("#ff"+namecolor);
            } catch (Exception e) {
                LogFacade.exception(TAG, "get text color from json with exception: %s, json: %s", e, privilegeInfo.extendContent);
                nameColor = inOutText.getResources().getColor(R.color.ww_room_in_out_normal_name);
            }
        }
        return nameColor;
    }
    /**
     * Same lookup as getNameColor, but for the "desccolor" entry and with the normal description
     * color as fallback.
     */
    private int getDescColor(SPrivilegeInfo privilegeInfo){
        int descColor;
        if (privilegeInfo == null) {
            descColor = inOutText.getResources().getColor(R.color.ww_room_in_out_normal_str);
            LogFacade.error(TAG, "get null privilege info for id");
        }
        else {
            try {
                JSONObject jsonObject = new JSONObject(privilegeInfo.extendContent);
                String namecolor = jsonObject.getString(KEY_DESC_COLOR);
                descColor = Color.parseColor("#ff"+namecolor);
            } catch (Exception e) {
                LogFacade.exception(TAG, "get text color from json with exception: %s, json: %s", e, privilegeInfo.extendContent);
                descColor = inOutText.getResources().getColor(R.color.ww_room_in_out_normal_str);
            }
        }
        return descColor;
    }

    /**
     * 显示下一条文字
     */
    private void showNextString() {
        // Always the head entry, the one that remains until the runnable removes it.
        Map<Integer, Object> str = inOutList.get(0);
        if (str == null) {
            return;
        }
        String nickName = (String)str.get(KEY_NAME);
        String joinWord = (String)str.get(KEY_STR);
        final SSmallRoomUserChangeInfo info = (SSmallRoomUserChangeInfo) str.get(KEY_INFO);

        SUserGrownInfo userGrownInfo = info.grownInfo;
        // When the change info carries no privilege ids, the grown info comes from the room model
        // and is written back into info; otherwise the supplied info is cached in the room model.
        if(userGrownInfo == null ||userGrownInfo.priId == null || userGrownInfo.priId.size() == 0) {
            userGrownInfo = roomModel.getGrownInfo(info.uid, true);
            info.grownInfo = userGrownInfo;
        }else {
            roomModel.addGrownInfo(info.uid, userGrownInfo);
        }
        int nameColor, descColor;
        // Privileges are checked in a fixed priority order, and only the first match picks the
        // colors and the tag that getTag exposes.
        if(PersonModel.hasRoomActivityRoomInEffect(userGrownInfo)){
            SPrivilegeInfo privilegeById = SmallRoomUserModel.getPrivilegeById(TPrivilegeId.EPriTypeRoomActivityRoomInEffect.getValue());
            nameColor = getNameColor(privilegeById);
            descColor = getDescColor(privilegeById);
            inOutText.setTag(TPrivilegeId.EPriTypeRoomActivityRoomInEffect);
        }else if(PersonModel.hasRoomInUserBackPrivilege(userGrownInfo)){
            SPrivilegeInfo privilegeById = SmallRoomUserModel.getPrivilegeById(TPrivilegeId.EPriTypeRoomInUserBack.getValue());
            nameColor = getNameColor(privilegeById);
            descColor = getDescColor(privilegeById);
            inOutText.setTag(TPrivilegeId.EPriTypeRoomInUserBack);
        }else if(PersonModel.hasInSpecialEffectPrivilege(userGrownInfo)){
            SPrivilegeInfo privilegeById = SmallRoomUserModel.getPrivilegeById(TPrivilegeId.EPriTypeRoomInSpecialEffect.getValue());
            nameColor = getNameColor(privilegeById);
            descColor = getDescColor(privilegeById);
            inOutText.setTag(TPrivilegeId.EPriTypeRoomInSpecialEffect);
        }else if(PersonModel.hasInOutMarkPrivilege(userGrownInfo)){
            nameColor = inOutText.getResources().getColor(R.color.ww_room_in_out_mark_name);
            descColor = inOutText.getResources().getColor(R.color.ww_room_in_out_mark_str);
            inOutText.setTag(TPrivilegeId.EPriTypeRoomInoutMark);
        }else{
            nameColor = inOutText.getResources().getColor(R.color.ww_room_in_out_normal_name);
            descColor = inOutText.getResources().getColor(R.color.ww_room_in_out_normal_str);
            // -1 marks an entry with none of the listed privileges.
            inOutText.setTag(-1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(nickName+joinWord);
        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(nameColor);
        ForegroundColorSpan descColorSpan = new ForegroundColorSpan(descColor);
        // The name color covers the first stored string and the description color covers
        // everything after it.
        builder.setSpan(nameColorSpan,0,nickName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(descColorSpan,nickName.length(),builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inOutText.setText(builder);
        Image.loadRoomInOutBg(this, info);
        // 不同等级进入效果做不同的处理
        if (PersonModel.hasRoomInUserBackPrivilege(userGrownInfo)) {
            // The effect time is recorded only for joins, and only when EffectModel currently
            // allows the special effect for this uid.
            if(info.isJoin &&EffectModel.getInstance().isShowRoomInSpecialEffect(userGrownInfo.uid)){
                EffectModel.getInstance().setRoomInSpecialEffectTime(userGrownInfo.uid,System.currentTimeMillis());
            }
        } else if (PersonModel.hasInSpecialEffectPrivilege(userGrownInfo)) {
            if(info.isJoin && EffectModel.getInstance().isShowRoomInSpecialEffect(userGrownInfo.uid)){
                EffectModel.getInstance().setRoomInSpecialEffectTime(userGrownInfo.uid,System.currentTimeMillis());
            }
        }
        inOutText.setVisibility(View.VISIBLE);
        // The runnable fires when the 3000 ms fade ends and advances the queue.
        inOutText.postDelayed(runnable, ALPHA_ANIM_DURATION);
        startAnim();
    }

    /**
     * 执行动画
     */
    private void startAnim() {
        alphaAnimator.start();
    }

    /**
     * 停止进出文字显示
     */
    public void stop() {
        // Emptying the queue makes any pending runnable a no-op; entries added afterwards start a
        // fresh display.
        inOutList.clear();
        alphaAnimator.end();
    }

    public Context getContext(){
        return inOutText == null ? null : inOutText.getContext();
    }

    /**
     *  设置本地背景
     */
    public void setLocalBG(int textBG){
        if(inOutText == null){
            return;
        }
        // The cast throws unless the view's parent uses RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inOutText.getLayoutParams();
        if(params == null){
            params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }else{
            params.height = LayoutParams.WRAP_CONTENT;
            params.width = LayoutParams.WRAP_CONTENT;
        }
        inOutText.setLayoutParams(params);
        inOutText.setBackgroundResource(textBG);
        // Local backgrounds use a fixed 5 dp left and 10 dp right padding, with no vertical
        // padding.
        int padding_left = DimensionUtil.dipToPx(5);
        int padding_right= DimensionUtil.dipToPx(10);
        inOutText.setPadding(padding_left, 0, padding_right, 0);
    }


    /**
     * 设置远程的 背景
     * @param drawable
     * @param height
     * @param padding_left
     * @param padding_top
     * @param padding_right
     * @param padding_bottom
     */
    public void setRemoteBG(Drawable drawable, float height, float padding_left,float padding_top,float padding_right,float padding_bottom){
        if(drawable == null){
            LogFacade.error(TAG, "setNinePatchBG with null drawable");
            return;
        }

        if(inOutText == null){
            return;
        }

        int heightf = LayoutParams.WRAP_CONTENT;
        // A height of zero or less keeps the view at WRAP_CONTENT; otherwise the dip value is
        // converted to pixels.
        if (height>0){
            heightf = DimensionUtil.dipToPx(height);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inOutText.getLayoutParams();
        if(params == null){
            params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightf);
        }else{
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = heightf;
        }
        inOutText.setLayoutParams(params);
        inOutText.setBackgroundDrawable(drawable);
        // All four paddings are given in dip and converted to pixels here.
        inOutText.setPadding(DimensionUtil.dipToPx(padding_left), DimensionUtil.dipToPx(padding_top), DimensionUtil.dipToPx(padding_right), DimensionUtil.dipToPx(padding_bottom));
    }

    /**
     * 设置9点图的背景
     * @param dot9_id
     * @param heightf
     */
    public void setDot9(int dot9_id,int heightf){

        if(inOutText == null){
            return;
        }

        int height = LayoutParams.WRAP_CONTENT;
        if (heightf>0){
            height = DimensionUtil.dipToPx(heightf);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inOutText.getLayoutParams();
        if(params == null){
            params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        }else{
            params.height = height;
            params.width = LayoutParams.WRAP_CONTENT;
        }
        inOutText.setLayoutParams(params);
        // The current padding is left unchanged; only the height and background are set.
        inOutText.setBackgroundResource(dot9_id);
    }


    /**
     * Returns the privilege id or -1 that showNextString set for the entry currently shown, or
     * null when there is no view.
     */
    public Object getTag() {
        return inOutText != null ? inOutText.getTag() : null;
    }
}
