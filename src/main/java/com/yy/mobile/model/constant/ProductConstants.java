/*
 * Four fixed product key strings, in default and Android forms.
 */
package com.yy.mobile.model.constant;

public interface ProductConstants {
    String defaultKey = "yym";
    String androidKey = "yymand";
    String default35Key = "yym35";
    String android35Key = "yym35and";
}
