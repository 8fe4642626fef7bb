/*
 * Runs a mesh's load on a new background thread and can report back when it finishes. Both entry
 * points return before loading finishes, and the listener's onLoaded is called on that background
 * thread, not on the caller's.
 */
package com.yy.vr;

import android.content.Context;

public class MeshLoader {

            /**
             * Same as loadAsync with no listener, so the caller gets no signal when the mesh is
             * ready.
             */
            public static void load(final Context context, final Mesh mesh) {
                        loadAsync(context, mesh, null);
            }

            public static void loadAsync(final Context context, final Mesh mesh, final LoadListener l) {
                        new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                                mesh.load(context);
                                                if (l != null) {
                                                            l.onLoaded(mesh);
                                                }
                                    }
                        }).start();
            }

            public interface LoadListener {
                        void onLoaded(Mesh mesh);
            }
}
