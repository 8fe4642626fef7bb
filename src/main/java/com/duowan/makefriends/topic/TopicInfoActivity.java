/*
 * Shows a single feed post with its comment list, and lets the user comment, reply, share, report,
 * add the author as a friend or delete comments. The post arrives through the launching intent
 * and/or a feed query by id; the query result replaces the shown post and then triggers a comment
 * query whose result rebuilds the list. The activity registers itself with NotificationCenter for
 * the whole lifetime of the screen, and the model answers through the callback methods at the
 * bottom. The current post, the pending reply target and the one-shot keyboard flag are fields
 * shared by the click handlers and those callbacks.
 */
package com.duowan.makefriends.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.ResizableRelativeLayout;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.ui.input.InputFragment;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.dialog.PersonAddFriendDialog;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.share.ShareBaseActivity;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.share.ShareWBModel;
import com.duowan.makefriends.topic.data.CommentInfo;
import com.duowan.makefriends.topic.data.CommentListData;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.LikeData;
import com.duowan.makefriends.topic.data.PutCommentData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.widget.TopicMenuMoreView;
import com.duowan.makefriends.topic.widget.VLCommentType;
import com.duowan.makefriends.topic.widget.VLEmptyCommentType;
import com.duowan.makefriends.topic.widget.VLTopicInfoType;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.vote.VLVoteInfoType;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * Acts as the observer for relation and topic callbacks; every result from TopicModel and the
 * relation layer comes back through the overridden callback methods rather than through return
 * values.
 */
public class TopicInfoActivity extends ShareBaseActivity implements RelationCallback.FriendAddedCallback, RelationCallback.SendAddFriendCallback, Callbacks.OnQueryCommentList, Callbacks.OnQueryFeedsById, Callbacks.OnPutComment, Callbacks.OnLike, Callbacks.OnDelFeed, Callbacks.OnDelComment {
    /**
     * Intent extra keys; the user-info key is public, while the feed id and keyboard flag keys are
     * private.
     */
    private static final String EXTRA_TOPIC_SHOW_IME = "showIme";
    public static final String EXTRA_TOPIC_USER_INFO = "topicUserInfo";
    private static final String EXTRA_TOPIC_FEED_ID = "feedId";

    private VLListView mListView;
    private ImageView titleRight;
    private TextView titleName, titleAnonymous;
    private ImageView titleTopicImageView;
    private View titleBg;
    private View noLoginTip;
    private InputFragment inputFragment;
    private ShareModel shareModel;
    private ThemeModel mThemeModel;
    /**
     * One-shot flag from the intent: cleared the first time a non-empty comment list arrives, so
     * the jump to the comments happens only once.
     */
    private boolean showIme;
    /**
     * Reply target set by tapping a comment; comment() consumes and clears it, so a null value
     * means the next comment goes to the post itself.
     */
    private CommentInfo commentInfo;
    private TopicMenuMoreView topicMenuMoreView;
    private TopicUserInfo topicUserInfo;
    /**
     * Stays -1 when the intent has no feed id; queryFeed still sends whatever value this holds.
     */
    private long feedId = -1;
    private LoadingAnimator mLoadingAnimator;

    /**
     * Puts the optional post info, feed id and keyboard flag into the intent; a null post makes
     * the screen wait for the feed query before showing content.
     */
    public static void navigateFrom(Context context, long feedId, TopicUserInfo topicUserInfo, boolean showKeyboard) {
        Intent intent = new Intent(context, TopicInfoActivity.class);
        intent.putExtra(EXTRA_TOPIC_USER_INFO, topicUserInfo);
        intent.putExtra(EXTRA_TOPIC_FEED_ID, feedId);
        intent.putExtra(EXTRA_TOPIC_SHOW_IME, showKeyboard);
        context.startActivity(intent);
    }

    /**
     * Launch with only an id: no preloaded post and no jump to the comments.
     */
    public static void navigateFrom(Context context, long feedId) {
        navigateFrom(context, feedId, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by removeObserver in onDestroy; until then every model
        // broadcast of the implemented callbacks reaches this activity.
        NotificationCenter.INSTANCE.addObserver(this);
        setContentView(R.layout.topic_info_activity);
        shareModel = getModel(ShareModel.class);
        mThemeModel = getModel(ThemeModel.class);
        // These three reads fill the fields that the rest of onCreate and the callbacks depend on,
        // so they must stay ahead of the view setup and the initial query.
        topicUserInfo = (TopicUserInfo) getIntent().getSerializableExtra(EXTRA_TOPIC_USER_INFO);
        feedId = getIntent().getLongExtra(EXTRA_TOPIC_FEED_ID, -1);
        showIme = getIntent().getBooleanExtra(EXTRA_TOPIC_SHOW_IME, false);

        inputFragment = (InputFragment) getSupportFragmentManager().findFragmentById(R.id.input_comment);
        inputFragment.setTheme(0);
        inputFragment.setDismissView(findViewById(R.id.input_comment_dismiss));
        inputFragment.setTextHint(getString(R.string.topic_comment_hint));
        ((ResizableRelativeLayout) findViewById(R.id.rl_container)).setSizeChangedListener(inputFragment);
        titleName = (TextView) findViewById(R.id.tv_title);
        titleAnonymous = (TextView) findViewById(R.id.tv_topic_title_anonymous);
        titleBg = findViewById(R.id.rl_topic_info_title);
        noLoginTip = findViewById(R.id.tv_no_login_tip);
        titleTopicImageView = (ImageView) findViewById(R.id.iv_topic_title);
        titleRight = (ImageView) findViewById(R.id.iv_topic_title_right);
        mThemeModel.setTitleBackground(titleBg);
        mThemeModel.setTitleTextColor(titleName);
        topicMenuMoreView = (TopicMenuMoreView) findViewById(R.id.tmv_more);
        // For each of the three actions, a login type of 1 sends the user to the login screen
        // instead; add-friend and profile also do nothing while no post is loaded.
        topicMenuMoreView.setTopicInfoMenuListener(new TopicMenuMoreView.TopicInfoMenuListener() {
            @Override public void onAddFriendClick() {
                if (VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(TopicInfoActivity.this);
                } else if (topicUserInfo != null) {
                    PersonAddFriendDialog dialog = PersonAddFriendDialog.newInstance(topicUserInfo.uid);
                    dialog.show(getSupportFragmentManager(), "");
                }
            }

            @Override public void onUserInfoClick() {
                if (VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(TopicInfoActivity.this);
                } else if (topicUserInfo != null) {
                    PersonInfoActivity.navigateFrom(TopicInfoActivity.this, topicUserInfo.uid, topicUserInfo.anonymous());
                }
            }

            @Override public void onReportClick() {
                if (VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(TopicInfoActivity.this);
                } else {
                    showReportMenu();
                }
            }

            @Override public void onCancel() {
                titleTopicImageView.setImageResource(R.drawable.topic_title_bottom_arrow);
            }
        });
        // Consumes the touch only while the drop-down menu is open, so the first touch on the
        // title bar just closes the menu.
        titleBg.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                if (topicMenuMoreView.isVisible()) {
                    hideMoreMene();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.iv_topic_info_left).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideMoreMene();
                finish();
            }
        });
        noLoginTip.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LoginActivity.navigateForm(TopicInfoActivity.this);
            }
        });
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideMoreMene();
                StatisticsLogic.getInstance().reportEvent("v2_4_ShareDongtai_Share");
                // The statistics event is reported before these guards, so it is counted even when
                // no dialog opens because the screen is not resumed or no post is loaded.
                if (getActivityState() != VLActivity.ActivityState.ActivityResumed) return;
                if (topicUserInfo == null) return;
                ShareBaseDialog shareBaseDialog = new ShareBaseDialog(TopicInfoActivity.this);
                // Compares the post author with the logged-in uid; this picks both the title and
                // the default body text.
                final boolean isMe = topicUserInfo != null && topicUserInfo.uid == getModel(PersonModel.class).myUid();
                final String shareTitle = isMe ? getString(R.string.share_topic_me_title) : getString(R.string.share_topic_other_title);
                // Own post gets the fixed own-share text; another user's post uses its own share
                // text when non-empty and falls back to the same fixed text otherwise.
                final String shareContent = isMe ? getString(R.string.share_topic_me_content) : (topicUserInfo != null && !StringUtils.isNullOrEmpty(topicUserInfo.shareContent())) ? topicUserInfo.shareContent() : getString(R.string.share_topic_me_content);
                final String targetUrl = String.format("http://share.example/xh_share/feed.html?id=%d", topicUserInfo.feedId);
                // The bitmap is passed to the two targets that take an image; the other three
                // receive a remote logo address instead.
                final Bitmap bmp = shareModel.getShareLogoBitmap();
                shareBaseDialog.setShareTypeSelectListener(new ShareBaseDialog.OnShareTypeSelectListener() {
                    @Override public void onXHFriends() {
                    }
                    @Override public void onWXFriends() {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareToWechat_Share");
                        shareModel.shareToWXFriends(TopicInfoActivity.this, shareTitle, shareContent, bmp, targetUrl);
                    }
                    @Override public void onWXZone() {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareToMoments_Share");
                        shareModel.shareToWXZone(TopicInfoActivity.this, shareTitle, shareContent, bmp, targetUrl);
                    }
                    @Override public void onQQFriends() {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareToQQ_Share");
                        shareModel.shareToQQFriends(TopicInfoActivity.this, shareTitle, shareContent, "http://static.example/werewolf_share_logo.png", targetUrl);
                    }
                    @Override public void onQQZone() {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareToQzone_Share");
                        shareModel.shareToQQZone(TopicInfoActivity.this, shareTitle, shareContent, "http://static.example/werewolf_share_logo.png", targetUrl);
                    }
                    @Override public void onSinaWB() {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareToSinaTwitter_Share ");
                        // Builds the body from the share text, a detail label, the shortened link
                        // and a mention; for someone else's post the next line discards this and
                        // uses a shared-from line with the author name.
                        String content = shareContent + getString(R.string.share_check_detail) + ShareWBModel.shortUrl(targetUrl) + " @" + getString(R.string.share_at_xh);
                        if (!isMe) content = getString(R.string.share_from_xx, topicUserInfo != null ? topicUserInfo.userName : "") + "，" + getString(R.string.share_check_detail);
                        shareModel.shareToSinaWB(TopicInfoActivity.this, shareTitle, content, "http://static.example/werewolf_share_logo.png", targetUrl + " @" + getString(R.string.share_at_xh));
                    }
                });
                // The in-app friends target stays hidden (the dialog's default), which is why onXHFriends has no body.
                shareBaseDialog.show();
            }
        });
        findViewById(R.id.rl_topic_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topicMenuMoreView.isVisible()) {
                    hideMoreMene();
                } else {
                    topicMenuMoreView.setVisible();
                    titleTopicImageView.setImageResource(R.drawable.topic_title_bottom_up);
                }
            }
        });
        mLoadingAnimator = (LoadingAnimator) findViewById(R.id.loading_animator_mood);
        // Reload shows the spinner again and repeats the feed query, which in turn refetches the
        // comments on success.
        mLoadingAnimator.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                mLoadingAnimator.showLoading();
                queryFeed();
            }

            // Returns the field as read when the animator asks for content, not when the factory
            // is built; the list view is assigned just below.
            @Override
            protected View createContentView(Context context) {
                return mListView;
            }
        });
        mListView = new VLListView(this);
        mListView.listView().setDivider(null);
        mListView.listView().setSelector(R.drawable.common_empty_list_selector);
        // Only the send button is handled; the text goes to comment(), which decides between a
        // reply and a top-level comment.
        inputFragment.setImInputEventListener(new InputFragment.ImInputEventListener() {
            @Override public void onInput() {

            }

            @Override public void onClickSendBtn(int type, String inputText) {
                comment(inputText);
            }
        });
        // With a preloaded post, the header row is shown at once and the spinner hidden; otherwise
        // the spinner stays until a query callback switches the state.
        mLoadingAnimator.showLoading();
        if (topicUserInfo != null) {
            mListView.dataAddTail(getVLtype(), topicUserInfo);
            updateTopicView(topicUserInfo);
            mListView.dataCommit(0);
            mLoadingAnimator.showContent();
        }
        // Runs even when a post was preloaded, so the shown data is refreshed from the server.
        queryFeed();
    }

    /**
     * Type 1 renders the header as a topic row, every other type as a vote row; it reads
     * topicUserInfo without a null check, so callers must have a post loaded.
     */
    private Class getVLtype() {
        return topicUserInfo.type == 1 ? VLTopicInfoType.class : VLVoteInfoType.class;
    }

    /**
     * Null-safe dismiss; the back button and share button call it before acting.
     */
    private void hideMoreMene() {
        if (topicMenuMoreView != null) {
            topicMenuMoreView.dismiss();
        }
    }

    /**
     * Asks for a one-element list holding this screen's feed id; the answer arrives in
     * onQueryFeedsById or onQueryFeedsByIdFail.
     */
    private void queryFeed() {
        List<Long> feedIds = new ArrayList<>();
        feedIds.add(feedId);
        getTopicModel().requestFeedListByFeedIds2(feedIds, false);
    }

    /**
     * Replaces only row 0 (the post header), refreshes the title and broadcasts the post so other
     * screens can update their counts.
     */
    private void updateTopicInfo() {
        if (topicUserInfo != null) {
            mListView.updateDataItemOfIndex(getVLtype(), 0, topicUserInfo);
            updateTopicView(topicUserInfo);
            NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicUpdate.class).onTopicUpdate(topicUserInfo);
        }
    }

    /**
     * Without network this returns silently; empty text shows a toast; with no post loaded nothing
     * is sent.
     */
    private void comment(String text) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(this, R.string.topic_comment_is_not_null);
            } else {
                if (topicUserInfo != null) {
                    // Zero ids, floor 0 and a null nick mark a comment on the post itself rather
                    // than a reply.
                    long toUid = 0;
                    long commentId = 0;
                    int toFloor = 0;
                    String toNick = null;
                    if (commentInfo != null) {
                        toUid = commentInfo.uid;
                        commentId = commentInfo.commentId;
                        // The reply hint set by commentItemClick is reset here, before the reply
                        // target is cleared below, so the next comment defaults to the post.
                        inputFragment.setTextHint(getString(R.string.topic_comment_hint));
                        toFloor = commentInfo.floor;
                        toNick = commentInfo.userName;
                        commentInfo = null;
                    }
                    getTopicModel().commentTopic2(topicUserInfo.feedId, toUid, text, commentId, toFloor, toNick);
                }
            }
        }
    }

    /**
     * Items 0 to 2 are report reasons and item 3 is cancel; the dialog returns the chosen index
     * and text in its result array.
     */
    private void showReportMenu() {
        SelectDialog dialog = new SelectDialog(this);
        List<Object> items = new ArrayList<>();
        items.add(R.string.engagement_report_seqing);
        items.add(R.string.engagement_report_baoli);
        items.add(R.string.engagement_report_fandong);
        items.add(R.string.engagement_report_cancel);
        dialog.showSelectDialog(null, items, new VLResHandler() {
            @Override protected void handler(boolean isSuccess) {
                // The handler reads index 1 as the chosen position and index 2 as the item text;
                // index 3 (cancel) and any other value fall to the default branch and do nothing.
                Object[] result = (Object[]) param();
                int type = (Integer) (result[1]);
                String text = (String) (result[2]);
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                        reportBadPerson(text);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the report with the author uid and the feedId field taken from the intent, and uses
     * the chosen item text as the reason; without network or a loaded post it does nothing.
     */
    private void reportBadPerson(String text) {
        if (NetworkUtils.isNetworkAvailable(this) && topicUserInfo != null) {
            // The base handler runs first through super, then a success or failure toast follows.
            getModel(CommonModel.class).reportUserFromMMD(topicUserInfo.uid, feedId, text, "", new RefreshNetworkVLResHandler(this, this) {
                @Override
                protected void handler(boolean isSuccess) {
                    super.handler(isSuccess);
                    if (isSuccess) {
                        ToastUtil.show(TopicInfoActivity.this, R.string.engagement_report_success);
                    } else {
                        ToastUtil.show(TopicInfoActivity.this, R.string.engagement_report_failure);
                    }
                }
            });
        }
    }

    /**
     * Called from the list rows; a login type of 1 goes to login, otherwise the comment keyboard
     * opens.
     */
    public void commentCountClick() {
        if (getModel(PreLoginModel.class).getLoginType() == 1) {
            LoginActivity.navigateForm(this);
        } else {
            inputFragment.showKeyboard();
        }
    }

    /**
     * True when the loaded post belongs to the current user; false while no post is loaded.
     */
    private boolean isMySelf() {
        return topicUserInfo == null ? false : VLModelManager.getModel(PersonModel.class).isMySelf(topicUserInfo.uid);
    }

    public TopicModel getTopicModel() {
        return VLModelManager.getModel(TopicModel.class);
    }

    private void queryComments(boolean fromClick) {
        if (topicUserInfo != null) {
            getTopicModel().requestCommentList2(topicUserInfo.feedId, fromClick);
        }
    }

    /**
     * Rebuilds the whole list: the post header at row 0, then either every comment row or one
     * empty-state row, so the header is re-added on every refresh.
     */
    private void setCommentViews(CommentListData commentListData, boolean fromClick) {
        if (commentListData == null || topicUserInfo == null) return;
        mListView.dataClear();
        mListView.dataAddTail(getVLtype(), topicUserInfo);
        updateTopicView(topicUserInfo);
        if (!FP.empty(commentListData.commentList)){
            mListView.datasAddTail(VLCommentType.class, commentListData.commentList);
        } else {
            mListView.dataAddTail(VLEmptyCommentType.class, null);
        }
        // A click-triggered refresh commits with mode 1, any other refresh with mode 0.
        if (fromClick) {
            mListView.dataCommit(1);
        } else {
            mListView.dataCommit(0);
        }
        // Only when the screen was opened with the keyboard flag and comments exist: the flag is
        // cleared, the list committed again and scrolled.
        if (showIme && !FP.empty(commentListData.commentList)) {
            showIme = false;
            mListView.dataCommit(0);
            // Example: with 8 comments it scrolls to position 5; with 3 comments it scrolls to
            // position 4, the comment count plus one.
            if (commentListData.commentList.size() > 5) {
                mListView.scrollToPosition(5);
            } else {
                mListView.scrollToPosition(commentListData.commentList.size() + 1);
            }
        }
    }

    /**
     * The title color scheme depends on anonymity, and the add-friend entry is hidden for the
     * user's own posts and for existing friends.
     */
    private void updateTopicView(TopicUserInfo topicUserInfo) {
        if (topicUserInfo != null) {
            this.titleName.setText(topicUserInfo.userName);
            if (topicUserInfo.anonymous()) {
                // Anonymous posts get the guest color and the anonymous label, and skip the theme
                // background.
                titleBg.setBackgroundColor(getResources().getColor(R.color.topic_title_guest_bg));
                titleAnonymous.setVisibility(View.VISIBLE);
            } else {
                titleBg.setBackgroundColor(getResources().getColor(R.color.primary_color));
                titleAnonymous.setVisibility(View.GONE);
                // The primary color is set first, then the theme background is applied over it for
                // named authors.
                mThemeModel.setTitleBackground(titleBg);
            }
            titleRight.setVisibility(View.VISIBLE);
            if (isMySelf() || getModel(MsgModel.class).isFriend(topicUserInfo.uid)) {
                topicMenuMoreView.hideAddFriendView();
            } else {
                topicMenuMoreView.showAddFriendView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops model callbacks from reaching a destroyed activity.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }

    /**
     * Stores the reply target for the next send and shows its floor number in the hint.
     */
    public void commentItemClick(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        inputFragment.setTextHint(String.format("回复%s#", commentInfo.floor));
    }

    /**
     * Only the post owner gets the delete prompt; the row position travels with the request and
     * comes back in onDelComment.
     */
    public void commentItemLongClick(final CommentInfo commentInfo, final int position) {
        if (isMySelf()) {

            MessageBox.showOkCancelMessageBox(this, getString(R.string.topic_delete_comment_title), new VLResHandler() {
                @Override
                protected void handler(boolean isSuccess) {
                    if (isSuccess) {
                        if (NetworkUtils.isNetworkAvailable(TopicInfoActivity.this)) {
                            // After the confirmation, a missing network makes this skip the
                            // request with no message.
                            getTopicModel().delComment2(commentInfo.feedId, commentInfo.commentId, position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it has nothing of its own to close; only then does the
        // activity handle back as usual.
        if (inputFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onFriendAdded(long uid) {
        // Closes the screen only when the new friend is this post's anonymous author.
        if (topicUserInfo != null && topicUserInfo.anonymous() && topicUserInfo.uid == uid) {
            finish();
        }
    }

    @Override
    public void onQueryComments(CommentListData commentListData, boolean fromClick) {
        // Shows the content state before rebuilding, so a null list still clears the spinner even
        // though setCommentViews then returns early.
        mLoadingAnimator.showContent();
        setCommentViews(commentListData, fromClick);
    }

    @Override
    public void onQueryCommentsFail() {
        // The failure state is shown in every case; the toast is skipped while the activity is
        // paused.
        mLoadingAnimator.showFailure();
        if (isPaused()) return;
        ToastUtil.show(this, "获取评论列表失败");
    }

    @Override
    public void onPutComment(PutCommentData data) {
        //  更新评论数和点赞数
        if (data != null) {
            // Takes both counters from the server reply before updateTopicInfo refreshes the
            // header and broadcasts the post.
            topicUserInfo.commentCount = data.commentCount;
            topicUserInfo.likeCount = data.likeCount;
        }
        // Runs even when data is null, rebroadcasting the unchanged post.
        updateTopicInfo();
        inputFragment.hideAllInput();
        ToastUtil.show(this, R.string.topic_comment_success);
    }

    @Override
    public void onPutCommentFail(String reason) {
        ToastUtil.show(this, reason);
    }

    @Override
    public void onLike(LikeData data) {

    }

    @Override
    public void onLikeFail(String reason) {
        ToastUtil.show(this, reason);
    }

    /**
     * The screen closes and then the success toast is shown.
     */
    @Override
    public void onDelFeed() {
        finish();
        ToastUtil.show(this, R.string.topic_delete_success);
    }

    @Override
    public void onDelFeedFail() {
        ToastUtil.show(this, R.string.topic_delete_fail);
    }

    @Override
    public void onDelFeedNotExist() {
        // Closes without a toast when the post is already gone.
        finish();
    }

    @Override
    public void onDelComment(int removeCommentPos) {
        if (mListView != null) {
            // Removes the row at the index the delete request carried, commits with mode 2, then
            // lowers the post's comment count by one and refreshes the header.
            mListView.removeDataItemOfIndex(removeCommentPos);
            mListView.dataCommit(2);
            topicUserInfo.commentCount--;
            updateTopicInfo();
        }
        ToastUtil.show(this, R.string.topic_delete_success);
    }

    @Override
    public void onDelCommentFail() {
        ToastUtil.show(this, R.string.topic_delete_fail);
    }

    @Override
    public void onQueryFeedsById(FeedListData data) {
        // A null result and an empty list both end the screen; the toast is skipped while paused.
        if (data == null) {
            if (!isPaused()) {
                ToastUtil.show(this, "获取动态信息失败");
            }
            finish();
        } else {
            List<TopicUserInfo> topicUserInfos = data.feedList;
            if (topicUserInfos != null && topicUserInfos.size() > 0) {
                // The first post in the reply replaces any post from the intent; comments are
                // fetched next, and that result rebuilds the list.
                topicUserInfo = topicUserInfos.get(0);
                // Broadcast so other observers see the fresh post data.
                NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicUpdate.class).onTopicUpdate(topicUserInfo);
                queryComments(false);
            } else {
                if (!isPaused()) {
                    ToastUtil.show(this, "动态已删除");
                }
                finish();
            }
        }
    }

    @Override
    public void onQueryFeedsByIdFail() {
        // Any failed feed query closes the screen, with a toast only while it is visible.
        if (!isPaused()) {
            ToastUtil.show(this, "获取动态信息失败");
        }
        finish();
    }

    @Override
    public void onSendAddFriend(long targetUserId) {
        Toast.makeText(this, R.string.person_add_friend_send_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode responseCode, long targetId) {
        // Only the in-their-blacklist code shows a message; other failure codes stay silent.
        if (responseCode == Types.TRelationResponseCode.kRelationRespInHisBlacklist) {
            ToastUtil.show(this, "好友请求失败，您在对方的黑名单中");
        }
    }
}
