/*
 * Lists audio packages in a settings screen. Each row shows its description, a play/stop button
 * for a preview, and an indicator that is hidden, spinning or showing a select mark. Previews play
 * through WerewolfAudioManager, and mLastPlayId and mLastPayImg remember the last previewed
 * package and its button, so starting another preview resets the old button. Tapping a row shows
 * the spinner and asks WerewolfAudioManager to switch packages. The select mark only moves once
 * updateCurrentConfigId re-reads the current id and redraws the list.
 */
package com.duowan.makefriends.werewolf.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.listviewbase.CommonAdapter;
import com.duowan.makefriends.common.ui.adapter.listviewbase.ViewHolder;
import com.duowan.makefriends.common.util.Mp3PlayHelper;
import com.duowan.makefriends.werewolf.WerewolfAudioManager;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class SettingAudioListAdapter extends CommonAdapter<WerewolfAudioManager.AudioPackage> {
    public static final String TAG = "SettingAudioListAdapter";
    /**
     * Cached current package id, compared with each row's configId when its load state is 1. It is
     * refreshed only by updateCurrentConfigId.
     */
    private int mCurrentConfigId;
    private int mLastPlayId = 0;
    private ImageView mLastPayImg;

    public SettingAudioListAdapter(Context context, List<WerewolfAudioManager.AudioPackage> paramTList) {
        super(context, paramTList, R.layout.ww_item_setting_select_audio);
        // A null data list is replaced by an empty one, so the adapter always starts with a list
        // it can use.
        if (mDatas == null)
            mDatas = new ArrayList<>();
        mCurrentConfigId = WerewolfAudioManager.getCurrentConfigId();
    }

    @Override
    public void convert(ViewHolder holder, final WerewolfAudioManager.AudioPackage audioPackage) {
        final ImageView audioPlayStatus = (ImageView) holder.getView(R.id.audio_play_status);
        TextView audioName = (TextView) holder.getView(R.id.audio_name);
        final ImageView audioSelectOrLoading = (ImageView) holder.getView(R.id.audio_select_or_loading);
        final View audioItemView = holder.getView(R.id.setting_audio_item);
        audioName.setText(audioPackage.desc);
        audioPlayStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a preview is playing, a tap stops it and restarts only for a different
                // package: with package 3 playing, tapping row 5 stops 3 and starts 5, while
                // tapping row 3 just stops it.
                if (WerewolfAudioManager.isTryPlaying()) {
                    stopTryAudio(audioPlayStatus);
                    if (mLastPlayId != audioPackage.configId) {
                        startTryAudio(audioPackage.configId, audioPlayStatus);
                    }
                } else {
                    startTryAudio(audioPackage.configId, audioPlayStatus);
                }
            }
        });
        LogFacade.debug(TAG, "[convert] position: %d, loadState: %d, currentConfigId: %d, configId: %d", holder.getPosition(), audioPackage.loadState, mCurrentConfigId, audioPackage.configId);
        // Only states -1, 0 and 1 change the indicator; any other value leaves it as this row view
        // was last set.
        switch (audioPackage.loadState) {
            case -1:
                audioSelectOrLoading.clearAnimation();
                audioSelectOrLoading.setVisibility(View.GONE);
                break;
            case 0:
                setAudioLoading(audioSelectOrLoading);
                break;
            case 1:
                // In state 1 the select mark appears only on the package whose id equals the
                // cached current id.
                if (mCurrentConfigId == audioPackage.configId) {
                    audioSelectOrLoading.clearAnimation();
                    audioSelectOrLoading.setVisibility(View.VISIBLE);
                    audioSelectOrLoading.setImageResource(R.drawable.ww_audio_select);
                    break;
                } else {
                    audioSelectOrLoading.clearAnimation();
                    audioSelectOrLoading.setVisibility(View.GONE);
                    break;
                }

        }
        audioItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载和切换音乐
                setAudioLoading(audioSelectOrLoading);
                WerewolfAudioManager.switchAudioPackById(audioPackage.configId);
            }
        });
    }

    /**
     * Shows the loading drawable and starts the rotate animation; the other states call
     * clearAnimation to stop it.
     */
    private void setAudioLoading(ImageView audioSelectOrLoading) {
        audioSelectOrLoading.setImageResource(R.drawable.ww_audio_loading);
        Animation loadingAni = AnimationUtils.loadAnimation(mContext, R.anim.ww_loading_rotate);
        audioSelectOrLoading.setVisibility(View.VISIBLE);
        audioSelectOrLoading.startAnimation(loadingAni);
    }

    private void startTryAudio(final int configId, final ImageView audioPlayStatus) {
        // The button of the previously previewed row goes back to the play icon before this one
        // switches to stop.
        if (mLastPayImg != null) {
            mLastPayImg.setImageResource(R.drawable.ww_audio_play);
        }
        mLastPlayId = configId;
        mLastPayImg = audioPlayStatus;
        audioPlayStatus.setImageResource(R.drawable.ww_audio_stop);
        // When playback completes, the listener resets this button to the play icon.
        WerewolfAudioManager.tryListen(configId, new Mp3PlayHelper.AudioCompleteListener() {
            @Override
            public void onAudioComplete(String path) {
                audioPlayStatus.setImageResource(R.drawable.ww_audio_play);
            }
        });
    }

    private void stopTryAudio(ImageView audioPlayStatus) {
        audioPlayStatus.setImageResource(R.drawable.ww_audio_play);
        WerewolfAudioManager.stopTryListen();
    }

    public void updateAudioLoaded(final int configId) {
        notifyDataSetChanged();
    }


    /**
     * Re-reads the current package id and redraws all rows, so the select mark follows the new id.
     */
    public void updateCurrentConfigId() {
        mCurrentConfigId = WerewolfAudioManager.getCurrentConfigId();
        notifyDataSetChanged();
    }

    public void destory() {
        WerewolfAudioManager.stopTryListen();
    }

}
