/*
 * Lets the user pick a sort order, a location scope and interest labels for a room list, and hands
 * them to an OnRoomFilterListener on confirm or signals cancel. init wires the click handlers and
 * calls doInit, which restores the last choices cached in MainModel. show repeats doInit and,
 * after the next layout pass, either re-colours the existing tags or builds them from RoomModel's
 * labels. The handlers write the shared fields orderType, province, city and mInterestLabelsMap,
 * and confirm reports them as they stand.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.topic.TopicModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

import nativemap.java.Types;
import nativemap.java.Types.SRoomLabel;

public class RoomFilterView extends LinearLayout {

	private final static int WHITE_COLOR = 0xffffffff;
	private final static int NORMAL_COLOR  = 0xFF888888;
	/**
	 * A tag counts as selected when its text colour equals PRESSED_COLOR; the tag click handler
	 * reads selection back from this value.
	 */
	private final static int PRESSED_COLOR  = 0xFFF0F0F0;

	MainModel mainModel;

	/**
	 * Current sort order and location; province and city of -1 mean no location filter.
	 */
	Types.TRoomOrderType orderType = Types.TRoomOrderType.ERoomOrderTypeNormal;
	int province = -1;
	int city = -1;

	TextView sortAllTextView;
	TextView sortPopularityTextView;
	TextView sortTimeTextView;
	TextView locationAllTextView;
	TextView locationCityTextView;
	TagView roomTagView;

	/**
	 * User-type labels in the same order as the tags built from them, so a tag position indexes
	 * this list; null until setRoomLabels has run.
	 */
	private List<SRoomLabel> mUserLabels;
	/**
	 * Selected interest labels keyed by labelId, so adding a label again overwrites its entry;
	 * onConfirm receives a copy of the values.
	 */
	private  Map<Long, SRoomLabel> mInterestLabelsMap;
	public interface OnRoomFilterListener {
		void onConfirm(Types.TRoomOrderType orderType, int province, int city, List<SRoomLabel> interestLabels);
		void onCancel();
	}

	OnRoomFilterListener roomFilterListener;

	public RoomFilterView(Context context) {
		super(context);
		init(context);
	}

	public RoomFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoomFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setRoomFilterListener(OnRoomFilterListener roomFilterListener) {
		this.roomFilterListener = roomFilterListener;
	}

	public void show(){
		doInit();

		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeGlobalOnLayoutListener(this);

				// With more than one tag already present, only their colours are synced to
				// mInterestLabelsMap. With zero or one tag, the labels are fetched and
				// setRoomLabels rebuilds the tag list.
				if (roomTagView.getTags() != null && roomTagView.getTags().size() > 1) {
					for (Tag t : roomTagView.getTags()) {
						for (SRoomLabel label : mInterestLabelsMap.values()) {
							// && binds tighter than ||, so a tag matches a non-null label with its
							// id, or a null entry when its id is 0. A match selects the tag and
							// ends the scan. With no match the tag ends normal, and with an empty
							// map it is left unchanged.
							if (label != null && label.labelId == t.id || label == null && t.id == 0) {
								t.tagTextColor = PRESSED_COLOR;
								t.tagTextColorChecked = t.tagTextColorPress = t.tagTextColor;
								t.background = getContext().getResources().getDrawable(R.drawable.topic_filter_bg_selected_text);
								break;
							} else {
								t.tagTextColor = NORMAL_COLOR;
								t.tagTextColorChecked = t.tagTextColorPress = t.tagTextColor;
								t.background = getContext().getResources().getDrawable(R.drawable.topic_filter_bg_normal_text);
							}
						}
					}
					List<Tag> tags = new ArrayList<>();
					tags.addAll(roomTagView.getTags());
					roomTagView.setTags(tags);
				} else {
					// RoomModel's labels take priority; when it has none, the list cached in
					// MainModel is used, and when that is empty too, roomTagView is left as it is.
					RoomModel roomModel = MakeFriendsApplication.instance().getModel(RoomModel.class);
					List<SRoomLabel> roomLabels = roomModel.getAllLabels();

					if(roomLabels == null || roomLabels.size() == 0)
					{
						List<Types.SRoomLabel> labelList = mainModel.getCacheRoomLabels();
						if(labelList != null && labelList.size() > 0)
						{
							setRoomLabels(labelList);
						}
					}
					else {
						setRoomLabels(roomLabels);

						MakeFriendsApplication.instance().getModel(MainModel.class).cacheRoomLables(roomLabels);
					}
					getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					});
				}
			}
		});
	}

	/**
	 * Shared by all constructors: inflates the layout, binds views and click handlers, then
	 * restores cached state; mainModel must be set before doInit because doInit reads from it.
	 */
	private void init(Context context) {
		inflate(context, R.layout.room_filter, this);

		mInterestLabelsMap = new HashMap<>();

		sortAllTextView = (TextView) findViewById(R.id.tv_sort_all);
		sortAllTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				updateSortTextView(0);
			}
		});
		sortPopularityTextView = (TextView) findViewById(R.id.tv_sort_popularity);
		sortPopularityTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				updateSortTextView(1);
			}
		});
		sortTimeTextView = (TextView) findViewById(R.id.tv_sort_time);
		sortTimeTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				updateSortTextView(2);
			}
		});

		locationAllTextView = (TextView) findViewById(R.id.tv_location_all);
		locationAllTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				updateLocationTextView(0);
			}
		});
		locationCityTextView = (TextView) findViewById(R.id.tv_location_city);
		locationCityTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Choosing the city scope needs a located city; without one, a toast shows for
				// 2000 ms and the current location choice stays.
				if (StringUtils.isNullOrEmpty(LocationLogic.getInstance().getCity())) {
					if(getContext() !=  null) {
						MFToast.makeText(getContext(), 2, getContext().getString(R.string.topic_location_fail), 2000).show();
					}
				} else {
					updateLocationTextView(1);
				}
			}
		});

		roomTagView = (TagView) findViewById(R.id.room_filter_tag);
		roomTagView.setOnTagClickListener(new OnTagClickListener() {
			@Override
			public void onTagClick(Tag tag, int pos) {
				if(getContext() != null){
					boolean tagIsChecked = tag.tagTextColor == PRESSED_COLOR;

					String info_no_one = getResources().getString(R.string.room_filter_atleast_one);

					tag.tagTextColor = tagIsChecked ? NORMAL_COLOR : PRESSED_COLOR;
					tag.tagTextColorChecked = tag.tagTextColorPress = tag.tagTextColor;
					tag.background = getContext().getResources().getDrawable(tagIsChecked ? R.drawable.topic_filter_bg_normal_text : R.drawable.topic_filter_bg_selected_text);
					// Unchecking the last selected label is refused with a message and returns
					// before the map changes or setTags runs, so the map keeps at least one entry.
					if (tagIsChecked && mInterestLabelsMap.size() == 1)
					{
						MFToast.showInfo(getContext(), info_no_one);
						return;
					}

					if (tagIsChecked)
					{
						// pos indexes mUserLabels because setRoomLabels adds each tag and its
						// label in the same order.
						if(mInterestLabelsMap != null && mInterestLabelsMap.keySet().contains(mUserLabels.get(pos).labelId))
						{
							mInterestLabelsMap.remove(mUserLabels.get(pos).labelId);
						}
					}
					else
					{
						if(mInterestLabelsMap != null)
						{
							mInterestLabelsMap.put(mUserLabels.get(pos).labelId,mUserLabels.get(pos));
						}
					}
					List<Tag> tags = new ArrayList<>();
					tags.addAll(roomTagView.getTags());
					roomTagView.setTags(tags);
				}
			}
		});

		findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(roomFilterListener != null){
					// A new ArrayList is passed, so later edits to the map do not change the list
					// the listener holds; its order follows HashMap iteration.
					roomFilterListener.onConfirm(orderType, province, city, new ArrayList<>(mInterestLabelsMap.values()));
				}
			}
		});
		findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(roomFilterListener != null){
					roomFilterListener.onCancel();
				}
			}
		});

		mainModel = MakeFriendsApplication.instance().getModel(MainModel.class);

		doInit();
	}

	private void doInit(){

		orderType = mainModel.getCachedOrderType();
		province = mainModel.getCachedProvince();
		city = mainModel.getCachedCity();

		// Cached labels are added on top of the current map, which doInit never clears, so entries
		// from earlier calls remain.
		if(mainModel.getCachedInterestLabels() != null) {
			for (SRoomLabel label : mainModel.getCachedInterestLabels()) {
				mInterestLabelsMap.put(label.labelId, label);
			}
		}

		// Maps the cached order type to a button index: ERoomOrderTypeParticipantNumber gives 1,
		// ERoomOrderTypeMasterLastIn gives 2, and any other type gives 0. updateSortTextView then
		// stores the matching type back into orderType.
		int sort = 0;
		if (orderType == Types.TRoomOrderType.ERoomOrderTypeParticipantNumber) {
			sort = 1;
		} else if (orderType == Types.TRoomOrderType.ERoomOrderTypeMasterLastIn) {
			sort = 2;
		}
		updateSortTextView(sort);
		int location = 0;
		// Both values must be zero or above to select city; for example, province 3 with city -1
		// shows all. Selecting city then takes TopicModel's current numbers in place of the cached
		// ones.
		if (province >= 0 && city >= 0) {
			location = 1;
		}
		updateLocationTextView(location);

		if(StringUtils.isNullOrEmpty(LocationLogic.getInstance().getCity()) && getContext() != null){
			LocationLogic.getInstance().start();// city not known yet, start locating
		}
	}
	/**
	 * Builds one tag per user-type label and skips other types. A tag is coloured selected when
	 * its labelId is already in mInterestLabelsMap, and mUserLabels is rebuilt in the same order.
	 */
	private void setRoomLabels(List<SRoomLabel> labels) {
		List<Tag> tags = new ArrayList<>();
		boolean select = false;
		mUserLabels = new ArrayList<>();
		if (labels != null && labels.size() > 0) {
			for (SRoomLabel label : labels) {
				if (label.type == Types.TRoomLabelType.ERoomLabelTypeUser) {
					Tag tag = new Tag(label.name);
					// The long labelId is narrowed to int for the tag id, which the colour sync in
					// show compares against labelId.
					tag.id = (int) label.labelId;

					if(mInterestLabelsMap != null && mInterestLabelsMap.keySet().contains(label.labelId))
					{
						select = true;
						tag.tagTextColor = PRESSED_COLOR;
						tag.tagTextColorChecked = tag.tagTextColorPress = tag.tagTextColor;
						tag.background = getContext().getResources().getDrawable(R.drawable.topic_filter_bg_selected_text);

					}else{
						tag.tagTextColor = NORMAL_COLOR;
						tag.tagTextColorChecked = tag.tagTextColorPress = tag.tagTextColor;
						tag.background = getResources().getDrawable(R.drawable.topic_filter_bg_normal_text);
					}
					tag.radius = MakeFriendsApplication.instance().screenDensity() * 2;
					tags.add(tag);
					mUserLabels.add(label);
				}
			}
		}
		// If no cached label was among them, the first three tags (index 0 to 2) are selected and
		// added to the map. For example, five user labels and an empty map leave three selected;
		// with fewer tags, all of them are selected.
		if (!select) {
			// nothing selected yet: select the first three user labels
			for (int index = 0; index < tags.size(); index++) {
				if (index <= 2) {
					Tag tag = tags.get(index);
					tag.tagTextColor = PRESSED_COLOR;
					tag.tagTextColorChecked = tag.tagTextColorPress = tag.tagTextColor;
					tag.background = getContext().getResources().getDrawable(R.drawable.topic_filter_bg_selected_text);
					if(mInterestLabelsMap != null && mUserLabels.get(index).type == Types.TRoomLabelType.ERoomLabelTypeUser)
					{
						mInterestLabelsMap.put(mUserLabels.get(index).labelId,mUserLabels.get(index));
					}
				}
			}
		}
		roomTagView.setTags(tags);
	}

	/**
	 * Resets all three sort buttons, then highlights the one at selectIndex and sets orderType: 0
	 * normal, 1 participant number, 2 master last in. Any other index sets normal with no button
	 * highlighted.
	 */
	private void updateSortTextView(int selectIndex) {
		sortAllTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
		sortAllTextView.setTextColor(NORMAL_COLOR);
		sortPopularityTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
		sortPopularityTextView.setTextColor(NORMAL_COLOR);
		sortTimeTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
		sortTimeTextView.setTextColor(NORMAL_COLOR);
		switch (selectIndex) {
			case 0:
				orderType = Types.TRoomOrderType.ERoomOrderTypeNormal;
				sortAllTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
				sortAllTextView.setTextColor(WHITE_COLOR);
				break;
			case 1:
				orderType = Types.TRoomOrderType.ERoomOrderTypeParticipantNumber;
				sortPopularityTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
				sortPopularityTextView.setTextColor(WHITE_COLOR);
				break;
			case 2:
				orderType = Types.TRoomOrderType.ERoomOrderTypeMasterLastIn;
				sortTimeTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
				sortTimeTextView.setTextColor(WHITE_COLOR);
				break;
			default:
				orderType = Types.TRoomOrderType.ERoomOrderTypeNormal;
				break;
		}
	}

	/**
	 * Index 0 sets the location to -1/-1 and highlights all; 1 copies TopicModel's province and
	 * city numbers and highlights city. Any other index keeps province and city but leaves both
	 * buttons un-highlighted.
	 */
	private void updateLocationTextView(int selectIndex) {
		locationAllTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
		locationAllTextView.setTextColor(NORMAL_COLOR);
		locationCityTextView.setBackgroundResource(R.drawable.topic_filter_bg_normal_text);
		locationCityTextView.setTextColor(NORMAL_COLOR);

		switch (selectIndex) {
			case 0:
				province = -1;
				city = -1;
				locationAllTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
				locationAllTextView.setTextColor(WHITE_COLOR);
				break;
			case 1:
				province = MakeFriendsApplication.instance().getModel(TopicModel.class).getProvinceNum();
				city = MakeFriendsApplication.instance().getModel(TopicModel.class).getCityNum();
				locationCityTextView.setBackgroundResource(R.drawable.topic_filter_bg_selected_text);
				locationCityTextView.setTextColor(WHITE_COLOR);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
