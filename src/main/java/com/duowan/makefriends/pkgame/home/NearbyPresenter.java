/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.duowan.makefriends.pkgame.home;

public class NearbyPresenter {
}
