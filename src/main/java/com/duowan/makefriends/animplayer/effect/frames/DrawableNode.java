/*
 * Builds one frame from an object-builder node: each attribute arrives at setAttribute, which
 * parses the drawable and the duration into fields, and the frames effect reads them back through
 * the getters. The node takes no children and names no attribute types, so nothing is built below
 * it.
 */
package com.duowan.makefriends.animplayer.effect.frames;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.duowan.makefriends.animplayer.common.LazyDrawable;
import com.duowan.makefriends.animplayer.common.MathHelper;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.animplayer.objectbuilder.ObjectNode;

/**
 * One frame of a frames effect, read from its XML node: the drawable it shows and for how long (ms).
 */
public class DrawableNode implements ObjectNode {

    private final Context context;
    private LazyDrawable drawable;
    private long durationMs;

    public DrawableNode(Context context) {
        this.context = context;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public Drawable getDrawable() {
        // Returns null until a drawable attribute has been parsed.
        return drawable == null ? null : drawable.getDrawable(true);
    }

    @Override
    public Class getAttributeValueType(String attrName) {
        return null;
    }

    @Override
    public Object getAttributeValueInstance(String attrName) {
        return null;
    }

    @Override
    public void setAttribute(String attrName, Object value) {
        // Only string values are parsed; any other value, null included, leaves both fields as
        // they are.
        if (!(value instanceof String)) {
            return;
        }
        if (attrName.equals("drawable")) {
            drawable = EffectHelper.praseDrawable(context, (String) value);
        } else if (attrName.equals("duration")) {
            // The current duration is the fallback passed to getInteger, and durationMs starts at
            // 0.
            durationMs = MathHelper.getInteger((String) value, (int) durationMs);
        }
    }

    @Override
    public void addNode(ObjectNode childNode) {
    }

    @Override
    public ObjectNode createChildNode(String className) {
        return null;
    }
}
