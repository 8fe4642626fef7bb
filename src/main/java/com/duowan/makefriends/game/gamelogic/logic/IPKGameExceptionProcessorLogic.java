/*
 * Declares the receiver of PK game exceptions. It takes an integer exception code, a non-null
 * result that arrives through the exception checker, and a call that builds an exception result
 * from a pk id and an int result flag.
 */
package com.duowan.makefriends.game.gamelogic.logic;

import com.duowan.makefriends.game.gamelogic.protodata.PGameResultInfo;

import org.jetbrains.annotations.NotNull;

public interface IPKGameExceptionProcessorLogic {
    void onPKGameLogicException(int exceptionCode);

    /***GameResult由ExceptionChecker回来，agora回来不算
     *
     */
    void onGameResultByExceptionChecker(@NotNull PGameResultInfo gameResult);

    /***
     *
     * @param pkId
     * @param gameResultFlag 结果
     */
    void fakeExceptionGameResult(long pkId, int gameResultFlag);
}
