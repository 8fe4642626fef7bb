/*
 * Groups two SafeLiveData channels, one for PK invites and one for PK game meet prompts; the
 * getters hand out the current field instances, so every observer using a getter shares that
 * object.
 */
package com.duowan.makefriends.home.toast.data;

import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

public class SuperToastLiveData {

    SafeLiveData<PkInviteToastData> pkInviteLiveData = new SafeLiveData<>();
    SafeLiveData<PKGameMeetMessage> pkGameMeetLiveData = new SafeLiveData<>();


    public SafeLiveData<PkInviteToastData> getPkInviteLiveData() {
        return pkInviteLiveData;
    }

    public SafeLiveData<PKGameMeetMessage> getPkGameMeetLiveData() {
        return pkGameMeetLiveData;
    }
}
