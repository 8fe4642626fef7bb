package com.dalremex.chat;

import com.dalremex.chat.message.IMSystemMessage;
import com.im.listener.IMCallBack;

import java.util.ArrayList;

/**
 * The system messages a pull returned, with the push sequence and IDC they came from.
 */
public interface IMPullMsgCallback extends IMCallBack {
    void onPullSysMsgRes(long pushSeqId, int idcId, ArrayList<IMSystemMessage> msgs);
}
