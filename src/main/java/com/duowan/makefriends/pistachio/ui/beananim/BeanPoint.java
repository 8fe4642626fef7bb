/*
 * Keeps the start and end screen points of a bean animation. The two update methods read a view's
 * position on screen and move the shared Point objects in place, so a caller still holding a Point
 * from a getter sees the new values. updateStartPoint also records the button's position relative
 * to the view with id parent, which getAnimPoint returns.
 */
package com.duowan.makefriends.pistachio.ui.beananim;

import android.graphics.Point;
import android.view.View;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.pistachio.R;

public class BeanPoint {
    /**
     * Defaults used until the update methods run; 2333/10 is integer division and gives 233.
     */
    private Point startPoint = new Point(840, 746);
    private Point endPoint = new Point(270, 2333/10);
    private int[] animPoint = new int[2];

    public BeanPoint() {

    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void updateStartPoint(View startBtn) {
        int[] location = new int[2];
        startBtn.getLocationOnScreen(location);
        SLog.debug("BeanPoint", "startPoint(screen):"+location[0]+","+location[1]);

        int[] parentlocation = new int[2];
        View parent = startBtn.getRootView();
        if (parent != null) {
            View parentView = parent.findViewById(R.id.parent);
            if (parentView != null) {
                parentView.getLocationOnScreen(parentlocation);
            }
        }
        // If no view with that id is found, parentlocation stays {0,0} and y stays the raw screen
        // y; x is never made relative.
        animPoint = new int[]{location[0], location[1] - parentlocation[1]};
        SLog.debug("BeanPoint", "animPoint(Relative):"+animPoint[0]+","+animPoint[1]);


        // Top centre of the button: x plus half the width, so x 100 and width 60 give 130, with y
        // at the top edge.
        startPoint.set(location[0] + startBtn.getWidth()/2, location[1]);
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void updateEndPoint(View endBtn) {
        int[] location = new int[2];
        endBtn.getLocationOnScreen(location);
        SLog.debug("BeanPoint", "endPoint(screen):"+location[0]+","+location[1]);
        // The end point is the button's centre on both axes, unlike the start point.
        endPoint.set(location[0] + endBtn.getWidth()/2, location[1] + endBtn.getHeight()/2);
    }

    public int[] getAnimPoint() {
        return animPoint;
    }

}
