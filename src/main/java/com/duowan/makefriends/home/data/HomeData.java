package com.duowan.makefriends.home.data;

/**
 * Declares no fields or methods, so it carries no home data itself.
 */
public class HomeData {
}
