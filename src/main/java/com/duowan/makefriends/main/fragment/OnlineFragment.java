/*
 * Shows a paged list of online users, with a latest-visitor notice row at the top, inside a
 * loading/content/failure container. onCreateView builds the list with a pull-down header that
 * calls refreshData and a pull-up footer that calls queryMore. It first shows a cached user list
 * from a JSON preference, or falls back to reloadData with a loading screen. All three query paths
 * call MainModel.queryOnlineUsers with mQueryPage. Their callbacks feed updateRecommendUserList,
 * which rebuilds the rows and moves the page counter forward. The filter menu sets the model's sex
 * filter and refreshes from page 1, and the two nested row types render user rows and the notice
 * row.
 */
package com.duowan.makefriends.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CustomMenu;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.MainTitleBar;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;

/**
 * Implements the init-ready callback so that onInitReady triggers a refresh. The instance is added
 * to NotificationCenter in onCreateView and removed in onDestroyView, so it can only receive such
 * notifications while it has a view.
 */
public class OnlineFragment extends MakeFriendsFragment implements Callbacks.OnInitReadyCallback {

    private static final String TAG = "OnlineFragment";

    private VLListView mListView;
    private LoadingAnimator mLoadingAnimator;
    private MainTitleBar mTitleBar;
    /**
     * Next page to request. reloadData and refreshData reset it to 1, and updateRecommendUserList
     * increments it only when the reply's page number equals it. For example, a request for page 1
     * answered with page 1 moves it to 2, while a late second reply for page 1 leaves it at 2.
     */
    private int mQueryPage = 1;

    public static OnlineFragment newInstance() {
        return new OnlineFragment();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on every view creation, paired with removeObserver in onDestroyView, so
        // registrations and removals stay balanced across view rebuilds.
        NotificationCenter.INSTANCE.addObserver(this);
        final View view = inflater.inflate(R.layout.main_online_fragment, container, false);
        mListView = new VLListView(getActivity());
        mListView.listView().setDivider(null);
        final VLListHeaderCommon vlListHeaderCommon = new VLListHeaderCommon(0);
        vlListHeaderCommon.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                refreshData();
            }
        });
        mListView.setListHeader(vlListHeaderCommon);
        final VLListFooterCommon vlListFooterCommon = new VLListFooterCommon();
        vlListFooterCommon.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                queryMore();
            }
        });
        mListView.setListFooter(vlListFooterCommon);
        // The notice row is added before any user rows so that it sits at index 0, which is the
        // index updateLatestVisitor rewrites.
        mListView.dataAddTail(VLNoticeType.class, getMainModel().getLatestVisitor());
        mListView.dataCommit(0);

        // The animator swaps between the loading, failure and content views. The factory supplies
        // mListView as the content and routes the failure view's reload action to reloadData.
        mLoadingAnimator = (LoadingAnimator)view.findViewById(R.id.mainDiscoverListView);
        mLoadingAnimator.setViewFactory(new CommonViewFactory(getActivity()) {

            @Override
            protected void reload() {
                reloadData();
            }

            @Override
            protected View createContentView(Context context) {
                return mListView;
            }
        });

        mTitleBar = (MainTitleBar)view.findViewById(R.id.mainDiscoverTitleBar);
        mTitleBar.setTitle(R.string.main_online_users);
        // Reports the filter statistics event before opening the menu.
        mTitleBar.setRightTextBtn(R.string.main_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v2_Filter_Discovery");
                showFilterMenu();
            }
        });
        mTitleBar.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        addLatestVisitor();
        // If the cached list under the RECOMMEND_USERS key is non-empty, it is shown at once as
        // page 1, which moves mQueryPage from 1 to 2. refreshData then resets the page to 1 and
        // fetches fresh data while the cached rows stay visible. An empty or null cache goes
        // through reloadData and its loading screen instead.
        JsonPreference.get(MainModel.PreferenceKey.RECOMMEND_USERS.name(), new TypeToken<List<Types.RecommentUser>>(){}.getType(),
                new JsonPreference.JsonFetchListener<List<Types.RecommentUser>>() {
                    @Override
                    public void onJsonFetch(List<Types.RecommentUser> json) {
                        if (!FP.empty(json)) {
                            mLoadingAnimator.showContent();
                            updateRecommendUserList(1, json);
                            refreshData();
                        } else {
                            reloadData();
                        }
                    }
                });
        return view;

    }

    private void addLatestVisitor() {
        mListView.dataAddTail(VLNoticeType.class, getMainModel().getLatestVisitor());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Cancels pending network handlers registered with this fragment as callee, so no reply
        // runs against the destroyed views.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    private void showFilterMenu() {
        CustomMenu menu = new CustomMenu(getActivity());
        CustomMenu.TextItemParams textitem = new CustomMenu.TextItemParams();
        CustomMenu.LineItemParams lineitem = new CustomMenu.LineItemParams();
        // The same text and line item objects are reused. Only textresid changes between adds,
        // giving menu indexes 0 male, 1 female, 2 all, each followed by a divider line.
        textitem.resetMenuItem();
        lineitem.resetMenuStyle();

        textitem.textresid = R.string.main_discover_filter_male;
        menu.addMenuItemText(textitem);
        menu.addMenuItemLine(lineitem);
        textitem.textresid = R.string.main_discover_filter_female;
        menu.addMenuItemText(textitem);
        menu.addMenuItemLine(lineitem);
        textitem.textresid = R.string.main_discover_filter_all;
        menu.addMenuItemText(textitem);
        menu.addMenuItemLine(lineitem);
        menu.setOnMenuListener(new CustomMenu.OnMenuListener() {
            @Override
            public void onMenuItemClick(CustomMenu menu, int menuindex, String text) {
                // Index 2, and any other index, takes the default branch and clears the sex
                // filter. Every branch refreshes from page 1 and the menu is dismissed afterwards.
                switch (menuindex) {
                    case 0:
                        StatisticsLogic.getInstance().reportEvent("v2_FilterBoy_Discovery");
                        getMainModel().setFilterSex(Types.TSex.EMale);
                        refreshData();
                        break;
                    case 1:
                        StatisticsLogic.getInstance().reportEvent("v2_FilterGirl_Discovery");
                        getMainModel().setFilterSex(Types.TSex.EFemale);
                        refreshData();
                        break;
                    default:
                        StatisticsLogic.getInstance().reportEvent("v2_FilterAll_Discovery");
                        getMainModel().setFilterSex(Types.TSex.EUnknown);
                        refreshData();
                        break;
                }
                menu.dismiss();
            }
        });
        // Anchors the menu at the title bar's right and bottom edges, below the filter button.
        menu.showMenu(mTitleBar.getRight(), mTitleBar.getBottom());
    }


    private MainModel getMainModel() {
        return VLApplication.instance().getModel(MainModel.class);
    }


    /**
     * Full-screen load used when nothing is shown yet. It shows the spinner, resets to page 1 and
     * starts the visitor query alongside the user query. param() is read as an Object array with
     * the response code at index 0 and the page number, a long, at index 1. Content is shown only
     * for a successful call with kRespOK and a non-empty model list. A network failure, another
     * code or an empty list all end in the failure view.
     */
    private void reloadData() {
        mLoadingAnimator.showLoading();
        mQueryPage = 1;
        queryLatestVisitor();
        getMainModel().queryOnlineUsers(mQueryPage, new RefreshNetworkVLResHandler(getActivity(), this) {
            @Override
            protected void handler(boolean succeed) {
                super.handler(succeed);
                if (succeed) {
                    Object[] objects = (Object[]) param();
                    Types.TResponseCode result = (Types.TResponseCode)objects[0];
                    List<Types.RecommentUser> recommendUsers = getMainModel().getRecommendUsers();
                    if (result == Types.TResponseCode.kRespOK && !FP.empty(recommendUsers)) {
                        mLoadingAnimator.showContent();
                        updateRecommendUserList((long) objects[1], recommendUsers);
                        return;
                    }
                }
                mLoadingAnimator.showFailure();
            }
        });

    }

    /**
     * Background refresh for pull-down, filter changes, cache start-up and init-ready. It uses the
     * same request and checks as reloadData but never switches the animator. On any failure the
     * current rows stay as they are. The header is reset in every outcome so the pull-down
     * indicator always stops.
     */
    private void refreshData() {
        mQueryPage = 1;
        MainModel mainModel = getMainModel();
        queryLatestVisitor();
        mainModel.queryOnlineUsers(mQueryPage, new RefreshNetworkVLResHandler(getActivity(), this) {
            @Override
            protected void handler(boolean succeed) {
                super.handler(succeed);
                if (succeed) {
                    Object[] objects = (Object[]) param();
                    Types.TResponseCode result = (Types.TResponseCode)objects[0];
                    List<Types.RecommentUser> recommendUsers = getMainModel().getRecommendUsers();
                    if (result == Types.TResponseCode.kRespOK && !FP.empty(recommendUsers)) {
                        updateRecommendUserList((long) objects[1], recommendUsers);
                    }
                }
                mListView.getListHeader().reset();
            }
        });
    }

    /**
     * Loads the next page without resetting mQueryPage. On success the rows are rebuilt from
     * whatever getRecommendUsers returns, not appended to the old rows. The footer is reset in
     * every outcome so the pull-up indicator stops.
     */
    private void queryMore() {
        MainModel mainModel = getMainModel();
        mainModel.queryOnlineUsers(mQueryPage, new RefreshNetworkVLResHandler(getActivity(), this) {
            @Override
            protected void handler(boolean succeed) {
                super.handler(succeed);
                if (succeed) {
                    Object[] objects = (Object[]) param();
                    Types.TResponseCode result = (Types.TResponseCode)objects[0];
                    List<Types.RecommentUser> recommendUsers = getMainModel().getRecommendUsers();
                    if (result == Types.TResponseCode.kRespOK && !FP.empty(recommendUsers)) {
                        updateRecommendUserList((long) objects[1], recommendUsers);
                    }
                }
                mListView.getListFooter().reset();
            }
        });
    }

    private void queryLatestVisitor() {
        final MainModel mainModel = getMainModel();
        // Only a successful reply updates the notice row. A failure leaves the current notice in
        // place and reports nothing.
        mainModel.queryLatestVisitor(new RefreshNetworkVLResHandler(getActivity(), this) {
            @Override
            protected void handler(boolean succeed) {
                if (succeed) {
                    updateLatestVisitor();
                }
            }
        });
    }

    /**
     * Rebuilds all rows: it clears the list, re-adds the notice row so it stays at index 0, then
     * adds the users. The commit mode passed is 2 for a non-zero page number and 0 for page 0.
     */
    public void updateRecommendUserList(long pageNo, List<Types.RecommentUser> recommendUsers) {
        MLog.info(TAG, "onUserList, size: %d", FP.size(recommendUsers));
        mListView.dataClear();
        mListView.dataAddTail(VLNoticeType.class, getMainModel().getLatestVisitor());
        mListView.datasAddTail(VLUserType.class, recommendUsers);
        mListView.dataCommit(pageNo != 0 ? 2 : 0);
        // Guards against stale or repeated replies. Only the reply for the page currently expected
        // advances the counter.
        if (pageNo == mQueryPage) {
            mQueryPage++;
        }
    }

    public void updateLatestVisitor() {
        // Rewrites the notice row in place at index 0 without rebuilding the user rows.
        mListView.updateDataItemOfIndex(VLNoticeType.class, 0, getMainModel().getLatestVisitor());
    }

    @Override
    public void onInitReady() {
        refreshData();
    }

    /**
     * Renders a user row. onViewCreate inflates the layout and stores a holder of its subviews in
     * the view's tag, and onViewUpdate reads that holder back to fill in the data.
     */
    public static class VLUserType implements VLListView.VLListViewType<Types.RecommentUser> {

        static class ViewHolder {
            ImageView portraitView;
            TextView nameView;
            PersonGenderAgeLayout personGenderAgeLayout;
            TextView locationView;
            TextView statusView;
        }

        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, Types.RecommentUser data, Object id) {
            View view = inflater.inflate(R.layout.main_discover_user_item, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.portraitView = (ImageView)view.findViewById(R.id.mainUserItemPortrait);
            viewHolder.nameView = (TextView)view.findViewById(R.id.mainUserItemName);
            viewHolder.personGenderAgeLayout = (PersonGenderAgeLayout)view.findViewById(R.id.mainUserItemGenderAge);
            viewHolder.locationView = (TextView)view.findViewById(R.id.mainUSerItemLocation);
            viewHolder.statusView = (TextView)view.findViewById(R.id.mainUserItemStatus);
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View view, final Types.RecommentUser data, Object id) {
            ViewHolder viewHolder = (ViewHolder)view.getTag();
            // A view without a holder in its tag, or a null user, is left unchanged, including any
            // click listener it already has.
            if (viewHolder != null && data != null) {
                Image.loadPortrait(data.headUrl, viewHolder.portraitView);
                viewHolder.nameView.setText(data.nick);
                viewHolder.personGenderAgeLayout.setGenderAgeView(data.gender.getValue(), (int)data.age);
                viewHolder.locationView.setText(data.location);
                viewHolder.statusView.setText(getActString(data.actType));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsLogic.getInstance().reportEvent("v2_User_Discovery");
                        // Login type 1 sends the user to the login screen instead of the profile.
                        // The cast requires the row's context to be a VLActivity.
                        if (((VLActivity)v.getContext()).getModel(PreLoginModel.class).getLoginType() == 1) {
                            LoginActivity.navigateForm(v.getContext());
                        } else {
                            PersonInfoActivity.navigateFrom(v.getContext(), data.uid);
                        }
                    }
                });
            }
        }

        /**
         * Maps the activity type to a status text. EUserActNone, and any type not listed, shows
         * online. The compere, guest, candidate and user roles share the in-activity text, and
         * EUserActInRoom gets the in-room text.
         */
        private int getActString(Types.TUserActType actType) {
            int res;
            switch (actType) {
                case EUserActNone:
                    res = R.string.main_user_online;
                    break;
                case EUserActAsCompere:
                case EUserActAsGuest:
                case EUserActAsCandidate:
                case EUserActAsUser:
                    res = R.string.main_user_in_activity;
                    break;
                case EUserActInRoom:
                    res = R.string.person_act_in_room;
                    break;
                default:
                    res = R.string.main_user_online;
                    break;
            }
            return res;
        }
    }

    /**
     * Renders the single latest-visitor notice row; its data may be null when there is no visitor.
     */
    public static class VLNoticeType implements VLListView.VLListViewType<Types.SLatestVisitorInfo> {

        static class ViewHolder {
            TextView noticeView;
        }

        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, Types.SLatestVisitorInfo data, Object id) {
            View view = inflater.inflate(R.layout.main_discover_notice_panel, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.noticeView = (TextView)view.findViewById(R.id.mainDiscoverNotice);
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View view, final Types.SLatestVisitorInfo data, Object id) {
            ViewHolder viewHolder = (ViewHolder)view.getTag();
            if (viewHolder != null) {
                if (data == null) {
                    // INVISIBLE rather than GONE keeps the row's height, so the list layout does
                    // not shift when a visitor later appears. No click listener is set in this
                    // case.
                    viewHolder.noticeView.setVisibility(View.INVISIBLE);
                } else {
                    final Context context = view.getContext();
                    String notice = context.getString(R.string.main_discover_notice_format, data.nick);
                    SpannableString spannableString = new SpannableString(notice);
                    // Colours characters 0 up to the nickname's length. The name is therefore
                    // highlighted only when the format string puts the nickname first. A null nick
                    // would throw here.
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_discover_notice_name)), 0, data.nick.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.noticeView.setText(spannableString);
                    viewHolder.noticeView.setVisibility(View.VISIBLE);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same login check as a user row, but it opens the visitor's profile
                            // and reports its own statistics event.
                            StatisticsLogic.getInstance().reportEvent("v2_SeeMe_Discovery");
                            if (((VLActivity)v.getContext()).getModel(PreLoginModel.class).getLoginType() == 1) {
                                LoginActivity.navigateForm(v.getContext());
                            } else {
                                PersonInfoActivity.navigateFrom(v.getContext(), data.uid);
                            }
                        }
                    });
                }
            }
        }
    }

}
