/*
 * Builds and binds the rows of a moment feed: rows for live broadcasts and rows for regular or
 * forwarded moments. The caller sets the row position and the live count, then calls
 * setMomentLivingView or setTempletMomentView. Each of these inflates a layout, caches its child
 * views in a holder stored as the view's tag, and runs the matching bind method; the bind methods
 * are public so an existing holder can be bound again. Binding fills text through MsgSpanManager
 * and RichTextManager, and wires click handlers for profiles, details, sharing, comments, likes
 * and the more menu. Dialogs and delayed animations cast the context to BaseActivity2, so the
 * hosting activity must be one.
 */
package com.yy.mobile.ui.moment.msgParser;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.common.ReportManager;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.DialogBaseActivity;
import com.yy.mobile.ui.BaseActivity2;
import com.yy.mobile.ui.gamelive.Utils;
import com.yy.mobile.ui.moment.momentList.MomentListFragment;
import com.yy.mobile.ui.moment.msgParser.spaner.SpanLinkMovementMethod;
import com.yy.mobile.ui.moment.msgParser.spaner.ColorClickableSpan;
import com.yy.mobile.ui.shenqu.videoplayer.ShenquPersonInfoHandler;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.slipchannel.SlipChannelEnv;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.moment.msgParser.msg.LivingMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.slipchannel.SlipChannelCore;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.SubscribeCore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the position and live-count state for the row being bound, so one instance serves the
 * whole list as long as the caller updates that state before each bind.
 */
public class MomentLayoutManager {

    /**
     * Index of the row about to be bound; the bind methods read it at bind time, and the comment
     * button keeps a copy in its tag because this field changes as later rows bind.
     */
    private int mCurrentPos;
    /**
     * Number of live rows at the top of the list; it decides which separator the last live row
     * shows and whether a regular row 0 acts as the list head.
     */
    private int mLivingNum;
    private static final String TAG = "MomentLayoutManager";
    /**
     * Fragment that owns the list; its login state and, for MomentListFragment, its template id
     * and requested uid select headers and statistics.
     */
    private BaseFragment mFragment = null;

    /**
     * Taken once from the fragment in the constructor and used for inflation, resources, toasts,
     * navigation, and the BaseActivity2 casts.
     */
    private Context mContext;

    /**
     * Rendering features passed to RichTextManager in updateMomentContent; only emoticons are
     * enabled, so other rich-text features are not applied to moment text.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {
        {
            add(RichTextManager.Feature.EMOTICON);
        }
    };

    /**
     * Must be called before each bind, because both bind methods and the comment tag read the
     * current value.
     */
    public void setCurrentPos(int mCurrentPos) {
        this.mCurrentPos = mCurrentPos;
    }

    public void setLivingNum(int mLivingNum) {
        this.mLivingNum = mLivingNum;
    }


    /**
     * The context is read from the fragment here and kept, so the fragment needs a context when
     * this manager is built.
     */
    public MomentLayoutManager(BaseFragment mFragment) {
        this.mFragment = mFragment;
        mContext = mFragment.getContext();
    }


    /**
     * Inflates a live row, caches its children in a MomentLivinglistViewHolder stored as the
     * view's tag, and binds it through setMomentLivingData; a null momentInfo still gives an
     * inflated but unbound row.
     */
    public View setMomentLivingView(final MomentInfo momentInfo) {
        MomentLivinglistViewHolder momentViewHolder = null;
        View contentView = null;
        if (momentInfo != null) {
            int templateId = momentInfo.mTemplateId;
            momentViewHolder = new MomentLivinglistViewHolder();
            contentView = LayoutInflater.from(mContext).inflate(R.layout.moment_list_living_item, null);
        } else {
            momentViewHolder = new MomentLivinglistViewHolder();
            contentView = LayoutInflater.from(mContext).inflate(R.layout.moment_list_living_item, null);
        }
        // Every id looked up here must exist in moment_list_living_item, because
        // setMomentLivingData uses these fields without null checks.
        momentViewHolder.momentManager = (ImageView) contentView.findViewById(R.id.moment_manager);
        momentViewHolder.moment_portrait = (CircleImageView) contentView.findViewById(R.id.moment_portrait);
        momentViewHolder.living_title = (TextView) contentView.findViewById(R.id.living_title);
        momentViewHolder.line_num = (TextView) contentView.findViewById(R.id.line_num);
        momentViewHolder.moment_name = (TextView) contentView.findViewById(R.id.moment_name);
        momentViewHolder.internal_line0 = contentView.findViewById(R.id.internal_line0);
        momentViewHolder.internal_line1 = contentView.findViewById(R.id.internal_line1);
        momentViewHolder.living_head = contentView.findViewById(R.id.living_head);
        momentViewHolder.living_head_info = (TextView) contentView.findViewById(R.id.living_head_info);
        momentViewHolder.mMomentItemContain = contentView.findViewById(R.id.living_content);
        momentViewHolder.livingIndicator = (ImageView) contentView.findViewById(R.id.living_indicator);
        momentViewHolder.mAuthVImg = (RecycleImageView) contentView.findViewById(R.id.img_auth_v_big);
        // Storing the holder as the tag lets a later caller fetch it and call setMomentLivingData
        // again without repeating the lookups.
        contentView.setTag(momentViewHolder);
        // The portrait's tag carries the fragment so the row click handler can reach its activity
        // for NavigationUtils.navTo.
        momentViewHolder.moment_portrait.setTag(mFragment);
        // Binding runs after the holder is filled and tagged, because setMomentLivingData reads
        // both the holder fields and the portrait's tag.
        setMomentLivingData(momentViewHolder, momentInfo);
        return contentView;
    }

    /**
     * Inflates a regular moment row, caches its children in a MomentListItemmomentViewHolder
     * stored as the tag, and binds it; if inflation throws InflateException or OutOfMemoryError,
     * the error is logged and null is returned, so callers must handle a null row.
     */
    public View setTempletMomentView(MomentInfo momentInfo) {
        MomentListItemmomentViewHolder momentViewHolder = null;
        View contentView = null;
        if (momentInfo != null) {
            int templateId = momentInfo.mTemplateId;
            momentViewHolder = new MomentListItemmomentViewHolder();
            // Catching OutOfMemoryError here keeps a failed inflation of one row from crashing the
            // list; the method returns the still-null view.
            try {
                contentView = LayoutInflater.from(mContext).inflate(R.layout.moment_list_item_next, null);
            } catch (InflateException e) {
                Logger.error("onCreateView", e);
                return contentView;
            } catch (OutOfMemoryError e) {
                Logger.error("onCreateView", e);
                return contentView;
            }
        } else {
            momentViewHolder = new MomentListItemmomentViewHolder();
            try {
                contentView = LayoutInflater.from(mContext).inflate(R.layout.moment_list_item_next, null);
            } catch (InflateException e) {
                Logger.error("onCreateView", e);
                return contentView;
            } catch (OutOfMemoryError e) {
                Logger.error("onCreateView", e);
                return contentView;
            }
        }
        // These lookups must match moment_list_item_next; setTempletMomentData, initContent and
        // the adjust methods all use the fields without null checks.
        momentViewHolder.momentManager = (ImageView) contentView.findViewById(R.id.moment_manager);
        momentViewHolder.mFunctionLayout = contentView.findViewById(R.id.function_layout);
        momentViewHolder.mMomentItemContain = contentView.findViewById(R.id.rl_moment_item);
        momentViewHolder.moment_portrait = (CircleImageView) contentView.findViewById(R.id.moment_portrait);
        momentViewHolder.moment_name = (TextView) contentView.findViewById(R.id.moment_name);
        momentViewHolder.moment_time = (TextView) contentView.findViewById(R.id.moment_time);
        momentViewHolder.moment_content = (TextView) contentView.findViewById(R.id.moment_content);
        momentViewHolder.content_msgLayout = (LinearLayout) contentView.findViewById(R.id.moment_msgLayout);
        momentViewHolder.moment_share_num = (TextView) contentView.findViewById(R.id.moment_share_num);
        momentViewHolder.moment_comment_num = (TextView) contentView.findViewById(R.id.moment_comment_num);
        momentViewHolder.moment_love_num = (TextView) contentView.findViewById(R.id.moment_love_num);

        momentViewHolder.moment_refer_content = (TextView) contentView.findViewById(R.id.moment_refer_content);
        momentViewHolder.moment_refer_indicator = (ImageView) contentView.findViewById(R.id.moment_refer_indicator);
        momentViewHolder.moment_refer_bubble = (RelativeLayout) contentView.findViewById(R.id.moment_refer_bubble);

        momentViewHolder.moment_content_layout = (RelativeLayout) contentView.findViewById(R.id.content_layout);
        momentViewHolder.living_head = (RelativeLayout) contentView.findViewById(R.id.living_head);
        momentViewHolder.living_head_none1 = (RelativeLayout) contentView.findViewById(R.id.living_head_none1);
        momentViewHolder.living_head_none2 = (RelativeLayout) contentView.findViewById(R.id.living_head_none2);
        momentViewHolder.living_internal_line = contentView.findViewById(R.id.living_internal_line);
        momentViewHolder.living_head_info = (TextView) contentView.findViewById(R.id.living_head_info);
        momentViewHolder.function_mark_line = contentView.findViewById(R.id.function_mark_line);

        momentViewHolder.mAuthVImg = (RecycleImageView) contentView.findViewById(R.id.img_auth_v_big);
        // Tagging the holder before binding allows later rebinding through setTempletMomentData
        // and initContent on the same view.
        contentView.setTag(momentViewHolder);
        setTempletMomentData(momentViewHolder, momentInfo);
        return contentView;
    }


    /**
     * Binds a live row: header and separators by position, playing highlight, menu, portrait,
     * click-to-enter-channel, name, viewer count, a title cut to 15 characters, and the
     * verification badge. A null momentInfo leaves the views untouched.
     */
    public void setMomentLivingData(final MomentLivinglistViewHolder momentViewHolder, final MomentInfo momentInfo) {
        if (momentInfo != null) {
            // Hidden first so each call starts from the default; only the first row with a
            // logged-in user shows the "live now" header with the count.
            momentViewHolder.living_head.setVisibility(View.GONE);
            if (mCurrentPos == 0 && mFragment.isLogined()) {
                momentViewHolder.living_head.setVisibility(View.VISIBLE);
                refreshLivingNun(momentViewHolder.living_head_info, mLivingNum);
            }

            // The last live row swaps separators; for example with mLivingNum 3, the row at
            // position 2 shows internal_line1 and hides internal_line0, while positions 0 and 1
            // show internal_line0.
            if (mCurrentPos == mLivingNum - 1) {
                momentViewHolder.internal_line0.setVisibility(View.GONE);
                momentViewHolder.internal_line1.setVisibility(View.VISIBLE);
            } else {
                momentViewHolder.internal_line0.setVisibility(View.VISIBLE);
                momentViewHolder.internal_line1.setVisibility(View.GONE);
            }

            // The indicator and background are reset before the check below, so a rebound holder
            // does not keep the playing state from an earlier moment.
            stopMusicGif(momentViewHolder.livingIndicator);
            momentViewHolder.mMomentItemContain.setBackgroundResource(R.drawable.moment_list_selector);
            // The row is highlighted and the indicator animated only while the user is in a
            // channel whose channel uid equals this moment's uid.
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel &&
                    CoreManager.getChannelCore().getChannelUid() == momentInfo.uid) {
                momentViewHolder.mMomentItemContain.setBackgroundColor(mContext.getResources().getColor(R.color.moment_music_playing_bg));
                showMusicGif(momentViewHolder.livingIndicator);
            }

            // The menu button here offers only the unfollow entry built by showMoreMenu.
            momentViewHolder.momentManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(momentInfo);
                }
            });

            ImageLoader.loadPortrait(momentViewHolder.moment_portrait, momentInfo.icon, R.drawable.default_portrait);

            // Clicking the row logs a statistic event carrying the moment uid, then looks for the
            // first message whose type is "living" and uses its action to switch channel and
            // navigate.
            momentViewHolder.mMomentItemContain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Property property = new Property();
                    property.putString("key1", momentInfo.uid + "");
                    CoreManager.getCore(StatisticCore.class).logEventWithProperty(LoginUtil.getUid(), "50501", "0015", property);
                    if (momentInfo != null) {
                        LivingMsg livingMsg = null;
                        // The loop stops at the first "living" message; if there is none,
                        // livingMsg stays null and the click does nothing beyond the statistic and
                        // the network check.
                        if (momentInfo.MsgList != null && momentInfo.MsgList.size() > 0) {
                            for (Msg msg : momentInfo.MsgList) {
                                if (msg.getType().equals("living")) {
                                    livingMsg = (LivingMsg) msg;
                                    break;
                                }
                            }
                        }
                        // With no network a short toast is shown instead of navigating; with a
                        // network, navigation happens only when the living message has a non-null
                        // action.
                        if (NetworkUtils2.isNetworkAvailable(mContext)) {
                            if (livingMsg != null && livingMsg.action != null) {
                                // The channel switch request is sent before navigating to the
                                // action; the activity comes from the fragment stored in the
                                // portrait's tag.
                                CoreManager3.getCore(SlipChannelCore.class).requestSwitchChannel(1, new SlipChannelEnv());
                                NavigationUtils.navTo(((BaseFragment) momentViewHolder.moment_portrait.getTag()).getActivity(), livingMsg.action);
                            }
                        } else {
                            Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            momentViewHolder.moment_name.setText(momentInfo.name);
            // Viewer count goes through getCountString, so for example 123456 viewers is shown
            // with the formatted ten-thousands value rather than the raw number.
            momentViewHolder.line_num.setText(getCountString(momentInfo.usercount) + "人");

            // The title is the plain text of the parsed messages; if MsgList is null or empty,
            // living_title keeps whatever text it had.
            if (momentInfo.MsgList != null && momentInfo.MsgList.size() > 0) {
                String mContent = MsgSpanManager.instance().parseRichTxt(momentInfo.MsgList, mContext).toString();
                if (!mContent.equals("")) {
                    // Text longer than 15 characters is cut, for example a 20-character title
                    // becomes its first 15 characters followed by "..."; empty text falls back to
                    // a fixed default line.
                    if (mContent.length() > 15) {
                        mContent = mContent.substring(0, 15) + "...";
                    }
                    momentViewHolder.living_title.setText(mContent);
                } else {
                    momentViewHolder.living_title.setText("我在YY直播等你…");
                }
            }

            // Identity 1 and 2 each load their own badge drawable; any other value hides the badge
            // so a rebound holder does not keep a stale one.
            if (momentInfo.identity == 1) {
                ImageLoader.loadResource(R.drawable.common_portrait_auth_v_1, momentViewHolder.mAuthVImg, ImageOptions.getAuthVOptions());
                momentViewHolder.mAuthVImg.setVisibility(View.VISIBLE);
            } else if (momentInfo.identity == 2) {
                ImageLoader.loadResource(R.drawable.common_portrait_auth_v_10, momentViewHolder.mAuthVImg, ImageOptions.getAuthVOptions());
                momentViewHolder.mAuthVImg.setVisibility(View.VISIBLE);
            } else {
                momentViewHolder.mAuthVImg.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds a regular or forwarded moment row: resets optional parts, sets the head separator,
     * like icon, time, portrait and name, wires every click handler, shows the badge, switches
     * live moments to a read-only look, then fills the counts and calls initContent. The order
     * matters because initContent's layout step reads mFunctionLayout, which is set just before
     * it.
     */
    public void  setTempletMomentData(final MomentListItemmomentViewHolder momentViewHolder, final MomentInfo momentInfo) {
        if (momentInfo != null) {

            // These four views start hidden on every bind; initContent and adjustReferTextParas
            // turn back on only the ones this moment needs.
            momentViewHolder.moment_content.setVisibility(View.GONE);
            momentViewHolder.moment_refer_content.setVisibility(View.GONE);
            momentViewHolder.moment_refer_indicator.setVisibility(View.GONE);
            momentViewHolder.function_mark_line.setVisibility(View.GONE);


            // The separator under the head is shown only for row 0 with no live rows, a logged-in
            // user, and a MomentListFragment whose template id is 0 or 1; every other row hides
            // all head views.
            if (mCurrentPos == 0 && mLivingNum == 0 && mFragment.isLogined()) {
                if (mFragment instanceof MomentListFragment && (((MomentListFragment) mFragment).getTemplateId() == 0 || ((MomentListFragment) mFragment).getTemplateId() == 1)) {
                    momentViewHolder.living_internal_line.setVisibility(View.VISIBLE);
                }
            } else {
                momentViewHolder.living_head.setVisibility(View.GONE);
                momentViewHolder.living_head_none1.setVisibility(View.GONE);
                momentViewHolder.living_head_none2.setVisibility(View.GONE);
                momentViewHolder.living_internal_line.setVisibility(View.GONE);
            }
            if (momentViewHolder.living_head.getVisibility() == View.VISIBLE) {
            }
            // The like icon follows isMyLove on each bind so a rebound row shows the right state.
            if (momentInfo.isMyLove) {
                momentViewHolder.moment_love_num.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                        .getDrawable(R.drawable.ic_moment_liked), null, null, null);
            } else {
                momentViewHolder.moment_love_num.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                        .getDrawable(R.drawable.selector_moment_list_love), null, null, null);
            }

            // getDurationAppend expects a timestamp in seconds and returns a relative label such
            // as minutes or hours ago.
            momentViewHolder.moment_time.setText(getDurationAppend(momentInfo.timeStamp));

            // The portrait is loaded only when an icon URL is present; with an empty icon the view
            // keeps its current image.
            if(!TextUtils.isEmpty(momentInfo.icon)) {
                ImageLoader.loadImage(momentInfo.icon, momentViewHolder.moment_portrait, ImageOptions.getPortraitOptions(),
                        R.drawable.default_portrait);
            }

            // Portrait and name share the same behavior: log a statistic event and open the
            // author's profile through toProfile.
            momentViewHolder.moment_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager2.getCore(StatisticCore.class).
                            logEvent(LoginUtil.getUid(),"50501","0013");
                    toProfile(momentInfo.uid);
                }

            });

            momentViewHolder.moment_name.setText(momentInfo.name);
            momentViewHolder.moment_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager2.getCore(StatisticCore.class)
                            .logEvent(LoginUtil.getUid(),"50501","0013");
                    toProfile(momentInfo.uid);
                }
            });
            // The forward bubble does nothing when the referred moment is deleted (referIsDelete
            // 1).
            momentViewHolder.moment_refer_bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (momentInfo.referIsDelete != 1) {
                        // Without a referred id or referred messages the click is passed to the
                        // row container; for live moments that container's listener is cleared
                        // later in this method, so the pass-through then does nothing.
                        if (CollectionUtils.isEmpty(momentInfo.referMid)
                                || momentInfo.referMsgList == null || momentInfo.referMsgList.size() <= 0) {
                            momentViewHolder.mMomentItemContain.performClick();
                        } else {
                            NavigationUtils.toMomentDetailActivity(mContext, momentInfo.referMid);
                            statisticPersonPageIntoDetail();
                        }
                    }
                }
            });
            // Clicks on the content area are passed to the row container, so they open the detail
            // page like a row click.
            momentViewHolder.moment_content_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    momentViewHolder.mMomentItemContain.performClick();
                }
            });
            // The menu is built per moment: the author gets a delete entry, others get a report
            // entry.
            momentViewHolder.momentManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<DialogButton> dialogItems = initOperateDialog(momentInfo);
                    ((BaseActivity2) mContext).getDialogLinkManager().showCommonPopupDialogBase(null, dialogItems, mContext.getString(R.string.str_cancel), true, true);
                }
            });
            // This listener is set before the isLivingMsg block below, which may clear it again;
            // moving it after that block would make live moments clickable.
            momentViewHolder.mMomentItemContain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (momentInfo != null) {
                        NavigationUtils.toMomentDetailActivity(mContext, momentInfo);
                        statisticPersonPageIntoDetail();
                    }
                }
            });

            // Sharing needs a login; a logged-in user can share only if the referred moment is not
            // deleted, otherwise a toast is shown.
            momentViewHolder.moment_share_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginUtil.isLogined()) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText((Activity)
                                mContext, "登录更精彩，免费送鲜花");
                    } else {
                        if (momentInfo != null) {
                            if (momentInfo.referIsDelete != 1) {
                                CoreManager.getCore(StatisticCore.class).
                                        logEvent(LoginUtil.getUid(),"50501","0003");
                                NavigationUtils.toReferMomentActivity(mContext, momentInfo);
                            } else {
                                Toast.makeText(mContext, "抱歉，该条动态已被用户删除", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });

            // The position is stored at bind time because mCurrentPos has moved on by the time the
            // user clicks.
            momentViewHolder.moment_comment_num.setTag(mCurrentPos);
            momentViewHolder.moment_comment_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (momentInfo != null) {
                        CoreManager.getCore(StatisticCore.class).
                                logEvent(LoginUtil.getUid(),"50501","0005");
                        // The saved row position is handed to MomentCore before the detail screen
                        // opens; the extra true argument selects a different entry into the detail
                        // screen than the row click.
                        CoreManager.getCore(MomentCore.class).setListClickPos((Integer) v.getTag());
                        NavigationUtils.toMomentDetailActivity(mContext, momentInfo, true);
                    }
                }
            });
            momentViewHolder.moment_love_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginUtil.isLogined()) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText((Activity)
                                mContext, "登录更精彩，免费送鲜花");
                    } else {
                        // Likes only go one way here: an already liked moment ignores the click,
                        // and no cancel request is sent.
                        if (!momentInfo.isMyLove) {
                            CoreManager.getCore(StatisticCore.class).
                                    logEvent(LoginUtil.getUid(),"50501","0007");
                            addLikeMoment(momentInfo.mid);
                            // The local model is updated right after sending the request, so the
                            // count and icon change without waiting for a reply; for example
                            // loveNum 4 becomes 5 and the label shows "5".
                            momentInfo.isMyLove = true;
                            momentInfo.loveNum++;
                            momentViewHolder.moment_love_num.setText(getCountString(momentInfo.loveNum));
                            momentViewHolder.moment_love_num.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
                                    .getDrawable(R.drawable.ic_moment_liked), null, null, null);
                            ((BaseActivity2) mContext).getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // After a 300 ms delay on the activity handler, the like label
                                    // scales from 1 to 2 and back to 1 on both axes over 500 ms
                                    // with a linear interpolator.
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(momentViewHolder.moment_love_num, View.SCALE_X, 1f, 2f, 1f);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(momentViewHolder.moment_love_num, View.SCALE_Y, 1f, 2f, 1f);

                                    AnimatorSet animSet = new AnimatorSet();
                                    animSet.setDuration(500);
                                    animSet.setInterpolator(new LinearInterpolator());
                                    animSet.playTogether(scaleXAnimator, scaleYAnimator);
                                    animSet.start();
                                }
                            }, 300);
                        }
                    }
                }
            });
            // Same badge rule as live rows: identity 1 or 2 shows its badge, anything else hides
            // it.
            if (momentInfo.identity == 1) {
                ImageLoader.loadResource(R.drawable.common_portrait_auth_v_1, momentViewHolder.mAuthVImg, ImageOptions.getAuthVOptions());
                momentViewHolder.mAuthVImg.setVisibility(View.VISIBLE);
            } else if (momentInfo.identity == 2) {
                ImageLoader.loadResource(R.drawable.common_portrait_auth_v_10, momentViewHolder.mAuthVImg, ImageOptions.getAuthVOptions());
                momentViewHolder.mAuthVImg.setVisibility(View.VISIBLE);
            } else {
                momentViewHolder.mAuthVImg.setVisibility(View.GONE);
            }

            // Live moments hide the function bar and the menu and get a disabled container without
            // a listener; other moments restore all three, though their listener was already set
            // above.
            if (isLivingMsg(momentInfo)) {
                momentViewHolder.mFunctionLayout.setVisibility(View.GONE);
                momentViewHolder.mMomentItemContain.setEnabled(false);
                // Clearing the listener also makes the content-area and bubble pass-through clicks
                // do nothing for live moments.
                momentViewHolder.mMomentItemContain.setOnClickListener(null);
                momentViewHolder.momentManager.setVisibility(View.INVISIBLE);
            } else {
                momentViewHolder.mFunctionLayout.setVisibility(View.VISIBLE);
                momentViewHolder.mMomentItemContain.setEnabled(true);
                momentViewHolder.momentManager.setVisibility(View.VISIBLE);
            }
            // Counts are filled after the like handler is wired; zero or negative counts show an
            // empty label, not "0".
            initInteractViews(momentViewHolder.moment_share_num, momentViewHolder.moment_comment_num,
                    momentViewHolder.moment_love_num, momentInfo);
            // initContent runs last because its layout step reads mFunctionLayout's visibility,
            // which was set just above.
            initContent(momentInfo, momentViewHolder);
        }
    }

    /**
     * Fills the content area in one of three ways: the referred moment is deleted, the moment
     * forwards another one, or it is a plain moment. Each way decides which text view gets which
     * text and adds attachment views to content_msgLayout. With no messages nothing is filled and
     * the views hidden in setTempletMomentData stay hidden.
     */
    public void initContent(MomentInfo momentInfo, MomentListItemmomentViewHolder momentViewHolder) {
        if (momentInfo != null) {
            // Old attachment views are removed first, so rebinding a holder does not stack the
            // previous moment's views.
            if (momentViewHolder.content_msgLayout.getChildCount() != 0) {
                momentViewHolder.content_msgLayout.removeAllViews();
            }
            if (momentInfo.MsgList != null && momentInfo.MsgList.size() > 0) {
                Spannable spannable = MsgSpanManager.instance().parseRichTxt(momentInfo.MsgList,mContext);
                // Deleted referred moment: the forwarder's own text goes to moment_refer_content,
                // and moment_content shows a fixed "deleted" notice in the referred-text style.
                if (momentInfo.referIsDelete == 1) {
                    // the forwarded moment has been deleted
                    momentViewHolder.moment_refer_bubble.setBackgroundColor(mContext.getResources().
                            getColor(R.color.tab_backyard_bg));
                    momentViewHolder.moment_refer_indicator.setVisibility(View.VISIBLE);

                    momentViewHolder.moment_content.setVisibility(View.VISIBLE);
                    adjustReferTextParas(true,momentViewHolder.moment_content,momentViewHolder);
                    momentViewHolder.moment_content.setText("抱歉，该条动态已被作者删除");
                    // In both forward branches the forwarder's text uses the plain color at 16 sp
                    // in moment_refer_content, while moment_content holds the referred part.
                    updateMomentContent(spannable, momentViewHolder.moment_refer_content,momentInfo,false,16);
                } else if (momentInfo.referMsgList != null && momentInfo.referMsgList.size() > 0) {
                    // forwarded moment
                    momentViewHolder.moment_refer_bubble.setBackgroundColor(mContext.getResources().
                            getColor(R.color.tab_backyard_bg));
                    momentViewHolder.moment_refer_indicator.setVisibility(View.VISIBLE);
                    updateMomentContent(spannable, momentViewHolder.moment_refer_content,momentInfo,false,16);
                    // The prefix always starts with "@", so addReferInfo never returns null here;
                    // the clickable name is followed by the parsed referred messages.
                    Spannable referMSpannable = addReferInfo("@"  + momentInfo.referName + ": ", momentInfo.referUid).
                            append(MsgSpanManager.instance().parseRichTxt(momentInfo.referMsgList, mContext));
                    updateMomentContent(referMSpannable, momentViewHolder.moment_content,momentInfo,true,15);


                    // Attachments come from the referred messages, not the forwarder's; an empty
                    // result hides the layout, otherwise it gets the forward margins.
                    MsgSpanManager.instance().parseMsgLayout(momentInfo.referMsgList, momentInfo, momentViewHolder.content_msgLayout, mFragment);
                    if (momentViewHolder.content_msgLayout.getChildCount() == 0) {
                        momentViewHolder.content_msgLayout.setVisibility(View.GONE);
                    } else {
                        momentViewHolder.content_msgLayout.setVisibility(View.VISIBLE);
                        adjustReferImageParas(true,momentViewHolder.content_msgLayout);
                    }

                    // Text layout runs after the attachments are parsed because
                    // adjustReferTextParas places the text below moment_msgLayout.
                    adjustReferTextParas(true, momentViewHolder.moment_content,momentViewHolder);
                } else {
                    //moment
                    momentViewHolder.moment_refer_bubble.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    // Plain moment: the text goes to moment_content in the non-forward color at 16
                    // sp, and attachments come from the moment's own messages.
                    updateMomentContent(spannable, momentViewHolder.moment_content,momentInfo,false,16);
                    MsgSpanManager.instance().parseMsgLayout(momentInfo.MsgList, momentInfo, momentViewHolder.content_msgLayout, mFragment);
                    if (momentViewHolder.content_msgLayout.getChildCount() == 0) {
                        momentViewHolder.content_msgLayout.setVisibility(View.GONE);
                    } else {
                        momentViewHolder.content_msgLayout.setVisibility(View.VISIBLE);
                        adjustReferImageParas(false,momentViewHolder.content_msgLayout);
                    }
                    // Must run after parseMsgLayout and updateMomentContent, since the non-forward
                    // branch picks its top margin from the attachment count and shows
                    // function_mark_line only when moment_content is visible.
                    adjustReferTextParas(false, momentViewHolder.moment_content,momentViewHolder);

                    // The link movement method lets clickable spans inside the text receive taps.
                    MovementMethod method = SpanLinkMovementMethod.getInstance();
                    momentViewHolder.moment_content.setMovementMethod(method);
                }
            }
        }
    }

    /**
     * Returns true when any message has type "living"; messages with a null type are skipped, and
     * a null or empty list gives false.
     */
    public boolean isLivingMsg(MomentInfo momentInfo) {
        if (momentInfo.MsgList != null && momentInfo.MsgList.size() > 0) {
            for (Msg msg : momentInfo.MsgList) {
                if (msg.getType() != null && msg.getType().equals("living")) {
                    return true;
                }
            }
        }
        return false;
    }

    public SpannableStringBuilder addReferInfo(String nickname, final long referUid) {
        if (nickname == null || nickname.equals("")) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(nickname);
        // Both spans cover the whole prefix and are exclusive at both ends, so text appended later
        // does not take on the color or the click.
        ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_2)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ColorClickableSpan(mContext.getResources().getColor(R.color.common_color_22), 0) {
            
            @Override
            public void onClick(View widget) {
                // The click first fetches entertainment user info for referUid and opens the
                // profile only when info comes back non-null, using the uid from that result.
                ShenquPersonInfoHandler.newInstance().requestEntUserInfo((BaseActivity2) mContext, false, referUid, new
                        ShenquPersonInfoHandlerApi.EntInfoListener() {
                            @Override
                            public void onRetrieve(EntUserInfo entUserInfo) {
                                if (entUserInfo != null) {
                                    NavigationUtils.toProfile(mContext, entUserInfo.uid);
                                }
                            }
                        });
            }
        }, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }


    /**
     * Each count above zero is shown through getCountString; zero or less gives an empty label so
     * only the icon shows.
     */
    public void initInteractViews(TextView share_num, TextView comment_num, TextView love_num, MomentInfo momentInfo) {
        if (momentInfo.shareNum > 0) {
            share_num.setText(getCountString(momentInfo.shareNum));
        } else {
            share_num.setText("");
        }
        if (momentInfo.commNum > 0) {
            comment_num.setText(getCountString(momentInfo.commNum));
        } else {
            comment_num.setText("");
        }
        if (momentInfo.loveNum > 0) {
            love_num.setText(getCountString(momentInfo.loveNum));
        } else {
            love_num.setText("");
        }
    }

    /**
     * Formats a count for display: zero or less gives "0", above 9,990,000 gives "999W+", from
     * 100,000 up passes count divided by 10,000 as a float to a string resource, and smaller
     * counts are shown as is.
     */
    private String getCountString(long count) {
        // Callers such as initInteractViews hide zero counts themselves, so "0" only appears where
        // a caller passes a non-positive value directly.
        if (count <= 0) {
            return "0";
        } else if (count > 9990000) {
            return "999W+";
        } else if (count >= 100000) {
            return mContext.getResources().getString(R.string.mobile_live_audience_count_format,
                    count / 10000f);
        } else {
            return String.valueOf(count);
        }
    }


    /**
     * Shows the static live icon; the stop call below runs only if the drawable now in place is an
     * AnimationDrawable.
     */
    private void stopMusicGif(ImageView livingIndicator) {
        if (livingIndicator != null) {
            // A failure while setting the image resource, including an Error, is logged and does
            // not end the bind.
            try {
                livingIndicator.setImageResource(R.drawable.common_icon_live);
            } catch (Throwable e) {
                Logger.error(this, e);
            }

            if (livingIndicator.getDrawable() != null && livingIndicator.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) livingIndicator.getDrawable()).stop();
            }
        }
    }

    /**
     * Shows the looping playing animation; it starts only if the image set is an
     * AnimationDrawable.
     */
    private void showMusicGif(ImageView livingIndicator) {
        if (livingIndicator != null) {
            try {
                livingIndicator.setImageResource(R.drawable.living_music_anim);
            } catch (Throwable e) {
                Logger.error(this, e);
            }

            // The animation is made to loop, and setVisible with restart true resets it to the
            // first frame before start, so a rebound row restarts the animation.
            if (livingIndicator.getDrawable() != null && livingIndicator.getDrawable() instanceof
                    AnimationDrawable) {
                ((AnimationDrawable) livingIndicator.getDrawable()).setOneShot(false);
                livingIndicator.getDrawable().setVisible(true, true);
                ((AnimationDrawable) livingIndicator.getDrawable()).start();

            }
        }
    }

    /**
     * Renders a spannable into a text view with emoticons at the given text size in sp, picks the
     * forward or plain color, and stores the moment in the view's tag. A null or empty spannable
     * leaves the view as it is, usually still hidden.
     */
    public void updateMomentContent(Spannable spannable, TextView displayview,
                                    MomentInfo clientInfo, Boolean isRefer, int sp) {
        // An empty text keeps the view hidden, which is how deleted or empty parts stay invisible.
        if (spannable != null && !spannable.toString().equals("")) {
            displayview.setVisibility(View.VISIBLE);
            if (isRefer) {
                displayview.setTextColor(mContext.getResources().getColor(R.color.common_color_15));
            } else {
                displayview.setTextColor(mContext.getResources().getColor(R.color.common_color_14));
            }
            displayview.setTag(clientInfo);
            // The size is converted to pixels so emoticons match the text height; for example 16
            // sp on a screen with scaledDensity 3.0 becomes 48 px.
            displayview.setText(RichTextManager.getInstance().render(mContext, spannable, features, sp2px(mContext, sp)));

            MovementMethod method = SpanLinkMovementMethod.getInstance();
            displayview.setMovementMethod(method);
        }
    }

    /**
     * Converts sp to whole pixels using the font scale and rounds half up.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // For example 15 sp with scaledDensity 2.75 gives 41.25 + 0.5 = 41.75, which truncates to
        // 41 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Sets the margins, size and color of a content text view and places it below the attachment
     * layout. The non-forward case also shows or hides function_mark_line, so it must run after
     * moment_content's visibility and the attachments are set.
     */
    public void adjustReferTextParas(boolean isRefer, TextView refer_content, MomentListItemmomentViewHolder momentViewHolder) {
        // New layout params on each call replace the view's old ones, so margins from an earlier
        // bind do not carry over.
        RelativeLayout.LayoutParams textParas = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams refer_bubble = (RelativeLayout.LayoutParams) momentViewHolder.moment_refer_bubble.
                getLayoutParams();
        // Forward style: 14 sp in the unliving_name color, margins 12, 4, 8 and 12 dp, and the
        // bubble's bottom margin set to 0.
        if (isRefer) {
            refer_content.setTextColor(mContext.getResources().getColor(R.color.unliving_name));
            refer_content.setTextSize(14);
            textParas.setMargins(Utils.dip2px(mContext, 12), Utils.dip2px(mContext, 4),
                    Utils.dip2px(mContext, 8), Utils.dip2px(mContext, 12));
            // This one margin is converted with the application context instead of mContext;
            // dip2px of 0 is 0 either way.
            refer_bubble.bottomMargin = DensityUtil.dip2px(AppEnvironment.getInstance().getContext(), 0);
        } else {
            // Without attachments the text moves up by a negative 4 dp top margin; with
            // attachments it sits 8 dp below them.
            if (momentViewHolder.content_msgLayout.getChildCount() == 0) {
                textParas.setMargins(Utils.dip2px(mContext, 12), Utils.dip2px(mContext, -4),
                        Utils.dip2px(mContext, 8), Utils.dip2px(mContext, 12));
            } else {
                // When the function bar is gone, as for live moments, the bottom margin is 0
                // instead of 12 dp, since there is no bar below to leave room for.
                if (momentViewHolder.mFunctionLayout.getVisibility() == View.GONE) {
                    textParas.setMargins(Utils.dip2px(mContext, 12), Utils.dip2px(mContext, 8),
                            Utils.dip2px(mContext, 8), Utils.dip2px(mContext, 0));
                } else {
                    textParas.setMargins(Utils.dip2px(mContext, 12), Utils.dip2px(mContext, 8),
                            Utils.dip2px(mContext, 8), Utils.dip2px(mContext, 12));
                }
            }
            refer_content.setTextSize(14);
            refer_content.setTextColor(mContext.getResources().getColor(R.color.color_gray));

            // The separator above the function bar follows the content text's visibility, so a
            // moment with no text shows no separator line.
            if (momentViewHolder.moment_content.getVisibility() == View.VISIBLE) {
                momentViewHolder.function_mark_line.setVisibility(View.VISIBLE);
            } else {
                momentViewHolder.function_mark_line.setVisibility(View.GONE);
            }
        }
        // Every case places the text below moment_msgLayout, which is why initContent must fill
        // the attachments first.
        textParas.addRule(RelativeLayout.BELOW, R.id.moment_msgLayout);

        refer_content.setLayoutParams(textParas);
        refer_content.setEllipsize(TextUtils.TruncateAt.END);
    }



    /**
     * Makes the attachment layout vertical and full width; forwarded attachments get a 12 dp top
     * margin, plain ones none.
     */
    public void adjustReferImageParas(boolean isRefer, LinearLayout linearLayout) {
        RelativeLayout.LayoutParams imageParas = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        if (isRefer) {
            imageParas.setMargins(Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 12),
                    Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 0));
        } else {
            imageParas.setMargins(Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 0),
                    Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 0));
        }
        linearLayout.setLayoutParams(imageParas);
    }


    /**
     * Sends addLikeMomentReq with 0 as first argument; cancelLikeMoment below differs only in
     * passing 1.
     */
    private void addLikeMoment(String mid) {
        CoreManager.getCore(MomentCore.class).addLikeMomentReq(0, mid);
    }

    private void cancelLikeMoment(String mid) {
        CoreManager.getCore(MomentCore.class).addLikeMomentReq(1, mid);
    }

    /**
     * Only sends the request; the row is removed elsewhere through the onDeleteMoment callback
     * fired right after this call.
     */
    private void deleteMoment(String mid) {
        CoreManager.getCore(MomentCore.class).deleteMomentReq(mid);
    }

    /**
     * Turns a timestamp in seconds into a relative label: "just now" under a minute, minutes under
     * an hour, then hours if the time still falls today, "yesterday" with the clock time, the
     * month and day, and months or years for older moments. A future timestamp gives a negative
     * difference and ends in "just now".
     */
    public static String getDurationAppend(long timeStamp) {
        String append = null;
        Long current = System.currentTimeMillis() / 1000;
        // The difference is in seconds; every later test divides it with integer division.
        long divise = current - timeStamp;
        // date of the moment
        Date date = new Date(timeStamp * 1000);
        Calendar unixCal = Calendar.getInstance();
        unixCal.setTime(date);
        // Month, day, hour and minute of the moment in the default time zone; month is zero-based
        // in Calendar, so 1 is added.
        int monthR = unixCal.get(Calendar.MONTH) + 1;
        int dayR = unixCal.get(Calendar.DAY_OF_MONTH);
        int resultHOUR = unixCal.get(Calendar.HOUR_OF_DAY);
        int resultMINUTE = unixCal.get(Calendar.MINUTE);
        // Fallback label for moments older than yesterday but within 30 days, for example month 3
        // day 7 gives "3月7日".
        String todayStr = "" + monthR + "月" + dayR + "日";

        Date date1 = new Date(current * 1000);
        Calendar localCal = Calendar.getInstance();
        localCal.setTime(date1);
        // The current hour of day decides whether a gap in hours still lies within today.
        int localH = localCal.get(Calendar.HOUR_OF_DAY);
        // Enters the hour branches when the gap is at least 3600 seconds, because divise / 60 > 59
        // needs at least 60 whole minutes.
        if (divise / 60 > 59) {
            // Years use 8,760 hours each; for example 400 days is 9,600 hours and gives "1年前".
            if (divise / 60 / 60 > 365 * 24) {
                append = (divise / 60 / 60 / (365 * 24)) + "年前";
                return append;
            } else if (divise / 60 / 60 > 30 * 24) {
                append = (divise / 60 / 60 / (30 * 24)) + "个月前";
                return append;
            } else if (divise / 60 / 60 > localH) {
                if (divise / 60 / 60 > localH) {
                    // At 10:30 a 20-hour gap is more than 10 and less than 34, so it is yesterday
                    // and shows the moment's hour with a zero-padded minute such as ":05"; a
                    // 40-hour gap gives the month-day label.
                    if (divise / 60 / 60 < localH + 24) {
                        String minuteStr = resultMINUTE < 10 ? ":0" + resultMINUTE : ":" + resultMINUTE;
                        return "昨天" + resultHOUR + minuteStr;
                    }
                }
                return todayStr;
            } else {
                append = (divise / 60 / 60) + "小时前";
                return append;
            }
        } else if (divise / 60 > 0) {
            append = (divise / 60) + "分钟前";
            return append;
        }
        return "刚刚";
    }

    /**
     * Writes the live-now header with the count in brackets, for example count 3 gives "正在直播(3)".
     */
    public void refreshLivingNun(TextView textView, int count) {
        SpannableStringBuilder text = new SpannableStringBuilder("正在直播"+"("+count + ")");
        textView.setText(text);
    }

    /**
     * Shows a one-entry popup for a live row; confirming the entry unfollows the author and tells
     * moment listeners to drop this pushed moment.
     */
    private void showMoreMenu(final MomentInfo momentInfo) {
        DialogButton cancel = new DialogButton("取消关注", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                DialogLinkManager dialogLinkManager = ((BaseActivity2) mContext).getDialogLinkManager();
                if (dialogLinkManager != null) {
                    // The unfollow confirmation is shown only if the activity has a dialog
                    // manager; if it returns null, the tap does nothing.
                    dialogLinkManager.showOkCancelDialogCore("确认不再关注吗？", "确定", "取消",
                            true, new DialogLinkManager.OkCancelDialogListener() {
                                @Override
                                public void onOk() {
                                    CoreManager2.getCore(SubscribeCore.class)
                                            .unsubscribe(momentInfo.uid);
                                    // Dispatches onDeletePushMoment with the moment id to
                                    // IMomentClient observers right after the unsubscribe request
                                    // is sent, without waiting for its result.
                                    CoreManager.invokeMethod(IMomentClient.class, "onDeletePushMoment", momentInfo.mid);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
        List<DialogButton> listItem = new ArrayList<>();
        listItem.add(cancel);
        ((BaseActivity2) mContext).getDialogLinkManager().showCommonPopupDialogBase(null, listItem, "取消", true, true);
    }

    /**
     * Builds the menu entries for a moment row: the logged-in author gets a confirmed delete,
     * anyone else gets a report entry that needs a login.
     */
    private List<DialogButton> initOperateDialog(final MomentInfo momentInfo) {
        List<DialogButton> dialogItems = new ArrayList<>();
        // Authorship is decided by comparing the moment uid with the logged-in uid.
        if (momentInfo.uid == LoginUtil.getUid()) {
            DialogButton deleteMoment = new DialogButton(mContext.getString(R.string.moment_delete), new DialogButton
                    .ButtonClickListener() {
                @Override
                public void onClick() {
                    ((DialogBaseActivity) mContext).getDialogLinkManager().showOkCancelDialogDefault("该动态将被删除！",
                            false, new DialogLinkManager.OkCancelDialogListener() {
                                @Override
                                public void onOk() {
                                    // The delete request is sent and the onDeleteMoment callback
                                    // fires right away with the moment id, so listeners update
                                    // before the server replies.
                                    deleteMoment(momentInfo.mid);
                                    CoreManager.invokeMethod(IMomentClient.class, "onDeleteMoment", momentInfo.mid);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });
            dialogItems.add(deleteMoment);
        } else {
            DialogButton cancelConcern = new DialogButton(mContext.getString(R.string.moment_report), new DialogButton
                    .ButtonClickListener() {
                @Override
                public void onClick() {
                    // Reporting needs a login; otherwise the login dialog is shown instead.
                    if (!LoginUtil.isLogined()) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText((Activity)
                                mContext, "登录更精彩，免费送鲜花");
                    } else {
                        CoreManager.getCore(StatisticCore.class).logEvent(LoginUtil.getUid(), "50501", "0014");
                        ((BaseActivity2)mContext).getDialogLinkManager().dismissDialog();
                        // The open popup is dismissed before the report dialog appears; the report
                        // carries the author uid and the JSON built by getReportContent.
                        ReportManager.showReportDialog((Activity)mContext, 2, 17L,
                                momentInfo.uid, getReportContent(momentInfo), "{}", null, null, null, null);
                    }
                }
            });
            dialogItems.add(cancelConcern);
        }
        return dialogItems;
    }

    /**
     * Puts one string into a JSON object; any failure is logged and the key is left out, so report
     * content may be partial but is still built.
     */
    private static void safePut(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Expects a timestamp in milliseconds and formats it with the pattern yyyy-MM-dd HH:mm from
     * DateFormatUtils.
     */
    public static String formatTimestamp(String format, long timeStamp) {
        Date date = new Date(timeStamp);
        return DateFormatUtils.getFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Builds the report payload as a JSON string with the id, title, type, creation time and a
     * contents array.
     */
    private String getReportContent(MomentInfo momentInfo) {
        JSONObject momentContent = new JSONObject();
        safePut(momentContent, "id", momentInfo.mid);
        // The title is the referred author's name when the moment forwards someone (referUid not
        // 0), otherwise the author's own name.
        safePut(momentContent, "title", momentInfo.referUid != 0 ? momentInfo.referName : momentInfo.name);
        safePut(momentContent, "type", String.valueOf(7));
        // Moment times are in seconds, so they are multiplied by 1000 before formatting.
        safePut(momentContent, "createTime", formatTimestamp("yyyy-MM-dd HH:mm", momentInfo.timeStamp * 1000));
        // If adding the contents array fails, the error is logged and the report is sent without
        // it.
        try {
            momentContent.put("contents", getContents(momentInfo));
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        String reportContent = momentContent.toString();
        return reportContent;
    }

    /**
     * Returns a one-element array whose object has type 5 and the moment id as value; a failed put
     * is logged and that key is left out.
     */
    private JSONArray getContents(MomentInfo momentInfo) {
        JSONArray contents = new JSONArray();
        JSONObject contentObject = new JSONObject();
        try {
            contentObject.put("type", 5);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        try {
            contentObject.put("value", momentInfo.mid);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        contents.put(contentObject);
        return contents;
    }

    private List<DialogButton> initDeleteConfirmDialog(final MomentInfo momentInfo) {
        List<DialogButton> dialogItems = new ArrayList<>();
        DialogButton deleteMoment = new DialogButton(mContext.getString(R.string.str_delete), new DialogButton
                .ButtonClickListener() {
            @Override
            public void onClick() {
            }
        });
        dialogItems.add(deleteMoment);
        return dialogItems;
    }

    /**
     * Fetches entertainment user info for the uid and opens the profile with the uid from the
     * result, only when the result is non-null.
     */
    public void toProfile(final long uid) {
        ShenquPersonInfoHandler.newInstance().requestEntUserInfo((BaseActivity2) mContext, false, uid, new
                ShenquPersonInfoHandlerApi.EntInfoListener() {
                    @Override
                    public void onRetrieve(EntUserInfo entUserInfo) {
                        if (entUserInfo != null) {
                            NavigationUtils.toProfile(mContext, entUserInfo.uid);
                        }
                    }
                });
    }

    // reports opening a moment detail from someone else's personal page
    private void statisticPersonPageIntoDetail() {
        // Logs only when the fragment is a MomentListFragment with template id 1 and its requested
        // uid differs from the logged-in uid; it is called from both the row click and the
        // forward-bubble click.
        if (mFragment instanceof MomentListFragment && ((MomentListFragment) mFragment).mTemplateId == 1
                && ((MomentListFragment) mFragment).mReqUid != LoginUtil.getUid()) {
            Logger.info(this, "statisticPersonPageIntoDetail");
            CoreManager.getCore(StatisticCore.class).logEvent(LoginUtil.getUid(), "52502", "0001");
        }
    }


    /**
     * View cache for a live row, filled by setMomentLivingView and read by setMomentLivingData.
     */
    public static class MomentLivinglistViewHolder {
        public ImageView livingIndicator = null;
        public ImageView line_indicator;
        public TextView living_head_info;
        public View living_head;
        public View internal_line0;
        public View internal_line1;
        public ImageView momentManager;
        public CircleImageView moment_portrait;
        public TextView living_title;
        public TextView line_num;
        public TextView moment_name;
        public View mMomentItemContain;
        public RecycleImageView mAuthVImg;

    }

    /**
     * View cache for a regular or forwarded moment row, filled by setTempletMomentView and read by
     * setTempletMomentData, initContent and adjustReferTextParas.
     */
    public static class MomentListItemmomentViewHolder {
        public ImageView momentManager;

        public CircleImageView moment_portrait;
        public TextView moment_name;
        public TextView moment_time;
        public TextView moment_share_num;
        public TextView moment_comment_num;
        public TextView moment_love_num;
        public TextView moment_content;
        public TextView moment_refer_content;
        public ImageView  moment_refer_indicator;
        public RelativeLayout moment_refer_bubble;
        public LinearLayout content_msgLayout;
        public RelativeLayout moment_content_layout;
        public RelativeLayout living_head;
        public RelativeLayout living_head_none1;
        public RelativeLayout living_head_none2;
        public View living_internal_line;
        public View bottomOffset;
        public TextView living_head_info;
        public View function_mark_line;
        public View mFunctionLayout;
        public View mMomentItemContain;
        public RecycleImageView mAuthVImg;

    }

}
