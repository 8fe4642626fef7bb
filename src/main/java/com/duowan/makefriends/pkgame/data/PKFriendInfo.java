/*
 * Holds a friend's display name, head image URL and online flag. randomData fills one with a
 * random six-character name, a fixed image URL and a random online flag.
 */
package com.duowan.makefriends.pkgame.data;

import com.yy.androidlib.util.apache.RandomStringUtils;

import java.util.Random;

public class PKFriendInfo {

    public String userName;

    public String headUrl;

    public boolean onLine;

    public static PKFriendInfo randomData() {
        PKFriendInfo info = new PKFriendInfo();
        Random random = new Random();
        info.userName = RandomStringUtils.random(6);
        info.headUrl = "http://images.example/"
                + "6007e79cd052153f3bd62580e784866e.jpg";
        info.onLine = random.nextBoolean();
        return info;
    }

}
