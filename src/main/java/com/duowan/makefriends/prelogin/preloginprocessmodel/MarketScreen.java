/*
 * Holds one parsed market screen entry; every field stays a raw string.
 */
package com.duowan.makefriends.prelogin.preloginprocessmodel;

public class MarketScreen {
	 public String imageUrl;
	 public String startDate;
	 public String title;
	 public String endDate;
	 public String market ;
	 
	
}
