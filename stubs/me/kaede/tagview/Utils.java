// Stand-in for the tag cloud library me.kaede.tagview (not served): a wrapping row of tags with click and single-check support.
package me.kaede.tagview;

import android.content.Context;

public class Utils {
    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
