// Stand-in for the analytics SDK's (hiidostatis) report listener, under its short name.
package com.yy.hiidostatis.defs.listener;

public interface cmh {
}
