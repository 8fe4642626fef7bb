/*
 * Carries game volume and microphone state from the host process to another process over Binder.
 * bind() creates the host-side Stub, and connect() turns a binder received on the other side into
 * the same interface. Each Stub method passes the call to a host singleton (SdkWrapper,
 * PKGameVolumeModel or PKLinkMicLogic) and returns its result unchanged. So callers always read
 * and change the host's live state, never a copy. Results that are not primitives go across as
 * JSON strings.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.pkgame.PKLinkMicLogic;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKLinkAndVolumeHostModel;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;

/**
 * 关于游戏的音量和麦克风开关等状态的管理，在host中提供.
 */
public class PKLinkAndVolumeHostModelConnect implements IConnect {
    /**
     * Client side: wraps the binder received for this connection so the remote host methods can be
     * called.
     */
    @Override
    public IInterface connect(IBinder binder) {
        // Generated AIDL asInterface returns the local Stub itself when the binder lives in the
        // same process, a proxy when it does not, and null for a null binder.
        return IPKLinkAndVolumeHostModel.Stub.asInterface(binder);
    }

    /**
     * Host side: supplies the binder object that other processes connect to.
     */
    @Override
    public IBinder bind() {
        // Makes a new, stateless Stub on each call; all state lives in the singletons it delegates
        // to, so several instances see the same values.
        return new PKLinkAndVolumeHostModelImpl();
    }

    /**
     * When called from another process these methods run on the host's Binder thread pool rather
     * than its main thread, so the singletons they reach are accessed from those threads.
     */
    private static class PKLinkAndVolumeHostModelImpl extends IPKLinkAndVolumeHostModel.Stub {

        @Override
        public boolean isGameMicOpened() throws RemoteException {
            // Mic state for the game and for the room are queried separately: this one asks the
            // SDK about the game mic, the next about the room mic.
            return SdkWrapper.instance().isGameMicOpened();
        }

        @Override
        public boolean isMicOpened() throws RemoteException {
            return SdkWrapper.instance().isMicOpened();
        }

        /**
         * =================================== PKGameVolumeModel =============================================
         */

        @Override
        public void requestAudioFocus() throws RemoteException {
            // Audio focus is requested and abandoned in the host, so the remote side must pair
            // each request with an abandon through this same interface.
            PKGameVolumeModel.getInstance().requestAudioFocus();
        }

        @Override
        public void abandonAudioFocus() throws RemoteException {
            PKGameVolumeModel.getInstance().abandonAudioFocus();
        }

        @Override
        public void adjustGameVolume(int volume) throws RemoteException {
            // The volume value is passed to the host model as received; no range check is made
            // here, so any limit comes from that model.
            PKGameVolumeModel.getInstance().adjustGameVolume(volume);
        }

        @Override
        public void adjustPlayerVolume(int volume, boolean fromRoom) throws RemoteException {
            // fromRoom is forwarded so the host model can tell where the change came from.
            PKGameVolumeModel.getInstance().adjustPlayerVolume(volume, fromRoom);
        }

        @Override
        public int getGameVolume() throws RemoteException {
            return PKGameVolumeModel.getInstance().getGameVolume();
        }

        @Override
        public int getGameMaxVolume() throws RemoteException {
            return PKGameVolumeModel.getInstance().getGameMaxVolume();
        }

        @Override
        public int getPlayerVolume() throws RemoteException {
            return PKGameVolumeModel.getInstance().getPlayerVolume();
        }

        @Override
        public int getPlayerMaxVolume() throws RemoteException {
            return PKGameVolumeModel.getInstance().getPlayerMaxVolume();
        }

        @Override
        public void saveVolume(int game, int player) throws RemoteException {
            // Stores both values in one call: the game volume first, then the player volume.
            PKGameVolumeModel.getInstance().saveVolume(game, player);
        }

        @Override
        public void initVolume() throws RemoteException {
            PKGameVolumeModel.getInstance().initVolume();
        }

        /**
         * =================================== PKLinkMicLogic =============================================
         */
        @Override
        public String getCallNotifyInfo() throws RemoteException {
            // The notify info object cannot cross the process boundary as is, so it is serialized
            // to a JSON string here and must be parsed back on the calling side.
            return JsonHelper.toJson(PKLinkMicLogic.getInstance().getCallNotifyInfo());
        }

        @Override
        public void resetVolume() throws RemoteException {
            PKGameVolumeModel.getInstance().resetVolume();
        }

        @Override
        public void mutePlayerVolume() throws RemoteException {
            PKGameVolumeModel.getInstance().mutePlayerVolume();
        }

        @Override
        public void switchSpeaker(boolean isMute) throws RemoteException {
            PKLinkMicLogic.getInstance().switchSpeaker(isMute);
        }

        @Override
        public boolean isOtherLinkMicOldVersion() throws RemoteException {
            return PKLinkMicLogic.getInstance().isOtherLinkMicOldVersion();
        }

        @Override
        public void setMicStatus(boolean open) throws RemoteException {
            PKLinkMicLogic.getInstance().setMicStatus(open);
        }

        @Override
        public void openPKGameMic(boolean open) throws RemoteException {
            // Goes straight to the SDK wrapper rather than PKLinkMicLogic, unlike setMicStatus
            // above, so the two mic paths touch different host objects.
            SdkWrapper.instance().openPKGameMic(open);
        }

        @Override
        public boolean isLastMicStatus() throws RemoteException {
            return PKLinkMicLogic.getInstance().isLastMicStatus();
        }

    }
}
