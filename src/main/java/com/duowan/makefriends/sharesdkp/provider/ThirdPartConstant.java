/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.duowan.makefriends.sharesdkp.provider;

public class ThirdPartConstant {

}
