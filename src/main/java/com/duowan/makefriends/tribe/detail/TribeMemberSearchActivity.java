/*
 * Lets the user filter a tribe's members by nickname. onCreate takes the cached member query
 * result from TribeGroupModel and builds one list of the owner plus all members, sorted by score
 * from high to low. Each edit of the search box rebuilds a filtered list of beans whose rank is
 * the member's place in that full sorted list, not in the filtered one. The filtered list is then
 * either shown in the RecyclerView or swapped for the empty tip. MemberViewHolder draws each row
 * and opens the member's profile when tapped.
 */
package com.duowan.makefriends.tribe.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.TribeMemberSearchBean;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nativemap.java.Types;

public class TribeMemberSearchActivity extends MakeFriendsActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.list_search_result)
    RecyclerView mListSearchResult;
    BaseRecyclerAdapter mAdapter;

    @BindView(R.id.fl_empty_tip)
    View mTvEmptyTip;

    /**
     * Cached query result read once in onCreate; when it is null the activity calls finish().
     */
    Types.SQueryTribeUserResult userResult;

    /**
     * Owner first, then members, then sorted by score; this order fixes every rank handed out in
     * onSearchTextChanged.
     */
    List<Types.STribeUser> mMemberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_tribe_member_search);
        ButterKnife.bind(this);

        getIntent().getLongExtra("gid", 0L);
        userResult = TribeGroupModel.instance.getTribeUserResult();

        if (userResult == null) {
            finish();
        } else {
            // The owner is added like any member, so after sorting the owner's rank depends only
            // on score.
            mMemberList.add(userResult.owner);
            mMemberList.addAll(userResult.members);
            Collections.sort(mMemberList, new Comparator<Types.STribeUser>() {
                @Override
                public int compare(Types.STribeUser lhs, Types.STribeUser rhs) {
                    // Subtracting lhs from rhs gives a descending order. With lhs 10 and rhs 30
                    // the result is 20, so compare returns 1 and the lower score goes after the
                    // higher one.
                    int result = rhs.score - lhs.score;
                    // Only the sign of the difference is kept, so ties return 0 and keep their
                    // insertion order, because Collections.sort is stable.
                    return result > 0 ? 1 : result == 0 ? 0 : -1;
                }
            });
        }

        initViews();
        mAdapter = new BaseRecyclerAdapter(this);
        // The holder class is registered with its row layout before the adapter is set, so the
        // adapter can build rows as soon as data arrives.
        mAdapter.registerHolder(MemberViewHolder.class, R.layout.ww_item_tribe_member);
        mListSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mListSearchResult.setAdapter(mAdapter);
    }

    public static void navigateFrom(Activity activity, final long gid) {
        Intent intent = new Intent(activity, TribeMemberSearchActivity.class);
        intent.putExtra("gid", gid);
        activity.startActivity(intent);
    }


    private void initViews() {
        mEtSearch.setFocusable(true);
        mEtSearch.requestFocus();
        // Only afterTextChanged does work, so the list is filtered again after every edit of the
        // search text.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChanged(s.toString());
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Rebuilds the result list from scratch on each call, so earlier results never carry over
     * between searches.
     */
    private void onSearchTextChanged(String text) {
        List<TribeMemberSearchBean> members = new ArrayList<>();
        // rank counts every member, matched or not, so it stays the member's overall place. If
        // only the 5th member matches, that row shows rank 5.
        int rank = 1;
        for (Types.STribeUser user : mMemberList) {
            if (search(user, text)) {
                TribeMemberSearchBean bean = new TribeMemberSearchBean(user, rank);
                members.add(bean);
            }
            rank++;
        }
        // An empty search string matches every nick, so clearing the box lists all members. When
        // nothing matches, the adapter keeps its old data but the list is hidden behind the empty
        // tip.
        if (members.size() > 0) {
            mAdapter.setData(members);
            mListSearchResult.setVisibility(View.VISIBLE);
            mTvEmptyTip.setVisibility(View.GONE);
        } else {
            mListSearchResult.setVisibility(View.GONE);
            mTvEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    private boolean search(Types.STribeUser user, String text) {
        // Case-insensitive substring test on the nickname. Searching "Ab" matches a nick "xaBy"
        // because both sides are lower-cased first.
        return user.nick.toLowerCase().contains(text.toLowerCase());
    }

    /**
     * Binds one TribeMemberSearchBean to a row showing rank, avatar, nickname and score.
     */
    private static class MemberViewHolder extends BaseViewHolder<TribeMemberSearchBean> {
        ImageView levelImageView;
        ImageView headImageView;
        TextView nameTextView;
        TextView scoreTextView;
        TextView levelTextView;

        /**
         * Set on each updateItem call and read by the click listener; it stays null until the
         * first bind, and the null check skips taps before then.
         */
        TribeMemberSearchBean member;

        public MemberViewHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            levelImageView = (ImageView) itemView.findViewById(R.id.iv_level_icon);
            headImageView = (ImageView) itemView.findViewById(R.id.iv_header);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_name);
            scoreTextView = (TextView) itemView.findViewById(R.id.tv_score);
            levelTextView = (TextView) itemView.findViewById(R.id.tv_level);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (member != null) {
                        // The holder is static and keeps no activity reference, so the profile
                        // screen is opened from the application's current activity.
                        PersonInfoActivity.navigateFrom(VLApplication.instance().getCurrentActivity(), member.tribeUser.uid);
                    }
                }
            });
        }

        @Override
        public int getContentViewId() {
            return R.layout.ww_item_tribe_member;
        }

        @Override
        public void updateItem(TribeMemberSearchBean data, int position) {
            member = data;

            int rank = member.rank;
            // Ranks 1 to 3 get a medal image and the number text is hidden. Higher ranks show the
            // plain number instead, so exactly one of the two views is visible for any rank.
            if (rank <= 3) {
                levelImageView.setVisibility(View.VISIBLE);
                levelTextView.setVisibility(View.GONE);
                if (rank == 1) {
                    levelImageView.setImageResource(R.drawable.ww_icon_tribe_level_1);
                } else if (rank == 2) {
                    levelImageView.setImageResource(R.drawable.ww_icon_tribe_level_2);
                } else if (rank == 3) {
                    levelImageView.setImageResource(R.drawable.ww_icon_tribe_level_3);
                }
            } else {
                levelImageView.setVisibility(View.GONE);
                levelTextView.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the int into its decimal text, for
                // example 12 into "12".
                levelTextView.setText(rank + "");
            }

            Image.loadPortrait(member.tribeUser.header, headImageView);
            nameTextView.setText(member.tribeUser.nick);
            scoreTextView.setText(member.tribeUser.score + "");
        }
    }
}
