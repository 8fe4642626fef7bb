/*
 * Concrete FriendStatis whose getReport lazily creates one MsgCenterReport_Impl per instance,
 * using double-checked locking on the instance itself.
 */
package com.duowan.makefriends.friend.statis;

public class FriendStatis_Impl extends FriendStatis {

    private volatile MsgCenterReport report;

    @Override
    public MsgCenterReport getReport() {
        if(report != null){
            return report;
        } else {
            synchronized(this){
                if(report == null){
                    report = new MsgCenterReport_Impl();
                }
                return report;
            }
        }
    }
}
