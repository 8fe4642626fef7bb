package com.duowan.mobile.glesunder43;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A GL program that draws a picture from textures: TEXTURE_YUV takes three luminance textures
 * (Y, U, V planes) and converts them to RGB (BT.601).
 */
public class Texture2dProgram {
    public enum ProgramType {
        TEXTURE_YUV
    }

    private static final String VERTEX_SHADER = ""
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER_YUV = ""
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTextureY;\n"
            + "uniform sampler2D sTextureU;\n"
            + "uniform sampler2D sTextureV;\n"
            + "void main() {\n"
            + "    float y = texture2D(sTextureY, vTextureCoord).r;\n"
            + "    float u = texture2D(sTextureU, vTextureCoord).r - 0.5;\n"
            + "    float v = texture2D(sTextureV, vTextureCoord).r - 0.5;\n"
            + "    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "}\n";

    private final ProgramType mType;
    private int mProgram;
    private final int maPosition;
    private final int maTextureCoord;
    private final int muTexMatrix;
    private final int[] muTextures = new int[3];

    public Texture2dProgram(ProgramType type) {
        mType = type;
        mProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_YUV);
        if (mProgram == 0) {
            throw new RuntimeException("unable to create program");
        }
        maPosition = GLES20.glGetAttribLocation(mProgram, "aPosition");
        maTextureCoord = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        muTexMatrix = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        muTextures[0] = GLES20.glGetUniformLocation(mProgram, "sTextureY");
        muTextures[1] = GLES20.glGetUniformLocation(mProgram, "sTextureU");
        muTextures[2] = GLES20.glGetUniformLocation(mProgram, "sTextureV");
    }

    public ProgramType getProgramType() {
        return mType;
    }

    /** Draws the three planes over the vertices (two floats each) with the texture matrix. */
    public void draw(FloatBuffer vertices, FloatBuffer texCoords, int vertexCount, int textureY, int textureU,
                     int textureV, float[] texMatrix) {
        GLES20.glUseProgram(mProgram);
        int[] textures = {textureY, textureU, textureV};
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(muTextures[i], i);
        }
        GLES20.glUniformMatrix4fv(muTexMatrix, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(maPosition);
        GLES20.glVertexAttribPointer(maPosition, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glEnableVertexAttribArray(maTextureCoord);
        GLES20.glVertexAttribPointer(maTextureCoord, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(maPosition);
        GLES20.glDisableVertexAttribArray(maTextureCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] ok = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, ok, 0);
        if (ok[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static int createProgram(String vertex, String fragment) {
        int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertex);
        int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        if (vs == 0 || fs == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] ok = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, ok, 0);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        if (ok[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
