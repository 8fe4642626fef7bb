package com.yy.mobile.ui.mobilelive.clipimage;

/** What to clip: the source image file, the clip frame's aspect (x:y), the widest output, a tip text. */
public class ClipParaInfo {
    public int aspectX;
    public int aspectY;
    public int maxWidth;
    public String tip;
    public String inputPath;
}
