/*
 * Lets the user pick one of two photo quality options and returns the chosen code to the caller.
 * initData turns the incoming code into an index into aqc.jmd, and initLayout fills the two item
 * views from aqc.jme and aqc.jmf at indexes 0 and 1, marking the one at that index. onClick sends
 * back the aqc.jmd entry for the tapped item as "result_params_quality_code". initData must run
 * before initLayout because updateItem reads mSelectedPosition.
 */
package com.yy.mobile.ui.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.gallery.module.aqc;

public class QualitySelectActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Index into aqc.jmd of the code passed in, or -1 when it matches no entry; only indexes 0 and
     * 1 are ever drawn.
     */
    int mSelectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quality_select);
        initData();
        initLayout();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which is then looked up like any other code.
        int selectedQuality = intent.getIntExtra("params_selected_quality_code", 0);
        mSelectedPosition = indexOfCode(selectedQuality);
    }

    /**
     * Linear search returning the first index whose entry equals the code, so with duplicate
     * entries the earlier one wins; -1 makes updateItem leave both items unmarked.
     */
    public static int indexOfCode(int qualityCode) {
        for(int i=0; i<aqc.jmd.length; i++) {
            if(qualityCode ==  aqc.jmd[i]) {
                return i;
            }
        }
        return -1;
    }

    private void initLayout() {
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitlte(getResources().getString(R.string.str_photo_quality));
        // Inflated with no parent and given the tv_left_button id so onClick can recognise it;
        // tapping it cancels.
        TextView usePhotoBtn = (TextView)getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
        usePhotoBtn.setId(R.id.tv_left_button);
        usePhotoBtn.setOnClickListener(this);
        usePhotoBtn.setText(getString(R.string.str_upload_photo));
        titleBar.setLeftView(usePhotoBtn);

        View qualityItem1 = findViewById(R.id.quality_select_item1);
        qualityItem1.setOnClickListener(this);
        View qualityItem2 = findViewById(R.id.quality_select_item2);
        qualityItem2.setOnClickListener(this);

        updateItem(qualityItem1, 0);
        updateItem(qualityItem2, 1);
    }

    private void updateItem(View itemView, int index) {
        TextView nameTv = (TextView) itemView.findViewById(R.id.quality_select_name);
        nameTv.setText(aqc.jme[index]);
        TextView descTv = (TextView) itemView.findViewById(R.id.quality_select_desc);
        descTv.setText(aqc.jmf[index]);
        ImageView selectedIv = (ImageView) itemView.findViewById(R.id.quality_select_selected);
        if(mSelectedPosition == index) {
            selectedIv.setVisibility(View.VISIBLE);
            itemView.setSelected(true);
        } else {
            // INVISIBLE rather than GONE keeps the check icon's space, so both rows lay out the
            // same.
            selectedIv.setVisibility(View.INVISIBLE);
            itemView.setSelected(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tv_left_button) {
            setResult(RESULT_CANCELED);
            finish();
        } else if(id == R.id.quality_select_item1) {
            Intent intent = new Intent();
            // The index is fixed per item view, so item1 always returns aqc.jmd[0] and item2
            // aqc.jmd[1], whatever was marked on entry.
            mSelectedPosition = 0;
            intent.putExtra("result_params_quality_code", aqc.jmd[mSelectedPosition]);
            setResult(RESULT_OK, intent);
            finish();
        } else if(id == R.id.quality_select_item2) {
            Intent intent = new Intent();
            mSelectedPosition = 1;
            intent.putExtra("result_params_quality_code", aqc.jmd[mSelectedPosition]);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
