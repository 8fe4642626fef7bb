/*
 * Lazily creates one report object of each kind on first request and returns that same instance
 * afterwards, using double-checked locking on this object's monitor.
 */
package com.duowan.makefriends.voiceroom.common.statics;

public class VoiceRoomCommonStatics_Impl extends VoiceRoomCommonStatics {

    /**
     * volatile lets the unlocked first check see an instance fully built inside the synchronized
     * block.
     */
    private volatile FollowAndFansReport followAndFansReport;
    private volatile CpRoomReport cpRoomReport;

    @Override
    public FollowAndFansReport getFollowAndFansReport() {
        if(followAndFansReport != null){
            return  followAndFansReport;
        }
        // Re-checks under the lock so that two threads racing past the first check still create
        // only one instance.
        synchronized (this) {
            if(followAndFansReport == null){
                followAndFansReport = new FollowAndFansReport_Impl();
            }
            return followAndFansReport;
        }
    }

    @Override
    public CpRoomReport getCpRoomReport() {
        if(cpRoomReport != null){
            return  cpRoomReport;
        }
        synchronized (this) {
            if(cpRoomReport == null){
                cpRoomReport = new CpRoomReport_Impl();
            }
            return cpRoomReport;
        }
    }
}
