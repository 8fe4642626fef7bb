package com.duowan.makefriends.gift.bean;

import android.content.Context;

import com.duowan.makefriends.R;

/**
 * A gift receiver in the old room: the user and the seat, 0 for the room owner and 1 to 8 for the
 * guest seats (seat index + 1).
 */
public class Seat {

    private long uid;
    private int seat;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    /** "Owner" for seat 0, otherwise the seat number label, e.g. "3号麦". */
    public String getSeatName(Context context) {
        if (seat == 0) {
            return context.getString(R.string.gift_seat_owner);
        }
        return context.getString(R.string.gift_seat_name, seat);
    }
}
