/*
 * Renders a sent big-emotion chat message and records when its animation has finished playing.
 * getContentView inflates the emotion layout. updateContentView points the shared callback at the
 * current message and delegates to the static updateView, which other adapters can also call. A
 * successfully sent message gets an animated emotion config wired to the callback. Any other
 * status stops the animation and shows a still image resolved through PluginModel, or nothing.
 * When the view reports playback, the callback marks the message played and writes its text back
 * through the group or private message model.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.EmotionImageView;
import com.duowan.makefriends.msg.bean.BigEmotionMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.plugin.EmotionUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;

import nativemap.java.Types;

public class VLBigEmotionSendType extends VLChatMsgSendBaseListViewType {

    /**
     * One callback instance serves every row this type updates, and its target message is replaced
     * on each update, so onPlayCallback compares message ids before acting.
     */
    private MyEmotionPlayCallback emotionPlayCallback;
    static int genInt = 0;

    public VLBigEmotionSendType() {
        emotionPlayCallback = new MyEmotionPlayCallback();
    }

    @Override
    View getContentView(LayoutInflater inflater) {
        return getView(inflater);
    }

    @Override
    void updateContentView(ImMessage imMessage, View view, SendMessageHolder holder) {
        // Set before updateView so a playback report for this row can match the current message
        // id.
        emotionPlayCallback.emotionMessage = imMessage;
        updateView(imMessage, holder.content, emotionPlayCallback);
    }

    public static View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_item_big_emotion, null);
    }

    public static void updateView(ImMessage imMessage, View view, EmotionImageView.EmotionPlayCallback callback) {
        // Only message type 20 is handled; any other type leaves the view as it was.
        switch (imMessage.getMsgType()) {
            // big emotion message
            case 20:
                BigEmotionMessage bigEmotionMessage = (BigEmotionMessage) imMessage;
                EmotionImageView imageView = (EmotionImageView) view.findViewById(R.id.emotion_img);
                // Only successfully sent messages play the animation; pending or failed sends show
                // a still image instead.
                if(bigEmotionMessage.getStatus() == Message.MsgStatus.SEND_SUCCESS){
                    imageView.setEmotionConfig(bigEmotionMessage.getMsgId(), bigEmotionMessage.emotionData, callback);
                } else {
                    // Stops any animation left on a reused view before a still image is shown.
                    imageView.cleanAnim();
                    if (bigEmotionMessage.emotionData != null) {
                        // Looks up the config by emotionId and groupId; a null result means the
                        // emotion is unknown locally.
                        Types.SRoomEmotionConfig emotionConfig = PluginModel.getInstance().getImEmotionConfig(bigEmotionMessage.emotionData.emotionId, bigEmotionMessage.emotionData.groupId);
                        if(emotionConfig != null) {
                            if (PluginModel.isStaticEmotion(emotionConfig)) {
                                Image.load(emotionConfig.resourceUrl, imageView);
                            } else {
                                // Non-static emotions show the drawable at the config's
                                // iconImageIndex as a still image.
                                String path = EmotionUtil.getEmotionDrawablePath(emotionConfig, (int) emotionConfig.iconImageIndex);
                                Image.load(path, imageView);
                            }
                        } else {
                            // Clears the image so a reused row does not keep showing a previous
                            // emotion.
                            imageView.setImageDrawable(null);
                        }
                    } else {
                        imageView.setImageDrawable(null);
                    }
                }
                break;
        }
    }

    public static class MyEmotionPlayCallback implements EmotionImageView.EmotionPlayCallback {

        public ImMessage emotionMessage;

        @Override
        public void onPlayCallback(long msgId) {
            // Ignores reports for rows whose message has since been replaced, and any message that
            // is not a big emotion.
            if (emotionMessage != null && emotionMessage.getMsgId() == msgId && emotionMessage instanceof BigEmotionMessage) {
                BigEmotionMessage bigEmotionMessage = (BigEmotionMessage) emotionMessage;
                // Marks the message played, then persists its text to the group model when isGroup
                // is true, otherwise to MsgModel.
                bigEmotionMessage.setHasPlayed();

                if (emotionMessage.isGroup()) {
                    WerewolfModel.instance.groupImModel().updateGroupImMessageMsgTxt(bigEmotionMessage.getMsgId(), bigEmotionMessage.getMsgText());
                } else {
                    MakeFriendsApplication.instance().getModel(MsgModel.class).updateImMessageMsgTxt(bigEmotionMessage.getMsgId(), bigEmotionMessage.getMsgText());
                }
            }
        }
    }
}
