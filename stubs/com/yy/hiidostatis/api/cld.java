// Stand-in for the analytics SDK's (hiidostatis) uid source, under its short name: the same as
// OnStatisListener.
package com.yy.hiidostatis.api;

public interface cld extends OnStatisListener {
}
