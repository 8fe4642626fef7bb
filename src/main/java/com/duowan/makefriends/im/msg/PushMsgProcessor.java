/*
 * Fetches offline assistant messages from the server and passes the newly seen ones to the IM
 * logic. handleAssistPushMsg reads the last stored message index and builds a tag string from the
 * push tags. It then requests messages on the IO scheduler and parses the response on the main
 * thread with parseAssistMsgs. That parse keeps only ids above the stored index and saves the
 * highest id it accepted. The index sits in SharedPreferences, with one file for the test server
 * and one otherwise, keyed by the current uid, so each account on each server keeps its own
 * position.
 */
package com.duowan.makefriends.im.msg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.api.PushOfflineMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

@SuppressLint("CheckResult")
public class PushMsgProcessor {
    public static void handleAssistPushMsg() {
        // Read once and captured as final, so the callback filters against the same index the
        // request was made with.
        final int msgIndex = getAssistMsgIndex();
        SLog.debug("KxdPushMsgProcessor", "handleAssistPushMsg, msgIndex:%s", msgIndex);
        String tag;
        try {
            Map<String, String> tags = Transfer.getImpl(IPush.class).getTags();
            // With no push tags nothing is requested, and the stored index stays unchanged.
            if (tags == null) {
                SLog.warn("KxdPushMsgProcessor", "tag is null, by sampledev");
                return;
            }
            // The tag string is the push tags as a JSON object with client set to android added,
            // so tags {a=1} give an object with keys a and client.
            JSONObject json = new JSONObject(tags);
            json.put("client", "android");
            tag = json.toString();
        } catch (JSONException e){
            SLog.error("KxdPushMsgProcessor", "tag to json error! ", e);
            // A failed conversion still sends the request, only with an empty tag.
            tag = "";
        }
        SLog.info("KxdPushMsgProcessor", "push tags is '"+tag+"'");
        // Network work runs on the IO scheduler, and results and errors are delivered on the main
        // thread.
        HttpHelper.getMainService(PushOfflineMessage.class).loadMessage(Transfer.getImpl(ILogin.class).getMyUid(), msgIndex, "android", tag)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<Response<ResponseBody>>() {
                    @Override
                    public void safeAccept(Response<ResponseBody> response) throws Exception {
                        String result = response.body().string();
                        SLog.debug("KxdPushMsgProcessor", "handleAssistPushMsg success , result:%s", result);
                        List<ImMessage> imMessages = parseAssistMsgs(msgIndex, result);
                        // Only non-empty batches reach the IM logic; parse failures also come back
                        // as an empty list.
                        if (!imMessages.isEmpty()) {
                            Transfer.getImpl(IImLogic.class).onMsgArrivedFromServer(imMessages);
                        }
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        // A failed request is only logged, and the index does not advance, so the
                        // next call asks again from the same index.
                        SLog.info("KxdPushMsgProcessor", "handleAssistPushMsg error %s", throwable.toString());
                    }
                });
    }

    /**
     * Expects {"data":{"code":..,"msg":[...]}} where each item has msg_id and msg_content, and
     * msg_content is itself a JSON string with a type field; a code of 0 or an empty array yields
     * no messages.
     */
    private static List<ImMessage> parseAssistMsgs(int msgIndex, String msg) {
        try {
            JSONObject result = new JSONObject(msg);
            JSONObject data = result.getJSONObject("data");
            int code = data.getInt("code");
            JSONArray msgJsonArray = data.getJSONArray("msg");
            if (code==0||msgJsonArray==null||msgJsonArray.length()==0) {
                return Collections.emptyList();
            }
            List<ImMessage> list = new ArrayList<>();
            int maxID = msgIndex;
            // Ids must rise past the running maximum: with msgIndex 5 and ids 4,6,6,8, the 4 and
            // the second 6 are skipped, 6 and 8 are kept, and 8 is saved. A msg_id of 0, or a
            // missing one, is never skipped and sets the maximum to 0.
            for (int i = 0; i < msgJsonArray.length(); i++) {
                JSONObject msgJSON = msgJsonArray.getJSONObject(i);
                int msgId = msgJSON.optInt("msg_id");
                if (msgId <= maxID && msgId != 0) {
                    continue;
                }
                maxID = msgId;
                SLog.info("KxdPushMsgProcessor", "msgContentObject %s", msgJSON.toString());
                String msgContent = msgJSON.optString("msg_content");
                JSONObject content = new JSONObject(msgContent);
                int type = content.optInt("type");

                // Each kept item becomes a local message built from 10L and the raw content, and
                // then gets the server id, the text and the type.
                ImMessage message = MsgFactory.createLocalMsg(10L, msgContent);
                message.msgId = msgId;
                message.msgText = msgContent;
                message.msgType = type;
                list.add(message);
            }
            // Saved only after the whole array parses; any exception skips the save, so the same
            // batch is fetched again next time.
            saveAssistMsgIndex(maxID);
            return list;
        } catch (Exception e) {
            SLog.error("KxdPushMsgProcessor", "praseAssistMsg failed, msg: %s", e.getMessage());
        }
        return Collections.emptyList();
    }

    public static int getAssistMsgIndex() {
        // Defaults to 0 when no index has been saved for this uid.
        return getAssistPrefs().getInt(getAssistIndexKey(), 0);
    }

    private static void saveAssistMsgIndex(int msgIndex) {
        SharedPreferences.Editor editor = getAssistPrefs().edit();
        editor.putInt(getAssistIndexKey(), msgIndex);
        editor.apply();
    }

    private static String getAssistIndexKey() {
        return Long.toString(Transfer.getImpl(ILogin.class).getMyUid());
    }

    private static SharedPreferences getAssistPrefs() {
        final ISetting setting = Transfer.getImpl(ISetting.class);
        // Test-server and normal indexes live in separate preference files, so switching server
        // never reads the other one's position.
        String prefName = setting.isTestServer() ? "ASSISTMAXINDEX_DEBUG" : "ASSISTMAXINDEX0";
        return AppContext.instance.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }
}
