package com.yy.mobile.ui.login;

import android.content.Context;

import com.yy.mobile.bizmodel.login.LoginAccount;

/** The saved-accounts list as its presenter sees it. */
interface IAccountListView {
    Context getContext();

    /** Asks the user to confirm removing the account. */
    void showRemoveAccountAlert(LoginAccount account);
}
