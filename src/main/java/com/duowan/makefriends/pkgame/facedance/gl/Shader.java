package com.duowan.makefriends.pkgame.facedance.gl;

import android.content.Context;

/**
 * The face dance renderers' names for the game's shader program (game.ui.gl.Shader).
 */
public class Shader extends com.duowan.makefriends.game.ui.gl.Shader {

    /** Compiles and links the program from two raw resources; throws with the GL log when that fails. */
    public void setProgram(int vertexRawId, int fragmentRawId, Context context) throws Exception {
        load(vertexRawId, fragmentRawId, context);
    }

    public void useProgram() {
        use();
    }

    /** Location of an attribute or uniform (-1: none). */
    public int getHandle(String name) {
        return getLocation(name);
    }
}
