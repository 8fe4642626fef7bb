/*
 * Implements the ISingleGame interface, and HubInject registers it so other modules can reach it
 * through that interface. It supplies drawable resource ids and creates the JavaScript bridge for
 * a game page. It also forwards interim and final results to the XhPkSingleDispatcher service and
 * builds the game page URL. The URL points to the test host or the production host, depending on
 * the ISetting test-server flag.
 */
package com.duowan.makefriends.game.singlegame.provider

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGame
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameJsCallback
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.dispather.XhPkSingleDispatcher
import com.duowan.makefriends.game.singlegame.jbridge.SingleGameJBridge
import com.duowan.makefriends.game.statics.SingleGameStatics
import com.duowan.makefriends.sdkp.svc.SvcDispatcher
import com.silencedut.hub_annotation.HubInject
import net.jbridge.common.JBridgeCallback

@HubInject(
        api = [ISingleGame::class]
)
class SingleGameImpl : ISingleGame {

    override fun onCreate() {
        // The value is discarded: reading the shared instance here only makes sure it is
        // initialized when the module is created.
        SingleGameStatics.instance
    }

    override fun gameLoadingIcon(): Int {
        return R.drawable.game_loading_icon
    }

    /**
     * The return type is Any, so callers must cast the result. Both nullable callbacks are passed
     * to SingleGameJBridge.newInstance as they are.
     */
    override fun newSingleGameJBridge(act: BaseSupportActivity, fragment: BaseSupportFragment,
                                      gameId: String, singleGameJsCallback: ISingleGameJsCallback?,
                                      callback: JBridgeCallback?): Any {
        return SingleGameJBridge.newInstance(act, fragment, gameId, singleGameJsCallback, callback)
    }

    override fun gamePkMatchingBg() = R.drawable.game_pk_matching_bg

    override fun gameIconClose() = R.drawable.game_icon_close

    /**
     * Sends a finished game's result to the dispatcher. Null gameId or result values go through
     * unchecked.
     */
    override fun onSingleGameFinalReport(gameId: String?, result: String?) {
        SvcDispatcher.getDispatcher(XhPkSingleDispatcher::class.java).sendGameResultFinalReport(gameId, result)
    }

    /**
     * Sends a mid-game result through the same dispatcher, also without null checks.
     */
    override fun onSingleGameProgressiveReport(gameId: String?, result: String?) {
        SvcDispatcher.getDispatcher(XhPkSingleDispatcher::class.java).sendGameResultProgressiveReport(gameId, result)
    }

    companion object {
        // First placeholder is the test-server host suffix, second the game id
        private val urlFormat = "https://singlegame%s.host.example/a/singlegame/game.html?gameid=%s&type=1"
        private val logger: SLogger = SLoggerFactory.getLogger("SingleGameImpl")
    }

    override fun getSingleGameUrl(gameId: String): String {
        val setting = Transfer.getImpl(ISetting::class.java) as ISetting
        return String.format(urlFormat, if (setting.isTestServer()) "-test" else "", gameId)
    }


}
