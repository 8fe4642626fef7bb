/*
 * Checks TurnplateView's layout geometry: four 40 px children in a wheel whose minimum size is 200
 * px.
 */
package com.duowan.makefriends.gift.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gift wheel sets its items round the centre. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TurnplateViewTest {

    @Test
    public void aMinimumSizeKeepsItemsOnTheRim() {
        TurnplateView wheel = new TurnplateView(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 4; i++) {
            wheel.addView(new View(RuntimeEnvironment.getApplication()), new TurnplateView.LayoutParams(40, 40));
        }
        wheel.setMinimumWidth(200);
        wheel.setMinimumHeight(200);
        // UNSPECIFIED with size 0 lets the minimum of 200 alone set the measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wheel.measure(spec, spec);
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());

        // 200 px wheel, 40 px items: radius 80; the first item at the top, the second on the right
        assertEquals(80, wheel.getRadius());
        // The radius is 200/2 - 40/2 = 80. Child 0's centre sits at (100, 20), giving left 80 and
        // top 0.
        assertEquals(80, wheel.getChildAt(0).getLeft());
        assertEquals(0, wheel.getChildAt(0).getTop());
        // Child 1 is a quarter turn on, centred at (180, 100), giving left 160 and top 80.
        assertEquals(160, wheel.getChildAt(1).getLeft());
        assertEquals(80, wheel.getChildAt(1).getTop());
    }
}
