/*
 * Turns incoming game-invite, friend and 3-day PK-invite events into toast data that the home
 * screen observes. Game and PK invites are posted to the matching live data inside toastLiveData,
 * while friend events go to newFriendToastLiveData. Every entry point reads the message setting
 * through ISetting on each call and drops the event when it is off. Game-invite and friend events
 * play the receive sound before that check, so the sound is heard even when the toast is
 * suppressed.
 */
package com.duowan.makefriends.home.toast.viewmodel;

import com.duowan.makefriends.common.provider.audio.IGameAudioService;
import com.duowan.makefriends.common.provider.home.callback.ISuperToast;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.toast.data.NewFriendToastData;
import com.duowan.makefriends.home.toast.data.PKGameMeetMessage;
import com.duowan.makefriends.home.toast.data.PkInviteToastData;
import com.duowan.makefriends.home.toast.data.SuperToastLiveData;

public class SuperToastViewModel extends BaseViewModel implements ISuperToast {

    /**
     * Holds separate live data for PK-invite and PK-meet toasts; each show method writes only its
     * own one.
     */
    public SuperToastLiveData toastLiveData = new SuperToastLiveData();
    /**
     * Friend toasts travel on their own channel and are set with safeSetValue rather than the
     * setValueIfActive used for the other two.
     */
    public SafeLiveData<NewFriendToastData> newFriendToastLiveData = new SafeLiveData<>();

    @Override
    protected void onCreate() {
    }

    @Override
    public void showGameInviteToast(String header, String targetNickShort, String roomId, long targetUid, double targetScore, String badge) {
        // Played before the setting check on purpose of order: the sound does not depend on the
        // message switch.
        playInviteSound();

        if (!isMsgSettingOpen()) {
            return;
        }

        PkInviteToastData data = new PkInviteToastData(header, targetNickShort, roomId, targetUid, targetScore, badge);
        SLog.info("SuperToastViewModel", data.toString());
        toastLiveData.getPkInviteLiveData().setValueIfActive(data);
    }

    @Override
    public void showFriendToast(long uid, String nickName, long time, boolean isFriend, boolean isRead, int defriend, String whoseFans) {
        playInviteSound();

        if (!isMsgSettingOpen()) {
            return;
        }

        // Fields are copied one by one: isFriend becomes followed, defriend becomes sourceType and
        // whoseFans becomes extra.
        NewFriendToastData data = new NewFriendToastData();
        data.uid = uid;
        data.nickName = nickName;
        data.timestamp = time;
        data.followed = isFriend;
        data.read = isRead;
        data.sourceType = defriend;
        data.extra = whoseFans;

        newFriendToastLiveData.safeSetValue(data);
    }

    @Override
    public void showPkLast3daysInviteToast(String title, int isCP, String headUrl, String nickname, String text, long uid) {
        // No sound is played for this toast type, only the setting gate applies.
        if (!isMsgSettingOpen()) {
            return;
        }
        PKGameMeetMessage data = new PKGameMeetMessage();
        // The toast shows the avatar, the title as its label and the text as its prompt; isCP and
        // the nickname have no place in it.
        data.label = title;
        data.avatar = headUrl;
        data.promptText = text;
        data.uid = uid;

        SLog.info("SuperToastViewModel", data.toString());
        toastLiveData.getPkGameMeetLiveData().setValueIfActive(data);
    }

    private void playInviteSound() {
        // The sound is looked up by its key through IGameAudioService on every call.
        Transfer.getImpl(IGameAudioService.class).play("pkImMsgReceiveVoice");
    }

    private boolean isMsgSettingOpen() {
        boolean msgOpen = Transfer.getImpl(ISetting.class).getMsgOpen();
        // Logged at debug level so the reason a toast was dropped can be traced.
        SLog.debug("SuperToastViewModel", "isSettingOpen() called msgOpen:" + msgOpen);
        return msgOpen;
    }
}
