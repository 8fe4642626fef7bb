/*
 * Shows the user's crystal balances and the gifts held in their package, with an empty-state view
 * when there are none. Both are read from PersonModel on every onResume, so returning to the
 * screen picks up changes. The screen registers no observer, so changes made while it is visible
 * appear only on the next resume.
 */
package com.duowan.makefriends.person;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.person.adapter.PersonGiftAdapter;
import com.duowan.makefriends.person.layout.PersonCrystalCountLayout;

import java.util.List;

import nativemap.java.Types;

/**
 * 个人中心-我的背包界面
 */
public class PersonPackageActivity extends MakeFriendsActivity {

    private PersonModel mPersonModel;
    private PersonCrystalCountLayout mCrystalCountLayout;
    private View mGiftEmptyView;
    private GridView giftGridView;
    private PersonGiftAdapter giftAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel = getModel(PersonModel.class);
        setContentView(R.layout.person_activity_my_package);
        MFTitle titleLayout = (MFTitle)findViewById(R.id.personActivityMyPackageTitleLayout);
        titleLayout.setTitle(R.string.person_my_package);
        titleLayout.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCrystalCountLayout = (PersonCrystalCountLayout)findViewById(R.id.personActivityMyPackageCrystalLayout);
        mCrystalCountLayout.hideCrystalCountIndicatorImageView();
        mGiftEmptyView = findViewById(R.id.personActivityMyPackageGiftEmptyView);
        giftGridView = (GridView)findViewById(R.id.personActivityMyPackageGiftGridView);
        // The adapter is created once and kept. setGiftView swaps its items rather than building a
        // new adapter.
        giftAdapter = new PersonGiftAdapter(getLayoutInflater());
        giftGridView.setAdapter(giftAdapter);
    }

    private void setCrystalCountTextView() {
        mCrystalCountLayout.setCrystalCountTextView(mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyWhiteCrystal), mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyPurpleCrystal));
    }

    private void setGiftView() {
        List<Types.SGiftInfo> giftInfoList = mPersonModel.getMyPackageGifts();
        // A null or empty list shows the empty view and hides the grid. The adapter keeps its
        // previous items in that case, but they are not visible.
        if (giftInfoList != null && giftInfoList.size() > 0) {
            mGiftEmptyView.setVisibility(View.GONE);
            giftGridView.setVisibility(View.VISIBLE);
            giftAdapter.setItems(giftInfoList);
        } else {
            giftGridView.setVisibility(View.GONE);
            mGiftEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both parts are re-read on every resume rather than once in onCreate.
        setCrystalCountTextView();
        setGiftView();
    }
}
