/*
 * Lets the user pick people from a followed-user list and returns the picks to the caller.
 * mFollowers is filled from two sources: ids saved under SUBSCRIBE_DATAS, joined by ID_SPLITER,
 * are resolved one by one into a section at the top, and ShareService pages arrive through
 * onQueryShenquFollowerList and are appended PAGE_SIZE at a time as the endless scroll listener
 * asks for more. Header entries have type 1 and person entries type 0, which the adapter uses to
 * choose a row layout. The right title button returns every checked entry as a parcelable list
 * with RESULT_OK.
 */
package com.yy.mobile.ui.shenqu.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.yy.mobile.util.valid.CollectionUtils;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShareService;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowerChooserActivity extends BaseActivity {
    private static final String TAG = "FollowerChooserActivity";

    public static final String SUBSCRIBE_DATAS = "last_subscribe_datas";

    public static final String ID_SPLITER = ";";


    /**
     * Headers and people in display order. The adapter holds this same list object, so changes
     * here followed by notifyDataSetChanged update the screen.
     */
    private List<FollowerEntry> mFollowers = new ArrayList<>();
    /**
     * Collects resolved recent users until all saved ids have answered, then they are inserted
     * into mFollowers together.
     */
    private List<FollowerEntry> mLastFollowers = new ArrayList<>();

    private FollowerChooserAdapter mAdapter;

    private PullToRefreshListView mListView;


    private EndlessListScrollListener mEndlessListScrollListener;

    private SimpleTitleBar mTitleBar;

    private static final int PAGE_SIZE = 20;

    /**
     * Next page to request; starts at 1 and advances only after a non-empty page that is not the
     * last.
     */
    private int mPageNo = 1;

    private boolean mIsLastPage;


    /**
     * initListView must run before the requests because their callbacks use mAdapter and
     * mEndlessListScrollListener. requestLastFollowerInfo adds its header synchronously, so
     * mFollowers already holds it when the first page arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_chooser);
        initTitleBar();
        initListView();
        requestLastFollowerInfo();
        mPageNo = 1;
        requestFollowers(mPageNo, true);
    }

    /**
     * Without network it shows the reload state, whose listener restarts from page 1.
     */
    private void requestFollowers(int pageNo, boolean showLoading) {
        if (checkNetToast()) {
            if (showLoading)
                showLoading();
            ShareService service = CoreManager.getCore(ShareService.class);
            if (service != null) {
                service.queryFollowerList(pageNo, PAGE_SIZE);
            }
        } else {
            showReload();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                requestFollowers(mPageNo, true);
            }
        };
    }

    /**
     * Trace: page 1 with 20 rows and isLastPage false adds a header plus 20 entries and moves
     * mPageNo to 2; page 2 then appends without a header. An empty page changes nothing. A missing
     * or non-numeric logo_idx is swallowed, leaving logoIndex unset.
     */
    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShenquFollowerList(int code, List<Map<String, String>> lists, boolean isLastPage) {
        Logger.info(this, " == onQueryShenquFollowerList == ");
        hideStatus();
        if (code == 0) {
            if (lists.size() > 0) {
                if (mPageNo == 1) {
                    FollowerEntry sub = new FollowerEntry();
                    sub.type = 1;
                    sub.title = "正在关注";
                    mFollowers.add(sub);
                }
                mIsLastPage = isLastPage;
                mPageNo = mIsLastPage ? mPageNo : ++mPageNo;

                for (Map<String, String> map : lists) {
                    FollowerEntry entry = new FollowerEntry();
                    entry.uid = Long.parseLong(map.get("uid"));
                    entry.nickName = map.get("nick_name");
                    entry.logoUrl = map.get("logo_url");
                    try {
                        entry.logoIndex = Integer.parseInt(map.get("logo_idx"));
                    } catch (Exception e) {
                    }
                    mFollowers.add(entry);
                }
            }
        } else {
            // A non-zero code clears the whole list, including the recent section and its header.
            mFollowers.clear();
        }
        mAdapter.notifyDataSetChanged();
        // A list holding only a header is not empty, so showNoData appears only when nothing at
        // all is present.
        if (mAdapter.isEmpty()) {
            showNoData();
        }
        mEndlessListScrollListener.onLoadComplete();
    }

    /**
     * Errors keep the existing list; they only end the loading states so scrolling can request
     * again.
     */
    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShenquFollowerListError(EntError error) {
        Logger.info(this, " == onQueryShenquFollowerListError == ");
        hideStatus();
        mEndlessListScrollListener.onLoadComplete();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The header goes in at index 0 at once; each saved id is then resolved asynchronously. When
     * the count of answers equals the saved count and mFollowers is non-empty, all are inserted at
     * index 1 right after the header, in arrival order rather than saved order. If any lookup
     * never answers, the section stays a bare header.
     */
    private void requestLastFollowerInfo() {
        final List<Long> list = getLastSubscribeIds();
        if (!CollectionUtils.isEmpty(list)) {
            showLoading();
            FollowerEntry sub = new FollowerEntry();
            sub.type = 1;
            sub.title = "最近@过";
            mFollowers.add(0, sub);
            for (Long id : list) {
                ShenquPersonInfoHandler.newInstance().requestUserInfo(id, new ShenquPersonInfoHandlerApi.UserInfoListener() {
                    @Override
                    public void onRetrieve(UserInfo userInfo) {
                        FollowerEntry entry = new FollowerEntry();
                        entry.uid = userInfo.userId;
                        entry.logoUrl = userInfo.iconUrl_100_100;
                        entry.nickName = userInfo.nickName;
                        entry.logoIndex = userInfo.iconIndex;
                        mLastFollowers.add(entry);
                        if (mLastFollowers.size() == list.size() && !mFollowers.isEmpty()) {
                            mFollowers.addAll(1, mLastFollowers);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte("我关注的人");
        View rightTextBtn = View.inflate(this, R.layout.follower_button_textlayout, null);
        TextView rightTextBtnText = (TextView) rightTextBtn.findViewById(R.id.btnTv);
        rightTextBtnText.setText("完成");
        // Collects checked entries, skipping any equal to one already collected, and finishes with
        // them as the result.
        rightTextBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<FollowerEntry> list = new ArrayList<>();
                for (FollowerEntry f : mFollowers) {
                    if (f.isCheck && !list.contains(f)) {
                        list.add(f);
                    }
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(SUBSCRIBE_DATAS, list);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mTitleBar.setRightView(rightTextBtn);

        View leftTextBtn = View.inflate(this, R.layout.follower_button_textlayout, null);
        TextView leftTextBtnText = (TextView) leftTextBtn.findViewById(R.id.btnTv);
        leftTextBtnText.setText("重选");
        // Unchecks every entry, in both sections, without reloading.
        leftTextBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FollowerEntry f : mFollowers) {
                    f.isCheck = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mTitleBar.setLeftView(leftTextBtn);
    }


    /**
     * The endless listener is tied to the status container and reaches the list wrapped in
     * PauseOnScrollListener.
     */
    private void initListView() {
        mAdapter = new FollowerChooserAdapter(mFollowers);
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) findViewById(R.id.statustype_container));
        mListView = (PullToRefreshListView) findViewById(R.id.follower_list);
        mListView.setAdapter(mAdapter);
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public boolean shouldLoadData() {
                // On the last page it refuses to load and ends the load state after 500 ms so the
                // loading footer clears.
                if (mIsLastPage) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndlessListScrollListener.onLoadComplete();
                        }
                    }, 500);
                    return false;
                }
                return true;
            }

            @Override
            public void onLoadData() {
                if (checkNetToast()) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(
                            LoginUtil.getUid(),
                            "1103", "0004");
                    // Scroll-triggered pages use the current mPageNo and skip the full-screen
                    // loading view.
                    requestFollowers(mPageNo, false);
                }
            }
        });
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }


    private class TitleHolder {
        TextView titleView;
    }

    private class PersonHolder {
        CircleImageView logoIv;
        TextView nickName;
        CheckBox checkbox;
    }

    private class FollowerChooserAdapter extends BaseAdapter {

        List<FollowerEntry> mList;

        public FollowerChooserAdapter(List<FollowerEntry> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }


        /**
         * Returns the entry type directly; only 0 and 1 fit within getViewTypeCount of 2.
         */
        @Override
        public int getItemViewType(int position) {
            FollowerEntry f = getItem(position);
            return f.type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public FollowerEntry getItem(int position) {
            return mList.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * New rows are built by entry type, and a recycled row keeps its holder, whose class
         * decides how to bind. Person rows keep their click listener under a second tag key so a
         * reused row rebinds bean and box to the entry now shown.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final FollowerEntry f = getItem(position);
            if (view == null) {
                if (f.type == 0) {
                    PersonHolder holder = new PersonHolder();
                    view = View.inflate(getContext(), R.layout.follower_chooser_item, null);
                    holder.logoIv = (CircleImageView) view.findViewById(R.id.logoIv);
                    holder.nickName = (TextView) view.findViewById(R.id.nickName);
                    holder.checkbox = (CheckBox) view.findViewById(R.id.checkBox);
                    ItemOnClickListener itemOnClickListener = new ItemOnClickListener();
                    view.setOnClickListener(itemOnClickListener);
                    view.setTag(holder);
                    view.setTag(R.layout.follower_chooser_item, itemOnClickListener);
                } else {
                    TitleHolder titleHolder = new TitleHolder();
                    view = View.inflate(getContext(), R.layout.follower_category_item, null);
                    titleHolder.titleView = (TextView) view.findViewById(R.id.categoryTv);
                    view.setTag(titleHolder);
                }
            }

            Object tag = view.getTag();
            if (tag instanceof TitleHolder) {
                TitleHolder holder = (TitleHolder) view.getTag();
                holder.titleView.setText(f.title);
            } else if (tag instanceof PersonHolder) {
                PersonHolder holder = (PersonHolder) view.getTag();
                FaceHelper.loadFace(f.logoUrl, f.logoIndex, FaceHelperFactory.FaceType.FriendFace, holder.logoIv,
                        ImageOptions.defaultOptions(), R.drawable.default_portrait);
                holder.nickName.setText(f.nickName);
                holder.checkbox.setChecked(f.isCheck);
                ItemOnClickListener itemOnClickListener = (ItemOnClickListener) view.getTag(R.layout.follower_chooser_item);
                itemOnClickListener.bean = f;
                itemOnClickListener.box = holder.checkbox;
            }
            return view;
        }
    }

    /**
     * The check state lives on the entry, so it survives row recycling; the box is only updated to
     * match.
     */
    private class ItemOnClickListener implements View.OnClickListener {
        FollowerEntry bean;
        CheckBox box;

        @Override
        public void onClick(View v) {
            bean.isCheck = !bean.isCheck;
            box.setChecked(bean.isCheck);
        }
    }


    /**
     * "12;34" gives [12, 34]. A blank string, or any part that fails to parse, is logged and
     * yields null instead of a list.
     */
    private List<Long> getLastSubscribeIds() {
        String ids = PreferenceHelper.instance().getString(SUBSCRIBE_DATAS);
        if (!CollectionUtils.isBlank(ids)) {
            try {
                List<Long> list = new ArrayList<>();
                String[] temps = ids.split(ID_SPLITER);
                for (String temp : temps) {
                    list.add(Long.parseLong(temp));
                }
                return list;
            } catch (Throwable throwable) {
                Logger.error(TAG, throwable);
            }
        }
        return null;
    }


}
