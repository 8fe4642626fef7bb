package com.yy.android.jniHooker;

public final class R {


	public R() {
	}

	public static final class string {
		public static final int app_name=0x7f090025;
	};
}
