/*
 * Backs the CP rating dialog. It hands out the tag list for the rated person's sex, sends the
 * score, tags and a like in one submit, and exposes a married flag. After onCreate it is
 * subscribed through Transfer, so CP notifications reach onCpNotify, which sets married to true
 * when a marriage includes the current user's uid.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel;

import com.duowan.makefriends.common.provider.cp.callback.ICpStatusCallback;
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean;
import com.duowan.makefriends.common.provider.cp.data.ECpAction;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics;
import com.duowan.makefriends.voiceroom.cproom.api.ICPLikeApi;
import com.duowan.makefriends.voiceroom.cproom.api.ICpTagAndScoreApi;
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CpEvaluteDialogViewModel extends BaseViewModel implements ICpStatusCallback.ICpNotfyCallback {
    SafeLiveData<List<String>> tagConfig = new SafeLiveData<>();
    SafeLiveData<Boolean> married = new SafeLiveData<>();

    public SafeLiveData<List<String>> getTagConfig() {
        return tagConfig;
    }

    /**
     * Replaces the field with the API's LiveData instead of posting into it, so call this before
     * getTagConfig; an observer attached earlier stays on the old instance. Any sex other than
     * EMale gets the female list.
     */
    public void loadTagConfig(TSex tSex) {
        if (tSex == TSex.EMale) {
            tagConfig = Transfer.getImpl(ICpTagAndScoreApi.class).getMaleTagConfig();
        } else {
            tagConfig = Transfer.getImpl(ICpTagAndScoreApi.class).getFemaleTagConfig();
        }
    }

    @Override
    protected void onCreate() {
        Transfer.subscribe(this);
    }

    /**
     * Sends the score and tags, then a like for the same uid, then reports the commit with the tag
     * count, counting null tags as 0.
     */
    public void submitTagAndScore(long uid, int score, List<String> tags) {
        Transfer.getImpl(ICpTagAndScoreApi.class).submitTagAndScoreReq(uid, score, tags);
        Transfer.getImpl(ICPLikeApi.class).likeReq(uid);
        VoiceRoomCommonStatics.getInstance().getCpRoomReport().reportCpEvaluteCommit("complete_click", Transfer.getImpl(IRoomLogic.class).roomOwnerUid(),
                GameRoomStatics.getInstance().getStartTime(), uid, score, tags == null ? 0 : tags.size());
    }

    @Override
    public void onCpNotify(@NotNull CpNotifyBean cpNotifyBean) {
        // Only marriage actions count. married is only ever set to true and is never reset in this
        // class.
        if (cpNotifyBean.getAction() != null && cpNotifyBean.getAction() == ECpAction.EActionMarry) {
            if (cpNotifyBean.getAction() == ECpAction.EActionMarry && cpNotifyBean.getUids().contains(Transfer.getImpl(ILogin.class).getMyUid())) {
                married.setValue(true);
            }
        }
    }

    public SafeLiveData<Boolean> getMarried() {
        return married;
    }
}
