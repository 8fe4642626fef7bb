/*
 * Fills a list view with one row per werewolf role stat record, showing the role name, games
 * played, the win-rate text with a smaller percent sign, and a role icon. Instances come only from
 * CreateInstance, which takes the activity's inflater and the mIsMe flag; setItemDatas swaps the
 * list and triggers a redraw. getView reuses rows through a ViewHolder kept in the view tag. Each
 * row's how-to-play area stores its role in its own tag, and a tap reads that tag to open the
 * rules for that role.
 */
package com.duowan.makefriends.person.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

import java.util.List;

import nativemap.java.Types;

public class WerewolfRoleListAdapter extends BaseAdapter {

    /**
     * Private so instances come only from CreateInstance, which sets the inflater that getView
     * needs before any row is built.
     */
    private WerewolfRoleListAdapter() {	}

    public static WerewolfRoleListAdapter CreateInstance(Activity activity,boolean isMe) {
        WerewolfRoleListAdapter adapter = new WerewolfRoleListAdapter();
        adapter.mLayoutInflater = activity.getLayoutInflater();
        adapter.mIsMe = isMe;
        return adapter;
    }

    private LayoutInflater mLayoutInflater;
    private List<Types.SWerewolfRoleStatInfo> mDatas;
    /**
     * Gates the how-to-play hint; stays false unless CreateInstance passes true.
     */
    private boolean mIsMe = false;
    /**
     * Keeps the caller's list reference itself, so later edits to that list show only after
     * another notifyDataSetChanged.
     */
    public void setItemDatas(List<Types.SWerewolfRoleStatInfo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before data arrives.
        return (mDatas != null) ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound straight from mDatas in getView, so getItem and getItemId are not used to
        // supply row content.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if ( convertView == null ){
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.ww_werewolf_role_item, null);
            holder.root = convertView;
            // The holder lives in the tag so recycled rows skip the findViewById lookups below.
            convertView.setTag(holder);

            holder.roleType = (TextView)convertView.findViewById(R.id.role_type);
            holder.roleTime = (TextView)convertView.findViewById(R.id.role_time);
            holder.roleWinRate = (TextView)convertView.findViewById(R.id.role_win_rate);
            holder.roleIcon = (ImageView)convertView.findViewById(R.id.role_icon);


            holder.howtoPlayTitle = convertView.findViewById(R.id.how_to_play_title);
            holder.howtoPlayClickArea =  convertView.findViewById(R.id.how_to_play_click_area);
            // The listener is attached once per inflated row; it reads the role from the view tag,
            // which is rewritten on every bind, so a recycled row opens the rules for its current
            // role.
            holder.howtoPlayClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception is swallowed, for example unboxing a tag that was never set,
                    // so such a tap does nothing.
                    try{
                        int role = (Integer)v.getTag();
                        WerewolfModel.instance.showGameRule(v.getContext(),role);
                    } catch (Exception e) {

                    }
                }
            });

        } else {
            holder = (ViewHolder)convertView.getTag();
        }


        // mDatas is non-null here whenever getCount reported rows.
        if ( position >= 0 && position < mDatas.size()) {
            Types.SWerewolfRoleStatInfo data = mDatas.get(position);
            holder.roleType.setText(WerewolfUtils.fromRole(data.role));
            holder.roleTime.setText(String.valueOf(data.totalCount));


            // The numeric rate drives the hint threshold; the string is what is displayed.
            float winRate = WerewolfUserModel.getWinRate(data.winCount,data.totalCount);
            String winRateStr = WerewolfUserModel.getWinRateStr(data.winCount,data.totalCount);
            // Finds the percent sign so only that character is shrunk to 75% size; for "45%" the
            // span covers index 2 to 3.
            int percent = winRateStr.indexOf('%');
            SpannableString sp = new SpannableString(winRateStr);
            sp.setSpan(new RelativeSizeSpan((float) 0.75), percent,percent + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.roleWinRate.setText(sp);
            holder.roleIcon.setImageResource(toRoleDrawableId(data.role));

            // The hint needs all three: the flag set, a win rate at most 0.4 as returned by
            // getWinRate, and at least 10 games; 9 games never qualify.
            if ( mIsMe && winRate <= 0.4f && data.totalCount >= 10 ) {
                holder.howtoPlayTitle.setVisibility(View.VISIBLE);
                // Both branches set clickability on every bind because a recycled row may carry
                // the other state.
                holder.howtoPlayClickArea.setClickable(true);
            } else {
                holder.howtoPlayTitle.setVisibility(View.GONE);
                holder.howtoPlayClickArea.setClickable(false);
            }
            // Set on every bind whatever the hint's visibility, since the click listener reads it.
            holder.howtoPlayClickArea.setTag(data.role);
        }

        return convertView;
    }


    /**
     * Maps role codes 1 to 9 to their large icon drawables; any other code returns 0.
     */
    private static int toRoleDrawableId(int role) {
        int resId = 0;

        switch (role) {
            case 1:
                resId = R.drawable.ww_wolf_big_icon;
                break;
            case 2:
                resId = R.drawable.ww_villager_big_icon;
                break;
            case 3:
                resId = R.drawable.ww_prophet_big_icon;
                break;
            case 4:
                resId = R.drawable.ww_witch_big_icon;
                break;
            case 5:
                resId = R.drawable.ww_hunter_big_icon;
                break;
            case 6:
                resId = R.drawable.ww_guard_big_icon;
                break;
            case 7:
                resId = R.drawable.ww_bomber_big_icon;
                break;
            case 8:
                resId = R.drawable.ww_avenger_big_icon;
                break;
            case 9:
                resId = R.drawable.ww_grandma_big_icon;
                break;
        }

        return resId;
    }

    /**
     * Child views cached per row; root is stored but not read in this adapter.
     */
    public static final class ViewHolder{
        public View root;
        public TextView roleType;
        public TextView roleTime;
        public TextView roleWinRate;
        public ImageView roleIcon;

        public View howtoPlayTitle;
        public View howtoPlayClickArea;


    }
}
