/*
 * Declares an empty class with no members or behaviour.
 */
package com.duowan.makefriends.home.db;

public class HomeDb {
}
