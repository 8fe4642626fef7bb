/*
 * Declares an empty class with no fields or methods.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.data;

public class DataHelper {
}
