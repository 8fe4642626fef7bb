package com.yy.android.small;

public final class R {
	public R() {
	}

	public static final class string {
		public static final int app_name=0x7f090025;
	};





}
