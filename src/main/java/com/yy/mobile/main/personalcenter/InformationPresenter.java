/*
 * Feeds the personal center's information view: avatar, nickname, profile completeness, and
 * werewolf win rate and game count. start registers the presenter with NotificationCenter, shows
 * any cached base info at once, and then requests fresh person info, the cached game record and
 * the photo list. Each result arrives through a callback that filters to the current user's uid
 * before updating the view. stop removes the presenter from NotificationCenter and from
 * CoreManager3.
 */
package com.yy.mobile.main.personalcenter;

import android.support.annotation.NonNull;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.AlbumUpdateCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.main.personalcenter.IPersonalCenter.IInformationPresenter;
import com.yy.mobile.main.personalcenter.IPersonalCenter.IInformationView;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.CoreManager3;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SPersonInfo;
import nativemap.java.Types.SPhotoInfo;
import nativemap.java.Types.SWerewolfUserInfo;
import nativemap.java.Types.TResponseCode;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TSex;
import nativemap.java.callback.NativeMapModelCallback.UserBaseInfoFetchedNotification;

public class InformationPresenter implements AlbumUpdateCallback.AlbumDataChange,
        PersonCallBack.OnPersonInfoListener, PersonCallBack.OnUpdatePersonInfoListener,
        IWWCallback.IWWWolfUserInfo, IInformationPresenter, UserBaseInfoFetchedNotification {

    private static final String TAG = "InformationPresenter";

    private final IInformationView mInformationView;
    private final PersonModel mPersonModel;

    /**
     * The value -1 marks the video count as unknown, and updateUIInfoPercent does nothing while it
     * holds that value.
     */
    private int mVideoCount = -1;

    /**
     * Null means the album has not been delivered yet. albumDataChange replaces a null delivery
     * with an empty list, so "loaded but empty" stays distinct from "not loaded".
     */
    private List<SPhotoInfo> photoInfoList = null;

    public InformationPresenter(IInformationView view) {
        mInformationView = view;
        // Hands the view its presenter before anything else, so the view can call back into it.
        mInformationView.setPresenter(this);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
    }

    @Override
    public void start() {
        LogFacade.info(TAG, "information presenter start");
        NotificationCenter.INSTANCE.addObserver(this);
        long uid = NativeMapModel.myUid();
        // Shows the cached base info first so the view is not blank while getPersonInfo is in
        // flight. The fresh answer comes back through onPersonInfo.
        SPersonBaseInfo baseInfo = mPersonModel.getPersonBaseInfo(uid);
        if (baseInfo != null) {
            updatePersonInfo(baseInfo);
        }
        mPersonModel.getPersonInfo(uid);
        getGameInfos();

        mPersonModel.sendGetPhotoListReq(uid, false);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo baseInfo) {
        // These notifications can carry any user's info, so only the current user's uid reaches
        // the view.
        if (baseInfo != null && baseInfo.uid == NativeMapModel.myUid()) {
            LogFacade.info(TAG, "onUserBaseInfoFetchedNotification: %d", baseInfo.uid);
            updatePersonInfo(baseInfo);
        }
    }


    @Override
    public void onPersonInfo(TResponseCode code, SPersonInfo info) {
        if(code == TResponseCode.kRespOK
                && info != null
                && info.baseInfo != null
                && info.uid == NativeMapModel.myUid()) {
            updatePersonInfo(info.baseInfo);
            updateUIInfoPercent(info);
        }
    }

    @Override
    public void onUpdatePersonInfo(TResponseCode responseCode) {
        LogFacade.debug(TAG, "onUpdatePersonInfo, personInfo: %s", JsonHelper.toJson(mPersonModel.getPersonInfoByUid(NativeMapModel.myUid())));
        // The response code is ignored, and the view is refreshed from the model's cached info.
        // The SPersonInfo overload tolerates a null result.
        updatePersonInfo(mPersonModel.getPersonInfoByUid(NativeMapModel.myUid()));
    }

    private void updatePersonInfo(SPersonInfo personInfo) {
        if (personInfo != null && personInfo.baseInfo != null) {
            updatePersonInfo(personInfo.baseInfo);
            updateUIInfoPercent(personInfo);
        }
    }

    private void updatePersonInfo(SPersonBaseInfo baseInfo) {
        LogFacade.info(TAG, "update person info");
        mInformationView.setPortrait(baseInfo.portrait);
        mInformationView.setNickname(baseInfo.nickname);
    }

    private void updateUIInfoPercent(@NonNull SPersonInfo personInfo) {
        // Completeness needs both the video count and the photo list, so the view is left
        // unchanged until both are known.
        if (mVideoCount == -1 || photoInfoList == null) {
            LogFacade.debug(TAG, "updateUIInfoPercent data is not ready");
            return;
        }
        int infoFullPercent = getInfoFullPercent(personInfo);
        LogFacade.debug(TAG, "updateUIInfoPercent percent: %d", infoFullPercent);
        // At 80 or more the indicator is hidden. For example, a custom portrait, a motto and a set
        // sex with a non-zero video count give 10+20+10+10 = 50, so the view shows 50.
        if (infoFullPercent >= 80) {
            mInformationView.hideInfoPercent();
        } else {
            mInformationView.showInfoPercent(infoFullPercent);
        }
    }

    /**
     * 完成度标准：
     1.未设置头像 0%
     2.已设置头像 10%
     3.已设置签名 20%
     4.已设置视频介绍 10%
     5.已设置性别 10%
     6.已设置生日 20%
     7.已设置靓照 30%
     */
    private int getInfoFullPercent(SPersonInfo personInfo) {
        // Adds up to 100. The base-info items give at most 70, and the photos add 30 only when
        // datingInfo is present and the photo list is non-empty.
        int percent = 0;
        LogFacade.debug(TAG, "getInfoFullPercent");
        if (personInfo.baseInfo != null) {
            LogFacade.debug(TAG, "getInfoFullPercent person info is not null");
            if (!mPersonModel.isDefaultPortrait(personInfo.baseInfo.portrait)) {
                percent += 10;
            }
            if (!FP.empty(personInfo.baseInfo.motto)) {
                percent += 20;
            }
            // Reached only after updateUIInfoPercent has ruled out -1, so any known non-zero count
            // earns the points.
            if (mVideoCount != 0) {
                percent += 10;
            }
            if (personInfo.baseInfo.sex != TSex.ENoDefine) {
                percent += 10;
            }
            if (!FP.empty(personInfo.baseInfo.birthday)) {
                percent += 20;
            }
        }
        if (personInfo.datingInfo != null) {
            if (!FP.empty(photoInfoList)) {
                percent += 30;
            }
        }
        return percent;
    }

    @Override
    public void stop() {
        LogFacade.info(TAG, "information presenter stop");
        NotificationCenter.INSTANCE.removeObserver(this);
        CoreManager3.removeClient(this);
    }

    private void getGameInfos() {
        LogFacade.info(TAG, "getGameInfos");
        // Replays the cached fight history as a successful result, so the view fills without
        // waiting for a callback.
        SWerewolfUserInfo cacheUserInfo = WerewolfModel.instance.getMyFightHistory(true);
        if (cacheUserInfo != null) {
            onGetGameUserInfo(TRoomResultType.kRoomResultTypeOk, cacheUserInfo);
        }
    }

    @Override
    public void onGetGameUserInfo(TRoomResultType resultType, SWerewolfUserInfo werewolfUserInfo) {
        LogFacade.info(TAG, "onGetGameUserInfo, result: %s, uid: %d", resultType, werewolfUserInfo.uid);
        if(resultType != TRoomResultType.kRoomResultTypeOk) {
            return;
        }
        // Records for other users are dropped, as with the person-info callbacks.
        if (werewolfUserInfo.uid == NativeMapModel.myUid()) {
            updateViewGameData(werewolfUserInfo);
        }
    }

    private void updateViewGameData(SWerewolfUserInfo werewolfUserInfo) {
        LogFacade.info(TAG, "updateGameData, win count: %d, total count: %d", werewolfUserInfo.winCount, werewolfUserInfo.totalCount);
        float winRate;
        if (werewolfUserInfo.totalCount > 0) {
            // The cast to float comes before the division, so 3 wins of 12 games gives 25.0 rather
            // than 0 from integer division. A total of zero sets the rate to 0 instead of dividing
            // by zero.
            winRate = (float)werewolfUserInfo.winCount / werewolfUserInfo.totalCount * 100;
        } else {
            winRate = 0;
        }
        mInformationView.setWinRate(winRate);
        mInformationView.setGameCount(werewolfUserInfo.totalCount);
    }

    private long getUserId() {
        return AuthCoreImpl.get().getUserId();
    }

    @Override
    public void albumDataChange(List<SPhotoInfo> photoList) {
        photoInfoList = photoList == null ? new ArrayList<SPhotoInfo>() : photoList;
        // Recomputes completeness as soon as the album arrives, using the model's current info for
        // the user.
        updateUIInfoPercent(mPersonModel.getMyPersonInfo());
    }
}
