/*
 * An activity that runs its share base setup and then sets an empty vertical LinearLayout as its
 * whole content, with no further views or behavior.
 */
package com.duowan.makefriends.share;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ShareTestActivity extends ShareBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 100;
        lp.topMargin = 100;
        linearLayout.setLayoutParams(lp);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(linearLayout);
    }
}
