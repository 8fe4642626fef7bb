/*
 * Holds the account's identifiers and byte credentials; toString prints only uid, passport and
 * yyId, leaving the byte arrays out.
 */
package com.duowan.makefriends.sdkp.login

data class MyInfo(
        var uid : Long,
        var passport: String,
        var yyId: Long,
        var ticket: ByteArray,
        var sessionKey: ByteArray,
        var token: ByteArray
) {
    override fun toString(): String {
        return "MyInfo(uid=$uid, passport='$passport', yyId=$yyId')"
    }

    companion object {
    }

}
