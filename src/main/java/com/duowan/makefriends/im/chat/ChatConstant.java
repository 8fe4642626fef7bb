/*
 * Holds layout resource ids for chat list items, one constant per item kind, with send and receive
 * variants for normal, PK game, big emotion and trueword messages. Each value points at an
 * R.layout entry, so renaming or removing one of those layout files breaks compilation here.
 */
package com.duowan.makefriends.im.chat;

import com.duowan.makefriends.im.R;

public class ChatConstant {
    /**
     * Single-layout kinds such as the tip, web, info card, room invite and game items have no send
     * or receive pair.
     */
    public static class ChatImItemViewId {
        public static final int normalReceived = R.layout.im_item_normal_received;
        public static final int normalSend = R.layout.im_item_normal_send;
        public static final int chatTip = R.layout.im_item_chat_tip;
        public static final int pkGameSend = R.layout.im_item_pk_game_send;
        public static final int pkGameReceive = R.layout.im_item_pk_game_receive;
        public static final int bigEmotionSend = R.layout.im_item_chat_bigemotion_send;
        public static final int bigEmotionReceive = R.layout.im_item_chat_bigemotion_receiver;
        public static final int chatWeb = R.layout.im_item_chat_web;
        public static final int msgInfoCard = R.layout.im_msg_info_card;
        public static final int chatRoomInvite = R.layout.im_item_chat_room_invite;
        public static final int gameHelper = R.layout.im_item_game_helper;
        public static final int gameGrade = R.layout.im_item_game_grade;
        public static final int gameWinPoint = R.layout.im_item_game_winpoint;
        public static final int pushUrlText = R.layout.im_item_push_url_text;
        public static final int truewordReceive = R.layout.im_item_chat_trueword_receive;
        public static final int truewordSend = R.layout.im_item_chat_trueword_send;
        public static final int cpRoomLike = R.layout.im_item_cp_room_like;
        public static final int gameNewsLuckyMoney = R.layout.im_item_game_news_lucky_money;
    }

}
