package com.garvato.core.gift;

public enum GiftConfigType {

    FreeGift, /** 免费礼物 **/

    PaidGift,/** 付费礼物 **/

    VrGift,/** 高级礼物 **/

    GiftCombo,/** 连送礼物 **/

    PrepaidGift,/** 包裹礼物 **/

    BigGift, /** 超级大礼物 **/

    /**
     * Field default for GiftConfigItemBase.mType before the constructor assigns it.
     */
    None
}
