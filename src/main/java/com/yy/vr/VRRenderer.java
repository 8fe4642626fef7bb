/*
 * Sets up the shader program and the default mesh, then forwards each frame's draw and the
 * viewport size to ProgramRenderer. init must run on a thread with a current GL context, and draw
 * and setViewport must not be called before init.
 */
package com.yy.vr;

import android.content.Context;

/**
 * VR渲染入口
 */
public class VRRenderer {

            private Context context;
            private ProgramRenderer programRenderer;
            private Mesh mesh;

            public VRRenderer(Context app) {
                        this.context = app;
            }
            
            public void init(boolean rgbInput) {
            	programRenderer = new ProgramRenderer(rgbInput);
                        programRenderer.initProgram(context);

                        mesh = new DefaultMesh();
                        // Loading runs on a background thread, so the first frames may draw before
                        // the mesh has its buffers.
                        MeshLoader.load(context, mesh);
            }

            /**
             * release also stops MainThreadRunner from accepting gesture tasks.
             */
            public void destroy() {
                        if (programRenderer != null) {
                                    programRenderer.release();
                        }
            }

            public void draw(int texid, float[] texmatrix,int texid1,int texid2,int texid3) {
                        programRenderer.draw(texid, texmatrix, texid1,texid2,texid3, mesh);
            }

            public void setViewport(int width, int height) {
                        programRenderer.setViewport(width, height);
            }

}
