/*
 * Plain public-field record for one banner: an image, a title and a LinkValue whose type code says
 * how the link is read.
 */
package com.duowan.makefriends.main.data;

public class Banner {
	public String imgUrl;
	public String title;
	public LinkValue linkValue;
	
	/**
	 * type holds one of the TYPE_ constants; nothing here ties url or sid/ssid to a particular
	 * type.
	 */
	public static class LinkValue {
		public static final int TYPE_NONE = 0;
		public static final int TYPE_CHANNEL = 1;
		public static final int TYPE_WEB = 2;
		public static final int TYPE_WEB_NEED_AUTH = 3;
		public static final int TYPE_JOIN_WEREWOLF = 4;
		public static final int TYPE_YY = 5;
		public static final int TYPE_SAME_SCREEN_GAME = 6;
		
		public int type;
		public String url;
		public long sid;
		public long ssid;
	}
}
