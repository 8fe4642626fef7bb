/*
 * Creates one report object per report interface on first request and returns that same object on
 * every later call. Each getter uses double-checked locking: an unlocked read of a volatile field,
 * then a recheck and construction while holding the lock on this instance. All seven getters share
 * that lock.
 */
package com.duowan.makefriends.home.statis;

public class HomeStatis_Impl extends HomeStatis {

    /**
     * Each field starts null and is written only once, inside a synchronized block. Volatile lets
     * the unlocked first check see a fully constructed object.
     */
    private volatile HomeReport homeReport;

    private volatile MsgCenterReport msgCenterReport;

    private volatile PersonCenterReport personCenterReport;

    private volatile  VoiceRoomAndCardReport voiceRoomAndCardReport;

    private volatile  FollowNotifyReport followNotifyReport;
    private volatile  RoomTabShowReport roomTabShowReport;

    private volatile  RoomSearchReport roomSearchReport;


    @Override
    public HomeReport getHomeReport() {
        // Once the report exists, this path returns it without taking the lock.
        if (homeReport != null) {
            return homeReport;
        }
        // Because the lock is on this, creating one report briefly blocks the other getters too.
        synchronized (this) {
            // Rechecked because another thread may have created the report while this one waited
            // for the lock. Without the recheck, a second HomeReport_Impl could replace the first.
            if (homeReport == null) {
                homeReport = new HomeReport_Impl();
            }
            return homeReport;
        }
    }

    @Override
    public MsgCenterReport getMsgCenterReport() {
        if (msgCenterReport != null) {
            return msgCenterReport;
        }
        synchronized (this) {
            if (msgCenterReport == null) {
                msgCenterReport = new MsgCenterReport_Impl();
            }
            return msgCenterReport;
        }
    }

    @Override
    public PersonCenterReport getPersonCenterReport() {
        if (personCenterReport != null) {
            return personCenterReport;
        }
        synchronized (this) {
            if (personCenterReport == null) {
                personCenterReport = new PersonCenterReport_Impl();
            }
            return personCenterReport;
        }
    }

    @Override
    public VoiceRoomAndCardReport getVoiceRoomAndCardReport() {
        if (voiceRoomAndCardReport != null) {
            return voiceRoomAndCardReport;
        }
        synchronized (this) {
            if (voiceRoomAndCardReport == null) {
                voiceRoomAndCardReport = new VoiceRoomAndCardReport_Impl();
            }
            return voiceRoomAndCardReport;
        }
    }

    /**
     * Returns the FollowNotifyReport_Impl, whose methods all send event id 20025835.
     */
    @Override
    public FollowNotifyReport getFollowNotifyReport() {
        if (followNotifyReport != null) {
            return followNotifyReport;
        }
        synchronized (this) {
            if (followNotifyReport == null) {
                followNotifyReport = new FollowNotifyReport_Impl();
            }
            return followNotifyReport;
        }
    }

    @Override
    public RoomTabShowReport getRoomTabShowReport() {

        if (roomTabShowReport != null) {
            return roomTabShowReport;
        }
        synchronized (this) {
            if (roomTabShowReport == null) {
                roomTabShowReport = new RoomTabShowReport_Impl();
            }
            return roomTabShowReport;
        }
    }

    @Override
    public RoomSearchReport getRoomSearchReport() {
        if (roomSearchReport != null) {
            return roomSearchReport;
        }
        synchronized (this) {
            if (roomSearchReport == null) {
                roomSearchReport = new RoomSearchReport_Impl();
            }
            return roomSearchReport;
        }
    }
}
