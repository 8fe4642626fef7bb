/*
 * Backs a list of preset gift quantities, each with a label, headed by an "other" entry whose
 * amount is -1. setCurrentGiftGrade trims the largest presets according to grade and clamps the
 * selection to the new top preset. setCurrentAmount stores the selection and saves it in
 * preferences. getCurrentAmount restores the saved value when the selection is 1 or less and caps
 * it at the grade's maximum. getView highlights the row whose amount equals the selection.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Amount1931ListAdapter extends BaseAdapter {

    /**
     * One key shared by the write in setCurrentAmount and the read in getCurrentAmount.
     */
    private static final String LAST_SELECTED_GIFT_AMOUNT= "gift_last_amount";

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts at 1 so getCurrentAmount finds a maximum (1931) before any grade is set.
     */
    private int mSelecedGiftGrade = 1;
    /**
     * Grade-to-cap map read by getCurrentAmount. A grade with no entry here makes the int unboxing
     * there throw NullPointerException.
     */
    private HashMap<Integer, Integer> mGiftGradeToMaxAmount = new HashMap<>();
    /**
     * The rows currently shown; setCurrentGiftGrade replaces it with a new list rather than
     * changing it.
     */
    private ArrayList<AmountInfo> mSelectedGiftAmountInfos= new ArrayList<>();
    /**
     * Starts at 0, which getCurrentAmount treats like "not chosen" and refills from preferences.
     */
    private int mCurrentAmount;

    /**
     * Order matters. Index 0 is the -1 "other" entry and index 1 the largest preset, which
     * setCurrentGiftGrade reads as the maximum.
     */
    private final List<AmountInfo> AMOUNT_INFOS;

    private final SparseArray<Integer> GRADE_START_TABLE = new SparseArray<Integer>() {{
        put(1, 0);
        put(2, 0);
        put(3, 0);
        put(4, 1);
        put(5, 2);
        put(6, 3);
    }};

    public Amount1931ListAdapter(Context context) {
        mContext= context;
        mInflater= LayoutInflater.from(context);
        // Built in the constructor because the labels come from the context's string resources.
        AMOUNT_INFOS = new ArrayList<AmountInfo>() {{
            add(new AmountInfo(-1, context.getString(R.string.str_gift_amount_other)));
            add(new AmountInfo(1931, context.getString(R.string.str_gift_amount_1931)));
            add(new AmountInfo(1314, context.getString(R.string.str_gift_amount_1314)));
            add(new AmountInfo(520, context.getString(R.string.str_gift_amount_520)));
            add(new AmountInfo(188, context.getString(R.string.str_gift_amount_188)));
            add(new AmountInfo(66, context.getString(R.string.str_gift_amount_66)));
            add(new AmountInfo(30, context.getString(R.string.str_gift_amount_30)));
            add(new AmountInfo(10, context.getString(R.string.str_gift_amount_10)));
            add(new AmountInfo(1, context.getString(R.string.str_gift_amount_1)));
        }};
        // For grades 1–6 each cap equals the top preset left after trimming, e.g. grade 4 removes
        // 1931 and 1314, leaving 520.
        mGiftGradeToMaxAmount.put(1, 1931);
        mGiftGradeToMaxAmount.put(2, 1931);
        mGiftGradeToMaxAmount.put(3, 1931);
        mGiftGradeToMaxAmount.put(4, 520);
        mGiftGradeToMaxAmount.put(5, 188);
        mGiftGradeToMaxAmount.put(6, 66);
        mGiftGradeToMaxAmount.put(0, 1);
        // The initial rows are the full set, the same as grades 1–3 get.
        mSelectedGiftAmountInfos.addAll(AMOUNT_INFOS);
    }

    @Override
    public int getCount() {
        return mSelectedGiftAmountInfos.size();
    }

    /**
     * The cases fall through on purpose, so a higher grade removes more of the top amounts. For
     * grade 6, index 1 is removed four times (1931, 1314, 520, 188) and the list then starts -1, 66.
     * Grades 1–3 keep the full list.
     */
    public void setCurrentGiftGrade(int grade) {
        // 所有额度（减已选定额度）
        ArrayList<AmountInfo> amountInfos = new ArrayList<>();
        amountInfos.addAll(AMOUNT_INFOS);
        // Grade 0, or any value outside 4–6, matches no case and keeps the full list, so maxAmount
        // below is 1931 even though the map caps grade 0 at 1.
        switch(grade) {
            case 6: {
                amountInfos.remove(1);
            }
            case 5: {
                amountInfos.remove(1);
            }
            case 4: {
                amountInfos.remove(1);
                amountInfos.remove(1);
            }
        }

        mSelectedGiftAmountInfos = amountInfos;
        mSelecedGiftGrade = grade;
        // Clamps a selection above the new top, e.g. grade 5 with 520 selected drops it to 188.
        int maxAmount = mSelectedGiftAmountInfos.get(1).amount; // 最大额
        if (mCurrentAmount > maxAmount) {
            mCurrentAmount = maxAmount;
        }
        // Redraws so the highlight follows the clamped amount.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null, which getAmount and getView treat as nothing to
        // show.
        return position >= 0 && position < mSelectedGiftAmountInfos.size() ? mSelectedGiftAmountInfos.get(position) : null;
    }

    /**
     * Returns a boxed Integer so an out-of-range position can yield null; a caller unboxing it
     * would throw.
     */
    public Integer getAmount(int position) {
        AmountInfo item = (AmountInfo) getItem(position);
        return item != null ? item.amount : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AmountItemViewHolder viewHolder;
        // The holder avoids repeated findViewById on recycled rows.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.view_gift_amount_list_item, parent, false);
            viewHolder = new AmountItemViewHolder();
            viewHolder.amountTextView = (TextView) convertView.findViewById(R.id.tv_amount);
            viewHolder.descriptionTextView = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AmountItemViewHolder) convertView.getTag();
        }

        AmountInfo item = (AmountInfo) getItem(position);
        if (item != null) {
            viewHolder.descriptionTextView.setText(item.description);
            // The -1 "other" row hides the number and centres a larger label. Both branches set
            // every property because recycled views keep their previous state.
            if (item.amount == -1) {
                viewHolder.amountTextView.setVisibility(View.GONE);
                viewHolder.amountTextView.setText("");
                viewHolder.descriptionTextView.setGravity(Gravity.CENTER);
                viewHolder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.long_text_tips_fnt));
            } else {
                viewHolder.amountTextView.setVisibility(View.VISIBLE);
                viewHolder.amountTextView.setText(String.valueOf(item.amount));
                viewHolder.descriptionTextView.setGravity(Gravity.LEFT);
                viewHolder.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.short_text_navigation_fnt));
            }

            // The selected row gets inverted background and text colours.
            if (item.amount == mCurrentAmount) {
                convertView.setBackgroundResource(R.color.common_color_1);
                viewHolder.amountTextView.setTextColor(mContext.getResources().getColor(R.color.common_color_11));
                viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.common_color_11));
            } else {
                convertView.setBackgroundResource(R.color.common_color_11);
                viewHolder.amountTextView.setTextColor(mContext.getResources().getColor(R.color.common_color_1));
                if (item.amount == -1) {
                    viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.common_color_1));
                } else {
                    viewHolder.descriptionTextView.setTextColor(mContext.getResources().getColor(R.color.common_color_9));
                }
            }
        }

        return convertView;
    }

    /**
     * Stores and saves the raw value with no clamp; the cap is applied only when getCurrentAmount
     * reads it.
     */
    public void setCurrentAmount(int amount) {
        mCurrentAmount = amount;
        notifyDataSetChanged();
        PreferenceHelper.instance().putInt(LAST_SELECTED_GIFT_AMOUNT, amount);
        Logger.verbose("mCurrentAmount", "mCurrentAmount, %d", mCurrentAmount);
    }

    /**
     * 获得最大值（1931之类）和当前选择值中的较小值（1、2、3...）
     */
    public int getCurrentAmount() {
        Logger.verbose("mCurrentAmount", "mCurrentAmount, %d", mCurrentAmount);
        // Values of 1 or less are replaced by the saved value, defaulting to 1. For example, grade
        // 4 with mCurrentAmount 0 and 1314 saved sets the field to 1314 but returns the cap of
        // 520.
        if (mCurrentAmount <= 1) {
            mCurrentAmount = PreferenceHelper.instance().getInt(LAST_SELECTED_GIFT_AMOUNT, 1);
        }
        Logger.verbose("mSaveAmount", "mSaveAmount, %d", PreferenceHelper.instance().getInt(LAST_SELECTED_GIFT_AMOUNT, 1));
        int max = mGiftGradeToMaxAmount.get(mSelecedGiftGrade);
        // Returns the selection if it fits under the cap, mapping 0 to 1, otherwise the cap.
        return (max >= mCurrentAmount) ? ((mCurrentAmount == 0) ? 1 : mCurrentAmount) : max;
    }

    /**
     * An amount of -1 marks the "other" row that getView styles differently.
     */
    private class AmountInfo {
        int amount;
        String description;

        public AmountInfo(int amount, String description) {
            this.amount = amount;
            this.description = description;
        }
    }

    private static class AmountItemViewHolder {
        TextView amountTextView;
        TextView descriptionTextView;
    }
}
