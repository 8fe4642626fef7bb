// Stand-in for the analytics SDK's (hiidostatis) report listener.
package com.yy.hiidostatis.defs.listener;

public interface ReportListener {
}
