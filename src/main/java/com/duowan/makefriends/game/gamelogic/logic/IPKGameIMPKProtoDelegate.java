/*
 * Receives server IMPK notifications: a full accept notify object, or a cancel that carries only
 * the pk id.
 */
package com.duowan.makefriends.game.gamelogic.logic;

import com.duowan.makefriends.game.gamelogic.protodata.PGameIMPKAcceptNotify;

public interface IPKGameIMPKProtoDelegate {
    void onIMPKAcceptNotify(PGameIMPKAcceptNotify notify);
    void onIMPKCancelNotify(String pkId);
}
