/*
 * Backs a 2D drawing context with an Android Canvas that draws into an ARGB bitmap, which
 * recreateBufferJNI allocates. The private *JNI methods are the entry points. Style setters only
 * record colors, line width, font and alignment in fields, and the draw calls read those fields at
 * the moment they draw. Paths are built in one reused Path between beginPathJNI and strokeJNI,
 * transforms act directly on the canvas matrix, and saveContextJNI and restoreContextJNI keep a
 * stack of those matrices. Fonts load into a static typeface cache shared by all instances, and a
 * TextPaint is built lazily from the current font and dropped whenever the font changes.
 */
package org.cocos2dx.lib.js;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Stack;

public class CanvasRenderingContext2DImpl {

    private static final String TAG = "CanvasContext2D";
    /**
     * Keyed by the font name passed to loadTypefaceJNI, and createPaint looks up bold faces as
     * that name plus "-Bold". Because the cache is static, loaded fonts and clearTypefaceCache
     * affect every context.
     */
    private static HashMap<String, Typeface> typefaceCache = new HashMap<>();
    private Canvas canvas;
    private Bitmap bitmap;
    private Path path;
    private Paint strokePaint;
    private TextPaint textPaint;
    /**
     * Only transforms are pushed here, so colors, font and line width are not restored by
     * restoreContextJNI.
     */
    private Stack<Matrix> matrixStack = new Stack<>();
    /**
     * With left alignment and bottom baseline, alignText leaves the given point unchanged.
     */
    private int textAlign = ALIGN_LEFT;
    private int textBaseline = BASELINE_BOTTOM;

    /**
     * Each channel ranges 0 to 255 once set by setFillStyleJNI, and the defaults give opaque
     * black.
     */
    private int fillRed = 0;
    private int fillGreen = 0;
    private int fillBlue = 0;
    private int fillAlpha = 0xFF;

    private int strokeRed = 0;
    private int strokeGreen = 0;
    private int strokeBlue = 0;
    private int strokeAlpha = 0xFF;

    private String fontName = "Arial";
    private float fontSize = 40;
    /**
     * Stays at zero until setLineWidthJNI is called, and Android strokes a zero width as a
     * one-pixel hairline.
     */
    private float lineWidth = 0;
    private boolean fontBold = false;

    private CanvasRenderingContext2DImpl() {
        // The canvas has no bitmap until recreateBufferJNI supplies one.
        canvas = new Canvas();
    }

    private static void loadTypefaceJNI(String fontName, String path) {
        // The first successful load for a name wins, so a later call with the same name is ignored
        // even when it gives a different path.
        if (typefaceCache.containsKey(fontName)) return;
        try {
            Activity activity = Cocos2dxHelper.getActivity();
            Typeface typeface = null;
            // An absolute path is read from the file system, and anything else is treated as an
            // asset path. For example "@assets/fonts/a.ttf" becomes "fonts/a.ttf". With no
            // activity, a relative path loads nothing.
            if (path.startsWith("/")) {
                typeface = Typeface.createFromFile(path);
            } else if (activity != null) {
                if (path.startsWith("@assets/")) {
                    path = path.substring("@assets/".length());
                }
                typeface = Typeface.createFromAsset(activity.getAssets(), path);
            }
            if (typeface != null) {
                typefaceCache.put(fontName, typeface);
            }
        } catch (Exception e) {
            // A failure is only printed and leaves the name uncached, so a later call retries it.
            e.printStackTrace();
        }
    }

    public static void clearTypefaceCache() {
        typefaceCache.clear();
    }

    private static TextPaint createPaint(String typeface, int fontSize, boolean bold) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        textPaint.setAntiAlias(true);
        Typeface tf;
        // A bold request first uses a face registered under "<name>-Bold", and otherwise falls
        // back to the system family.
        String lookup = bold ? typeface + "-Bold" : typeface;
        if (typefaceCache.containsKey(lookup)) {
            tf = typefaceCache.get(lookup);
        } else if (bold) {
            // The bold system family is requested and fake bold is also switched on for the paint.
            tf = Typeface.create(typeface, Typeface.BOLD);
            textPaint.setFakeBoldText(true);
        } else {
            tf = Typeface.create(typeface, Typeface.NORMAL);
        }
        textPaint.setTypeface(tf);
        return textPaint;
    }

    @Override
    protected void finalize() {
        try {
            super.finalize();
        } catch (Throwable error) {
            // rethrowUnchecked passes the Throwable on unchanged, without wrapping it.
            throw rethrowUnchecked(error);
        }
    }

    private Object recreateBufferJNI(float width, float height) {
        // The previous bitmap is recycled, so any holder of the earlier return value must stop
        // drawing with it.
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Fractional sizes round up, so 100.2 by 50 becomes a 101 by 50 pixel bitmap.
        bitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(height), Bitmap.Config.ARGB_8888);
        boolean bitmapSet = false;
        try {
            canvas.setBitmap(bitmap);
            bitmapSet = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // the bitmap is only kept when the canvas accepted it
            if (!bitmapSet && bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        // Returns the new bitmap, or null when the canvas rejected it.
        return bitmap;
    }

    private void beginPathJNI() {
        // The Path is created here and reused afterwards, so beginPathJNI must run before
        // closePathJNI, moveToJNI, lineToJNI or strokeJNI.
        if (path == null) {
            path = new Path();
        }
        path.reset();
    }

    private void closePathJNI() {
        path.close();
    }

    private void moveToJNI(float x, float y) {
        path.moveTo(x, y);
    }

    private void lineToJNI(float x, float y) {
        path.lineTo(x, y);
    }

    private void strokeJNI() {
        if (strokePaint == null) {
            strokePaint = new Paint();
        }
        // Color and width are read at draw time, so changing the stroke style later does not alter
        // paths already stroked.
        strokePaint.setARGB(strokeAlpha, strokeRed, strokeGreen, strokeBlue);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(lineWidth);
        canvas.drawPath(path, strokePaint);
    }

    private void saveContextJNI() {
        matrixStack.push(canvas.getMatrix());
    }

    private void restoreContextJNI() {
        // A restore with nothing saved does nothing, so unbalanced restores are ignored.
        if (!matrixStack.isEmpty()) {
            Matrix matrix = matrixStack.pop();
            canvas.setMatrix(matrix);
        }
    }

    private void clearRectJNI(float x, float y, float w, float h) {
        if (bitmap == null) return;
        // The rectangle is clipped to the bitmap, with the start truncated and the end rounded up.
        // For example x=-5 and w=10.5 give left 0 and right ceil(5.5)=6.
        int left = Math.max(0, (int) x);
        int top = Math.max(0, (int) y);
        int right = Math.min(bitmap.getWidth(), (int) Math.ceil(x + w));
        int bottom = Math.min(bitmap.getHeight(), (int) Math.ceil(y + h));
        if (right <= left || bottom <= top) return;
        final int[] PIX = new int[(right - left) * (bottom - top)];
        for (int i = 0; i < PIX.length; i++) {
            PIX[i] = 0;
        }
        // Pixels are written straight into the bitmap, so the coordinates are bitmap pixels and
        // the canvas transform does not apply.
        bitmap.setPixels(PIX, 0, right - left, left, top, right - left, bottom - top);
    }

    private void ensureTextPaint() {
        if (textPaint == null) {
            // The font size is truncated to an int here, so 40.7 becomes 40.
            textPaint = createPaint(fontName, (int) this.fontSize, fontBold);
        }
    }

    private void fillTextJNI(String text, float x, float y, float maxWidth) {
        ensureTextPaint();
        textPaint.setARGB(fillAlpha, fillRed, fillGreen, fillBlue);
        textPaint.setStyle(Paint.Style.FILL);
        Point2 p = alignText(new Point2(x, y), text);
        // After alignText, y marks the bottom of the text box. Subtracting descent moves the
        // baseline up, so the descenders end at y.
        float adjustY = p.y - textPaint.getFontMetrics().descent;
        canvas.drawText(text, p.x, adjustY, textPaint);
    }

    private void fillRectJNI(float x, float y, float w, float h) {
    }

    private void strokeTextJNI(String text, float x, float y, float maxWidth) {
        ensureTextPaint();
        // Stroked text uses the stroke color and lineWidth. fillTextJNI resets the style to FILL
        // on each call, so the STROKE style left here does not leak.
        textPaint.setARGB(strokeAlpha, strokeRed, strokeGreen, strokeBlue);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(lineWidth);
        Point2 p = alignText(new Point2(x, y), text);
        float adjustY = p.y - textPaint.getFontMetrics().descent;
        canvas.drawText(text, p.x, adjustY, textPaint);
    }

    private float measureTextJNI(String text) {
        ensureTextPaint();
        return textPaint.measureText(text);
    }

    private TextSize measureTextMetrics(String text) {
        ensureTextPaint();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float width = measureTextJNI(text);
        // ascent is negative, so descent minus ascent gives the full line height.
        float height = fm.descent - fm.ascent;
        return new TextSize(width, height);
    }

    private void updateFontJNI(String fontName, float fontSize, boolean bold) {
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.fontBold = bold;
        // Clearing the paint makes the next text call rebuild it with the new font through
        // ensureTextPaint.
        this.textPaint = null;
    }

    private void setTextAlignJNI(int align) {
        textAlign = align;
    }

    private void setTextBaselineJNI(int baseline) {
        textBaseline = baseline;
    }

    private void setFillStyleJNI(float r, float g, float b, float a) {
        // Inputs in 0 to 1 scale to 0 to 255 and are truncated, so 0.5 gives 127.
        fillRed = (int) (r * 255);
        fillGreen = (int) (g * 255);
        fillBlue = (int) (b * 255);
        fillAlpha = (int) (a * 255);
    }

    private void setStrokeStyleJNI(float r, float g, float b, float a) {
        strokeRed = (int) (r * 255);
        strokeGreen = (int) (g * 255);
        strokeBlue = (int) (b * 255);
        strokeAlpha = (int) (a * 255);
    }

    private void setLineWidthJNI(float width) {
        lineWidth = width;
    }

    private void translateJNI(float x, float y) {
        canvas.translate(x, y);
    }

    private void scaleJNI(float x, float y) {
        canvas.scale(x, y);
    }

    private void rotateJNI(float rotate) {
        canvas.rotate(rotate);
    }

    private void transformJNI(float scaleX, float skewX, float skewY, float scaleY, float translateX, float translateY) {
        Matrix matrix = new Matrix();
        // Android's Matrix takes values row by row. The arguments fill the rows [scaleX skewY
        // translateX], [skewX scaleY translateY], [0 0 1], so the second argument lands in the
        // second row.
        float[] values = {scaleX, skewY, translateX, skewX, scaleY, translateY, 0.0f, 0.0f, 1.0f};
        matrix.setValues(values);
        // The matrix is concatenated onto the current transform, whereas setTransformJNI replaces
        // it.
        canvas.concat(matrix);
    }

    private void setTransformJNI(float scaleX, float skewX, float skewY, float scaleY, float translateX, float translateY) {
        Matrix matrix = new Matrix();
        float[] values = {scaleX, skewY, translateX, skewX, scaleY, translateY, 0.0f, 0.0f, 1.0f};
        matrix.setValues(values);
        canvas.setMatrix(matrix);
    }

    private Point2 alignText(Point2 p, String text) {
        Point2 textPoint = new Point2(p);

        final TextSize textSize = measureTextMetrics(text);

        // The box is shifted so that the anchor sits at the requested edge. With width 100 and
        // center alignment, x=50 becomes 0. With height 40 and top baseline, y=10 becomes 50.
        if (textAlign == ALIGN_CENTER) {
            textPoint.x -= textSize.width / 2;
        } else if (textAlign == ALIGN_RIGHT) {
            textPoint.x -= textSize.width;
        }

        if (textBaseline == BASELINE_TOP) {
            textPoint.y += textSize.height;
        } else if (textBaseline == BASELINE_MIDDLE) {
            textPoint.y += textSize.height / 2;
        }
        return textPoint;
    }

    // Rethrows any throwable without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so a checked Throwable is thrown
        // without being declared. The RuntimeException return type lets callers write throw,
        // although the method never returns normally.
        throw (T) thrown;
    }

    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_CENTER = 1;
    private static final int ALIGN_RIGHT = 2;

    private static final int BASELINE_TOP = 0;
    private static final int BASELINE_MIDDLE = 1;
    private static final int BASELINE_BOTTOM = 2;

    /**
     * Point2 is a mutable point that alignText copies from its input, so the caller's point is
     * left unchanged.
     */
    class Point2 {
        public float x, y;

        Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        Point2() {

        }

        Point2(Point2 other) {
            this.x = other.x;
            this.y = other.y;
        }

        void set(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    class TextSize {
        public float width;
        public float height;

        TextSize(float width, float height) {
            this.width = width;
            this.height = height;
        }

        TextSize() {

        }
    }

}
