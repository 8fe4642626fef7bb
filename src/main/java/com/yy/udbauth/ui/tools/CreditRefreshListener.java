/*
 * Single-method callback that receives an AuthEvent.CreditRenewEvent for a credential refresh.
 */
package com.yy.udbauth.ui.tools;

import com.yy.udbauth.AuthEvent;

/**
 * 凭证刷新回调
 */
public interface CreditRefreshListener {
    void onCreditRefresh(AuthEvent.CreditRenewEvent event);
}
