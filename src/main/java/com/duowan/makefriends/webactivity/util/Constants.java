/*
 * Declares no members; the final class has an empty body.
 */
package com.duowan.makefriends.webactivity.util;

public final class Constants {}
