/*
 * Enum singleton that implements the PK game volume contract and keeps no state of its own. Each
 * volume and audio focus method passes its arguments to the shared PKGameVolumeModel instance and
 * returns that model's result, so all volume state lives in the model. Only the call notice comes
 * from elsewhere: the IMicProvider that Transfer finds.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.volume;

import com.duowan.makefriends.common.provider.game.IMicProvider;
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeModel;

public enum PKGameLinkAndLinkAndVolumePresenter implements IPKGameLinkAndVolumeLogic{
    /**
     * The single enum constant gives one process-wide instance and needs no lock.
     */
    instance;


    @Override
    public void adjustGameVolume(int progress) {
        PKGameVolumeModel.getInstance().adjustGameVolume(progress);
    }

    @Override
    public void adjustPlayerVolume(int progress, boolean fromUser) {
        // progress and fromUser are passed on unchanged. This class checks no ranges, so any
        // bounds are set by the model.
        PKGameVolumeModel.getInstance().adjustPlayerVolume(progress, fromUser);

    }

    @Override
    public int getGameVolume() {
        return PKGameVolumeModel.getInstance().getGameVolume();
    }

    @Override
    public int getGameMaxVolume() {
        return PKGameVolumeModel.getInstance().getGameMaxVolume();
    }

    @Override
    public int getPlayerVolume() {
        return PKGameVolumeModel.getInstance().getPlayerVolume();
    }

    @Override
    public int getPlayerMaxVolume() {
        return PKGameVolumeModel.getInstance().getPlayerMaxVolume();
    }

    @Override
    public void saveVolume(int current, int max) {
        PKGameVolumeModel.getInstance().saveVolume(current, max);

    }

    @Override
    public void initVolume() {
        PKGameVolumeModel.getInstance().initVolume();
    }

    @Override
    public PKCallNotify getCallNotifyInfo() {
        // The provider is looked up on every call, so this returns whatever Transfer holds at that
        // moment.
        return Transfer.getProvider(IMicProvider.class).getCallNotifyInfo();
    }

    @Override
    public void requestAudioFocus() {
        PKGameVolumeModel.getInstance().requestAudioFocus();

    }

    @Override
    public void abandonAudioFocus() {
        PKGameVolumeModel.getInstance().abandonAudioFocus();

    }
}
