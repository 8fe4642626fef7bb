/*
 * Declares what the presenter needs from the screen: toggling the edit, loading, success and
 * failure panels, styling the start button, and setting or reading rank and login type, where a
 * getter's -1 is treated as not chosen.
 */
package com.yy.mobile.ui.playwithmc.ui;

import android.content.Context;

import java.util.List;

public interface IPlayWithMCView {
    void showLoadingUI();

    void hideLoadingUI();

    void showMatchFailUI();

    void hideMatchFailUI();

    void showMatchSuccessUI(String partnerName, String partnerIcon);

    void hideMatchSuccessUI();

    void showEditUI();

    void hideEditUI();

    void setButtonStyle(CharSequence text, int textColor, int resId, boolean enabled);
    void setButtonStyle(int textResId, int textColor, int resId, boolean enabled);

    void setLevelChooseData(List<String> data);

    void setLoginType(int loginType);

    void setRank(int rank);

    int getRank();

    int getLoginType();

    Context getContext();

    void finish();
}
