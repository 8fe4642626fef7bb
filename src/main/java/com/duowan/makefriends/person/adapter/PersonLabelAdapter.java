/*
 * Supplies a grid or list with text labels, each drawn on a rounded, solid-colour background built
 * in code. The label type chosen at construction picks both a palette and a corner radius, and
 * each label's colour cycles through that palette by position. In editable mode one extra cell
 * follows the labels, showing the edit text on grey, and a tap on it calls the registered
 * OnClickAddLabelListener. The label list belongs to the adapter and is changed through setItems,
 * addItem and removeItem, which refresh the view when they change it.
 */
package com.duowan.makefriends.person.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

public class PersonLabelAdapter extends BaseAdapter {
    private static final String TAG = "makefriends.PersonLabelAdapter";
    private LayoutInflater mLayoutInflater;

    public static final int LABEL_TYPE_SMALL_ROUND = 0;
    public static final int LABEL_TYPE_BIG_ROUND = 1;

    /**
     * Stays at the big-round style when the constructor is given an out-of-range type.
     */
    private int mLabelType = LABEL_TYPE_BIG_ROUND;
    private boolean mbEditable = false;
    private String mStrEditLabel = "修改";

    private List<String> mLabels = new ArrayList<String>();
    private OnClickAddLabelListener mAddLabelListener;

    /**
     * Palettes indexed by label type; the constructor keeps mLabelType within this array's length,
     * so getView can index it and commonItemCorners without a bounds check.
     */
    private static List<Integer>[] commonItemColors = new ArrayList[2];
    /**
     * Corner radii indexed by label type and passed straight to GradientDrawable.setCornerRadius,
     * which takes pixels, so they do not scale with screen density.
     */
    private static int[] commonItemCorners = {4, 50};
    private static List<Integer> deletableItemColors = new ArrayList<Integer>();

    static {
        // Fills the two palettes once when the class loads; each gets six entries, so colours
        // repeat every six labels.
        commonItemColors[LABEL_TYPE_SMALL_ROUND] = new ArrayList<Integer>();
        commonItemColors[LABEL_TYPE_BIG_ROUND] = new ArrayList<Integer>();
        commonItemColors[LABEL_TYPE_SMALL_ROUND].add(0xFFEEF5FF);
        commonItemColors[LABEL_TYPE_SMALL_ROUND].add(0xFFF0F4FD);
        commonItemColors[LABEL_TYPE_SMALL_ROUND].add(0xFFF1F4FB);
        commonItemColors[LABEL_TYPE_SMALL_ROUND].add(0xFFF4F3F9);
        commonItemColors[LABEL_TYPE_SMALL_ROUND].add(0xFFF4F2F7);
        commonItemColors[LABEL_TYPE_SMALL_ROUND].add(0xFFF7F2F6);
        commonItemColors[LABEL_TYPE_BIG_ROUND].add(0xFFF5F3F8);
        commonItemColors[LABEL_TYPE_BIG_ROUND].add(0xFFE5F8FE);
        commonItemColors[LABEL_TYPE_BIG_ROUND].add(0xFFFEEFF2);
        commonItemColors[LABEL_TYPE_BIG_ROUND].add(0xFFFEF3ED);
        commonItemColors[LABEL_TYPE_BIG_ROUND].add(0xFFFEEFF2);
        commonItemColors[LABEL_TYPE_BIG_ROUND].add(0xFFF2F9F1);

        deletableItemColors.add(Color.argb(254, 237, 105, 110));
        deletableItemColors.add(Color.argb(254, 182, 220, 243));
        deletableItemColors.add(Color.argb(254, 169, 239, 190));
    }

    public PersonLabelAdapter(LayoutInflater layoutInflater, boolean bEditable, int labelType) {
        mLayoutInflater = layoutInflater;
        mbEditable = bEditable;

        // An invalid type is only logged; mLabelType keeps its big-round default instead of
        // failing.
        if (labelType < 0 || labelType >= commonItemColors.length) {
            Log.d(TAG, "类型错误");
        } else {
            mLabelType = labelType;
        }
    }

    /**
     * Returns a copy, so callers can modify the result without changing what the adapter shows.
     */
    public List<String> getItems() {
        return new ArrayList<String>(mLabels);
    }

    /**
     * Replaces the whole list; labels must not be null, since ArrayList.addAll throws on null.
     */
    public void setItems(List<String> labels) {
        mLabels.clear();
        mLabels.addAll(labels);

        notifyDataSetChanged();
    }

    public void addItem(String label) {
        mLabels.add(label);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, including the edit cell's, are ignored with no refresh.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < mLabels.size()) {
            mLabels.remove(position);
            notifyDataSetChanged();
        }
    }

    public String getStrEditLabel() {
        return mStrEditLabel;
    }

    /**
     * Does not call notifyDataSetChanged, so visible cells show the new text only after their next
     * rebind.
     */
    public void setStrEditLabel(String mStrEditLabel) {
        this.mStrEditLabel = mStrEditLabel;
    }

    public void setAddLabelListener(OnClickAddLabelListener addLabelListener) {
        mAddLabelListener = addLabelListener;
    }

    /**
     * Counts one extra cell for the edit entry when editable; for example, three labels give four
     * cells.
     */
    @Override
    public int getCount() {
        int size = mLabels.size();
        size += (mbEditable ? 1 : 0);

        return size;
    }

    /**
     * A position equal to the label count yields the edit text even when the adapter is not
     * editable; any other out-of-range position yields an empty string.
     */
    @Override
    public String getItem(int position) {
        String label = "";

        if (position >= 0 && position < mLabels.size()) {
            label = mLabels.get(position);
        } else if (position == mLabels.size()) {
            label = mStrEditLabel;
        }

        return label;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Recycled cells are rebound completely: both branches set text, text colour, background and
     * click listener, because a view that showed the edit cell may come back for a label and the
     * other way round.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.ww_person_item_edit_label, null, false);
            holder.area = convertView;
            holder.labelBgView = convertView.findViewById(R.id.rl_label);
            holder.labelTextView = (TextView) convertView.findViewById(R.id.tv_label);

            // Inflating without a parent drops the layout's own size, so the cell gets full width
            // and a fixed height from resources here.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    MakeFriendsApplication.getApplication().getResources().
                            getDimensionPixelSize(R.dimen.ww_person_info_label_grid_view_item_height));
            convertView.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // The edit cell is the slot just past the last label.
        if (mbEditable && mLabels.size() == i) {
            holder.labelTextView.setText(mStrEditLabel);
            holder.labelTextView.setTextColor(0xFFFFFFFF);
            setDrawableColor(holder.labelBgView, 0xFF909090, commonItemCorners[mLabelType]);

            holder.area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAddLabelListener != null) {
                        mAddLabelListener.onClickAddLabel();
                    }
                }
            });
        } else {
            // Cleared so a recycled former edit cell no longer fires the add-label callback.
            holder.area.setOnClickListener(null);
            holder.labelTextView.setText(mLabels.get(i));
            // Colour cycles by position: with the big-round palette of six colours, position 7
            // uses index 7 % 6 = 1, the second colour.
            setDrawableColor(holder.labelBgView, commonItemColors[mLabelType].
                            get(i % commonItemColors[mLabelType].size()),
                            commonItemCorners[mLabelType]);

            holder.labelTextView.setTextColor(0xFF474747);
        }

        return convertView;
    }

    /**
     * Caches the cell's views in the root view's tag; area is the root itself and carries the edit
     * cell's click listener.
     */
    static class ViewHolder {
        public View area;
        public View labelBgView;
        public TextView labelTextView;
    }

    /**
     * Builds a fresh drawable on each call so cells do not share one background object;
     * setBackground exists only from API 16 (Jelly Bean), so older devices use
     * setBackgroundDrawable.
     */
    private void setDrawableColor(View drawableView, int color, int round) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(round);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            drawableView.setBackgroundDrawable(drawable);
        } else {
            drawableView.setBackground(drawable);
        }
    }

    /**
     * Notified on each tap of the edit cell; taps are dropped while no listener is set.
     */
    public interface OnClickAddLabelListener {
        public void onClickAddLabel();
    }
}
