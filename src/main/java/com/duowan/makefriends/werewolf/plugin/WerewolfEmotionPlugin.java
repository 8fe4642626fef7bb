/*
 * Supplies the emotion page of a plugin pager. The list from setDatas is cut into pages of
 * PAGE_COLUMN times PAGE_ROW items, and instantiateItem points one shared grid and adapter at the
 * range of the requested page. The root view is inflated once and reused, so each call adds the
 * same view again and resets the adapter range. The header shows the gold coin count and a tip
 * based on the current speaker. It is refreshed in onShow and in the start and stop speak
 * callbacks, which this object receives while registered with the notification center between
 * onShow and onDismiss. Grid clicks reach the listener from setItemClickListener unless the
 * adapter is disabled.
 */
package com.duowan.makefriends.werewolf.plugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.OptimizeGridView;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

public class WerewolfEmotionPlugin implements PluginItem<WerewolfGiftModel.WerewolfEmotionInfo>, IWWCallback.IPlayerSeat {

    public static final int PAGE_COLUMN = 5;
    public static final int PAGE_ROW = 1;
    private List<WerewolfGiftModel.WerewolfEmotionInfo> spoofConfigs = new ArrayList<>();
    private PluginsAdapter.ItemClickListener mItemClickListener;
    TextView coinNum;
    TextView spoofTip;
    OptimizeGridView gridView;
    View rootLayout;
    private WerewolfEmotionAdapter adapter;
    WerewolfModel werewolfModel = WerewolfModel.instance;

    public int getCount() {
        // Rounds up: 11 emotions over 5 columns is 2.2, giving 3 pages. An empty list gives 0.
        return (int) Math.ceil(spoofConfigs.size() * 1.0f / PAGE_COLUMN );
    }

    @Override
    public void setReceiveEnable(boolean enable) {
        if (adapter != null) {
            if (enable) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position, boolean paused) {
        // The root, grid and adapter are built only on the first call, with the container's
        // context. Later positions reuse them.
        if (rootLayout == null) {
            rootLayout = View.inflate(container.getContext(), R.layout.ww_werewolf_spoof_layout, null);
            gridView = (OptimizeGridView) rootLayout.findViewById(R.id.spoof_grid);
            spoofTip = (TextView) rootLayout.findViewById(R.id.spoof_tip);
            coinNum = (TextView) rootLayout.findViewById(R.id.spoof_owner_coin);
            adapter = new WerewolfEmotionAdapter(container.getContext());
            gridView.setOnItemClickListener(mControllerItemClickListener);
            gridView.setAdapter(adapter);
        }
        setTip();
        container.addView(rootLayout);
        setReceiveEnable(paused);

        // With 5 columns and 1 row, position 2 starts at 10. The last page by getCount always ends
        // at the list size, e.g. 12 items give range 10 to 12.
        int start = position * PAGE_ROW * PAGE_COLUMN;
        int end;
        if (position == getCount() - 1) {
            end = spoofConfigs.size();
        } else {
            end = (position + 1) * PAGE_ROW * PAGE_COLUMN;
            // Clamps pages that are not the last by getCount but would still run past the list.
            if (end > spoofConfigs.size()) {
                end = spoofConfigs.size();
            }
        }
        adapter.setSpoofs(spoofConfigs, start, end);

        return rootLayout;
    }

    private void setTip() {
        // Returns early until instantiateItem has inflated the header views.
        if (coinNum == null || spoofTip == null) {
            return;
        }
        this.coinNum.setText("" + WerewolfModel.instance.giftModel().getWerewolfGoldCoinCount());

        int currentSpeakingIndex = werewolfModel.getCurrentSpeakingIndex();
        // A negative speaking index means nobody is speaking, and the general tip is used.
        if (currentSpeakingIndex >= 0) {
            //是否为我在发言
            if (werewolfModel.getMySeatIndex() == currentSpeakingIndex){
                this.spoofTip.setText(spoofTip.getResources().getString(R.string.ww_werewolf_send_emotion_tip1));
            }else {
                // Seat indexes are zero-based, so one is added for display. Index 3 shows as seat
                // 4.
                this.spoofTip.setText(spoofTip.getResources().getString(R.string.ww_werewolf_current_speak, WerewolfModel.instance.getCurrentSpeakingIndex() + 1));
            }
        } else {
            this.spoofTip.setText(spoofTip.getResources().getString(R.string.ww_werewolf_send_emotion_tip2));
        }

    }

    @Override
    public void setItemClickListener(PluginsAdapter.ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * The item is read from the grid's adapter, so the position is already shifted into the page
     * range. The instanceof check also rejects the null that an out-of-range position returns.
     */
    private AdapterView.OnItemClickListener mControllerItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!adapter.disabled()) {
                if (parent.getAdapter().getItem(position) instanceof WerewolfGiftModel.WerewolfEmotionInfo) {
                    WerewolfGiftModel.WerewolfEmotionInfo spoof = (WerewolfGiftModel.WerewolfEmotionInfo) parent.getAdapter().getItem(position);
                    if (mItemClickListener != null) {
                        mItemClickListener.onWerewolfEmotionClick(spoof);
                    }
                }
            }
        }
    };

    @Override
    public void onShow() {
        setTip();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDismiss() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void setDatas(List<WerewolfGiftModel.WerewolfEmotionInfo> datas) {
        // Stored as given and used from the next instantiateItem. The adapter keeps whatever list
        // it was last handed.
        this.spoofConfigs = datas;
    }

    @Override
    public void onRefreshAllSeat() {

    }

    @Override
    public void onRefreshSeat(int seatIndex) {
    }

    @Override
    public void onStartSpeak(int seatIndex, long speakTime, int type) {
        setTip();
    }

    @Override
    public void onStopSpeak(int seatIndex) {
        setTip();
    }
}
