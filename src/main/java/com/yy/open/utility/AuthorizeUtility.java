/*
 * Empty public class that declares no fields or methods.
 */
package com.yy.open.utility;

public class AuthorizeUtility {
}
