/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.yy.mobile.ui.search.model;

public interface SearchData {
}
