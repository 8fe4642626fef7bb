/*
 * Mutable tab bar settings, each with a getter and setter: a density, normal and selected text
 * colours, a background file name and a list of icon file pairs.
 */
package com.duowan.makefriends.main.data;

import java.util.ArrayList;

public class Tabbar {
	/**
	 * Starts at 360 unless set.
	 */
	public int inDensity = 360;
	public String normalTextColors;
	public String selectedTextColors;
	public String bgFilename;
	/**
	 * Starts as an empty list, so getListIcon() stays non-null unless setListIcon is given null.
	 */
	public ArrayList<Icon> listIcon = new ArrayList<Icon>();
	
	public int getInDensity() {
		return inDensity;
	}
	public void setInDensity(int inDensity) {
		this.inDensity = inDensity;
	}
	public String getNormalTextColors() {
		return normalTextColors;
	}
	public void setNormalTextColors(String normalTextColors) {
		this.normalTextColors = normalTextColors;
	}
	public String getSelectedTextColors() {
		return selectedTextColors;
	}
	public void setSelectedTextColors(String selectedTextColors) {
		this.selectedTextColors = selectedTextColors;
	}
	public String getBgFilename() {
		return bgFilename;
	}
	public void setBgFilename(String bgFilename) {
		this.bgFilename = bgFilename;
	}
	public ArrayList<Icon> getListIcon() {
		return listIcon;
	}
	public void setListIcon(ArrayList<Icon> listIcon) {
		this.listIcon = listIcon;
	}
	
	/**
	 * Returns a new Icon on each call without adding it to listIcon, so callers must add it
	 * themselves.
	 */
	public Icon getIcon(){
		return new Icon();
	}
	
	
	/**
	 * Normal and selected file names for one tab icon.
	 */
	public static class Icon {
		public String selectedFilename;
		public String normalFilename;
		public String getSelectedFilename() {
			return selectedFilename;
		}
		public void setSelectedFilename(String selectedFilename) {
			this.selectedFilename = selectedFilename;
		}
		public String getNormalFilename() {
			return normalFilename;
		}
		public void setNormalFilename(String normalFilename) {
			this.normalFilename = normalFilename;
		}
		
	}
	
	
}
