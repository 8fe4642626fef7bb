/*
 * Wraps one GLES20 buffer object: the constructor creates it and uploads the initial data,
 * subBuffer overwrites data from offset zero, and delete frees it. Each call binds the buffer to
 * the given target and binds 0 again afterwards, so a current GL context is needed on the calling
 * thread.
 */
package com.duowan.mobile.mediaproxy.glutils.tools;

import android.opengl.GLES20;

import com.duowan.mobile.mediaproxy.glutils.utils.CatchError;

import java.nio.Buffer;

public class VBO {
    /**
     * A value of -1 marks a buffer not yet created or already deleted, so delete frees the buffer
     * at most once.
     */
    private int mID = -1;

    public VBO(int target, int size, Buffer buffer, int usage) {
        int[] vbos = new int[1];
        GLES20.glGenBuffers(1, vbos, 0);
        mID = vbos[0];

        GLES20.glBindBuffer(target, mID);
        GLES20.glBufferData(target, size, buffer, usage);
        GLES20.glBindBuffer(target, 0);
        CatchError.catchError("VBO");
    }

    public int getId() {
        return mID;
    }

    public void subBuffer(int target, int size, Buffer buffer) {
        GLES20.glBindBuffer(target, mID);
        // Replaces size bytes starting at byte 0, and size must not exceed the size given at
        // creation.
        GLES20.glBufferSubData(target, 0, size, buffer);
        CatchError.catchError("subBuffer");
        GLES20.glBindBuffer(target, 0);
    }

    public void delete() {
        if (-1 != mID) {
            int[] vbos = new int[] {mID};
            GLES20.glDeleteBuffers(1, vbos, 0);
            CatchError.catchError("deleteVBOBuffer");
            mID = -1;
        }
    }
}
