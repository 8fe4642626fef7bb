package com.duowan.makefriends.pkgame.facedance.gl;

import java.nio.FloatBuffer;

/**
 * The face dance renderers' full-view quad (game.ui.gl.Drawable2d); getVertexArrayR is the quad mirrored left to
 * right, for the front camera.
 */
public class Drawable2d extends com.duowan.makefriends.game.ui.gl.Drawable2d {

    public FloatBuffer getVertexArrayR() {
        return getCameraVertexArray();
    }
}
