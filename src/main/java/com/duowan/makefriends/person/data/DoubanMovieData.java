/*
 * Serializable holder pairing a movie name with its picture string.
 */
package com.duowan.makefriends.person.data;

import java.io.Serializable;

public class DoubanMovieData implements Serializable {
    public String pic;
    public String name;
}
