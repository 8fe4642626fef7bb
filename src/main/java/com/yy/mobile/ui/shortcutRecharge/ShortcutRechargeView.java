/*
 * Contract for a shortcut-recharge screen: switching shortcut pay on or off and reading that
 * state, setting a recharge amount, and loading a WebView. It also declares shared string keys and
 * int codes for the recharge way and the amount option.
 */
package com.yy.mobile.ui.shortcutRecharge;

import android.webkit.WebView;

public interface ShortcutRechargeView {

    String PREF_RECHARGE_WAY_KEY = "pref_recharge_way";

    String PREF_RECHARGE_AMOUNT_CUSTOM_KEY = "pref_recharge_amount_custom";

    String PREF_RECHARGE_AMOUNT_KEY = "pref_recharge_amount";

    String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    String WEIXIN_APPID_REGISTER_KEY = "weixing_appid_register";

    String TO_RECHARGE_BY_SHORTCUT_PAY_KEY = "to_recharge_by_shortcut_pay";

    String TO_RECHARGE_BY_SHORTCUT_PAY_AMOUNT_KEY = "to_recharge_by_shortcut_pay_amount";

    /**
     * Way code 0 means no recharge way is chosen; 1 and 2 select one of two ways.
     */
    int RECHARGE_WAY_NONE = 0;
    int RECHARGE_WAY_FIRST = 1;
    int RECHARGE_WAY_SECOND = 2;

    int AMOUNT_OPTION_ONE = 1;
    int AMOUNT_OPTION_TWO = 2;
    int AMOUNT_OPTION_THREE = 3;
    int AMOUNT_OPTION_FOUR = 4;

    void setShortcutPayEnabled(boolean show);

    boolean isShortcutPayEnabled();

    void setRechargeAmount(double amount);

    void loadWebView(WebView webView);
}
