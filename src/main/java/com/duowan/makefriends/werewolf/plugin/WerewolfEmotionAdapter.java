/*
 * Shows one page-sized window of a shared emotion list in a grid. setSpoofs stores the full list
 * and a start-inclusive, end-exclusive range. Every grid position is shifted by start before it
 * reaches the list. Each cell gets the emotion's static image, found by props id in the werewolf
 * user model, and the amount of its first price. The disabled flag is set by disable and enable
 * and is read back only through disabled(), which click handlers check.
 */
package com.duowan.makefriends.werewolf.plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.user.data.MagicEmotion;

import java.util.ArrayList;
import java.util.List;

public class WerewolfEmotionAdapter extends BaseAdapter {
    /**
     * Holds the list exactly as passed to setSpoofs. Until that first call it is empty, so getItem
     * returns null for every position.
     */
    private List<WerewolfGiftModel.WerewolfEmotionInfo> mSpoofConfigs = new ArrayList<>();
    private Context mContext;
    private int mStart;
    private int mEnd;
    /**
     * A value of zero or less leaves the image at the width and height from its layout.
     */
    private int mImageSize = -1;
    private boolean disabled = false;

    public WerewolfEmotionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Example: start 5 and end 10 map grid positions 0 to 4 onto list items 5 to 9. A refresh is
     * requested straight away.
     */
    public void setSpoofs(List<WerewolfGiftModel.WerewolfEmotionInfo> spoofs, int start, int end) {
        this.mSpoofConfigs = spoofs;
        this.mStart = start;
        this.mEnd = end;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes only from the range, not the list size. With start 10, end 12 and a
        // ten-item list this is 2, and getItem yields null for both cells.
        return mEnd - mStart;
    }

    @Override
    public Object getItem(int position) {
        int pos = mStart + position;
        // A range that runs past the list gives null here instead of an index exception.
        if (pos < 0 || pos >= mSpoofConfigs.size()) {
            return null;
        }
        return mSpoofConfigs.get(pos);

    }

    @Override
    public long getItemId(int position) {
        // Using the absolute list index keeps ids distinct across pages that share one list.
        return mStart + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The holder kept in the tag means findViewById runs only when a cell is first inflated,
        // not on each rebind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_werewolf_spoof_item, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.num = (TextView)convertView.findViewById(R.id.spoof_coin_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.image.getLayoutParams();
        // The params object is changed in place. A recycled cell keeps the size it was given.
        if (mImageSize > 0) {
            params.width = mImageSize;
            params.height = mImageSize;
        }
        WerewolfGiftModel.WerewolfEmotionInfo werewolfEmotionInfo = (WerewolfGiftModel.WerewolfEmotionInfo) getItem(position);
        if (werewolfEmotionInfo != null) {
            MagicEmotion emotion = WerewolfModel.instance.userModel().getMagicEmotionById(werewolfEmotionInfo.propsId);
            if (emotion != null) {
                Image.loadWerewolfEmotion(emotion.staticUrl, viewHolder.image);
            } else {
                Image.loadWerewolfEmotion("", viewHolder.image);
            }
            // Only the first pricing entry is shown. With no entries the text is not set on this
            // pass.
            if (werewolfEmotionInfo.pricingList != null && werewolfEmotionInfo.pricingList.size() > 0) {
                viewHolder.num.setText("" + werewolfEmotionInfo.pricingList.get(0).currencyAmount);
            }

        }
        return convertView;
    }

    /**
     * Click handlers read the flag through disabled() to decide whether to act.
     */
    public void disable() {
        disabled = true;
        notifyDataSetChanged();
    }

    public void enable() {
        disabled = false;
        notifyDataSetChanged();
    }

    public boolean disabled() {
        return disabled;
    }

    static class ViewHolder {
        ImageView image;
        TextView num;
    }
}
