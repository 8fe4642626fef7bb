/*
 * Binds one EmptyViewData entry into a recycler row built from ww_layout_empty. Each entry sizes
 * the row and supplies its own icon, tip, button and backgrounds.
 */
package com.duowan.makefriends.common.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.werewolf.dialog.WerewolfShareDialog;

public class EmptyViewHolder extends BaseViewHolder<EmptyViewHolder.EmptyViewData>{

    @BindView(R.id.iv_empty)
    ImageView emptyIcon;
    @BindView(R.id.tv_empty_tip)
    TextView emptyTips;
    @BindView(R.id.btn_empty_action)
    Button emptyButton;

    public EmptyViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_layout_empty;
    }

    @Override
    public void updateItem(EmptyViewData item, int position) {
        // A new LayoutParams replaces the row's params on every bind. Width and height come from
        // the item each time, either as pixels or as ViewGroup.LayoutParams constants.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(item.width, item.height);
        itemView.setLayoutParams(params);
        itemView.setBackgroundResource(item.backgroundResc);

        // The cast requires the icon's parent in ww_layout_empty to be a LinearLayout; otherwise
        // it throws ClassCastException.
        LinearLayout.LayoutParams paramsTempty = (LinearLayout.LayoutParams) emptyIcon.getLayoutParams();
        paramsTempty.topMargin = item.topMargin;
        emptyIcon.setLayoutParams(paramsTempty);
        emptyIcon.setImageResource(item.emptyIconResc);
        emptyTips.setText(item.emptyTips);
        emptyButton.setText(item.buttonText);
        emptyButton.setBackgroundResource(item.buttonResc);
        // The button shows only when buttonText is non-null and non-empty. Its click always calls
        // WerewolfShareDialog.showDialog(1), whatever the item holds.
        emptyButton.setVisibility(StringUtils.isNullOrEmpty(item.buttonText) ? View.GONE : View.VISIBLE);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                WerewolfShareDialog.showDialog(1);
            }
        });
    }


    /**
     * Plain data for one empty row. Its view type is the layout id, the same value
     * getContentViewId returns.
     */
    public static class EmptyViewData implements BaseAdapterData {

        public int topMargin;
        public int emptyIconResc;
        public String emptyTips;
        public String buttonText;
        public int buttonResc;

        public int backgroundResc;

        public int width;
        public int height;

        @Override
        public int getItemViewType() {
            return R.layout.ww_layout_empty;
        }

    }
}
