package com.duowan.makefriends.person.data;

import nativemap.java.Types;

/** Item of a person page's head row: the person's info and whether it is shown anonymously. */
public class PersonInfo {

    public Types.SPersonInfo info;
    public boolean anonymous;

    public PersonInfo(Types.SPersonInfo info, boolean anonymous) {
        this.info = info;
        this.anonymous = anonymous;
    }
}
