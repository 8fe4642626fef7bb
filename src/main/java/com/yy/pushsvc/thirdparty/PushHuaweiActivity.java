/*
 * Handles the intent that opens when a Huawei notification is clicked. It reads msgid, pushid and
 * a Base64 payload from the data URI query and passes them to TokenStore as one JSON object, as a
 * NotificationClicked event for the Huawei channel. onCreate sets up logging and reporting, runs
 * parseIntent and then finishes, so no screen stays open.
 */
package com.yy.pushsvc.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHuaweiActivity extends Activity {
    private static final String TAG = "PushHuaweiActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception is logged here instead of crashing the activity, such as a missing URI, a
        // non-numeric id or a bad payload from parseIntent.
        try {
            AppPushInfo.getYYPushVersion(getApplicationContext());
            PushLog.inst().init(getApplicationContext());
            PushLog.inst().setTag("huaweiPush");
            PushLog.inst().log("PushHuaweiActivity.onCreate:StartPushHuaweiActivity");
            PushReporter.getInstance().init(getApplicationContext());
            parseIntent(getIntent());
            finish();
        } catch (Exception e) {
            PushLog.inst().log("PushHuaweiActivity.onCreate, exception:" + StringUtil.exception2String(e));
        }
        Log.e(TAG, "onCreate: ");
    }

    private void parseIntent(Intent intent) {
        String query = intent.getData().getQuery();

        // query is expected in the order msgid=...&pushid=...&payload=<base64>
        if(query.startsWith("msgid")) {
            long msgId = Long.parseLong(intent.getData().getQueryParameter("msgid"));
            // Each substring drops the text up to and including the first '&'. For example, query
            // "msgid=5&pushid=7&payload=X" gives nextContent "pushid=7&payload=X" and then
            // content2 "payload=X".
            String nextContent = query.substring(query.indexOf("&") + 1);
            if(nextContent.startsWith("pushid")) {
                long pushId = Long.parseLong(intent.getData().getQueryParameter("pushid"));
                String content2 = nextContent.substring(nextContent.indexOf("&") + 1);
                if(content2.startsWith("payload")) {
                    // Everything after the first '=' is kept, so Base64 padding survives and
                    // payload has to be the last parameter. An empty value returns without
                    // dispatching.
                    String base64Str = content2.substring(content2.indexOf("=") + 1);
                    if(base64Str.equals(""))
                        return;
                    JSONObject jsonObject = new JSONObject();
                    byte[] b = Base64.decode(base64Str, Base64.DEFAULT);
                    try {
                        jsonObject.put("msgid", msgId);
                        // The decoded bytes become a String in the platform default charset.
                        jsonObject.put("payload", new String(b));
                        jsonObject.put("pushid", pushId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TokenStore.getInstance().init(getApplicationContext());
                    TokenStore.getInstance().dispatchNotification(getApplicationContext(),
                            "NotificationClicked", ThirdPartyPushType.PUSH_TYPE_HUAWEI, jsonObject);
                }
            }
        }
    }
}
