/*
 * Helpers for OpenGL ES 2.0 setup: draining and logging GL errors, compiling a shader, linking a
 * program, and reading shader source from a raw resource as UTF-8. compileShader and
 * createAndLinkProgram return 0 on failure after logging the info log and deleting the object, so
 * callers test for 0 rather than catch an exception. The GLES20 calls need a current GL context on
 * the calling thread.
 */
package com.yy.vr.util;

import android.content.Context;
import android.opengl.GLES20;

import com.duowan.mobile.utils.CameraLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GlUtils {
    private static final String TAG = "GlUtils";

    public static void checkGlError(String op) {
        int error;
        // glGetError returns one flag per call and several can be set. Looping until GL_NO_ERROR
        // clears them all, so a later op is not blamed for older errors.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            CameraLog.error(TAG, "%s: glError %d", op, error);
        }
    }

    /** The shader's handle, 0 when it does not compile. */
    public static int compileShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        // glCreateShader returns 0 when it fails, for example with an invalid type or no current
        // context.
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            CameraLog.error(TAG, "compile shader %d failed: %s", type, GLES20.glGetShaderInfoLog(shader));
            // The failed shader is deleted, so the caller has no handle left to clean up.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Links the two shaders, binding the attributes to locations 0, 1, ...; 0 on failure. */
    public static int createAndLinkProgram(int vertexShader, int fragmentShader, String[] attributes) {
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // Bindings take effect only at the next link, so they must come before glLinkProgram. For
        // example, {"aPosition", "aTexCoord"} puts aPosition at 0 and aTexCoord at 1.
        if (attributes != null) {
            for (int i = 0; i < attributes.length; i++) {
                GLES20.glBindAttribLocation(program, i, attributes[i]);
            }
        }
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            CameraLog.error(TAG, "link program failed: %s", GLES20.glGetProgramInfoLog(program));
            // The shaders are neither detached nor deleted here, on failure or success; they stay
            // with the caller.
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static String readTextFromRaw(Context context, int resId) {
        InputStream in = context.getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // read returns -1 at the end of the stream. With a non-empty buffer it returns 0 only
            // there too, so the > 0 test stops at the end.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            CameraLog.error(TAG, "read raw %d failed: %s", resId, e);
            // Returns null on a read failure; the finally block still closes the stream.
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
