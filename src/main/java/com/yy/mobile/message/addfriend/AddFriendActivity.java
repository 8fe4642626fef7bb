/*
 * A search screen where the user types a numeric ID, submits it from the keyboard, and sees either
 * one matching person with an add-friend button or an empty state. The activity only binds views
 * and forwards input: searches and add clicks go to the presenter, which calls back showResult and
 * setAddButtonStatus. onCreate assigns the presenter before start() registers it for
 * notifications, and onDestroy calls stop() to unregister it.
 */
package com.yy.mobile.message.addfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class AddFriendActivity extends MakeFriendsActivity implements IAddFriend.IView{

    private final static String TAG = "AddFriendActivity";

    private IAddFriend.IPresenter mPresenter;
    private View mSearchResultView;
    private TextView mNicknameView;
    private TextView mIDView;
    private RecycleImageView mPortraitView;
    private Button mAddFriendView;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_add_friend);
        initTitle();
        mSearchResultView = findViewById(R.id.view_search_result);
        mPortraitView = (RecycleImageView) findViewById(R.id.iv_portrait);
        mNicknameView = (TextView) findViewById(R.id.tv_nickname);
        mAddFriendView = (Button) findViewById(R.id.tv_add_friend);
        mIDView = (TextView) findViewById(R.id.tv_id);
        mEmptyView = findViewById(R.id.view_empty);

        EditText searchEdit = (EditText) findViewById(R.id.et_search);
        // Capping input at 10 characters keeps any all-digit entry within the range of a long, so
        // in the presenter Long.parseLong fails only on non-digit text.
        searchEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10)});
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action starts a query and reports the event as handled. Other
                // actions return false so the default handling still runs, but the keyboard is
                // hidden in every case.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    mPresenter.searchFriend(searchEdit.getText().toString());
                    handled = true;
                }

                ActivityUtils.hideSoftInput(AddFriendActivity.this);
                return handled;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit hides both the result card and the empty view, so a shown result never
                // belongs to text other than what is in the box.
                mSearchResultView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
            }
        });

        // The editor listener above reads mPresenter when it fires, so the presenter must be
        // assigned here before any user action; start() follows so it receives person-info
        // notifications.
        setPresenter(new AddFriendPresenter(this));
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stop();
        // Clears the statistics entrance that the presenter sets after a successful ID lookup.
        PersonInfoStatisticHelper.clearCurEntrance();
    }

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    private void initTitle() {
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_add_friend_title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(@NonNull IAddFriend.IPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showResult(Types.SPersonInfo person, long yyId) {
        // Returns early if the views have not been bound yet.
        if (mSearchResultView == null) return;

        LogFacade.info(TAG, "show result, vid: %d, mPersonInfo: %s", yyId, person);
        // The presenter calls showResult(null, 0) when the ID lookup fails, which lands here and
        // shows the empty state.
        if (person == null || person.baseInfo == null) {
            mSearchResultView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        mEmptyView.setVisibility(View.GONE);
        mSearchResultView.setVisibility(View.VISIBLE);
        Image.loadCirclePortrait(person.baseInfo.portrait, mPortraitView, person.baseInfo.sex == Types.TSex.EMale);
        mNicknameView.setText(person.baseInfo.nickname);
        mIDView.setText(String.valueOf(yyId));
        // The add button is hidden when the result is the current user, and setAddButtonStatus
        // never changes its visibility, so it stays hidden.
        if (person.baseInfo.uid == NativeMapModel.myUid()) {
            mAddFriendView.setVisibility(View.GONE);
        } else {
            // The uid is copied into a final local for the click listener. The listener is
            // replaced on every result, so a click always adds the person currently shown.
            final long uid = person.baseInfo.uid;
            mAddFriendView.setVisibility(View.VISIBLE);
            mAddFriendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.addFriend(uid);
                }
            });
        }
    }

    @Override
    public void setAddButtonStatus(boolean enable, String title) {
        // The button exists from onCreate onward. This only changes its enabled state and label,
        // not whether it is visible.
        mAddFriendView.setEnabled(enable);
        mAddFriendView.setText(title);
    }
}
