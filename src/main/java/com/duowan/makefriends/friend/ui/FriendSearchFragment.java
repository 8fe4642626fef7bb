/*
 * Lets the user find a friend by typing part of a nickname and then open a chat with a match. The
 * friend list comes from FriendSearchViewModel and is copied into SearchFriendsItem rows kept in
 * allFriends. Every text change or search tap runs updateSearchResults, which filters by a
 * case-insensitive substring and hands the matches to the adapter. SearchFriendsHolder draws each
 * row and colors the typed text inside the nickname. A row tap reaches openChat through
 * onHolderClicked. The search field is held in a static field so the static keyboard helpers and
 * the nested holder can reach it; initViews(View) sets it and onDestroyView clears it.
 */
package com.duowan.makefriends.friend.ui;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.friend.R;
import com.duowan.makefriends.friend.util.FriendUtil;
import com.duowan.makefriends.friend.viewmodel.FriendSearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchFragment extends BaseSupportFragment implements BaseRecyclerAdapter.HolderClickListener {


    private static final String TAG = "FriendSearchFragment";

    /**
     * Has a single row type, and its data is replaced on each search.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Every friend, converted for searching. It stays null until the view model delivers a
     * non-empty list, and while it is null every search shows the empty tip.
     */
    private List<SearchFriendsItem> allFriends;

    /**
     * Tied to the looper of the thread that creates the fragment. It is used only to delay the
     * keyboard request.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Shared by the static keyboard helpers and SearchFriendsHolder.bindItem. Each of them checks
     * for null, because onDestroyView clears it.
     */
    private static EditText searchEditText;
    /**
     * Opens the keyboard for the search field. onStart posts it and onStop removes it.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            getTargetDelegate();
        }
    };

    @BindView(R.id.rv_search_friend)
    RecyclerView searchFriendList;
    @BindView(R.id.tv_empty_tip)
    View emptyTipView;

    private FriendSearchViewModel viewModel;

    /**
     * Row tap from the adapter. The data is always a SearchFriendsItem, because that is the only
     * holder type registered in initViews().
     */
    @Override
    public void onHolderClicked(int position, BaseAdapterData data) {
        openChat(position, (SearchFriendsItem) data);
    }

    /**
     * Pushes a new search page onto the given host. A null host is only logged.
     */
    public static void navigateFrom(IFragmentSupport from) {
        if (from != null) {
            from.start(new FriendSearchFragment());
        } else {
            SLog.e(TAG, "[navigateFrom] null from");
        }
    }

   /**
    * Forces the soft keyboard open for the search field. Once the field has been cleared it does
    * nothing.
    */
   static void getTargetDelegate() {
        if (searchEditText == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the soft keyboard using the search field's window token. It is called before the user
     * leaves the page, so the keyboard doesn't stay up over the next screen.
     */
    static void setBlockClickArg() {
        if (searchEditText == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ww_dialog_custom_search;
    }

    @Override
    protected void initViews(View root) {
        ButterKnife.bind(root);
        // Looked up directly instead of through a BindView field, so that the view can be stored
        // in the static searchEditText.
        searchEditText = root.findViewById(R.id.et_search);
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        // The private initViews() reads searchEditText and searchFriendList, so both must already
        // be set when this runs; otherwise it throws a NullPointerException.
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the keyboard 100 ms after start rather than at once. onStop removes a request
        // that is still pending, so it cannot fire after the page has stopped.
        handler.postDelayed(showKeyboardRunnable,100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard and cancels any keyboard request that has not run yet.
        setBlockClickArg();
        handler.removeCallbacks(showKeyboardRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the static keyboard helpers and bindItem's highlighting do nothing until a
        // new view sets the field.
        searchEditText = null;
    }

    @OnClick({R.id.tv_search})
    public void onSearchBtnClick() {
        updateSearchResults();
    }

    @OnClick({R.id.tv_search_cancel})
    public void onSearchCancleBtnClick() {
        // Hides the keyboard before the page is popped.
        setBlockClickArg();
        popSelf();
    }

    private void initViews() {
        searchEditText.requestFocus();
        // Each edit reruns the search, so the results follow the text as it is typed.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSearchResults();
            }
        });

        searchFriendList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<>(this);
        // The row layout is registered under SearchFriendsHolder.layoutId, the same id that
        // SearchFriendsItem.getItemViewId returns.
        adapter.registerHolder(SearchFriendsHolder.class, SearchFriendsHolder.layoutId);
        adapter.setHolderClickListener(this);
        searchFriendList.setAdapter(adapter);

        viewModel = ModelProvider.getModel(this, FriendSearchViewModel.class);
        final SafeLiveData<List<FriendDBBean>> liveData = viewModel.getFriendList2();
        // Later deliveries replace allFriends only when the list is non-empty, so a null or empty
        // list keeps the previous friends. The visible results are not refreshed here; they change
        // at the next edit or search tap.
        liveData.observe(this, new Observer<List<FriendDBBean>>() {
            @Override
            public void onChanged(@Nullable List<FriendDBBean> friendDBBeans) {
                if (friendDBBeans != null && friendDBBeans.size() > 0 ) {
                    allFriends = convertToItems(friendDBBeans);
                }
            }
        });

        // A list that is already loaded is used at once. Only when nothing is loaded yet is the
        // view model asked to load, and the observer above then picks up the result.
        List<FriendDBBean> list = liveData.getValue();
        if (list != null && !list.isEmpty()) {
            allFriends = convertToItems(list);
        } else {
            viewModel.loadFriends();
        }
    }

    /**
     * Copies the name, avatar, uid, gender and birthday of each friend into a row item. The note
     * is left as an empty string, so the note line shows blank.
     */
    private List<SearchFriendsItem> convertToItems(List<FriendDBBean> friendDBBeans) {
        List<SearchFriendsItem> list = new ArrayList<>();
        for (FriendDBBean bean : friendDBBeans) {
            SearchFriendsItem item = new SearchFriendsItem();
            item.nickname = bean.nickName;
            item.avatarUrl = bean.portrait;
            item.uid = bean.uid;
            item.gender = bean.sex;
            item.birthday = bean.birthday;
            list.add(item);
        }

        return list;
    }

    /**
     * Chooses between showing matches and showing the empty tip. Example: with friends Alice and
     * Bob, typing "AL" gives [Alice] and hides the tip. Typing "z" gives an empty list, which
     * clears the adapter and shows the tip. An empty query, or no loaded friends, also clears the
     * list and shows the tip.
     */
    private void updateSearchResults() {
        if (searchEditText == null) return;
        String key = searchEditText.getText().toString();
        if (key.length() > 0 && allFriends != null) {
            List<SearchFriendsItem> result = filterFriends(key);
            // filterFriends returns null when allFriends is empty, and that case is handled the
            // same way as no match.
            if (result != null && result.size() != 0) {
                emptyTipView.setVisibility(View.GONE);
                adapter.setData(result);
            } else {
                adapter.clearData();
                adapter.notifyDataSetChanged();
                emptyTipView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.clearData();
            adapter.notifyDataSetChanged();
            emptyTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row model for one friend. uid drives the avatar frame, the profile link and the chat.
     */
    static class SearchFriendsItem implements BaseAdapterData {
        public String nickname;
        public long uid;
        public String avatarUrl;
        public int gender;
        public String birthday;
        public String note = "";

        @Override
        public int getItemViewId() {
            return SearchFriendsHolder.layoutId;
        }
    }

    /**
     * Row view for a SearchFriendsItem. Its four views are filled by
     * FriendSearchFragment$SearchFriendsHolder_ViewBinding through ButterKnife.bind.
     */
    static class SearchFriendsHolder extends BaseViewHolder {
        final static int layoutId = R.layout.ww_item_friend;

        @BindView(R.id.tv_friend_nick) TextView nickText;
        @BindView(R.id.tv_friend_note) TextView noteText;
        @BindView(R.id.iv_friend_portrait) AvatarFrameHead portrait;
        @BindView(R.id.friend_list_gender_age) PersonGenderAgeLayout personGenderAgeLayout;

        public SearchFriendsHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void updateItem(BaseAdapterData data, int position) {
            bindItem((SearchFriendsItem) data, position);
        }

        /**
         * Fills the row and sets both click listeners anew on each bind, so they capture the item
         * and position of the current bind.
         */
        public void bindItem(final SearchFriendsItem item, final int position) {
            portrait.loadAvatarFrame(getAttachedFragment(), item.uid, item.avatarUrl);
            // An avatar tap hides the keyboard and opens the friend's profile. The holder's
            // context must be an IFragmentSupport, or the cast throws.
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBlockClickArg();
                    Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo((IFragmentSupport)getContext(), item.uid);
                }
            });
            // The nickname is highlighted with the current query. If the page's field is already
            // gone, nickText is not set at all and keeps its previous text.
            if(searchEditText != null){
                String key = searchEditText.getText().toString();
                // The key is lowercased here and highlightKeyword lowercases the nickname, so
                // matching ignores case.
                nickText.setText(highlightKeyword(key.toLowerCase(), item.nickname));
            }
            noteText.setText(item.note);
            personGenderAgeLayout.setGenderAgeView(item.gender, FriendUtil.getAge(item.birthday));
            // A row tap is reported through the adapter. The adapter's click listener is the
            // fragment, set by setHolderClickListener in initViews.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBaseAdapter.performHolderClick(position, item);
                }
            });
        }

        @Override
        public int getItemViewId() {
            return layoutId;
        }

        // Colors every case-insensitive occurrence of key in text.
        private SpannableString highlightKeyword(String key, String text) {
            SpannableString spannableString = new SpannableString(text);
            // Searches a lowercased copy, cuts it after each match, and adds the cut length to
            // offset to map positions back to the original text. Example: key "an" in "Banana"
            // matches at 1..3, offset becomes 3; the rest, "ana", matches at 0..2, which is
            // colored at 3..5; the remaining "a" has no match.
            int offset = 0;
            String targetText = text.toLowerCase();
            while (targetText.contains(key)) {
                int start = targetText.indexOf(key);
                int end = start + key.length();
                // A new span is created for each match, because setting one span object again
                // would move it rather than add a second range.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.ww_search_input_background));
                spannableString.setSpan(colorSpan, start + offset , end + offset, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                targetText = targetText.substring(end);
                offset += end;
            }

            return spannableString;
        }
    }

    /**
     * Case-insensitive substring match on the nickname, and friends without a nickname are
     * skipped. It returns null only when no friends are loaded, and an empty list when nothing
     * matches.
     */
    private List<SearchFriendsItem> filterFriends(String key) {
        if (allFriends == null || allFriends.size() <= 0) {
            return null;
        }

        List<SearchFriendsItem> result = new ArrayList<>();
        for (SearchFriendsItem item : allFriends) {
            if (item.nickname == null) {
                continue;
            }

            String nick = item.nickname.toLowerCase();
            if (nick.contains(key.toLowerCase())) {
                result.add(item);
            }
        }

        return result;
    }

    public void openChat(int position, SearchFriendsItem item) {
        // Only an item with a positive uid opens a chat. The keyboard is hidden first, and the
        // chat is opened with the FaceToFace origin.
        if (item != null) {
            if (item.uid > 0) {
                setBlockClickArg();

                ChatArguments arguments = new ChatArguments.ArgumentBuilder(item.uid)
                        .chatFrom(ChatFrom.FaceToFace)
                        .build();
                Transfer.getImpl(IImProvider.class).toChat(this, arguments);
            }
        }
    }
}
