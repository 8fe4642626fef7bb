/*
 * Callbacks from a running single game: end the loading animation, report start, hide the close
 * button, and pass progress and final results as strings.
 */
package com.duowan.makefriends.common.provider.game.singlegame

interface ISingleGameJsCallback {


    /**
     * 结束Loading的动画
     */
    fun stopLoadingAnimation()


    /**
     *  开始游戏
     */
    fun onSingleGameStart(isStart: Boolean)


    /**
     * 关闭按钮隐藏
     */
    fun hideCloseBtn()


    /**
     * 游戏中过程的回调
     */
    fun onSingleGameProgressiveReport(result: String)


    /**
     * 游戏结束的回调
     */
    fun onSingleGameFinalReport(result: String)


}
