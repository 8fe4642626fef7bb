/*
 * Core API interface exposing one read-only Long property, myYYId.
 */
package com.duowan.makefriends.common.provider.relation.api

import com.duowan.makefriends.common.provider.ICoreApi

interface IKxNo: ICoreApi {

    val myYYId: Long
}
