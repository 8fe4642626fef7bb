/*
 * Add-friend search page. A text box drives a RecyclerView that holds either one prompt row built
 * from the typed text or one found-user row. Typing hides the face-to-face and share rows and
 * shows the prompt row. Pressing Enter, or a change to the view model's search-requested LiveData,
 * calls searchByImid on SearchFriendViewModel. Its user-info LiveData then replaces the list with
 * the result or an empty tip. The fragment registers with Transfer in initViews and unregisters in
 * onDestroy, and implements the become-friend, leave-chat and own-id callbacks.
 */
package com.duowan.makefriends.relation.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.MFEditText;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.api.IRelationShare;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.relation.callback.IRequestLBSCallback;
import com.duowan.makefriends.relation.callback.IUserRelationCallbacks;
import com.duowan.makefriends.relation.data.SearchFriendBean;
import com.duowan.makefriends.relation.data.SearchSureBean;
import com.duowan.makefriends.relation.report.RelationStatics;
import com.duowan.makefriends.relation.ui.holder.FriendHolder;
import com.duowan.makefriends.relation.ui.holder.SearchSureHolder;
import com.duowan.makefriends.relation.ui.widget.FriendRecommendView;
import com.duowan.makefriends.relation.viewmodel.SearchFriendViewModel;

import java.util.ArrayList;

/**
 * Des: 添加好友
 */

public class SearchFriendFragment extends BaseSupportFragment implements IFriendCallBack.BecomeFriendNotify,IRequestLBSCallback,IUserRelationCallbacks.LeaveChatCallback,IUserRelationCallbacks.MyYYIdCallback {
    /**
     * Written only by updateSureText, showSearchResult and getTargetDelegate, so it holds either
     * the sureBeans prompt row or a single SearchFriendBean, or nothing.
     */
    BaseRecyclerAdapter adapter;
    SearchFriendBean searchBean;
    MFEditText searchEdit;
    MFTitle titleBar;
    RelativeLayout faceToFaceLayout;
    RelativeLayout addQqLayout;
    RelativeLayout addWxLayout;
    TextView emptyTipView;
    FriendRecommendView recommendView;
    RecyclerView recyclerView;
    TextView idText;
    /**
     * List holding one prompt bean at index 0. buildSureBean rebuilds it and updateSureText edits
     * that bean's text in place.
     */
    private ArrayList<SearchSureBean> sureBeans;
    /**
     * Read by initData2 and showFaceToFaceLayout; when false the face-to-face row stays hidden
     * even when the box is empty.
     */
    private boolean faceToFaceEnabled = true;
    SearchFriendViewModel viewModel;

    public static void launch(@NonNull IFragmentSupport fragment) {
        fragment.start(new SearchFriendFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.relation_activity_search_friend_or_group;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void initViews(View rootView) {
        // Obtained first because initData2, the observers and the own-id callback all read the
        // view model.
        viewModel = ModelProvider.getModel(this, SearchFriendViewModel.class);
        bindViews(rootView);
        // Paired with Transfer.unregister in onDestroy.
        Transfer.register(this);
        initTitle();
        initRecycler();
        initSearchInput();
        // Runs after the views and adapter exist, and seeds sureBeans before any text change can
        // reach updateSureText.
        initData2();
        observeViewModel();
    }

    private void bindViews(View rootView) {
        searchEdit = (MFEditText) rootView.findViewById(R.id.et_search);
        titleBar = (MFTitle) rootView.findViewById(R.id.add_group_title);
        faceToFaceLayout = (RelativeLayout) rootView.findViewById(R.id.add_facetoface_layout);
        addQqLayout = (RelativeLayout) rootView.findViewById(R.id.add_qq_layout);
        addWxLayout = (RelativeLayout) rootView.findViewById(R.id.add_wx_layout);
        emptyTipView = (TextView) rootView.findViewById(R.id.tv_empty_tip);
        recommendView = (FriendRecommendView) rootView.findViewById(R.id.friend_recommend_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        idText = (TextView) rootView.findViewById(R.id.id_tv);
        // Same view as faceToFaceLayout, looked up again by id; the cast requires the clicked
        // view's context to implement IFragmentSupport.
        rootView.findViewById(R.id.add_facetoface_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaceToFaceFragment.launch((IFragmentSupport) view.getContext());
                RelationStatics.getInstance(view.getContext()).getFaceToFaceReport().reportFaceToFaceClick();
            }
        });
        addQqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The addQqLayout row passes 1 and the addWxLayout row passes 2 to the same share
                // call.
                Transfer.getImpl(IRelationShare.class).share(1);
            }
        });
        addWxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Transfer.getImpl(IRelationShare.class).share(2);
            }
        });
    }

    private void observeViewModel() {
        // Any change of the search-requested value triggers a search, whether it is true or false.
        viewModel.getSearchRequested().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                searchFriend();
            }
        });
        viewModel.getUserInfoResult().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                showSearchResult(userInfo);
            }
        });
        // Subscribed with this fragment as owner, like the two observers above. Any
        // face-to-face success event pops this page.
        viewModel.getFaceToFaceSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean facetoface) {
                popSelf();
            }
        });
    }

    private void initTitle(){
        titleBar.setTitle(R.string.ww_find_man_and_tribe);
        titleBar.setLeftBtn(R.drawable.relation_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the fragment's context to be an Activity; the keyboard is
                // closed before the page is popped.
                ImeUtil.hideIme((Activity) getContext());
                popSelf();
            }
        });
    }
    /**
     * Both row types are registered on one adapter, so prompt rows and result rows share a single
     * list. The recommend view is set to vertical, with this fragment as its LBS callback.
     */
    private void initRecycler(){
        searchEdit.setHint(R.string.ww_search_friend_or_group);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<>(getContext());
        adapter.registerHolder(SearchSureHolder.class, R.layout.ww_item_search_sure);
        adapter.registerHolder(FriendHolder.class, R.layout.ww_item_add_friend);

        recyclerView.setAdapter(adapter);

        recommendView.setTitle(false);
        recommendView.setVertical(true);
        recommendView.setLBSCallback(this);
    }

    private void initSearchInput(){
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                 // Zero length means the box was emptied. Example: deleting the last character of
                 // "12" clears the list and restores the face-to-face and share rows. Typing "1"
                 // into an empty box hides those rows and shows a prompt row formatted with "1".
                 if (FP.length(s) == 0) {
                    getTargetDelegate();
                    showFaceToFaceLayout();
                    showShareLayouts();
                    hideEmptyTip();
                    refreshRecommend(true);
                } else {
                    hideFaceToFaceLayout();
                    hideShareLayouts();
                    updateSureText(s.toString());
                    refreshRecommend(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP means one Enter press searches once, not on both key
                // down and key up; returning false leaves the event unconsumed.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                    ImeUtil.hideIme(v);
                    searchFriend();
                }

                return false;
            }
        });
    }

    private void initData2(){
        setBlockClickArg();

        if(!faceToFaceEnabled){
            hideFaceToFaceLayout();
        }
        Transfer.getImpl(IUserRelation.class).sendPKGetPKCode();
        Transfer.getImpl(IRelationShare.class).sendGetShareThirdAddFriend();
        // A zero or negative id leaves the label as laid out; omMyYYId repeats this check when the
        // id callback arrives.
        if(viewModel.getMyYyId()>0){
            idText.setText("我的开心号："+viewModel.getMyYyId());
        }
    }

    @Override
    public void onRequestLBS() {
    }

    @Override
    public void onRequestLBSStatusChange() {
    }

    /**
     * Only empties the adapter; it is called when the search box is cleared.
     */
    public void getTargetDelegate() {
        adapter.clear();
    }

    /**
     * Seeds sureBeans so updateSureText always finds a bean at index 0.
     */
    public void setBlockClickArg() {
        buildSureBean("");
    }

    /**
     * Replaces sureBeans with a new one-element list whose text is the ww_search_user_sure format
     * with searchKey as its argument.
     */
    public void buildSureBean(String searchKey) {
        sureBeans = new ArrayList<SearchSureBean>();

        SearchSureBean sure = new SearchSureBean();
        sure.text = String.format(getString(R.string.ww_search_user_sure), searchKey);
        sureBeans.add(sure);
    }

    public void updateSureText(String id) {
          SLog.debug("SearchFriendOrGroupActivity", "showSearchSure id: %s, size: %d", id, FP.size(sureBeans));
        // Rebuilds the prompt list if it is missing or empty, so the get(0) below cannot fail.
        if (sureBeans == null || sureBeans.size()<1) {
            setBlockClickArg();
        }

        hideEmptyTip();

        // A lone non-prompt row is a previous search result and is cleared. Example: after a user
        // is found, typing another digit clears that row, and the size check below then calls
        // setData with the prompt list.
        if (FP.size(adapter.getData()) == 1 && !(adapter.getData().get(0) instanceof SearchSureBean)) {

            adapter.clear();
        }

        sureBeans.get(0).text = String.format(getString(R.string.ww_search_user_sure), id);

        // An empty adapter gets the prompt list; otherwise the existing rows are only rebound.
        if (FP.size(adapter.getData()) == 0) {
            adapter.setData(sureBeans);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void searchFriend() {
        SLog.info("SearchFriendOrGroupActivity","searchFriend id: %s" , searchEdit.getText().toString());

        // Sends the raw box text with no trimming or empty check; the answer arrives through
        // getUserInfoResult.
        viewModel.searchByImid(searchEdit.getText().toString());
    }



    public void showFaceToFaceLayout() {
        // The null check covers calls made before bindViews; the enabled flag keeps a disabled row
        // hidden.
        if (faceToFaceLayout != null && faceToFaceEnabled) {
            faceToFaceLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideFaceToFaceLayout() {
        if (faceToFaceLayout != null) {
            faceToFaceLayout.setVisibility(View.GONE);
        }
    }

    private void showShareLayouts(){
        if(addQqLayout!=null){
            addQqLayout.setVisibility(View.VISIBLE);
        }
        if(addWxLayout!=null){
            addWxLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideShareLayouts(){
        if(addQqLayout!=null){
            addQqLayout.setVisibility(View.GONE);
        }
        if(addWxLayout!=null){
            addWxLayout.setVisibility(View.GONE);
        }
    }

    public void showEmptyTip() {
        emptyTipView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyTip() {
        emptyTipView.setVisibility(View.GONE);
    }

    private void refreshRecommend(boolean visible) {
        if (recommendView == null) {
            return;
        }
    }

//----------------------------------刷新页面开始----------------------
    public void showSearchResult(UserInfo userInfo) {
        // Cleared first so that at most one row remains.
        adapter.clear();
        if (userInfo == null) {
            emptyTipView.setText(R.string.ww_find_no_user);
            showEmptyTip();
        } else {
            hideEmptyTip();
            // Pairs the returned UserInfo with the uid the view model last searched. The status
            // text and enabled flag are set so FriendHolder shows an active add button.
            searchBean = SearchFriendBean.create(userInfo, viewModel.getSearchedUid());

            searchBean.statusText = "添加";
            searchBean.enabled = true;
            adapter.addData(searchBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, balancing the register call in initViews.
        Transfer.unregister(this);
    }

    @Override
    public void omMyYYId() {
        // Same check as initData2, so the label changes only once a positive id is known.
        if(viewModel.getMyYyId()>0){
            idText.setText("我的开心号："+viewModel.getMyYyId());
        }
    }


    @Override
    public void onBecomeFriend(FriendMsg friendMsg) {
        // The adapter is null only before initViews has run; otherwise every visible row is
        // rebound.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLeaveChatCallback() {
        SLog.info("SearchFriendOrGroupActivity", "onLeaveChatCallback");
        // Pops back to this fragment's class through the host activity, which must be a
        // BaseSupportActivity; it does nothing once the fragment is detached.
        if(getActivity()!=null){
            ((BaseSupportActivity)getActivity()).popTo(getClass(),true);
        }
    }
//----------------------------------刷新/回调页面结束----------------------

    @Override
    public void onSupportInvisible() {
        // The keyboard is closed before the base class handles the page becoming invisible.
        ImeUtil.hideIme(searchEdit);
        super.onSupportInvisible();
    }
}
