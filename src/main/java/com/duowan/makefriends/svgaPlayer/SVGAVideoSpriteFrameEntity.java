/*
 * Holds one frame of an SVGA sprite: its opacity, a 3x3 transform, its layout rectangle and an
 * optional clip path, all read from a JSON frame object. The Android Matrix and Path fields are
 * transient, and the getters rebuild them on demand from the serializable array and SVGAPath, so a
 * deserialized frame can still supply both.
 */
package com.duowan.makefriends.svgaPlayer;

import android.graphics.Matrix;
import android.graphics.Path;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

class SVGAVideoSpriteFrameEntity implements Serializable {

    double alpha;
    /**
     * Row-major values in the order Matrix.setValues expects; it starts as identity, so a frame
     * with no transform object draws untransformed.
     */
    final float[] arr = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    SVGARect layout;
    private transient Matrix transform = new Matrix();
    private SVGAPath path;
    private transient Path maskPath;

    public SVGAVideoSpriteFrameEntity() {
    }

    SVGAVideoSpriteFrameEntity(JSONObject obj) throws JSONException {
        JSONObject json;
        alpha = obj.optDouble("alpha", 0.0);

        json = obj.optJSONObject("transform");
        if (json != null) {
            double a = json.getDouble("a");
            double b = json.getDouble("b");
            double c = json.getDouble("c");
            double d = json.getDouble("d");
            double tx = json.getDouble("tx");
            double ty = json.getDouble("ty");
            // The JSON a, b, c, d, tx, ty give x' = a*x + c*y + tx and y' = b*x + d*y + ty; for
            // example a=2, d=2, tx=10 doubles the size and then shifts right by ten.
            arr[0] = (float) a;
            arr[1] = (float) c;
            arr[2] = (float) tx;
            arr[3] = (float) b;
            arr[4] = (float) d;
            arr[5] = (float) ty;
            arr[6] = 0.0f;
            arr[7] = 0.0f;
            arr[8] = 1.0f;
        }

        json = obj.optJSONObject("layout");
        if (json != null) {
            double x = json.getDouble("x");
            double y = json.getDouble("y");
            double width = json.getDouble("width");
            double height = json.getDouble("height");
            layout = new SVGARect(x, y, width, height);
        }

        String dstring = obj.optString("clipPath");
        if (!TextUtils.isEmpty(dstring)) {
            path = new SVGAPath();
            path.setValues(dstring);
            maskPath = path.getPath();
        }
    }

    public Matrix getTransform() {
        // The field is null after deserialization because it is transient.
        if (transform == null) {
            transform = new Matrix();
        }
        transform.setValues(arr);
        return transform;
    }

    public Path getMaskPath() {
        if (maskPath != null) {
            return maskPath;
        }
        if (path != null) {
            maskPath = path.getPath();
        }
        return maskPath;
    }
}
