/*
 * Forwards each tick from the preview mask to the fragment's tick view, logging the index,
 * duration and unit first; the three values go to setIndex in the same order.
 */
package com.webank.facelight.ui.facelive;

import android.util.Log;

import com.tencent.youtufacelive.YTPreviewMask;

class FaceLiveTickCallback implements YTPreviewMask.TickCallback
{
    final FaceLiveFragment fragment;

    FaceLiveTickCallback(FaceLiveFragment faceLiveFragment)
    {
        fragment = faceLiveFragment;
    }

    @Override
    public void onTick(int i, int j, int k)
    {
        Log.e("FaceLiveFragment", "onTick index=" + i);
        Log.e("FaceLiveFragment", "onTick dur=" + j);
        Log.e("FaceLiveFragment", "onTick unit=" + k);
        fragment.tickView.setIndex(i, j, k);
    }
}
