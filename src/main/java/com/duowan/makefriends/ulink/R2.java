/*
 * Groups eight empty nested classes, one per resource kind; none declares any constant, so nothing
 * can be referenced through them yet.
 */
package com.duowan.makefriends.ulink;

/**
 * 类R，其中包含指向所有资源的常量。
 *
 * 使用方法:你如果想引用R.java可以使用这个
 */

public final class R2 {

	public static final class attr {

	}

	public static final class bool {

	}

	public static final class color {

	}

	public static final class dimen {

	}

	public static final class drawable {

	}

	public static final class id {

	}

	public static final class integer {

	}

	public static final class string {

	}
}
