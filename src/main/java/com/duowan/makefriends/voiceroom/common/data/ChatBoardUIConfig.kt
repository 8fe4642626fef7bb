/*
 * Chat-board display settings: name colors by gender, a content color and a welcome tip with a
 * default.
 */
package com.duowan.makefriends.voiceroom.common.data

class ChatBoardUIConfig(val maleNameColor: Int,
                        val femaleNameColor: Int,
                        val contentColor: Int,
                        val welcomeTip: String = "（系统消息）欢迎来到我的房间，我在这里陪你玩游戏，认识新朋友哦！")
