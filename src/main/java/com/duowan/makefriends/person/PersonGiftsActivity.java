/*
 * Shows the gifts a user has received in a grid, with their combined count above it. onCreate
 * reads the target uid from the intent and shows a count of zero with an empty adapter. onResume
 * fills both from the gifts PersonModel holds for that uid. onGetReceivedGift refreshes them from
 * a delivered list when revGiftEndTimes is positive. Both paths go through initReceivedGiftsView,
 * which leaves the view unchanged for a null list.
 */
package com.duowan.makefriends.person;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.person.adapter.PersonMoreReceivedGiftAdapter;
import com.duowan.makefriends.person.callback.PersonCallBack;

import java.util.List;

import nativemap.java.Types;

public class PersonGiftsActivity extends MakeFriendsActivity implements PersonCallBack.OnGetReceivedGiftListener {
	private PersonModel mPersonModel; 
	private long uid;
	private TextView totalCountTextView;
	private GridView giftGridView;
	private PersonMoreReceivedGiftAdapter giftAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPersonModel = getModel(PersonModel.class);
		setContentView(R.layout.ww_person_activity_received_gift);
		// Defaults to 0 when the caller passed no uid extra.
		uid = getIntent().getLongExtra("uid", 0);
		MFTitle title = (MFTitle) findViewById(R.id.layout_title);
		title.setTitle(R.string.ww_person_received_gifts);
		title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		totalCountTextView = (TextView) findViewById(R.id.tv_total_gift_count);
		totalCountTextView.setText(getString(R.string.ww_person_her_received_gifts, 0));
		giftGridView = (GridView) findViewById(R.id.gv_gift);
		giftAdapter = new PersonMoreReceivedGiftAdapter(this,getLayoutInflater());
		giftGridView.setAdapter(giftAdapter);
	}

	/**
	 * The total is the sum of each entry's count, not the number of entries; counts 2 and 3 show
	 * 5.
	 */
	private void initReceivedGiftsView(List<Types.SGiftInfo> giftList){
        if(giftList != null){
            int total_count = 0;
            for(Types.SGiftInfo itemlist : giftList){
                total_count += itemlist.count;
            }
			totalCountTextView.setText(getString(R.string.ww_person_her_received_gifts, total_count));
            giftAdapter.setItems(giftList);
        }
    }

	@Override
    protected void onResume() {
        super.onResume();
		initReceivedGiftsView(mPersonModel.getReceivedGifts(uid));
    }

    @Override
    public void onGetReceivedGift(List<Types.SGiftInfo> giftList, int revGiftEndTimes) {
        // A zero or negative value leaves the current view as it is.
        if(revGiftEndTimes > 0){
			initReceivedGiftsView(giftList);
        }
    }

}
