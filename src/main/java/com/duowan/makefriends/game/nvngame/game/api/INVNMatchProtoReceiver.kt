/*
 * Callbacks for match start, result and cancel notifications; every payload is nullable, so
 * implementations must tolerate a missing notify object.
 */
package com.duowan.makefriends.game.nvngame.game.api

import com.duowan.makefriends.game.nvngame.proto.data.MatchCancelNotifyData
import com.duowan.makefriends.game.nvngame.proto.data.MatchResultNotifyData
import com.duowan.makefriends.game.nvngame.proto.data.MatchStartData

interface INVNMatchProtoReceiver {
    fun onMatchStartNotify(notify: MatchStartData?)
    fun onMatchResultNotify(notify: MatchResultNotifyData?)
    fun onMatchCancelNotify(notify: MatchCancelNotifyData?)
}
