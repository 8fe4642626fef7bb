package com.duowan.mobile.glesunder43;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a YUV frame (three plane textures) over the whole viewport with its program.
 */
public class VideoScreenRenderer {
    private static final float[] RECT = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private Texture2dProgram mProgram;
    private final FloatBuffer mVertices = buffer(RECT);
    private final FloatBuffer mTexCoords = buffer(TEX);

    public VideoScreenRenderer(Texture2dProgram program) {
        mProgram = program;
    }

    private static FloatBuffer buffer(float[] a) {
        FloatBuffer fb = ByteBuffer.allocateDirect(a.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(a).position(0);
        return fb;
    }

    public void drawFrame(int textureY, int textureU, int textureV, float[] texMatrix) {
        if (mProgram != null) {
            mProgram.draw(mVertices, mTexCoords, 4, textureY, textureU, textureV, texMatrix);
        }
    }

    /** As drawFrame. */
    public void draw(int textureY, int textureU, int textureV, float[] texMatrix) {
        drawFrame(textureY, textureU, textureV, texMatrix);
    }

    /** Frees the program; with doEglCleanup false the context is going away anyway. */
    public void release(boolean doEglCleanup) {
        if (mProgram != null) {
            if (doEglCleanup) {
                mProgram.release();
            }
            mProgram = null;
        }
    }
}
