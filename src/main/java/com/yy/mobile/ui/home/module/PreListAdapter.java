/*
 * Adapter for the list of upcoming live previews. Each row shows a start-time label, a title and a
 * follow button. Tapping the row opens the preview page and sends a statistic. Tapping the button
 * sends a login prompt, a toast for the user's own item, or a reserve/cancel request with its own
 * statistic code. The button's look comes only from item.isFollow, so it changes when the data
 * changes and the row is rebound.
 */
package com.yy.mobile.ui.home.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.BookingConstants;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PreListAdapter extends BaseAdapter {
    /**
     * Internal copy of the items; setData replaces its contents without notifying the list.
     */
    private ArrayList<LiveItemInfo2> mData = new ArrayList<>();
    /**
     * Reset to -1 by setData and clearAllFollowBtnState.
     */
    private int currentChoosePos = -1;
    private Context mContext;

    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    private int moduleId;

    public PreListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        public RelativeLayout rlpreLayout;
        public TextView preTime;
        public TextView preTitle;
        public TextView preBtn;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LiveItemInfo2 item = mData.get(position);
        // A fresh holder is made on each call, but for a recycled row it is replaced by the one
        // stored in the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_preview_simple, parent,
                    false);
            holder.rlpreLayout = (RelativeLayout) convertView.findViewById(R.id.rl_preview_simple);
            holder.preTime = (TextView) convertView.findViewById(R.id.txt_preview_time);
            holder.preTitle = (TextView) convertView.findViewById(R.id.txt_preview_title);
            holder.preBtn = (TextView) convertView.findViewById(R.id.txt_pre_follow_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rlpreLayout.setBackgroundResource(R.drawable.bg_living_title_selector);
        holder.rlpreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity here, so the adapter must be built with an Activity
                // context or the click throws.
                NavigationUtils.toLivingPerviewPage((Activity) mContext, item.id);
                // Row click reports event 1002 with a one-based position and empty values for the
                // last two fields.
                LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1002,
                        moduleId, String.valueOf(item.id), position+1, item.sid, item.uid, "", "");
            }
        });
        SimpleDateFormat sdf = DateFormatUtils.getSimpleDateFormat("M月d日 H:mm");
        SimpleDateFormat sdfToday = DateFormatUtils.getSimpleDateFormat("H:mm");
        Date date = new Date();
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTime(date);
        // Today means the same day, month and year in the device's default calendar and time zone.
        boolean isToday = isToday(nowDate, item.timeStart);
        String time;
        if (isToday) {
            // 是否在10分钟内
            if (((item.timeStart - date.getTime()) < 10 * 60 * 1000)) {
                time = "即将开始";
            } else {
                time = "今天  " + sdfToday.format(new Date(item.timeStart));
            }
            // Today's items use an orange label and other days use a blue one; the color is set on
            // every bind because rows are reused.
            holder.preTime.setTextColor(Color.parseColor("#FFFF6507"));
        } else {
            Date itemTime = new Date(item.timeStart);
            time = sdf.format(itemTime);
            holder.preTime.setTextColor(Color.parseColor("#FF1080FF"));
        }
        holder.preTime.setText(time);
        holder.preTitle.setText(item.title);
        holder.preBtn.setOnClickListener(new View.OnClickListener() {
            // Keeps this row's item for the listener, which is replaced on each bind.
            LiveItemInfo2 itemInfo = item;
            @Override
            public void onClick(View v) {
                if (!LoginUtil.isLogined()) {
                    NavigationUtils.toLogin(mContext, true, false);
                    return;
                }
                // The user's own item cannot be followed; a toast is shown and no request is sent.
                if (LoginUtil.getUid() == itemInfo.uid) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.living_follow_tips),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Uint32 state;
                // Following items send CANCEL with statistic code 0006; others send RESERVE with
                // 0003. isFollow is not changed here, so the button keeps its look until new data
                // marks the item.
                if (itemInfo.isFollow) {
                    state = BookingConstants.ReservationStatus.CANCEL;
                    LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, 1002,
                            moduleId, "0006");
                } else {
                    state = BookingConstants.ReservationStatus.RESERVE;
                    LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, 1002,
                            moduleId, "0003");
                }
                CoreManager2.getCore(LiveNavCore.class).reserveEvent(itemInfo.eventId, state);
            }
        });
        showFollowState(holder, item);
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the list after setting data.
     */
    public void setData(ArrayList<LiveItemInfo2> data) {
        mData.clear();
        currentChoosePos = -1;
        mData.addAll(data);
    }

    public void setNavInfo(LiveNavTarget navInfo, SubLiveNavItem subNavInfo, int repoId) {
        mNavInfo = navInfo;
        mSubNavInfo = subNavInfo;
        moduleId = repoId;
    }

    /**
     * Clears isChoosed on every item and refreshes all rows.
     */
    public void clearAllFollowBtnState() {
        for (int i = 0; i < mData.size(); i++) {
            LiveItemInfo2 data = mData.get(i);
            data.isChoosed = false;
        }
        currentChoosePos = -1;
        notifyDataSetChanged();
    }

    public void showFollowState(ViewHolder holder, LiveItemInfo2 item) {
        // Followed items show the 'previewed' text on a transparent background; others show the
        // 'preview' text on the button selector.
        if (item.isFollow) {
            holder.preBtn.setText(mContext.getResources().getString(R.string.living_previewed));
            holder.preBtn.setTextColor(mContext.getResources().getColor(R.color.social_color_10));
            holder.preBtn.setBackgroundResource(R.drawable.transparent);
        } else {
            holder.preBtn.setText(mContext.getResources().getString(R.string.living_preview));
            holder.preBtn.setTextColor(mContext.getResources().getColor(R.color.social_color_4));
            holder.preBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
        }
    }

    /**
     * Compares only the calendar fields, so 23:59 and 00:01 on the next day count as different
     * days.
     */
    private boolean isToday(Calendar nowDate, long t) {
        Calendar targetDate = Calendar.getInstance();
        Date current = new Date(t);
        targetDate.setTime(current);
        return targetDate.get(Calendar.DAY_OF_MONTH) == nowDate.get(Calendar.DAY_OF_MONTH) &&
                targetDate.get(Calendar.MONTH) == nowDate.get(Calendar.MONTH) &&
                targetDate.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR);
    }
}
