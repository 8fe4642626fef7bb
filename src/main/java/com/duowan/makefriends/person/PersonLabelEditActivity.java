/*
 * Lets the user choose up to ten profile labels from three pools (self description, interest and
 * user-defined) and saves them to the person info. Each pool and the chosen set are shown by a
 * LabelFlowLayout driven by a LabelAdapter over one of the lists below. selectedList is the shared
 * state: every pick, removal or new custom label changes it and then calls selectedAdapterChange,
 * which refreshes the chosen row and pushes the remaining slot count to all three pool adapters.
 * Saving sends an update request through PersonModel. The reply arrives in onUpdatePersonInfo,
 * because onCreate registers the activity with NotificationCenter, and mState tells that method
 * whether this screen asked for it.
 */
package com.duowan.makefriends.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonAddLabelDialog;
import com.duowan.makefriends.person.dialog.PersonAddLabelTipDialog;
import com.duowan.makefriends.person.dialog.PersonEditQuitDialog;
import com.duowan.makefriends.person.label.FlowLayout;
import com.duowan.makefriends.person.label.LabelAdapter;
import com.duowan.makefriends.person.label.LabelData;
import com.duowan.makefriends.person.label.LabelFlowLayout;
import com.duowan.makefriends.person.label.LabelUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * Label ids: 1 self description, 2 interest, 3 self defined, 4 the "add" placeholder.
 */
public class PersonLabelEditActivity extends MakeFriendsActivity implements ICallBackTemplate.IP1<String>, PersonCallBack.OnUpdatePersonInfoListener {
    /**
     * Cap on chosen labels across all pools; leftCount is derived from it.
     */
    private static final int MAX_LABLE_COUNT_SELECTED = 10;
    private static final String TAG = "PersonLabelEditActivity";
    /**
     * Intent extra key for the initially chosen labels, read in onCreate.
     */
    public static final String LABEL_DATA_LIST = "label_data_list";
    public static final String CODE_RETURN_LABEL = "return_label";
    @BindView(R.id.layout_title)
    protected MFTitle mfTitle;

    @BindView(R.id.label_flow_layout_selected)
    protected LabelFlowLayout selectedFlowLayout;
    /**
     * Adapter for the chosen row; its data is selectedList.
     */
    private LabelAdapter selectedAdapter;
    @BindView(R.id.label_flow_layout_self_description)
    protected LabelFlowLayout myselfFlowLayout;
    private LabelAdapter myselfAdapter;
    @BindView(R.id.label_flow_layout_interest)
    protected LabelFlowLayout interestFlowLayout;
    private LabelAdapter interestAdapter;
    @BindView(R.id.label_flow_layout_self_definition)
    protected LabelFlowLayout selfDefinitionFlowLayout;
    private LabelAdapter selfDefinitionAdapter;
    @BindView(R.id.tip_layout)
    protected TextView tipLayout;

    private LayoutInflater mInflater;
    private Types.SServerTag serverTag;
    private PersonModel mPersonModel;
    private LoadingTipBox loadingTipBox;

    /**
     * Free slots, kept as 10 minus selectedList.size() by calculateLabelCount. For example, 3
     * chosen labels leave 7.
     */
    private int leftCount = MAX_LABLE_COUNT_SELECTED;

    /**
     * Labels currently chosen from all pools. This is what updateLabels saves and what
     * isModifyInfo compares.
     */
    private List<LabelData> selectedList = new ArrayList<>();
    private List<String> myselfList = new ArrayList<>();
    private List<String> interestList = new ArrayList<>();
    /**
     * Custom labels plus one trailing id-4 placeholder. Click handling and onCallBack rely on the
     * placeholder being the last element.
     */
    private List<LabelData> selfDefinitionList = new ArrayList<>();
    /**
     * 0 when idle, 1 while an update request sent by updateLabels is pending. onUpdatePersonInfo
     * resets it to 0 after every reply.
     */
    private int mState = 0;

    public static void navigateFrom(Activity activity) {
        activity.startActivity(new Intent(activity, PersonLabelEditActivity.class));
    }

    /**
     * The list is cast to Serializable for putExtra, so the runtime list type must be serializable
     * or the cast throws.
     */
    public static void navigateFrom(Activity activity, List<LabelData> list) {
        Intent intent = new Intent(activity, PersonLabelEditActivity.class);
        intent.putExtra(LABEL_DATA_LIST, (Serializable) list);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_person_label);
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        // Registers for callbacks such as onUpdatePersonInfo; onDestroy removes the registration.
        NotificationCenter.INSTANCE.addObserver(this);

        Intent intent = getIntent();
        if(intent != null) {
            // A missing or wrongly typed extra is ignored, so the screen then starts with no
            // chosen labels.
            try {
                List<LabelData> list = (List<LabelData>) intent.getSerializableExtra(LABEL_DATA_LIST);
                if(list != null){
                    selectedList.addAll(list);
                }
            } catch (Exception e) {

            }
        }
        mfTitle.setTitle(R.string.ww_person_myself_label);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsaved tag changes the user is asked first, and quitCallback either saves
                // or finishes.
                if (isModifyInfo()) {
                    PersonEditQuitDialog.showDialog(quitCallback, 1);
                }else{
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }

            }
        });
        mfTitle.setRightTextBtn(R.string.ww_person_info_finish, R.color.ww_main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when the tags differ; otherwise it just closes, without setting a
                // result.
                if (isModifyInfo()) {
                    updateLabels();
                } else {
                    finish();
                }
            }
        });

        mPersonModel = getModel(PersonModel.class);
        // The steps below must stay in this order. The pools are filled before the adapters wrap
        // them. The placeholder is added before its adapter is built. initSelectdView reaches
        // calculateLabelCount, which dereferences all three pool adapters, so it must come after
        // setAdapter.
        getServerTag();
        initSelfDefinitionList();
        setAdapter();
        setOnLabelClickListener();
        setOnUnableSelectListener();
        initSelectdView();
    }


    /**
     * Uses cached server tags when present. Otherwise it only sends a request, and the two pool
     * lists stay empty here.
     */
    private void getServerTag() {
        serverTag = mPersonModel.getServerTag();
        if (serverTag == null) {
            mPersonModel.sendGetServerTagReq("", 0xffff);
        } else {
            myselfList.clear();
            myselfList.addAll(mPersonModel.getMyselfLabelList());
            interestList.clear();
            interestList.addAll(mPersonModel.getInterestList());
        }

    }

    private void initSelfDefinitionList() {
        // trailing placeholder item that opens the add-label dialog
        LabelData data = new LabelData(4, "");
        selfDefinitionList.add(data);
    }

    private void setAdapter() {
        // Renders a chosen label by id: ids 1 and 2 get their pool's background, id 3 the
        // custom-label layout. Any other id yields null.
        selectedAdapter = new LabelAdapter<LabelData>(selectedList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData s) {
                TextView tv = null;
                if (s != null) {
                    int type = s.getId();
                    if (type == 1) {
                        tv = (TextView) mInflater.inflate(R.layout.ww_label_item,
                                selectedFlowLayout, false);
                        tv.setText(s.getLabel());
                        tv.setBackgroundResource(R.drawable.ww_bg_label_item_myself_description);
                    } else if (type == 2) {
                        tv = (TextView) mInflater.inflate(R.layout.ww_label_item,
                                selectedFlowLayout, false);
                        tv.setText(s.getLabel());
                        tv.setBackgroundResource(R.drawable.ww_bg_label_item_interest);
                    } else if (type == 3) {
                        tv = (TextView) mInflater.inflate(R.layout.ww_label_item_self,
                                selfDefinitionFlowLayout, false);
                        tv.setText(s.getLabel());
                        tv.setBackgroundResource(R.drawable.ww_bg_label_item_self_definition);
                    }
                }
                return tv;
            }
        };

        // Pool backgrounds use selector drawables so that the selected state is visible, unlike
        // the plain backgrounds in the chosen row.
        myselfAdapter = new LabelAdapter<String>(myselfList) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.ww_label_item,
                        myselfFlowLayout, false);
                tv.setText(s);
                tv.setBackgroundResource(R.drawable.ww_bg_label_item_myself_description_selector);
                return tv;
            }
        };
        interestAdapter = new LabelAdapter<String>(interestList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.ww_label_item,
                        interestFlowLayout, false);
                tv.setText(s);
                tv.setBackgroundResource(R.drawable.ww_bg_label_item_interest_selector);
                return tv;
            }
        };
        selfDefinitionAdapter = new LabelAdapter<LabelData>(selfDefinitionList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData s) {
                if (s != null) {
                    if (s.getId() == 3) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.ww_label_item_self,
                                selfDefinitionFlowLayout, false);
                        tv.setText(s.getLabel());
                        tv.setBackgroundResource(R.drawable.ww_bg_label_item_self_definition);
                        return tv;
                    } else if (s.getId() == 4) {
                        return mInflater.inflate(R.layout.ww_label_item_add,
                                selfDefinitionFlowLayout, false);
                    }
                }
                return null;
            }
        };

        selectedFlowLayout.setAdapter(selectedAdapter);
        myselfFlowLayout.setAdapter(myselfAdapter);
        interestFlowLayout.setAdapter(interestAdapter);
        selfDefinitionFlowLayout.setAdapter(selfDefinitionAdapter);
    }

    private void setOnLabelClickListener() {

        selectedFlowLayout.setOnLabelClickListener(new LabelFlowLayout.OnLabelClickListener() {
            @Override
            public boolean onLabelClick(View view, int position, boolean selected, FlowLayout parent) {
                // Tapping a chosen label removes it and deselects it in its source pool.
                changeSelectedLabel(selected, selectedList.get(position));
                return true;
            }
        });

        myselfFlowLayout.setOnLabelClickListener(new LabelFlowLayout.OnLabelClickListener() {
            @Override
            public boolean onLabelClick(View view, int position, boolean selected, FlowLayout parent) {
                changeSelectedLabel(1, selected, myselfList.get(position));
                return true;
            }
        });

        interestFlowLayout.setOnLabelClickListener(new LabelFlowLayout.OnLabelClickListener() {
            @Override
            public boolean onLabelClick(View view, int position, boolean selected, FlowLayout parent) {
                changeSelectedLabel(2, selected, interestList.get(position));
                return true;
            }
        });

        selfDefinitionFlowLayout.setOnLabelClickListener(new LabelFlowLayout.OnLabelClickListener() {
            @Override
            public boolean onLabelClick(View view, int position, boolean selected, FlowLayout parent) {
                // The last position is the add placeholder: it opens the add dialog only while
                // slots remain, else it shows the limit tip.
                if (position == selfDefinitionList.size() - 1) {
                    if (leftCount > 0) {
                        PersonAddLabelDialog.showDialog(PersonLabelEditActivity.this);
                    } else {
                        PersonAddLabelTipDialog.showDialog();
                    }
                }
                LabelData data = selfDefinitionList.get(position);
                // Tapping a custom label deletes it from both the custom pool and the chosen set.
                // The placeholder has id 4, so it is never removed here.
                if (data.getId() == 3) {
                    selfDefinitionList.remove(data);
                    if (selfDefinitionAdapter != null) {
                        selfDefinitionAdapter.notifyDataChanged();
                    }
                    selectedList.remove(data);
                    selectedAdapterChange();
                }
                return true;
            }
        });
    }

    private void setOnUnableSelectListener() {
        // When a pool refuses a selection, the same tip dialog is shown as when no slot is left
        // for a custom label.
        myselfFlowLayout.setOnUnableSelectListener(new LabelFlowLayout.OnUnableSelectListener() {
            @Override
            public void onUnableSelect() {
                PersonAddLabelTipDialog.showDialog();
            }
        });
        interestFlowLayout.setOnUnableSelectListener(new LabelFlowLayout.OnUnableSelectListener() {
            @Override
            public void onUnableSelect() {
                PersonAddLabelTipDialog.showDialog();
            }
        });
    }

    private void initSelectdView() {
        // Empty start: only the slot count is set, which gives 10 free.
        if (FP.empty(selectedList)) {
            calculateLabelCount(selectedList.size());
        } else {
            selectedAdapterChange();
            // Splits the initial choices by id so that each pool adapter marks its own labels as
            // selected. Any id other than 1 or 2 is treated as a custom label.
            List<String> tagLabels = new ArrayList<>();
            List<String> goodatLabels = new ArrayList<>();
            List<LabelData> selfDefinitionLabels = new ArrayList<>();

            for (int i = 0; i < selectedList.size(); i++) {
                LabelData data = selectedList.get(i);
                if (data.getId() == 1) {
                    tagLabels.add(data.getLabel());
                } else if (data.getId() == 2) {
                    goodatLabels.add(data.getLabel());
                } else {
                    selfDefinitionLabels.add(data);
                }
            }

            if (myselfAdapter != null) {
                myselfAdapter.setSelectedList(tagLabels);
            }
            if (interestAdapter != null) {
                interestAdapter.setSelectedList(goodatLabels);
            }
            // Rebuilds the custom pool from the incoming custom labels and re-appends the
            // placeholder so it stays last. With no custom labels the pool keeps only the
            // placeholder.
            if (!FP.empty(selfDefinitionLabels)){
                selfDefinitionList.clear();
                selfDefinitionList.addAll(selfDefinitionLabels);
                initSelfDefinitionList();
                if(selfDefinitionAdapter!=null){
                    selfDefinitionAdapter.notifyDataChanged();
                }
            }
        }
    }

    /**
     * Called from the two fixed pools with 1 or 2 as the id. Removal works by equality, so a new
     * LabelData with the same id and text must match the stored one. Any other id changes nothing
     * in the list but still refreshes.
     */
    private void changeSelectedLabel(int defineType, boolean selected, String label) {
        if (defineType == 1) {
            LabelData data = new LabelData(1, label);
            if (selected) {
                selectedList.add(data);
            } else {
                selectedList.remove(data);
            }
        } else if (defineType == 2) {
            LabelData data = new LabelData(2, label);
            if (selected) {
                selectedList.add(data);
            } else {
                selectedList.remove(data);
            }
        }
        selectedAdapterChange();
    }

    /**
     * Reverse path for a tap in the chosen row: the label is dropped from selectedList first, and
     * then its pool is updated. Fixed-pool labels are deselected by text, while a custom label is
     * deleted from the custom pool altogether.
     */
    private void changeSelectedLabel(boolean selected, LabelData data) {
        selectedList.remove(data);
        selectedAdapterChange();
        int id = data.getId();
        String label = data.getLabel();
        if (id == 1) {
            if (myselfAdapter != null) {
                myselfAdapter.unSelected(label);
                myselfAdapter.notifyDataChanged();
            }
        } else if (id == 2) {
            if (interestAdapter != null) {
                interestAdapter.unSelected(label);
                interestAdapter.notifyDataChanged();
            }
        } else if (id == 3) {
            selfDefinitionList.remove(data);
            if(selfDefinitionAdapter!=null){
                selfDefinitionAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Single refresh point after any change to selectedList. It swaps the empty-state tip with the
     * chosen row, redraws the row and recomputes the free slots.
     */
    private void selectedAdapterChange() {
        if (!FP.empty(selectedList)) {
            tipLayout.setVisibility(View.GONE);
            selectedFlowLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            selectedFlowLayout.setVisibility(View.GONE);
        }
        if (selectedAdapter != null) {
            selectedAdapter.notifyDataChanged();
        }
        calculateLabelCount(selectedList.size());
    }

    /**
     * Passes the same free-slot count to each pool adapter, which decides whether more picks are
     * allowed.
     */
    private void calculateLabelCount(int labelSize) {
        leftCount = MAX_LABLE_COUNT_SELECTED - labelSize;
        myselfAdapter.setLeftCount(leftCount);
        interestAdapter.setLeftCount(leftCount);
        selfDefinitionAdapter.setLeftCount(leftCount);
    }

    /**
     * Runs only when the network check passes; otherwise nothing happens. Tags are built from all
     * chosen labels. The goodat field gets the labels chosen in the self-description pool, and
     * interest gets the interest picks. An empty pick list is sent as a single empty string rather
     * than as an empty list.
     */
    private void updateLabels() {
        if(NetworkUtils.isNetworkAvailable(this)){
            Types.SPersonInfo personInfo = mPersonModel.getMyPersonInfo();
            if (personInfo != null) {
                showProgressDialog();
                personInfo.datingInfo.tags = LabelUtils.getLabelFromData(selectedList);
                if (myselfAdapter != null) {
                    List<String> tagsList = myselfAdapter.getSelectedList();
                    if(tagsList.size() == 0) {
                        tagsList.add("");
                    }
                    personInfo.datingInfo.goodat = tagsList;
                }
                if (interestAdapter != null) {
                    List<String> interestList = interestAdapter.getSelectedList();
                    if(interestList.size() == 0){
                        interestList.add("");
                    }
                    personInfo.datingInfo.interest = interestList;
                }
                // Each of the three fields that differs from the stored person info ORs its own
                // field bit into the mask. With no differences, no request is sent: a success
                // toast is shown and the screen closes.
                int uptadeFlag = 0;
                Types.SPersonInfo myPersonInfo = mPersonModel.getMyPersonInfo();
                if (!FP.eq(myPersonInfo.datingInfo.tags, personInfo.datingInfo.tags)) {
                    uptadeFlag = uptadeFlag | Types.TPersonField.EPersonFieldTags.getValue();
                }
                if (!FP.eq(myPersonInfo.datingInfo.goodat, personInfo.datingInfo.goodat)) {
                    uptadeFlag = uptadeFlag | Types.TPersonField.EPersonFieldGoodAt.getValue();
                }
                if (!FP.eq(myPersonInfo.datingInfo.interest, personInfo.datingInfo.interest)) {
                    uptadeFlag = uptadeFlag | Types.TPersonField.EPersonFieldInterest.getValue();
                }

                if(uptadeFlag != 0) {
                    // Set before sending so the reply handler knows this screen issued the update.
                    mState = 1;
                    mPersonModel.sendUpdatePersonInfoReq(personInfo, uptadeFlag);
                } else {
                    showReqTip(true);
                    finish();
                }
            } else {
                // Reached when there is no person info to edit; any open loading box is hidden and
                // a failure toast is shown.
                if (loadingTipBox != null) {
                    loadingTipBox.hideDialog();
                }
                showUploadLabelFailTip();
            }
        }

    }

    private void showProgressDialog() {
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setText(getString(R.string.ww_person_post_req_ing));
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                LogFacade.info(TAG, "onTimeout");
                showReqTip(false);
            }
        });
        // The loading box times out after 1000 × 60 ms, i.e. 60 seconds, and then shows the
        // failure toast.
        loadingTipBox.showDialog(1000 * 60);
    }

    /**
     * Success uses toast type 2 and failure type 3, each shown for 2000 ms.
     */
    private void showReqTip(boolean suc) {
        final int type;
        final String msg;
        if (suc) {
            type = 2;
            msg = getString(R.string.ww_person_modify_success);
        } else {
            type = 3;
            msg = getString(R.string.ww_person_modify_fail);
        }
        if (!StringUtils.isNullOrEmpty(msg)) {
            MFToast.makeText(this, type, msg, 2000).show();
        }
    }

    private void showUploadLabelFailTip() {
        MFToast.makeText(this, 3, getString(R.string.ww_person_upload_label_fail), 2000).show();
    }

    /**
     * Result of the quit dialog: confirming saves, declining discards the changes and closes.
     */
    private ICallBackTemplate.IP1<Boolean> quitCallback = new ICallBackTemplate.IP1<Boolean>() {
        @Override
        public void onCallBack(Boolean confirm) {
            if(confirm){
                updateLabels();
            }else{
                finish();
            }
        }
    };


    /**
     * Compares only the stored tags with the chosen labels, leaving out empty strings. Both
     * clauses must hold. If stored tags and the current choice are both empty, the first clause
     * fails and the result is false. With stored ["a"] and nothing chosen, the result depends on
     * FP.eq, which reports a change. Missing person info or dating info makes the second clause
     * false, so the result is false.
     */
    private boolean isModifyInfo() {
        Types.SPersonInfo info = mPersonModel.getMyPersonInfo();
        List<String> list = LabelUtils.getLabelFromDataWithoutEmptyStr(selectedList);
        if ((info == null || info.datingInfo == null || !FP.empty(info.datingInfo.tags) || list.size() != 0)
                && (info != null && info.datingInfo != null && !FP.eq(info.datingInfo.tags, list))
                ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Every reply hides the loading box. Only a success while mState is 1 closes the screen with
     * RESULT_OK and notifies the updateInfoLabelCallback observers. A success received while idle
     * changes nothing else.
     */
    @Override
    public void onUpdatePersonInfo(Types.TResponseCode code) {
        if(loadingTipBox != null){
            loadingTipBox.hideDialog();
        }
        if(code == Types.TResponseCode.kRespOK){
            if(mState == 1) {
                showReqTip(true);
                setResult(RESULT_OK);
                NotificationCenter.INSTANCE.getObserver(PersonCallBack.updateInfoLabelCallback.class).onUpdateInfoLabel();
                finish();
            }
        }else{
            // Sensitive-text rejections get their own toast; all other failures get the generic
            // failure toast.
            if(code == Types.TResponseCode.kRespHasSensitiveText){
                MFToast.makeText(this, 3, getString(R.string.ww_common_sensitive_word_tips), 2000).show();
            }else {
                LogFacade.info(TAG, "onUpdatePersonInfo showReqTip false");
                showReqTip(false);
            }
            LogFacade.info(TAG, "onUpdatePersonInfo self(fail) code = "+code);
        }
        mState = 0;
    }

    /**
     * Receives text for a new custom label; the activity passes itself to
     * PersonAddLabelDialog.showDialog. Empty text is ignored.
     */
    @Override
    public void onCallBack(String label) {
        if(!TextUtils.isEmpty(label)) {
            LabelData data = new LabelData(3, label);
            // Rejects a label already in the custom pool (by equality) or whose text matches a
            // self-description or interest label.
            if (!selfDefinitionList.contains(data) && !myselfList.contains(data.getLabel()) && !interestList.contains(data.getLabel())) {
                int dataSize = selfDefinitionList.size();
                // Inserts just before the placeholder so it stays last. For example, [A, +] has
                // size 2, so the label goes in at index 1, giving [A, B, +].
                selfDefinitionList.add(dataSize - 1, data);
                if (selfDefinitionAdapter != null) {
                    selfDefinitionAdapter.notifyDataChanged();
                }
                // A new custom label is chosen at once and so takes one free slot.
                selectedList.add(data);
                selectedAdapterChange();
            }else {
                MFToast.showInfo("已经添加过相同标签了");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as the title back button, so both exits prompt on unsaved tag changes.
        if (isModifyInfo()) {
            PersonEditQuitDialog.showDialog(quitCallback, 1);
        }else{
            super.onBackPressed();
        }
    }
}
