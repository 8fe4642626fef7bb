/*
 * One line of log text for a test terminal list, drawn with the js-terminal test layout.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class JSTerminalLogBean implements BaseAdapterData {

    public String logItemText;

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_js_terminal_for_test;
    }
}
