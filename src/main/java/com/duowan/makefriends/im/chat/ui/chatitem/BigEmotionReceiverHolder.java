/*
 * Shows a big emotion received in a chat. Both updateItem overloads cast the item to BigEmotionMsg
 * and pass it to bindEmotion. bindEmotion runs the base receiver update, then looks up the emotion
 * config by its id and loads the config's resource URL into the image view. If there is no
 * emotionBean or no config, the image view is left untouched.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.IImEmotion;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseReceivedHolder;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.DynamicEmotionConfig;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.bigemotionmsg.BigEmotionMsg;

public class BigEmotionReceiverHolder extends BaseReceivedHolder {

    ImageView emotionImage;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        // Throws ClassCastException if the adapter gives this holder anything other than a
        // BigEmotionMsg.
        BigEmotionMsg uiMsg = (BigEmotionMsg) data;
        bindEmotion(uiMsg, position);
    }

    @Override
    public void updateItem(BaseUIMsg data, int position) {
        bindEmotion((BigEmotionMsg) data, position);
    }

    public BigEmotionReceiverHolder(View rootView, BaseRecyclerAdapter adapter) {
        super(rootView, adapter);
        emotionImage = (ImageView) rootView.findViewById(R.id.chat_big_emotion_iv);
    }

    public void bindEmotion(BigEmotionMsg data, int position) {
        // Runs BaseReceivedHolder.updateItem, which stores the data and binds the sender and
        // timestamp before the image is loaded.
        super.updateItem(data, position);
        if (data.emotionBean != null) {
            // Looks up the config by emotionId each time the item is bound; a null result means
            // the id is unknown to the emotion provider.
            DynamicEmotionConfig bean = Transfer.getImpl(IImEmotion.class).getImEmotionConfig(data.emotionBean.emotionId);
            if (bean != null) {
                // The loader is tied to the attached fragment.
                Images.with(getAttachedFragment()).load(bean.resourceURL).into(emotionImage);
            }
        }
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.bigEmotionReceive;
    }
}
