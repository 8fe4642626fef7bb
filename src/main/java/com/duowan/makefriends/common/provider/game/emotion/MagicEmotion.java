/*
 * Holds the name and value of one result. Both fields start as empty strings rather than null.
 */
package com.duowan.makefriends.common.provider.game.emotion;

/**
 * 对应颜文字群发表情释放结果
 */
public class MagicEmotion {

    public String name = ""; //颜文字名称
    public String value = "";//颜文字值
}
