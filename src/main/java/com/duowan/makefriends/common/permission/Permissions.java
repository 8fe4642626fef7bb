package com.duowan.makefriends.common.permission;

/**
 * NOT_FOUND is kept apart from DENIED for a state that could not be determined.
 */
public enum  Permissions {
    GRANTED,// 允许
    DENIED,// 拒绝
    NOT_FOUND // 未知
}
