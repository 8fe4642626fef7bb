/*
 * Shows the emoji set as ViewPager pages, 21 per page in a 7-column, 3-row GridView, and edits the
 * chat input field when one is tapped. The constructor inflates the shared emotions layout, binds
 * viewPager and pageIndicator, then builds every page from PluginModel's emoji array. A tap either
 * sends a delete key press through the Activity or inserts the emoji at the cursor and reports it
 * with the uid and enter id stored by setData. setCurrentItem and toLastItem move the pager only
 * within its page count.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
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
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.msg.adapter.SmileFacePagerAdapter;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiEmotionsView extends RelativeLayout implements InputCallback.EmotionDataCallback,InputCallback.EmotionViewCallback {

    Context activity;
    @BindView(R.id.vp_msg_input_emoticon)
    ViewPager viewPager;
    @BindView(R.id.page_indicator)
    CirclePageIndicator pageIndicator;
    FixEditTextView inputEditText;

    public EmojiEmotionsView(Context context, FixEditTextView inputEditText) {
        super(context);
        this.inputEditText = inputEditText;
        init();
    }

    private void init() {
        activity = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_im_emotions,this,true);
        // Binding comes after the inflate so the bound ids exist, and genEmojiPager needs both
        // views bound.
        ButterKnife.bind(this);
        genEmojiPager();
    }
    static final int COLUMN = 7;
    static final int ROW = 3;
    static final int VERTICAL_SPACING = 10;
    private void genEmojiPager() {

        final String[] allEmoji = PluginModel.getInstance().getEmojiEmotionArray();
        // Example: 50 emoji at 21 per page gives ceil(2.38) = 3 pages.
        final int pageCount = (int) Math.ceil((allEmoji.length + 0.0f) / (float) (COLUMN * ROW));
        List<GridView> gridViewList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // copyOfRange pads past the end with null. With 50 emoji, page 3 copies indices 42 to
            // 62, and the last 13 of those slots are null, which is why the click listener returns
            // early on null.
            String[] subArray = Arrays.copyOfRange(allEmoji, i * COLUMN * ROW, (i + 1) * COLUMN * ROW);
            GridView gridView = new GridView(activity);
            gridView.setVerticalSpacing(DimensionUtil.dipToPx((float) VERTICAL_SPACING));
            gridView.setNumColumns(COLUMN);
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(new EmojiEmotionAdapter(activity,subArray));
            gridView.setOnItemClickListener(new EmojiItemClickListener(subArray));
            gridViewList.add(gridView);
        }
        SmileFacePagerAdapter pagerAdapter = new SmileFacePagerAdapter(gridViewList);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    long mClientUid;
    int entId;

    @Override
    public void setData(long uid,int entId) {
        this.mClientUid = uid;
        this.entId = entId;
    }
    @Override
    public void setCurrentItem(int item) {
        // Relies on the adapter set in the constructor; out-of-range indexes and the page already
        // shown are ignored.
        if(viewPager.getAdapter().getCount()>item ){
            if(viewPager.getCurrentItem() != item) {
                viewPager.setCurrentItem(item);
            }
        }
    }
    @Override
    public void toLastItem() {
        if(viewPager.getAdapter().getCount()>0 ){
            if(viewPager.getCurrentItem() != viewPager.getAdapter().getCount()-1) {
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
            }
        }
    }

    public class EmojiItemClickListener implements AdapterView.OnItemClickListener {

        String[] emojiArray;
        Activity context;

        public EmojiItemClickListener(String[] emojiArray) {
            this.emojiArray = emojiArray;
            // Must be an Activity, because the delete key events are dispatched through it;
            // otherwise construction throws ClassCastException.
            context = (Activity) inputEditText.getContext();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Focus comes first so that key events dispatched through the Activity reach the input
            // field.
            inputEditText.requestFocus();
            String emoji = emojiArray[position];
            if (emoji == null) return;
            if (PluginModel.getInstance().isDeleteEmotion(emoji)) {
                // simulate a backspace press on the input
                context.dispatchKeyEvent(new OwnKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, false));
                context.dispatchKeyEvent(new OwnKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, false));
            } else {
                int iCursorEnd = inputEditText.getSelectionStart();
                Editable text = inputEditText.getEditableText();
                // getSelectionStart is -1 with no selection and equals the length when the cursor
                // is at the end, and both cases append. Example: in text of length 2 with the
                // cursor at 1, the emoji goes between the two characters.
                if (iCursorEnd >= 0 && iCursorEnd < text.length()) {
                    text.insert(iCursorEnd, emoji);
                } else {
                    text.append(emoji);
                }
                // Only inserted emoji are reported; delete presses send no statistic, and neither
                // does a uid of 0 or 10.
                if (EmojiEmotionsView.this.mClientUid != 0L && EmojiEmotionsView.this.mClientUid != 10) {
                    WerewolfStaticsHelper.reportCommonImEvent("emoji", EmojiEmotionsView.this.mClientUid).appendKeyValue("emoji_type", emoji).appendKeyValue("ent_id", EmojiEmotionsView.this.entId).report();
                }
            }

        }


    }
}
