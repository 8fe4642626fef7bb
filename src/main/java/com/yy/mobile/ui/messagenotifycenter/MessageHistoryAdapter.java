/*
 * Binds a list of template messages to rows in the message history list, choosing a row layout
 * from each message's templateId. A new row is inflated by setBaseTempletMessage, which caches its
 * child views in a MessageViewHolder stored as the view's tag. A recycled row only has its data
 * rebound by setBaseTemplateMessageData. Binding sets the read dot, title, rich-text content, time
 * and head icon, then adds the template-specific subtitle or images. Binding also installs click
 * handlers: a row click marks the message read, reports a statistic and navigates to the message's
 * action. Head icons that load by uid are registered in the inherited headIconMap and trigger a
 * user-info request.
 */
package com.yy.mobile.ui.messagenotifycenter;

import com.garvato.core.user.UserInfoManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DateFormatUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;
import com.garvato.core.messagenotifycenter.templetmessage.TemplateMessage;
import com.garvato.core.messagenotifycenter.templetmessage.TemplateMessageBase;
import com.garvato.core.playtogether.PlayTogetherCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class MessageHistoryAdapter extends MessageBaseAdapter {

    private final String LOG_TAG = "MessageHistoryAdapter";

    /**
     * Rich-text features applied to content and to some subtitles. Only emoticons are parsed. The
     * list is built by an instance-initializer subclass of ArrayList.
     */
    private List<RichTextManager.Feature> features = (List<RichTextManager.Feature>) new ArrayList<RichTextManager.Feature>() {
        {
            add(RichTextManager.Feature.EMOTICON);
        }
    };
    /**
     * Can be replaced wholesale by setData, including with null, in which case getCount reports 0
     * rows.
     */
    private List<TemplateMessage> mData;

    public MessageHistoryAdapter() {

        mData = new ArrayList<TemplateMessage>();
    }

    public void setData(List<TemplateMessage> data) {

        // Keeps the caller's list reference rather than a copy and does not notify, so the caller
        // must call notifyDataSetChanged.
        mData = data;

    }

    public List<TemplateMessage> getData() {

        return mData;

    }

    @Override
    public int getCount() {

        return mData == null ? 0 : mData.size();
    }

    @Override
    public TemplateMessage getItem(int position) {

        return mData.get(position);
    }

    @Override
    public int getViewTypeCount() {

        // ListView only recycles a view into a row of the same type, and the types here are raw
        // templateIds, so every templateId must fall between 0 and 19.
        return 20;
    }

    @Override
    public int getItemViewType(int position) {

        return mData.get(position).templateId;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TemplateMessage messageInfo = mData.get(position);

        // A recycled view only comes from a row with the same templateId, so the holder's views
        // match this row's layout and only the data needs rebinding.
        if (convertView != null) {

            MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
            setBaseTemplateMessageData(holder, messageInfo, 2, parent.getContext());
        } else {
            convertView = setBaseTempletMessage(messageInfo, 2, parent.getContext());
        }

        return convertView;
    }

    @Override
    public void deleteOneData(TemplateMessageBase msg) {

        // contains and remove use equals, so only the first matching message is removed. The list
        // is refreshed only when something was removed.
        if (mData != null && mData.contains(msg)) {
            mData.remove(msg);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the layout for the message's template, fills a new holder with that layout's views,
     * tags the view with it and binds the data.
     */
    public View setBaseTempletMessage(TemplateMessage messageInfo, int showContent, Context context) {


        View convertView;
        MessageViewHolder messageViewHolder = new MessageViewHolder();
        // The template id decides the layout and its image slots. Ids 1, 10 and any unknown id
        // share content1 with no extras; 2 adds a subtitle; 3 and 5 add one image plus a subtitle;
        // 4 adds one image; 6 adds two; 7 and 8 add three; 9 adds four.
        switch (messageInfo.templateId) {

            case 1:
            case 10:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content1, null);

                break;

            case 2:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content2, null);
                messageViewHolder.msgSubContent = (TextView) convertView.findViewById(R.id.msg_content_subtitle);

                break;

            case 3:
            case 5:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content3, null);
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_content_img));
                messageViewHolder.msgSubContent = (TextView) convertView.findViewById(R.id.msg_content_subtitle);

                break;

            case 4:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content4, null);
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_content_img));

                break;

            case 6:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content6, null);
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_0));
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_1));

                break;

            case 7:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content7, null);
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_0));
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_1));
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_2));

                break;

            case 8:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content8, null);
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_0));
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_1));
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_2));

                break;

            case 9:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content9, null);
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_0));
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_1));
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_2));
                messageViewHolder.imgViews.add((RecycleImageView) convertView.findViewById(R.id.msg_imgs_3));

                break;

            default:

                convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_content1, null);
                break;
        }
        // These views are looked up in every layout, so each row layout is expected to contain
        // them.
        messageViewHolder.msgHeadIcon = (CircleImageView) convertView.findViewById(R.id.msg_head_icon);
        messageViewHolder.msgRedDotIcon = (RecycleImageView) convertView.findViewById(R.id.msg_redhot_icon);
        messageViewHolder.msgTitle = (TextView) convertView.findViewById(R.id.msg_content_title);
        messageViewHolder.msgPublicTime = (TextView) convertView.findViewById(R.id.msg_content_time);
        messageViewHolder.msgContent = (TextView) convertView.findViewById(R.id.msg_content_text);
        messageViewHolder.msgContain1 = convertView.findViewById(R.id.rl_bg_msg_item);
        // The tag carries the holder so getView can rebind a recycled row without calling
        // findViewById again.
        convertView.setTag(messageViewHolder);
        setBaseTemplateMessageData(messageViewHolder, messageInfo, showContent, context);

        return convertView;

    }

    /**
     * Every field is set on every bind, and every listener is replaced or cleared, so a recycled
     * row keeps nothing from the message it showed before.
     */
    public void setBaseTemplateMessageData(MessageViewHolder messageViewHolder, TemplateMessage messageInfo,
                                           int showContent,
                                           Context context) {

        if (messageInfo != null) {
            // A readFlag of 1 means read; any other value shows the red dot.
            if (messageInfo.readFlag == 1) {
                messageViewHolder.msgRedDotIcon.setVisibility(View.GONE);
            } else {
                messageViewHolder.msgRedDotIcon.setVisibility(View.VISIBLE);
            }
            // A titleType of 1 selects altTitle over title.
            if (messageInfo.titleType == 1) {
                messageViewHolder.msgTitle.setText(messageInfo.altTitle);
            } else {
                messageViewHolder.msgTitle.setText(messageInfo.title);
            }

            // Empty content is cleared explicitly; otherwise a recycled row would keep the
            // previous message's text.
            if (!TextUtils.isEmpty(messageInfo.content)) {
                Spannable textSpan = RichTextManager.getInstance().createSpannable(context,
                        messageInfo.content, features);
                messageViewHolder.msgContent.setText(textSpan);
            } else {
                messageViewHolder.msgContent.setText("");
            }
            messageViewHolder.msgPublicTime
                    .setText(DateFormatUtils2.format(messageInfo.time, "year/mon/day hour:min"));
            // A new listener on each bind captures this row's messageInfo and replaces the
            // listener from the row's previous use.
            messageViewHolder.msgContain1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The message is marked read both in the core, by messageId, and on the local
                    // object, and the refresh hides its red dot at once.
                    CoreManager2.getCore(MessageNotifyCore.class).updateMessageNotifyCenterStatusByMessageID(messageInfo.messageId);
                    messageInfo.readFlag = 1;

                    MessageHistoryAdapter.this.notifyDataSetChanged();

                    Bundle data = new Bundle();
                    data.putString("content", messageInfo.content);
                    // detailAction is added to the bundle only when content is not empty.
                    if (!CollectionUtils.isEmpty(messageInfo.content)) {
                        data.putString("messageDetailAction", messageInfo.detailAction);
                    }

                    data.putInt("messageTemplateId", messageInfo.templateId);
                    //messageClassifyType 消息类型
                    Property property = new Property();
                    // The property key is the message type as a string with the value "1",
                    // reported under "1803"/"0007" with the current uid.
                    property.putString(String.valueOf(messageInfo.messageType), "1");
                    CoreManager2.getCore(StatisticCore.class).reportStatistic(LoginUtil.getUid(), "1803", "0007",
                            property);

                    // A message with an actionUri navigates there using the inherited
                    // universalCallback, and messageType 6 also gets the extra_key_play_from
                    // extra. Without an actionUri, the same bundle goes to the built-in message
                    // detail route.
                    if (!CollectionUtils.isEmpty(messageInfo.actionUri)) {
                        Logger.info(LOG_TAG, "[MessageCenter] messageAction.[uri] = " + messageInfo.actionUri);
                        if (messageInfo.messageType == 6) {
                            data.putInt("extra_key_play_from", 15);
                        }
                        NavRestHandler.getInstance().handleNavString((Activity) context, messageInfo.actionUri, data,
                                MessageHistoryAdapter.this.universalCallback);
                    } else {
                        NavRestHandler.getInstance().handleNavString(
                                (Activity) context,
                                "garvato://MessageCenter/MessageDetailPage",
                                data
                        );
                        Logger.info(LOG_TAG, "[MessageCenter].[default uri]");
                    }
                }
            });

            // Clearing the listener when there is no iconAction stops a recycled icon from keeping
            // a previous row's click target.
            if (TextUtils.isEmpty(messageInfo.iconAction)) {
                messageViewHolder.msgHeadIcon.setOnClickListener(null);
            } else {
                messageViewHolder.msgHeadIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Logger.info(LOG_TAG, "[MessageCenter] iconAction.[uri] = " + messageInfo.iconAction);

                        NavigationUtils.navTo((Activity) context, messageInfo.iconAction);

                    }
                });
            }
            // The icon source is chosen in order: iconUrl first, then iconUid, then the default
            // drawable. For example, an empty url with iconUid "123" sets tag 123, registers the
            // view under 123 and requests user info for 123.
            if (TextUtils.isEmpty(messageInfo.iconUrl) && TextUtils.isEmpty(messageInfo.iconUid)) {
                messageViewHolder.msgHeadIcon.setImageResource(R.drawable.message_item_default_icon);
                // A tag of 0L on the paths that don't use a uid means the view no longer carries a
                // previous row's uid.
                messageViewHolder.msgHeadIcon.setTag(0L);
            } else {

                if (!TextUtils.isEmpty(messageInfo.iconUrl)) {
                    ImageLoader.loadImage(messageInfo.iconUrl,
                            messageViewHolder.msgHeadIcon, ImageOptions.defaultOptions(), R.drawable.default_portrait);
                    messageViewHolder.msgHeadIcon.setTag(0L);

                } else if (!TextUtils.isEmpty(messageInfo.iconUid)) {
                    long uid = StringUtils2.toLong(messageInfo.iconUid);
                    messageViewHolder.msgHeadIcon.setTag(uid);

                    // The view is registered even when uid is 0, but the user-info request is
                    // skipped for 0.
                    addToHeadIconMap(uid, messageViewHolder.msgHeadIcon);
                    if (uid != 0) {
                        CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(uid, false);
                    }
                }
            }

            // Template-specific fields are bound here; ids 1, 10 and unknown ids need nothing
            // more.
            switch (messageInfo.templateId) {
                case 1:

                    break;

                case 2:

                    messageViewHolder.msgSubContent.setText(messageInfo.subTitle);

                    break;

                case 3:

                    // Template 3 takes its images from subImageList, while the other image
                    // templates use imageList.
                    loadImageSet(messageViewHolder.imgViews, messageInfo.subImageList);
                    // The subtitle is parsed for emoticons only when messageType is 6 and the
                    // subtitle is not empty; otherwise it is set as plain text.
                    if (messageInfo.messageType == 6 && messageInfo.subTitle != null
                            && messageInfo.subTitle.length() > 0) {
                        messageViewHolder.msgSubContent.setText(RichTextManager.getInstance().createSpannable(
                                context, messageInfo.subTitle, features));
                    } else {
                        messageViewHolder.msgSubContent.setText(messageInfo.subTitle);
                    }

                    break;

                case 4:

                    loadImageSet(messageViewHolder.imgViews, messageInfo.imageList);

                    break;

                case 6:

                    loadImageSet(messageViewHolder.imgViews, messageInfo.imageList);

                    break;

                case 7:

                    loadImageSet(messageViewHolder.imgViews, messageInfo.imageList);

                    break;

                case 8:

                    loadImageSet(messageViewHolder.imgViews, messageInfo.imageList);


                    break;

                case 9:

                    loadImageSet(messageViewHolder.imgViews, messageInfo.imageList);

                    break;

                case 5:

                    loadImageSet(messageViewHolder.imgViews, messageInfo.imageList);

                    break;

                case 11:
                    // A template 11 row is shown only when PlayTogetherCore is enabled. If that
                    // core is null, the visibility is left as it was.
                    if (CoreManager.getCore(PlayTogetherCore.class) != null) {
                        messageViewHolder.msgContain1
                                .setVisibility(CoreManager.getCore(PlayTogetherCore.class).isEnabled() ? View.VISIBLE : View.GONE);
                    }
                    break;

                default:

                    break;
            }
        }
    }

    /**
     * Creates the per-uid list on first use, so an empty list is still stored when view is null.
     */
    private void addToHeadIconMap(long uid, CircleImageView view) {
        ArrayList<CircleImageView> list = headIconMap.get(uid);
        if (list == null) {
            list = new ArrayList<CircleImageView>();
            headIconMap.put(uid, list);
        }
        if (view != null) {
            list.add(view);
        }
    }

    /**
     * Views cached for one row. msgSubContent is looked up only for templates 2, 3 and 5, and
     * stays null otherwise. imgViews follows the order msg_imgs_0, msg_imgs_1 and so on, or holds
     * the single msg_content_img.
     */
    protected class MessageViewHolder {

        View msgContain1;
        List<RecycleImageView> imgViews = new ArrayList<RecycleImageView>();

        CircleImageView msgHeadIcon;
        RecycleImageView msgRedDotIcon;
        TextView msgTitle;
        TextView msgSubContent;
        TextView msgPublicTime;
        TextView msgContent;
    }

}
