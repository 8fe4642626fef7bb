/*
 * TextView that loads a condensed DIN typeface through FontCache on a background task and applies
 * it when the load succeeds; until then the text draws in the default typeface.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.duowan.makefriends.common.FontCache;
import com.duowan.makefriends.scheduler.TaskScheduler;

public class DINFontTextView extends TextView {
    public DINFontTextView(Context context) {
        this(context, null);
    }

    public DINFontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DINFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor reaches this one, so the font load starts however the view is created.
        initFont();
    }

    private void initFont() {
        TaskScheduler.execute(new TaskScheduler.Task<Typeface>() {
            @Override
            public Typeface doInBackground() {
                return FontCache.getTypeFace("fonts/DIN-NeuzeitGroteskStd-BdCond.ttf",getContext());
            }

            @Override
            public void onSuccess(Typeface result) {
                setTypeface(result);
            }
        });
    }
}
