/*
 * Displays one JS terminal log line by copying the bean's logItemText into a bound text view;
 * unlike the face-to-face holders, it sets no click listener.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.pkgame.data.JSTerminalLogBean;

public class JSTerminalLogHolder extends BaseViewHolder<JSTerminalLogBean> {

    public static final int JS_TERMINAL_LOG_ITEM_LAYOUT = R.layout.ww_item_js_terminal_for_test;


    @BindView(R.id.js_terminal_item)
    TextView logItem;

    public JSTerminalLogHolder(View itemView, BaseRecyclerAdapter baseAdapter) {
        super(itemView, baseAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_js_terminal_for_test;
    }

    @Override
    public void updateItem(final JSTerminalLogBean data, int position) {
        // Each bind overwrites the text, so a recycled row never keeps the line of the entry shown
        // before.
        logItem.setText(data.logItemText);
    }


}
