/*
 * Shows the channels the user entered most recently, taken from MyChannelManager's list on every
 * resume and on each login success. reqPageData hands that list to onRecents, which binds it to
 * the adapter and shows an empty-state view when it has no rows. It also asks ChannelListClient
 * for the live status of every channel and for details of any channel missing a name or logo. The
 * replies arrive through the CoreEvent-annotated handlers, which patch the adapter's current rows
 * in place and redraw the list.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.channelout.IChannelOutClient;
import com.garvato.core.channel.channelout.ChannelListClient;
import com.garvato.core.channel.channelout.ChannelIdInfo;
import com.garvato.core.profile.MyChannelInfo;
import com.garvato.core.profile.MyChannelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最近进入的频道
 *
 */
public class LatestAccessFragment extends BaseFragment {

    private SimpleTitleBar mTitleBar;
    private ListView mListView;
    private FavorChannelAdapter mMyChannelAdapter;

    /**
     * Root view kept from onCreateView so onRecents can pass it to showNoData when the list is
     * empty.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        view = inflater.inflate(R.layout.fragment_latest_acc_ch, container, false);
        mListView = (ListView) view.findViewById(R.id.myChannellist);
        mMyChannelAdapter = new FavorChannelAdapter(view.getContext());
        mMyChannelAdapter.adapterType = "latest";
        mListView.setAdapter(mMyChannelAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the list reflects channels entered while this screen was
        // in the background.
        reqPageData();
    }

    /**
     * Builds a top sid and sub sid pair for each stored channel, binds the stored list first, then
     * requests live status for all pairs in one batch.
     */
    private void reqPageData() {
        List<MyChannelInfo> channels = MyChannelManager.getInstance().getMyChannels();
        List<ChannelIdInfo> channelIdInfoList = new ArrayList<>();
        for (MyChannelInfo channel : channels) {
            ChannelIdInfo info = new ChannelIdInfo();
            info.setTopSid(channel.getTopSid());
            info.setSubSid(channel.getSubSid());
            channelIdInfoList.add(info);
        }
        // Binding before the query lets rows appear at once; live flags fill in later when
        // onQueryChannelLivingStatusRsp arrives.
        onRecents(channels);
        CoreManager.getClient(ChannelListClient.class).queryChannelLivingStatus(channelIdInfoList);//查询直播状态
    }

    /**
     * After a login the stored channel list may differ, so the whole page is rebuilt.
     */
    @CoreEvent(IAuthClient.class)
    public void onLoginSucceed(long uid) {
        reqPageData();
    }

    /**
     * Synchronized on the fragment instance; it replaces the adapter data, then collects only
     * channels lacking a name or logo for a follow-up request.
     */
    public synchronized void onRecents(List<MyChannelInfo> channels) {
        hideStatus();
        mMyChannelAdapter.setData(channels);
        mMyChannelAdapter.notifyDataSetChanged();
        if(CollectionUtils.isEmpty(channels)) {
            showNoData(view, R.drawable.icon_neirongkong, R.string.no_resent_channel);
        } else {
            List<ChannelIdInfo> reqInfoList = new ArrayList<>();
            for (MyChannelInfo info : channels) {
                // A row with a name but no logo, or the reverse, is still requested;
                // onReqChannelInfoListById fills only the blank fields.
                if (StringUtils2.isEmpty(info.getChannelName()) || StringUtils2.isEmpty(info.getChannelLogo())) {
                    ChannelIdInfo channelId = new ChannelIdInfo();
                    channelId.setTopSid(info.getTopSid());
                    channelId.setSubSid(info.getSubSid());
                    reqInfoList.add(channelId);
                }
            }
            // No request is sent when every row already has both name and logo.
            if (reqInfoList.size() > 0) {
                CoreManager.getClient(ChannelListClient.class).reqChannelInfoList(reqInfoList);
            }
        }
    }
    @CoreEvent(IChannelOutClient.class)
    public void onReqChannelInfoListById(List<MyChannelInfo> infoList) {
        Logger.debug("jdoe","onReqChannelInfoListById");
        // Ignores empty or null replies and replies that arrive before onCreateView has built the
        // adapter.
        if (infoList == null || mMyChannelAdapter == null || infoList.size() == 0) return;
        List<MyChannelInfo> listdata = mMyChannelAdapter.getData();
        if (listdata != null) {
            for (int i = 0; i < infoList.size(); i++) {
                MyChannelInfo info = infoList.get(i);
                for (int y = 0; y < listdata.size(); y++) {
                    // Matching uses the top sid alone, so every row with that top sid receives the
                    // same name and logo.
                    if (info.getTopSid() == listdata.get(y).getTopSid()) {
                        if (StringUtils2.isEmpty(listdata.get(y).getChannelName())) {
                            listdata.get(y).setChannelName(info.getChannelName());
                        }
                        if (StringUtils2.isEmpty(listdata.get(y).getChannelLogo())) {
                            listdata.get(y).setChannelLogo(info.getChannelLogo());
                        }
                    }
                }
            }
            // listdata is the adapter's own list, edited in place; setData keeps the same
            // reference and notifyDataSetChanged redraws the rows.
            mMyChannelAdapter.setData(listdata);
            mMyChannelAdapter.notifyDataSetChanged();
        }
    }

    @CoreEvent(IChannelOutClient.class)
    public void onQueryChannelLivingStatusRsp(int resCode, Map<String, Boolean> chanelLiveStatus) {
        Logger.debug(this, "onQueryChannelLivingStatusRsp result=" + resCode + ",chanelLiveStatus=" + chanelLiveStatus);
        // Only result code 0 is applied; chanageLiveStatus looks each row up by its top sid as a
        // string key.
        if (resCode == 0) {
            mMyChannelAdapter.chanageLiveStatus(chanelLiveStatus);
        }
    }
}
