/*
 * Holds one picture-in-picture display info object, created in the constructor and resized in
 * place by updateDisplay, so any code holding the reference sees the new size.
 */
package com.yy.mobile.sdkwrapper.video.camera;

import com.yy.mediaframework.PictureInPictureDisplayInfo;

public class PipDisplayHolder {

    private final PictureInPictureDisplayInfo pipDisplayInfo;

    public PipDisplayHolder() {
        this.pipDisplayInfo = new PictureInPictureDisplayInfo();
    }

    /**
     * @param width 子母画面宽度
     * @param height 子母画面高度
     */
    public PipDisplayHolder(float width, float height) {
        this.pipDisplayInfo = new PictureInPictureDisplayInfo(width, height);
    }

    public void updateDisplay(float width, float height) {
        pipDisplayInfo.update(width, height);
    }

    /**
     * Package-private, so only code in this package can pass the framework object on.
     */
    PictureInPictureDisplayInfo getPipDisplayInfo() {
        return pipDisplayInfo;
    }

    @Override
    public String toString() {
        return pipDisplayInfo.toString();
    }
}
