/*
 * Serializable holder for a single book name, with no behavior.
 */
package com.duowan.makefriends.person.data;

import java.io.Serializable;

public class DoubanBookData implements Serializable {
    public String name;
}
