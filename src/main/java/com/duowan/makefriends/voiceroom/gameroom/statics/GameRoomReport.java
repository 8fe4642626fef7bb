package com.duowan.makefriends.voiceroom.gameroom.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface GameRoomReport {

    /**
     * Both methods here send this event id, and GameRoomReport_Impl reads it from this constant.
     * Other report classes repeat the digits as literals, so changing it here does not move them.
     */
    String VOICEROOM_ID = "20027163";

    /**
     *
     * @param gid 游戏id
     * @param roomTime 在房间主页时间
     * @param showerId 房主ID
     * @param popupType 弹窗类型
     * @param sessionId  房间号
     * @param functionId  按钮类型
     * @param cardInType  进房类型
     * @param cardPosition  卡片位置
     * @param gameButtonState 1 显示 2隐藏 3 点击
     */
    @PortPairArray(pairs = @PortPair(key = "event_id", value = GameRoomReport.VOICEROOM_ID))
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("gid") String gid,
                @PortParameter("room_time") String roomTime,
                @PortParameter("shower_id") long showerId,
                @PortParameter("popup_type") int popupType,
                @PortParameter("session_id") String sessionId,
                @PortParameter("function_id") String functionId,
                @PortParameter("card_in_type") String cardInType,
                @PortParameter("card_position") String cardPosition,
                @PortParameter("game_button_state") String gameButtonState,
                @PortParameter("shower_gamestart_out") String showerGamestartOut);

    /**
     * 进房按钮 显示 隐藏 点击
     * @param functionId  按钮类型
     * @param gameButtonState  状态显示
     * @param showerId  房主id
     * @param gid  游戏id
     */
    @PortPair(key = "event_id", value = GameRoomReport.VOICEROOM_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameButton(@PortParameter("function_id") String functionId,
                          @PortParameter("game_button_state") int gameButtonState,
                          @PortParameter("shower_id") long showerId,
                          @PortParameter("gid") String gid);


    /**
     * 选择游戏
     * @param functionId  位置 (gid_position + index)
     * @param showerId  房主id
     * @param gid  游戏id
     */
    @PortPair(key = "event_id", value = GameRoomReport.VOICEROOM_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportChooseGame(@PortParameter("function_id") String functionId,
                          @PortParameter("shower_id") long showerId,
                          @PortParameter("gid") String gid);
}
