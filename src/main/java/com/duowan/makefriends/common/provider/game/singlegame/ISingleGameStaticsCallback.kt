/*
 * Statistics hooks across a single game's run: start, finish, end of PK loading, an error finish
 * with its value, and the progress and final result strings.
 */
package com.duowan.makefriends.common.provider.game.singlegame

interface ISingleGameStaticsCallback {


    /**
     * 游戏启动
     */
    fun onSingGameStart()

    /**
     * 游戏结束
     */
    fun onSingGameFinish()

    /**
     * Loading过程结束
     */
    fun onPKFinishLoading(value: String?)


    /**
     * 游戏结束有错误的时候
     */
    fun onPKExceptionFinish(value: String)

    /**
     * 游戏结束的结果
     */
    fun onSingleGameFinalReport(result: String)


    /**
     * 过程更新
     */
    fun onSingleGameProgressiveReport(result: String)




}
