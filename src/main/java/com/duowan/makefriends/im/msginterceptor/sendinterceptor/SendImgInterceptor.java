/*
 * Uploads local images before sending. For image content not already a remote dyimg link, it
 * starts an upload and lets the chain continue in handle-without-send mode, so later steps run but
 * nothing is sent yet. When the upload returns a URL, the message text is rewritten, saved again
 * and pushed once more through the rest of the chain, now in send-without-handle mode. A failed or
 * empty upload sets the message's send status to 1.
 */
package com.duowan.makefriends.im.msginterceptor.sendinterceptor;

import android.annotation.SuppressLint;

import com.duowan.makefriends.common.provider.db.im.api.IImMessageDaoApi;
import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

@SuppressLint("CheckResult")
public class SendImgInterceptor implements IMsgInterceptor {
    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        // Content starting with "[dyimg]http" already points to an uploaded image, so it skips the
        // upload and goes on unchanged.
        if(MsgTypeHelper.containsImg(message.content) && !message.content.startsWith("[dyimg]http")){
            message.pushTitle = "图片";
            String localImgUrl = MsgTypeHelper.extractImgUrl(message.content);
            Transfer.getImpl(IBS2FileUpload.class).uploadImageToBs2(localImgUrl).subscribe(new SafeConsumer<ImageUploadStatus>() {
                @Override
                public void safeAccept(ImageUploadStatus imageUploadStatus) {
                    SLog.info("SendImgInterceptor", "upload file result %s", imageUploadStatus.url);
                    if (!StringUtils.isEmpty(imageUploadStatus.url)) {
                        message.msgText = "[dyimg]" + imageUploadStatus.url + "[/dyimg]";
                        message.content = "[dyimg]" + imageUploadStatus.url + "[/dyimg]";
                        Transfer.getImpl(IImMessageDaoApi.class).saveOrReplaceMsg(MsgFactory.toDbBean(message));
                        //重新进行一次处理
                        message.sendSaveStrategy = ImMessage.SendSaveStrategy.ESendWithoutHandle;
                        // Reuses the same chain object, which reruns every later interceptor from
                        // the next index with the new strategy.
                        chain.proceed(message);
                    } else {
                        Transfer.getImpl(IImLogic.class).getSendMsgStatus(message.msgId).updateValue(1);
                    }
                }
            }, new SafeConsumer<Throwable>() {
                @Override
                public void safeAccept(Throwable throwable) {
                    SLog.info("SendImgInterceptor", "upload file error %s", throwable);
                    Transfer.getImpl(IImLogic.class).getSendMsgStatus(message.msgId).updateValue(1);
                }
            });
            // Set after subscribing so the pass that follows right away handles the message
            // without sending it.
            message.sendSaveStrategy = ImMessage.SendSaveStrategy.EHandleWithoutSend;
        }
        return chain.proceed(message);
    }
}
