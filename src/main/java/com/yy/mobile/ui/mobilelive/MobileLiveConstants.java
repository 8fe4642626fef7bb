/*
 * Constants for the interactive live room. Room states run from 0 to 5, and the event types
 * continue from 6 to 14, so no state value equals a type value. Extending ShareComponentHelper
 * makes its static share-reporting methods callable through this class too.
 */
package com.yy.mobile.ui.mobilelive;

public class MobileLiveConstants extends ShareComponentHelper {
    /**
     * 础互动直播间界面状态
     */

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_LIVING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_ERROR = 5;
    /**
     * Dialog and settings triggers start at 6 and continue the numbering of the states above.
     */
    public static final int TYPE_SHOW_BEAUTY_DIALOG = 6;//点击美颜图标导致弹出美颜弹框
    public static final int TYPE_SHOW_QUALITY_DIALOG = 7;//点击清晰度和码率图标导致弹出清晰度和码率弹框
    public static final int TYPE_SHOW_SETTINGS = 8;//点击设置按钮导致弹出设置图标
    public static final int TYPE_SHOW_LIANMAI_HANGUP_LIST = 9;//点击连麦提示//弹出挂断连麦列表
    //挂断连麦的消息类型
    public static final int TYPE_HANGUP_LIANMAI = 10;//直播间中最后一个显示的连麦用户挂断连麦消息(或者挂断的连麦用户为自己，且自己结束连麦)，则挂断连麦 ;
    /**
     * Values 11 to 14 cover the ways of leaving a normal or temporary room.
     */
    public static final int TYPE_EXIT_NORMAL_ROOM = 11;//退出非临时房间
    public static final int TYPE_EXIT_NORMAL_ROOM_TO_TEMP_ROOM = 12;//退出非临时房间，直接进入临时房间，展示新皮肤直播间
    public static final int TYPE_EXIT_TEMP_ROOM_TO_HOME = 13;//退出临时房间，去首页
    public static final int TYPE_EXIT_TEMP_ROOM_TO_ORIGIN_ROOM = 14;//退出临时房间，回到原非临时房间

}
