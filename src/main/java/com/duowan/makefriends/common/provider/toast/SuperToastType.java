/*
 * String constants naming toast categories, passed as SuperToast's type and checked through
 * ISuperToastStack; SOURCE retention drops the annotation after compilation.
 */
package com.duowan.makefriends.common.provider.toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SuperToast类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SuperToastType {
    String ALL = "all";
    /*加好友*/
    String NEW_FRIEND = "new_friend";
    /*游戏邀请*/
    String GAME_INVITE = "game_invite";

    String LAST_3DAYS_INVITE = "last_3days_invite";
}
