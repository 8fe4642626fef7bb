/*
 * Serializable holder for a single music name, with no behavior.
 */
package com.duowan.makefriends.person.data;

import java.io.Serializable;

public class DoubanMusicData implements Serializable {
    public String name;
}
