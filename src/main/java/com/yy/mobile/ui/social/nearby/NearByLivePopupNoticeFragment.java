/*
 * Shows a small popup card for one live item, with its portrait, name and description, and removes
 * itself five seconds after it is created. The item goes in through the arguments bundle in
 * newInstance, onCreate reads it back into liveInfo and schedules the removal, and onCreateView
 * binds the views and fills them. A statistic event is sent each time the view is built, and
 * another when a tap opens the live room.
 */
package com.yy.mobile.ui.social.nearby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseLinkFragment;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.social.data.LiveItemInfo;
import com.garvato.core.statistic.StatisticCore;

public class NearByLivePopupNoticeFragment extends BaseLinkFragment {

    private static final String EXTRA_LIVE_ITEM_INFO = "extra_live_item_info";

    /**
     * Milliseconds between onCreate and the fragment removing itself.
     */
    private static final long DEFAULT_DISMISS_DELAY = 5000;

    private CircleImageView ivPortrait;
    private TextView tvName;
    private TextView tvDesc;

    private LiveItemInfo liveInfo;

    /**
     * The item travels in the arguments bundle rather than a field, so the framework restores it
     * along with the fragment.
     */
    public static NearByLivePopupNoticeFragment newInstance(LiveItemInfo liveItemInfo) {
        NearByLivePopupNoticeFragment posterNotice = new NearByLivePopupNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_LIVE_ITEM_INFO, liveItemInfo);
        posterNotice.setArguments(bundle);

        return posterNotice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveInfo = getArguments().getParcelable(EXTRA_LIVE_ITEM_INFO);

        // commitAllowingStateLoss lets the removal go ahead even if the host has already saved its
        // state, where a plain commit would throw.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getFragmentManager().beginTransaction().remove(NearByLivePopupNoticeFragment.this).commitAllowingStateLoss();
            }
        }, DEFAULT_DISMISS_DELAY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.near_by_live_popup_notice, container, false);
        ivPortrait = (CircleImageView) root.findViewById(R.id.ivPortrait);
        tvName = (TextView) root.findViewById(R.id.tvName);
        tvDesc = (TextView) root.findViewById(R.id.tvDesc);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when there is no item or no live core, and in that case no
                // click statistic is sent either.
                if (liveInfo != null && CoreManager3.getCore(MobileLiveCore.class) != null) {
                    CoreManager3.getCore(MobileLiveCore.class).getLiveNavigation().openLive(
                            getContext(), liveInfo.sid, liveInfo.ssid, liveInfo.uid,
                            "near_by_live", String.valueOf(liveInfo.tpl), liveInfo.thumb2, 0, null);

                    sendPopupNoticeClickStatic();
                }
            }
        });

        // Must run after the findViewById assignments above, because updateLiveInfo writes into
        // those views.
        updateLiveInfo();
        // Sent on every view creation, so a recreated view reports a load again.
        sendPopupNoticeLoadStatic();
        return root;
    }

    /**
     * With no item, the views keep whatever the layout defines; the default portrait resource is
     * passed to the loader along with thumb2.
     */
    private void updateLiveInfo() {
        if (liveInfo != null) {
            ImageLoader.loadImage(ivPortrait, liveInfo.thumb2, R.drawable.default_portrait_140_140);
            tvName.setText(liveInfo.name);
            tvDesc.setText(liveInfo.desc);
        }
    }

    /**
     * The load and click events share one group and differ only in the trailing code.
     */
    private void sendPopupNoticeLoadStatic() {
        CoreManager3.getCore(StatisticCore.class).sendStatistic(LoginUtil.getLoginUid(), "50018", "0005");
    }

    private void sendPopupNoticeClickStatic() {
        CoreManager3.getCore(StatisticCore.class).sendStatistic(LoginUtil.getLoginUid(), "50018", "0006");
    }
}
