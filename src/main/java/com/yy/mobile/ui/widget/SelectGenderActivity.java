/*
 * Lets the user pick male or female, marks the current choice with an arrow, and returns the pick
 * to the caller. The current gender arrives as an int extra. Tapping an option sets a result
 * intent and finishes. The back button finishes without setting a result.
 */
package com.yy.mobile.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;

/**
 * 选择性别Activity
 */
public class SelectGenderActivity extends BaseActivity {
	
	/**
	 * Passed to setResult in place of RESULT_OK, so callers must compare resultCode with this
	 * value.
	 */
	public static final int RESULT_CODE = 3;
	
	public static final String KEY_SET_CURRENT_GENDER = "key_set_current_gender";
	
	public static final String RESULT_SELECT_GENDER = "result_select_gender";

	public static final int SELECT_MALE = 0;

	public static final int SELECT_FEMALE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_gender_select);
		
		int currentGender = SELECT_MALE;
		
		Intent intent = getIntent();
		String title = getString(R.string.str_title_select_gender);

		if(intent!=null)
		{
			// Defaults to male when the extra is missing.
			currentGender = intent.getIntExtra(KEY_SET_CURRENT_GENDER, SELECT_MALE);
		}
		
		SimpleTitleBar titleBar = (SimpleTitleBar) this.findViewById(R.id.title_bar);
		titleBar.setTitlte(title);
		titleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		// Any value other than SELECT_MALE shows the second arrow.
		if(currentGender==SELECT_MALE) {
			findViewById(R.id.iv_arrow1).setVisibility(View.VISIBLE);
		}
		else
		{
			
			findViewById(R.id.iv_arrow2).setVisibility(View.VISIBLE);
		}
		
		findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent();
				// 0 here matches SELECT_MALE, and 1 below matches SELECT_FEMALE.
				i.putExtra(RESULT_SELECT_GENDER, 0);
				setResult(RESULT_CODE, i);
				finish();
			}
		});
		
		findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra(RESULT_SELECT_GENDER, 1);
				setResult(RESULT_CODE, i);
				finish();
			}
		});
	}

}
