/*
 * Adds a qqNum field, which the inherited zipInfo and unzipInfo leave out.
 */
package com.yy.android.sharesdk.qzone;

public class QTokenInfoV2 extends QTokenInfo {

	private String qqNum;

	public String getQqNum() {
		return qqNum;
	}

	public void setQqNum(String qqNum) {
		this.qqNum = qqNum;
	}

}
