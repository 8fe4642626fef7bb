/*
 * Lets the user pick labels of one kind, interests or personal tags, and returns the chosen names
 * to the caller. navigateFrom starts the screen for a result, passing the current labels and a
 * type. onCreate wires the title and add buttons, then initPersonInfoView fills mData from the
 * passed labels plus locally saved and server labels from PersonModel, dropping duplicates.
 * LabelAdapter shows mData as checkable rows and writes each check change back into it. The post
 * button collects the checked rows via getSelectedLabel and returns them only when one to three
 * are checked.
 */
package com.duowan.makefriends.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PersonEditLabelActivity extends MakeFriendsActivity {
    private static final String INTENT_EXTRA_IN_LABEL_LIST = "INTENT_EXTRA_IN_LABEL_LIST";
    private static final String INTENT_EXTRA_IN_LABEL_TYPE = "INTENT_EXTRA_IN_LABEL_TYPE";
    public static final int LABEL_TYPE_INTEREST = 1;//兴趣
    public static final int LABEL_TYPE_TAG = 2;//个人标签

    public static final int LABEL_MAX_COUNT = 3;

    public static String INTENT_EXTRA_OUT_SELECT_LABEL_LIST = "INTENT_EXTRA_OUT_SELECT_LABEL_LIST";
    /**
     * Passed as the result code on a successful post, so callers must compare resultCode against
     * this value rather than RESULT_OK.
     */
    public static int RESULT_CODE_EDIT_LABEL = 20480;   // 编辑标签

    private PersonModel mPersonModel;
    private ListView mListLabel;
    private EditText mEditCustomLabel;
    private LabelAdapter mLabelAdapter;

    /**
     * Backing rows for LabelAdapter in display order; a row's position indexes straight into this
     * list, and each entry's selected flag is what getSelectedLabel reads when posting.
     */
    List<LabelItemInfo> mData = new ArrayList<LabelItemInfo>();
    /**
     * Any value other than the two type constants loads no saved or server labels, so only the
     * passed labels are listed.
     */
    private int mLabelType = LABEL_TYPE_INTEREST;

    /**
     * edit_list holds the labels already chosen, which come up checked; it may be null.
     */
    public static void navigateFrom(Activity context, ArrayList<String> edit_list, int type, int request_code){
        Intent intent = new Intent(context, PersonEditLabelActivity.class);
        intent.putExtra(INTENT_EXTRA_IN_LABEL_LIST, edit_list);
        intent.putExtra(INTENT_EXTRA_IN_LABEL_TYPE, type);
        context.startActivityForResult(intent, request_code);
    }

    /**
     * One list row: the label text and whether its checkbox is checked.
     */
    public static final class LabelItemInfo{
        public String labelname;
        public boolean selected = false;
        public int type = 0;
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel = getModel(PersonModel.class);
        setContentView(R.layout.ww_person_activity_edit_label);
        // Keeps the field's default of LABEL_TYPE_INTEREST when the intent carries no type.
        mLabelType = getIntent().getIntExtra(INTENT_EXTRA_IN_LABEL_TYPE, mLabelType);
        // May be null when the caller passed no list; initPersonInfoView treats that as empty.
        ArrayList<String> initial_edit_list = (ArrayList<String>) getIntent().getSerializableExtra(INTENT_EXTRA_IN_LABEL_LIST);

        MFTitle title = (MFTitle) findViewById(R.id.title_bar);
        mListLabel = (ListView) findViewById(R.id.list_label);
        mEditCustomLabel = (EditText) findViewById(R.id.editCustomLabel);
        findViewById(R.id.addLabel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selfdef_label_text = mEditCustomLabel.getText().toString();
                // A click with nothing typed does nothing.
                if(StringUtils.isNullOrEmpty(selfdef_label_text)){
                    return;
                }
                // A label typed again replaces its existing row instead of duplicating it. The
                // first row with exactly the same text is dropped, whatever its state, and the new
                // row goes to the top, checked. For example, rows [a, b✓] plus typed a give [a✓,
                // b✓].
                Iterator<LabelItemInfo> it = mData.iterator();
                while (it.hasNext()) {
                    LabelItemInfo labelItemInfo = it.next();
                    if(labelItemInfo.labelname.equals(selfdef_label_text)){
                        it.remove();
                        break;
                    }
                }

                LabelItemInfo labelItemInfo = new LabelItemInfo();
                labelItemInfo.labelname = selfdef_label_text;
                labelItemInfo.selected = true;
                mData.add(0, labelItemInfo);
                // Clears the field and refreshes the list so the new row shows at once.
                mEditCustomLabel.setText("");
                mLabelAdapter.notifyDataSetChanged();
            }
        });
        title.setTitle(R.string.ww_person_label);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before leaving; finishing this way sets no result, so the
                // caller gets no label list.
                ImeUtil.hideIME(mEditCustomLabel);
                PersonEditLabelActivity.this.finish();
            }
        });
        title.setRightTextBtn(R.string.ww_person_post, R.color.ww_main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> selected_labels = getSelectedLabel();
                // The checked count must be from one to three inclusive; either failure shows a
                // toast and keeps the screen open with its selections intact.
                if(selected_labels.size() <= 0){
                    Toast.makeText(PersonEditLabelActivity.this, R.string.ww_person_label_select_none_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                //标签不能超过3个
                if(selected_labels.size() > 3){
                    Toast.makeText(PersonEditLabelActivity.this, R.string.ww_person_label_select_too_much_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(INTENT_EXTRA_OUT_SELECT_LABEL_LIST, selected_labels);
                PersonEditLabelActivity.this.setResult(RESULT_CODE_EDIT_LABEL, intent);
                ImeUtil.hideIME(mEditCustomLabel);
                PersonEditLabelActivity.this.finish();
            }
        });

        mLabelAdapter = new LabelAdapter();
        mListLabel.setAdapter(mLabelAdapter);
        initPersonInfoView(initial_edit_list);
        // Clears the window background once the layout is set, so only the content view's own
        // background draws.
        getWindow().setBackgroundDrawable(null);
    }


    /**
     * Rows are recycled: views and their two listeners are built once per new row, while label
     * text, position tag and checked state are rebound on every getView call.
     */
    private class LabelAdapter extends BaseAdapter {

        public final class ViewHolder {
            public View ItemArea;
            public TextView labelname;
            public CheckBox select;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            final ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(PersonEditLabelActivity.this);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.ww_person_activity_edit_label_listitem, null);
                holder.ItemArea = convertView.findViewById(R.id.item_area);
                holder.labelname = (TextView) convertView
                        .findViewById(R.id.labelName);
                holder.select = (CheckBox) convertView.findViewById(R.id.checkLabel);
                holder.ItemArea.setTag(holder);
                convertView.setTag(holder);
                holder.select
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView, boolean isChecked) {
                                // The position is read from the tag at change time, not captured,
                                // because a recycled row's checkbox serves different positions
                                // over time.
                                int position = (Integer) buttonView.getTag();
                                mData.get(position).selected = isChecked;
                            }
                        });
                holder.ItemArea.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            // The row's tag is its holder, so a tap anywhere on the row toggles
                            // the checkbox, which in turn fires the change listener that updates
                            // mData.
                            ViewHolder vh_selected = (ViewHolder) view.getTag();
                            vh_selected.select.setChecked(!vh_selected.select
                                    .isChecked());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.labelname.setText(mData.get(position).labelname);
            // The tag must be set before setChecked, since setChecked can fire the change listener
            // that reads this tag; in the other order a recycled row would write into its previous
            // position's entry.
            holder.select.setTag(position);
            holder.select.setChecked(mData.get(position).selected);
            holder.ItemArea.setTag(holder);
            return convertView;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds mData in three groups: the passed labels checked, then local saved labels, then
     * server labels, the last two unchecked. Later copies of a name are dropped, so each name the
     * caller passed appears only once.
     */
    private void initPersonInfoView(List<String> initial_label_list) {
        // A null list is treated as empty, so local and server labels still load.
        if(initial_label_list == null){
            initial_label_list = new ArrayList<String>();
        }
        List<String> local_labels = null;
        List<String> server_labels = null;

        String labels = null;
        if(mLabelType == LABEL_TYPE_INTEREST){
            labels = mPersonModel.getLocalSavedLabels("_interestsSaves");
            server_labels = mPersonModel.getServerLabels("_interestsSaves");
            // For interests, server labels under the skill key are appended to the interest ones,
            // but only when the interest list itself is non-null.
            if(server_labels != null){
                List<String> server_labels_skill = mPersonModel.getServerLabels("_goodatsSaves");
                if(server_labels_skill != null){
                    server_labels.addAll(server_labels_skill);
                }
            }
        } else if(mLabelType == LABEL_TYPE_TAG){
            labels = mPersonModel.getLocalSavedLabels("_tagsSaves");
            server_labels = mPersonModel.getServerLabels("_tagsSaves");
        }

        if(StringUtils.isNullOrEmpty(labels)){
            labels = null;
        }else{
            // Local labels are stored as one comma-separated string; for example "a,b" becomes [a,
            // b].
            String[] local_labels_array = labels.split(",");
            if(local_labels_array != null && local_labels_array.length > 0){
                local_labels = new ArrayList<String>();
                Collections.addAll(local_labels, local_labels_array);
            }
        }
        //已经在已有标签中的，不显示在本地标签中
        if(local_labels != null){
            // Drops local labels the caller already passed, so those appear only once, checked.
            Iterator<String> string_iterator = local_labels.iterator();
            while (string_iterator.hasNext()) {
                String local_label_item  = string_iterator.next();
                boolean b_have = false;
                for(String tag_item : initial_label_list){
                    if(local_label_item != null && local_label_item.equals(tag_item)){
                        b_have = true;
                        break;
                    }
                }
                if(b_have){
                    string_iterator.remove();
                }
            }
        }
        // Each server label is removed if it is among the passed labels or else among the
        // remaining local labels. Example: passed [a], local "a,b" and server [b, c] leave local
        // [b] and server [c], giving rows a checked, then b and c unchecked.
        if(server_labels != null){
            Iterator<String> string_iterator = server_labels.iterator();
            while (string_iterator.hasNext()) {
                String server_label_item  = string_iterator.next();
                boolean b_added = false;
                //标签库在已有中，为已有
                if(initial_label_list != null){
                    for(String initial_label_item : initial_label_list){
                        if(server_label_item != null && server_label_item.equals(initial_label_item)){
                            string_iterator.remove();
                            b_added = true;
                            break;
                        }
                    }
                }
                if(b_added){
                    continue;
                }
                if(local_labels != null){
                    for(String item_local_label : local_labels){
                        if(server_label_item != null && server_label_item.equals(item_local_label)){
                            string_iterator.remove();
                            break;
                        }
                    }
                }
            }
        }


        //插入到list中
        mData.clear();
        //已有标签，默认是选中的
        if(initial_label_list != null){
            for(String item : initial_label_list){
                LabelItemInfo labelItemInfo = new LabelItemInfo();
                labelItemInfo.labelname = item;
                labelItemInfo.selected = true;
                mData.add(labelItemInfo);
            }
        }
        if(local_labels != null){
            for(String item : local_labels){
                LabelItemInfo labelItemInfo = new LabelItemInfo();
                labelItemInfo.labelname = item;
                labelItemInfo.selected = false;
                mData.add(labelItemInfo);
            }
        }
        if(server_labels != null){
            for(String item : server_labels){
                LabelItemInfo labelItemInfo = new LabelItemInfo();
                labelItemInfo.labelname = item;
                labelItemInfo.selected = false;
                mData.add(labelItemInfo);
            }
        }
        // The adapter was created in onCreate before this call, so the refresh reaches the list.
        mLabelAdapter.notifyDataSetChanged();
    }


    /**
     * Returns checked names in row order, so custom labels added at the top come first.
     */
    private ArrayList<String> getSelectedLabel(){
        ArrayList<String> selected_labels = new ArrayList<>();
        for(LabelItemInfo item : mData){
            if(item.selected){
                selected_labels.add(item.labelname);
            }
        }
        return selected_labels;
    }

}
