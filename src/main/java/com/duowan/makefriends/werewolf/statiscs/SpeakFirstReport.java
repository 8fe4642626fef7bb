/*
 * Sends at most one first-speak report per group per day for the current user.
 * reportSpeakFirstBehaviour reads a per-user file holding a JSON list of group ids, each with the
 * day it was last reported. It posts a report when the group is new or its day is not today, then
 * writes the updated list back. updateData, at most once per day, rewrites the file so it keeps
 * only entries for groups in the given list. Both file reads finish in asynchronous callbacks, so
 * all decisions are made inside them.
 */
package com.duowan.makefriends.werewolf.statiscs;

import android.content.SharedPreferences;

import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

import okhttp3.Call;
import okhttp3.Response;

public class SpeakFirstReport {
    private static final String TAG = "SpeakFirstReport";
    /**
     * type and event make up the object posted as the report body.
     */
    private int type = 4;
    private EventBean event;

    private static final String SPEAK_FIRST_IN_GROUP = "speak_first_in_group";

    private static final String UPDATE_SPEAK_FIRST_IN_GROUP = "update_speak_first_in_group";

    private static void report(long gid) {
        SpeakFirstReport report = new SpeakFirstReport();
        EventBean eventBean = new EventBean();
        eventBean.setGid(gid);
        // speakTime is the current time in milliseconds as text, while the file stores only the
        // day.
        eventBean.setSpeakTime(String.valueOf(System.currentTimeMillis()));
        report.setEvent(eventBean);
        Logger.info(TAG, "reportSpeakFirstBehaviour :%s", JsonParser.toJson(report));
        HttpClient.postToJavaServer(HttpUrl.getReportUrl(), report, new HttpClient.CallBack<Object>() {
            @Override
            public void onFailure(Call call, Exception e) {
                Logger.exception(TAG, "reportSpeakFirstBehaviour ", e);
            }

            @Override
            public void onSucceed(Call call, Response response, Object object) {
                Logger.info(TAG,"reportSpeakFirstBehaviour onSucceed");
            }
        });
    }

    public static void reportSpeakFirstBehaviour(long gid) {
        Logger.info(TAG, "reportSpeakFirstBehaviour gid:%d", gid);
        // A gid of 0 is ignored, so no file read or report happens.
        if (gid == 0){
            return;
        }
        FileHelper.readFileContent(getMyFile(), new TaskCallback.Callback<String>() {
            @Override
            public void onSuccess(String oldString) {
                Logger.debug(TAG, "read file");
                // A missing file's content is parsed from an empty string; a null or empty result
                // goes to the branch that starts a new list.
                if (oldString == null) {
                    oldString = "";
                }
                SpeakFirstData oldData = JsonHelper.fromJson(oldString, SpeakFirstData.class);
                Logger.info(TAG, "reportSpeakFirstBehaviour oldString:%s", oldString);
                Logger.debug(TAG, "reportSpeakFirstBehaviour oldData:%s", JsonHelper.toJson(oldData));
                String ymdTimeTip = TimeUtil.getYMDTimeTip(System.currentTimeMillis()/1000);
                SpeakFirstData.Info info = new SpeakFirstData.Info();
                info.time = ymdTimeTip;
                info.gid = gid;
                Logger.debug(TAG, "reportSpeakFirstBehaviour info:%s", JsonHelper.toJson(info));
                if (oldData != null && !FP.empty(oldData.list)) {
                    boolean temp = false;
                    // Looks for this group. Example: with stored [{gid 5, day D1}], a call for 5
                    // on D2 updates the day to D2, reports and rewrites the file. A second call on
                    // D2 finds the same day and does nothing.
                    for (SpeakFirstData.Info o : oldData.list) {
                        if (o.gid == info.gid) {
                            temp = true;
                            if (o.time == null || !o.time.equals(info.time)) {
                                o.time = info.time;
                                report(info.gid);
                                FileHelper.writeToFile(getMyFile(), JsonHelper.toJson(oldData));
                                Logger.info(TAG, "reportSpeakFirstBehaviour update oldData:%s", JsonHelper.toJson(oldData));
                            }
                            Logger.debug(TAG, "reportSpeakFirstBehaviour same data");
                            break;
                        }
                    }
                    // A group not yet in the list is reported and appended, then the whole list is
                    // written back.
                    if (!temp) {
                        report(info.gid);
                        oldData.list.add(info);
                        Logger.info(TAG, "reportSpeakFirstBehaviour add oldData:%s", JsonHelper.toJson(oldData));
                        FileHelper.writeToFile(getMyFile(), JsonHelper.toJson(oldData));
                    }
                } else {
                    Logger.debug(TAG, "reportSpeakFirstBehaviour oldData is null or empty");
                    // With no usable data, the file is replaced by a one-entry list for this
                    // group.
                    SpeakFirstData data = new SpeakFirstData();
                    List<SpeakFirstData.Info> list = new ArrayList<>();
                    list.add(info);
                    data.list = list;
                    report(info.gid);
                    Logger.info(TAG, "reportSpeakFirstBehaviour null or empty oldData:%s", JsonHelper.toJson(data));
                    FileHelper.writeToFile(getMyFile(), JsonHelper.toJson(data));
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                Logger.info(TAG, "reportSpeakFirstBehaviour read file error", errorBundle);
            }
        });
    }

    private static String getMyFile() {
        // Appends the current uid, so each account keeps its own file.
        return SPEAK_FIRST_IN_GROUP + NativeMapModel.myUid();
    }

    public static void updateData(List<Types.STribeGroupMeta> sTribeGroupMetaList) {
        if (!FP.empty(sTribeGroupMetaList)) {
            SharedPreferences preferences = CommonModel.getUserPreference();
            String time = preferences.getString(UPDATE_SPEAK_FIRST_IN_GROUP, "");
            String todayTime = TimeUtil.getYMDTimeTip(System.currentTimeMillis()/1000);
            Logger.debug(TAG,"updateData old day:%s, new day:%s", time, todayTime);
            // The stored day limits pruning to once per day. It is saved only after a file with
            // entries is rewritten, so an empty or unreadable file lets the next call try again.
            if (!time.equals(todayTime)) {
                FileHelper.readFileContent(getMyFile(), new TaskCallback.Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (data == null) {
                            data = "";
                        }
                        SpeakFirstData oldData = JsonHelper.fromJson(data, SpeakFirstData.class);
                        Logger.debug(TAG, "updateData:%s", data);
                        if (oldData != null && !FP.empty(oldData.list)) {
                            SpeakFirstData data1 = new SpeakFirstData();
                            List<SpeakFirstData.Info> list = new ArrayList<>();
                            // Output follows the order of sTribeGroupMetaList. A group listed
                            // twice there is copied twice, and stored entries for groups not in
                            // the list are dropped. Example: stored gids 1, 2, 3 with groups 3, 1
                            // leaves 3 then 1.
                            for (Types.STribeGroupMeta sTribeGroupMeta : sTribeGroupMetaList) {
                                for (SpeakFirstData.Info info : oldData.list) {
                                    if (sTribeGroupMeta.gid == info.gid) {
                                        SpeakFirstData.Info newInfo = new SpeakFirstData.Info();
                                        newInfo.time = info.time;
                                        newInfo.gid = info.gid;
                                        list.add(newInfo);
                                    }
                                }
                            }
                            data1.list = list;
                            FileHelper.writeToFile(getMyFile(), JsonHelper.toJson(data1));
                            CommonModel.getUserPreference().edit().putString(UPDATE_SPEAK_FIRST_IN_GROUP, todayTime).apply();
                        }
                    }

                    @Override
                    public void onError(ErrorBundle errorBundle) {
                    }
                });
            }
        }
    }

    /**
     * Shape of the stored file: a list of group ids, each with the day text when it was last
     * reported.
     */
    public static class SpeakFirstData {
        List<Info> list;

        public static class Info {
            long gid;
            String time;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public static class EventBean {
        private long gid;
        private String speakTime;

        public long getGid() {
            return gid;
        }

        public void setGid(long gid) {
            this.gid = gid;
        }

        public String getSpeakTime() {
            return speakTime;
        }

        public void setSpeakTime(String speakTime) {
            this.speakTime = speakTime;
        }
    }
}
