package com.yy.mobile.ui.meidabasicvideoview;

/** The size the media video view takes on screen. */
public class MediaVideoViewSize {
}
