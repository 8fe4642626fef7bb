/*
 * Extends AlbumInfo with an isEnd value and makes it Parcelable. The parcel constructor reads the
 * parent's fields first and then isEnd, which matches writeToParcel, where the parent writes first
 * and isEnd is appended last.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;

import java.util.Arrays;

@DontProguardClass
public class StaggeredGridInfo extends AlbumInfo implements Parcelable {

	public int isEnd;

	public StaggeredGridInfo() {
	}

	/**
	 * Reads isEnd only after super(source) has consumed the parent's fields, so the read order
	 * mirrors writeToParcel; reading it earlier would misalign every field that follows.
	 */
	public StaggeredGridInfo(Parcel source) {
		super(source);
		isEnd = source.readInt();
	}

	public static final Creator<StaggeredGridInfo> CREATOR = new Creator<StaggeredGridInfo>() {
		@Override
		public StaggeredGridInfo createFromParcel(Parcel in) {
			return new StaggeredGridInfo(in);
		}

		@Override
		public StaggeredGridInfo[] newArray(int size) {
			return new StaggeredGridInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(isEnd);
	}

	/**
	 * Prints the inherited album fields, with permission expanded by Arrays.toString, and then
	 * isEnd.
	 */
	@Override
	public String toString() {
		return "AlbumInfo{" +
				"albumId=" + albumId +
				", albumName='" + albumName + '\'' +
				", albumDesc='" + albumDesc + '\'' +
				", totalNum=" + totalNum +
				", lastUpdateTime='" + lastUpdateTime + '\'' +
				", cover=" + cover +
				", photos=" + photos +
				", permission=" + Arrays.toString(permission) +
				", isEnd=" + isEnd +
				'}';
	}
}
