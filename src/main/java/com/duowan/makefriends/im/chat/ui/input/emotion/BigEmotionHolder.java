/*
 * Shows one big emotion image in the picker and sends it as a chat message when tapped. The
 * constructor finds the image view, takes the ChatViewModel of the enclosing ChatFragment and
 * installs the click listener. bindData records the current item and loads its resourceURL into
 * the image, so a click always uses the data bound last. A tap packs the group id, emotion id and
 * cnname into a BigEmotionBean, serializes it as JSON, sends it through IImLogic to the view
 * model's chat uid, and reports the send to ImStatics.
 */
package com.duowan.makefriends.im.chat.ui.input.emotion;

import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ChatViewModel;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.extend.uimsg.bigemotionmsg.BigEmotionBean;
import com.duowan.makefriends.im.statics.ImStatics;

public class BigEmotionHolder extends BaseViewHolder {

    private ImageView imageView;
    private ChatViewModel chatViewModel;
    private BigEmotionData data;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        bindData((BigEmotionData) data, position);
    }

    public BigEmotionHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        imageView = (ImageView) itemView.findViewById(R.id.bigEmotion_img);
        // The chat uid read at send time comes from the view model of the ChatFragment found from
        // this item's context.
        chatViewModel = ModelProvider.getModel(SupportFragmentFinder.findFragment(itemView.getContext(), ChatFragment.class), ChatViewModel.class);
        // The listener reads the data field at click time, so it relies on bindData having run for
        // this holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigEmotionBean bigEmotionBean = new BigEmotionBean();
                bigEmotionBean.groupId = data.groupId;
                // The config stores emotionId as a long, and it is narrowed to int here; a value
                // outside int range would wrap.
                bigEmotionBean.emotionId = (int) data.config.emotionId;
                bigEmotionBean.emotionName = data.config.cnname;
                // The message content is JSON built from BigEmotionMsgText's public fields: type
                // set to 20 and the bean under data.
                String content = JsonHelper.toJson(new BigEmotionMsgText(20, bigEmotionBean));
                ImMessage imMessage = MsgFactory.createSelfMsg(chatViewModel.getChatUid(), content);
                imMessage.pushTitle = bigEmotionBean.emotionName;
                Transfer.getImpl(IImLogic.class).send(imMessage);
                // The extra tag joins the ids with an underscore, so group 3 with emotion 15 gives
                // "3_15".
                ImStatics.getInstance().reportMessageWithExtra("emoji", imMessage, bigEmotionBean.groupId + "_" + bigEmotionBean.emotionId);
            }
        });
    }

    public void bindData(BigEmotionData data, int position) {
        this.data = data;
        Images.with(getAttachedFragment()).load(data.config.resourceURL).into(imageView);
    }

    @Override
    public int getItemViewId() {
        return R.layout.im_item_function_big_emotion;
    }

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class BigEmotionMsgText {
        public int type;
        public BigEmotionBean data;

        BigEmotionMsgText(int type, BigEmotionBean data) {
            this.type = type;
            this.data = data;
        }
    }
}
