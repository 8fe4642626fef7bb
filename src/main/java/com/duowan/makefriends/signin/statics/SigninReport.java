/*
 * Declares the sign-in screen's statistics events as annotated methods. Each method carries fixed
 * event_id and function_id pairs, names its arguments as report keys through PortParameter, and
 * names MoreInfoProcessor as its processor. SigninReport_Impl implements these methods by filling
 * a PortData with the same keys and passing it to that processor.
 */
package com.duowan.makefriends.signin.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * Marks the interface for the port transformer; SigninStatics.getReport is how callers obtain an
 * instance.
 */
@PortInterface
public interface SigninReport {
    /**
     * The implementation writes this constant as the event_id of every event except
     * stealRedpacket, rather than the value given in the annotations.
     */
    String SIGNIN_ID = "";

    /**
     * 展示页面
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20028087"),
            @PortPair(key = "function_id", value = "show")
    })
    @PortProcessor(
            processor = MoreInfoProcessor.class
    )
    void showSignin(@PortParameter("show_source") int showSource);

    /**
     * 展示红包
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20028087"),
            @PortPair(key = "function_id", value = "redbag_show")
    })
    @PortProcessor(
            processor = MoreInfoProcessor.class
    )
    void showRedpacket();

    /**
     * 点击玩游戏
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20028087"),
            @PortPair(key = "function_id", value = "game_click")
    })
    @PortProcessor(
            processor = MoreInfoProcessor.class
    )
    void go2PlayGameFromSignin();

    /**
     * 点击签到按钮
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20028087"),
            @PortPair(key = "function_id", value = "sign")
    })
    @PortProcessor(
            processor = MoreInfoProcessor.class
    )
    void signIn(@PortParameter("sign_type") int signType);

    /**
     * 抢红包统计
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20027751"),
            @PortPair(key = "function_id", value = "steal")
    })
    @PortProcessor(
            processor = MoreInfoProcessor.class
    )
    void stealRedpacket(@PortParameter("act_uid") long actUid,
                        @PortParameter("relation") int relation,
                        @PortParameter("get_source") int source);
}
