package com.yy.mobile.ui.channelofficialInfo;

/** An anchor of the channel's official list. */
public class AnchorInfo {
}
