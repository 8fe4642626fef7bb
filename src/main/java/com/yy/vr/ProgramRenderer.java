/*
 * Compiles and links the shader program for the panoramic draw, caches its attribute and uniform
 * locations, and renders one frame from a Mesh. draw first runs MainThreadRunner's queued tasks,
 * then pushes the viewport to VRDirector. It then binds either one external texture or three 2D
 * planes, lets VRDirector upload its matrices, and draws the mesh. The constructor marks
 * MainThreadRunner as accepting tasks and release marks it destroyed, so gesture tasks are only
 * queued between the two. initProgram must run on a thread with a current GL context before draw
 * is called.
 */
package com.yy.vr;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.duowan.mobile.utils.CameraLog;
import com.example.yysdk.R;
import com.yy.vr.util.GlUtils;

/**
 * OpenGL着色器程序
 */
public class ProgramRenderer {

            private int program;
            private int vertexShader;
            private int fragmentShader;
            private int mvpMatrixLocation;
            private int mvMatrixLocation;
            private int textureLocation;
            private int positionLocation;
            private int texCoordLocation;
            private int stMatrixLocation;
            private int useStMatrixLocation;
            private int viewportWidth;
            private int viewportHeight;
            /**
             * Uploaded as u_UseSTM on every draw. The value never changes.
             */
            private static final int[] USE_STM_FLAG = { 1 };
            

            /**
             * These stay -1 unless the linked shader declares tex_y, tex_u and tex_v. draw checks
             * texYLocation to choose between the three-plane path and the single external texture.
             */
            private int texYLocation = -1;
            private int texULocation = -1;
            private int texVLocation = -1;
            /**
             * Selects the fragment shader in initProgram: true picks the RGB shader and false the
             * YUV one. Both share the same vertex shader.
             */
            private boolean rgbInput=true;

            public ProgramRenderer(boolean data_rgb) {
                rgbInput=data_rgb;
                        // Re-enables MainThreadRunner after an earlier release, so posts are
                        // accepted again.
                        MainThreadRunner.getInstance().markAsInitialized();
            }

            public void initProgram(Context context) {
                        if (rgbInput) {
                                    String vertexShaderCode = GlUtils.readTextFromRaw(context, R.raw.per_pixel_vertex_shader);
                                    String fragmentShaderCode = GlUtils.readTextFromRaw(context, R.raw.per_pixel_fragment_shader);
                                    vertexShader = GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
                                    fragmentShader = GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
                        } else {
                                    String vertexShaderCode = GlUtils.readTextFromRaw(context, R.raw.per_pixel_vertex_shader);
                                    String fragmentShaderCode = GlUtils.readTextFromRaw(context, R.raw.per_pixel_fragment_shader_yuv);
                                    vertexShader = GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
                                    fragmentShader = GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
                        }
                        program = GlUtils.createAndLinkProgram(vertexShader, fragmentShader, new String[] { "a_Position", "a_TexCoordinate" });

                        // Any name the linked program does not use yields -1 here. GL ignores
                        // uniform uploads to location -1, which lets a single draw path serve
                        // either shader.
                        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
                        mvMatrixLocation = GLES20.glGetUniformLocation(program, "u_MVMatrix");
                        textureLocation = GLES20.glGetUniformLocation(program, "u_Texture");
                        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
                        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
                        stMatrixLocation = GLES20.glGetUniformLocation(program, "u_STMatrix");
                        useStMatrixLocation = GLES20.glGetUniformLocation(program, "u_UseSTM");
                        texYLocation = GLES20.glGetUniformLocation(program, "tex_y");
                        texULocation = GLES20.glGetUniformLocation(program, "tex_u");
                        texVLocation = GLES20.glGetUniformLocation(program, "tex_v");
                        
            }

            protected String loadVertexShaderSource(Context context) {
                        return GlUtils.readTextFromRaw(context, R.raw.per_pixel_vertex_shader);
            }

            protected String loadFragmentShaderSource(Context context) {
                        return GlUtils.readTextFromRaw(context, R.raw.per_pixel_fragment_shader);
            }

            public void useProgram() {
                        GLES20.glUseProgram(program);
            }

            public int getMvpMatrixLocation() {
                        return mvpMatrixLocation;
            }
            
            public int getMvMatrixLocation() {
                        return mvMatrixLocation;
            }

            public int getTextureLocation() {
                        return textureLocation;
            }

            public int getPositionLocation() {
                        return positionLocation;
            }

            public int getTexCoordLocation() {
                        return texCoordLocation;
            }

            public int getStMatrixLocation() {
                        return stMatrixLocation;
            }
            public int getUseStMatrixLocation () {
                return useStMatrixLocation;
            }

            /**
             * Setting the handles to -1 makes a second release skip the GL deletes. The runner is
             * marked destroyed in every case, so later gesture posts are dropped until a new
             * ProgramRenderer is built.
             */
            public void release() {
                        if (program != -1) {
                                    GLES20.glDeleteShader(vertexShader);
                                    GLES20.glDeleteShader(fragmentShader);
                                    GLES20.glDeleteProgram(program);
                                    vertexShader = fragmentShader = program = -1;
                        }

                        MainThreadRunner.getInstance().markAsDestroy();
            }

            /**
             * texMatrix must hold at least 16 floats. textureId is used only on the
             * external-texture path, and texid1 to texid3 only on the YUV path.
             */
            public void draw(int textureId, float[] texMatrix,int texid1,int texid2, int texid3, Mesh mesh) {
                        // Queued gesture changes run first, so this frame's matrices already
                        // include them.
                        MainThreadRunner.getInstance().runPending();
                        // Pushed every frame, so a size stored by setViewport takes effect here
                        // and the frustum is rebuilt on each draw.
                        VRDirector.getInstance().setViewport(viewportWidth, viewportHeight);
                        // With clockwise winding marked as front and front faces culled, only
                        // triangles that appear counter-clockwise on screen are drawn.
                        GLES20.glFrontFace(GLES20.GL_CW);
                        GLES20.glCullFace(GLES20.GL_FRONT);
                        GLES20.glEnable(GLES20.GL_CULL_FACE);

                        GLES20.glUseProgram(program);
                        GlUtils.checkGlError("mProgram use");

                        GLES20.glUniform1iv(useStMatrixLocation, 1, USE_STM_FLAG, 0); //1 is surfacetexture and 0 is 2dtexture
                        GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, texMatrix, 0);

                                    mesh.bindPositionAttrib(this, 0);
                                    mesh.bindTexCoordAttrib(this, 0);
                                    // The Y, U and V planes go to texture units 0, 1 and 2, and
                                    // each sampler uniform is set to its unit number.
                                    if(texYLocation>=0){
                                    	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                    	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,texid1);
                                    	GLES20.glUniform1i(texYLocation, 0);
                                        
                                    	GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,texid2);
                                    	GLES20.glUniform1i(texULocation, 1);
                                    	
                                    	GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                                    	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,texid3);
                                    	GLES20.glUniform1i(texVLocation, 2);
                                    	
                                    }else{
                                    	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                    	GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
                                             GLES20.glUniform1i(textureLocation, 0);
                                    }

                                    // update must come before applyUniforms. Both need this
                                    // program in use, because glUniform writes to the current
                                    // program.
                                    VRDirector.getInstance().update();
                                    VRDirector.getInstance().applyUniforms(this);

                                    mesh.draw();
                                    mesh.disableAttribs(this);
                        
                                    // glBindTexture affects only the active unit, which is unit 2
                                    // after the YUV path and unit 0 otherwise.
                                    if(texYLocation>=0){
                                 	   GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                    }else{
                                 	   GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
                                    }
                        
                        // The program and culling are switched back off, so later GL drawing in
                        // the same context starts from the default state.
                        GLES20.glUseProgram(0);
                        GLES20.glDisable(GLES20.GL_CULL_FACE);

            }

            /**
             * Only stores the size. VRDirector receives it on the next draw.
             */
            public void setViewport(int width, int height) {
                        CameraLog.info(this, "[VR] updateViewport, width: " + width + " ,height: " + height);
                        this.viewportWidth = width;
                        this.viewportHeight = height;
            }
}
