/*
 * Base class for a caller-drawn dynamic texture: subclasses supply the frame, texture id and
 * release steps, and DynamicTextureAdapter calls them on the framework's behalf. The class also
 * keeps a private framework texture instance whose helpers create and delete textures from bitmaps
 * and compute a sticker's visible x offset.
 */
package com.yy.mobile.sdkwrapper.video.inteligence;

import android.graphics.Bitmap;

import com.yy.mediaframework.inteligence.dynamictexture.AbstractDynamicTexture;

public abstract class AbsDynamicTexture {

    private final AbstractDynamicTexture dynamicTexture;

    public abstract void onSurfaceChanged(int width, int height,  boolean landscape);

    public abstract void doFrame();

    public abstract int getTextureId();

    public abstract void release();

    public AbsDynamicTexture() {
        // 仅用于借用纹理工具方法，回调本身不做任何事
        this.dynamicTexture = new AbstractDynamicTexture() {
            @Override
            public void onDoFrame() {
            }

            @Override
            public int getDynamicTextureId() {
                return 0;
            }

            @Override
            public void onRelease() {
            }
        };
    }

    /**
     * Both create methods return the framework's texture id, which is the id deleteTexture
     * expects.
     */
    public int createScaledTexture(Bitmap bitmap, int pipCenterX, int pipCenterY, float scale, float augument) {
        return dynamicTexture.createTexture(bitmap, pipCenterX, pipCenterY, scale, augument);
    }

    public int createTextureInRect(Bitmap bitmap, int left, int top, int width, int height) {
        return dynamicTexture.createTexture(bitmap, left, top, width, height);
    }

    public void deleteTexture(int textureId) {
        dynamicTexture.deleteTexture(textureId);
    }

    /***
     * 获取贴纸在屏幕上的x坐标
     * @param initSurfaceWidth 屏幕的宽
     * @param selectEffectWidth 贴纸的宽
     * @return 贴纸的x坐标
     */
    public int getAdjustedVisibleOffsetX(int initSurfaceWidth, int selectEffectWidth) {
        // Simply delegates, so overriding getVisibleOffsetX in a subclass also changes this
        // result.
        return getVisibleOffsetX(initSurfaceWidth, selectEffectWidth);
    }

    public int getVisibleOffsetX(int initSurfaceWidth, int selectEffectWidth) {
        return dynamicTexture.getXVisibleoffset(initSurfaceWidth, selectEffectWidth);
    }
}
