/*
 * The sent-side counterpart of the received question holder: binding puts the prompt text into a
 * text view and passes the message's uid and the message itself to the answer view. It extends
 * BaseSendHolder without a type argument. Both updateItem overloads are overridden and cast to
 * TrueWordMsg before calling bindMessage.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseSendHolder;
import com.duowan.makefriends.im.chat.ui.customview.TrueWordAnswerView;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.TrueWordMsg;

public class TrueWordSendHolder extends BaseSendHolder {

    private TextView questionContent;
    private TrueWordAnswerView answersView;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        bindMessage((TrueWordMsg) data, position);
    }

    @Override
    public void updateItem(BaseUIMsg baseUIMsg, int i) {
        bindMessage((TrueWordMsg) baseUIMsg, i);
    }

    /**
     * Both child views are found once per holder in the row layout.
     */
    public TrueWordSendHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        questionContent = (TextView) itemView.findViewById(R.id.im_question_content);
        answersView = (TrueWordAnswerView) itemView.findViewById(R.id.im_answers_view);
    }

    public void bindMessage(TrueWordMsg data, int position) {
        super.updateItem(data, position);
        questionContent.setText(data.promptMsg);
        // The uid passed is the message's own uid field, not a value held by this holder.
        answersView.setAnswers(data.message.uid, data);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.truewordSend;
    }

}
