/*
 * Builds one framework watermark in the constructor from a bitmap, margins, size and a wrapper
 * alignment. The alignment is converted so that callers need not use the framework enum, and
 * getWaterMark hands the built object to the framework side.
 */
package com.yy.mobile.sdkwrapper.video.watermark;

import android.graphics.Bitmap;

import com.yy.mediaframework.watermark.WaterMark;

public class WaterMarkWrapper {

    private final WaterMark waterMark;

    public WaterMarkWrapper(Bitmap watermarkBitmap, int marginX, int marginY, int width, int height, Align align) {
        this.waterMark = new WaterMark(watermarkBitmap, marginX, marginY, width, height, toWaterMarkAlign(align));
    }

    public WaterMark getWaterMark() {
        return waterMark;
    }

    /**
     * Maps each wrapper constant to the framework constant of the same name, and the default
     * branch falls back to LeftTop. A null align throws NullPointerException at the switch.
     */
    static WaterMark.Align toWaterMarkAlign(Align align) {
        WaterMark.Align result;
        switch (align) {
            case LeftTop:
                result = WaterMark.Align.LeftTop;
                break;
            case RightTop:
                result = WaterMark.Align.RightTop;
                break;
            case LeftBottom:
                result = WaterMark.Align.LeftBottom;
                break;
            case RightBottom:
                result = WaterMark.Align.RightBottom;
                break;
            default:
                result = WaterMark.Align.LeftTop;
                break;
        }
        return result;
    }

    public enum Align {
        LeftTop,
        RightTop,
        LeftBottom,
        RightBottom
    }
}
