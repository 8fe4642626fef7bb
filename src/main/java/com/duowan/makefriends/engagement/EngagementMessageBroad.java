/*
 * Runs the chat panel of an engagement channel: a message list, a text box with a send button, a
 * gift button and a paged smiley-face panel. While its view exists, the fragment is registered
 * with NotificationCenter, so incoming text and gift events are appended to one TextAdapter.
 * Sending either redirects the user to login or passes the text to EngagementModel, then scrolls
 * the list on success or shows the failure in a MessageBox. genSmilePager builds one GridView and
 * one indicator dot per smiley page, and tapping a face inserts it into the input as an image
 * span. switchSmileButton turns the gift button into a panel toggle, and hideSmilePager restores
 * the gift action and notifies an optional SmilePageListener.
 */
package com.duowan.makefriends.engagement;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.engagement.adapter.TextAdapter;
import com.duowan.makefriends.engagement.data.TextMessage;
import com.duowan.makefriends.msg.adapter.SmileFaceGvAdapter;
import com.duowan.makefriends.msg.adapter.SmileFacePagerAdapter;
import com.duowan.makefriends.msg.bean.SmileFace;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLDebug;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class EngagementMessageBroad extends Fragment implements EngagementCallbacks.TextMessageCallback {

    private ListView mChatListBrowser;
    private TextAdapter mTextAdapter;
    private View mGift;
    private EditText mInput;
    private Button mSend;

    private LinearLayout mPagerSelector;
    private ViewPager mViewPager;
    private View mSmileContainer;

    public List<List<SmileFace>> mGridViewDatas;
    private List<SmileFaceGvAdapter> mAdapters = new ArrayList<>();

    private SmilePageListener mSmilePageListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MakeFriendsApplication.instance().init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The observer is added here and removed in onDestroyView, so the two calls stay paired
        // each time the view is recreated, and onTextMessage and onSendGiftMessage only fire while
        // the list exists.
        NotificationCenter.INSTANCE.addObserver(this);
        View rootView = inflater.inflate(R.layout.engagement_messagebroad, container, false);
        // initView must come before initListener, because the listeners are attached to mSend and
        // mGift, which initView assigns.
        initView(rootView);
        initListener();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void initView(View rootView) {
        mChatListBrowser = (ListView)rootView.findViewById(R.id.engagement_message_list);
        mTextAdapter = new TextAdapter(getActivity(), 50);
        mChatListBrowser.setAdapter(mTextAdapter);

        mGift = rootView.findViewById(R.id.engagement_message_gift);
        mInput = (EditText)rootView.findViewById(R.id.engagement_message_input);
        mSend = (Button)rootView.findViewById(R.id.engagement_message_send);
        mPagerSelector = (LinearLayout)rootView.findViewById(R.id.engagement_message_smilefacePagerSelect);
        mViewPager = (ViewPager)rootView.findViewById(R.id.engagement_message_smilefacePager);
        mSmileContainer = rootView.findViewById(R.id.engagement_message_smileContainer);

        // genSmilePager needs mPagerSelector and mViewPager, so it runs only after every
        // findViewById above.
        genSmilePager();
    }

    private void initListener() { 
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsLogic.getInstance().reportEvent("v2_SendPublic_Show");
                // The view's context is cast to VLActivity, so this fragment must be hosted by
                // one. Login type 1 sets join status 2 and opens login instead of sending, and the
                // typed text stays in the box.
                if(((VLActivity)view.getContext()).getModel(PreLoginModel.class).getLoginType() == 1){
                    ((VLActivity)view.getContext()).getModel(PreLoginModel.class).setJoinStatus(2);
                    LoginActivity.navigateForm(view.getContext());
                }else{
                    sendText(mInput.getText().toString());
                    // The box is cleared whatever sendText returns, so the text of a rejected
                    // message is not kept.
                    mInput.setText("");
                }
            }
        });

        mGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EngagementMainActivity)getActivity()).showGift();
            }
        });
    }

    private void sendText(String text) {
        Types.TSendTextResult result = VLApplication.instance().getModel(EngagementModel.class).sendText(text);
        // Only ESendTextResultOk scrolls the list. Every other result goes to showErrorMessage.
        if(result == Types.TSendTextResult.ESendTextResultOk) {
            // 滚动至最后一条
            mChatListBrowser.setSelection(mTextAdapter.getCount());
        } else {
            showErrorMessage(result);
        }
    }

    private void showErrorMessage(Types.TSendTextResult result) {
        String errorMessage = null;
        // Each known failure maps to its own string, and any other value falls to the generic
        // message, so errorMessage is never null when it reaches showMessage.
        switch (result) {
            case ESendTextResultNotInChannel:
                errorMessage = getString(R.string.engagement_send_text_not_in_channel);
                break;
            case ESendTextResultChannelErr:
                errorMessage = getString(R.string.engagement_send_text_channel_error);
                break;
            case ESendTextResultTimeLimit:
                errorMessage = getString(R.string.engagement_send_text_time_limit);
                break;
            case ESendTextResultDisableAll:
                errorMessage = getString(R.string.engagement_send_text_disable_all);
                break;
            case ESendTextResultDisbaleGuest:
                errorMessage = getString(R.string.engagement_send_text_disable_guest);
                break;
            case ESendTextResultForbiddenByAdmin:
                errorMessage = getString(R.string.engagement_send_text_forbidden_by_admin);
                break;
            case ESendTextResultWaitTime:
                errorMessage = getString(R.string.engagement_send_text_wait_time);
                break;
            case ESendTextResultMaxLengthErr:
                // Only the length error reads channel info, which fills the format string. For
                // example, a textLimit of 30 is put into the max-length message as 30.
                Types.SChannelInfo info = VLApplication.instance().getModel(EngagementModel.class).getChannelInfo();
                errorMessage = getString(R.string.engagement_send_text_max_length_format, info.textLimit);
                break;
            default:
                errorMessage = getString(R.string.engagement_send_text_error);
                break;
        }
        showMessage(errorMessage);
    }

    private void showMessage(String msg) {
        // The box is final so the confirm button's listener can hide this same instance.
        final MessageBox messageBox = new MessageBox(getActivity());
        messageBox.setText(msg);
        messageBox.setButtonText(getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        });
        messageBox.showMsgBox();
    }

    @Override
    public void onTextMessage(TextMessage message) {
        // Text messages and gift events share one adapter, so they appear mixed in arrival order.
        mTextAdapter.addItem(message);
    }

    @Override
    public void onSendGiftMessage(Types.SSendGiftInfo sendGiftData) {
        mTextAdapter.addItem(sendGiftData);
    }

    public void switchSmileButton(){
        // Starts with the panel hidden and swaps the gift button's icon and click action for a
        // toggle. That toggle stays in place until hideSmilePager puts the gift action back.
        mSmileContainer.setVisibility(View.GONE);
        mGift.setBackgroundResource(R.drawable.msg_icon_expression);
        mGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentVisible = mSmileContainer.getVisibility();
                // Only VISIBLE and GONE are handled. If the panel were INVISIBLE, a tap would do
                // nothing.
                switch (currentVisible) {
                    case View.VISIBLE:
                        hideSmilePager();
                        break;
                    case View.GONE:
                        showSmilePage();
                        break;
                }
            }
        });
    }

    /**
     * 收起键盘，显示表情板
     */
    private void showSmilePage() {
        // The keyboard is dismissed first, so it and the smiley panel are not shown at the same
        // time.
        ImeUtil.hideIME(mInput);
        mSmileContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情板
     */
    public void hideSmilePager() {
        mSmileContainer.setVisibility(View.GONE);
        mGift.setBackgroundResource(R.drawable.engagement_gift_btn);
        // Hiding puts back the gift action, so the next tap on mGift opens gifts rather than the
        // panel until switchSmileButton is called again.
        mGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EngagementMainActivity)getActivity()).showGift();
            }
        });

        // The listener is optional. It is called only from here, after the panel is already GONE.
        if(mSmilePageListener != null){
            mSmilePageListener.smilePageHide();
        }
    }

    /**
     * 表情daban是否可见
     */
    public boolean smilePageVisible(){
        return mSmileContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 表情daban高度
     */
    public int getSmilePageHigh(){
        // Gives the height from the last measure pass, so it reflects the panel only after the
        // panel has been laid out.
        return mSmileContainer.getMeasuredHeight();
    }

    /**
     * The class is static and holds only the dot row, not the fragment. It relies on genSmilePager
     * having added exactly one dot per page, in page order.
     */
    private  static class SmilePgerChangeListener implements ViewPager.OnPageChangeListener {

        LinearLayout parent;
        public SmilePgerChangeListener(LinearLayout views){
            parent = views;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onPageSelected(int position) {
            int childCount = parent.getChildCount();
            VLDebug.Assert(childCount > 0);
            // Dot i gets the selected drawable only when i equals the page position. For example,
            // position 2 with four dots highlights the third dot and resets the other three.
            for (int i = 0; i < childCount; ++i) {
                if (i == position) {
                    parent.getChildAt(i).setBackgroundResource(R.drawable.msg_smileface_pager_selected);
                } else {
                    parent.getChildAt(i).setBackgroundResource(R.drawable.msg_smileface_pager_normal);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * This is an inner class because it writes into the fragment's mInput and loads drawables
     * through the fragment's getResources.
     */
    private class InternalItemClickListener implements AdapterView.OnItemClickListener {

        public List<SmileFace> smileFaces;

        public InternalItemClickListener(List<SmileFace> smileFaces) {
            this.smileFaces = smileFaces;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            VLDebug.Assert(this.smileFaces != null && mInput != null);
            // position indexes the same list given to this page's SmileFaceGvAdapter, so a tapped
            // cell maps to its face.
            SmileFace smileFace = this.smileFaces.get(position);
            int index = mInput.getSelectionStart();
            Editable editable = mInput.getEditableText();

            Drawable drawable = getResources().getDrawable(smileFace.getDrawableId());
            // An ImageSpan needs bounds to draw, so they are set to the drawable's own size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, smileFace.getCode());
            SpannableString ss = new SpannableString(smileFace.getCode());
            // The span covers the whole code string. The Editable therefore holds the face's code
            // text, which is what getText().toString() sends, while the image is what is
            // displayed. EXCLUSIVE_EXCLUSIVE keeps text typed next to the face outside the span.
            ss.setSpan(imageSpan, 0, smileFace.getCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Inserts at the cursor only when it lies strictly inside the text, and otherwise
            // appends. For example, with 5 characters, a cursor at 2 inserts there, while a cursor
            // at 5 or -1 appends at the end.
            if (index >= 0 && index < editable.length()) {
                editable.insert(index, ss);
            } else {
                editable.append(ss);
            }
        }
    }

    /* 构建GridView的数据源 */
    private void genSmilePager() {
        // Each page returned here gets its own GridView, adapter, click listener and indicator
        // dot. A page's position in this list is therefore also its ViewPager index and its dot
        // index.
        mGridViewDatas = SmileFace.gridViewData(7, 3);
        VLDebug.Assert(!mGridViewDatas.isEmpty());

        List<GridView> views = new ArrayList<>();
        for (int i = 0; i < mGridViewDatas.size(); ++i) {
            List<SmileFace> gridViewData = mGridViewDatas.get(i);
            VLDebug.Assert(!gridViewData.isEmpty());
            GridView gridView = new GridView(getActivity());

            /* gridView的配置 */
            {
                // The column count comes from a resource, not from the arguments passed to
                // gridViewData.
                gridView.setNumColumns(getResources().getInteger(R.integer.msg_smileface_column));
                gridView.setGravity(Gravity.CENTER);
                gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            SmileFaceGvAdapter adapter = new SmileFaceGvAdapter(getActivity(), gridViewData);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new InternalItemClickListener(gridViewData));

            mAdapters.add(adapter);
            views.add(gridView);

            /* 在最底部显示小圆点，指示当前所在的第几页 */
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_tiny), 0,
                    getResources().getDimensionPixelSize(R.dimen.margin_tiny), 0);
            imageView.setLayoutParams(params);
            // The first dot starts selected to match the ViewPager's initial page 0, because
            // onPageSelected has not fired yet.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.msg_smileface_pager_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.msg_smileface_pager_normal);
            }
            mPagerSelector.addView(imageView);
        }

        mViewPager.setAdapter(new SmileFacePagerAdapter(views));
        // The change listener is attached after the adapter and all dots exist, so every page it
        // can select has a dot.
        mViewPager.setOnPageChangeListener(new SmilePgerChangeListener(mPagerSelector));
    }

    /**
     * Only one listener is kept. A new call replaces the previous one, and null stops the hide
     * notification.
     */
    public void setSmilePageListener(SmilePageListener smilePageLintener) {
        mSmilePageListener = smilePageLintener;
    }

    /**
     * smilePageHide is called only after hideSmilePager has hidden the panel and restored the gift
     * button.
     */
    public interface SmilePageListener {
        void smilePageHide();
    }
}
