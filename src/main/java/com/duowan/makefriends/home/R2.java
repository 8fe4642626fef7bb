/*
 * Declares eight empty nested resource-kind classes, attr, bool, color, dimen, drawable, id,
 * integer and string, with no constants inside any of them.
 */
package com.duowan.makefriends.home;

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
