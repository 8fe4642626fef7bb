/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.duowan.makefriends.framework.util;

public class SerializeObject {
}
