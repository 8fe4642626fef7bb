/*
 * Carries the share texts and icon used to invite players to a created werewolf game, with
 * defaults in the field initializers.
 */
package com.duowan.makefriends.werewolf.data;

import android.graphics.Bitmap;

import com.duowan.makefriends.common.INoProGuard;

public class CreateGameShareConfig implements INoProGuard{
    public Bitmap iconBitmap;
    public String wxTitle = "【开心斗】和我一起狼人杀";
    /**
     * Each text that takes placeholders expects a %s and then a %d, filled in that order by the
     * caller.
     */
    public String wxContent = "玩法：%s；房号：%d。演技与推理并存，欢乐与妹子同在。就差你了，速来！";
    public String wxZoneTitle = "【开心斗】和我一起狼人杀。玩法：%s；房号：%d。演技与推理并存，欢乐与妹子同在。就差你了，速来！";
    public String wxZoneContent = "玩法：%s；房号：%d。演技与推理并存，欢乐与妹子同在。就差你了，速来！";
    public String qqTitle = "【开心斗】和我一起狼人杀";
    public String qqContent = "玩法：%s；房号：%d。演技与推理并存，欢乐与妹子同在。就差你了，速来！";
    public String qqZoneTitle = "【开心斗】和我一起狼人杀";
    public String qqZoneContent = "玩法：%s；房号：%d。演技与推理并存，欢乐与妹子同在。就差你了，速来！";
    public String wbContent = "玩法：%s；房号：%d。演技与推理并存，欢乐与妹子同在。就差你了，速来！";
    public String icon = "http://images.example/logo-150.png";
    public int ver;
}
