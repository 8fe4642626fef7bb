/*
 * Shows one group's big emotions as ViewPager pages, eight per page in a 4-column, 2-row GridView,
 * with a circle indicator. The constructor inflates the shared emotions layout, binds viewPager
 * and pageIndicator through ButterKnife and builds every page at once from PluginModel's configs
 * for groupId. setData stores the chat's uid and enter id for statistics. A cell click reports an
 * emoji event and hands the chosen config and group id to the SendBigEmotionMessage observer,
 * which does the sending. setCurrentItem and toLastItem move the pager only within its page count.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.input.FixEditTextView;
import com.duowan.makefriends.common.ui.input.InputCallback;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.msg.adapter.SmileFacePagerAdapter;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class BigEmotionsView extends RelativeLayout implements InputCallback.EmotionDataCallback,InputCallback.EmotionViewCallback {

    Context activity;
    @BindView(R.id.vp_msg_input_emoticon)
    ViewPager viewPager;
    @BindView(R.id.page_indicator)
    CirclePageIndicator pageIndicator;
    /**
     * Used here only for its context, which the click listener casts to an Activity.
     */
    FixEditTextView inputEditText;
    int groupId;

    static final int COLUMN = 4;
    static final int ROW = 2;
    static final int VERTICAL_SPACING = 20;

    public BigEmotionsView(Context context, FixEditTextView inputEditText, int groupId) {
        super(context);
        this.inputEditText = inputEditText;
        this.groupId = groupId;
        init();
    }

    private void init() {
        activity = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_im_emotions,this,true);
        // Binding must come after the inflate; otherwise the required views are not yet in the
        // hierarchy and binding fails.
        ButterKnife.bind(this);
        genBigPager();
    }

    private void genBigPager() {
        List<Types.SRoomEmotionConfig> allEmotions = PluginModel.getInstance().getImEmotionConfigs(groupId);
        // With no configs the pager is left without an adapter, which is why setCurrentItem and
        // toLastItem check for null.
        if (allEmotions == null) {
            LogFacade.error("BigEmotionsView", "genBigPager allEmotions = null groupId = %d", groupId);
            return;
        }
        // Example: 10 emotions at 8 per page gives ceil(1.25) = 2 pages; 0 emotions gives 0 pages
        // and an empty pager.
        final int pageCount = (int) Math.ceil((allEmotions.size() + 0.0f) / (float) (COLUMN * ROW));
        List<GridView> gridViewList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // the last page may hold fewer than COLUMN * ROW emotions
            int end = Math.min((i + 1) * COLUMN * ROW, allEmotions.size());
            // subList is a view over allEmotions, so each page's adapter and listener index the
            // same backing list.
            List<Types.SRoomEmotionConfig> emotionConfigs = allEmotions.subList(i * COLUMN * ROW, end);
            GridView gridView = new GridView(activity);
            // The 20 dp spacing is converted to pixels for the current screen density.
            gridView.setVerticalSpacing(DimensionUtil.dipToPx((float) VERTICAL_SPACING));
            gridView.setNumColumns(COLUMN);
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(new BigEmotionAdapter(activity,emotionConfigs));
            gridView.setOnItemClickListener(new BigItemClickListener(emotionConfigs,groupId));
            gridViewList.add(gridView);
        }
        SmileFacePagerAdapter pagerAdapter = new SmileFacePagerAdapter(gridViewList);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    long mClientUid;
    int entId;

    @Override
    public void setData(long uid, int entId) {
        this.mClientUid = uid;
        this.entId = entId;
    }

    @Override
    public void setCurrentItem(int item) {
        // Out-of-range indexes are ignored, and setting the page already shown is skipped.
        if(viewPager.getAdapter() != null && viewPager.getAdapter().getCount()>item ){
            if(viewPager.getCurrentItem() != item) {
                viewPager.setCurrentItem(item);
            }
        }
    }

    @Override
    public void toLastItem() {
        // With no pages there is no last item, so the pager does not move.
        if(viewPager.getAdapter() != null && viewPager.getAdapter().getCount()>0 ){
            if(viewPager.getCurrentItem() != viewPager.getAdapter().getCount()-1) {
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
            }
        }
    }

    public class BigItemClickListener implements AdapterView.OnItemClickListener {

        List<Types.SRoomEmotionConfig> list;
        int groupId;
        /**
         * Cast from the input field's context, which must be an Activity or construction throws
         * ClassCastException.
         */
        Activity context;

        public BigItemClickListener(List<Types.SRoomEmotionConfig> list, int groupId) {
            this.list = list;
            this.groupId = groupId;
            context = (Activity) inputEditText.getContext();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // No statistic is sent when setData was never called, because mClientUid then stays 0,
            // or when the uid is 10.
            if (BigEmotionsView.this.mClientUid != 0L  && BigEmotionsView.this.mClientUid != 10) {
                WerewolfStaticsHelper.reportCommonImEvent("emoji", BigEmotionsView.this.mClientUid).appendKeyValue("emoji_type", list.get(position).emotionId).appendKeyValue("ent_id", BigEmotionsView.this.entId).report();
            }
            // position counts within this page's slice: on the second page, position 0 is overall
            // emotion index 8.
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendBigEmotionMessage.class).onSendBigEmotionMessage(list.get(position),groupId);
        }


    }
}
