// Stand-in for SVGAPlayer (com.opensource.svgaplayer): images and texts that replace named layers.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

/**
 * URLs given to setDynamicImage are stored but never downloaded, unlike SVGAPlayer, so
 * getDynamicImage returns only bitmaps set directly.
 */
public class SVGADynamicEntity {
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, String> imageUrls = new HashMap<>();
    private final Map<String, String> texts = new HashMap<>();
    private final Map<String, TextPaint> textPaints = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        imageUrls.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        texts.put(forKey, text);
        textPaints.put(forKey, textPaint);
    }

    public Bitmap getDynamicImage(String forKey) {
        return images.get(forKey);
    }

    public String getDynamicText(String forKey) {
        return texts.get(forKey);
    }

    public void clearDynamicObjects() {
        images.clear();
        imageUrls.clear();
        texts.clear();
        textPaints.clear();
    }
}
