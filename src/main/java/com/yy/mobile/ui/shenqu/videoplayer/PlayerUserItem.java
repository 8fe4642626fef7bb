/*
 * Holds one user entry for a list. Only uid and nickName go through the parcel, so title, logo,
 * check state and type come back at their defaults after unparceling. Two items are equal when
 * their uids match, whatever their other fields hold.
 */
package com.yy.mobile.ui.shenqu.videoplayer;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerUserItem implements Parcelable {
	
	static final int TYPE_TITLE = 1;
	static final int TYPE_PERSON = 0;
	static final int TYPE_COUNT = 2;
		
	String title;
	String logoUrl;
	int logoIndex;
	public long uid;
    public String nickName;
	
	boolean isCheck;
	int type;
	
	public PlayerUserItem(){
		
	}
	
	/**
	 * Must read fields in the same order that writeToParcel writes them: uid first, then nickName.
	 */
	public PlayerUserItem(Parcel parcel){
		uid = parcel.readLong();
		nickName = parcel.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		parcel.writeLong(uid);
		parcel.writeString(nickName);
	}
	
	public static final Parcelable.Creator<PlayerUserItem> CREATOR = new Creator<PlayerUserItem>() {

		@Override
		public PlayerUserItem createFromParcel(Parcel parcel) {
			return new PlayerUserItem(parcel);
		}

		@Override
		public PlayerUserItem[] newArray(int size) {
			return new PlayerUserItem[size];
		}
	};

    @Override
    public boolean equals(Object o) {
        if(o instanceof  PlayerUserItem) {
            PlayerUserItem item = (PlayerUserItem)o;
            if(item.uid == uid) {
                return true;
            }
        }
        return false;
    }
}
