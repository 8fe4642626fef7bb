/*
 * Declares no members, so implementing it requires nothing.
 */
package com.duowan.makefriends.game.nvngame.game.api

interface INVNPlayProtoReceiver {

}
