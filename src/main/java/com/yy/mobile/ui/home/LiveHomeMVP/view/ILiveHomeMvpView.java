/*
 * Callbacks a home page view offers to the code that loads it: paging state, a request flag,
 * timeout, empty and valid responses, follow-state refresh and a loading indicator.
 */
package com.yy.mobile.ui.home.LiveHomeMVP.view;

import android.view.View;

import com.garvato.core.live.livedata.HomeItem;

import java.util.List;

public interface ILiveHomeMvpView {

    public int getPageableCount();

    public int getPageNo();

    public void setHasRequest(boolean hasRequest);

    public void onReponseOverTimeCall();

    public void onDataNullReponse();

    public void onValidDataResponse(List<HomeItem> items, int pageNo);

    public void updateAllFollowState();

    public void showLoading(boolean isUpdateByUnfavor, View header);

}
