package com.yy.mobile.util.json;

/**
 * JSON writing (see {@link JsonHelper2}) under the name the profile screens use.
 */
public class JsonParser extends JsonResults {
}
