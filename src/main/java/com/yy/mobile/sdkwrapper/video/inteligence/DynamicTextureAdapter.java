/*
 * Exposes an AbsDynamicTexture to the framework as an IDynamicTexture, forwarding the frame,
 * texture id and release calls one to one. A null wrapped texture is tolerated: frame and release
 * then do nothing and the reported id is 0.
 */
package com.yy.mobile.sdkwrapper.video.inteligence;

import com.yy.mediaframework.inteligence.dynamictexture.IDynamicTexture;

public class DynamicTextureAdapter implements IDynamicTexture {

    private final AbsDynamicTexture absDynamicTexture;

    public DynamicTextureAdapter(AbsDynamicTexture absDynamicTexture) {
        this.absDynamicTexture = absDynamicTexture;
    }

    public AbsDynamicTexture getAbsDynamicTexture() {
        return absDynamicTexture;
    }

    @Override
    public void onDoFrame() {
        if (absDynamicTexture != null) {
            absDynamicTexture.doFrame();
        }
    }

    @Override
    public int getDynamicTextureId() {
        return absDynamicTexture != null ? absDynamicTexture.getTextureId() : 0;
    }

    @Override
    public void onRelease() {
        if (absDynamicTexture != null) {
            absDynamicTexture.release();
        }
    }
}
