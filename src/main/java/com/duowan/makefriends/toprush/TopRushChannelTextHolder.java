/*
 * Binds one TextMessage to an outlined text view in the TopRush channel chat list. The constructor
 * styles the outline once per holder, while updateItem sets the text and top spacing on each bind.
 */
package com.duowan.makefriends.toprush;

import android.graphics.Color;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.toprush.data.TextMessage;
import com.duowan.makefriends.toprush.widget.OutLineFontTextView;

public class TopRushChannelTextHolder extends BaseViewHolder<TextMessage> implements INoProGuard {

    private OutLineFontTextView mTextView;
    /**
     * Computed once when the class loads, not on each bind.
     */
    private static final int TOP_PADDING = DimensionUtil.dipToPx(4);

    public TopRushChannelTextHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        mTextView = (OutLineFontTextView) itemView;
        // ARGB value: a semi-transparent black outline around the glyphs.
        mTextView.setOutSideColor(Color.parseColor("#99000000"));
        // stroke width
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Multiplying by screen density gives a 1 dp stroke; for example, density 3.0 gives 3 px.
        mTextView.setOutSideStrokeWidth(1 * scale);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_toprush_channel_text_item;
    }

    @Override
    public void updateItem(TextMessage item, int position) {
        if (item != null) {
            // The first row gets no top padding and later rows get 4 dp, so the gap appears only
            // between rows; it is set on every bind because a recycled view keeps its old padding.
            mTextView.setPadding(0, position == 0 ? 0 : TOP_PADDING, 0, 0);
            mTextView.setText(item.getFormatString());
        }
    }

}
