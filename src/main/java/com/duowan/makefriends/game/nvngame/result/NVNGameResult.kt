/*
 * Turns a JSON game-result string into an NVNGameResult. parse reads "gametype" from the top level
 * and every other field from the nested "result" object, appending each optional array to its
 * matching list in array order. Any failure during parsing is logged and returns null, so callers
 * never get a partly filled object.
 */
package com.duowan.makefriends.game.nvngame.result

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import org.json.JSONObject

class NVNGameResult {
    var gameType = ""
    var gameId = ""
    var roomId = ""
    var channelId = ""
    var resultType = ""
    val winTeams = mutableListOf<String>()
    val users = mutableListOf<Long>()
    val scoreList = mutableListOf<Int>()
    val winnerList = mutableListOf<Long>()

    companion object {
        private val logger: SLogger = SLoggerFactory.getLogger("NVNGameResult")

        // If "gametype", or "gameid", "roomid" or "channelid" inside "result", is missing, the
        // call throws and parse returns null. A missing "resulttype" becomes "", and a missing
        // array leaves its list empty.
        fun parse(json: String): NVNGameResult? {
            logger.info("[parse] json: $json")
            return try {
                val jsonObject = JSONObject(json)
                val result = NVNGameResult()
                result.gameType = jsonObject.getString("gametype")
                jsonObject.getJSONObject("result").run {
                    result.gameId = getString("gameid")
                    result.roomId = getString("roomid")
                    result.channelId = getString("channelid")
                    result.resultType = optString("resulttype", "")
                    optJSONArray("winteam")?.let {
                        for (i in 0 until it.length()) {
                            result.winTeams.add(it.getString(i))
                        }
                    }

                    optJSONArray("users")?.let {
                        for (i in 0 until it.length()) {
                            result.users.add(it.getLong(i))
                        }
                    }

                    // The "jifen" array fills scoreList. getInt throws on a non-numeric element,
                    // and that discards the whole result. Nothing here checks that users, scores
                    // and winners have matching lengths.
                    optJSONArray("jifen")?.let {
                        for (i in 0 until it.length()) {
                            result.scoreList.add(it.getInt(i))
                        }
                    }

                    optJSONArray("winners")?.let {
                        for (i in 0 until it.length()) {
                            result.winnerList.add(it.getLong(i))
                        }
                    }
                }
                result
            } catch (e: Exception) {
                logger.error("[parse]", e)
                null
            }
        }
    }

    override fun toString(): String {
        return "NVNGameResult(gameType='$gameType', gameId='$gameId', roomId='$roomId', channelId='$channelId', resultType='$resultType', winTeams=$winTeams, users=$users, scoreList=$scoreList, winnerList=$winnerList)"
    }


}
