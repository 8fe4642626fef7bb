/*
 * A chat input bar built from an inflated layout: a text box, a send button, a grid of pluggable
 * Function buttons, and a paged emotion panel that is built the first time it opens. One `state`
 * field (INIT, NORMAL for the soft keyboard, EMOTICON, FUNCTION) records which input is open.
 * showKeyboard, onClickEmojiBnt, hideAllInput and onSizeChanged move between these states, and a
 * host-supplied dismiss view closes everything when touched. Text reaches the ImInputEventListener
 * through send() or the fast-input callbacks, after an anonymous-login check and a network check.
 * The host must call setDismissView before any path reaches showDismiss, call requestFunction to
 * install buttons, and forward onResume, onPause and onActivityResult.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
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

import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.PointImageView;
import com.duowan.makefriends.common.SizeChangedListener;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.input.emotion.BigEmotionsView;
import com.duowan.makefriends.common.ui.input.emotion.EmojiEmotionsView;
import com.duowan.makefriends.common.ui.input.emotion.EmotionGroupIconHolder;
import com.duowan.makefriends.common.ui.input.emotion.ImEmotionGroupData;
import com.duowan.makefriends.common.ui.input.emotion.YyEmotionsView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.widget.EmotionRainFastInputView;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.model.ImEmotionGroup;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.gift.ui.InfoGiftPagerAdapter;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself with NotificationCenter while attached, so the implemented callback interfaces
 * are delivered only between onAttachedToWindow and onDetachedFromWindow.
 */
public class InputView extends LinearLayout implements SizeChangedListener, FastInputView.FastInputListener, InputCallback.EmotionGroupIconCallback, MsgCallbacks.TrueMessageTimeCallback, EmotionRainFastInputView.EmotionFastInputListener{
	private static final int FUNCTION_ALBUM = 0;
	private static final int FUNCTION_TAKE_PHOTO = 1;
	public static final int FUNCTION_TRUTH = 2;
	
	/**
	 * Only THEME_IM_ROOM is checked in this class; it sets a room background and leaves out the
	 * big-emotion pages.
	 */
	public static final int THEME_IM_COMMON = 0;
	public static final int THEME_IM_ROOM = 1;
	public static final int THEME_IM_GROUP = 2;

	/**
	 * Cast from the constructor's context, so the view can only be created inside a VLActivity;
	 * used for models, the window, the IME service and starting activities.
	 */
	VLActivity activity;

	private FixEditTextView inputEditText;// 输入框
	private View btnSend;

	private GridView gvFunction;
	private List<InputView.Function> mFunctionList;
	private FunctionAdapter functionAdapter;
	BaseRecyclerAdapter emotionGroupAdapter;
	private ImageView btnEmoticon;// emoji表情框
	private View dismissView;

	private ImInputEventListener eventListener;
	FastInputView fastInputView;

	RecyclerView emotionGroupRecycler;
	InfoGiftPagerAdapter pagerAdapter;
	ViewPager emotionsPager;
	View emotionLayout;
	Function emotionFunction;

	private boolean shouldShowKeyBoard;
	// 表情，功能窗口
	public static final int STATE_INIT = -1;
	public static final int STATE_NORMAL = 0;
	public static final int STATE_EMOTICON = 2;
	public static final int STATE_FUNCTION = 3;
	/**
	 * Starts as STATE_INIT, meaning no keyboard or panel is open; hideAllInput returns it here.
	 */
	private int state = STATE_INIT;
	/**
	 * Used to post panel updates so they run after the current message, for example after a layout
	 * pass.
	 */
	private Handler handler = new SafeDispatchHandler();
	
	/**
	 * Set and cleared with the window attachment; showIme, hideIme and the delayed keyboard
	 * runnable do nothing while this is false.
	 */
	boolean isAttached = false;

	/**
	 * mPageViews and emotionGroupDatas are parallel lists: page i in the pager pairs with group
	 * icon i, and onPageSelected indexes both with the same position.
	 */
	List<View> mPageViews = new ArrayList<>();
	ArrayList<ImEmotionGroupData> emotionGroupDatas = new ArrayList<>();
	/**
	 * Stays -1 until the first onPageSelected, so the first selection never repositions the page's
	 * items.
	 */
	int lastPosition = -1;
	int theme;

	public InputView(Context context) {
		super(context);
		init(context);
	}

	public InputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	private void init(Context context) {
		setGravity(Gravity.CENTER_VERTICAL);
		// Software layer type for the whole bar; the Paint argument carries no settings.
		setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
		setOrientation(LinearLayout.VERTICAL);
		activity = (VLActivity) context;

		LayoutInflater.from(context).inflate(R.layout.ww_im_msginput_view, this, true);
        ButterKnife.bind(this);
        inputEditText = (FixEditTextView) findViewById(R.id.et_msg_input);
        initEmotionLayout();
        btnSend = findViewById(R.id.iv_msg_input_send);
        gvFunction = (GridView) findViewById(R.id.gv_msg_input_function);
        LinearLayout.LayoutParams gvLayoutParams = (LayoutParams) gvFunction.getLayoutParams();
        if(gvLayoutParams != null) {
            gvLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            gvFunction.setLayoutParams(gvLayoutParams);
        }
        // The send button starts disabled; the text watcher below enables it as soon as the box
        // holds text.
        btnSend.setEnabled(false);
		inputEditText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acts on finger release only, and returns false so the EditText still handles the
				// touch itself (focus, cursor placement).
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showKeyboard();
					setFastInputViewVisible(GONE);
				}
				return false;
			}
		});
        inputEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both down and up, so no newline is inserted, and send runs
                // only on ACTION_UP so one press sends once.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        send();
                    }
                    return true;
                }
                return false;
            }
        });
        btnEmoticon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEmojiBnt();
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty box gives a dimmed (alpha 0.6) disabled button; any text gives full
                // opacity and enabled.
                if (FP.empty(inputEditText.getText())){
                    btnSend.setAlpha(0.6f);
                    btnSend.setEnabled(false);
                }else {
                    btnSend.setEnabled(true);
                    btnSend.setAlpha(1f);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
		setSendClick();
		// 键盘默认隐藏，弹出时调整布局大小
		activity.getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}

	private void initEmotionLayout() {
		emotionLayout = findViewById(R.id.emotion_layout);
		emotionGroupRecycler = (RecyclerView) findViewById(R.id.emotion_groups);
		btnEmoticon = (ImageView) findViewById(R.id.iv_msg_input_emoticon);
		emotionsPager = (ViewPager) findViewById(R.id.emotions_pager);
	}


	public void setFastInputView(FastInputView fastInputView) {
		this.fastInputView = fastInputView;
	}


	/**
	 * Only the room theme changes anything here; other values are stored and later read by
	 * showEmotion.
	 */
	public void setTheme(int theme) {
		this.theme = theme;
		if (theme == THEME_IM_ROOM){
			setBackgroundResource(R.color.ww_roomchat_bgcolor);
		}


	}

    long mClientUid;
	int entId;

	/**
	 * Pushes the new uid and entId into pages that already exist; pages built later get them from
	 * the setEmotionViewData call inside showEmotion.
	 */
	public void setData(long uid, int entId) {
        this.mClientUid = uid;
		this.entId = entId;
		setEmotionViewData();

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		NotificationCenter.INSTANCE.addObserver(this);
		isAttached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		NotificationCenter.INSTANCE.removeObserver(this);
		isAttached = false;
	}


	public boolean isAttached() {
		return isAttached;
	}


	/**
	 * Forwards resume to every installed Function, then reopens the keyboard if
	 * setShouldShowKeyBoard(true) was called.
	 */
	public void onResume() {
        if(!FP.empty(mFunctionList)) {
	        for(Function function : mFunctionList) {
		        function.onResume();
	        }
        }
        if (shouldShowKeyBoard){
            showKeyboardDelay();
        }

    }

    /**
     * Waits 200 ms on the application's main handler, then shows the keyboard only if the view is
     * still attached.
     */
    private void showKeyboardDelay(){
	    MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAttached) {
                    showKeyboard();
                }
            }
        }, 200);
    }

	/**
	 * Clears shouldShowKeyBoard, so a later onResume does not reopen the keyboard unless the host
	 * asks again.
	 */
	public void onPause() {
		hideKeyboard();
        shouldShowKeyBoard = false;
        if(!FP.empty(mFunctionList)) {
	        for(Function function : mFunctionList) {
		        function.onPause();
	        }
        }
	}

	/**
	 * The last EmojiFuction passed becomes emotionFunction; the grid gets one column per function,
	 * so three functions give a three-column single row.
	 */
	public void requestFunction(Function... functions) {
        for (Function function : functions) {
            if (function instanceof EmojiFuction) {
                emotionFunction = function;
            }
            function.setFragment(this);
        }
        mFunctionList = Arrays.asList(functions);
        functionAdapter = new FunctionAdapter(mFunctionList);
        gvFunction.setAdapter(functionAdapter);
        gvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are dropped silently while offline; the Function's run is not called.
                if (!NetworkUtils.isNetworkAvailable()) {
                    return;
                }
                functionAdapter.getItem(position).run();
            }
        });
        // Setting columns to the list size keeps all buttons on one row.
        gvFunction.setNumColumns(mFunctionList.size());
	}


	public void showEmotionBnt() {
		btnEmoticon.setVisibility(VISIBLE);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogFacade.error(this, "not a valid portrait file, do not upload");
        // Each installed Function receives every result and must check the request code itself.
        if (mFunctionList != null) {
 			for (Function function : mFunctionList) {
	            function.onActivityResult(requestCode, resultCode, data);
            }
        }
	}

	protected void switchFunctionNotice(boolean isGone) {

	}

	protected void refreshFunction() {
		if (functionAdapter != null) {
			functionAdapter.notifyDataSetChanged();
		}
	}

    /**
     * Anonymous users are sent to login and their text stays in the box; on a RoomChatActivity the
     * join status is set to 1 first.
     */
    private void send() {
	    if(activity.getModel(PreLoginModel.class).isAnonymous()){
	    	if (activity instanceof RoomChatActivity){
			    activity.getModel(PreLoginModel.class).setJoinStatus(1);
		    }
            hideKeyboard();
	    	LoginActivity.navigateForm(activity);
	    }else {
            // Without a listener or a network connection nothing happens and the text is kept;
            // otherwise it is sent with targetSid 1 and the box is cleared.
            if (eventListener != null && NetworkUtils.isNetworkAvailable(activity)) {
                eventListener.onClickSendBtn(1, inputEditText.getText().toString());
                inputEditText.setText("");
                setFastInputViewVisible(GONE);
            }
        }
    }

	/**
	 * Same delivery as send() but with no anonymous check; the box is cleared even though msg did
	 * not come from it.
	 */
	@Override
	public void onSendFastMsg(String msg) {
		if (eventListener != null && NetworkUtils.isNetworkAvailable(activity)) {
			eventListener.onClickSendBtn(1, msg);
			inputEditText.setText("");
			setFastInputViewVisible(GONE);
		}
    }

	@Override
	public long getUid(){
		return mClientUid;
	}

    private void setSendClick() {
		btnSend.setClickable(true);
		btnSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}

		});
	}

    /**
     * The IME request goes out first; hiding the emotion panel and showing the dismiss layer are
     * posted with 0 delay so they run after the current message finishes.
     */
    public void showKeyboard() {
        // 1，移动上麦和打开表情键盘
        NotificationCenter.INSTANCE.getObserver(InputCallback.ResetLinkMicPositionCallback.class).onResetLinkMicPosition();
        state = STATE_NORMAL;
        showIme();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 2，隐藏表情功能View
                hideEmoticon();
                // 3，显示遮罩
                showDismiss();
            }
        }, 0);
    }

    /**设置表情功能按钮是否被选中*/
    private void setEmotionFunctionSelected(boolean isSelected){
        if (emotionFunction != null) {
            emotionFunction.setSelected(isSelected);
            // functionAdapter is set by the same requestFunction call that sets emotionFunction,
            // so it is non-null here.
            functionAdapter.notifyDataSetChanged();
        }
    }

    private void showEmotion() {
        state = STATE_EMOTICON;
        // 1，更改表情按钮的显示状态
        setEmotionFunctionSelected(true);
        // 2，显示表情功能View
        emotionLayout.setVisibility(View.VISIBLE);
        // Pages are built once per view. With two plugin groups, a common theme and uid not 10,
        // pages are big0, big1, emoji, yy; the room theme gives emoji, yy; uid 10 gives yy only.
        if(pagerAdapter == null){
	        if (theme != THEME_IM_ROOM && mClientUid != 10){
		        ArrayList<ImEmotionGroup> arr = PluginModel.getInstance().getImEmotionGroupArray();
				for (int i = 0; i < arr.size(); i++){
					ImEmotionGroupData data = new ImEmotionGroupData(arr.get(i).iconUrl);
					emotionGroupDatas.add(data);
					BigEmotionsView view = new BigEmotionsView(getContext(), inputEditText, arr.get(i).groupId);
					mPageViews.add(view);
				}
			}
			if (mClientUid != 10){
				EmojiEmotionsView view = new EmojiEmotionsView(getContext(), inputEditText);
				mPageViews.add(view);
				ImEmotionGroupData emojiData = new ImEmotionGroupData(R.drawable.ww_emoji_emotion_icon);
				emotionGroupDatas.add(emojiData);
			}

            // The yy page is always added, so index 0 exists for the selection below.
            YyEmotionsView yyView = new YyEmotionsView(getContext(), inputEditText);
            mPageViews.add(yyView);
            ImEmotionGroupData yyData = new ImEmotionGroupData(R.drawable.ww_yy_emotion_icon);
            emotionGroupDatas.add(yyData);

            pagerAdapter = new InfoGiftPagerAdapter(mPageViews);
			// Called before the adapter is set, so every page has uid and entId before it is
			// shown.
			setEmotionViewData();
            emotionsPager.setAdapter(pagerAdapter);
            emotionsPager.setCurrentItem(0);
			emotionGroupDatas.get(0).selected = true;

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            emotionGroupRecycler.setLayoutManager(layoutManager);
            emotionGroupAdapter = new BaseRecyclerAdapter(getContext());
            emotionGroupAdapter.registerHolder(EmotionGroupIconHolder.class, R.layout.ww_item_im_emotion_group);
            emotionGroupRecycler.setAdapter(emotionGroupAdapter);
			emotionGroupAdapter.setData(emotionGroupDatas);
            emotionsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrollStateChanged(int arg0)
                {
                }
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2)
                {
                }
                @Override
                public void onPageSelected(int arg0)
                {
					// Clears every icon's selection before marking the new page, so exactly one
					// icon is highlighted.
					for (ImEmotionGroupData data : emotionGroupDatas){
						data.selected = false;
					}
					if (lastPosition >= 0){
						// 滑动切换时，新页定位到第一项或者最后一项
						if (!fromIconClick) {
							InputCallback.EmotionViewCallback v = (InputCallback.EmotionViewCallback) mPageViews.get(arg0);
							if (lastPosition > arg0) {
								v.toLastItem();
							} else if (lastPosition < arg0) {
								v.setCurrentItem(0);
							}
						}
					}
					lastPosition = arg0;
					// Reset here so only the page change caused by that icon click skips the
					// repositioning.
					fromIconClick = false;
					emotionGroupDatas.get(arg0).selected = true;
					emotionGroupAdapter.notifyDataSetChanged();
					mPageViews.get(arg0).requestFocus();
                }
            });
        }
        // 3，显示遮罩
        showDismiss();
    }

	/**
	 * Every page must implement EmotionDataCallback or this cast throws.
	 */
	private void setEmotionViewData() {
		for (int i = 0; i < mPageViews.size(); i++){
			((InputCallback.EmotionDataCallback)mPageViews.get(i)).setData(mClientUid, entId);
		}
	}

    private void hideEmoticon() {
        setEmotionFunctionSelected(false);
        emotionLayout.setVisibility(View.GONE);
    }

    /**
     * Uses functionAdapter without a null check, so requestFunction must have been called first.
     */
    private void showFunction() {
        state = STATE_FUNCTION;
        gvFunction.setVisibility(View.VISIBLE);
        functionAdapter.notifyDataSetChanged();
        showDismiss();
    }

	/**
	 * Notifies the listener on every call, but changes visibility only when the dismiss view is
	 * GONE; INVISIBLE is left as it is.
	 */
	private void showDismiss() {
        if (eventListener != null) {
            eventListener.onInput();
        }
        if (dismissView.getVisibility() == GONE) {
            dismissView.setVisibility(View.VISIBLE);
        }
    }

    private void hideDismiss() {
        dismissView.setVisibility(GONE);
    }

	public void hideKeyboard() {
        hideIme();
	}

    /**
     * 检查是否可以发消息
     */
    private boolean checkSendMsg() {
        return inputEditText.getText().toString() != null && inputEditText.getText().toString().length() > 0;
    }

	/**
	 * Returning to STATE_INIT means the next emoji tap goes straight to showEmotion without hiding
	 * a keyboard first.
	 */
	public void hideAllInput() {
		state = STATE_INIT;
		hideDismiss();
		hideEmoticon();
		hideKeyboard();
	}

	/**
	 * View holder kept in each grid cell's tag so a recycled cell reuses its image lookup.
	 */
	static class FunctionHolder {
		PointImageView image;
	}

	/**
	 * Base for a grid button. setFragment gives it the owning InputView, and its selected flag
	 * drives the icon's selected state on each getView.
	 */
	public abstract static class Function {
		protected InputView inputView;

		public void setFragment(InputView inputView) {
			this.inputView = inputView;
		}

		protected abstract int getIcon();

		protected abstract String getText();

		protected abstract void run();

        protected abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        protected void onResume() {
        }

        protected void onPause() {
        }

		protected abstract boolean shouldShowPoint();

		/**
		 * Called only when a grid cell is first inflated, not when a recycled cell is rebound.
		 */
		protected void initIconLayoutParams(ViewGroup.LayoutParams layoutParams) {

		}

		boolean selecetd = false;

		public boolean isSelected() {
			return selecetd;
		}

		public void setSelected(boolean selected) {
			selecetd = selected;
		}

	}

	/**
	 * In the shown calls targetSid is always 1; onInput fires each time showDismiss runs.
	 */
	public interface ImInputEventListener{
		void onClickSendBtn(int targetSid, String msg);
		void onInput();
	}

	class FunctionAdapter extends BaseAdapter {
		private List<Function> items;

		public FunctionAdapter(List<Function> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ?  0 : items.size();
		}

		@Override
		public Function getItem(int position) {
			// Returns null for an empty list or an out-of-range position, and getView skips
			// binding when it gets null.
			return FP.empty(items) || position < 0 || position >= items.size() ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FunctionHolder holder = null;
			Function item = getItem(position);
			// A recycled cell keeps the icon layout params of the Function it was first inflated
			// for.
			if (convertView != null) {
				holder = (FunctionHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(activity).inflate(R.layout.ww_item_msg_input_function2, null);
				holder = new FunctionHolder();
				holder.image = (PointImageView) convertView.findViewById(R.id.iv_input_function_image);
				if (item != null) {
					ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
					item.initIconLayoutParams(layoutParams);
					holder.image.setLayoutParams(layoutParams);
				}
				convertView.setTag(holder);
			}
			if (item != null) {
			    item.getText();
				holder.image.setImageResource(item.getIcon());
				holder.image.showPoint(item.shouldShowPoint());
                holder.image.setSelected(item.isSelected());
			}
			return convertView;
		}
	}

	public void setImInputEventListener(ImInputEventListener l){
        this.eventListener = l;
    }

	public void setShouldShowKeyBoard(boolean shouldShowKeyBoard) {
		this.shouldShowKeyBoard = shouldShowKeyBoard;
		if (shouldShowKeyBoard){
			showKeyboardDelay();
		}
	}

	/**
	 * The touch is consumed (returns true) and closes the keyboard and emotion panel and resets
	 * the state.
	 */
	public void setDismissView(View view) {
		dismissView = view;
		dismissView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideAllInput();

				return true;
			}
		});
	}

	/**
	 * Returns false when it closed an open emotion panel and true otherwise; an open keyboard
	 * alone is not checked.
	 */
	public boolean onBackPressed() {
		if (emotionLayout.getVisibility() == View.VISIBLE){
			hideAllInput();
			return false;
		}
		return true;
	}

	/**
	 * Hides the IME through the application context after clearing the box's focus, while keeping
	 * it focusable by touch.
	 */
	private void checkSoftInputAndClose() {
		InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputEditText.setFocusable(true);
		inputEditText.setFocusableInTouchMode(true);
		inputEditText.clearFocus();
		imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
	}

	public void setVisible(boolean b) {
		setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置文字提示信息
	 * 
	 * @param hint
	 */
	public void setTextHint(String hint) {
		if (inputEditText != null && !StringUtils.isNullOrEmpty(hint)) {
			inputEditText.setHint(hint);
			inputEditText.setHintTextColor(getResources().getColor(R.color.ww_sub_text_color));
		}
	}

    private void showIme() {
        if (isAttached) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED asks for the keyboard even without an explicit user request.
            imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
        }
    }

    private void hideIme() {
        if (isAttached) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    /**
     * Returns an empty string instead of null when the box or its text is missing.
     */
    public String getContent() {
        if (inputEditText != null && inputEditText.getText() != null) {
            return inputEditText.getText().toString();
        }
        return "";
    }

    public void setContent(String content) {
        if (inputEditText != null) {
            inputEditText.setText(content);
        }
    }

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onEmotionGroupIconClick(int position) {
		if (pagerAdapter.getCount() > position && emotionsPager.getCurrentItem() != position){
			fromIconClick = true;
			emotionsPager.setCurrentItem(position);
		}
	}

	boolean fromIconClick;

	@Override
	public void onTrueMessageTimeUpdate() {
		refreshFunction();
	}

	public void setFastInputViewVisible(int visible) {
		if (fastInputView != null){
			fastInputView.setVisibility(visible);
		}
	}

	@Override
	public void onSendEmotionFastMsg(String msg) {
		if (eventListener != null && NetworkUtils.isNetworkAvailable(activity)) {
			eventListener.onClickSendBtn(1, msg);
			inputEditText.setText("");
		}
	}

	protected void onClickEmojiBnt() {
		// 1，移动上麦和打开表情键盘
		NotificationCenter.INSTANCE.getObserver(InputCallback.ResetLinkMicPositionCallback.class).onResetLinkMicPosition();
		// From INIT or FUNCTION the panel opens directly; from EMOTICON it closes to NORMAL
		// without reopening the keyboard; from NORMAL the keyboard is hidden and then the panel
		// opens.
		if (state == STATE_INIT){
			showEmotion();
			return;
		}
		if (state == STATE_EMOTICON) {
			state = STATE_NORMAL;
			hideEmoticon();
			// 3，显示遮罩
			showDismiss();
		} else if (state == STATE_FUNCTION) {
			showEmotion();
			return;
		} else if (state == STATE_NORMAL) {
			state = STATE_EMOTICON;
			hideKeyboard();
			showEmotion();
		}
	}

	public boolean isAnyInputShow() {
		// True while the keyboard or a panel is open, i.e. in every state except `STATE_INIT`.
		return state != STATE_INIT;
	}

	/**
	 * Empty or null text is ignored; otherwise the cursor is placed after the last character.
	 */
	public void setMessage(String text){
		if (inputEditText != null && !TextUtils.isEmpty(text)){
			inputEditText.setText(text);
			inputEditText.setSelection(text.length());
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Skips the first layout, where the old size is 0; later resizes, such as the window
		// shrinking for the keyboard, reapply the panel that matches the current state after the
		// layout pass.
		if (oldw > 0 && oldh > 0) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (state == STATE_NORMAL){
						hideEmoticon();
						showDismiss();
					}else{
						hideEmoticon();
						if (state == STATE_EMOTICON) {
							showEmotion();
						} else if (state == STATE_FUNCTION) {
							showFunction();
						} else if (state == STATE_INIT) {
						}
					}
				}
			});
		}
	}
}
