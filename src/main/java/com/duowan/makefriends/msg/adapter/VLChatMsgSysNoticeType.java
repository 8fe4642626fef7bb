/*
 * Shows system notice rows as plain text and makes tip types 5 and 6 clickable to open the
 * recharge page. getCommonContentView runs once per created view and registers this instance as
 * the click listener. updateCommonContentView stores the message in the text view's tag, keyed by
 * the view's id, and sets clickability through canClick. onClick reads the message back from the
 * tapped view's tag, because the message field only holds whichever row was bound last.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.TipMessage;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

public class VLChatMsgSysNoticeType extends VLChatMsgCommonBaseType implements View.OnClickListener {

    /**
     * These fields belong to this type instance and are overwritten on every bind; onClick reads
     * the tapped row's message from the view's tag.
     */
    TextView text;
    ImMessage message;


    @Override
    View getCommonContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ww_item_msg_chat_sys_notice, null);
        text = (TextView) view.findViewById(R.id.tv_msg_chat_sys_notice);
        text.setOnClickListener(this);
        return view;
    }

    @Override
    void updateCommonContentView(ImMessage data, View msgView, VLChatMsgCommonBaseType.CommonHolder holder) {
        // Must be assigned before canClick below, which reads this field.
        message = data;
        TextView text = (TextView) msgView.findViewById(R.id.tv_msg_chat_sys_notice);
        text.setTag(R.id.tv_msg_chat_sys_notice, data);
        if(canClick()){
            text.setClickable(true);
        }else {
            text.setClickable(false);
        }
        text.setText(data.getContent(msgView.getContext()));
    }

    @Override
    public void onClick(View v) {
        ViewUtils.setClickInterval(v);
        message = (ImMessage) v.getTag(R.id.tv_msg_chat_sys_notice);
        if(canClick()){
            // The cast is valid because canClick returns true only for a TipMessage; its tip type
            // is stored in the static chargeReportType before navigating.
            WerewolfRechargeActivity.chargeReportType  = ((TipMessage)message).getTipType();
            WerewolfStaticsHelper.reportRechargeEvent("click").report();
            WerewolfRechargeActivity.navigateFrom(v.getContext());
        }
    }

    /**
     * Returns true only for a TipMessage whose tip type is 5 or 6; a null message or any other
     * type returns false, and both outcomes are logged with the content.
     */
    boolean canClick(){
        if(message == null){
            return false;
        }
        if(message instanceof TipMessage){
            TipMessage tipMessage = (TipMessage) message;
            if(tipMessage.getTipType() == 5
                || tipMessage.getTipType() == 6){
                LogFacade.debug("VLChatMsgSysNoticeType","canClick = true" + message.getContent());
                return true;
            }
        }
        LogFacade.debug("VLChatMsgSysNoticeType","canClick = false " + message.getContent());
        return false;
    }
}
