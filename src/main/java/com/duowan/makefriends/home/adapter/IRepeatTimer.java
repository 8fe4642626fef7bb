/*
 * Declares the single call that exposes the list positions chosen for repeat animation.
 */
package com.duowan.makefriends.home.adapter;

import java.util.List;

public interface IRepeatTimer {
    List<Integer> getRepeatDataPositions();
}
