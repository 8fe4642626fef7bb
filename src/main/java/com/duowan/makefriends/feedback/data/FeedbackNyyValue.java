/*
 * Wraps a FeedbackData with an app id and a sign value, and renders all three as one JSON object
 * string. convert fills the wrapper, and toString embeds the data's own JSON without quotes as a
 * nested object.
 */
package com.duowan.makefriends.feedback.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;

import java.io.Serializable;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class FeedbackNyyValue implements Serializable {

    public String appId;
    public String sign;
    public FeedbackData data;

    public static FeedbackNyyValue convert(String feedbackContent, String appId, String contactInfo) {
        FeedbackNyyValue feedbackNyyValue = new FeedbackNyyValue();
        feedbackNyyValue.data = FeedbackData.convert(feedbackContent, contactInfo);
        // When FP.isEmpty reports the caller's appId as empty, a fixed default id is used instead.
        if (!FP.isEmpty(appId)) {
            feedbackNyyValue.appId = appId;
        } else {
            feedbackNyyValue.appId = "makefriends-android";
        }
        // sign is always set to the empty string here.
        feedbackNyyValue.sign = "";
        return feedbackNyyValue;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");

        sb.append("\"appId\":\"")
                .append(appId).append('\"');

        sb.append(",\"sign\":\"")
                .append(sign).append('\"');

        sb.append(",\"data\":")
                .append(data).append("}");
        SLog.info("FeedbackNyyValue", "FeedbackNyyValue:" + sb.toString());
        return sb.toString();
    }
}
