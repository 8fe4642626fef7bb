/*
 * A TextView that, once constructed, schedules a Task whose background step looks up a bold
 * condensed DIN typeface through FontCache and whose success step sets that typeface on this view.
 * Until that step runs, the view draws with its default typeface.
 */
package com.duowan.makefriends.relation.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.duowan.makefriends.relation.util.FontCache;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

public class DINFontTextView extends TextView {
    public DINFontTextView(Context context) {
        this(context, null);
    }

    public DINFontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DINFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All three constructors funnel here, so every instance starts the font load, whether it
        // is inflated from XML or built in code.
        loadTypeface();
    }

    private void loadTypeface() {
        TaskScheduler.a(new Task() {
            @Override
            public Object doInBackground() throws InterruptedException {
                return fetchTypeface();
            }

            @Override
            public void onSuccess(Object result) {
                applyTypeface((Typeface) result);
            }

            // FontCache keys on the asset path, so once one view has loaded the font, later views
            // get the same Typeface object.
            public Typeface fetchTypeface() {
                return FontCache.getTypeface("fonts/DIN-NeuzeitGroteskStd-BdCond.ttf", DINFontTextView.this.getContext());
            }

            public void applyTypeface(Typeface typeface) {
                DINFontTextView.this.setTypeface(typeface);
            }
        });
    }
}
