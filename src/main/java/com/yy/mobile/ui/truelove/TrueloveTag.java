/*
 * Empty marker interface with no members, used only as a type tag.
 */
package com.yy.mobile.ui.truelove;

public interface TrueloveTag {
}
