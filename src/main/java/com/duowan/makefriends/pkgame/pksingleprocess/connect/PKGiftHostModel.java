/*
 * Gives a binder client the host's gift and emotion actions through an IPKGiftHostModel stub, with
 * connect wrapping a received binder and bind building a new stub. Only sendWerewolfEmotionReq is
 * posted to TaskScheduler's main handler; the other three methods run on the calling thread, and
 * getMagicEmotionById returns its data as a JSON string.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.pkgame.PKGiftLogic;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGiftHostModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;

public class PKGiftHostModel implements IConnect {

    @Override
    public IInterface connect(IBinder binder) {
        return IPKGiftHostModel.Stub.asInterface(binder);
    }

    @Override
    public IBinder bind() {
        return new IPKGiftHostModel.Stub() {
            @Override
            public void sendWerewolfEmotionReq(final long uid, final int configId) throws RemoteException {

                // Posting to the handler makes the binder call return before the send happens; uid
                // and configId are final so the Runnable can capture them.
                TaskScheduler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.sendWerewolfEmotionReq(uid, configId);
                    }
                });
            }

            @Override
            public long getGiftUid() throws RemoteException {

                return PKGiftLogic.getInstance().getGiftUid();
            }

            @Override
            public String getMagicEmotionById(long uid) throws RemoteException {

                return JsonHelper.toJson(WerewolfModel.instance.userModel().getMagicEmotionById(uid));
            }

            @Override
            public void sendPKGameGift(long type, long sendUid, int giftId, String giftInfo) throws RemoteException {
                // The gift send is not posted: it runs inside the binder call on the caller's
                // thread, with all four arguments passed through unchanged.
                WerewolfModel.instance.giftModel().sendPKGameGift(type, sendUid, giftId, giftInfo);
            }
        };
    }
}
