/*
 * Shows the second feedback step: a list of sub-questions under one feedback category, with a form
 * below it for the description text, the date and hour of the problem, an optional contact, and
 * one optional photo. The category comes from ISuggestCore and is handed to a list adapter; the
 * fragment and the adapter each keep a copy of the selected row index, and submission reads the
 * adapter's copy. On submit, the category, the chosen question and the text are joined with '#'
 * separators and sent through SuggestClient together with the time and the first photo path. The
 * submit button is disabled while a send is pending and is re-enabled by the onSendFeedback core
 * event, onResume or onDestroyView.
 */
package com.yy.mobile.ui.setting.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.gallery.PhotoUploadPreviewActivity;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.TimeFormatUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.Env;
import com.garvato.core.setting.ISuggestClient;
import com.garvato.core.setting.ISuggestCore;
import com.garvato.core.setting.SuggestClassify;
import com.garvato.core.setting.SuggestClassifyItem;
import com.garvato.core.setting.SuggestClient;
import com.garvato.core.statistic.IStatisticCore;
import com.garvato.core.utils.TimePickerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 意见反馈和分类列表之间的活动界面
 */
public class SuggestClassifyDetailedFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = SuggestClassifyDetailedFragment.class.getSimpleName();

    /**
     * 单图最大5M
     */
    public static final int PHOTO_MAX_SIZE = 5 * 1024 * 1024;

    /**
     * 上传图片最大个数，默认为1
     */
    public static final int PHOTO_AMOUNT_DEFAULT = 1;

    private PullToRefreshListView mListView;
    private View mHeadView;
    private View mFootView;
    /**
     * Zero-based index of the checked question among the adapter's items, with header rows already
     * subtracted, or -1 when none is checked. It is saved in onSaveInstanceState, restored in
     * onCreate and pushed into the adapter, which then tracks clicks made directly on a checkbox
     * without updating this field.
     */
    private int checkbox_postion = -1;
    private static final String SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE = "SUGGEST_CLASSIFYDETAILED_FRAGMENT_BUNDLE";
    /**
     * Bundle key under which checkbox_postion survives a configuration change or process restore.
     */
    private static final String SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION = "SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION";
    private TextView suggest_detailed_list_tips;
    private View mHeadView_Rootview;
    private EditText edt_suggest;
    private TextView suggestLengthView;
    private TextView edit_start_time;
    private TextView edit_start_date;
    private DatePickerDialog dpd;
    private EditText edt_contact;
    private TextView tipsMessage;
    private TextView submitButton;
    private DialogManager mDialogManager;

    // 图片上传相关---start
    private View rootView;
    private View maxSizeTip;
    private View addImage;
    private View removeImage;
    private View imageLayout;
    private PressedRecycleImageView showImage;
    /**
     * Local paths of the photos picked for upload. It is rebuilt in onActivityResult and emptied
     * by the remove button; only element 0 is displayed and sent.
     */
    private ArrayList<String> mUploadPhotoPaths = new ArrayList<String>();

    /**
     * Category whose items fill the list and whose super-classify title prefixes the submitted
     * text; null leaves the header hidden.
     */
    private SuggestClassify mSuggestClassify;

    /**
     * Adapter owning the item list and the authoritative selected index used at submit time.
     */
    private SuggestClassifyDetailedListAdapter suggestClassifyDetailedListAdapter;

    /**
     * On a restore, the saved selection index and the core's current category are read back;
     * onCreateView reads the category from the core again and then applies the restored index.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            checkbox_postion = savedInstanceState.getInt(SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION, -1);
            mSuggestClassify = CoreManager.getCore(ISuggestCore.class).getSuggestClassify();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is the fragment's only scrolling container: the category title sits in a header
        // view and the whole input form sits in a footer view, so both scroll with the questions.
        rootView = inflater.inflate(R.layout.fragment_layout_suggest_classify_detailed, container, false);
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.list_suggest_classify_detailed);
        // Pull-to-refresh is switched off; the widget serves only as a ListView that can carry a
        // header and a footer.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.setLongClickable(false);

        mHeadView = inflater.inflate(R.layout.layout_suggest_classifylist_detailed_head, null);
        suggest_detailed_list_tips = (TextView) mHeadView.findViewById(R.id.suggest_detailed_list_tips);
        mHeadView_Rootview = mHeadView.findViewById(R.id.suggest_detailed_list_head_rootview);
        ((ListView) mListView.getRefreshableView()).addHeaderView(mHeadView);
        ((ListView) mListView.getRefreshableView()).setHeaderDividersEnabled(false);

        mFootView = inflater.inflate(R.layout.layout_suggest_classifylist_detailed_foot, null);
        edit_start_date = (TextView) mFootView.findViewById(R.id.start_date);
        edit_start_time = (TextView) mFootView.findViewById(R.id.start_time);
        mFootView.findViewById(R.id.date_picker_view).setVisibility(View.VISIBLE);
        edit_start_date.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        edit_start_date.getPaint().setAntiAlias(true);// 抗锯齿
        edit_start_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        edit_start_time.getPaint().setAntiAlias(true);// 抗锯齿
        // Date and hour default to the current time; submit later joins these two texts into the
        // feedback timestamp, so they must stay in the date and hour shapes the time picker and
        // onDateSet write.
        edit_start_date.setText(TimeFormatUtil.format(System.currentTimeMillis(),
                "year-mon-day"));
        edit_start_time.setText(TimeFormatUtil.format(System.currentTimeMillis(),
                "hour"));
        dpd = new DatePickerDialog();
        // This fragment is passed to the picker, so a picked date arrives in onDateSet, which
        // rejects future dates before writing edit_start_date.
        dpd.init(this, getActivity(), edit_start_date, 1970, 2020);

        mFootView.findViewById(R.id.timeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes the chosen hour into edit_start_time and receives the
                // currently shown date text along with it.
                TimePickerHelper.showTimePicker(
                        getActivity(),
                        edit_start_time,
                        edit_start_date.getText().toString());
            }
        });

        edt_suggest = (EditText) mFootView.findViewById(R.id.edt_suggest);
        suggestLengthView = (TextView) mFootView.findViewById(R.id.tv_text_num);
        edt_contact = (EditText) mFootView.findViewById(R.id.edt_contact);
        submitButton = (TextView) mFootView.findViewById(R.id.txt_commit);
        tipsMessage = (TextView) mFootView.findViewById(R.id.txt_tips);

        //图片相关的初始化
        maxSizeTip = mFootView.findViewById(R.id.photo_upload_limit_tip);
        addImage = mFootView.findViewById(R.id.iv_add);
        addImage.setOnClickListener(mOnClickAddImage);
        removeImage = mFootView.findViewById(R.id.iv_remove);
        removeImage.setOnClickListener(mOnClickRemoveImage);
        imageLayout = mFootView.findViewById(R.id.rl_image);
        showImage = (PressedRecycleImageView) mFootView.findViewById(R.id.iv_show);
        // A placeholder color fills the photo slot until showImage loads a real picture or clears
        // it.
        showImage.setImageResource(R.color.gallery_loading);
        showImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        showImage.setOnClickListener(mOnClickShowImage);

        ((ListView) mListView.getRefreshableView()).addFooterView(mFootView);
        ((ListView) mListView.getRefreshableView()).setFooterDividersEnabled(false);

        // The category is always re-read from the core here, replacing any value stored earlier by
        // setSuggestClassifyDetailedData or onCreate.
        mSuggestClassify = CoreManager.getCore(ISuggestCore.class).getSuggestClassify();


        // With no category the whole header block is hidden; otherwise the tips line and title are
        // filled only when their strings are non-empty, so an empty title keeps the layout's
        // default text.
        if (mSuggestClassify == null) {
            mHeadView_Rootview.setVisibility(View.GONE);
        } else {

            if (!TextUtils.isEmpty(mSuggestClassify.getSuperMessageTips())) {
                setSuggestClassifyTipsMessage(mSuggestClassify.getSuperMessageTips());
            }
            if (!TextUtils.isEmpty(mSuggestClassify.getSuperClassify())) {
                suggest_detailed_list_tips.setText(mSuggestClassify.getSuperClassify());
            }
            mHeadView_Rootview.setVisibility(View.VISIBLE);
        }

        suggestClassifyDetailedListAdapter = new SuggestClassifyDetailedListAdapter(getActivity());
        mListView.setAdapter(suggestClassifyDetailedListAdapter);
        if (mSuggestClassify != null) {
            suggestClassifyDetailedListAdapter.setSuggestClassifyDetailedData(mSuggestClassify);
        }
        // Setting the data resets the adapter's selection to -1, so the restored index has to be
        // applied after it; reversing these two calls would lose the selection kept across a
        // restore.
        suggestClassifyDetailedListAdapter.setCheckBoxPosition(checkbox_postion);
        suggestClassifyDetailedListAdapter.notifyDataSetChanged();
        submitButton.setOnClickListener(mOnClickListener);
        edt_suggest.addTextChangedListener(textWatchListener);
        mListView.setOnItemClickListener(listItemClickListener);

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back-key hook casts the activity to SuggestActivity, so it is only registered when
        // the host is that activity.
        if (getActivity() instanceof SuggestActivity) {
            setScreenPortraitKey();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen closes any open dialog and re-enables the submit button, so a
        // send that got no callback while the screen was away does not leave the form locked.
        if (mDialogManager != null && mDialogManager.isDialogShowing()) {
            mDialogManager.hideProgressDialog();
            mDialogManager.dismissDialog();
        }
        if (submitButton != null) {
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
        }
    }

    /**
     * Shows the tips line as a fixed resource prefix followed by the given message, or hides the
     * line when the message is null or empty.
     */
    public void setSuggestClassifyTipsMessage(String suggest_classify_tips_msg) {
        if (!TextUtils.isEmpty(suggest_classify_tips_msg)) {
            tipsMessage.setVisibility(View.VISIBLE);
            String suggest_classify_tips_oragin_msg = getResources().getString(R.string.str_feedback_suggestion_description3);
            String suggest_classify_tips_msg_spConmmunicai = suggest_classify_tips_oragin_msg + suggest_classify_tips_msg;
            SpannableStringBuilder suggest_classify_tips_builder = new SpannableStringBuilder(suggest_classify_tips_msg_spConmmunicai);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_yellow));
            // The first five characters of the joined text get the color_yellow span; because the
            // prefix comes first, this colors the start of the prefix, and it needs the joined
            // text to be at least five characters long.
            suggest_classify_tips_builder.setSpan(blackSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsMessage.setText(suggest_classify_tips_builder);
        } else {
            tipsMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the category shown by an already built view: it refreshes the header, clears the
     * description text and drops any selection. If the views are not built yet, only the field is
     * stored, and onCreateView later overwrites it from the core.
     */
    public void setSuggestClassifyDetailedData(SuggestClassify suggest_classify_data) {
        this.mSuggestClassify = suggest_classify_data;
        if (mListView != null && suggestClassifyDetailedListAdapter != null && suggest_detailed_list_tips != null
                && mHeadView_Rootview != null) {
            if (mSuggestClassify == null) {
                mHeadView_Rootview.setVisibility(View.GONE);
                // A null category hides both the header and the tips line; the adapter is not
                // given new data in this case, so its list keeps the previous items.
                tipsMessage.setVisibility(View.GONE);
                if (edt_suggest != null) {
                    edt_suggest.setText(null);
                }
            } else {
                if (!TextUtils.isEmpty(mSuggestClassify.getSuperClassify())) {
                    suggest_detailed_list_tips.setText(mSuggestClassify.getSuperClassify());
                }
                setSuggestClassifyTipsMessage(suggest_classify_data.getSuperMessageTips());
                mHeadView_Rootview.setVisibility(View.VISIBLE);
                if (edt_suggest != null) {
                    edt_suggest.setText(null);
                }

            }
            // A new category always starts with nothing selected, both here and in the adapter,
            // whose setSuggestClassifyDetailedData also resets its own index.
            checkbox_postion = -1;
            if (mSuggestClassify != null) {
                suggestClassifyDetailedListAdapter.setSuggestClassifyDetailedData(mSuggestClassify);
                suggestClassifyDetailedListAdapter.setCheckBoxPosition(checkbox_postion);
                suggestClassifyDetailedListAdapter.notifyDataSetChanged();
            }
        }

    }


    private TextWatcher textWatchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the field's whole length after each change, not the size of the
            // change; pasting three characters into a four-character text shows 7.
            String length = String.valueOf(edt_suggest.getText().toString().length());
            textChanged(length);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void textChanged(String str) {
        suggestLengthView.setText(str);
    }

    /**
     * Clicking a row toggles its checkbox and records the row as the selection; the list reports
     * positions that include header views, so they are shifted before use.
     */
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!checkActivityValid()) {
                return;
            }
            // Footer clicks are filtered out: with one header and three items, positions 4 and
            // above reach the footer, and 4 - 1 = 3 is not below getCount() == 3.
            if (!checkActivityValid() || position - ((ListView) mListView.getRefreshableView()).getHeaderViewsCount() >= suggestClassifyDetailedListAdapter.getCount()) {
                return;
            }
            // Only rows built by the adapter carry a ViewHolder tag; any row without one is
            // ignored.
            SuggestClassifyDetailedFragment.ViewHolder mViewHolder = (SuggestClassifyDetailedFragment.ViewHolder) view.getTag();
            if (mViewHolder != null) {
                if (mViewHolder.checkBox.isChecked()) {
                    mViewHolder.checkBox.setChecked(false);
                    checkbox_postion = -1;
                    suggestClassifyDetailedListAdapter.setCheckBoxPosition(checkbox_postion);
                } else {
                    mViewHolder.checkBox.setChecked(true);
                    // With one header view, a click at list position 2 selects item index 1.
                    checkbox_postion = (int) (position - ((ListView) mListView.getRefreshableView()).getHeaderViewsCount());
                    suggestClassifyDetailedListAdapter.setCheckBoxPosition(checkbox_postion);
                }
                suggestClassifyDetailedListAdapter.notifyDataSetChanged();
            }
        }
    };
    private View.OnClickListener mOnClickAddImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addImage();
        }
    };
    /**
     * Builds and sends the feedback. The result is "#Category#" when a category title exists, then
     * "Title#" when a titled question is checked, then the description with '#', CR and LF turned
     * into spaces. For category "A", question "B" and text "x\ny" the result is "#A#B#x y".
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!checkNetToast() || edt_suggest == null) {
                return;
            }
            if (!checkActivityValid()) {
                return;
            }
            StringBuilder buffer = new StringBuilder();
            // Stays true when there is no category and no question title, so the 5 to 200
            // character length rule then applies to the description.
            boolean isOtherType = true;
            if (null != mSuggestClassify && mSuggestClassify.getSuperClassify() != null &&
                    mSuggestClassify.getSuperClassify().length() > 0) {
                String mSuperClassify = mSuggestClassify.getSuperClassify();
                // Only the fixed catch-all label turns the length check on; any other category
                // title switches it off, unless the checked question's title overrides it below.
                isOtherType = "其他问题".equals(mSuperClassify);
                buffer.append("#").append(mSuperClassify).append("#");
            }
            // When the category offers questions, one of them must be checked; the check uses the
            // adapter's index, which also changes when a checkbox is tapped directly.
            if (null != suggestClassifyDetailedListAdapter && suggestClassifyDetailedListAdapter.getSuggestClassifyArrayList().size() > 0
                    && suggestClassifyDetailedListAdapter.getCheckBoxPosition() == -1) {
                toast("请从列表中选择一个问题");
                return;
            } else if (suggestClassifyDetailedListAdapter != null && suggestClassifyDetailedListAdapter.getCheckBoxPosition() != -1) {
                if (suggestClassifyDetailedListAdapter.getSuggestClassifyArrayList() != null && suggestClassifyDetailedListAdapter.getSuggestClassifyArrayList().size() > 0) {
                    // The adapter's index is zero-based into the same list shown on screen, so it
                    // can be used without a header offset.
                    SuggestClassifyItem suggestClassifyItem = suggestClassifyDetailedListAdapter.getSuggestClassifyArrayList().get(suggestClassifyDetailedListAdapter.getCheckBoxPosition());
                    String suggest_title = suggestClassifyItem.title;
                    if (!TextUtils.isEmpty(suggest_title)) {
                        isOtherType = "其他问题".equals(suggest_title);
                        buffer.append(suggest_title).append("#");
                    }
                }

            }
            // Trimming happens before the length checks, so "  abc  " counts as 3 characters and
            // fails the minimum of 5.
            String suggest_txt = edt_suggest.getText().toString().trim();

            Logger.info(getActivity(), "suggest_txt =" + (suggest_txt == null ? "null" : suggest_txt));
            // 将回车换行符替换为空格
            if (!TextUtils.isEmpty(suggest_txt) && suggest_txt != null) {
                // Line breaks become spaces so the description stays on one line inside the joined
                // text.
                suggest_txt = suggest_txt.replace('\r', ' ');
                suggest_txt = suggest_txt.replace('\n', ' ');
            }

            //###后面的内容不参与长度校验
            if (TextUtils.isEmpty(buffer)) {
                if (isOtherType) {
                    if (suggest_txt == null || suggest_txt.length() < 5) {
                        toast(getString(R.string.str_input_exceed_min, 5));
                        return;
                    }
                    if (suggest_txt != null && suggest_txt.length() > 200) {
                        toast(getString(R.string.str_input_exceed_max, 200));
                        return;
                    }
                }
                // Without this replacement, a description such as "a#b" would read as one more
                // separated field in the joined text.
                suggest_txt = suggest_txt.replace('#', ' ');
                if (suggestClassifyDetailedListAdapter != null && suggestClassifyDetailedListAdapter.getCheckBoxPosition() == -1 && mSuggestClassify != null) {
                    String suggest_title_last = mSuggestClassify.getSuperClassify();
                    if (!TextUtils.isEmpty(suggest_title_last)) {
                        buffer.append("#").append(suggest_title_last).append("#");
                    }
                }
                buffer.append(suggest_txt);
            } else {
                // A buffer that already holds a prefix follows the same rules, but an empty
                // description is left out, so "#A#B#" can be sent when no length check applies.
                if (isOtherType) {
                    if (suggest_txt == null || suggest_txt.length() < 5) {
                        toast(getString(R.string.str_input_exceed_min, 5));
                        return;
                    } else if (suggest_txt != null && suggest_txt.length() > 200) {
                        toast(getString(R.string.str_input_exceed_max, 200));
                        return;
                    }
                    suggest_txt = suggest_txt.replace('#', ' ');
                    if (!TextUtils.isEmpty(suggest_txt) && suggest_txt != null) {
                        buffer.append(suggest_txt);
                    }
                } else {
                    suggest_txt = suggest_txt.replace('#', ' ');
                    if (!TextUtils.isEmpty(suggest_txt) && suggest_txt != null) {
                        buffer.append(suggest_txt);
                    }
                }
            }

            String contact_txt = edt_contact.getText().toString().trim();

            // Contact is optional: an empty value passes, otherwise it must be 5 to 50 characters
            // after trimming; "abcd" is rejected and "abcde" is accepted.
            if (!TextUtils.isEmpty(contact_txt) && contact_txt.length() < 5) {
                toast(getString(R.string.str_feedback_input_exceed_min, 5));
                return;
            } else if (!TextUtils.isEmpty(contact_txt) && contact_txt.length() > 50) {
                toast(getString(R.string.str_feedback_input_exceed_max, 50));
                return;
            }


            Logger.info(getActivity(), "suggest_stringBuilder =" + buffer.toString());

            // The button is locked before sending so a second tap cannot send twice; it unlocks on
            // onSendFeedback, in onResume, in onDestroyView, or right below when the time is
            // rejected.
            if (SuggestClassifyDetailedFragment.this.submitButton != null) {
                SuggestClassifyDetailedFragment.this.submitButton.setEnabled(false);
                SuggestClassifyDetailedFragment.this.submitButton.setClickable(false);
            }

            if (Env.getInstance().isLogin()) {
            }

            String hourTime = edit_start_time.getText().toString();
            // The timestamp is the date text, a space, the hour text and ":00:00", so the hour
            // field must hold only the hour part for a full time to result.
            String timeFormat = edit_start_date.getText().toString() + " " + hourTime + ":00:00";
            Logger.debug(TAG, "anwei-sendFeedback timeFormat = " + timeFormat);

            // Only a time accepted by CollectionUtils.isInvalidTime leads to recording the
            // statistic event and sending; a rejected time just unlocks the button so the user can
            // edit and retry.
            if (!CollectionUtils.isInvalidTime(timeFormat)) {
                //提交意见反馈时，添加统计点
                CoreManager.getCore(IStatisticCore.class).recordEvent(LoginUtil.getUid(), "50206", "0004");

                // Only the first picked photo is sent; with no photo an empty path is passed.
                String pic = "";
                if (!mUploadPhotoPaths.isEmpty()) {
                    pic = mUploadPhotoPaths.get(0);
                }
                ((SuggestClient) CoreManager.getCore(ISuggestCore.class)).sendNewLogUploadFeedback(getActivity(), timeFormat, "", buffer.toString(), SuggestActivity.mAppId, contact_txt,pic);
            } else if (SuggestClassifyDetailedFragment.this.submitButton != null) {
                SuggestClassifyDetailedFragment.this.submitButton.setEnabled(true);
                SuggestClassifyDetailedFragment.this.submitButton.setClickable(true);
            }
        }
    };


    /**
     * Core callback for a finished feedback send: it closes any open dialog and unlocks the submit
     * button, and does nothing once the activity is no longer valid.
     */
    @CoreEvent(coreClientClass = ISuggestClient.class)
    public void onSendFeedback() {
        if (!checkActivityValid()) {
            return;
        }
        //对话框显示时将其关闭
        if (mDialogManager != null && mDialogManager.isDialogShowing()) {
            mDialogManager.hideProgressDialog();
            mDialogManager.dismissDialog();
        }
        if (SuggestClassifyDetailedFragment.this.submitButton != null) {
            SuggestClassifyDetailedFragment.this.submitButton.setEnabled(true);
            SuggestClassifyDetailedFragment.this.submitButton.setClickable(true);
        }

    }

    private SuggestActivity.IKeyInterface mScreenPortraitKey;

    /**
     * Registers a back-key handler with SuggestActivity. The handler is created once and reused,
     * so calling this again re-registers the same object that removeScreenPortraitKey later
     * unregisters.
     */
    private void setScreenPortraitKey() {
        if (mScreenPortraitKey == null) {
            mScreenPortraitKey = new SuggestActivity.IKeyInterface() {

                @Override
                public boolean onBack() {
                    if (edt_suggest != null) {
                        InputMethodUtils.hideInputMethod(getActivity(), edt_suggest);
                    }
                    // While this fragment is visible, back closes it through the activity and
                    // returns true to consume the key; a hidden fragment returns false so the
                    // activity handles back itself.
                    if (!SuggestClassifyDetailedFragment.this.isHidden()) {
                        Logger.info(this, "SuggestClassifyDetailedFragment is not hideSuggestClassifyDetailed");
                        ((SuggestActivity) getActivity()).hideSuggestClassifyDetailed();
                        return true;
                    } else {
                        Logger.info(this, "SuggestClassifyDetailedFragment is hideSuggestClassifyDetailed");
                    }

                    return false;
                }
            };
        }
        if (checkActivityValid()) {
            ((SuggestActivity) getActivity()).setIKeyEvent(mScreenPortraitKey);
        }
    }

    /**
     * Unregisters the handler and drops it, so the next setScreenPortraitKey builds a fresh one;
     * it does nothing if no handler exists or the activity is no longer valid.
     */
    private void removeScreenPortraitKey() {
        if (mScreenPortraitKey == null) {
            return;
        }
        if (!checkActivityValid()) {
            return;
        }
        ((SuggestActivity) getActivity()).removeIKeyEvent(mScreenPortraitKey);
        mScreenPortraitKey = null;
    }

    /**
     * Opens the photo chooser; the result comes back under request code 2010 in onActivityResult,
     * and the current paths, the one-photo limit and the 5 MB (5 * 1024 * 1024 = 5242880 bytes)
     * limit go with the request.
     */
    private void addImage() {
        PhotoUtils.takePhoto(null, this, 2010, 3, 1,
                mUploadPhotoPaths, PHOTO_AMOUNT_DEFAULT, PHOTO_MAX_SIZE);
    }

    private View.OnClickListener mOnClickRemoveImage = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clearing the list and then calling showImage brings back the add button and the
            // size-limit tip, so the form looks as it did before a photo was picked.
            mUploadPhotoPaths.clear();
            showImage(mUploadPhotoPaths);
            maxSizeTip.setVisibility(mUploadPhotoPaths.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    private View.OnClickListener mOnClickShowImage = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tapping the empty slot opens the chooser; with a photo present it opens the preview
            // screen, whose edited list returns under request code 3000.
            if (mUploadPhotoPaths.isEmpty()) {
                addImage();
            } else {
                Intent intent = new Intent(getActivity(), PhotoUploadPreviewActivity.class);
                intent.putExtra("params_with_back_nav", true);
                intent.putExtra("params_preview_photos", mUploadPhotoPaths);
                intent.putExtra("params_picture_max_size", PHOTO_MAX_SIZE);
                intent.putExtra("params_preview_position", 0);
                getActivity().startActivityFromFragment(SuggestClassifyDetailedFragment.this, intent,
                        3000);

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result that changes the photos ends by refreshing the thumbnail and showing the
        // size tip only when the list is empty; results with no data or not RESULT_OK leave the
        // list untouched.
        switch (requestCode) {
            // A chooser result replaces the photos: the list is cleared here and the case then
            // falls through so the returned paths are added below.
            case 2010:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mUploadPhotoPaths.clear();
                }
                // fall through
            case 2011:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String paths[] = data.getStringArrayExtra("portrait_clip_key");
                    if (paths != null) {
                        mUploadPhotoPaths.addAll(Arrays.asList(paths));
                    }
                    showImage(mUploadPhotoPaths);
                    maxSizeTip.setVisibility(mUploadPhotoPaths.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
            // The preview screen returns the full remaining list, so it replaces the current
            // paths; a null list leaves no photo.
            case 3000:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> photoPaths = data.getStringArrayListExtra("result_preview_photos");
                    mUploadPhotoPaths.clear();
                    if (photoPaths != null) {
                        mUploadPhotoPaths.addAll(photoPaths);
                    }
                    showImage(mUploadPhotoPaths);
                    maxSizeTip.setVisibility(mUploadPhotoPaths.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
        Logger.debug(TAG, "mUploadPhotoPaths:%s", mUploadPhotoPaths);
    }

    /**
     * Shows only the first path as the thumbnail and swaps the add button for the image block; an
     * empty or null list reverses the swap and clears the drawable.
     */
    private void showImage(List<String> photoPaths) {
        if (photoPaths != null && !photoPaths.isEmpty()) {
            String path = photoPaths.get(0);
            ImageLoader.loadImage(showImage, path, new ColorDrawable(getResources().getColor(R.color.gallery_loading)));
            addImage.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            addImage.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            showImage.setImageDrawable(null);
        }
    }
    // 图片上传相关---end

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the fragment's own copy of the selection is saved; a choice made by tapping a
        // checkbox directly updates only the adapter's copy, so that choice is not saved.
        outState.putInt(SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION, checkbox_postion);
    }

    /**
     * Tears down what the view set up: it unregisters the back handler, closes any open dialog and
     * unlocks the submit button before the views are released.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() instanceof SuggestActivity) {
            removeScreenPortraitKey();
        }
        if (mDialogManager != null && mDialogManager.isDialogShowing()) {
            mDialogManager.hideProgressDialog();
            mDialogManager.dismissDialog();
        }
        if (SuggestClassifyDetailedFragment.this.submitButton != null) {
            SuggestClassifyDetailedFragment.this.submitButton.setEnabled(true);
            SuggestClassifyDetailedFragment.this.submitButton.setClickable(true);
        }
        super.onDestroyView();
    }

    //内部类，目录列表adapter
    public class SuggestClassifyDetailedListAdapter extends BaseAdapter {
        /**
         * The list is never null; setSuggestClassifyDetailedData only clears and refills it.
         */
        private List<SuggestClassifyItem> mSuggestClassifyArrayList = new ArrayList<>();
        private Context mContext;
        private SuggestClassify suggestClassify;
        /**
         * Selected item index, -1 for none. It is updated by setters and by the checkbox listener
         * in getView, and the submit handler reads it.
         */
        private int tempCheckBoxPosition = -1;

        public SuggestClassifyDetailedListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public void setCheckBoxPosition(int checkbox_position) {
            tempCheckBoxPosition = checkbox_position;
        }

        public int getCheckBoxPosition() {
            return tempCheckBoxPosition;
        }

        /**
         * Always resets the selection. A null category or an empty item list empties the list but
         * keeps the previous value of suggestClassify.
         */
        public void setSuggestClassifyDetailedData(SuggestClassify suggest_classify) {
            tempCheckBoxPosition = -1;
            if (suggest_classify == null || suggest_classify.getmClassify() == null || suggest_classify.getmClassify().size() <= 0) {
                mSuggestClassifyArrayList.clear();
            } else {
                this.suggestClassify = suggest_classify;
                mSuggestClassifyArrayList.clear();
                mSuggestClassifyArrayList.addAll(suggest_classify.getmClassify());
            }
        }

        public SuggestClassify getSuggestClassifyDetailedData() {
            return suggestClassify;
        }

        public List<SuggestClassifyItem> getSuggestClassifyArrayList() {
            return mSuggestClassifyArrayList;
        }

        @Override
        public int getCount() {
            // Returns the list size; an empty list gives 0.
            return mSuggestClassifyArrayList == null || mSuggestClassifyArrayList.size() <= 0 ? 0 : mSuggestClassifyArrayList.size();
        }

        @Override
        public SuggestClassifyItem getItem(int position) {
            // Returns null when the list is empty, so callers such as getView check the size
            // before using the result.
            return mSuggestClassifyArrayList == null || mSuggestClassifyArrayList.size() <= 0 ? null : mSuggestClassifyArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a row view through its ViewHolder tag. Each checkbox gets its row index as its
         * view id, so the checkbox listener can find the previously checked box in the activity
         * and uncheck it, which keeps at most one box checked.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestClassifyDetailedFragment.ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new SuggestClassifyDetailedFragment.ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_suggest_classify_detailed_item, null);
                viewHolder.tvMessage = (TextView) convertView.findViewById(R.id.suggest_detailed_text);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.suggest_detailed_checkbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SuggestClassifyDetailedFragment.ViewHolder) convertView.getTag();
            }
            if (mSuggestClassifyArrayList != null && mSuggestClassifyArrayList.size() > 0 && position < mSuggestClassifyArrayList.size()) {
                SuggestClassifyItem itemData = getItem(position);
                if (!TextUtils.isEmpty(itemData.title)) {
                    viewHolder.tvMessage.setText(itemData.title);
                }
                // The id equals the item index, so indexes and ids must agree for findViewById in
                // the listener to reach the previous box.
                viewHolder.checkBox.setId(position);
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking does not change the stored index; only checking moves it,
                        // after clearing the box found under the old index.
                        if (isChecked) {
                            if (tempCheckBoxPosition != -1) {
                                CheckBox temp = (CheckBox) getActivity().findViewById(tempCheckBoxPosition);
                                if (temp != null) {
                                    temp.setChecked(false);
                                }
                            }
                            tempCheckBoxPosition = buttonView.getId();
                        }
                    }
                });
                // The listener is attached before the state is applied, so checking the stored row
                // here calls back into it and stores the same index again.
                if (position == tempCheckBoxPosition) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
            }
            return convertView;
        }

    }

    /**
     * Holds a row's text and checkbox; the adapter stores it as the row tag, and the item click
     * handler reads it to toggle the box.
     */
    public class ViewHolder {
        public TextView tvMessage;
        public CheckBox checkBox;
    }

    public static SuggestClassifyDetailedFragment newInstance() {
        return new SuggestClassifyDetailedFragment();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Date mCurDateTime = new Date();
        Calendar mCalendar = new GregorianCalendar();
        mCalendar.setTime(mCurDateTime);
        int currentYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added; the comparison therefore treats the
        // picker's month as one-based.
        int currentMounth = mCalendar.get(Calendar.MONTH) + 1;
        int currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        if (year > currentYear || (year == currentYear && month > currentMounth) ||
                (year == currentYear && month == currentMounth && day > currentDay)) {
            toast(R.string.str_set_invalid_date);
        } else {
            String monthStr = (month < 10 ? "0" + month : "" + month);
            String dayStr = (day < 10 ? "0" + day : "" + day);
            edit_start_date.setText(year + "-" + monthStr + "-" + dayStr);
        }
    }

}
