/*
 * Renders room chat messages as rows of a VLListView. onViewCreate inflates a row and caches its
 * child views in a holder kept in the view tag. onViewUpdate applies theme colours and the
 * sender's avatar and level, or a system icon. It then shows either images taken from
 * [dyimg]...[/dyimg] tags or the text through a cached RichTextWrapper. Tapping an avatar opens
 * the sender's profile; for a room owner or manager viewing someone else, it instead shows an
 * ActionDialog whose second item is filled in once MyCallback receives that user's text-ban
 * status. DialogItemClick then carries out the chosen action. context is captured in onViewCreate
 * and read by onViewUpdate and lookPersonInfo, so a row must be created before it is updated.
 */
package com.duowan.makefriends.room.msg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.richtext.EmoticonResolver;
import com.duowan.makefriends.msg.richtext.ImageResolver;
import com.duowan.makefriends.msg.richtext.RichTextView;
import com.duowan.makefriends.msg.richtext.RichTextWrapper;
import com.duowan.makefriends.msg.richtext.RichTexts;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.room.ActionDialog;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.model.RoomTheme;
import com.duowan.makefriends.vl.VLListView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.androidlib.util.sdk.DimensionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomPluginModelCallback;

public class RoomChatListType implements View.OnClickListener, VLListView.VLListViewType<RoomMessage> {
    /**
     * Created lazily on the first owner/manager avatar click and reused for every later
     * text-status request.
     */
    private MyCallback callback;
    /**
     * Built once, on the first qualifying click, together with dialogItemClick. It is reused
     * afterwards, with only the target uid changing.
     */
    private ActionDialog dialog;
    private DialogItemClick dialogItemClick;
    /**
     * Taken from the most recently inflated row. onViewUpdate reads resource colours from it and
     * lookPersonInfo navigates with it.
     */
    private Context context;

    @Override
    public View onViewCreate(VLListView vlListView, int position, LayoutInflater inflater, RoomMessage data, Object tag) {
        View view = inflater.inflate(R.layout.ww_room_chatmsg_listitem, null);
        context = view.getContext();
        RoomChatHolder msg = new RoomChatHolder();
        msg.position = position;
        msg.imgHeap = (ImageView) view.findViewById(R.id.img_head);
        // Avatar taps go to onClick, which reads the Long uid tag that onViewUpdate puts on this
        // view.
        msg.imgHeap.setOnClickListener(this);
        msg.imgSystem = (ImageView) view.findViewById(R.id.img_system);
        msg.nickName = (TextView) view.findViewById(R.id.nickName);
        msg.txtContent = (RichTextView) view.findViewById(R.id.tv_text_content);
        msg.imgTxtContent = (LinearLayout) view.findViewById(R.id.ll_image_text_content);
        msg.content = view.findViewById(R.id.content);
        msg.trueWords = (TextView) view.findViewById(R.id.true_words);
        msg.levelTag = (LevelTagView) view.findViewById(R.id.ltv_level);

        // onViewUpdate casts the tag back to RoomChatHolder, so the tag must stay the holder.
        view.setTag(msg);

        return view;
    }

    @Override
    public void onViewUpdate(final VLListView vlListView, final int position, View view, final RoomMessage data, Object tag) {
        final RoomChatHolder msg = (RoomChatHolder) view.getTag();
        // Both branches set both colours. With a theme, string2Color falls back to the resource
        // colours when the theme string is empty or cannot be parsed; without a theme, the
        // resource colours are used directly.
        RoomTheme theme = RoomModel.instance().getRoomTheme();
        if(theme != null) {
            msg.nickName.setTextColor(RoomTheme.string2Color(theme.chat_nick_color,
                    context.getResources().getColor(R.color.ww_sub_text_color)));
            msg.txtContent.setTextColor(RoomTheme.string2Color(theme.chat_text_color,
                    context.getResources().getColor(R.color.ww_room_msg_color)));
        } else {
            msg.nickName.setTextColor(context.getResources().getColor(R.color.ww_sub_text_color));
            msg.txtContent.setTextColor(context.getResources().getColor(R.color.ww_room_msg_color));
        }
        msg.nickName.setText(data.getSenderNickName());
        if (!data.isSendByMe()) {
            msg.content.setBackgroundResource(R.drawable.ww_room_chat_content_otherbg);
        } else {
            msg.content.setBackgroundResource(R.drawable.ww_room_chat_content_selftbg);
        }
        // A positive peer uid marks a user message. Zero or a negative uid is treated as a system
        // message: the nickname becomes INVISIBLE, so it still takes up space, the avatar is
        // removed and the system icon is shown.
        if (data.getPeerUid() > 0) {
            msg.nickName.setVisibility(View.VISIBLE);
            msg.imgHeap.setVisibility(View.VISIBLE);
            // Stored as a Long because onClick casts the tag to Long and treats null as "no user".
            msg.imgHeap.setTag(Long.valueOf(data.getPeerUid()));
            msg.imgSystem.setVisibility(View.GONE);
            Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.getPeerUid());
            // A portrait load is started only when PersonModel returns base info for this uid.
            if(info != null) {
                Image.loadPortrait(info.portrait, msg.imgHeap);
            }
            Types.SUserGrownInfo userGrownInfo = SmallRoomUserModel.getUserGrownInfo(data.getPeerUid());
            // The level tag is shown only when hasLevelMarkPrivilege accepts the grown info;
            // otherwise it is hidden.
            if(PersonModel.hasLevelMarkPrivilege(userGrownInfo)) {
                msg.levelTag.setVisibility(View.VISIBLE);
                msg.levelTag.setLevel(userGrownInfo);
            } else
                msg.levelTag.setVisibility(View.GONE);
        } else {
            msg.nickName.setVisibility(View.INVISIBLE);
            msg.imgHeap.setVisibility(View.GONE);
            msg.imgSystem.setVisibility(View.VISIBLE);
        }
        // A match of ImageResolver.PATTERN only decides whether to try the image path. The loop
        // below scans for the literal [dyimg] and [/dyimg] tags.
        Matcher m = ImageResolver.PATTERN.matcher(data.getMsgText());
        boolean hasImg = false;
        // Cleared on every update, so image views added for an earlier binding of this row do not
        // pile up.
        msg.imgTxtContent.removeAllViews();
        if (m.find()) {
            try {
                String imgTxt = data.getMsgText();
                // Text before an opening tag is dropped, and each tagged body becomes one
                // ImageView. For "hi[dyimg]a[/dyimg][dyimg]b[/dyimg]": the first pass drops "hi",
                // the second adds image "a", the third adds image "b", and the loop ends on the
                // empty remainder. Text outside the tags is not displayed.
                while (imgTxt.contains("[dyimg]") && imgTxt.contains("[/dyimg]")) {
                    hasImg = true;
                    msg.txtContent.setVisibility(View.GONE);
                    msg.imgTxtContent.setVisibility(View.VISIBLE);
                    int index = imgTxt.indexOf("[dyimg]");
                    // An index of -1 cannot reach here, because the loop condition already checked
                    // that the text contains the tag.
                    if (index > 0) {
                        imgTxt = imgTxt.substring(index);
                        continue;
                    } else if (index == 0) {
                        String imgContent = imgTxt.substring(imgTxt.indexOf("[dyimg]") + "[dyimg]".length(), imgTxt.indexOf("[/dyimg]"));
                        ImageView iv = new ImageView(view.getContext());
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Collects the url of every image message in the list, in list
                                // order. count becomes the position of this row's url, so the
                                // viewer opens on the tapped image. With messages [image A, text,
                                // image B (tapped)], urlList is [A, B] and count is 1.
                                List<RoomMessage> messages = vlListView.getAllDatas();
                                int count = 0;
                                ArrayList<String> urlList = new ArrayList<String>();
                                for (RoomMessage message : messages) {
                                    if (MsgUtil.isImageMessage(message.getMsgText())) {
                                        RichTexts.TaggedInfo info = MsgUtil.getImageInfo(message.getMsgText());
                                        // Image messages whose content is not a url are left out
                                        // entirely. If the tapped message is one of them, count
                                        // stays 0.
                                        if (MsgUtil.isUrl(info.content)) {
                                            if (message == data) {
                                                // Read before the add, so it is this url's index in
                                                // the finished list.
                                                count = urlList.size();
                                            }
                                            urlList.add(info.content);
                                        }
                                    }
                                }
                                PhotoUtil.visitMultiPhotoViewer(v.getContext(), urlList, count);
                            }
                        });
                        msg.imgTxtContent.addView(iv);
                        Image.loadMessage(imgContent, iv, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // After a successful load, the message text is reported to the
                                // text view's context, but only when that context implements
                                // ImageResolver.ImageLoadListener.
                                ImageResolver.ImageLoadListener listener = null;
                                if (msg.txtContent.getContext() != null && (msg.txtContent.getContext() instanceof ImageResolver.ImageLoadListener)) {
                                    listener = (ImageResolver.ImageLoadListener) msg.txtContent.getContext();
                                }
                                if (listener != null) {
                                    listener.onImageLoaded(data.getMsgText());
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                        int imgEndIndex = imgTxt.indexOf("[/dyimg]");
                        imgTxt = imgTxt.substring(imgEndIndex + "[/dyimg]".length());
                    }
                }
            } catch (Exception e) {
                hasImg = false;
            }
        }
        if (!hasImg) {
            msg.imgTxtContent.setVisibility(View.GONE);
            msg.txtContent.setVisibility(View.VISIBLE);
            RichTextWrapper wrapper;
            // One RichTextWrapper per row, with the image and emoticon resolvers, is created on
            // first use and cached in the content view's tag.
            if (msg.content.getTag() instanceof RichTextWrapper) {
                wrapper = (RichTextWrapper) msg.content.getTag();
            } else {
                wrapper = new RichTextWrapper(msg.txtContent);
                wrapper.addResolver(ImageResolver.class, EmoticonResolver.class);
                msg.content.setTag(wrapper);
            }
            if (data.isUseHtml()) {
                String content = data.getMsgText();
                if(content == null) {
                    wrapper.setText(new SpannableString(Html.fromHtml(data.getMsgText())));
                    wrapper.getTextView().requestLayout();
                } else {
                    // Looks for the gift marker and for the single-flower text, with the
                    // flower-bundle text as fallback. When the marker follows a non-empty prefix
                    // and the flower text comes after it, the raw text is coloured instead of
                    // being parsed as HTML.
                    int startIndex = content.indexOf(vlListView.getContext().getString(R.string.ww_present_gift));
                    int endIndex = content.indexOf(vlListView.getContext().getString(R.string.ww_one_flower));
                    if(endIndex < 0) {
                        endIndex = content.indexOf(vlListView.getContext().getString(R.string.ww_one_bundle_flower));
                    }
                    if(startIndex > 0 && endIndex > startIndex) {
                        SpannableString sp = new SpannableString(content);
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0bc1f0")),0,startIndex,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Colours the prefix before the marker and the text from two characters
                        // past the marker up to the flower text. With startIndex 3 and endIndex
                        // 10, the spans are [0,3) and [5,10).
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0bc1f0")),startIndex+2,endIndex,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        wrapper.setText(sp);
                        wrapper.getTextView().requestLayout();
                    } else {
                        wrapper.setText(new SpannableString(Html.fromHtml(data.getMsgText())));
                        wrapper.getTextView().requestLayout();
                    }
                }
            } else {
                wrapper.setText(new SpannableString(data.getMsgText()));
                wrapper.getTextView().requestLayout();
            }
        }
        // True-words messages show their label and get a minimum width of 180dp converted to
        // pixels. Every other type resets the minimum width to 0, so a reused row does not keep
        // the widened width.
        if(data.getType() == Types.TMsgType.EMsgTypeTrueWords.getValue()) {
            msg.trueWords.setVisibility(View.VISIBLE);
            msg.content.setMinimumWidth(DimensionUtil.dipToPx(msg.content.getContext(),180));
        } else {
            msg.trueWords.setVisibility(View.GONE);
            msg.content.setMinimumWidth(0);
        }
    }

    private ImageSize getImageSize(Context context) {
        int width = DimensionUtil.getScreenWidth(context) / 3;
        int height = context.getResources().getDimensionPixelOffset(R.dimen.ww_message_bitmap_row_height);
        ImageSize size = new ImageSize(width, height);
        return size;
    }

    /**
     * Caches the child views looked up once in onViewCreate, so onViewUpdate avoids repeated
     * findViewById calls.
     */
    private static final class RoomChatHolder {
        public int position;
        public ImageView imgHeap;
        public TextView nickName;
        public RichTextView txtContent;
        public LinearLayout imgTxtContent;
        public View content;
        public TextView trueWords;
        public LevelTagView levelTag;
        public ImageView imgSystem;

    }

    @Override
    public void onClick(View v) {
        // Only avatar clicks are handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.img_head:
                Long uid = (Long) v.getTag();
                if (uid == null)
                    return;
                // Another user's avatar, clicked by an owner or manager, opens the action dialog.
                // Any other case, including the current user's own avatar, goes straight to the
                // profile.
                if (uid != NativeMapModel.myUid() && RoomModel.isRoomOwnerOrManager()) {
                    if (dialog == null) {
                        dialogItemClick = new DialogItemClick();
                        dialog = new ActionDialog(v.getContext(), dialogItemClick);
                    }
                    // Updated before each show, so dialog actions always target the most recently
                    // clicked user.
                    dialogItemClick.uid = uid;
                    ArrayList<Long> uids = new ArrayList<Long>(1);
                    uids.add(uid);
                    if(callback == null) {
                        callback = new MyCallback(this);
                    }
                    SmallRoomPluginModel.sendGetTextStatusReq(uids, callback);
                    ArrayList<Integer> items = new ArrayList<Integer>(2);
                    items.add(R.string.ww_room_look_info);
                    // Placeholder item, shown while the text-status request is pending. MyCallback
                    // replaces it with the forbid or resume action.
                    items.add(R.string.ww_room_geting);
                    dialog.show(items);
                } else {
                    lookPersonInfo(uid);
                }
                break;
        }
    }

    /**
     * The room id defaults to 0 when there is no current room info or it carries no room id.
     */
    private void lookPersonInfo(long uid) {
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        long roomId = 0;
        if(roomInfo != null && roomInfo.roomId != null)
            roomId = roomInfo.roomId.vid;
        PersonInfoActivity.navigateFromRoom(context, uid, roomId);
    }

    /**
     * Holds the list type weakly, so a pending request does not keep it reachable. It updates the
     * dialog only when the result is OK and the dialog is still showing, and it removes itself
     * from NativeMapModel after every response, whatever the result.
     */
    private static class MyCallback implements  SmallRoomPluginModelCallback.SendGetTextStatusReqCallback {

        WeakReference<RoomChatListType> listTypeWeakReference ;

        public MyCallback(RoomChatListType listType) {
            listTypeWeakReference = new WeakReference<RoomChatListType>(listType);
        }

        @Override
        public void sendGetTextStatusReq(Types.TRoomResultType eResult, List<Types.SBanTextInfo> infoList) {
            if(eResult == Types.TRoomResultType.kRoomResultTypeOk) {
                RoomChatListType chatListType = listTypeWeakReference.get();
                if(chatListType != null && chatListType.dialog != null && chatListType.dialog.isShowing()) {
                    ArrayList<Integer> items = new ArrayList<Integer>(2);
                    items.add(R.string.ww_room_look_info);
                    // Only the first entry is checked, since the request carried a single uid. A
                    // positive banSeconds means the user is banned, so resume is offered; an empty
                    // list or zero offers forbid.
                    if(infoList.size() > 0 && infoList.get(0).banSeconds > 0) {
                        items.add(R.string.ww_room_resume_text_input);
                    } else {
                        items.add(R.string.ww_room_forbid_text_input);
                    }
                    chatListType.dialog.refreshItem(items);
                }
            }
            NativeMapModel.removeCallback(this);
        }
    }

    /**
     * Maps the chosen string resource to an action: look info opens the profile, forbid sends true
     * and resume sends false. The loading placeholder does nothing, but every choice dismisses the
     * dialog.
     */
    private class DialogItemClick implements ActionDialog.OnDialogItemClick {

        long uid;
        @Override
        public void onDialogItemClick(int item) {
            if (item == R.string.ww_room_look_info) {
                lookPersonInfo(uid);
            } else if (item == R.string.ww_room_forbid_text_input) {
                RoomModel.instance().sendSetTextPermissionReq(uid, true);
            } else if (item == R.string.ww_room_resume_text_input) {
                RoomModel.instance().sendSetTextPermissionReq(uid, false);
            }
            dialog.dismiss();
        }
    }

}
