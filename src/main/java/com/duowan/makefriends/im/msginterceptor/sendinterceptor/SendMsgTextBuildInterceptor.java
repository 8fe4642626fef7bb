/*
 * Wraps plain text messages, type 0, into a JSON body before later interceptors see them.
 */
package com.duowan.makefriends.im.msginterceptor.sendinterceptor;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

import org.json.JSONObject;

/**
 * 发送的消息文字处理
 */
public class SendMsgTextBuildInterceptor implements IMsgInterceptor {
    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        if(message.msgType == 0){
            try {
                // For example, msgText hi becomes {"msg":"hi","type":0}; other types pass through
                // untouched.
                JSONObject data = new JSONObject();
                data.put("msg", message.msgText);
                data.put("type", 0);
                // Messages to uid 10 also carry the sender's city from the cached user info, when
                // present, and have type replaced by 22.
                if (message.uid == 10L) {
                    SafeLiveData<UserInfo> userInfo = Transfer.getImpl(IPersonal.class).getMyUserInfo();
                    if (userInfo != null && userInfo.safeGetValue() != null) {
                        data.put("location", userInfo.safeGetValue().lbsCity);
                        SLog.info("SendMsgTextBuildInterceptor", "intercept assist location %s", userInfo.safeGetValue().lbsCity);
                    }
                    data.put("type", 22);
                }
                // Reached only when JSON building succeeds; on an exception msgText keeps its
                // plain text and the chain still continues.
                message.msgText = data.toString();
            } catch (Exception e){
                SLog.info("SendMsgTextBuildInterceptor", "intercept parse error", e);
            }
        }
        return chain.proceed(message);
    }
}
