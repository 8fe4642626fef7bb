/*
 * Declares an empty class with no fields or methods.
 */
package com.duowan.makefriends.common.provider.game;

public class GameConst {
}
