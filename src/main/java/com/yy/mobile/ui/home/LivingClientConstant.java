/*
 * Stateless static helpers for the live home screens. They format viewer counts and start times,
 * map tag types and tag styles to backgrounds and text styling, and map verify types to icons.
 * They also look up navigation business names, compute the height of the navigation grid and show
 * a city-switch toast. getNavBizName and toastOptCity read live data from LiveNavCore through
 * CoreManager2.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.DateFormatUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DensityUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.LocationInfo;
import com.garvato.core.live.livedata.LocateSelectionInfo;

import java.util.Date;
import java.util.HashMap;

public class LivingClientConstant {

    public static final String MAIN_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE = "MAIN_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE";
    /**
     * 600000 ms; convertTime compares the gap to a start time on the current day against it.
     */
    private static long TEN_MINUTES = 10 * 60 * 1000;
    public static final int TAG_TYPE_SHOW_BIZ = 1;  //tag显示分类tag
    public static final int TAG_TYPE_SHOW_LIVE = 2; //tag显示直播tag
    public static final String SHENQU_BIZ = "shenqu";
    public static final String DUANPAI_BIZ = "duanpai";
    public static final String LIVE_MORE = "livemore";

    /**
     * Verify types that getVerifyIcon turns into badge drawables.
     */
    public static final int VERIFY_DEFAULT = 0;
    public static final int VERIFY_PERSONAL = 1;
    public static final int VERIFY_OFFICIAL = 10;


    public static final String CHOOSE_LOCATE = "choose_locate";
    /**
     * 格式化数量
     *
     * @param start count数
     */
    public static String formatCount(long start) {
        // Values below 10000, negatives included, are returned as plain digits.
        if (start < 10000L) {
            return String.valueOf(start);
        }
        // One decimal, truncated, not rounded: 123456 gives 12 + "." + (123 - 120 = 3), so "12.3"
        // followed by the unit character.
        return String.valueOf(start / 10000L) + "." + String.valueOf(start / 1000L - start / 10000L * 10L) + "\u4E07";
    }

    /**
     * 转化直播开始时间
     *
     * @param livetime 目标时间
     */
    public static String convertTime(long livetime) {
        // Time reads fields in the default time zone. The target's year, month and day are copied
        // out before the same object is reused for the current time.
        Time time = new Time();
        time.set(livetime);

        int thenYear = time.year;
        int thenMonth = time.month;
        int thenMonthDay = time.monthDay;

        long now = System.currentTimeMillis();
        time.set(now);

        // 非今年
        if (thenYear != time.year) {
            return DateFormatUtil.format(new Date(livetime), "M月d日 HH:mm");
        }

        // 非今月
        if (thenMonth != time.month) {
            return DateFormatUtil.format(new Date(livetime), "M月d日 HH:mm");
        }

        // 非今天
        if (thenMonthDay != time.monthDay) {
            return DateFormatUtil.format(new Date(livetime), "M月d日 HH:mm");
        }

        // 今日
        if (livetime - now < TEN_MINUTES) {// 小于10分钟未开播
            return "即将开始";
        } else {
            // 当天时间
            return "今天  " + DateFormatUtil.format(new Date(livetime), "HH:mm");
        }
    }


    /**
     * 获取直播标签背景
     *
     * @param tagType 标签类型
     */
    public static int getLiveTagBg(int tagType) {
        // Types 1 to 5 each map to a color; any other value, 0 included, falls back to the red
        // background used for 1.
        switch (tagType) {
            case 1:
                return R.drawable.living_tag_bg_red;
            case 2:
                return R.drawable.living_tag_bg_pink;
            case 3:
                return R.drawable.living_tag_bg_green;
            case 4:
                return R.drawable.living_tag_bg_purple;
            case 5:
                return R.drawable.living_tag_bg_blue;
            default:
                return R.drawable.living_tag_bg_red;
        }
    }

    public static int getVerifyIcon(int verifyType) {
        // Unknown types return 0, the same as VERIFY_DEFAULT; 0 is never a valid Android resource
        // id.
        int ret = 0;
        switch (verifyType) {
            case VERIFY_DEFAULT:
                ret = 0;
                break;
            case VERIFY_PERSONAL:
                ret = R.drawable.mobile_live_verify_personal;
                break;
            case VERIFY_OFFICIAL:
                ret = R.drawable.mobile_live_verify_official;
                break;
        }
        return ret;
    }

    /**
     * 获取业务组名字
     *
     * @param biz 业务组
     */
    public static String getNavBizName(String biz) {
        String retValue = "其他";
        // The map is fetched before the input checks. A null or empty biz, a null map or a biz
        // missing from the map all give the fallback name.
        HashMap<String, String> navBizList = CoreManager2.getCore(LiveNavCore.class).getNavBizMap();
        if (CollectionUtils.isNullOrEmpty(biz) || navBizList == null) {
            return retValue;
        }
        String mobileLiveName = navBizList.get(biz);
        return mobileLiveName == null ? retValue : mobileLiveName;
    }

    /**
     * 获取导航高度
     *
     * @param size 导航的数量
     * @return 导航高度
     */
    public static int getListViewHeigt(int size) {
        // One row of 50 per item, capped at three: a size of 2 gives 100, a size of 7 gives 150, a
        // size of 0 gives 0.
        int column = 3;
        int height = 50;
        if (size < 3) {
            column = size;
        }
        return column * height;
    }

    /**
     * 切换城市推荐速览
     *
     * @param context
     * @param locate
     */
    public static void toastOptCity(Context context, LocateSelectionInfo locate) {
        // A null context or locate does nothing and shows no toast.
        if (context == null || locate == null) {
            return;
        }
        String str = context.getResources().getString(R.string.living_near_locate_tips);
        // A city the user picked wins. Otherwise the located city from LiveNavCore is used, and
        // when there is no location the fixed nearby text is.
        if (locate.selected) {
            str += locate.cityName;
        } else {
            LocationInfo locateinfo = CoreManager2.getCore(LiveNavCore.class).getLocateInfo();
            if (locateinfo != null)
                str += locateinfo.city;
            else
                str += "附近";
        }
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * data is dereferenced without a check and must be non-null. An empty tag hides the view
     * whatever tagStyle is.
     */
    public static void setLiveTagFromTagStyle(Context context, TextView tvLiveTag, LiveItemInfo2 data) {
        if (tvLiveTag == null) {
            return;
        }
        if (TextUtils.isEmpty(data.tag)) {
            tvLiveTag.setVisibility(View.GONE);
        } else {
            // A style outside 0 to 4 leaves the view's visibility, text and drawables as they
            // were.
            switch (data.tagStyle) {
                case 0:
                    tvLiveTag.setVisibility(View.GONE);
                    break;
                case 1:
                    setLiveTagText(context, tvLiveTag, data, R.drawable.home_btn_yellow_tag);
                    tvLiveTag.setTextColor(context.getResources().getColor(R.color.color_black));
                    // Left compound drawables are cleared explicitly, because the same TextView
                    // may still carry the icon set by style 3 or 4.
                    tvLiveTag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case 2:
                    setLiveTagText(context, tvLiveTag, data, R.drawable.home_btn_red_tag);
                    tvLiveTag.setTextColor(context.getResources().getColor(R.color.color_white));
                    tvLiveTag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case 3:
                    setLiveTagText(context, tvLiveTag, data, R.drawable.home_btn_yellow_tag);
                    tvLiveTag.setTextColor(context.getResources().getColor(R.color.color_black));
                    tvLiveTag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_btn_hot), null, null, null);
                    break;
                case 4:
                    setLiveTagText(context, tvLiveTag, data, R.drawable.home_btn_yellow_tag);
                    tvLiveTag.setTextColor(context.getResources().getColor(R.color.color_black));
                    tvLiveTag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_onepiece_official), null, null, null);
                    break;
            }
        }
    }

    /**
     * Shared by every visible style: it shows the view, sets the tag text and background, and
     * applies 2 dip icon spacing plus horizontal padding from dimension resources.
     */
    private static void setLiveTagText(Context context, TextView tvLiveTag, LiveItemInfo2 data, int res) {
        tvLiveTag.setVisibility(View.VISIBLE);
        tvLiveTag.setText(data.tag);
        tvLiveTag.setBackgroundResource(res);
        tvLiveTag.setCompoundDrawablePadding(DensityUtils.getInstance().dip2px(2));
        tvLiveTag.setPadding((int) context.getResources().getDimension(R.dimen.home_living_tag_left), 0, (int) context.getResources().getDimension(R.dimen.home_living_tag_right), 0);
    }

    /**
     * Only the exact string "index" matches; null gives false.
     */
    public static boolean isIndexBiz(String biz) {
        return "index".equals(biz);
    }
}
