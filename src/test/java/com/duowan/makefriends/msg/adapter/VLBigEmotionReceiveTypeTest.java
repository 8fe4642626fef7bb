/*
 * Builds a received type-20 message and binds it into a holder view the way the chat list would.
 * It then fires the emotion image's play callback by hand and checks that the message text now
 * records the play.
 */
package com.duowan.makefriends.msg.adapter;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.ui.widget.EmotionImageView;
import com.duowan.makefriends.msg.bean.BigEmotionMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.util.MsgUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** A received big emotion: once its animation has played, the message is marked played. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class VLBigEmotionReceiveTypeTest {

    @Test
    public void aPlayedReceivedEmotionIsMarkedPlayed() {
        // The data field is JSON inside a JSON string, so its quotes are escaped twice; hasPlayed
        // starts out false.
        ImMessage received = MsgUtil.createReceiveMsg(31, 7, 0,
                "{\"type\":20,\"data\":\"{\\\"emotionId\\\":1,\\\"emotionName\\\":\\\"smile\\\",\\\"groupId\\\":1,\\\"hasPlayed\\\":false}\"}");
        // The type is set to 20, matching the type in the text, before createNew reads the
        // message.
        received.setMsgType(20);
        BigEmotionMessage message = (BigEmotionMessage) BigEmotionMessage.createNew(received);

        VLChatMsgListViewType.ChatMsgHolder holder = new VLChatMsgListViewType.ChatMsgHolder();
        holder.content = new FrameLayout(RuntimeEnvironment.getApplication());
        // The send type's view is reused for the received content; it holds the emotion_img view
        // looked up below.
        holder.content.addView(VLBigEmotionSendType.getView(LayoutInflater.from(RuntimeEnvironment.getApplication())));
        new VLBigEmotionReceiveType().viewUpdateSpecial(message, holder.content, holder);

        EmotionImageView image = (EmotionImageView) holder.content.findViewById(R.id.emotion_img);
        // The callback is a private field, so it is read by reflection and called directly instead
        // of running an animation.
        EmotionImageView.EmotionPlayCallback callback = ReflectionHelpers.getField(image, "emotionPlayCallback");
        // Passes 31, the same first value the received message was created with.
        callback.onPlayCallback(31);
        // Since data is a nested string, the updated flag appears with escaped quotes in the outer
        // text.
        assertTrue(message.getMsgText(), message.getMsgText().contains("\\\"hasPlayed\\\":true"));
    }
}
