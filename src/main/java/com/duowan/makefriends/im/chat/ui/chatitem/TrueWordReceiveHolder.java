/*
 * Shows a received question message. The question prompt goes into a text view, and the answer
 * view gets the message's uid together with the whole message. Both updateItem overloads cast to
 * TrueWordMsg and call bindMessage, so binding a message of another type fails with
 * ClassCastException.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseReceivedHolder;
import com.duowan.makefriends.im.chat.ui.customview.TrueWordAnswerView;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.TrueWordMsg;

public class TrueWordReceiveHolder extends BaseReceivedHolder {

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
     * Both child views are looked up once here and reused on every bind.
     */
    public TrueWordReceiveHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        questionContent = (TextView) itemView.findViewById(R.id.im_question_content);
        answersView = (TrueWordAnswerView) itemView.findViewById(R.id.im_answers_view);
    }

    public void bindMessage(TrueWordMsg data, int position) {
        super.updateItem(data, position);
        // The base binding runs first; the prompt and answers for this message then replace
        // whatever a recycled row was showing.
        questionContent.setText(data.promptMsg);
        answersView.setAnswers(data.message.uid, data);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.truewordReceive;
    }

}
