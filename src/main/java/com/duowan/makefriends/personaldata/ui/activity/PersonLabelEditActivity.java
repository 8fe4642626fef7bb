/*
 * Lets the user choose up to ten profile labels from three pools and saves the chosen names:
 * preset self-description texts and preset interest texts from the server tag set, plus free-text
 * custom labels. The starting selection arrives in the launching intent and is kept in
 * selectedList, which the selected strip renders directly. Each click edits the lists this
 * activity owns, then calls refreshAll. refreshAll redraws the strip, toggles the empty tip and
 * recomputes how many more labels may be picked. Nothing is sent until Done is pressed after a
 * change; the screen closes when the update returns a zero result.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.LabelData;
import com.duowan.makefriends.common.provider.personaldata.data.ServerTag;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.layout.label.FlowLayout;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelAdapter;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.ui.dialog.PersonAddLabelDialog;
import com.duowan.makefriends.personaldata.ui.dialog.PersonAddLabelTipDialog;
import com.duowan.makefriends.personaldata.utils.LabelUtils;
import com.duowan.makefriends.personaldata.viewmodel.PersonLabelEditActivityViewModel;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonLabelEditActivity extends BaseSupportActivity {
    
    @BindView(R.id.layout_title)
    MFTitle title;
    @BindView(R.id.label_flow_layout_selected)
    LabelFlowLayout selectedFlowLayout;
    /**
     * Renders selectedList itself, so edits to that list appear after notifyDataChanged without
     * building a new adapter.
     */
    private LabelAdapter<LabelData> selectedAdapter;
    @BindView(R.id.label_flow_layout_self_description)
    LabelFlowLayout myselfFlowLayout;
    @BindView(R.id.label_flow_layout_interest)
    LabelFlowLayout interestFlowLayout;
    @BindView(R.id.label_flow_layout_self_definition)
    LabelFlowLayout selfDefinitionFlowLayout;
    @BindView(R.id.tip_layout)
    TextView tipLayout;

    private LoadingTipBox loadingBox;

    private final static String TAG = "PersonLabelEditActivity";
    /**
     * Labels the user may still add, 10 minus the selected count. refreshAll keeps it current, and
     * the custom add dialog opens only while it is above zero.
     */
    private int remainingCount = 10;
    private LayoutInflater inflater;
    /**
     * The click handlers index these pools by position, so they must stay the same list objects
     * the adapters were built on.
     */
    private List<String> myselfLabels = new ArrayList<>();
    private List<String> interestLabels = new ArrayList<>();
    /**
     * Custom labels (type 3) followed by a final entry that the click handler treats as the add
     * button.
     */
    private List<LabelData> selfDefinitionLabels = new ArrayList<>();
    /**
     * The working selection; every click handler edits it in place and then refreshes, and Done
     * sends its names.
     */
    private List<LabelData> selectedList;

    private LabelAdapter<String> myselfAdapter;
    private LabelAdapter<String> interestAdapter;
    private LabelAdapter<LabelData> selfDefinitionAdapter;

    private PersonLabelEditActivityViewModel viewModel;
    // 是否更新了标签
    private boolean hasChangedLabels = false;
    /**
     * The list is cast to Serializable for the extra, so the caller's list type must implement it,
     * as ArrayList does.
     */
    public static void start(Activity activity,List<LabelData> labelDataList){
        Intent intent = new Intent(activity, PersonLabelEditActivity.class);
        intent.putExtra("label_data_list", (Serializable) labelDataList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        containerId = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pd_activity_person_label);

        ButterKnife.bind(this);

        inflater = LayoutInflater.from(this);

        // Extras are read first because initTitle builds adapters from selectedList, and the view
        // model must exist before Done can be pressed.
        initExtras();
        viewModel = ModelProvider.getModel(this, PersonLabelEditActivityViewModel.class);

        initTitle();
        initData();
    }

    private void initExtras() {
         // A missing extra becomes an empty list, so later code can add to it and read its size
         // without null checks.
         selectedList = (List<LabelData>) getIntent().getSerializableExtra("label_data_list");
        if(selectedList==null){
            selectedList = new ArrayList<>();
        }
        SLog.info(TAG, "selectedList %d",selectedList.size());
    }

    private void initTitle() {
        title.setTitle("我的标签");
        title.setLeftBtn(R.drawable.fw_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Done does nothing unless a label click has set hasChangedLabels. The request carries
        // only label names, so type ids are not part of the update.
        title.setRightTextBtn("完成", R.color.pd_main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(hasChangedLabels){
                   SLog.info(TAG,"用户更新资料");
                   showLoading();
                   viewModel.updateUserTags(extractLabelTexts(selectedList)).observe(PersonLabelEditActivity.this,(data) ->{
                       handleUpdateResult(data);
                   });
               }
            }

            // A zero result closes the screen; any other code shows the server message and keeps
            // the user here to retry.
            public void handleUpdateResult(@Nullable UpdateUserInfoResp data) {
                hideLoading();
                if(data.result != 0){
                    MFToast.showError(data.message);
                }else{
                    finish();
                }
            }
        });
        // Sets tip and strip visibility once before the adapters exist; refreshAll repeats the
        // same check after every later change.
        updateSelectView();
        initAdapters();
    }

    private void updateSelectView() {
        SLog.info(TAG, "updateSelectView %s",selectedList);
        if (FP.empty(selectedList)) {
            tipLayout.setVisibility(View.VISIBLE);
            selectedFlowLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.GONE);
            selectedFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the four adapters. The preset pools come from the server tag set and the custom pool
     * from the current selection, and each adapter renders the list object it is given.
     */
    private void initAdapters() {
        //服务端获取的标签数据
        ServerTag tags = Transfer.getImpl(IUserDataModel.class).getServerTag();
        //标签筛选
        myselfLabels = LabelUtils.getMyselfLabels(tags);
        interestLabels = LabelUtils.getInterestLabels(tags);
        //筛选标签类型
        selfDefinitionLabels = LabelUtils.getSelfDefinitionLabels(selectedList);
        // Custom labels come from the incoming selection rather than the server, so they start out
        // selected; these names pre-select preset entries with the same text.
        List<String> selectedLabelTexts = extractLabelTexts(selectedList);

        //已选择的标签列表adapter
        selectedAdapter = new LabelAdapter<LabelData>(selectedList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData labelData) {

                if (labelData == null) {
                    return null;
                }
                TextView tv;
                int labelId = labelData.getLabelId();
                // Type 1 is self-description, 2 is interest and 3 is custom, each with its own
                // background; any other id yields no view.
                if (labelId == 1) {
                    //自我介绍标签
                    tv = (TextView) inflater.inflate(R.layout.pd_label_item, selectedFlowLayout, false);
                    tv.setText(labelData.getLabelName());
                    tv.setBackgroundResource(R.drawable.pd_bg_label_item_myself_description);
                } else if (labelId == 2) {
                    //兴趣标签
                    tv = (TextView) inflater.inflate(R.layout.pd_label_item, selectedFlowLayout, false);
                    tv.setText(labelData.getLabelName());
                    tv.setBackgroundResource(R.drawable.pd_bg_label_item_interest);
                } else if (labelId == 3) {
                    //自定义标签
                    tv = (TextView) inflater.inflate(R.layout.pd_label_item_self, selfDefinitionFlowLayout, false);
                    tv.setText(labelData.getLabelName());
                    tv.setBackgroundResource(R.drawable.pd_bg_label_item_self_definition);
                } else {
                    return null;
                }
                return tv;
            }
        };
        //标签选择界面--自我介绍标签列表
        myselfAdapter = new LabelAdapter<String>(myselfLabels) {

            @Override
            public View getView(FlowLayout parent, int position, String labelText) {
                TextView tv = (TextView) inflater.inflate(R.layout.pd_label_item, myselfFlowLayout, false);
                tv.setText(labelText);
                tv.setBackgroundResource(R.drawable.pd_bg_label_item_myself_description_selector);
                return tv;
            }
        };
        //标签选择界面-兴趣标签列表
        interestAdapter = new LabelAdapter<String>(interestLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String labelText) {
                TextView tv = (TextView) inflater.inflate(R.layout.pd_label_item, interestFlowLayout, false);
                tv.setText(labelText);
                tv.setBackgroundResource(R.drawable.pd_bg_label_item_interest_selector);
                return tv;
            }
        };

        //标签选择界面--自定义标签列表
        selfDefinitionAdapter = new LabelAdapter<LabelData>(selfDefinitionLabels) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData labelData) {
                if (labelData == null) {
                    return null;
                }
                TextView tv;
                // Type 4 marks the trailing add entry, which gets its own layout and no text.
                if (labelData.getLabelId() == 3) {
                    //普通自定义标签item
                    tv = (TextView) inflater.inflate(R.layout.pd_label_item_self, selfDefinitionFlowLayout, false);
                    tv.setText(labelData.getLabelName());
                    tv.setBackgroundResource(R.drawable.pd_bg_label_item_self_definition);
                } else if (labelData.getLabelId() == 4) {
                    //最后一个添加item
                    View view = inflater.inflate(R.layout.pd_label_item_add, selfDefinitionFlowLayout, false);
                    return view;
                } else {
                    return null;
                }
                return tv;
            }
        };


        selectedFlowLayout.setAdapter(selectedAdapter);
        myselfFlowLayout.setAdapter(myselfAdapter);
        interestFlowLayout.setAdapter(interestAdapter);
        selfDefinitionFlowLayout.setAdapter(selfDefinitionAdapter);
        // Pre-selection runs after setAdapter and matches preset texts against the names already
        // chosen.
        interestAdapter.setSelectedItems(selectedLabelTexts);
        myselfAdapter.setSelectedItems(selectedLabelTexts);

        bindLabelClickListeners();

        bindUnableSelectListeners();
        // The first refreshAll applies the ten-label limit to all three pickers through
        // updateRemainingCount.
        TaskScheduler.b(new Runnable() {
            @Override
            public void run() {
                refreshAll();
            }
        });
    }

    private void bindLabelClickListeners() {

        selectedFlowLayout.setOnLabelClickListener(new LabelFlowLayout.OnLabelClickListener() {
            @Override
            public boolean onLabelClick(View labelView, int position, boolean newState, FlowLayout parent) {
                // Position indexes selectedList directly, which lines up because selectedAdapter
                // renders that same list.
                removeSelectedLabel(newState, selectedList.get(position));
                hasChangedLabels = true;
                return true;
            }
        });

        myselfFlowLayout.setOnLabelClickListener(new LabelFlowLayout.OnLabelClickListener() {
            @Override
            public boolean onLabelClick(View labelView, int position, boolean newState, FlowLayout parent) {
                toggleLabel(1, newState, myselfLabels.get(position));
                hasChangedLabels = true;
                return true;
            }
        });

        interestFlowLayout.setOnLabelClickListener(new LabelFlowLayout.OnLabelClickListener() {
            @Override
            public boolean onLabelClick(View labelView, int position, boolean newState, FlowLayout parent) {
                toggleLabel(2, newState, interestLabels.get(position));
                hasChangedLabels = true;
                return true;
            }
        });

        selfDefinitionFlowLayout.setOnLabelClickListener(new LabelFlowLayout.OnLabelClickListener() {
            @Override
            public boolean onLabelClick(View labelView, int position, boolean newState, FlowLayout parent) {
                hasChangedLabels = true;
                // The last slot acts as the add entry. With room left it opens the input dialog;
                // otherwise it shows the limit tip.
                if (position == selfDefinitionLabels.size() - 1) {
                    if (remainingCount > 0) {
                        PersonAddLabelDialog.showDialog(PersonLabelEditActivity.this, new PersonAddLabelDialog.AddLabelListener() {
                            @Override
                            public void onConfirm(String labelName) {
                                if (FP.empty(labelName)) {
                                    return;
                                }
                                // New custom labels are type 3; blank input was already dropped
                                // above.
                                LabelData newLabelData = new LabelData(3, labelName);
                                // Duplicates are rejected against custom entries by equals and
                                // against both preset pools by name.
                                if (selfDefinitionLabels.contains(newLabelData) ||
                                        myselfLabels.contains(newLabelData.getLabelName()) ||
                                        interestLabels.contains(newLabelData.getLabelName())) {
                                    MFToast.show("已经添加过相同标签了");
                                    return;
                                }
                                // Inserting at size minus one keeps the add entry last. For
                                // example, with size 3 the label goes to index 2 and the old last
                                // entry moves to 3.
                                int position = selfDefinitionLabels.size();
                                selfDefinitionLabels.add(position - 1, newLabelData);
                                if (selfDefinitionAdapter != null) {
                                    selfDefinitionAdapter.notifyDataChanged();
                                }
                                // A newly added custom label is selected at once, so it counts
                                // toward the limit.
                                selectedList.add(newLabelData);
                                refreshAll();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        PersonAddLabelTipDialog.showDialog(PersonLabelEditActivity.this);
                    }
                }

                // Reached on every click, including the add slot. Only type 3 entries are removed,
                // so a last entry of another type stays in place.
                LabelData removedData = selfDefinitionLabels.get(position);
                if (removedData.getLabelId() == 3) {
                    // Tapping a custom entry deletes it from the pool and from the selection
                    // together.
                    selfDefinitionLabels.remove(removedData);
                    if (selfDefinitionAdapter != null) {
                        selfDefinitionAdapter.notifyDataChanged();
                    }
                    selectedList.remove(removedData);
                    refreshAll();
                }

                return true;
            }
        });
    }

    /**
     * Builds a fresh LabelData of the given type, so removal matches by equals rather than by
     * reference. Types other than 1 or 2 change nothing but still refresh.
     */
    private void toggleLabel(int labelTopType, boolean newState, String labelText) {
        if (labelTopType == 1) {
            LabelData newData = new LabelData(1, labelText);
            if (newState) {
                selectedList.add(newData);
            } else {
                selectedList.remove(newData);
            }
        } else if (labelTopType == 2) {
            LabelData newData = new LabelData(2, labelText);
            if (newState) {
                selectedList.add(newData);
            } else {
                selectedList.remove(newData);
            }
        }
        refreshAll();
    }

    /**
     * Removes the object taken from selectedList, then clears the matching entry in its source
     * pool. Presets are deselected by name, and custom labels are dropped from the custom pool
     * entirely; newState is not read.
     */
    private void removeSelectedLabel(boolean newState, LabelData labelData) {

        selectedList.remove(labelData);
        refreshAll();

        int labelId = labelData.getLabelId();
        String labelName = labelData.getLabelName();

        if (labelId == 1) {
            if (myselfAdapter != null) {
                myselfAdapter.deselect(labelName);
                myselfAdapter.notifyDataChanged();
            }
        } else if (labelId == 2) {
            if (interestAdapter != null) {
                interestAdapter.deselect(labelName);
                interestAdapter.notifyDataChanged();
            }
        } else if (labelId == 3) {
            selfDefinitionLabels.remove(labelData);
            if (selfDefinitionAdapter != null) {
                selfDefinitionAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Runs after each change to selectedList to sync the tip visibility, redraw the strip and
     * reset the pick limits.
     */
    private void refreshAll() {
        if (!FP.empty(selectedList)) {
            tipLayout.setVisibility(View.GONE);
            selectedFlowLayout.setVisibility(View.VISIBLE);
        }else{
            tipLayout.setVisibility(View.VISIBLE);
            selectedFlowLayout.setVisibility(View.GONE);
        }

        if (selectedAdapter != null) {
            selectedAdapter.notifyDataChanged();
        }

        updateRemainingCount(selectedList.size());
    }


    /**
     * For example, 7 selected leaves 3, which becomes the max selection for every picker; the
     * field also gates the custom add dialog.
     */
    private void updateRemainingCount(int selectedCount) {
        remainingCount = 10 - selectedCount;
        myselfAdapter.setMaxSelectCount(remainingCount);
        interestAdapter.setMaxSelectCount(remainingCount);
        selfDefinitionAdapter.setMaxSelectCount(remainingCount);
    }

    /**
     * Only the preset pickers get the limit tip here; the custom pool shows it from its own click
     * handler.
     */
    private void bindUnableSelectListeners() {
        myselfFlowLayout.setOnUnableSelectListener(new LabelFlowLayout.OnUnableSelectListener() {

            @Override
            public void onUnableSelect() {
                PersonAddLabelTipDialog.showDialog(PersonLabelEditActivity.this);
            }
        });
        interestFlowLayout.setOnUnableSelectListener(new LabelFlowLayout.OnUnableSelectListener() {

            @Override
            public void onUnableSelect() {
                PersonAddLabelTipDialog.showDialog(PersonLabelEditActivity.this);
            }
        });
    }



    /**
     * Each call creates a new box and overwrites any earlier reference.
     */
    private void showLoading() {
        loadingBox = new LoadingTipBox(this);
        loadingBox.setTipText("正在更新");
        loadingBox.showWithTimeout(0L);
    }

    /**
     * Clears the reference, so a second call does nothing.
     */
    private void hideLoading() {
        if (loadingBox != null) {
            loadingBox.dismissNow();
            loadingBox = null;
        }
    }

    /**
     * Keeps list order and drops entries with an empty name; the result is used both for
     * pre-selection and for the update request.
     */
    private List<String> extractLabelTexts(List<LabelData> list) {
        List<String> labels = new ArrayList<>();
        for (LabelData entity : list) {
            if (!FP.empty(entity.getLabelName())) {
                labels.add(entity.getLabelName());
            }
        }
        return labels;
    }

    private void initData() {

    }
}
