/*
 * Supplies the top bar's data and relays notifications to it. Each lookup reads the local model
 * directly when the PK IPC switch is off, or asks the host interface when it is on. An exception
 * from the host call leaves the default result: 0, an empty string or null. Notifications reach
 * the view only while getMvpView returns one.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.topbar;

import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.BasePresenter;
import com.duowan.makefriends.pkgame.pksingleprocess.IPCSwitchConfig;
import com.duowan.makefriends.pkgame.pksingleprocess.helper.IPCInterfaceHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameTopBarPresenter extends BasePresenter<IPKGameTopBarView> implements IPKCallback.IUpdateMicStatusCallback,
        IPKGameTopBarLogic, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    public PKGameTopBarPresenter(IPKGameTopBarView mvpView) {
        super(mvpView);
    }

    @Override
    public long getMyUid(){
        long uid = 0;
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            uid = (NativeMapModel.myUid());
        } else {
            try{
                uid =  (IPCInterfaceHelper.getHostBaseInterface().getMyUid());
            }catch (Exception e){

            }
        }
        return uid;
    }

    public String getWebToken() {
        String token = "";
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            token =  (SdkWrapper.instance().getWebToken());
        } else {
            try{
                token =  (IPCInterfaceHelper.getHostBaseInterface().getWebToken());
            }catch (Exception e){

            }
        }
        return token;
    }

    @Override
    public Types.SPersonBaseInfo getPersonBaseInfo(long uid){
        Types.SPersonBaseInfo info = null;
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            info = (MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid));
        } else {
            try{
                String result = IPCInterfaceHelper.getHostBaseInterface().getPersonBaseInfo(uid);
                if(!TextUtils.isEmpty(result)){
                    info = JsonHelper.fromJson(result, Types.SPersonBaseInfo.class);
                }
            }catch (Exception e){

            }
        }
        return info;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        if (getMvpView() != null) {
            getMvpView().onUserBaseInfoFetchedNotification(info);
        }
    }

    @Override
    public void onUpdateHeadMicStatus(boolean mLeftSel,boolean mRightSel) {
        if(getMvpView() != null){
            getMvpView().onUpdateHeadMicStatus(mLeftSel,mRightSel);
        }
    }

}
