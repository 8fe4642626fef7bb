/*
 * Invite row with fixed wording and icon. The isVoiceRoom flag given at construction picks one of
 * two preset sets, and the message content itself is never read.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

public class OldVersionInviteMessage extends BaseUIMsg {

    public boolean isVoiceRoom;
    public String title;
    public String subtitle;
    public String notice;
    public int iconRes;

    public OldVersionInviteMessage(ImMessage msg, boolean isVoiceRoom) {
        super(msg);
        this.isVoiceRoom = isVoiceRoom;
    }

    @Override
    public void parseContent() {
        if (isVoiceRoom) {
            title = "邀请你加入语音房间";
            subtitle = "最火爆的语音交友软件";
            notice = "需安装寻欢APP才可进入房间哦~";
            iconRes = R.drawable.im_icon_xunhuan;
        } else {
            title = "邀请你一起狼人杀";
            subtitle = "最火爆的欢乐狼人杀游戏";
            notice = "需安装狼人杀独立版才可使用狼人杀功能哦~";
            iconRes = R.drawable.im_icon_werewolf;
        }
        // The title doubles as the row's text, so summaries show the invite title.
        text = title;
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.chatRoomInvite;
    }

}
