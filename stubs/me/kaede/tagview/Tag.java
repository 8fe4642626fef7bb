// Stand-in for the tag cloud library me.kaede.tagview (not served): a wrapping row of tags with click and single-check support.
package me.kaede.tagview;

import android.graphics.drawable.Drawable;

/** One tag: its id, text and the colours and sizes used to draw it. */
public class Tag {
    public int id;
    public String text;
    public int tagTextColor = 0xffffffff;
    public float tagTextSize = 14f;
    public int tagTextColorPress = 0xffffffff;
    public int tagTextColorChecked = 0xffffffff;
    public int layoutColor = 0xff49c120;
    public int layoutColorPress = 0xff88363c;
    public int layoutColorChecked = 0xff88363c;
    public boolean isDeletable;
    public int deleteIndicatorColor = 0xffffffff;
    public float deleteIndicatorSize = 14f;
    public float radius = 100f;
    public String deleteIcon = "x";
    public float layoutBorderSize;
    public int layoutBorderColor = 0xffffffff;
    public Drawable background;

    public Tag() {
    }

    public Tag(String text) {
        this.text = text;
    }

    public Tag(String text, int color) {
        this.text = text;
        this.layoutColor = color;
    }

    public Tag(int id, String text, int color) {
        this.id = id;
        this.text = text;
        this.layoutColor = color;
    }
}
