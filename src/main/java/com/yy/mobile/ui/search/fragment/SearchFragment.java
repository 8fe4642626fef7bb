/*
 * Runs a search screen with three stacked areas: history with hot tags and recommended content,
 * live match suggestions while typing, and a tabbed result pager. Typing goes through textWatcher,
 * which cleans the key, rebuilds the match list from local channel lists and the latest
 * association response, and schedules an association request 500 ms later. Submitting through the
 * button, the keyboard search action or a tag tap goes through goSearch, which saves the raw key,
 * shows the result area, starts the core search and, 500 ms later, moves the pager to the
 * requested tab. Server answers come back as @CoreEvent callbacks that fill the tag views, tabs,
 * recommendations and match sources. mSearchKey is the shared state: textWatcher and goSearch
 * write it, and the match builders, the association filter and the header rows read it.
 */
package com.yy.mobile.ui.search.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.search.SearchActivity;
import com.yy.mobile.ui.search.adapter.BaseSearchResultAdapter;
import com.yy.mobile.ui.search.adapter.MatchAdapter;
import com.yy.mobile.ui.search.adapter.SearchHistoryAdapter;
import com.yy.mobile.ui.search.adapter.SearchMatchAdapter;
import com.yy.mobile.ui.search.model.SearchData;
import com.yy.mobile.ui.search.model.SearchDataMatch;
import com.yy.mobile.ui.search.presenter.ISearchPresenter;
import com.yy.mobile.ui.search.presenter.SearchPresenterCompl;
import com.yy.mobile.ui.search.view.ISearchView;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.SwipeMenuListView;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.ui.widget.tagview.OnTagClickListener;
import com.yy.mobile.ui.widget.tagview.Tag;
import com.yy.mobile.ui.widget.tagview.TagView;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.channelout.IChannelOutClient;
import com.garvato.core.channel.channelout.ChannelListClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.profile.MyChannelInfo;
import com.garvato.core.profile.MyChannelManager;
import com.garvato.core.search.ISearchClient;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchAssocResultText;
import com.garvato.core.search.model.SearchResultModelGameTag;
import com.garvato.core.search.model.SearchResultModelSeparator;
import com.garvato.core.search.model.TagRecommend;
import com.garvato.core.search.model.gson.SearchResultTabInfo;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.statistic.StatisticManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchFragment extends BaseFragment implements ISearchView {
    /**
     * View types stored in SearchDataMatch.viewType; local channel matches always use
     * SEARCH_MATCH_HISTORY_RECORD, and wrapMatchNetData uses the other three for server rows.
     */
    public static final int SEARCH_THINK_MATCH_RESULT = 0;
    public static final int SEARCH_THINK_MATCH_TAG_RESULT = 2;
    public static final int SEARCH_THINK_MATCH_SEPARATOR = 3;
    public static final int SEARCH_MATCH_HISTORY_RECORD = 1;
    /**
     * Timer key started in onCreateView and stopped in OnRecommendContentRsp, so it measures the
     * time from view creation to the recommendation answer.
     */
    public static final String SEARCH_PAGE_LOAD_TIMECOST = "search_page_load_timecost";
    /**
     * Value returned by onGetSearchType for this view.
     */
    public static final int INT_SEARCH_TYPE = -65535;

    /**
     * Preference flag read by showPlaneHint, which defaults it to true and writes false after the
     * hint toast has been shown once.
     */
    public static final String SEARCH_MATCH_SHOW_HINT = "SEARCH_MATCH_SHOW_HINT";
    /**
     * Arguments to showContent, which chooses which of the three areas to make visible.
     */
    public static final int CONTENT_HSITORY=0;
    public static final int CONTENT_MATCH=1;
    public static final int CONTENT_RESULT=2;

    /**
     * Root views of the three areas, switched only by the posted runnable in showContent.
     */
    private View view_history,view_match,view_result;

    private SearchListView listMain;

    private TagView tagView,tagViewHistory;
    private View mSearchBtn;
    private EasyClearEditText mSearchInput;
    SelectedViewPager resultPager;
    PagerSlidingTabStrip mPagerSliding;
    List<SearchData> datas_result = new ArrayList<SearchData>();
    ResultAdapter resultAdapter;
    ISearchPresenter presenter ;

    /**
     * Wall-clock milliseconds at which the last accepted search was dispatched.
     */
    private long search_time;
    View header_history;
    View header_hot;

    private SwipeMenuListView list_history;
    private HistoryAdapter historyAdapter;

    private DialogManager dialogManager;
    /**
     * Channel id compared with the joined channel in onJoinChannelSuccess and reset to 0 after a
     * match, so a given value saves a history key at most once.
     */
    private long toJoinChannelId;
    /**
     * Body adapter of listMain, placed below the two tag headers; OnRecommendContentRsp fills it
     * with recommended content.
     */
    private BaseSearchResultAdapter searchHistoryAdapter;

    /**
     * Creates the fragment with no arguments; its state comes from the views and requests set up
     * in onCreateView.
     */
    public static SearchFragment getInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires the input, buttons and the three areas before any request is sent, because the
        // response handlers write straight into these views.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search, container, false);
        dialogManager = getDialogManager();
        mSearchBtn = view.findViewById(R.id.search_img);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match-area statistic is reported only when the match area is visible at the
                // moment of the tap.
                if(view_match.getVisibility()==View.VISIBLE) {
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0602", "0001");
                }
                // Searches the current input text and targets the tab id held in the activity's
                // static tab field.
                goSearch(mSearchInput.getText().toString(), SearchActivity.tab);
            }
        });
        mSearchInput = (EasyClearEditText) view.findViewById(R.id.search_input);
        mSearchInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        mSearchInput.setBackgroundResource(R.drawable.bg_search_top_btn_unactived_new);
        mSearchInput.addTextChangedListener(textWatcher);
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // editor's own handling of the action in place.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    goSearch(mSearchInput.getText().toString(), SearchActivity.tab);
                }
                return false;
            }
        });

        // The back button's visibility is always set opposite to mSearchBtn by textWatcher: it
        // shows while the input is empty.
        this.mSearchCancel = view.findViewById(R.id.search_back_img);
        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hideSoftInput(getActivity());
                getActivity().finish();
            }
        });
        view_history = view.findViewById(R.id.history_area);
        view_match = view.findViewById(R.id.match_area);
        view_result = view.findViewById(R.id.result_area);

        // initHistoryView must run first because it creates the presenter that the history adapter
        // uses.
        initHistoryView(view);
        initMatchView(view);
        intitResultView(view);

        // Started before the requests below, so the measured time includes the recommendation
        // request's round trip.
        StatisticManager.getInstance().getTimer(SEARCH_PAGE_LOAD_TIMECOST).start();

        // These requests are asynchronous; in this class the hot-tag, tab-data and
        // recommended-content answers are handled by OnHotTagSerachKeyRsp, onGetResultTabData and
        // OnRecommendContentRsp.
        CoreManager.getCore(SearchCore.class).reqHotLive();//热门主播
        CoreManager.getCore(SearchCore.class).reqHotTagShenqu();//热门神渠
        CoreManager.getCore(SearchCore.class).reqHotTagSerachKey();//热门标签
        // Loads local channels for matching, and for a logged-in user with a network also requests
        // their channel list.
        getSearchMatchData();
        CoreManager.getCore(SearchCore.class).getResultTabData(0);
        CoreManager.getCore(SearchCore.class).reqRecommendContent();
        // Argument 0 is CONTENT_HSITORY; it is posted, so the switch runs after this view has been
        // returned and attached.
        showContent(0);//默认显示历史
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads history keys on every resume, so keys saved by a search made elsewhere show when
        // the user comes back; the answer arrives in OnGetHisSearchKeys.
        getHisSearch();
    }

    /**
     * Returns this so the call can be chained right after getInstance.
     */
    public SearchFragment setTitleBar(SimpleTitleBar mTitleBar) {
        this.mTitleBar = mTitleBar;
        return this;
    }


    public void reqHotSearch() {

    }

    public void getHisSearch() {
        // Asynchronous; the keys come back through OnGetHisSearchKeys.
        CoreManager.getCore(SearchCore.class).getHisSearchKeys();
    }

    public void clearHisSearch() {
        // Only clears the stored keys; claerHistoryDateSet is the caller that also hides the
        // history header.
        CoreManager.getCore(SearchCore.class).clearHisSearchKeys();
    }

    /**
     * Does nothing before onCreateView has assigned mSearchInput; otherwise it focuses the input
     * and asks InputMethodUtils to show the keyboard with a 500 delay.
     */
    private void showIME() {
        if (mSearchInput != null) {
            mSearchInput.requestFocus();
            InputMethodUtils.showSoftInput(getActivity(), mSearchInput, 500);
        }
    }
    /**
     * Builds listMain with two non-selectable headers, history tags and hot tags, above the
     * recommendation adapter; both header containers stay hidden until their data arrives.
     */
    private void initHistoryView(View view){
        listMain = (SearchListView) view.findViewById(R.id.list_search_living);
        listMain.setDivider(null);
        presenter = new SearchPresenterCompl(this);
        searchHistoryAdapter = new SearchHistoryAdapter().setPresenter(presenter);

        //标签部分
        header_history  = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_header_history_1, null, false);
        clearSearchHistory = (ImageView) header_history.findViewById(R.id.clear_search_history);
        //历史记录
        tagViewHistory = (TagView) header_history.findViewById(R.id.tagview_search_history);
        // Tapping a history tag fills the input first, which runs textWatcher and posts the match
        // view, and then goSearch posts the result view; posts run in order, so the result area
        // ends up visible.
        tagViewHistory.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                setEditText(tag.text);
                goSearch(tag.text, 1);
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0601", "0011");
            }
        });
        // Clearing hides the header at once instead of waiting for a history reload.
        clearSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claerHistoryDateSet();
            }
        });

        header_hot  = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_header_hot, null, false);
        //热门标签
        tagView = (TagView) header_hot.findViewById(R.id.tagview_search);
        tagView.setOnTagClickListener(new OnTagClickListener() {

            @Override
            public void onTagClick(Tag tag, int position) {
                // A tag with a URL navigates instead of searching; the URL substring only picks
                // which statistic is reported.
                if (!StringUtils2.isEmpty(tag.url)) {
                    if (tag.url.contains("Channel")) {
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50304", "0002");
                    } else if (tag.url.contains("Web")) {
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50304", "0003");
                    }
                    NavigationUtils.navTo(getActivity(), tag.url,Boolean.FALSE);
                } else {
                    setEditText(tag.text);
                    // Flags are checked in this order and the first true one wins.
                    // OnHotTagSerachKeyRsp sets one flag per tag from item.type: "3" searches tab
                    // id 6, "4" tab id 3, "6" tab id 4, "7" tab id 5, and any other type tab id 1.
                    if (tag.isShowShenqu) {
                        goSearch(tag.text, 6);
                    } else if (tag.isShowDuanpai) {
                        goSearch(tag.text, 3);
                    } else if (tag.isShowBackyard) {
                        goSearch(tag.text, 4);
                    } else if (tag.isShowVoiceChannel) {
                        goSearch(tag.text, 5);
                    } else {
                        goSearch(tag.text, 1);
                    }
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50304", "0001");
                }
                // Reports the 1-based position zero-padded to four digits: position 0 gives "0001"
                // and position 11 gives "0012".
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0601", String.format("%04d", position + 1));

                // Sent for both URL taps and search taps, with the tag's text and its source as
                // properties.
                Property property = new Property();
                property.putString("key1",tag.text);
                property.putString("key2",String.valueOf(tag.source));
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50304", "0009", property);
            }
        });

        // Headers are added with isSelectable false, before setAdapter, which older ListView
        // versions require for header views.
        listMain.addHeaderView(header_history,null,false);
        listMain.addHeaderView(header_hot,null,false);
        // Each header's inner container is hidden, not the header itself, so a header keeps its
        // place in the list while empty.
        header_history.findViewById(R.id.layout_container).setVisibility(View.GONE);
        header_hot.findViewById(R.id.layout_container).setVisibility(View.GONE);
        listMain.setAdapter(searchHistoryAdapter);
    }

    /**
     * Caps the visible records at two through setMaxLine, which also resizes the adapter's list,
     * and then reveals the history header.
     */
    public void setHistoryDataSet(List<String> histroyRecords) {
        //列表部分
        historyAdapter.setWords(histroyRecords);
        historyAdapter.setMaxLine(2);
        header_history.findViewById(R.id.layout_container).setVisibility(View.VISIBLE);
    }
    private ImageView clearSearchHistory;
    /**
     * Hides the header immediately; the history tags are not removed here and stay hidden until
     * the next history answer with keys.
     */
    public void claerHistoryDateSet() {
        clearHisSearch();
        header_history.findViewById(R.id.layout_container).setVisibility(View.GONE);
    }

    /**
     * Returns INT_SEARCH_TYPE.
     */
    @Override
    public int onGetSearchType() {
        return INT_SEARCH_TYPE;
    }

    private LinearLayout mSearchMatchLayout;
    private ListView mSearchMatchListView;
    private MatchAdapter mSearchMatchAdapter;
    private SimpleTitleBar mTitleBar;
    private View mSearchCancel;
    View header_plane,header_plane2,header_plane3;
    private TextView tv_plane,tv_plane2,tv_plane3;

    /**
     * Adds header rows to the match list: a channel-entry row, a second row only when
     * PREF_MOBILE_LIVE_PRODUCT_CHANNEL is true at creation, and a third row. Each starts hidden,
     * and the key a row acts on is read from its text view's tag.
     */
    private void initMatchView(final View view) {
        mSearchMatchLayout = (LinearLayout) view.findViewById(R.id.match_area);
        mSearchMatchListView = (ListView) view.findViewById(R.id.match_list);
        mSearchMatchListView.setDivider(null);
        mSearchMatchAdapter = new MatchAdapter(this);
        header_plane  = LayoutInflater.from(getContext()).inflate(R.layout.item_search_match_header, null, false);
        tv_plane=(TextView)header_plane.findViewById(R.id.tv_item_search_match_header);
        header_plane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key comes from the tag that showPlane stored; it is saved as history and
                // reported before openLive is called, and openLive runs only when a MobileLiveCore
                // is available.
                String key=(String)tv_plane.getTag();
                CoreManager.getCore(SearchCore.class).saveSerachKey(key);
                Property property = new Property();
                property.putString("key1",key);
                property.putString("key2","");
                property.putString("key3","");
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0602", "0002",property);
                if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                    HashMap<String,String> mapArg = new HashMap<>();
                    mapArg.put("src","2");
                    CoreManager3.getCore(MobileLiveCore.class).getLiveService().openLive(getActivity(), key, null,"search",mapArg);
                }
            }
        });
        mSearchMatchListView.addHeaderView(header_plane);
        header_plane.findViewById(R.id.layout_header).setVisibility(View.GONE);
        // header_plane2 and tv_plane2 stay null unless this preference is true here; showPlane
        // reads the same preference before touching them.
        if(PreferenceHelper.getInstance().getBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", false)){
            header_plane2 = LayoutInflater.from(getContext()).inflate(R.layout.item_search_match_header, null, false);
            tv_plane2=(TextView)header_plane2.findViewById(R.id.tv_item_search_match_header);
            header_plane2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String key=(String)tv_plane2.getTag();
                    // Opens a guest mobile live using the cid that StringUtils2.parseCid extracts
                    // from the stored key.
                    NavigationUtils.toMobileLiveWithCidOfGuest(getContext(), StringUtils2.parseCid(key));
                }
            });
            mSearchMatchListView.addHeaderView(header_plane2);
            header_plane2.findViewById(R.id.layout_header).setVisibility(View.GONE);
        }

        // The third row acts on its text view's tag prefixed with "M", and saves, reports and
        // opens live the same way the first row does.
        header_plane3=LayoutInflater.from(getContext()).inflate(R.layout.item_search_match_header, null, false);
        tv_plane3=(TextView)header_plane3.findViewById(R.id.tv_item_search_match_header);
        header_plane3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key="M"+(String)tv_plane3.getTag();
                CoreManager.getCore(SearchCore.class).saveSerachKey(key);
                Property property = new Property();
                property.putString("key1",key);
                property.putString("key2","");
                property.putString("key3","");
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0602", "0004",property);
                if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                    HashMap<String,String> mapArg = new HashMap<>();
                    mapArg.put("src","2");
                    CoreManager3.getCore(MobileLiveCore.class).getLiveService().openLive(getActivity(), key,null,"search",mapArg);
                }
            }
        });
        mSearchMatchListView.addHeaderView(header_plane3);
        header_plane3.findViewById(R.id.layout_header).setVisibility(View.GONE);
        mSearchMatchListView.setAdapter(mSearchMatchAdapter);
        // The match area starts hidden; showContent(CONTENT_MATCH) makes it visible.
        mSearchMatchLayout.setVisibility(View.GONE);

    }
    /**
     * true shows the first header with a highlighted label and stores mSearchKey as its tag, plus
     * the second header when the preference is set; false hides only the first header.
     */
    private void showPlane(boolean flag){
        if(flag){
            header_plane.findViewById(R.id.layout_header).setVisibility(View.VISIBLE);
            // The label wraps the current key in full-width quotes, and highlight colours the
            // key's occurrence inside it.
            String text=String.format("进入频道：“%s”",mSearchKey);
            tv_plane.setText(StringUtils2.highlight(text, mSearchKey, Color.parseColor("#fac200")));
            tv_plane.setTag(mSearchKey);
            if(PreferenceHelper.getInstance().getBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", false)){
                header_plane2.findViewById(R.id.layout_header).setVisibility(View.VISIBLE);

                tv_plane2.setText(StringUtils2.highlight(String.format("进入手机直播：“%s”", mSearchKey), mSearchKey, Color.parseColor("#fac200")));
                tv_plane2.setTag(mSearchKey);
            }
            // May show a one-time hint toast each time a channel-like key is typed.
            showPlaneHint();
        }else{
            header_plane.findViewById(R.id.layout_header).setVisibility(View.GONE);
        }
    }

    /**
     * Created at most once per fragment instance; showContent cancels it when switching to history
     * or results.
     */
    private Toast toast;
    private void showPlaneHint() {
        // Shows only while the preference is still true (default true) and no toast exists yet;
        // after showing, the preference is written false so the hint never appears again.
        if (Boolean.valueOf(PreferenceHelper.getInstance().getBoolean(SEARCH_MATCH_SHOW_HINT, true)) && toast == null) {
            toast = new Toast(getContext());
            View llMain = LayoutInflater.from(getContext()).
                    inflate(R.layout.layout_search_match_plane_hint, null, false);
            if (llMain == null)
                return;
            toast.setView(llMain);
            // The horizontal offset is a fifth of the screen width, e.g. 1080 px gives 216; the
            // vertical offset is 73.5 dp in pixels, truncated to int.
            int X = (int) (ResolutionUtils.getScreenWidth(getContext()) / 5);
            int Y = (int) ResolutionUtils.dp2px(73.5f, getContext());
            toast.setGravity(Gravity.TOP, X, Y);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            PreferenceHelper.getInstance().putBoolean(SEARCH_MATCH_SHOW_HINT, false);
        }
    }


    /**
     * Builds the result pager over ResultAdapter with the activity's fragment manager; an
     * offscreen limit of 6 keeps up to six pages alive on each side of the current one.
     */
    void intitResultView(View view) {
        resultPager = (SelectedViewPager) view.findViewById(R.id.pager_search_result);
        resultAdapter = new ResultAdapter(getActivity().getSupportFragmentManager());
        resultPager.setAdapter(resultAdapter);
        resultPager.setOffscreenPageLimit(6);
        mPagerSliding = (PagerSlidingTabStrip) view.findViewById(R.id.tabs_search);
        mPagerSliding.setViewPager(resultPager);
        // Only onPageSelected acts; the scroll and state callbacks are empty.
        mPagerSliding.setOnPageChangeListener(new PagerSlidingTabStrip.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position,int index) {
                // Looks up the tab id by index in the factory's default list, not in the adapter's
                // list; ids without a case report nothing, and an IndexOutOfBoundsException is
                // logged.
                List<SearchResultTabInfo> tabInfos= SearchResultFragmentFactory.getDefaultFragments();
                if (tabInfos!=null && tabInfos.size() > index) {
                    try {
                        int id = tabInfos.get(index).id;
                        switch (id) {
                            case 2:
                                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0606", "0001");
                                break;
                            case 3:
                                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0607", "0001");
                                break;
                            case 4:
                                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0608", "0001");
                                break;
                            case 5:
                                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0610", "0001");
                                break;
                            case 6:
                                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0609", "0001");
                                break;
                            case 8:
                                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0611", "0001");
                                break;
                            case 9:
                                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0001");
                                break;
                            default:
                                break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Logger.warn(this, "SelectedViewPager viewpager error happens, e = " + e);
                    }
                }
            }

            @Override
            public void pr(int state) {

            }
        });
    }

    /**
     * @param keyword 搜索关键字
     * @param type 搜索结果要切换到的tab id
     */
    public void goSearch(String keyword, int type) {
        // The keyboard is hidden even when the search below is rejected.
        InputMethodUtils.hideSoftInput(getActivity());
        Logger.debug(this, "goSearch:" + keyword);
        // Proceeds only when checkNetToast returns true and the keyword is non-empty.
        if (checkNetToast() && keyword != null && !keyword.isEmpty()) {

            // Keeps the keyword as typed; the raw text is saved to history, while the cleaned text
            // is searched, e.g. " abc " is saved as " abc " and searched as "abc".
            String into=keyword;
            keyword = keyword.trim();
            try {
                while (keyword.startsWith("　")) {//去掉全角空格
                    keyword = keyword.substring(1, keyword.length()).trim();
                }
                while (keyword.endsWith("　")) {//去掉全角空格
                    keyword = keyword.substring(0, keyword.length() - 1).trim();
                }
            } catch (Exception e) {
                Logger.error("[tm-dev]", "数据越界异常: ", e);
            }
            // Input made only of spaces stops here, without saving history or switching areas.
            if (keyword.length() <= 0)
                return;
            this.mSearchKey = keyword;
            Logger.debug(this, "network is good, goSearch:" + keyword);
            // Cancels a pending association request so it cannot fire for this key after the
            // search starts.
            getHandler().removeCallbacks(matchSearchResultTask);
            CoreManager.getCore(SearchCore.class).saveSerachKey(into);
            showContent(CONTENT_RESULT);

            // The tab switch waits 500 ms; the search core turns the tab id into a pager index,
            // and onGoToTab ignores indexes out of range.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onGoToTab(CoreManager.getCore(SearchCore.class).getSearchResultTabIndexById(type));
                }
            }, 500);

            // The key and the correction flag are set on the core before doReSearch(0), which runs
            // the search with them.
            CoreManager.getCore(SearchCore.class).setSearchKey(mSearchKey);
            CoreManager.getCore(SearchCore.class).setResearchCorrect(true);
            CoreManager.getCore(SearchCore.class).doReSearch(0);


            search_time = System.currentTimeMillis();
        }
    }

    /**
     * Posts with a 0 delay, so the switch runs after the current event and successive calls apply
     * in call order. Each case changes only the areas it names: history never hides the match or
     * result areas, and match never hides results.
     */
    private void showContent(final int position){
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {


                switch (position){
                case CONTENT_HSITORY:
                    getHisSearch();
                    view_history.setVisibility(View.VISIBLE);
                    if (toast != null)
                        toast.cancel();
                    break;
                case CONTENT_MATCH:
                    view_history.setVisibility(View.GONE);
                    view_match.setVisibility(View.VISIBLE);
                    break;
                case CONTENT_RESULT:
                    view_history.setVisibility(View.GONE);
                    view_match.setVisibility(View.GONE);
                    view_result.setVisibility(View.VISIBLE);
                    if (toast != null)
                        toast.cancel();
                }
            }
        }, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns true after posting a switch back to history, meaning the back press was handled;
     * false lets the caller continue. It reads visibility before any pending posted switch has
     * run.
     */
    public Boolean onBackPress() {
        if (view_history.getVisibility()!= View.VISIBLE){
            showContent(CONTENT_HSITORY);
            Logger.info("[tm-dev]","return true");
            return true;
        }else {
            Logger.info("[tm-dev]","return false");
            return false;
        }
    }

    /**
     * setText runs textWatcher synchronously, so the match state updates before this returns; the
     * cursor is then moved to the end, and text must be non-null.
     */
    public void setEditText(String text) {
        mSearchInput.setText(text);
        mSearchInput.setSelection(text.length());
    }

    /**
     * Pager adapter over a list of result tabs. Because getItemPosition returns POSITION_NONE,
     * every notifyDataSetChanged makes the pager recreate its pages from the current list.
     */
    public class ResultAdapter extends FixedFragmentStatePagerAdapter{

        List<SearchResultTabInfo> searchResultTabInfos;
        public ResultAdapter(FragmentManager fm) {
            super(fm);
            searchResultTabInfos=new ArrayList<>();
            // The new ArrayList is replaced at once by the factory's list, and setDatas later
            // clears and refills that same list object, so it must be modifiable.
            searchResultTabInfos= SearchResultFragmentFactory.getDefaultFragments();
        }
        /**
         * A null list keeps the current tabs but still refreshes both the pager and the tab strip.
         */
        public void setDatas(List<SearchResultTabInfo> datas) {
            if (datas != null) {
                searchResultTabInfos.clear();
                searchResultTabInfos.addAll(datas);
            }
            notifyDataSetChanged();
            mPagerSliding.notifyDataSetChanged();
        }

        /**
         * Does nothing, so the superclass's removal of the page fragment is skipped.
         */
        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object o) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return searchResultTabInfos.get(position).name;
        }

        @Override
        public PagerFragment getItem(int position) {
            // Each call asks the factory for a page built from that position's tab info.
            return  SearchResultFragmentFactory.getFragment(searchResultTabInfos.get(position));
        }

        @Override
        public int getCount() {
            return searchResultTabInfos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Matches the pending id against both the top ASID and the top SID; on a match the id is saved
     * as a history key string and cleared.
     */
    @CoreEvent(value = IChannelLinkClient.class)
    public void onJoinChannelSuccess(ChannelInfo info){
        if (info!=null && (toJoinChannelId == info.topASid || toJoinChannelId == info.topSid) ){
            CoreManager.getCore(SearchCore.class).saveSerachKey("" + toJoinChannelId);
            toJoinChannelId = 0;
        }
    }

    /**
     * Accepts only a successful (code 0), non-empty answer for the logged-in uid while mLocker is
     * true. mLocker stays false while entries are appended, so a call arriving during the loop is
     * skipped, and the entries are appended without clearing older ones.
     */
    @CoreEvent(value = IChannelOutClient.class)
    public void onQueryMyChannel(int code, long uid, List<MyChannelInfo> myChannelInfos, boolean insertFavoChannel) {
        Logger.info("[tm-dev]","onQueryMyChannel 我的频道数据");
        if (code == 0 && myChannelInfos != null && myChannelInfos.size() > 0
                && LoginUtil.getUid() == uid && mLocker.get()) {

            mLocker.set(false);
            Logger.debug(this,"onQueryMyChannel:"+myChannelInfos.size());
            try {
                for (int i = 0; i < myChannelInfos.size(); i++) {
                    SearchMatchAdapter.SearchMatchResult matchResult = new SearchMatchAdapter.SearchMatchResult();
                    matchResult.icon = myChannelInfos.get(i).getChannelLogo();
                    matchResult.title = myChannelInfos.get(i).getChannelName();
                    matchResult.topCid = myChannelInfos.get(i).getTopSid();
                    matchResult.subCid = myChannelInfos.get(i).getSubSid();
                    matchResult.topAsid = myChannelInfos.get(i).getTopAsid();
                    matchResult.isLiving = myChannelInfos.get(i).isLiving();
                    matchResult.onlineCount = myChannelInfos.get(i).getOnlineCount();
                    Logger.debug(this, "onQueryMyChannel topCid = " + matchResult.topCid + " subCid = " + matchResult.subCid);
                    mSearchMatchDataChannel.add(matchResult);
                }
            }catch (Throwable t){
                Logger.error(this, t);
            }

            mLocker.set(true);
        }
    }

    @CoreEvent(value = ISearchClient.class)
    public void OnGetAssocSearchV5Rsp(String key, List<BaseSearchResultModel> data) {
        Logger.debug("[tm-dev]" ,"OnGetAssocSearchRsp key="+key+"size="+data.size() );
        if (key.equals(mSearchKey)) {
            mSearchMatchTagDataNet = data;
            setMatchDatas();
        }
    }
    /**
     * Name of the first hot tag; onGetResultTabData prefers it over the tab names as the input
     * hint.
     */
    private String hotTag;
    @CoreEvent(value = ISearchClient.class)
    public void OnHotTagSerachKeyRsp(List<TagRecommend> tagRecommends) {
        Logger.debug("[tm-dev]", "OnHotTagSerachKeyRsp");
        if (tagRecommends != null && tagRecommends.size() > 0) {
            hotTag = tagRecommends.get(0).name;

            tagView.clearAllTags();
            int size = tagRecommends.size() < 10 ? tagRecommends.size() : 10;

            for (int i = 0; i < size; i++) {
                TagRecommend item = tagRecommends.get(i);
                Tag tag = new Tag(item.name);
                tag.url = item.url;
                tag.source = item.source;
                Logger.info(this, "[dev] OnHotTagSerachKeyRsp item.type=" + item.type);
                // Each type sets a single flag (type "2" sets two), and unknown types add a plain
                // tag.
                if (item.type.equals("1")) {
                    tag.isShowHot = true;
                } else if (item.type.equals("2")) {
                    tag.isShowEvent = true;
                    tag.isShowGoldenBackgroud = true;
                } else if (item.type.equals("3")) {
                    tag.isShowShenqu = true;
                } else if (item.type.equals("4")) {
                    tag.isShowDuanpai = true;
                } else if (item.type.equals("5")) {
                    tag.isShowMobileLive = true;
                } else if (item.type.equals("6")) {
                    tag.isShowBackyard = true;
                } else if (item.type.equals("7")) {
                    tag.isShowVoiceChannel = true;
                }
                tagView.add(tag);
            }
            // The hot header is revealed only after a non-empty answer.
            header_hot.findViewById(R.id.layout_container).setVisibility(View.VISIBLE);
        }
    }


    @CoreEvent(value = ISearchClient.class)
    public void OnGetHotSearchKeys(List<String> keyList) {
        Logger.debug(this, "OnGetHotSearchKeys");

    }

    @CoreEvent(value = ISearchClient.class)
    public void OnGetHisSearchKeys(List<String> keys) {
        Logger.debug(this, "OnGetHisSearchKeys");
        if (keys != null && !keys.isEmpty()){
            int size = keys.size();
            ArrayList<String> histroyRecords = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                histroyRecords.add(keys.get(size-1-i));
            }
            tagViewHistory.clearAllTags();
            for (String str: histroyRecords) {
                if (!TextUtils.isEmpty(str)) {
                    Tag tag = new Tag(str);
                    tagViewHistory.add(tag);
                }
            }
            header_history.findViewById(R.id.layout_container).setVisibility(View.VISIBLE);
        } else {
            Logger.debug(this, "OnGetHisSearchKeys empty",keys);
        }
    }


    /**
     * Channels of the logged-in user from onQueryMyChannel, appended there; setMatchDatas lists
     * them before local ones and uses their titles to drop duplicates.
     */
    private List<SearchMatchAdapter.SearchMatchResult> mSearchMatchDataChannel = new ArrayList<>();

    /**
     * Local channels from MyChannelManager, rebuilt on each getSearchMatchData call.
     */
    private List<SearchMatchAdapter.SearchMatchResult> mSearchMatchDataHistory = new ArrayList<>();
    /**
     * Latest association answer whose key matched mSearchKey; it starts empty so the size checks
     * in wrapMatchNetData never meet null.
     */
    private List<BaseSearchResultModel> mSearchMatchTagDataNet = new ArrayList<>();
    /**
     * True while onQueryMyChannel may append to mSearchMatchDataChannel.
     */
    private AtomicBoolean mLocker = new AtomicBoolean(true);
    /**
     * 加载本地频道匹配数据，并请求我的频道列表
     */
    private void getSearchMatchData(){
        Logger.info("[tm-dev]" ,"getSearchMatchData 历史频道数据");
        mSearchMatchDataHistory.clear();
        List<MyChannelInfo> channelInfos = MyChannelManager.getInstance().getChannels();
        if(channelInfos != null){
            for(int i = 0; i < channelInfos.size(); i++){
                SearchMatchAdapter.SearchMatchResult matchResult = new SearchMatchAdapter.SearchMatchResult();
                matchResult.icon = channelInfos.get(i).getChannelLogo();
                matchResult.title = channelInfos.get(i).getChannelName();
                matchResult.topCid = channelInfos.get(i).getTopSid();
                matchResult.subCid = channelInfos.get(i).getSubSid();
                matchResult.topAsid = channelInfos.get(i).getTopAsid();
                matchResult.onlineCount = channelInfos.get(i).getOnlineCount();
                matchResult.isLiving = channelInfos.get(i).isLiving();
                mSearchMatchDataHistory.add(matchResult);
            }
        }
        if (isNetworkAvailable() && LoginUtil.isLogin()) {
            CoreManager.getCore(ChannelListClient.class).reqChannelListById(LoginUtil.getUid());
        }
    }

    /**
     * 设置搜索匹配的列表数据
     */
    private void setMatchDatas() {
        List<SearchDataMatch> lstMatch = new ArrayList<SearchDataMatch>();
        List<SearchDataMatch> lstHistoryRecord = new ArrayList<SearchDataMatch>();
        Boolean b = Boolean.TRUE;
        for (SearchMatchAdapter.SearchMatchResult matchResult : mSearchMatchDataChannel) {
            if (matchResult.title != null && mSearchKey != null)
                if (matchResult.title.toLowerCase().contains(mSearchKey.toLowerCase()) || String.valueOf(matchResult.topAsid).contains(mSearchKey)) {
                    SearchDataMatch searchDataMatch;
                    searchDataMatch = new SearchDataMatch();
                    searchDataMatch.title = matchResult.title;
                    searchDataMatch.topCid = matchResult.topCid;
                    searchDataMatch.subCid = matchResult.subCid;
                    searchDataMatch.topAsid = matchResult.topAsid;
                    searchDataMatch.channelLogo = matchResult.icon;
                    searchDataMatch.onlineCount = matchResult.onlineCount;
                    searchDataMatch.isLiving = matchResult.isLiving;
                    searchDataMatch.viewType = SEARCH_MATCH_HISTORY_RECORD;
                    lstHistoryRecord.add(searchDataMatch);
                }
        }
        for (SearchMatchAdapter.SearchMatchResult matchResult : mSearchMatchDataHistory) {
            if (matchResult.title != null && mSearchKey != null)
                if (matchResult.title.toLowerCase().contains(mSearchKey.toLowerCase()) || String.valueOf(matchResult.topAsid).contains(mSearchKey)) {
                    SearchDataMatch searchDataMatch;
                    b = Boolean.TRUE;
                    // Compares with every channel entry, matching or not, so a local channel whose
                    // title exists in the channel list is never shown twice.
                    for (SearchMatchAdapter.SearchMatchResult channelResult : mSearchMatchDataChannel) {
                        if (channelResult.title.equals(matchResult.title)) {
                            b = Boolean.FALSE;
                        }
                    }
                    if (b) {
                        searchDataMatch = new SearchDataMatch();
                        searchDataMatch.title = matchResult.title;
                        searchDataMatch.topCid = matchResult.topCid;
                        searchDataMatch.subCid = matchResult.subCid;
                        searchDataMatch.channelLogo = matchResult.icon;
                        searchDataMatch.topAsid = matchResult.topAsid;
                        searchDataMatch.onlineCount = matchResult.onlineCount;
                        searchDataMatch.isLiving = matchResult.isLiving;
                        searchDataMatch.viewType = SEARCH_MATCH_HISTORY_RECORD;
                        lstHistoryRecord.add(searchDataMatch);
                    }
                }
        }
        // 本地匹配不超过两个时放在网络联想结果前面，否则放在后面
        if (lstHistoryRecord.size() <= 2) {
            lstMatch.addAll(lstHistoryRecord);
            wrapMatchNetData(lstMatch);
        } else {
            wrapMatchNetData(lstMatch);
            lstMatch.addAll(lstHistoryRecord);
        }
        // Hands the adapter the current key along with the built rows.
        mSearchMatchAdapter.setDatas(mSearchKey, lstMatch);
    }

    /**
     * Appends server rows to lstMatch. When the answer is non-empty, a separator follows any
     * existing rows, then game tags found among the first two answer entries only, then another
     * separator, then every text entry. E.g. one local row and [tag g, text t1, text t2] give
     * local, separator, g, separator, t1, t2; with no local rows, g, separator, t1, t2.
     */
    private void wrapMatchNetData(List<SearchDataMatch> lstMatch) {
        if (!CollectionUtils.isEmpty(mSearchMatchTagDataNet)) {
            if (lstMatch.size() > 0) {
                SearchDataMatch mEntry = new SearchDataMatch();
                mEntry.viewType = SEARCH_THINK_MATCH_SEPARATOR;
                lstMatch.add(mEntry);
            }
            int size = 2;
            if (mSearchMatchTagDataNet.size() <= size)
                size = mSearchMatchTagDataNet.size();
            for (int i = 0; i < size; i++) {
                BaseSearchResultModel data = mSearchMatchTagDataNet.get(i);
                if (data instanceof SearchResultModelGameTag) {
                    SearchDataMatch mEntry = new SearchDataMatch();
                    SearchResultModelGameTag gameTag = (SearchResultModelGameTag) data;
                    mEntry.title = gameTag.word;
                    mEntry.type = gameTag.type;
                    mEntry.filterWord = gameTag.filteWord;
                    mEntry.viewType = SEARCH_THINK_MATCH_TAG_RESULT;
                    mEntry.url = gameTag.url;

                    lstMatch.add(mEntry);
                }
            }
        }
        // This separator is added whenever the answer is non-empty, even when it has no text
        // entries.
        if (mSearchMatchTagDataNet.size() > 0) {
            SearchDataMatch mEntry = new SearchDataMatch();
            mEntry.viewType = SEARCH_THINK_MATCH_SEPARATOR;
            lstMatch.add(mEntry);
        }
        for (BaseSearchResultModel data : mSearchMatchTagDataNet) {
            if (data instanceof SearchAssocResultText) {
                SearchDataMatch mEntry = new SearchDataMatch();
                mEntry.title = ((SearchAssocResultText) data).key;
                mEntry.viewType = SEARCH_THINK_MATCH_RESULT;// search text
                lstMatch.add(mEntry);
            }
        }
    }

    @CoreEvent(value = ISearchClient.class)
    public void onGoToTab(int index) {
        Logger.info("[dev]", "onGoToTab");
        if (index >= 0 && index <= resultAdapter.getCount()) {
            resultPager.setCurrentItem(index);
        }
    }

    @CoreEvent(value = ISearchClient.class)
    public void onGetResultTabData(List<SearchResultTabInfo> tabInfos) {
        Iterator<SearchResultTabInfo> iterator = tabInfos.iterator();
        while (iterator.hasNext()) {
            SearchResultTabInfo tabInfo = iterator.next();
            // 去掉无效或没有名字的tab
            if (!SearchResultFragmentFactory.isTabValid(tabInfo.id) || CollectionUtils.isEmptyString(tabInfo.name)) {
                iterator.remove();
            }
        }
        // Builds the hint from the names of tabs whose id is not 1, each followed by a space, e.g.
        // ids 1, 2, 3 named All, Live, Video give "Live Video ".
        if (!CollectionUtils.isEmpty(tabInfos) && tabInfos.get(0).name != null) {
            resultAdapter.setDatas(tabInfos);
            StringBuilder hint = new StringBuilder("");
            for (SearchResultTabInfo tabInfo : tabInfos) {
                if (tabInfo.id != 1) {
                    hint.append(tabInfo.name + " ");
                }
            }
            // The hint is only set here, so hotTag is used only when the hot-tag answer has
            // already arrived.
            if (!TextUtils.isEmpty(hotTag)) {
                mSearchInput.setHint(hotTag);
            } else if (hint.length() > 0) {
                mSearchInput.setHint(hint);
            }
        }
    }

    @CoreEvent(value = ISearchClient.class)
    public void OnRecommendContentRsp(List<BaseSearchResultModel> contentRecommends) {
        Logger.debug("[pro]", "OnRecommendContentRsp contentRecommends = " + contentRecommends);
        if (!CollectionUtils.isEmpty(contentRecommends)) {
            List<BaseSearchResultModel> models = new ArrayList<>();
            models.add(0, new SearchResultModelSeparator());
            models.addAll(contentRecommends);
            searchHistoryAdapter.setDatas(models);
        }
        StatisticManager.getInstance().getTimer(SEARCH_PAGE_LOAD_TIMECOST).stop();
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Cleans the key the same way as goSearch, but here the cleaned text becomes
            // mSearchKey right away.
            mSearchKey = s.toString().trim();
            try {
                while (mSearchKey.startsWith("　")) {//去掉全角空格
                    mSearchKey = mSearchKey.substring(1, mSearchKey.length()).trim();
                }
                while (mSearchKey.endsWith("　")) {//去掉全角空格
                    mSearchKey = mSearchKey.substring(0, mSearchKey.length() - 1).trim();
                }
            } catch (Exception e) {
                Logger.error("[tm-dev]", "数据越界异常: ", e);
            }
            // An empty key returns to history and shows the back button in place of the search
            // button; both branches set the same background.
            if (mSearchKey == null || mSearchKey.length() <= 0) {
                mSearchInput.setBackgroundResource(R.drawable.bg_search_top_btn_unactived_new);
                showContent(CONTENT_HSITORY);
                mSearchBtn.setVisibility(View.GONE);
                mSearchCancel.setVisibility(View.VISIBLE);
            } else {
                mSearchInput.setBackgroundResource(R.drawable.bg_search_top_btn_unactived_new);
                mSearchCancel.setVisibility(View.GONE);
                mSearchBtn.setVisibility(View.VISIBLE);

                // isChannelKey decides whether the channel-entry header appears in the match list.
                if(StringUtils2.isChannelKey(mSearchKey)){
                    showPlane(true);
                }else {
                    showPlane(false);
                }
                Logger.info(this, "[tm-dev] 输入框文本改变");

                // Rebuilds at once from local channels plus any association data kept from an
                // earlier key; the new answer rebuilds it again when it arrives.
                setMatchDatas();
                showContent(CONTENT_MATCH);

                // Debounces requests: typing "abc" quickly cancels the pending tasks and sends one
                // request, 500 ms after the last change.
                getHandler().removeCallbacks(matchSearchResultTask);
                getHandler().postDelayed(matchSearchResultTask, 500);
            }
        }
    };
    private String mSearchKey;
    /**
     * Reads mSearchKey when it runs, not when it was posted, so it always requests the newest key.
     */
    private Runnable matchSearchResultTask = new Runnable() {
        @Override
        public void run() {
            if (mSearchKey != null && mSearchKey.length() > 0){
                CoreManager.getCore(SearchCore.class).reqAssocSearchV5(mSearchKey);
            }
        }
    };



    /**
     * List adapter for history words that shows at most max_line rows and sets its ListView height
     * to that many 49 dp rows, e.g. five words with a limit of two give 98 dp.
     */
    public class HistoryAdapter extends BaseAdapter {
        int max_line = 2;
        public List<String> words = new ArrayList<>();
        ListView listView;
        public HistoryAdapter(ListView listView) {
            this.listView=listView;
        }
        /**
         * Clears the old list and then keeps the caller's list itself, not a copy; the list must
         * be non-null for resizeHeight.
         */
        public void setWords(List<String> w) {
            words.clear();
            words = w;
            notifyDataSetChanged();
            resizeHeight();
        }

        public void resizeHeight(){
            // Row count is the smaller of the word count and max_line, so the list never grows
            // past the cap.
            int size=words.size()<=max_line?words.size():max_line;
            ViewGroup.LayoutParams params =listView.getLayoutParams();
            params.height=(int) (size* ResolutionUtils.dp2px(49f,getContext()));
            listView.setLayoutParams(params);
            notifyDataSetChanged();
        }

        public void setMaxLine(int line){
            Logger.info("[tm-dev]","setMaxLine line="+line);
            this.max_line=line;
            resizeHeight();
        }

        @Override
        public int getCount() {
            // Uses the same cap as resizeHeight, so the list height always matches the rows it
            // binds.
            return words.size()>max_line?max_line:words.size();
        }

        @Override
        public String getItem(int position) {
            return words.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through ViewHolder; the click listener is replaced on each bind so it always
         * captures the text of the row being shown.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final String text = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
                holder.text = (TextView) convertView.findViewById(R.id.tv_item_search_history);
                holder.plane=(TextView)convertView.findViewById(R.id.tv_item_search_history_plane);
                holder.Channel=convertView.findViewById(R.id.layout_search_history_plane);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(text);

            // Only channel-like keys get the visible "enter channel" action, which saves the key,
            // reports it and opens live like the match header does.
            if (StringUtils2.isChannelKey(text)) {
                holder.Channel.setVisibility(View.VISIBLE);
                holder.plane.setText("进入频道");
                holder.Channel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CoreManager.getCore(SearchCore.class).saveSerachKey(text);
                        Property property = new Property();
                        property.putString("key1",text);
                        property.putString("key2","");
                        property.putString("key3","");
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0601", "0014",property);
                        if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                            HashMap<String,String> mapArg = new HashMap<>();
                            mapArg.put("src","2");
                            CoreManager3.getCore(MobileLiveCore.class).getLiveService().openLive(getActivity(), text,null,"search",mapArg);
                        }
                    }
                });
            }else{
                // The hidden action keeps its old listener, but a hidden view receives no clicks.
                holder.Channel.setVisibility(View.GONE);
            }

            return convertView;
        }
        /**
         * Holds a row's history text, action label and action container so getView avoids repeated
         * findViewById calls.
         */
        class ViewHolder {
            View Channel;
            TextView text;
            TextView plane;

        }
    }

}
