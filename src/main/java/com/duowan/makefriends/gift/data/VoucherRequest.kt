/*
 * A request extending BaseRequest, with a ticket that is empty by default and a goodsType that
 * defaults to 8.
 */
package com.duowan.makefriends.gift.data

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class VoucherRequest : BaseRequest() {
    @JvmField
    var ticket: String = ""
    @JvmField
    var goodsType = 8
}
