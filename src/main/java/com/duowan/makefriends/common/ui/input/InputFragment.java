/*
 * Runs a chat input bar that combines a text box, a paged emoticon picker, a grid of pluggable
 * Function actions and a send button. The int field state records which input surface is open;
 * button clicks, touches on the text box and onSizeChanged move it between init, keyboard,
 * emoticon and function, showing and hiding the matching views. Hosts must call setDismissView
 * before any input opens, call requestFunction after the view exists, and receive sent text and
 * input events through ImInputEventListener. Anonymous users who try to send or open the function
 * grid are sent to the login screen instead.
 */
package com.duowan.makefriends.common.ui.input;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.PointImageView;
import com.duowan.makefriends.common.SizeChangedListener;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.msg.adapter.SmileFaceGvAdapter;
import com.duowan.makefriends.msg.adapter.SmileFacePagerAdapter;
import com.duowan.makefriends.msg.bean.SmileFace;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nativemap.java.Types;

public class InputFragment extends MakeFriendsFragment implements SizeChangedListener {

    private static final int FUNCTION_ALBUM = 0;
    private static final int FUNCTION_TAKE_PHOTO = 1;
    public static final int FUNCTION_TRUTH = 2;

    /**
     * Values held in state; STATE_INIT means no input surface is open, and isAnyInputShow compares
     * only against it.
     */
    public static final int STATE_INIT = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_EMOTICON = 2;
    public static final int STATE_FUNCTION = 3;

    public static final int THEME_IM_COMMON = 0;
    public static final int THEME_IM_ROOM = 1;
    public static final int THEME_IM_GROUP = 2;

    private View msgInputContainer;
    private FixEditTextView inputEditText;
    /**
     * Written by the emoticon and function button handlers, showKeyboard, showEmotion,
     * showFunction, hideAllInput and the runnable posted by onSizeChanged.
     */
    private int state = -1;//-1init, 0keyboard, 2emoticon, 3function
    private View emoticonView;
    private View btnSend;
    private View dismissView;//遮罩，由使用者提供
    private ImageView btnEmoticon;//表情
    private PointImageView btnFunction;
    /**
     * Used to run panel changes as a later message instead of inline, in showKeyboard and
     * onSizeChanged.
     */
    private Handler handler = new SafeDispatchHandler();
    private GridView gvFunction;
    private LinearLayout pagerSelector;
    private ViewPager viewPager;
    private ImInputEventListener eventListener;
    /**
     * One adapter per emoticon page, added by genSmilePager in page order.
     */
    private List<SmileFaceGvAdapter> adapters = new ArrayList<SmileFaceGvAdapter>();
    private List<List<SmileFace>> gridViewDatas;

    /**
     * Set by setShouldShowKeyBoard and cleared in onPause, so onResume reopens the keyboard only
     * if it was requested after the last pause.
     */
    private boolean shouldShowKeyBoard;
    private MsgModel mMsgModel;

    private List<Function> mFunctionList;
    private FunctionAdapter functionAdapter;
    /**
     * Set to true by requestFunction when any function reports shouldShowPoint, and never reset;
     * it gates the dot on the function button and the calls that mark the truth guide as shown.
     */
    private boolean isNeedTrueWordGuide;


    /**
     * Only THEME_IM_ROOM changes anything; it recolors the container and text, so it must be
     * called after onCreateView has found those views.
     */
    public void setTheme(int theme) {
        if (theme == THEME_IM_ROOM) {
            msgInputContainer.setBackgroundResource(R.color.ww_roomchat_bgcolor);
            inputEditText.setTextColor(getResources().getColor(R.color.ww_white));
        }
    }

    /**
     * One entry in the function grid. requestFunction hands it this fragment, run is called on a
     * tap when the network is available, and the fragment forwards onActivityResult, onResume and
     * onPause to every registered entry.
     */
    public abstract static class Function {
        protected InputFragment fragment;

        public void setFragment(InputFragment fragment) {
            this.fragment = fragment;
        }

        protected abstract void run();

        protected abstract String getText();

        protected abstract int getIcon();

        protected abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        protected abstract boolean shouldShowPoint();

        protected void onResume() {
        }

        protected void onPause() {
        }
    }

    /**
     * Binds Function entries to grid cells, caching child views in a FunctionHolder stored as the
     * recycled view's tag.
     */
    class FunctionAdapter extends BaseAdapter {
        private List<Function> items;

        public FunctionAdapter(List<Function> items) {
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            FunctionHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ww_item_msg_input_function, null);
                holder = new FunctionHolder();
                holder.image = (PointImageView) convertView.findViewById(R.id.iv_input_function_image);
                holder.title = (TextView) convertView.findViewById(R.id.tv_input_function_title);
                convertView.setTag(holder);
            } else {
                holder = (FunctionHolder) convertView.getTag();
            }
            Function item = getItem(position);
            if (item != null) {
                holder.title.setText(item.getText());
                holder.image.setImageResource(item.getIcon());
                // shouldShowPoint is read again on every bind, so notifyDataSetChanged through
                // refreshFunction or showFunction updates each cell's dot.
                holder.image.showPoint(item.shouldShowPoint());
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Function getItem(int position) {
            // Returns null for an empty list or an out-of-range position; with three items,
            // position 3 or -1 gives null.
            return FP.empty(items) || position < 0 || position >= items.size() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holds the title and icon views of one function cell so getView skips findViewById on reused
     * cells.
     */
    static class FunctionHolder {
        TextView title;
        PointImageView image;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a VLActivity, since the model lookups below cast getActivity()
        // to it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_im_msginput_fragment, container, false);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            LogFacade.debug("InputFragment", "view has parent");
        }
        mMsgModel = ((VLActivity) getActivity()).getModel(MsgModel.class);
        pagerSelector = (LinearLayout) view.findViewById(R.id.ll_msg_input_emoticon_select);
        viewPager = (ViewPager) view.findViewById(R.id.vp_msg_input_emoticon);
        btnEmoticon = (ImageView) view.findViewById(R.id.iv_msg_input_emoticon);
        btnFunction = (PointImageView) view.findViewById(R.id.iv_msg_input_function);
        btnFunction.setInListView(false);
        // The dot appears only when the model says the truth guide has not been shown yet and a
        // requested function asked for it.
        btnFunction.showPoint(mMsgModel.isFirstShowTruthGuide() && isNeedTrueWordGuide);
        btnSend = view.findViewById(R.id.iv_msg_input_send);
        inputEditText = (FixEditTextView) view.findViewById(R.id.et_msg_input);
        emoticonView = view.findViewById(R.id.ll_msg_input_emoticon);
        gvFunction = (GridView) view.findViewById(R.id.gv_msg_input_function);
        // Send starts disabled because the box starts empty; the TextWatcher below enables it once
        // text exists.
        btnSend.setEnabled(false);
        msgInputContainer = view.findViewById(R.id.msgInputContainer);

        inputEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any tap released on the text box switches to the keyboard state; returning false
                // lets the EditText still process the touch itself, for example to place the
                // cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showKeyboard();
                }
                return false;
            }
        });
        btnFunction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                btnFunction.showPoint(false);

                // Anonymous users get the login screen instead of the panel; inside
                // RoomChatActivity the join status is set to 1 first.
                if (((VLActivity) getActivity()).getModel(PreLoginModel.class).isAnonymous()) {
                    if (getActivity() instanceof RoomChatActivity) {
                        ((VLActivity) getActivity()).getModel(PreLoginModel.class).setJoinStatus(1);
                    }
                    hideFunction();
                    LoginActivity.navigateForm(getActivity());
                    return;
                }
                // From INIT the grid opens at once; from FUNCTION it closes and the guide is
                // marked seen; from EMOTICON the two panels swap.
                if (state == STATE_INIT) {
                    showFunction();
                } else if (state == STATE_FUNCTION) {
                    state = STATE_INIT;
                    hideFunction();
                    if (isNeedTrueWordGuide) {
                        mMsgModel.setTruthGuideShowed();
                    }
                } else if (state == STATE_EMOTICON) {
                    emoticonView.setVisibility(View.GONE);
                    showFunction();
                } else if (state == STATE_NORMAL) {
                    // With the keyboard up, state becomes FUNCTION before the IME is hidden, so
                    // when the window grows onSizeChanged sees FUNCTION and opens the grid.
                    state = STATE_FUNCTION;
                    hideKeyboard();
                    // When the emulator check passes, the grid is shown directly rather than
                    // waiting for onSizeChanged.
                    if (VersionUtils.isYYEmulator()) {
                        showFunction();
                    }
                }
            }
        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Both the down and up events of Enter are consumed so no line break is typed, and
                // send runs once, on ACTION_UP.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        //处理事件
                        send();
                    }
                    return true;
                }
                return false;
            }
        });
        // Must run after pagerSelector and viewPager are found above, since it fills both.
        genSmilePager();
        btnEmoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the function button: INIT opens the picker, EMOTICON switches to
                // the keyboard, FUNCTION swaps panels, and from NORMAL the picker is opened by
                // onSizeChanged after the keyboard closes.
                if (state == STATE_INIT) {
                    showEmotion();
                } else if (state == STATE_EMOTICON) {
                    showKeyboard();
                } else if (state == STATE_FUNCTION) {
                    hideFunction();
                    showEmotion();
                } else if (state == STATE_NORMAL) {
                    state = STATE_EMOTICON;
                    hideKeyboard();
                    if (VersionUtils.isYYEmulator()) {
                        showEmotion();
                    }
                }
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // An empty box dims send to 60% opacity and disables it; any text restores full
                // opacity and enables it.
                if (FP.empty(inputEditText.getText())) {
                    btnSend.setAlpha(0.6f);
                    btnSend.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                    btnSend.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        setSendClick();
        // The state values OR together as 1 | 3 = 3, which equals ALWAYS_HIDDEN, so the keyboard
        // does not open when the window appears; ADJUST_RESIZE shrinks the window while the IME is
        // shown, the size change onSizeChanged reacts to.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeObserver in onPause, so the fragment receives notifications only while
        // resumed.
        NotificationCenter.INSTANCE.addObserver(this);
        if (!FP.empty(mFunctionList)) {
            for (Function f : mFunctionList)
                f.onResume();
        }
        if (shouldShowKeyBoard) {
            showKeyboardDelay();
        }
    }

    /**
     * Waits 200 ms on the application's main handler, then opens the keyboard only if the fragment
     * is still added and not detached.
     */
    private void showKeyboardDelay() {
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached()) {
                    showKeyboard();
                }
            }
        }, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is closed on every pause and the reopen request dropped, so a later resume
        // does not reopen it unless requested again.
        hideKeyboard();
        shouldShowKeyBoard = false;
        if (!FP.empty(mFunctionList)) {
            for (Function f : mFunctionList)
                f.onPause();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Needs gvFunction and btnFunction, so it must be called after onCreateView; the list is a
     * fixed-size view over the given array and replaces any earlier list and adapter.
     */
    public void requestFunction(final Function... functions) {
        for (Function function : functions) {
            function.setFragment(this);
            if (function.shouldShowPoint())
                isNeedTrueWordGuide = true;
        }
        mFunctionList = Arrays.asList(functions);
        functionAdapter = new FunctionAdapter(mFunctionList);
        gvFunction.setAdapter(functionAdapter);
        gvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap runs the function only with a network connection, but the grid is closed
                // either way.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    functionAdapter.getItem(i).run();
                }
                hideFunction();
            }
        });
        btnFunction.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogFacade.error(this, "not a valid portrait file, do not upload");
        // Every registered function receives every result, so each must check requestCode itself.
        if (mFunctionList != null) {
            for (Function f : mFunctionList) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected void switchFunctionNotice(boolean notice) {
        btnFunction.showPoint(notice);
    }

    /**
     * Does nothing until requestFunction has created the adapter; otherwise it rebinds cells so
     * titles, icons and dots are read again.
     */
    protected void refreshFunction() {
        if (functionAdapter != null) {
            functionAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Anonymous users are sent to login with the keyboard closed. Otherwise the text goes to the
     * listener as msgType 1 and the box is cleared, which also disables send through the
     * TextWatcher. Without a listener or a network connection the text stays in the box.
     */
    private void send() {
        if (((VLActivity) getActivity()).getModel(PreLoginModel.class).isAnonymous()) {
            if (getActivity() instanceof RoomChatActivity) {
                ((VLActivity) getActivity()).getModel(PreLoginModel.class).setJoinStatus(1);
            }
            hideKeyboard();
            LoginActivity.navigateForm(getActivity());
            return;
        }
        if (eventListener != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                eventListener.onClickSendBtn(1, inputEditText.getText().toString());
                inputEditText.setText("");
            }
        }
    }

    /**
     * Taps on the send button follow the same path as Enter in the text box.
     */
    private void setSendClick() {
        btnSend.setClickable(true);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    public void showKeyboard() {
        // state is set to NORMAL before the posted runnable runs, so the hideFunction call inside
        // it does not mark the truth guide as seen.
        state = STATE_NORMAL;
        showIme();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideEmoticon();
                hideFunction();
                showDismiss();
            }
        }, 0);
    }

    private void showEmotion() {
        state = STATE_EMOTICON;
        emoticonView.setVisibility(View.VISIBLE);
        showDismiss();
    }

    /**
     * Relies on functionAdapter from requestFunction; rebinding here refreshes each cell's dot
     * whenever the grid opens.
     */
    private void showFunction() {
        state = STATE_FUNCTION;
        btnFunction.setImageResource(R.drawable.ww_icon_close);
        gvFunction.setVisibility(View.VISIBLE);
        functionAdapter.notifyDataSetChanged();
        showDismiss();
    }

    /**
     * The listener's onInput fires on every call, even when the mask is already showing. Needs
     * dismissView from setDismissView.
     */
    private void showDismiss() {
        if (eventListener != null) {
            eventListener.onInput();
        }
        if (dismissView.getVisibility() == View.GONE) {
            dismissView.setVisibility(View.VISIBLE);
        }
    }

    private void hideDismiss() {
        dismissView.setVisibility(View.GONE);
    }

    private void hideFunction() {
        btnFunction.setImageResource(R.drawable.ww_icon_in_more);
        // The guide is marked seen only when an open grid closes outside the keyboard state; for
        // example hideAllInput sets INIT first and so marks it, while showKeyboard sets NORMAL
        // first and does not.
        if (state != STATE_NORMAL && gvFunction.getVisibility() == View.VISIBLE && isNeedTrueWordGuide) {
            mMsgModel.setTruthGuideShowed();
        }
        gvFunction.setVisibility(View.GONE);
    }

    private void hideEmoticon() {
        emoticonView.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        hideIme();
    }

    /**
     * True only when the box holds at least one character.
     */
    private boolean checkSendMsg() {
        return inputEditText.getText().toString() != null
                && inputEditText.getText().toString().length() > 0;
    }


    public void hideAllInput() {
        // state becomes INIT before hideFunction runs, so closing an open grid here counts as the
        // guide being seen.
        state = STATE_INIT;
        hideDismiss();
        hideEmoticon();
        hideFunction();
        hideKeyboard();
    }

    public boolean isAnyInputShow() {
        return state != STATE_INIT;
    }

    public void setDismissView(View dismissView) {
        this.dismissView = dismissView;
        // Any touch on the mask closes every input surface and is consumed, so it does not reach
        // views beneath the mask.
        this.dismissView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideAllInput();
                return true;
            }
        });
    }

    private void checkSoftInputAndClose() {
        // Uses the application context to get the input method service; focus is cleared before
        // the keyboard is hidden from the box's window.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘

        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.clearFocus();
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    public void setVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // Hides only the input container; state and the mask are left as they are.
        msgInputContainer.setVisibility(visibility);
    }

    public void setTextHint(String hint) {
        // Null or empty hints are ignored, as are calls made before the view exists.
        if (inputEditText != null && !StringUtils.isNullOrEmpty(hint)) {
            inputEditText.setHint(hint);
            inputEditText.setHintTextColor(getResources().getColor(R.color.ww_sub_text_color));
        }
    }

    /**
     * Requests the keyboard with SHOW_FORCED, and only while the fragment is added and not
     * detached.
     */
    private void showIme() {
        if (isAdded() && !isDetached()) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
        }
    }

    private void hideIme() {
        if (isAdded() && !isDetached()) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    /**
     * true opens the keyboard 200 ms later and again on the next onResume, unless an onPause comes
     * between.
     */
    public void setShouldShowKeyBoard(boolean shouldShowKeyBoard) {
        this.shouldShowKeyBoard = shouldShowKeyBoard;
        if (shouldShowKeyBoard) {
            showKeyboardDelay();
        }
    }

    public String getContent() {
        // Returns an empty string before the view exists, including text that is only an emoticon
        // code with its image span.
        return (inputEditText != null && inputEditText.getText() != null) ?
                inputEditText.getText().toString() : "";
    }

    /**
     * Unlike setMessage, accepts empty or null content and leaves the cursor where setText puts
     * it.
     */
    public void setContent(String content) {
        if (inputEditText != null) {
            inputEditText.setText(content);
        }
    }

    /**
     * Builds one GridView and one indicator ImageView per page list, so pager page i and
     * pagerSelector child i share an index, which SmilePagerChangeListener relies on. Each grid
     * gets its own click listener over that page's faces.
     */
    private void genSmilePager() {
        gridViewDatas = SmileFace.gridViewData(7, 3);
        VLDebug.Assert(!gridViewDatas.isEmpty());
        List<GridView> gridViews = new ArrayList<GridView>();
        for (int i = 0; i < gridViewDatas.size(); i++) {
            List<SmileFace> gridViewData = gridViewDatas.get(i);
            VLDebug.Assert(!gridViewData.isEmpty());
            GridView gridView = new GridView(getActivity());
            gridView.setNumColumns(getResources().getInteger(R.integer.ww_msg_smileface_column));
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SmileFaceGvAdapter adapter = new SmileFaceGvAdapter(getActivity(), gridViewData);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new InternalItemClickListener(gridViewData));
            adapters.add(adapter);
            gridViews.add(gridView);

            ImageView pagerImage = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = getResources().getDimensionPixelSize(R.dimen.ww_margin_tiny);
            layoutParams.setMargins(margin, 0, margin, 0);
            pagerImage.setLayoutParams(layoutParams);
            // The first indicator starts selected because the ViewPager opens on page 0.
            if (i == 0) {//the initial page
                pagerImage.setBackgroundResource(R.drawable.ww_msg_smileface_pager_selected);
            } else {
                pagerImage.setBackgroundResource(R.drawable.ww_msg_smileface_pager_normal);
            }
            pagerSelector.addView(pagerImage);
        }
        SmileFacePagerAdapter pagerAdapter = new SmileFacePagerAdapter(gridViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new SmilePagerChangeListener(pagerSelector));
    }

    /**
     * Repaints the page indicators: with three children and index 1, child 1 gets the selected
     * drawable and children 0 and 2 the normal one.
     */
    private class SmilePagerChangeListener implements ViewPager.OnPageChangeListener {
        LinearLayout parent;

        public SmilePagerChangeListener(LinearLayout parent) {
            this.parent = parent;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onPageSelected(int index) {
            int childCnt = parent.getChildCount();
            VLDebug.Assert(childCnt > 0);
            for (int i = 0; i < childCnt; ++i) {
                if (i == index) {
                    parent.getChildAt(i).setBackgroundResource(R.drawable.ww_msg_smileface_pager_selected);
                } else {
                    parent.getChildAt(i).setBackgroundResource(R.drawable.ww_msg_smileface_pager_normal);
                }
            }
        }
    }


    private class InternalItemClickListener implements AdapterView.OnItemClickListener {
        public List<SmileFace> smileFaces;

        public InternalItemClickListener(List<SmileFace> smileFaces) {
            this.smileFaces = smileFaces;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
            VLDebug.Assert(smileFaces != null && inputEditText != null);
            // postion indexes this page's own list, since every grid has a separate listener.
            SmileFace sf = smileFaces.get(postion);
            int index = inputEditText.getSelectionStart();
            Editable editable = inputEditText.getEditableText();

            Drawable drawable = getResources().getDrawable(sf.getDrawableId());
            // The emoticon is drawn as a square 1.3 times the content font size, truncated; a 20
            // px font gives 26 px.
            int textSize = (int) (getResources().getDimensionPixelSize(R.dimen.ww_im_content_font_size) * 1.3);
            drawable.setBounds(0, 0, textSize, textSize);
            // The span covers the whole code string, so the stored text holds the code while the
            // image is drawn; EXCLUSIVE_EXCLUSIVE keeps text typed next to it outside the span.
            ImageSpan imgSpan = new ImageSpan(drawable, sf.getCode());
            SpannableString spanString = new SpannableString(sf.getCode());
            spanString.setSpan(imgSpan, 0, sf.getCode().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // No cursor (-1) or a cursor at the end appends; a cursor at 2 in a five-character
            // text inserts at 2.
            if (index < 0 || index >= editable.length()) {
                editable.append(spanString);
            } else {
                editable.insert(index, spanString);
            }
            // In group IM each picked emoticon is reported; the group id stays 0 when there is no
            // TribeGroupModel instance or no own group.
            if (WerewolfModel.instance.groupImModel().isInGroupIm()) {
                long gId = 0;
                if (TribeGroupModel.instance != null) {
                    Types.STribeGroupMeta myGroup = TribeGroupModel.instance.getMyTribeGroup();
                    if (myGroup != null) {
                        gId = myGroup.gid;
                    }
                }
                WereWolfStatistics.reportGroupIMAction(null, "speak_emoji", gId);
            }
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // The first layout, with old width or height 0, is ignored; work is posted so it runs
        // after the current layout pass.
        if (oldw > 0 && oldh > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // In the keyboard state panels are hidden and the mask shown; if the height
                    // grew, for example from 1000 to 1800, the keyboard is taken as closed and
                    // state returns to INIT.
                    if (state == STATE_NORMAL) {
                        hideEmoticon();
                        hideFunction();
                        showDismiss();
                        if (h > oldh) {
                            state = STATE_INIT;
                        }
                    } else {
                        hideEmoticon();
                        hideFunction();
                        // A pending panel choice made before the keyboard closed is opened now; in
                        // INIT a shrink, for example from 1800 to 1000, is taken as the keyboard
                        // opening and moves state to NORMAL.
                        if (state == STATE_EMOTICON) {
                            showEmotion();
                        } else if (state == STATE_FUNCTION) {
                            showFunction();
                        } else if (state == STATE_INIT && h < oldh) {
                            state = STATE_NORMAL;
                        }
                    }
                }
            });
        }
    }

    /**
     * onClickSendBtn receives msgType 1 from send; onInput fires each time showDismiss runs, which
     * is every time any input surface opens.
     */
    public interface ImInputEventListener {
        public void onClickSendBtn(int msgType, String text);

        public void onInput();
    }

    public void setImInputEventListener(ImInputEventListener listener) {
        this.eventListener = listener;
    }

    public void setMessage(String message) {
        // Empty or null messages are ignored; otherwise the cursor is moved to the end of the new
        // text.
        if (inputEditText != null && !TextUtils.isEmpty(message)) {
            inputEditText.setText(message);
            inputEditText.setSelection(message.length());
        }
    }

    public boolean onBackPressed() {
        // Returns false after closing an open emoticon or function panel and true when neither is
        // visible; the keyboard alone does not count as open here.
        if (gvFunction.getVisibility() == View.VISIBLE || emoticonView.getVisibility() == View.VISIBLE) {
            hideAllInput();
            return false;
        } else {
            return true;
        }
    }

}
