/*
 * Value type for the fetched game list, made of a master switch plus game ids, with equality and
 * hashing based on content rather than identity.
 */
package com.duowan.makefriends.ulink.data

class GameList(val switchOn: Boolean,
               val gameIds: List<String>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is GameList)
                && switchOn == other.switchOn
                && gameIds == other.gameIds
    }

    /**
     * The flag counts as 0 or 1 before the list hash is mixed in, so lists that are equal by
     * equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = if (switchOn) 1 else 0
        result = 31 * result + gameIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameList(switch=$switchOn, gameIds=$gameIds)"
    }


}
