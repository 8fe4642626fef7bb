/*
 * Loads GLSL vertex and fragment sources from raw resources, compiles them, links them into a
 * program and caches attribute and uniform locations by name. load must run on a thread with a
 * current GL context before use or getLocation. release deletes both shaders and the program and
 * resets the handles to 0.
 */
package com.duowan.makefriends.game.ui.gl;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import static android.opengl.GLES20.*;

public class Shader {
    /**
     * Attribute and uniform locations share this one map keyed by name; load clears it so
     * locations from an earlier program are not reused.
     */
    private final HashMap<String, Integer> uniformLocations = new HashMap<>();
    private int program = 0;
    private int vertexShader = 0;
    private int fragmentShader = 0;
    private String vertexSource;
    private String fragmentSource;

    public void load(int vertexRawId, int fragmentRawId, Context context) throws Exception {
        vertexSource = readRawResource(vertexRawId, context);
        fragmentSource = readRawResource(fragmentRawId, context);
        vertexShader = compileShader(GL_VERTEX_SHADER, vertexSource);
        fragmentShader = compileShader(GL_FRAGMENT_SHADER, fragmentSource);

        int program = glCreateProgram();
        if (program != 0) {
            glAttachShader(program, vertexShader);
            glAttachShader(program, fragmentShader);
            glLinkProgram(program);
            int[] linked = new int[1];
            glGetProgramiv(program, GL_LINK_STATUS, linked, 0);
            // On a link failure, release deletes the two compiled shaders and the info log becomes
            // the exception message.
            if (linked[0] != GL_TRUE) {
                String error = glGetProgramInfoLog(program);
                release();
                throw new Exception(error);
            }
        }

        // If glCreateProgram returned 0, the shaders are compiled but never attached, and the
        // stored program is 0.
        this.program = program;
        uniformLocations.clear();
    }

    public void use() {
        glUseProgram(program);
    }

    public void release() {
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
        glDeleteProgram(program);
        fragmentShader = 0;
        vertexShader = 0;
        program = 0;
    }

    /**
     * Looks up an attribute first and then a uniform of the same name. Only found locations are
     * cached, so a missing name is queried and logged again on every call and returns -1.
     */
    public int getLocation(String name) {
        if (uniformLocations.containsKey(name)) {
            return uniformLocations.get(name);
        }

        int location = glGetAttribLocation(program, name);

        if (location == -1) {
            location = glGetUniformLocation(program, name);
        }

        if (location == -1) {
            Log.d("GLSL shader", "Could not get attrib location for " + name);
        } else {
            uniformLocations.put(name, location);
        }

        return location;
    }

    private int compileShader(int type, String source) throws Exception {
        int shader = glCreateShader(type);
        // A zero handle from glCreateShader is returned unchanged, without compiling.
        if (shader != 0) {
            glShaderSource(shader, source);
            glCompileShader(shader);
            int[] compledStatus = new int[1];
            glGetShaderiv(shader, GL_COMPILE_STATUS, compledStatus, 0);
            // A zero status means compilation failed; the shader is deleted before the throw so
            // its handle is not kept.
            if (compledStatus[0] == 0) {
                String error = glGetShaderInfoLog(shader);
                glDeleteShader(shader);
                throw new Exception(error);
            }
        }
        return shader;
    }

    private String readRawResource(int rawResId, Context context) {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        // Reads the resource in 1024-byte chunks into an in-memory buffer until the end of the
        // stream.
        byte[] data = new byte[1024];
        try {
            // load raw resource
            is = context.getResources().openRawResource(rawResId);

            // create empty buffer on ByteArrayOutputStream
            baos = new ByteArrayOutputStream();

            // read data using the empty buffer
            int count;
            while((count = is.read(data)) != -1) {
                baos.write(data, 0, count);
            }

            // Decodes the bytes with the platform default charset.
            return baos.toString();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null only when the resource is missing or reading fails; the finally block
        // closes both streams either way.
        return null;
    }

}
