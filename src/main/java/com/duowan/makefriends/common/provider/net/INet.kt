/*
 * Net service type with no members of its own beyond ICoreApi.
 */
package com.duowan.makefriends.common.provider.net

import com.duowan.makefriends.common.provider.ICoreApi

interface INet: ICoreApi
