/*
 * Declares an empty class with no fields or methods.
 */
package com.duowan.makefriends.tribe.detail.data;

public class TribeMember {
}
