/*
 * Holds the geometry for one drawable model and issues the OpenGL ES 2.0 calls that feed it to a
 * ProgramRenderer. Subclasses fill it in load by setting per-eye vertex and texture-coordinate
 * buffers, an optional index buffer and an index count. ProgramRenderer.draw then calls the two
 * bind methods, draw and disableAttribs, in that order, while its program is in use.
 */
package com.yy.vr;

import android.content.Context;
import android.opengl.GLES20;
import android.util.SparseArray;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class Mesh {
            private static final int VERTEX_SIZE = 3;
            private static final int TEX_COORD_SIZE = 2;
            /**
             * Optional. When it is null, draw falls back to non-indexed drawing.
             */
            private ShortBuffer indexBuffer;
            /**
             * Keyed by eye index. ProgramRenderer only asks for eye 0.
             */
            private SparseArray<FloatBuffer> texCoordBuffers = new SparseArray<FloatBuffer>(2);
            private SparseArray<FloatBuffer> vertexBuffers = new SparseArray<FloatBuffer>(2);
            /**
             * Number of indices, or number of vertices when there is no index buffer. It stays 0
             * until a subclass sets it, and while it is 0 draw renders nothing.
             */
            private int indexCount;

            protected abstract void load(Context context);

            /**
             * Does nothing when no buffer is stored for this eye, which leaves the attribute as it
             * was. Rewinding to 0 matters because glVertexAttribPointer reads from the buffer's
             * current position. Stride 0 means the data is tightly packed, three floats per
             * vertex.
             */
            public void bindPositionAttrib(ProgramRenderer program, int eyeIndex) {
                        FloatBuffer vertexBuffer = getVertexBuffer(eyeIndex);
                        if (vertexBuffer != null) {
                                    vertexBuffer.position(0);
                                    int position = program.getPositionLocation();
                                    GLES20.glVertexAttribPointer(position, VERTEX_SIZE, GLES20.GL_FLOAT, false, 0, vertexBuffer);
                                    GLES20.glEnableVertexAttribArray(position);
                        }
            }

            /**
             * Follows the same pattern as bindPositionAttrib, with two floats per vertex.
             */
            public void bindTexCoordAttrib(ProgramRenderer program, int eyeIndex) {
                        FloatBuffer texCoordBuffer = getTexCoordBuffer(eyeIndex);
                        if (texCoordBuffer != null) {
                                    texCoordBuffer.position(0);
                                    int textureCoord = program.getTexCoordLocation();
                                    GLES20.glVertexAttribPointer(textureCoord, TEX_COORD_SIZE, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
                                    GLES20.glEnableVertexAttribArray(textureCoord);
                        }
            }

            public void disableAttribs(ProgramRenderer program) {
                        GLES20.glDisableVertexAttribArray(program.getPositionLocation());
                        GLES20.glDisableVertexAttribArray(program.getTexCoordLocation());
            }

            public int getIndexCount() {
                        return indexCount;
            }

            public void setIndexCount(int indices) {
                        this.indexCount = indices;
            }

            public FloatBuffer getVertexBuffer(int id) {
                        return vertexBuffers.get(id);
            }

            public void setVertexBuffer(int id, FloatBuffer buffer) {
                        vertexBuffers.put(id, buffer);
            }

            public FloatBuffer getTexCoordBuffer(int id) {
                        return texCoordBuffers.get(id);
            }

            public void setTexCoordBuffer(int id, FloatBuffer buffer) {
                        texCoordBuffers.put(id, buffer);
            }

            public ShortBuffer getIndexBuffer() {
                        return indexBuffer;
            }

            public void setIndexBuffer(ShortBuffer indexbuffer) {
                        this.indexBuffer = indexbuffer;
            }

            /**
             * Indices are read as unsigned shorts, so an indexed mesh can address at most 65536
             * vertices. Example: indexCount 6 with an index buffer draws two triangles from six
             * indices; without an index buffer it draws the first six vertices as two triangles.
             */
            public void draw() {
                        if (getIndexBuffer() != null) {
                                    getIndexBuffer().position(0);
                                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, getIndexCount(), GLES20.GL_UNSIGNED_SHORT, getIndexBuffer());
                        } else {
                                    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, getIndexCount());
                        }
            }
}
