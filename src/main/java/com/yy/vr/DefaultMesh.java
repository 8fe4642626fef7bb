/*
 * Builds a sphere mesh as a grid of (RINGS+1) × (SECTORS+1) vertices, each with a position and a
 * texture coordinate, plus six indices per grid cell forming two triangles. Both eye slots, 0 and
 * 1, receive the same vertex and texture buffers, and one index buffer serves both. Every buffer
 * is direct and in native byte order.
 */
package com.yy.vr;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A sphere seen from inside, textured with an equirectangular frame; both eyes share it.
 */
public class DefaultMesh extends Mesh {
    private static final float RADIUS = 18f;
    private static final int RINGS = 48;
    private static final int SECTORS = 96;

    @Override
    protected void load(Context context) {
        // 49 × 97 = 4753 vertices. The extra column repeats the seam: s = SECTORS gives phi = 2π,
        // the same position as s = 0, but with u = 1 instead of 0.
        int vertexCount = (RINGS + 1) * (SECTORS + 1);
        float[] vertices = new float[vertexCount * 3];
        float[] texCoords = new float[vertexCount * 2];
        int v = 0;
        int t = 0;
        for (int r = 0; r <= RINGS; r++) {
            // theta runs from 0 to π. r = 0 gives y = +RADIUS and r = RINGS gives y = -RADIUS.
            double theta = Math.PI * r / RINGS;
            for (int s = 0; s <= SECTORS; s++) {
                double phi = 2 * Math.PI * s / SECTORS;
                // At phi = 0 a point lies on +z; at phi = π/2 it lies on -x.
                vertices[v++] = (float) (-RADIUS * Math.sin(theta) * Math.sin(phi));
                vertices[v++] = (float) (RADIUS * Math.cos(theta));
                vertices[v++] = (float) (RADIUS * Math.sin(theta) * Math.cos(phi));
                texCoords[t++] = (float) s / SECTORS;
                // u = s/SECTORS and v = r/RINGS, both in 0..1; for example, s = 48 gives u = 0.5.
                texCoords[t++] = (float) r / RINGS;
            }
        }
        // 48 × 96 × 6 = 27648 indices. They are shorts, so the vertex count must stay at or below
        // 32768 for every index to stay positive; here the largest index is 4752.
        short[] indices = new short[RINGS * SECTORS * 6];
        int i = 0;
        for (int r = 0; r < RINGS; r++) {
            for (int s = 0; s < SECTORS; s++) {
                // a is vertex (r, s) and b is the vertex below it, (r+1, s). The triangles (a, b,
                // a+1) and (b, b+1, a+1) cover the cell.
                short a = (short) (r * (SECTORS + 1) + s);
                short b = (short) (a + SECTORS + 1);
                indices[i++] = a;
                indices[i++] = b;
                indices[i++] = (short) (a + 1);
                indices[i++] = b;
                indices[i++] = (short) (b + 1);
                indices[i++] = (short) (a + 1);
            }
        }
        FloatBuffer vb = floats(vertices);
        FloatBuffer tb = floats(texCoords);
        setVertexBuffer(0, vb);
        setVertexBuffer(1, vb);
        setTexCoordBuffer(0, tb);
        setTexCoordBuffer(1, tb);
        ShortBuffer ib = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        ib.put(indices).position(0);
        setIndexBuffer(ib);
        // This is the number of indices (27648), not the number of triangles.
        setIndexCount(indices.length);
    }

    private static FloatBuffer floats(float[] data) {
        FloatBuffer b = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(data).position(0);
        return b;
    }
}
