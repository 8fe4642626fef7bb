/*
 * Shows a feedback form where the user picks bug or suggestion, writes a message, adds contact
 * info and may attach one image, then sends it through FeedBackViewModel. Launchers may put a tag
 * list into the arguments. With tags, the form shows at once and the tags prefix the message.
 * Without tags, server-loaded categories are listed first, and the chosen category and
 * sub-category prefix the message. The view model's LiveData supplies the category list and the QQ
 * contact. Unsent input is saved to user ConfigStorage as a draft when the page leaves view, and
 * is reloaded when the views are built.
 */
package com.duowan.makefriends.feedback.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.feedback.IFeedbackCalblack;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback;
import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.feedback.R;
import com.duowan.makefriends.feedback.data.CategoryConfig;
import com.duowan.makefriends.feedback.data.FeedBackContactData;
import com.duowan.makefriends.feedback.viewmodel.FeedBackViewModel;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.repository.ConfigStorage;
import com.duowan.makefriends.framework.repository.FileHelper;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.template.ICallBackTemplate;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.util.YYImageUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈.
 */
public class FeedBackFragment extends BaseSupportFragment implements View.OnClickListener {

    private static final String TAG = "FeedBackFragment";
    /**
     * Argument key under which startWithTags stores the tag list that getTargetDelegate reads back
     * into tags.
     */
    public static final String KEY_ARG_TAGS = "key_tags";

    /**
     * Opens the form with null arguments, so tags stays null and the category list is shown first.
     */
    public static void start2(IFragmentSupport fragmentHelper) {
        startWithBundle(fragmentHelper, null);
    }

    /**
     * A null list leaves the bundle empty, which behaves the same as start2; a non-empty list
     * skips category selection.
     */
    public static void startWithTags(IFragmentSupport fragmentHelper, ArrayList<String> tags) {
        SLog.info(TAG, "navigateFrom: " + tags);
        Bundle arg = new Bundle();
        if (tags != null) {
            arg.putStringArrayList(KEY_ARG_TAGS, tags);
        }
        startWithBundle(fragmentHelper, arg);
    }

    /**
     * Builds a new fragment on each call, attaches arg (which may be null) and pushes it through
     * the fragment helper.
     */
    private static void startWithBundle(IFragmentSupport fragmentHelper, Bundle arg) {
        FeedBackFragment feedBackFragment = new FeedBackFragment();
        feedBackFragment.setArguments(arg);
        fragmentHelper.start(feedBackFragment);
    }

    private FeedBackViewModel viewModel;
    private TextView enterQqGroupText;
    private ImageView photoView;
    private TextView submitBtn;
    private View addPhotoArea;
    private ImageView attachedPhotoView;
    private TextView addPhotoText;
    private EditText msgEdit;
    private EditText contactEdit;
    private TextView charCountText;
    private RadioGroup typeGroup;
    private View removePhotoBtn;
    /**
     * Path of the attached image; null or empty means no image. It is stored in drafts and sent
     * with the feedback, and its directory is cleared when the photo is removed or replaced by a
     * different file.
     */
    private String photoPath;
    /**
     * Created once in restoreDraft and reused on later loads.
     */
    private ICallBackTemplate.IP1<ConfigStorage> storageHandler;
    private EditText qqEdit;
    private RadioGroup categoryGroup;
    private RadioGroup subCategoryGroup;
    private LinearLayout feedBackLayout;
    private CategoryConfig categoryConfig;
    /**
     * Both start empty, so a submission without any selection still yields the prefix "####".
     */
    private String category = "";
    private String subCategory = "";
    /**
     * Read from the arguments. When non-empty it replaces category selection, both in the layout
     * and in the message prefix.
     */
    private ArrayList<String> tags;

    /**
     * Order matters here. getTargetDelegate must fill tags before the visibility checks and
     * setBlockClickArg below, and the observers are attached before loadCategories starts loading.
     */
    private void initViews2(View view) {
        viewModel = ModelProvider.getModel(this, FeedBackViewModel.class);
        getTargetDelegate();
        MFTitle title = view.findViewById(R.id.mf_title);
        title.setTitle(R.string.fe_im_feedback);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });

        TextView title2 = view.findViewById(R.id.select_feedback_title);
        title2.setText(Html.fromHtml(getString(R.string.fe_select_feedback_title)));
        typeGroup = (RadioGroup) view.findViewById(R.id.radioGroup);

        qqEdit = (EditText) view.findViewById(R.id.feedback_qq);
        // Removing the key listener makes this field display-only; it is filled with QQ text from
        // the contact data.
        qqEdit.setKeyListener(null);

        removePhotoBtn = view.findViewById(R.id.bnt_remove_photo);
        removePhotoBtn.setOnClickListener(this);

        enterQqGroupText = (TextView) view.findViewById(R.id.enter_qq_group);
        enterQqGroupText.setOnClickListener(this);

        submitBtn = (TextView) view.findViewById(R.id.submit_feedback);
        submitBtn.setOnClickListener(this);

        photoView = (ImageView) view.findViewById(R.id.feed_back_photo);

        addPhotoArea = view.findViewById(R.id.add_photo_area);
        addPhotoArea.setOnClickListener(this);
        attachedPhotoView = (ImageView) view.findViewById(R.id.attached_photo);
        addPhotoText = (TextView) view.findViewById(R.id.add_photo_text);

        msgEdit = (EditText) view.findViewById(R.id.feedback_msg);
        contactEdit = (EditText) view.findViewById(R.id.contact_info);
        charCountText = (TextView) view.findViewById(R.id.suggest_msg_char_count);
        // Recomputes the counter and the submit state on every edit, including the text that
        // restoreDraft sets.
        msgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCharCount();
            }
        });
        feedBackLayout = (LinearLayout) view.findViewById(R.id.feed_back_layout);
        categoryGroup = (RadioGroup) view.findViewById(R.id.category_group);
        subCategoryGroup = (RadioGroup) view.findViewById(R.id.sub_category_group);
        // Without tags, the form stays hidden until a category is picked or the config turns out
        // empty. With tags, the category UI is hidden and the form stays visible.
        if (FP.empty(tags)) {
            feedBackLayout.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.sub_category_group_label).setVisibility(View.GONE);
            view.findViewById(R.id.category_layout).setVisibility(View.GONE); //隐藏一级标题
        }

        setBlockClickArg();
        // Results arrive through the LiveData observers registered just above.
        viewModel.loadCategories((BaseActivity) getActivity());

        // Runs once for the initial empty text, so the submit button starts disabled.
        updateCharCount();
        restoreDraft();
    }

    /**
     * Arguments are null when the page is opened via start2, which leaves tags null.
     */
    private void getTargetDelegate() {
        Bundle arg = getArguments();
        if (arg != null) {
            tags = arg.getStringArrayList(KEY_ARG_TAGS);
        }
    }

    /**
     * The category observer is registered only in untagged mode; the contact observer is always
     * registered.
     */
    private void setBlockClickArg() {
        if (FP.empty(tags)) {
            viewModel.getCategoryLiveData().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    onConfigLoaded((CategoryConfig) o);
                }

                public void onConfigLoaded(@Nullable CategoryConfig config) {
                    categoryConfig = config;
                    // A null config or an empty category array falls back to showing the form with
                    // no category UI. category and subCategory then stay empty.
                    if (categoryConfig != null) {
                        if (categoryConfig.category != null && categoryConfig.category.length != 0) {
                            showCategories(config);
                            return;
                        }
                    }
                    SLog.info(TAG, "initDataObserver return");
                    rootView.findViewById(R.id.category_layout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.sub_category_group_label).setVisibility(View.GONE);
                    subCategoryGroup.setVisibility(View.GONE);
                    feedBackLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        viewModel.getContactLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onContactLoaded((FeedBackContactData) o);
            }

            public void onContactLoaded(@Nullable FeedBackContactData data) {
                // A null value leaves the QQ field unchanged.
                if (data != null) {
                    qqEdit.setText(getString(R.string.fe_werewolf_feedback_qq2, data.qq));
                }
            }
        });

    }

    /**
     * Adds one option per category. Clicking an option hides the list, shows the form, records the
     * title and builds that category's sub-category options.
     */
    private void showCategories(@NonNull CategoryConfig config) {
        for (int i = 0; i < config.category.length; i++) {
            final CategoryConfig.Category category = config.category[i];
            addOption(categoryGroup, category.title, -1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootView.findViewById(R.id.category_layout).setVisibility(View.GONE);
                    feedBackLayout.setVisibility(View.VISIBLE);
                    FeedBackFragment.this.category = category.title;
                    showSubCategories(category);
                }
            });
        }
    }

    /**
     * For a category with no sub-categories, subCategory stays empty.
     */
    private void showSubCategories(CategoryConfig.Category category) {
        if (category.subCategory == null) {
            return;
        }

        for (int i = 0; i < category.subCategory.length; i++) {
            final String subCategory = category.subCategory[i];
            addOption(subCategoryGroup, subCategory, i, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the clicked text for the message prefix.
                    FeedBackFragment.this.subCategory = subCategory;
                }
            });
        }
    }

    /**
     * Each option adds two children to the group: a 50dp RadioButton and a 1dp divider inset 27dp.
     * The group therefore holds twice as many views as options. The leading spaces in the text
     * widen the gap after the button drawable.
     */
    private void addOption(RadioGroup radioGroup, String option, int index, View.OnClickListener listener) {
        Context context = radioGroup.getContext();
        RadioButton radioButton = new RadioButton(context);
        radioButton.setText("   " + option);
        if (listener != null) {
            radioButton.setOnClickListener(listener);
        }
        radioButton.setButtonDrawable(R.drawable.fe_label_select_selector);
        radioButton.setCompoundDrawablePadding(DimensionUtil.dipToPx(10));
        radioButton.setIncludeFontPadding(false);
        radioButton.setTextColor(0xFF1D1D1D);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fw_font26px));
        radioGroup.addView(radioButton, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dipToPx(50)));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE8E8E8);
        RadioGroup.LayoutParams dividerLayoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dipToPx(1));
        dividerLayoutParams.leftMargin = DimensionUtil.dipToPx(27);
        radioGroup.addView(divider, dividerLayoutParams);
    }

    /**
     * firstLoad is cleared only once a submission is confirmed. Leaving after sending therefore
     * skips saving, so the sent text is not stored as a draft.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        if (viewModel.getFirstLoad()) {
            saveDraft();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fe_activity_feed_back;
    }

    @Override
    protected void initViews(View view) {
        initViews2(view);
    }

    /**
     * Field names are reused for other data: label holds the photo path, key the message, value
     * the contact, and sortOrder is 0 for bug and 1 otherwise. If there is no user storage,
     * nothing is saved.
     */
    private void saveDraft() {
        ConfigStorage userStorage = viewModel.getUserStorage();
        if (userStorage == null) {
            return;
        }

        FeedBackViewModel.ConfigData configData = new FeedBackViewModel.ConfigData();
        configData.label = photoPath;
        configData.key = msgEdit.getText().toString();
        configData.value = contactEdit.getText().toString();
        configData.sortOrder = typeGroup.getCheckedRadioButtonId() == R.id.feed_back_bug ? 0 : 1;
        userStorage.put("FeedBackActivity_Data", configData);
    }

    /**
     * Loading is asynchronous, so values are applied in the callback. Each text field is written
     * only when its saved value is non-empty, so blank saved fields leave the current input
     * untouched. The type radio is always set from sortOrder.
     */
    private void restoreDraft() {
        ConfigStorage userStorage = viewModel.getUserStorage();
        if (userStorage == null) {
            return;
        }

        if (storageHandler == null) {
            storageHandler = new ICallBackTemplate.IP1<ConfigStorage>() {
                @Override
                public void onCallBack(ConfigStorage storage) {
                    FeedBackViewModel.ConfigData configData = storage.get("FeedBackActivity_Data", FeedBackViewModel.ConfigData.class);
                    if (configData != null) {
                        if (configData.sortOrder == 0) {
                            typeGroup.check(R.id.feed_back_bug);
                        } else {
                            typeGroup.check(R.id.feed_back_suggest);
                        }

                        if (!TextUtils.isEmpty(configData.key)) {
                            msgEdit.setText(configData.key);
                        }

                        if (!TextUtils.isEmpty(configData.value)) {
                            contactEdit.setText(configData.value);
                        }

                        if (!TextUtils.isEmpty(configData.label)) {
                            photoPath = configData.label;
                            showPhoto(photoPath);
                        }
                    }
                }
            };
        }

        userStorage.load(storageHandler);
    }

    /**
     * Counts the raw, untrimmed text; for example, 37 characters shows "37/200". The 200 is only
     * displayed and is not enforced here. Any non-zero count enables submit, so whitespace-only
     * text is caught later by the trim check in onClick.
     */
    private void updateCharCount() {
        int count = msgEdit.getText().toString().length();
        String countStr = String.format("%d/200", count);
        if (count == 0) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
        charCountText.setText(countStr);
    }

    @Override
    public void onClick(View view) {
        // Joining needs QQ installed and loaded contact data with a non-empty androidKey. Each
        // failed check shows its own toast, and a false result from joinQQGroup2 shows a retry
        // message.
        if (view.getId() == R.id.enter_qq_group) {
            FeedBackContactData contact = viewModel.getContactLiveData().getValue();
            if (Transfer.getImpl(IThirdPartAppInstall.class).isQQInstall()) {
                if (contact != null && !TextUtils.isEmpty(contact.androidKey)) {
                    if (!viewModel.joinQQGroup2(getContext(), contact.androidKey, true)) {
                        ToastUtil.showStringResToast(R.string.fe_try_again_install_qq);
                    }
                } else {
                    ToastUtil.showStringResToast(R.string.fe_data_load_try_later);
                }
            } else {
                ToastUtil.showStringResToast(R.string.fe_not_install_qq);
            }
        } else if (view.getId() == R.id.submit_feedback) {
            // Trimming here rejects whitespace-only messages that the enabled button let through.
            String msg = msgEdit.getText().toString().trim();
            String contact = contactEdit.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showStringResToast(R.string.fe_content_is_not_empty);
                return;
            }
            // Any checked id other than the bug button, including no selection, gives 1.
            int sortOrder = typeGroup.getCheckedRadioButtonId() == R.id.feed_back_bug ? 0 : 1;

            String typeInfo;
            // Tags ["a","b"] give "#a##b#". Otherwise category X with sub-category Y gives
            // "#X##Y#", and no selection gives "####".
            if (!FP.empty(tags)) {
                StringBuilder tagBuilder = new StringBuilder();
                for (String tag : tags) {
                    tagBuilder.append("#").append(tag).append("#");
                }
                typeInfo = tagBuilder.toString();
            } else {
                typeInfo = "#" + category + "#" +
                        "#" + subCategory + "#";
            }

            // The prefix is joined directly to the trimmed message; photoPath is null or empty
            // when no image is attached.
            viewModel.sendFeedBack2(typeInfo + msg, photoPath, sortOrder, contact);

            String content = typeGroup.getCheckedRadioButtonId() == R.id.feed_back_bug ?
                    getResources().getString(R.string.fe_misc_feedback_page_tip2) :
                    getResources().getString(R.string.fe_misc_feedback_page_tip2);
            // The message box appears right after the send call. Only its confirm button notifies
            // submit listeners, clears firstLoad so no draft is saved, and pops this page.
            Transfer.getImpl(ISetting.class).showMessageBox(this, content, "", getResources().getString(R.string.fw_conform), "", new MsgBoxCallback() {
                @Override
                public void onLeftClick() {
                    Transfer.getDispatcher(IFeedbackCalblack.IFeedbackSubmitCallback.class).onFeedbackSubmit();
                    viewModel.setFirstLoad(false);
                    popTo(FeedBackFragment.this.getClass(), true);
                }

                @Override
                public void onRightClick() {

                }
            });
        } else if (view.getId() == R.id.add_photo_area) {
            // Does nothing while a photo is attached, so the remove button must be used first.
            if (TextUtils.isEmpty(photoPath)) {
                openGallery2(view.getResources().getString(R.string.fe_person_add_photo));
            }
        } else if (view.getId() == R.id.bnt_remove_photo) {
            // Clears the photo's directory on disk before dropping the path; showPhoto then resets
            // the add-photo state.
            FileHelper.clearDirectoryByPath(photoPath);
            photoPath = null;
            showPhoto(photoPath);
        }
    }

    /**
     * An empty path restores the add-photo icon, text and background, and hides the preview and
     * the remove button. Otherwise the image loads into the preview and the add-photo icon and
     * text are blanked.
     */
    private void showPhoto(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            attachedPhotoView.setImageResource(R.drawable.fe_myself_icon_image_add);
            removePhotoBtn.setVisibility(View.GONE);
            addPhotoText.setText(R.string.fe_person_add_photo);
            addPhotoArea.setBackgroundResource(R.drawable.fe_select_feedback_select_photo_bnt);
            photoView.setVisibility(View.GONE);
        } else {
            photoView.setVisibility(View.VISIBLE);
            Images.with(this).load(photoPath).placeholder(R.drawable.fe_myself_icon_image_add).into(photoView);
            attachedPhotoView.setImageResource(0);
            addPhotoText.setText("");
            removePhotoBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results of the picker request are handled here; other results go to
        // super alone.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = result.get(0);
            // The compressed path is read because the picker is opened with compression on.
            String destPath = localMedia.getCompressPath();
            if (!YYImageUtils.isImageFile(destPath)) {
                SLog.e(TAG, "%s is not a valid image file ", destPath);
            } else {
                File theFile = new File(destPath);
                // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, and a file of exactly that size
                // is rejected.
                if (theFile.length() < 5 * 1024 * 1024) {
                    // The old photo's directory is cleared only when the new path differs, so
                    // picking the same file again keeps it.
                    if (!TextUtils.isEmpty(photoPath) && !photoPath.equals(destPath)) {
                        FileHelper.clearDirectoryByPath(photoPath);
                    }

                    photoPath = destPath;
                    showPhoto(photoPath);
                } else {
                    SLog.e(TAG, "%s can not larger than 5M", destPath);
                    ToastUtil.showStringResToast(R.string.fe_feedback_no_big_5M);
                }
            }
        }
    }

    /**
     * Hides the soft keyboard, if it is showing, before running the normal back handling.
     */
    public void handleBackPress() {
        if (ImeUtil.isImeShowing(getContext())) {
            ImeUtil.hideIme(getActivity());
        }

        onBackPressedSupport();
    }

    /**
     * Does nothing when no activity is attached. Allows exactly one image, with camera and
     * compression on and cropping off. The result arrives in onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void openGallery2(String title) {
        if (getActivity() != null) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(false)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .enableCrop(false)
                    .rotateEnabled(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(null)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }
}
