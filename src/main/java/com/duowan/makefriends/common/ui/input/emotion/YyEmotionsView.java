/*
 * Emoji input panel that fills a ViewPager with one GridView page per list of smile faces and
 * links a circle page indicator to it. Each tap edits the shared FixEditTextView. A delete entry
 * sends a DEL key down/up pair through the host activity, and a blank entry does nothing. Any
 * other entry inserts an ImageSpan carrying the face code at the cursor and reports statistics.
 * setData supplies the uid and ent id used in those reports, and setCurrentItem and toLastItem
 * move between pages.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.msg.adapter.SmileFaceGvAdapter;
import com.duowan.makefriends.msg.adapter.SmileFacePagerAdapter;
import com.duowan.makefriends.msg.bean.SmileFace;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class YyEmotionsView extends RelativeLayout implements InputCallback.EmotionDataCallback, InputCallback.EmotionViewCallback {


    @BindView(R.id.vp_msg_input_emoticon)
    ViewPager viewPager;
    @BindView(R.id.page_indicator)
    CirclePageIndicator pageIndicator;

    /**
     * Shared with the outer input bar. Its context must be an Activity, because every click
     * listener casts it.
     */
    FixEditTextView inputEditText;

    private List<SmileFaceGvAdapter> adapters = new ArrayList<SmileFaceGvAdapter>();
    private List<List<SmileFace>> gridViewDatas;
    /**
     * Holds getContext(), a plain Context, used to build the grid pages and their adapters.
     */
    Context activity;
    /**
     * Stays 0 until setData is called, and while it is 0 no emoji event is reported.
     */
    long mClientUid;
    int entId;

    public YyEmotionsView(Context context, FixEditTextView inputEditText) {
        super(context);
        this.inputEditText = inputEditText;
        init();
    }

    private void init() {
        activity = getContext();
        // attachToRoot is true, so the layout's children become children of this view, where
        // ButterKnife.bind then finds viewPager and pageIndicator.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_im_emotions, this, true);
        ButterKnife.bind(this);
        // Must follow bind, because genSmilePager uses viewPager and pageIndicator, which are null
        // before then.
        genSmilePager();
    }

    @Override
    public void setData(long clientUid, int entId) {
        mClientUid = clientUid;
        this.entId = entId;
    }

    private void genSmilePager() {
        // Returns one list of faces per page, and each list becomes one GridView below.
        gridViewDatas = SmileFace.gridViewData(7, 3);
        VLDebug.Assert(!gridViewDatas.isEmpty());
        List<GridView> gvs = new ArrayList<>();
        for (int i = 0; i < gridViewDatas.size(); i++) {
            List<SmileFace> gridViewData = gridViewDatas.get(i);
            VLDebug.Assert(!gridViewData.isEmpty());
            GridView gvItem = new GridView(activity);
            gvItem.setNumColumns(getResources().getInteger(R.integer.ww_msg_smileface_column));
            gvItem.setGravity(Gravity.CENTER);
            gvItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SmileFaceGvAdapter gvAdapter = new SmileFaceGvAdapter(activity, gridViewData);
            gvItem.setAdapter(gvAdapter);
            // Each listener keeps only its own page's list, so the grid position is an index
            // within that page, not across all faces.
            gvItem.setOnItemClickListener(new InternalItemClickListener(gridViewData));
            adapters.add(gvAdapter);
            gvs.add(gvItem);
        }

        viewPager.setAdapter(new SmileFacePagerAdapter(gvs));
        // The adapter is set first, so the indicator can read the page count from it.
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void setCurrentItem(int item) {
        // Out-of-range requests are ignored, and so is the page already shown. For example, with 3
        // pages setCurrentItem(3) does nothing.
        if(viewPager.getAdapter().getCount() > item && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
    }

    @Override
    public void toLastItem() {
        // With 3 pages this moves to index 2 unless that page is already showing. An empty pager
        // is left alone.
        if(viewPager.getAdapter().getCount() > 0 && viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
        }
    }


    /**
     * Inner class, so it reads the outer inputEditText, mClientUid and entId at click time, which
     * means later setData calls take effect.
     */
    public class InternalItemClickListener implements AdapterView.OnItemClickListener {

        public List<SmileFace> smileFaces;
        Activity context;
        public InternalItemClickListener(List<SmileFace> smileFaces) {
            this.smileFaces = smileFaces;
            // The Activity is captured once, at construction, and a non-Activity context throws
            // ClassCastException here.
            context = (Activity) inputEditText.getContext();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VLDebug.Assert(smileFaces != null && inputEditText != null);
            // Focus is taken first so that the DEL key sent through the activity reaches this edit
            // text.
            inputEditText.requestFocus();
            SmileFace smileFace = smileFaces.get(position);
            if (PluginModel.getInstance().isDeleteEmotion(smileFace.getDesc())) {
                // A down event followed by an up event, like a real key press.
                context.dispatchKeyEvent(new OwnKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, false));
                context.dispatchKeyEvent(new OwnKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, false));
            } else if (PluginModel.getInstance().isBlankEmotion(smileFace.getDesc())) {
                // blank placeholder: nothing to insert
            } else {
                int current = inputEditText.getSelectionStart(); // 当前光标位置
                Editable edit = inputEditText.getEditableText();// 获取EditText的文字
                Drawable drawable = context.getResources().getDrawable(smileFace.getDrawableId());
                //Type:表情可以缩放  余量因字体型号变化而不同 此处是默认的大小文字乘以1.3倍 才适合表情
                int size = (int) (context.getResources().getDimensionPixelSize(R.dimen.ww_im_content_font_size) * 1.3);
                drawable.setBounds(0, 0, size, size);
                ImageSpan imageSpan = new ImageSpan(drawable, smileFace.getCode());
                // The span's text is the face code itself, so the editable's plain text still
                // holds the code while the image is drawn over it.
                SpannableString spannableString = new SpannableString(smileFace.getCode());
                // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the face from being
                // drawn under the same image.
                spannableString.setSpan(imageSpan, 0, smileFace.getCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only a cursor strictly inside the text inserts. With text "ab", a cursor at 1
                // inserts between the letters, while 2 (the end) or -1 (no selection) appends.
                if (current >= 0 && current < edit.length()) {
                    edit.insert(current, spannableString);
                } else {
                    edit.append(spannableString);
                }
                //统计  说话表情
                if(WerewolfModel.instance.groupImModel().isInGroupIm()){
                    // Stays 0 when there is no tribe model or no tribe group.
                    long groupId = 0;
                    if(TribeGroupModel.instance != null){
                        Types.STribeGroupMeta groupMeta = TribeGroupModel.instance.getMyTribeGroup();
                        if(groupMeta != null){
                            groupId = groupMeta.gid;
                        }
                    }
                    WereWolfStatistics.reportGroupIMAction(null,"speak_emoji",groupId);
                }
                // The report carries the real face code as emoji_type and the ent id from setData.
                if (mClientUid != 0 && mClientUid != 10) {
                    WerewolfStaticsHelper.reportCommonImEvent("emoji", mClientUid)
                            .appendKeyValue("emoji_type", smileFace.getRealCode())
                            .appendKeyValue("ent_id", entId)
                            .report();
                }
            }
        }


    }
}
