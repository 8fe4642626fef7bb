package com.yy.mobile.ui.login;

/** Takes the saved account at the given position of the account list as the one to log in with. */
interface IAccountSelector {
    void selectAccount(int position);
}
