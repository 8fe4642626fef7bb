/*
 * Picks the uid that receives a gift in a PK game: in 2v2 the first positive teammate uid other
 * than mine, otherwise the 1v1 target from PKPlayerLogic.
 */
package com.duowan.makefriends.pkgame;

import java.util.List;

import nativemap.java.NativeMapModel;

public class PKGiftLogic {

    private static final String TAG = "PKGiftLogic";
    public static PKGiftLogic getInstance() {
        return InstanceHolder.instance;
    }

    private PKGiftLogic() {

    }

    /**
     * In 2v2 this returns -1 when the team list is null or holds no positive uid besides mine. For
     * example, members [me, 0, 42] gives 42.
     */
    public long getGiftUid() {
        long giftUid;
        if (PKModel.instance.is2v2()) {
            List<Long> members = PKPlayerLogic.getInstance().getTeamMembers(NativeMapModel.myUid());
            if (members != null) {
                for (Long uid:members) {
                    if (uid != NativeMapModel.myUid()) {
                        if (uid > 0) {
                            return uid;
                        }
                    }
                }
            }
            giftUid = -1L;
        } else {
            giftUid = PKPlayerLogic.getInstance().get1V1TargetUid();
        }
        return giftUid;
    }

    private static class InstanceHolder{
        static PKGiftLogic instance = new PKGiftLogic();
    }
}
