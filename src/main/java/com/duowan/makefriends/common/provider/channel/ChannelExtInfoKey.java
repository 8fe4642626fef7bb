/*
 * Integer keys for reading a user's sex and nickname from channel extra info.
 */
package com.duowan.makefriends.common.provider.channel;

public interface ChannelExtInfoKey {
    int SEX = 3;// 性别
    int NICK_NAME = 9;//昵称
}
