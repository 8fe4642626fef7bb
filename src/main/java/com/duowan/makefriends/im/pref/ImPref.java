package com.duowan.makefriends.im.pref;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface ImPref {
    @Get("EmotionGroupIndex")
    @Name("ImPer")
    int getGroupIndex();
    @Name("ImPer")
    @Put("EmotionGroupIndex")
    void setGroupIndex(int index);

    @Get("EmotionGridIndex")
    @Name("ImPer")
    int getGridIndex();
    @Name("ImPer")
    @Put("EmotionGridIndex")
    void setGridIndex(int index);

    @Get("GameNotice")
    @Name("ImPer")
    boolean showGameNotice(boolean isShow);
    @Name("ImPer")
    @Put("GameNotice")
    void setShowGameNotice(boolean isShow);
}
