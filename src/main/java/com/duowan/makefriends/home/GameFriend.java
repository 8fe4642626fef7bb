/*
 * An ORMLite row for a friend uid with a generated id; equality and hashing use uid only, so rows
 * sharing a uid compare equal.
 */
package com.duowan.makefriends.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class GameFriend {
    public GameFriend(){

    }
    public GameFriend(long uid){
        this.uid = uid;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of uid.
        return (int)uid;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof GameFriend) && ((GameFriend)o).uid ==  this.uid;
    }

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField(index = true)
    private long uid;

}
