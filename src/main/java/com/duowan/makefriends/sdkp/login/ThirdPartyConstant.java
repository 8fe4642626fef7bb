/*
 * Declares an empty public class; it has no constants or other members.
 */
package com.duowan.makefriends.sdkp.login;

public class ThirdPartyConstant {
}
