package com.duowan.makefriends.pkgame.facedance.gl;

/**
 * The face dance renderers' names for the game's GL texture wrapper (game.ui.gl.GLTexture): one texture name
 * for a fixed target.
 */
public class GLTexture extends com.duowan.makefriends.game.ui.gl.GLTexture {

    public GLTexture(int target) {
        super(target);
    }

    /** A new texture name (the camera's external texture). */
    public void genTexture() {
        generate();
    }

    /** A new width x height texture of the given format. */
    public void create(int width, int height, int textureFormat) {
        allocate(width, height, textureFormat);
    }

    /** Attaches the texture to the framebuffer as its colour target (both left bound). */
    public void bindFBO(int framebufferId) {
        attachToFramebuffer(framebufferId);
    }
}
