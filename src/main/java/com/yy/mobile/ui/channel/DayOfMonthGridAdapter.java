/*
 * Binds one grid cell per calendar slot for a monthly sign-in view. Each SignDayInfo either shows
 * a day label or is a blank filler, and a signed day also shows the sign image in a different text
 * colour. createConverView builds a cell and stores a ViewHolder in its tag, and setItem reads
 * that tag back to fill the cell.
 */
package com.yy.mobile.ui.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;

import java.io.Serializable;

public class DayOfMonthGridAdapter extends CommonAdapter<DayOfMonthGridAdapter.SignDayInfo> {

    public static final int DISPLAY_TYPE_EMPTY = 0;

    public static final int DISPLAY_TYPE_NORMAL = 1;

    public DayOfMonthGridAdapter(Context context) {
        super(context);
    }


    /**
     * Data for one grid cell. dayOfMonth is display text, so it may hold a word rather than a
     * number.
     */
    static class SignDayInfo implements Serializable {

        public String dayOfMonth;

        public boolean isSign; //是否签到;

        public int displayType; //数据显示类型
    }

    @Override
    public View createConverView(ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View convertView = mInflater.inflate(R.layout.item_sign_day_of_month, parent, false);
        viewHolder.mTextDay = (TextView) convertView.findViewById(R.id.text_day_of_month);
        viewHolder.mImgSign = (ImageView) convertView.findViewById(R.id.img_sign);
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void setItem(int position, View convertView, ViewGroup parent) {
        // mData, mInflater and mContext come from CommonAdapter, and position must be within
        // mData.
        SignDayInfo signDayInfo = mData.get(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // A displayType other than the two constants leaves whatever text the recycled cell last
        // showed.
        switch (signDayInfo.displayType){
            case DISPLAY_TYPE_NORMAL:
                viewHolder.mTextDay.setText(signDayInfo.dayOfMonth);
                break;
            case DISPLAY_TYPE_EMPTY:
                viewHolder.mTextDay.setText("");
                break;
        }
        // Both branches set the image visibility and the text colour, so a recycled cell never
        // keeps the previous day's sign state.
        if(signDayInfo.isSign){
            viewHolder.mImgSign.setVisibility(View.VISIBLE);
            viewHolder.mTextDay.setTextColor(mContext.getResources().getColor(R.color.sign_day_text_color));
        }else{
            viewHolder.mImgSign.setVisibility(View.GONE);
            viewHolder.mTextDay.setTextColor(mContext.getResources().getColor(R.color.unsign_day_text_color));
        }

    }

    static class ViewHolder{
        TextView mTextDay;

        ImageView mImgSign;
    }

    /**
     * Filler for the slots before day 1 and after the last day. dayOfMonth stays null, and setItem
     * never reads it for this display type.
     */
    public SignDayInfo getEmptyInfo(){
        SignDayInfo emptyInfo = new SignDayInfo();
        emptyInfo.displayType = DISPLAY_TYPE_EMPTY;
        emptyInfo.isSign = false;
        return emptyInfo;
    }

}
