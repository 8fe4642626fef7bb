package com.duowan.makefriends.pkgame;

import android.os.Bundle;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.vl.VLActivity;

public class PKActivity extends MakeFriendsActivity {

    /**
     * Nothing in this class assigns this field. The restore call passes 0 unless some other code
     * sets it first.
     */
    int systemUiVisibility = 0;
    boolean hasNavigationBar = false;
    boolean isNavigationBarShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tryHideNavigationBar();
    }

    /**
     * Both flags must be true for the bar to be hidden. The restore step checks the same pair.
     */
    private void tryHideNavigationBar(){
        hasNavigationBar = CommonUtils.hasNavigationBar();
        if(hasNavigationBar){
            isNavigationBarShow = CommonUtils.isNavigationBarShow(this);
        }

        if(hasNavigationBar && isNavigationBarShow){
            CommonUtils.hideNavigationBar(getWindow());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        restoreNavigationBar();
    }

    /**
     * The bar is shown again on the application's current activity, not this one. It is restored
     * only if that activity is created, started or resumed.
     */
    private void restoreNavigationBar(){
        if(hasNavigationBar && isNavigationBarShow){
            VLActivity currentActivity =  MakeFriendsApplication.instance().getCurrentActivity();
            if(currentActivity != null && (currentActivity.getActivityState() == VLActivity.ActivityState.ActivityCreated ||
                    currentActivity.getActivityState() == VLActivity.ActivityState.ActivityStarted ||
                    currentActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed)){
                CommonUtils.showNavigationBar(currentActivity.getWindow(), systemUiVisibility);
            }
        }
    }

    /**
     * Always returns null in this class.
     */
    public String getGameId(){
        return null;
    }
}
