/*
 * Presenter for the top bar: the constructor gives the view to BasePresenter, and mic-status
 * callbacks are passed on to that view tagged with the signed-in uid, so the view reads the first
 * flag as that user's own state.
 */
package com.duowan.makefriends.game.main.widget.topbar;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.BasePresenter;

public class PKGameTopBarPresenter extends BasePresenter implements IPKGameTopBarLogic,IPKCallback.IUpdateMicStatusCallback{

    /**
     * Looked up through Transfer once, when the presenter is created.
     */
    ILogin loginApi = Transfer.getImpl(ILogin.class);
    IPersonal personalApi = Transfer.getImpl(IPersonal.class);


    public PKGameTopBarPresenter(IPKGameTopBarView topBarView) {
        setView(topBarView);
    }

    @Override
    public long getMyUid() {
        return loginApi.getMyUid();
    }

    /**
     * 本人麦状态及对人麦状态回调
     */
    @Override
    public void onUpdateHeadMicStatus(boolean speakerValume, boolean speakerValumeOther) {
        // The update is dropped when the base presenter holds no view.
        if(getView() != null) {
            long myUid = getMyUid();
            ((IPKGameTopBarView) getView()).onUpdateHeadMicStatus(myUid,speakerValume, speakerValumeOther);
        }
    }
}
