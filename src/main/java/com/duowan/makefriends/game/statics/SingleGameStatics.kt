/*
 * Reports each stage of a single-player game, from show through loading, finishing, result
 * reports, exceptions and close, to the object returned by getReport(). Each report carries the
 * stage name, the current server time, the recorded start time and a game id. onGameFragmentCreate
 * sets the start time and game id that every later callback reuses, so it must run first; before
 * it, reports carry an empty id and a zero start time. A single instance is built lazily by
 * PortTransformerBuilder, and the exception callback also triggers an auto-upload.
 */
package com.duowan.makefriends.game.statics

import com.duowan.makefriends.common.provider.feedback.IAutoUpLoadApi
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameCallback
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameStaticsCallback
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ServerTime
import net.evnetra.transformer.PortTransformerBuilder
import net.evnetra.transformer.annotation.PortTransformer
import java.io.Serializable

@PortTransformer
abstract class SingleGameStatics:ISingleGameCallback.IGameFragmentLifeCallBack,
    ISingleGameStaticsCallback,Serializable {

    abstract fun getReport():SingleGameProcessReport

    /**
     * Stays 0 until recordStartTime runs, and each fragment creation overwrites it.
     */
    private var startTime:Long = 0L

    private var gameId = ""

    fun recordStartTime(){
        startTime = ServerTime.instance.serverTime
    }

    /**
     * Sends the current server time and startTime side by side. A "show" stage reported at
     * creation therefore has both times nearly equal.
     */
    fun reportProcess(function:String, gid:String){
        getReport().reportSingleGameProcess(function, ServerTime.instance.serverTime, startTime, gid)
    }

    override fun onGameFragmentCreate(gameId: String) {
        // Records the start before reporting "show", so this session's start time goes with that
        // report.
        this.recordStartTime()
        this.gameId = gameId
        reportProcess("show", gameId)
    }

    override fun onGameFramgentDestoty() {
        reportProcess("close", gameId)
    }

    override fun onSingGameStart() {
        reportProcess("start_load", gameId)
    }

    override fun onPKFinishLoading(value: String?) {
        reportProcess("load_finish", gameId)
    }

    override fun onSingGameFinish() {
        reportProcess("finish", gameId)
    }

    override fun onSingleGameFinalReport(result: String) {
        reportProcess("report", gameId)
    }

    override fun onSingleGameProgressiveReport(result: String) {
        reportProcess("progressReport", gameId)
    }

    override fun onPKExceptionFinish(value: String) {
        reportProcess("exception", this.gameId)
        // The auto-upload uses the stored game id, -1 and the current server time as text.
        Transfer.getImpl(IAutoUpLoadApi::class.java).onAutoupLoad(gameId, "单机游戏:onPKExceptionFinish", -1, ServerTime.instance.serverTime.toString())
    }

    companion object {

        val  instance : SingleGameStatics by lazy {
            PortTransformerBuilder.newBuilder(AppContext.context, SingleGameStatics::class.java).build() as SingleGameStatics
        }

        // Subscribe the shared instance to the game callbacks when the class is loaded
        init {
            Transfer.subscribe(instance)
        }
    }
}
