/*
 * Shows one user's profile feed: a header row with person info, then that user's topic and vote
 * posts, loaded page by page. onCreateView builds the views, puts the header in the list, calls
 * query(true) and shows the loading view. Each page arrives in onQueryFeedsByUid, which caps the
 * rows at mShowMaxMoodCount, can drop anonymous posts, and appends rows through
 * onQueryFeedListSuccess. maxId is the paging cursor that these methods share, and 0 means the
 * next reply is a refresh. A scroll listener moves a clock that shows the top post's submit time
 * and switches a floating tab strip on or off, while four state views (loading, content, empty,
 * fail) replace one another.
 */
package com.duowan.makefriends.person.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.EmptyView;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.data.PersonInfo;
import com.duowan.makefriends.person.widget.VLListFooterText;
import com.duowan.makefriends.person.widget.VLPersonHeadListType;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.widget.VLTopicPersonType;
import com.duowan.makefriends.topic.widget.VLTopicType;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.util.ToastUtil;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.vote.VLVotePersonType;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * Model replies and notices arrive through the implemented callback interfaces, and each handler
 * below changes the shared list in mListTopic.
 */
public class PersonMoodFragment extends BaseFragment implements RelationCallback.FriendAddedCallback,
                                                                PersonCallBack.OnPersonInfoListener,
                                                                PersonCallBack.OnUpdatePersonInfoListener,
                                                                RoomCallbacks.UserNameNotice,
                                                                Callbacks.OnQueryFeedsByUid, Callbacks.OnTopicCreate, Callbacks.OnTopicDelete, Callbacks.OnTopicUpdate {
    private static final String TAG = "makefriends.PersonMoodFragment";

    /**
     * A static flag, so it is shared by every instance: when it is set, the next onTopicUpdate
     * only clears it and leaves the list alone.
     */
    public static boolean NOTIFY_BY_MYSELF = false;

    private long mUid = 0;
    private VLListView mListTopic;

    private static final String ARGS_SHOW_MAX_MOOD_COUNT = "showmaxmoodcount";
    private static final String ARGS_UID = "uid";
    private static final String ARGS_ANONYMOUS = "anonymous";
    /** 用户信息 */
    private static final String EXTRA_USER_INFO = "userInfo";

    private TopicModel mTopicModel;
    private VLListFooterText mVlListFooterText;
    private ImageView mCopyLikeAnim;//复制一份点赞动画效果

    private ImageView mClockMinute;
    private ImageView mClockHour;
    private View mClockArea;
    private TextView mClockLastSubmit;
    private RadioGroup tabPersonFloat;
    private View anonymousTipView;
    private EmptyView emptyView;
    private View loading;
    private View retryFail;
    private ImageView loadingImageView;
    private Animation animation;
    /**
     * Paging cursor for requestFeedListByUid2. It is 0 for the first page, and after each
     * non-empty page it holds the feedId of that page's last item. onQueryFeedsByUid treats a
     * reply as a refresh when this is 0.
     */
    private long maxId=0;
    private boolean anonymous;
    private PersonModel mPersonModel;
    /**
     * Cap on list data items, and the header row counts toward it.
     */
    private int mShowMaxMoodCount = Integer.MAX_VALUE;
    /**
     * Last full person info received, used to rebuild the header row when a refresh clears the
     * list.
     */
    private Types.SPersonInfo personInfo;

    /**
     * The count, uid and anonymous flag are stored in the arguments as well as in fields.
     */
    public static PersonMoodFragment newInstance(long uid, int showMaxMoodCount, boolean anonymous) {
        PersonMoodFragment personMoodFragment = new PersonMoodFragment();
        personMoodFragment.mUid = uid;
        personMoodFragment.anonymous = anonymous;
        personMoodFragment.mShowMaxMoodCount = showMaxMoodCount;
        // The three values also go into the arguments because onCreateView reads uid, anonymous
        // and the count back from them, with the field values only as defaults.
        Bundle args = new Bundle();
        args.putInt(ARGS_SHOW_MAX_MOOD_COUNT, showMaxMoodCount);
        args.putLong(ARGS_UID, uid);
        args.putBoolean(ARGS_ANONYMOUS, anonymous);
        personMoodFragment.setArguments(args);
        return personMoodFragment;
    }
    /**
     * Clock's top margin in pixels when the list is unscrolled; moveClock offsets it by the scroll
     * amount.
     */
    private int marginTop;//默认手表距离顶部的距离
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reading from the arguments restores uid and anonymous after the fragment is recreated,
        // when the fields are back at their defaults.
        mUid = getArguments().getLong(ARGS_UID, mUid);
        anonymous = getArguments().getBoolean(ARGS_ANONYMOUS, anonymous);
        marginTop=  getResources().getDimensionPixelSize(R.dimen.topic_person_clock_margin_top);
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.msg_vllist_loading);
        mPersonModel = ((VLActivity) getActivity()).getModel(PersonModel.class);
        mTopicModel = ((VLActivity)getActivity()).getModel(TopicModel.class);
        View v = inflater.inflate(R.layout.person_mood_fragment,container,false);
        mClockMinute = (ImageView) v.findViewById(R.id.person_mood_clock_minute);
        mClockHour = (ImageView) v.findViewById(R.id.person_mood_clock_hour);
        mClockArea = v.findViewById(R.id.mood_last_send_clock_area);
        mClockLastSubmit =(TextView) v.findViewById(R.id.person_mood_clock_last_submit);
        tabPersonFloat= (RadioGroup) v.findViewById(R.id.rg_person_float);
        // moveClock changes this same LayoutParams object and sets it on the clock again on each
        // scroll.
        clockParam = (RelativeLayout.LayoutParams) mClockArea.getLayoutParams();
        anonymousTipView=v.findViewById(R.id.tv_anonymous_tip);
        // A zero-size ImageView added straight to the activity's content view, outside this
        // fragment's layout.
        mCopyLikeAnim=new ImageView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0,0);
        getActivity().addContentView(mCopyLikeAnim, params);
        mListTopic = (VLListView) v.findViewById(R.id.topicListView);
        mListTopic.listView().setDivider(null);
        mListTopic.listView().setDividerHeight(0);
        mListTopic.listView().setHeaderDividersEnabled(false);
        mListTopic.listView().setSelector(R.drawable.common_empty_list_selector);
        mVlListFooterText = new VLListFooterText();
        mVlListFooterText.setPullUpRefreshHandler(new VLListFooterText.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                // With no network, the footer only resets and a toast is shown. Otherwise the next
                // page is requested only in LoadingMode, since LimitMode means the cap is reached.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    resetListViewState(false);
                    ToastUtil.showNetworkError(getActivity());
                } else {
                    // reset the footer while the empty, loading or failure view is shown
                    if (showEmpty() || showLoading() || showFail()) {
                        resetListViewState(false);
                    }
                    if (mVlListFooterText.getShowMode() == VLListFooterText.ShowMode.LoadingMode) {
                        query(false);
                    }
                }
            }
        });
        mListTopic.setListFooter(mVlListFooterText);
        mListTopic.hideFooter();
        mListTopic.listView().setOnScrollListener(new AbsListView.OnScrollListener() {
            // Read once, when the listener is created, and used in the threshold below.
            int margin= getResources().getDimensionPixelSize(R.dimen.rhythm_14);
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // index points into the topic rows, which leave out the header. While the tab
                    // strip shows, visible row N>0 maps to topic N-1, and if that row's bottom is
                    // already above the clock, the clock describes the next topic. Example:
                    // firstVisibleItem 3, row bottom 40 and clock top 60 gives index 3. Any
                    // exception, such as an empty list or an index out of range, is caught, so the
                    // clock text just stays as it was.
                    int index=0;
                    if(tabPersonFloat.getVisibility()==View.VISIBLE){
                        if(firstVisibleItem==0){
                            index=0;
                        }else{
                            index=firstVisibleItem-1;
                        }
                        if(view.getChildAt(0).getBottom()<=mClockArea.getTop()&&firstVisibleItem!= 0){
                            index=index+1;
                        }
                    }
                    TopicUserInfo item = (TopicUserInfo) mListTopic.getAllDataBySuper(VLTopicType.class).get(index);
                    updateViewClock(item.submitTime);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The clock turns one step only when the visible window changes, not on every
                // scroll pixel.
                if(mFirstVisibleItem != firstVisibleItem || mVisibleItemCount != visibleItemCount){
                    mFirstVisibleItem = firstVisibleItem;
                    mVisibleItemCount = visibleItemCount;
                    animateClock(); // 只在可见item改变时转动一次时钟
                }

                // The strip is hidden before anything is laid out (all heights 0) and while the
                // header still mostly shows. That is while scrollY ≤ header height − 2×tab height
                // − margin − tip height. Example: header 800, tab 100, margin 28, tip 0 gives a
                // threshold of 572, so a scroll of 500 hides the strip and a scroll of 600 shows
                // it.
                if(getScrollY() == 0 && getFirstHeight() == 0 && tabPersonFloat.getHeight() == 0) {
                    tabPersonFloat.setVisibility(View.INVISIBLE);
                }else if(firstVisibleItem <= 0&&getScrollY() <=getFirstHeight()-tabPersonFloat.getHeight()*2-margin-anonymousTipView.getHeight()){
                    tabPersonFloat.setVisibility(View.INVISIBLE);
                }else {
                    tabPersonFloat.setVisibility(View.VISIBLE);
                }
                // Runs after the visibility is set, because moveClock branches on it.
                moveClock();
            }
        });
        loading = v.findViewById(R.id.loading_view);
        retryFail = v.findViewById(R.id.fail_retry);
        emptyView = (EmptyView) v.findViewById(R.id.empty_view_topic);
        // Own profile and other users' profiles get different empty-view themes.
        emptyView.changeEmptyTheme(mUid == mPersonModel.myUid() ? 4 : 5);
        loadingImageView = (ImageView) v.findViewById(R.id.mainListLoadingImage);
        v.findViewById(R.id.mainListFailureReload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view again and restarts from the first page.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.showNetworkError(getActivity());
                } else {
                    showLoadingView();
                    query(true);
                }
            }
        });
        tabPersonFloat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking the info tab checks the topic tab again at once. RadioGroup.check fires
                // this listener again, so updatePage(1) runs first and then updatePage(0), leaving
                // the activity on page 0 while this strip still shows the topic tab.
                switch (checkedId) {
                    case R.id.rb_float_person_info:
                        tabPersonFloat.check(R.id.rb_float_topic);
                        if (getActivity() instanceof PersonInfoActivity) {
                            ((PersonInfoActivity) getActivity()).updatePage(0);
                        }
                        break;
                    case R.id.rb_float_topic:
                        if (getActivity() instanceof PersonInfoActivity) {
                            ((PersonInfoActivity) getActivity()).updatePage(1);
                        }
                        break;
                }
            }
        });
        // Order matters. The header row goes in first so that later pages append after it.
        // setMoodMaxShowCount runs after mPersonModel is set, so it takes its post-creation branch
        // and sets the footer mode right away.
        updateView();
        query(true);

        showLoadingView();
        setMoodMaxShowCount(getArguments().getInt(ARGS_SHOW_MAX_MOOD_COUNT, Integer.MAX_VALUE));
        return v;
    }
    private RelativeLayout.LayoutParams clockParam;
    private   int distanceTop=0;
    private boolean flag=true;
    /**
     * While the strip shows, the clock is pinned at distanceTop, which is computed on first
     * visibility as marginTop minus the same threshold onScroll uses, so the clock doesn't jump at
     * the switch. flag is never set back, so that value holds for the fragment's life. Otherwise
     * the clock follows the header: marginTop 300 and scrollY 120 give a top margin of 180.
     */
    private void moveClock() {
        if(tabPersonFloat.getVisibility()==View.VISIBLE){
            if(flag){
               distanceTop= marginTop-(getFirstHeight()-tabPersonFloat.getHeight()*2-getResources().getDimensionPixelSize(R.dimen.rhythm_14)-anonymousTipView.getHeight());
                flag=false;
            }
            clockParam.setMargins(0, distanceTop, 0, 0);
        }else{
            clockParam.setMargins(0, marginTop - getScrollY(), 0, 0);
        }
        mClockArea.setLayoutParams(clockParam);
    }
    /**
     * Height of the first visible row, which is the header only while firstVisibleItem is 0; it
     * returns 0 when no row is laid out.
     */
    private int getFirstHeight() {
        View c = mListTopic.listView().getChildAt(0);
        if(c!=null){
            return  c.getHeight();
        }

        return 0;
    }
    /**
     * 滚动的高度
     * @return
     */
    private int getScrollY() {
        View c = mListTopic.listView().getChildAt(0); //this is the first visible row
        if(c==null){
            return 0;
        }
        int scrollY = c.getTop();
        return -scrollY;
    }

    /**
     * INVISIBLE keeps the tip's space in the layout for one's own profile, while GONE removes it.
     * The header is built from the cached info, which may be null, and getPersonInfo asks for
     * fresh data that comes back in onPersonInfo.
     */
    private void updateView() {
        if(VLApplication.instance().getModelManager().getModel(PersonModel.class).isMySelf(mUid)){
            anonymousTipView.setVisibility(View.INVISIBLE);
        }else{
            anonymousTipView.setVisibility(View.GONE);
        }
        Types.SPersonInfo info = mPersonModel.getPersonInfoByUid(mUid);
        if(info!=null){
            personInfo=info;
        }
        this.addFirstItemToListView(info);
        mPersonModel.getPersonInfo(mUid);
    }
    /**
     * Clears the whole list, so any feed rows already shown are dropped and only the header
     * remains.
     */
    private void addFirstItemToListView(Types.SPersonInfo info) {
        mListTopic.dataClear();
        mListTopic.dataAddTail(VLPersonHeadListType.class, new PersonInfo(info,anonymous));
        mListTopic.dataCommit(0);
    }
    /**更新列表第一项*/
    private void updateFirstItemListView(Types.SPersonInfo info) {
        // Replaces the header in place at index 0 and leaves the feed rows alone.
        mListTopic.updateDataItemOfIndex(VLPersonHeadListType.class, 0, new PersonInfo(info,anonymous));
    }
    @Override
    public void onResume() {
        super.onResume();

        Types.SPersonBaseInfo info = mPersonModel.getPersonBaseInfo(mUid);
        if (info != null) {
            initUIPersonInfo(info);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending VLResHandler work whose callee is this fragment, now that its views are
        // gone.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    /**
     * Last visible window seen by onScroll, compared so that the clock turns only on a change.
     */
    private int mFirstVisibleItem = 0;
    private int mVisibleItemCount = 0;
    private float mClockDegrees = 0;
    /**
     * The minute hand turns 12 times as far as the hour hand, and each call moves the hour hand
     * 1°. After 30 calls the hour hand is at 30° and the minute hand at 360°.
     */
    public void animateClock(){
        mClockMinute.setRotation(mClockDegrees*12);
        mClockHour.setRotation(mClockDegrees);
        mClockDegrees += 1;
    }

    public void updateViewClock(long submitTime){
        mClockLastSubmit.setText(TimeUtil.getTimeTips(submitTime));
    }

    /**
     * mPersonModel is only assigned in onCreateView, so non-null means the views exist.
     */
    private boolean isCreateView() {
        return mPersonModel != null;
    }

    public void initUIPersonInfo(Types.SPersonBaseInfo info) {
        assert info != null;
    }

    @Override
    public void onPersonBaseInfo(Types.SPersonBaseInfo personBaseInfo) {

    }

    /**
     * Before the views exist, the count is only written to the arguments, and onCreateView passes
     * it back here. After that, the footer stays in LoadingMode while the data count, header
     * included, is ≤ the cap. With a cap of 5 and 5 items, that is still LoadingMode.
     */
    public void setMoodMaxShowCount(final int count) {
        if (!isCreateView()) {
            Bundle args = getArguments();
            if (args != null) {
                args.putInt(ARGS_SHOW_MAX_MOOD_COUNT, count);
            }
        } else {
            if(mShowMaxMoodCount != count){
                mShowMaxMoodCount = count;
            }
            mVlListFooterText.setTextTip_onLimitMode(R.string.person_mood_tip_max_mood);
            if (mListTopic.getDataCount() <= mShowMaxMoodCount) {
                mVlListFooterText.setShowMode(VLListFooterText.ShowMode.LoadingMode);
            } else {
                mVlListFooterText.setShowMode(VLListFooterText.ShowMode.LimitMode);
            }
        }
    }

    /**
     * true resets the list header (refresh), false resets the footer (paging).
     */
    private void resetListViewState(boolean head) {
        if (head) {
            if (mListTopic.getListHeader() != null) {
                mListTopic.getListHeader().reset();
            }
        } else {
            if (mListTopic.getListFooter() != null) {
                mListTopic.getListFooter().reset();
            }
        }
    }
    /**
     * A refresh sets the cursor back to 0, so the request starts from the first page. The reply
     * comes later in onQueryFeedsByUid or onQueryFeedsByUidFail.
     */
    private void query(boolean refresh) {
        if(refresh) {
            maxId=0;
        }
        mTopicModel.requestFeedListByUid2(mUid, maxId);
    }
    //是否过滤掉匿名动态
    private boolean mClearAnonymous=false ;

    /**
     * Copies non-anonymous items until maxCount are taken, and returns how many input items were
     * examined. Example: [A(anon), B, C, D] with maxCount 2 gives out=[B, C] and returns 3. With
     * maxCount ≤ 0, nothing is copied and it returns 0.
     */
    private static int clearAnonymous(List<TopicUserInfo> out,List<TopicUserInfo> in,int maxCount){
        int addCount=0;
        int index = 0;
        for(;index<in.size() && addCount < maxCount;index++){
            TopicUserInfo s = in.get(index);
            if(!s.anonymous()){
                out.add(s);
                addCount++;
            }
        }
        return index;
    }

    /**
     * A null or empty list changes nothing, not even the cursor. Items whose type has no row class
     * are skipped, but maxId still moves to the last item of feedList, so skipped items don't
     * stall paging.
     */
    private void onQueryFeedListSuccess(List<TopicUserInfo> feedList,int allfeedsize,boolean refresh){
        if(feedList != null && !feedList.isEmpty()){
            if(refresh) {
                mListTopic.dataClear();
                mListTopic.dataAddTail(VLPersonHeadListType.class, new PersonInfo(personInfo,anonymous));
            }

            for (TopicUserInfo userInfo : feedList) {
                if(getVLType(userInfo) != null)
                    mListTopic.dataAddTail(getVLType(userInfo), userInfo);
            }
            if (refresh) {
                mListTopic.dataCommit(0);
            } else {
                mListTopic.dataCommit(2);
            }
            maxId=feedList.get(feedList.size()-1).feedId;
        }
    }

    /**
     * Type 1 maps to a topic row and type 2 to a vote row. Any other type gives null, which
     * callers take as a signal to skip the item.
     */
    private Class getVLType(TopicUserInfo userInfo){
        Class tpye = null;
        if (userInfo != null) {
            switch (userInfo.type){
                case 1:
                    tpye = VLTopicPersonType.class;
                    break;
                case 2:
                    tpye = VLVotePersonType.class;
                    break;
            }
        }
        return tpye;
    }

    /**
     * A new post reloads from the first page, so it shows at the top.
     */
    @Override
    public void onTopicCreate() {
        query(true);
    }

    @Override
    public void onTopicDelete(long feedId) {
        //修改adapter的内容
        List<TopicUserInfo> topicUserInfos = mListTopic.getAllDataBySuper(VLTopicType.class);
        if (topicUserInfos != null && topicUserInfos.size() > 0) {
            for (TopicUserInfo topicUserInfo : topicUserInfos) {
                if (topicUserInfo.feedId == feedId) {
                    if(getVLType(topicUserInfo)!=null){
                        mListTopic.removeDataItem(getVLType(topicUserInfo), topicUserInfo);
                        mListTopic.dataCommit(2);
                    }
                    break;
                }
            }
        }
        // When no topic rows are left, a refresh follows, and the empty view shows if the server
        // also returns nothing.
        topicUserInfos = mListTopic.getAllDataBySuper(VLTopicType.class);
        if (topicUserInfos != null && topicUserInfos.size() == 0) {
            query(true);
        }
    }

    @Override
    public void onTopicUpdate(TopicUserInfo topicUserInfo) {
        if (NOTIFY_BY_MYSELF) {
            NOTIFY_BY_MYSELF = false;
        } else {
            // Scans every item, header included, so that i is the row's real position for
            // updateDataItemOfIndex; items that aren't TopicUserInfo are passed over.
            List<?> topicUserInfos = mListTopic.getAllDatas();
            if (topicUserInfos != null && topicUserInfos.size() > 0) {
                for (int i = 0; i < topicUserInfos.size(); i++) {
                    Object info = topicUserInfos.get(i);
                    if (info instanceof TopicUserInfo && ((TopicUserInfo) info).feedId == topicUserInfo.feedId) {
                        if(getVLType(topicUserInfo)!=null){
                            mListTopic.updateDataItemOfIndex(getVLType(topicUserInfo), i, topicUserInfo);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onUserNameNotice(long uid, Types.SPersonBaseInfo info) {
        if (mUid == uid) {
            initUIPersonInfo(info);
        }
    }

    public void setClearAnonymous(boolean clearAnonymous) {
        this.mClearAnonymous = clearAnonymous;
    }

    @Override
    public void onFriendAdded(long uid) {
        // Removes each anonymous post by the new friend's uid, then commits once after the loop.
        List<TopicUserInfo> topicUserInfos = mListTopic.getAllDataBySuper(VLTopicType.class);
        if (topicUserInfos != null && topicUserInfos.size() > 0) {
            for (TopicUserInfo topicUserInfo : topicUserInfos) {
                if (topicUserInfo.anonymous() && topicUserInfo.uid == uid) {
                    if(getVLType(topicUserInfo)!=null){
                        mListTopic.removeDataItem(getVLType(topicUserInfo), topicUserInfo);
                    }
                }
            }
            mListTopic.dataCommit(2);
        }
    }

    @Override
    public void onQueryFeedsByUid(FeedListData feedListData) {
        // Refresh is inferred from the cursor that the request used: 0 means first page.
        boolean refresh = (maxId==0);
        if (feedListData != null) {
            // An empty page shows the empty view if there are no topic rows yet; otherwise a "no
            // more" toast shows, but only when not paused.
            if (feedListData.feedList.isEmpty()) {
                //条数不够了
                if (FP.empty(mListTopic.getAllDataBySuper(VLTopicType.class))) {
                    showEmptyView();
                } else {
                    if(!this.pause())
                        ToastUtil.show(getActivity(), R.string.person_mood_tip_no_more);
                }
            } else {
                if(mClearAnonymous){
                    List<TopicUserInfo> listCopy = new ArrayList<>();
                    // Room left under the cap: on refresh only the header (1) counts, otherwise
                    // every current item counts. With a cap of 10 on refresh, up to 9 posts are
                    // kept.
                    int addsize = mShowMaxMoodCount - (refresh ? 1 : mListTopic.getDataCount());
                    int startCount = clearAnonymous(listCopy, feedListData.feedList, addsize);
                    if(listCopy.isEmpty()){
                        if (FP.empty(mListTopic.getAllDataBySuper(VLTopicType.class))) {
                            showEmptyView();
                        } else {
                            if(!this.pause())
                                ToastUtil.show(getActivity(), R.string.person_mood_tip_no_more);
                        }
                    }else{
                        showContentView();
                        onQueryFeedListSuccess(listCopy,startCount, refresh);
                    }
                }else{
                    showContentView();
                    if((refresh ? 1 : mListTopic.getDataCount()) + feedListData.feedList.size() <= mShowMaxMoodCount){
                        onQueryFeedListSuccess(feedListData.feedList,feedListData.feedList.size(), refresh);
                    }else{
                        // Used when the page doesn't fit. Example: cap 10, 8 items, page of 5
                        // gives 13 > 10, so addsize is 3. Three items are appended, leaving 11,
                        // which puts the footer into LimitMode below.
                        int addsize = mShowMaxMoodCount - (refresh ? 1 : mListTopic.getDataCount())+1;
                        if(addsize > 0){
                            List<TopicUserInfo> listCopy = new ArrayList<>();
                            for(int i=0;i<addsize&&i<feedListData.feedList.size();i++){
                                listCopy.add(feedListData.feedList.get(i));
                            }
                            onQueryFeedListSuccess(listCopy,listCopy.size(),refresh);
                        }
                    }
                }
            }
        } else{
            // A null reply shows the fail view only when no topic rows are shown; rows already
            // loaded stay visible.
            if (FP.empty(mListTopic.getAllDataBySuper(VLTopicType.class))) {
                showFailView();
            }
        }

        // Runs for every reply, so the pull header or footer never stays stuck in its loading
        // state. The footer stays in LoadingMode while the count is strictly below the cap.
        resetListViewState(refresh);
        mVlListFooterText.setTextTip_onLimitMode(R.string.person_mood_tip_max_mood);
        if (mListTopic.getDataCount() < mShowMaxMoodCount) {
            mVlListFooterText.setShowMode(VLListFooterText.ShowMode.LoadingMode);
        } else {
            mVlListFooterText.setShowMode(VLListFooterText.ShowMode.LimitMode);
        }
    }

    @Override
    public void onQueryFeedsByUidFail() {
        // The same cursor test decides whether the header or the footer is reset.
        boolean refresh = (maxId==0);
        resetListViewState(refresh);
        if(!this.pause())
            ToastUtil.show(getActivity(), R.string.person_mood_tip_loading_fail);
        // On failure the rows already loaded are kept, and the fail view replaces the list only
        // when it has no topic rows.
        if (FP.empty(mListTopic.getAllDataBySuper(VLTopicType.class))) {
            showFailView();
        }
    }

    /**
     * Each show*View sets the same four views, so only one state shows at a time. The clock's
     * visibility doubles as the content flag that showContent reads.
     */
    private void showFailView(){
        loading.setVisibility(View.GONE);
        retryFail.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        mClockArea.setVisibility(View.GONE);
        mVlListFooterText.hideFooterView(true);
    }

    private void showEmptyView() {
        loading.setVisibility(View.GONE);
        retryFail.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        mClockArea.setVisibility(View.GONE);
        mVlListFooterText.hideFooterView(true);
    }

    private void showContentView() {
        loading.setVisibility(View.GONE);
        retryFail.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mClockArea.setVisibility(View.VISIBLE);
        mVlListFooterText.hideFooterView(false);
    }

    private void showLoadingView() {
        loading.setVisibility(View.VISIBLE);
        retryFail.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mClockArea.setVisibility(View.GONE);
        loadingImageView.startAnimation(animation);
        mVlListFooterText.hideFooterView(true);
        // After 15 seconds with no content view, no empty view and no topic rows, the loading view
        // becomes the fail view.
        VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
           @Override
           public void run() {
               if(!showContent() && !showEmpty() && FP.empty(mListTopic.getAllDataBySuper(VLTopicType.class))){
                   showFailView();
               }
           }
        },15 * 1000);
    }

    private boolean showLoading() {
        return loading.getVisibility() == View.VISIBLE;
    }

    private boolean showContent() {
        return mClockArea.getVisibility() == View.VISIBLE;
    }

    private boolean showEmpty() {
        return emptyView.getVisibility() == View.VISIBLE;
    }

    private boolean showFail() {
        return retryFail.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo personInfo) {
        // Only a successful reply for this fragment's uid is used. It replaces the header row and
        // is kept for later refreshes.
        if (code == Types.TResponseCode.kRespOK && personInfo != null && personInfo.uid == mUid) {
            this.personInfo = personInfo;
            updateFirstItemListView(personInfo);

            if(personInfo != null && personInfo.actInfo != null)
                Log.d(TAG,"onPersonInfo:TUserActType:" + personInfo.actInfo.actType);
        }
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode code) {
        if (code == Types.TResponseCode.kRespOK) {
            // Reads the updated info from the model's cache and rebuilds the header row from it.
            this.personInfo = mPersonModel.getPersonInfoByUid(mUid);
            mListTopic.updateDataItemOfIndex(VLPersonHeadListType.class, 0, new PersonInfo(personInfo,anonymous));
        }
    }
}
