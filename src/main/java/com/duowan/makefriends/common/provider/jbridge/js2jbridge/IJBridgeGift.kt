/*
 * Js2JBridge bridge with three no-argument, no-result refresh calls: props, coupons and coin
 * balance.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge

@Js2JBridge
interface IJBridgeGift {

    /**
     * 刷新道具（如汽车，飞机）
     */
    fun refreshMyProps()

    /**
     * 刷新用户优惠券
     */
    fun refreshCoupon()

    /**
     * 刷新用户狐币信息
     */
    fun refreshCoin()



}
