/*
 * Shows the anchor's performance-style options as a single-choice list and sends the chosen one to
 * the server. onCreate builds rows from the ArtistNameInfo passed in the intent, appends a fixed
 * “其他” row and pre-selects the saved style. onItemClick moves the tick and records the choice in
 * itemIntent. The save button compares that choice with the saved style and calls
 * saveArtistNameFile. onSetUserArtistPropRsp returns itemIntent to the caller with RESULT_CODE
 * once the server reports success.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.artistname.ArtistNameInfo;
import com.garvato.core.artistname.IArtistNameClient;
import com.garvato.core.artistname.ArtistNameProps;
import com.garvato.core.artistname.ArtistNameCore;
import com.garvato.core.CoreManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播特色选择界面
 *
 */
public class AnchorCharacteristicActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@SuppressWarnings("unused")
	private Bundle savedState; 
	/**
	 * Replaced by the intent extra in onCreate. artistStyle holds the saved choice as a numeric
	 * string: an index into styleList, or -1 for “其他”.
	 */
	private ArtistNameInfo artistNameInfo = new ArtistNameInfo(); //曾经设定的表演风格
	private AnchorCharacteristicAdapter adapter;
	/**
	 * Carries the current choice. RESULT_SELECT_STYLE is the display name and
	 * RESULT_SELECT_STYLE_INDEX is the index sent to the server. The intent is handed back through
	 * setResult on success.
	 */
	private Intent itemIntent = new Intent(); 
	/**
	 * False when the monthly change limit has been reached. Save then only shows a toast and
	 * re-queries the artist info.
	 */
	private boolean bArtistStyleEditable = true;
	
	public static final String RESULT_SELECT_STYLE = "result_select_style";
	public static final String RESULT_SELECT_STYLE_INDEX = "result_select_style_index";
	public static final int RESULT_CODE = 4;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_anchor_characteristic);
        savedState = savedInstanceState;
        
        SimpleTitleBar titleBar= (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitlte("主播特色");
        titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            finish();
	        }
        });
        
        ListView listView = (ListView) findViewById(R.id.characteristic_list);
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        if (getIntent() != null) {
			bArtistStyleEditable = getIntent().getBooleanExtra("artistStyleEditable", true);
	        this.artistNameInfo = (ArtistNameInfo) getIntent().getSerializableExtra("artistNameInfo");
	        if (artistNameInfo != null && !StringUtils2.isNullOrEmpty(artistNameInfo.artistStyle) && artistNameInfo.styleList != null) {
	        	try {
		        	int styleListSize = artistNameInfo.styleList.size();
		        	// A non-numeric artistStyle throws here, before any row is added, and the
		        	// catch below leaves the list empty. Example: styleList [A, B, C] with
		        	// artistStyle "1" ticks B and records index 1.
		        	int savedStyle = Integer.parseInt(artistNameInfo.artistStyle);
		        	for(int index = 0; index < styleListSize; index++){
		        		Map<String, String> map = new HashMap<String, String>();
		    			map.put(AnchorCharacteristicAdapter.ITEM_TEXT_NAME, artistNameInfo.styleList.get(index));
		    			//匹配之前已经选过的风格
		    			if (savedStyle == index && savedStyle >= 0 && savedStyle <= styleListSize ) { 
		    				map.put(AnchorCharacteristicAdapter.ITEM_SELECT, "1");
		    				itemIntent.putExtra(RESULT_SELECT_STYLE, artistNameInfo.styleList.get(index));
		    				// A “其他” entry inside styleList is still recorded as -1, which matches
		    				// the appended row.
		    				if (artistNameInfo.styleList.get(index).equals("其他")) {
		    					itemIntent.putExtra(RESULT_SELECT_STYLE_INDEX, -1); 
		    				} else {
		    					itemIntent.putExtra(RESULT_SELECT_STYLE_INDEX, index); 
		    				}
		    			} else {
		    				map.put(AnchorCharacteristicAdapter.ITEM_SELECT, "0");
		    			}
		    			data.add(map);
		        	} 
		        	//手动加一个“其他”特色。
		        	Map<String, String> map = new HashMap<String, String>();
					map.put(AnchorCharacteristicAdapter.ITEM_TEXT_NAME, "其他");
					map.put(AnchorCharacteristicAdapter.ITEM_SELECT, "0");
					// The appended row sits after all styleList rows, so its list position differs
					// from the -1 saved for it. For example, artistStyle "-1" with three styles
					// ticks position 3 and records -1.
					if (savedStyle == -1) {  //如果之前已经设置过“其他”特色
						map.put(AnchorCharacteristicAdapter.ITEM_SELECT, "1");
						itemIntent.putExtra(RESULT_SELECT_STYLE, "其他");
						itemIntent.putExtra(RESULT_SELECT_STYLE_INDEX, -1);
					}
					data.add(map);
	        	} catch (Throwable t) {
	        		Logger.error(this, t);
					// 格式不对, 防止crash
	        	}
	        }
			adapter = new AnchorCharacteristicAdapter(this, data);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(this);      //设定 item 事件委托。
			TextView tv_anchorCharacteristicSave = (TextView)findViewById(R.id.anchorCharacteristicSave);
			tv_anchorCharacteristicSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkNetToast()) {
						if (bArtistStyleEditable) {  //当月修改次数未封顶
							if (itemIntent != null) {
								// Nothing happens when no row was pre-selected or tapped, because
								// only those two paths set this extra.
								if (itemIntent.hasExtra(RESULT_SELECT_STYLE)) {
									int style = itemIntent.getIntExtra(RESULT_SELECT_STYLE_INDEX, 1);
									// Compares indices as strings, so re-saving the same choice
									// (for example "2" against 2) is stopped locally without a
									// request.
									if (artistNameInfo.artistStyle.equals(String.valueOf(style))) {
										toast("主播特色没有修改");
									} else {
										String styleStr = String.valueOf(style);
										saveArtistNameFile(styleStr); // 传给服务器设置。
									}
								}
							} 
						} else { //当月已修改过
							toast("当月已经修改过主播特色");
							CoreManager2.getCore(ArtistNameCore.class).queryUserArtistNameInfo(null);
						}
					}
				}
			});
        }
        
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (checkNetToast()) {
			// getData returns the adapter's own list, so these in-place edits show after
			// notifyDataSetChanged. The tapped row is ticked and every other row is cleared.
			List<Map<String, String>> dataList = adapter.getData();
			if (dataList != null) {
				int count = dataList.size();
				for (int i = 0; i < count; ++i) {
					Map<String, String> map = dataList.get(i);
					if (map != null) {
						if (i == position) {
							map.put(AnchorCharacteristicAdapter.ITEM_SELECT, "1");
							itemIntent.putExtra(RESULT_SELECT_STYLE, map.get(AnchorCharacteristicAdapter.ITEM_TEXT_NAME));
							if (map.get(AnchorCharacteristicAdapter.ITEM_TEXT_NAME).equals("其他")) {
								itemIntent.putExtra(RESULT_SELECT_STYLE_INDEX, -1); // “其他”不在风格列表里，索引固定为-1
							} else {
								itemIntent.putExtra(RESULT_SELECT_STYLE_INDEX, i); 
							}
						} else {
							map.put(AnchorCharacteristicAdapter.ITEM_SELECT, "0");
						}
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The index string goes into the query map under artistStyle and into the property map under
	 * ARTIST_STYLE. An empty value sends only the uid.
	 */
	private void saveArtistNameFile(final String specialStyle) {
		Map<Uint32, String> userProperties = new HashMap<Uint32, String>();
	    Map<String, String> userQueries = new HashMap<String, String>();
	    userQueries.put("uid", String.valueOf(artistNameInfo.uid));
	    if (!StringUtils2.isNullOrEmpty(specialStyle)) {
	    	userQueries.put("artistStyle", specialStyle);
	    	userProperties.put(ArtistNameProps.Prop.ARTIST_STYLE, specialStyle);
	    }
	    CoreManager.getCore(ArtistNameCore.class).setUserArtistPropReq(userProperties, userQueries);
	}


	@CoreEvent(value=IArtistNameClient.class)
	public void onSetUserArtistPropRsp(long result, Map<String, String> setResult) {
		// Responses are ignored while the activity is not resumed. Result 0 returns the choice and
		// closes the screen, 4 and 8 show a failure or monthly-limit toast, and other codes are
		// silent.
		if (isResume()) {
			if (result == 0L) {
				setResult(RESULT_CODE, itemIntent);
				finish();
			} else if (result == 4L) {
                Toast.makeText(this, "表演风格修改失败", Toast.LENGTH_SHORT).show();
            } else if (result == 8L) {
                Toast.makeText(this, "当月已经修改过主播特色", Toast.LENGTH_SHORT).show();
            }
		}
	}
	
	
}
