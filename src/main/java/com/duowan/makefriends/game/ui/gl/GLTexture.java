/*
 * Wraps a single GL texture name for a fixed target and tracks whether it exists, so the texture
 * can be regenerated or deleted. generate and allocate both delete any previous texture first, so
 * each wrapper owns at most one name at a time. Every call needs a current GL context on the
 * rendering thread.
 */
package com.duowan.makefriends.game.ui.gl;

import static android.opengl.GLES20.*;
import static android.opengl.GLES30.GL_RGBA16F;
import static android.opengl.GLES31.glTexStorage2D;

public class GLTexture {

    /**
     * -1 means no texture; release checks it so the same name is never deleted twice.
     */
    private int textureId = -1;
    private int target;
    private int width;
    private int height;

    public GLTexture(int target) {
        this.target = target;
    }

    public void generate() {
        release();
        int[] textureIds = new int[1];
        glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];
    }

    /**
     * Leaves the new texture bound to target with edge clamping and linear filtering.
     * GL_UNSIGNED_BYTE reserves an uninitialised level-0 image in textureFormat, and any other
     * data type gets one level of immutable half-float RGBA storage on GL_TEXTURE_2D.
     */
    public void allocate(int width, int height, int textureFormat, int dataType) {
        release();

        int[] textureIds = new int[1];
        glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];
        glBindTexture(target, textureId);
        // 纹理填充方式
        glTexParameteri(target, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(target, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        // 插值
        glTexParameteri(target, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(target, GL_TEXTURE_MAG_FILTER, GL_LINEAR);

        // 分配内存内容和格式
        if (dataType == GL_UNSIGNED_BYTE)
            glTexImage2D(target, 0, textureFormat, width, height, 0, textureFormat, GL_UNSIGNED_BYTE, null);
        else
            glTexStorage2D(GL_TEXTURE_2D, 1, GL_RGBA16F, width, height);
        this.width = width;
        this.height = height;
    }

    public void allocate(int width, int height, int textureFormat) {
        allocate(width, height, textureFormat, GL_UNSIGNED_BYTE);
    }

    public void release() {
        if (textureId != -1) {
            int[] textureIds = new int[1];
            textureIds[0] = textureId;
            glDeleteTextures(textureIds.length, textureIds, 0);
            textureId = -1;
        }
    }

    /**
     * Leaves both the framebuffer and the texture bound, so later draws go into this texture until
     * the caller detaches it or binds another framebuffer.
     */
    public void attachToFramebuffer(int framebufferId) {
        glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
        glBindTexture(target, textureId);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, target, textureId, 0);
    }

    public int getTextureId() {
        return textureId;
    }

}
