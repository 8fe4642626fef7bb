/*
 * Lazily creates one FollowAndFansReport_Impl per instance on the first request, using
 * double-checked locking on this.
 */
package com.duowan.makefriends.personaldata.statics;

public class PersonInfoStatics_Impl extends PersonInfoStatics {

    /**
     * Volatile, so the null check outside the lock never returns a partly built object.
     */
    private volatile FollowAndFansReport followAndFansReport;

    @Override
    public FollowAndFansReport getFollowAndFansReport() {
        if (followAndFansReport != null) {
            return followAndFansReport;
        }
        synchronized (this) {
            if (followAndFansReport == null) {
                followAndFansReport = new FollowAndFansReport_Impl();

            }
            return followAndFansReport;
        }
    }

}
