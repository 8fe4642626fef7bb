/*
 * Groups callbacks for leaving a single game and for its fragment's creation and destruction.
 */
package com.duowan.makefriends.common.provider.game.singlegame

interface ISingleGameCallback {

    interface ISingGameExit {
        /**
         * 退出单机游戏
         */
        fun onSingleGameExit(gameId: String)
    }


    /**
     * Create carries the game id; destroy carries none.
     */
    interface IGameFragmentLifeCallBack {

        /**
         * Singlegame Fragment的生命周期回调
         */
        fun onGameFragmentCreate(gameId: String)

        /**
         * 游戏关闭的时候回调
         */
        fun onGameFramgentDestoty()
    }
}
