/*
 * UI library version string; UiLogConstants trims its surrounding spaces before logging.
 */
package com.yy.udbauth.ui;

/**
 * UI库版本<br>
 * 
 * 
 */
public interface UiVersion {
	public final static String name = " 2.1.2_1544199 ";
}
