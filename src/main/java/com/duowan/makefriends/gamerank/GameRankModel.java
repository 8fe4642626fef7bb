/*
 * Declares an empty class that holds no state and no behaviour.
 */
package com.duowan.makefriends.gamerank;

public class GameRankModel {
}
