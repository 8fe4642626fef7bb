/*
 * Drives a small-video card for one user. start queries that user's production list and production
 * count, and the two IShenquClient response handlers push a cover image or a count into the view
 * and make it visible. setGender picks the female or male title and background and keeps the
 * numeric sex value for getGender. The constructor binds itself to the view, and start and stop
 * pair ServiceManager registration around the presenter's active period.
 */
package com.duowan.makefriends.person.info.smallvideo;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.ent.v2.EntExtraInfo;
import com.garvato.core.ServiceManager;
import com.garvato.core.CoreManager;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShenquCore;

import java.util.List;

import nativemap.java.Types;

public class SmallVideoPresenter implements ISmallVideo.IPresenter {
    private static final String TAG = "SmallVideoPresenter";

    private final ISmallVideo.IView mView;
    private final long mUid;

    /**
     * Stays 0 until setGender is called, and holds TSex.getValue() after that.
     */
    private int mGender;

    public SmallVideoPresenter(ISmallVideo.IView view, long uid) {
        mView = view;
        mUid = uid;

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        Logger.info(TAG, "start");
        // Registration happens before the queries are sent; the handlers below are declared for
        // IShenquClient, and stop removes this client again.
        ServiceManager.addClient(this);
        ShenquCore core = CoreManager.getCore(ShenquCore.class);
        // If no ShenquCore is available, nothing is queried, so the view keeps whatever visibility
        // it already had.
        if (core != null) {
            core.queryProductionList(mUid, 1, 1);
            core.queryProductionCount(mUid);
        }
    }

    @Override
    public void stop() {
        Logger.info(TAG, "stop");
        ServiceManager.removeClient(this);
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onProductionListRsp(int code,
                                    List<ShenquDetailMarshall> list,
                                    boolean isEnd,
                                    EntExtraInfo extra) {
        Logger.info(TAG, "onProductionListRsp, result: %d, size: %d",
                code, FP.size(list));
        if (code == 0) {
            // Only the first production's snapshot becomes the cover; an empty list leaves the
            // view unchanged.
            if (list.size() > 0) {
                String cover = list.get(0).getOriginalSnapshotUrl();
                Logger.info(TAG, "production cover: %s", cover);
                mView.setSmallVideoCover(cover);
                mView.show();
            }
        }
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onProductionCountRsp(int code, int count) {
        Logger.info(TAG, "onProductionCountRsp, result: %d, count: %d",
                code, count);
        if (code == 0) {
            // A zero count neither sets the text nor shows the view. This show and the one in the
            // list handler are independent, so either successful response reveals the card.
            if (count > 0) {
                mView.setSmallVideoCount(count);
                mView.show();
            }
        }
    }

    @Override
    public void setGender(Types.TSex gender) {
        Logger.info(TAG, "setGender: %s", gender);

        mGender = gender.getValue();

        if (gender == Types.TSex.EFemale) {
            mView.setSmallVideoTitle(R.string.ww_person_info_small_videos_female);
            mView.setBackground(R.drawable.ww_bg_person_info_small_video_female);
        } else {
            mView.setSmallVideoTitle(R.string.ww_person_info_small_videos_male);
            mView.setBackground(R.drawable.ww_bg_person_info_small_video_male);
        }
    }

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public int getGender() {
        return mGender;
    }
}
