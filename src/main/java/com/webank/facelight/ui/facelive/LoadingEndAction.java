/*
 * Runs when the arc loading animation ends, to leave the loading state. It hides the loading arc
 * and resets it to zero, shows the in-verify tip, stops the human figure's animation, swaps in the
 * static figure, and moves the status to FACELIVE.
 */
package com.webank.facelight.ui.facelive;

import android.graphics.drawable.Animatable;

import com.webank.facelight.R;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.component.ArcLoadingView;

class LoadingEndAction
    implements ArcLoadingView.EndListener
{

    final FaceLiveFragment fragment;

    LoadingEndAction(FaceLiveFragment facelivefragment)
    {
        fragment = facelivefragment;
    }

    @Override
    public void onLoadingEnd()
    {
        fragment.arcLoadingView.setVisibility(4);
        fragment.arcLoadingView.setProgress(0.0F);
        fragment.tipText.setText(R.string.wbcf_in_verify);
        ((Animatable)fragment.humanView.getDrawable()).stop();
        fragment.humanView.setImageResource(R.mipmap.wbcf_human);
        fragment.verifyStatus.setStage(FaceVerifyStatus.Stage.FACELIVE);
    }
}
