/*
 * Wraps a GLES 2.0 program built from one vertex and one fragment shader source, and draws a
 * single texture as a four-vertex triangle strip. init compiles and links the program once, caches
 * the attribute and uniform locations, then calls onInitialized so subclasses can look up their
 * own. onDraw binds the program, runs the tasks queued through runOnDraw, and only then draws, so
 * queued uniform changes land on the program in use. destroy deletes the program and clears the
 * flag, so a later init builds a new one. Only the task queue is locked; the GL calls must run on
 * the thread that owns the context.
 */
package yy.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * A filter of the library: a GL program of a vertex and a fragment shader that draws a 2D
 * texture; the plain one passes the picture through. It is made on the GL thread that first draws
 * with it (init) and freed with destroy.
 */
public class GPUImageFilter {
    /**
     * Passes each position through unchanged and hands the xy of the texture coordinate to the
     * fragment stage; init looks up these attribute names, so renaming one here breaks that
     * lookup.
     */
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /**
     * Samples inputImageTexture at the interpolated coordinate, so the output pixel equals the
     * input pixel.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    /**
     * Tasks may be queued from any thread and run first-in, first-out at the start of the next
     * onDraw; the list itself serves as the lock.
     */
    private final LinkedList<Runnable> mRunOnDraw = new LinkedList<>();
    private final String mVertexShader;
    private final String mFragmentShader;
    protected int mGLProgId;
    protected int mGLAttribPosition;
    protected int mGLUniformTexture;
    protected int mGLAttribTextureCoordinate;
    protected int mOutputWidth;
    protected int mOutputHeight;
    /**
     * Stops init from building twice and destroy from deleting twice; while it is false, onDraw
     * runs the queued tasks but draws nothing.
     */
    private boolean mIsInitialized;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    /** Builds the program on the current GL context (once). */
    public final void init() {
        // A repeated call keeps the first program; after destroy the flag is false, so init builds
        // a fresh program and looks up the locations again.
        if (mIsInitialized) {
            return;
        }
        mGLProgId = loadProgram(mVertexShader, mFragmentShader);
        // The names must match the shader sources; a name the program lacks yields -1.
        mGLAttribPosition = GLES20.glGetAttribLocation(mGLProgId, "position");
        mGLUniformTexture = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture");
        mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(mGLProgId, "inputTextureCoordinate");
        mIsInitialized = true;
        // Called after the flag is set, so the subclass hook already sees isInitialized as true
        // and a valid mGLProgId.
        onInitialized();
    }

    /** After the program is built: subclasses look up their own uniforms. */
    public void onInitialized() {
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    /** Frees the program. */
    public final void destroy() {
        if (mIsInitialized) {
            mIsInitialized = false;
            GLES20.glDeleteProgram(mGLProgId);
        }
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    /** Draws texture textureId over the vertices with the texture coordinates. */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The program is bound before the queued tasks run because glUniform calls act on the
        // current program; run them first and a task's uniforms would go to whatever program was
        // bound before.
        GLES20.glUseProgram(mGLProgId);
        runPendingOnDrawTasks();
        if (!mIsInitialized) {
            return;
        }
        // glVertexAttribPointer reads from the buffer's current position, so it is reset to 0
        // first. Two packed floats per vertex (stride 0) means the four drawn vertices need 8
        // floats.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        // -1 means no texture is given: nothing is bound, and the sampler keeps its last unit.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(mGLUniformTexture, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding the texture keeps this draw's state from carrying
        // into the next filter's draw.
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Runs the task on the GL thread before the next draw (uniform changes). */
    protected void runOnDraw(Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.addLast(runnable);
        }
    }

    /**
     * Takes one task at a time under the lock and runs it outside the lock, so a task can call
     * runOnDraw without blocking, and what it queues runs in this same pass.
     */
    protected void runPendingOnDrawTasks() {
        while (true) {
            Runnable r;
            synchronized (mRunOnDraw) {
                if (mRunOnDraw.isEmpty()) {
                    return;
                }
                r = mRunOnDraw.removeFirst();
            }
            r.run();
        }
    }

    public int getProgram() {
        return mGLProgId;
    }

    /**
     * Returns 0 after deleting the shader when compiling fails; the compile log is not read.
     */
    private static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** The linked program of the two shaders, 0 when one does not compile or it does not link. */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vs = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vs == 0) {
            return 0;
        }
        int fs = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fs == 0) {
            // The vertex shader is already compiled, so it is deleted before the early return.
            GLES20.glDeleteShader(vs);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] link = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, link, 0);
        // A shader that is still attached is only marked for deletion in GL and is freed together
        // with the program, so deleting both right after linking is allowed.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        // GL_LINK_STATUS is 1 on success and 0 on failure; on failure the program is deleted and
        // the caller gets 0.
        if (link[0] <= 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
