/*
 * Empty-state screen for a user's live replay list. newInstance packs the user id and a
 * no-saved-record flag into the arguments, and onCreateView reads them back to choose the message
 * text. The same values decide whether the start-live button appears. Tapping anywhere on the view
 * retries through the inherited load listener, but only when the network is available. The
 * start-live button sends two statistic events and then opens the camera preview.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.common.BaseStatusFragment;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.baseapi.R;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticClient;

public class PersonalReplayEmptyFragment extends BaseStatusFragment {
    /**
     * 用户uid
     */
    private static final String UID = "UID";
    private static final String DRAWABLE_PARAP = "DRAWABLE_PARAP";
    private static final String  NO_SAVE_RECORD= "NO_SAVE_RECORD";
    private int mDrawable;
    private long mUserId;
    private boolean isUserself;

    private boolean isShowNoRecordTips;

    private TextView noReplayTv;

    public PersonalReplayEmptyFragment() {

    }

    /**
     * onCreateView reads these arguments without a null check, so the fragment must be built here
     * and not through the bare constructor.
     */
    public static PersonalReplayEmptyFragment newInstance(long userId,boolean isNoReplayData) {
        PersonalReplayEmptyFragment personalReplayEmptyFragment = new PersonalReplayEmptyFragment();
        Bundle args = new Bundle();
        args.putLong(UID, userId);
        args.putBoolean(NO_SAVE_RECORD,isNoReplayData);
        personalReplayEmptyFragment.setArguments(args);
         return personalReplayEmptyFragment;
    }

    /**
     * A tap on the empty view retries only when the network is strictly available. Otherwise it
     * shows the network error and never calls mLoadListener.
     */
    private View.OnClickListener mSelfListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //网络未连接
            if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
                showNetworkError();
                return;
            }
            if (mLoadListener != null) {
                mLoadListener.onClick(v);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_no_mobile_live_personal_replay_data, container, false);
        Bundle args = getArguments();

        mUserId = args.getLong(UID);
        isShowNoRecordTips = args.getBoolean(NO_SAVE_RECORD);

        v.setOnClickListener(mSelfListener);
        noReplayTv = (TextView) v.findViewById(R.id.text_mobile_live_personal_replay_no_data);
        // Owner check: the profile belongs to the logged-in user when the ids match, and only then
        // can the button show.
        isUserself = LoginUtil.getCurrentUserId() == mUserId;
        // The text is overwritten in order, so the last matching case wins. Someone else's profile
        // gets the second text whatever the flag says. The owner gets this first text, or the
        // third one, centred, when isNoReplayData was true.
        noReplayTv.setText("你这么有才气，快来开个直播吧");
         Button linkfriends = (Button) v.findViewById(R.id.btn_mobile_live_personal_replay_no_data);
        linkfriends.setVisibility(isUserself ? View.VISIBLE : View.GONE);

        // A hidden live entrance hides the button even for the owner, overriding the visibility
        // set above.
        if (CoreManager3.getCore(MobileLiveCore.class).isLiveEntranceHidden()) {
            linkfriends.setVisibility(View.GONE);
        }
        if (!isUserself) {
            noReplayTv.setText("TA还没有直播回放哦");
        }

        if(true == isShowNoRecordTips && true == isUserself){
            noReplayTv.setText("直播时分享即可保存回放");
            noReplayTv.setGravity(Gravity.CENTER);
        }

        linkfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both statistic events go out before navigation, tagged with the current user id.
                CoreManager3.getCore(StatisticClient.class).sendEventStatistic(LoginUtil.getCurrentUserId(),"50207","0009");
                CoreManager3.getCore(StatisticClient.class).sendEventStatistic(LoginUtil.getCurrentUserId(),"52503","0004");

                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toCameraPerviewActivity(getActivity(), "live_entrance", "6");
            }
        });

        return v;
    }
}
