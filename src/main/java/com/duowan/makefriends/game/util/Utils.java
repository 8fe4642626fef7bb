/*
 * Declares an empty public class with no fields or methods.
 */
package com.duowan.makefriends.game.util;

public class Utils {
}
