/*
 * Backs the channel chat list. Each incoming chat message or gift notice is turned once into a
 * ChannelText holding its styled text, pushed onto a LoopList sized by the constructor's
 * cacheCount, and the list is told to redraw. getView asks the ChannelText at that position to
 * paint a reused TextView. Gift lines start with the gift id as plain text and swap in the gift
 * icon as an image span once it loads. A tag written on the TextView by every updateView lets a
 * late icon refresh only a row that still shows that gift line.
 */
package com.duowan.makefriends.engagement.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.SpanUtils;
import com.duowan.makefriends.engagement.EngagementModel;
import com.duowan.makefriends.engagement.data.TextMessage;
import com.duowan.makefriends.msg.bean.SmileFace;
import com.duowan.makefriends.vl.VLApplication;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.lang.ref.WeakReference;
import java.util.List;

import nativemap.java.Types;

public class TextAdapter extends BaseAdapter {

    static class ViewHolder {
        TextView textView;
    }

    /**
     * Holds the prepared lines in display order; getCount, getItem and getView all index into it,
     * and clear empties it.
     */
    private final LoopList<ChannelText> mTexts;
    private final Context mContext;

    public TextAdapter(Context context, int cacheCount) {
        super();
        mTexts = new LoopList<ChannelText>(null, cacheCount);
        mContext = context;
    }

    public int getFreeSize() {
        return mTexts.freeSize();
    }

    /**
     * Pushes every message first and redraws once at the end, rather than once per message.
     */
    public void addItems(List<TextMessage> msgs) {
        for (TextMessage msg : msgs) {
            mTexts.push(toChannelText(msg));
        }
        notifyDataSetChanged();
    }

    public void addItem(TextMessage msg) {
        mTexts.push(toChannelText(msg));
        notifyDataSetChanged();
    }

    public void addItem(Types.SSendGiftInfo giftMsg) {
        mTexts.push(new GiftText(mContext, giftMsg));
        notifyDataSetChanged();
    }

    /**
     * Both the EChannelTextNormal case and every other type produce a NormalText, so the type does
     * not change the look.
     */
    private ChannelText toChannelText(TextMessage msg) {
        ChannelText channelText;
        switch (msg.type) {
            case EChannelTextNormal:
                channelText = new NormalText(mContext, msg);
                break;
            default:
                channelText = new NormalText(mContext, msg);

        }
        return channelText;
    }

    public void clear() {
        mTexts.reset();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTexts.size();
    }

    @Override
    public Object getItem(int pos) {
        return mTexts.getAt(pos);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only views made by createView carry a ViewHolder tag; any other recycled view is
        // replaced.
        if (view == null || view.getTag() == null) {
            view = createView(parent.getContext());
        }
        ChannelText channelText = mTexts.getAt(position);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // All styling happens here, since the same TextView can be handed a gift line and later a
        // normal line.
        channelText.updateView(viewHolder.textView);
        return view;
    }

    private View createView(Context context) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.engagement_chat_message_cell, null, false);
        ViewHolder vh = new ViewHolder();
        vh.textView = view;
        view.setTag(vh);
        return view;
    }

    public abstract static class ChannelText {
        protected abstract void updateView(TextView textView);
    }

    static class GiftText extends ChannelText {
        /**
         * Shared tag key under which each line stores its text on the TextView; NormalText uses
         * the same key, so a row reused for a normal line no longer matches a pending gift icon.
         */
        private static final int TEXT_COLOR = 0xFFFD3152;
        private static final int TEXT_TAG_KEY = R.id.engagement_chat_message_text;
        private SpannableString mDisplayText;
        /**
         * Weak, so a line that outlives its row does not keep the TextView alive; set by
         * updateView and read when the icon arrives.
         */
        private WeakReference<TextView> mTextView;


        public GiftText(final Context context, Types.SSendGiftInfo msg) {
            final int imageScale = context.getResources().getDimensionPixelOffset(
                    R.dimen.engagement_gift_text_icon_scale);
            final String prefix = context.getString(R.string.engagement_gift_message_prefix_format,
                    msg.senderName,
                    msg.receiverName);
            final String giftText = String.valueOf(msg.giftId);
            final String postfix = context.getString(R.string.engagement_gift_message_suffix_format,
                    msg.giftCount);
            // The gift id sits in the middle as placeholder text; e.g. a 10-char prefix and gift
            // id 12 give the range 10 to 12 that the icon later covers.
            mDisplayText = new SpannableString(prefix + giftText + postfix);
            String iconUrl = "";
            EngagementModel em = VLApplication.instance().getModel(EngagementModel.class);
            Types.PropInfo info = em.getGiftInfo(msg.giftId);
            // Without gift info from the model, iconUrl keeps its initial value.
            if (info != null) {
                iconUrl = info.staticIcon;
            }
            // The ImageAware is not tied to any view: the loaded image lands in mDisplayText, and
            // a row is refreshed only if one still shows this line.
            Image.loadGift(iconUrl,
                    new ImageAware() {

                        @Override
                        public boolean setImageDrawable(Drawable drawable) {
                            Bitmap bitmap;
                            // Non-bitmap drawables are drawn onto a new ARGB_8888 bitmap of their
                            // intrinsic size, so both paths end in setImageBitmap.
                            if (drawable instanceof BitmapDrawable) {
                                BitmapDrawable bd = (BitmapDrawable) drawable;
                                bitmap = bd.getBitmap();
                            } else {
                                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                drawable.draw(canvas);
                            }
                            return setImageBitmap(bitmap);
                        }

                        @Override
                        public boolean setImageBitmap(Bitmap bitmap) {
                            // The span range is exactly the gift id characters between prefix and
                            // postfix.
                            SpanUtils.setImageSpan(mDisplayText, prefix.length(),
                            		prefix.length() + giftText.length(), context,
                                    bitmap);
                            if (mTextView != null) {
                                TextView textView = mTextView.get();
                                if (textView != null) {
                                    // Equality with the stored tag shows this TextView still
                                    // displays this gift line; a recycled row now holding other
                                    // text is left alone.
                                    if (mDisplayText.equals(textView.getTag(TEXT_TAG_KEY))) {
                                        textView.setText(mDisplayText);
                                    }
                                }
                            }
                            return false;
                        }

                        @Override
                        public int getWidth() {
                            // The load target is twice as wide as it is high, both taken from the
                            // engagement_gift_text_icon_scale dimension.
                            return imageScale * 2;
                        }

                        @Override
                        public ViewScaleType getScaleType() {
                            return ViewScaleType.FIT_INSIDE;
                        }

                        @Override
                        public int getId() {
                            return 0;
                        }

                        @Override
                        public int getHeight() {
                            return imageScale;
                        }

                        @Override
                        public boolean isCollected() {
                            return false;
                        }

                        @Override
                        public View getWrappedView() {
                            return null;
                        }
                    });
        }

        @Override
        protected void updateView(TextView textView) {
            textView.setTextColor(GiftText.TEXT_COLOR);
            textView.setText(mDisplayText);
            textView.setTag(TEXT_TAG_KEY, mDisplayText);
            mTextView = new WeakReference<TextView>(textView);
        }
    }

    static class NormalText extends ChannelText {
        private static final int TEXT_COLOR = 0xFF1A1A1A;
        /**
         * Grey span for the "nickname: " prefix; one static instance is reused for every line.
         */
        private static final Object NAME_SPAN = new ForegroundColorSpan(0xFF777777);
        private Spannable mDisplayText;

        public NormalText(Context context, TextMessage msg) {
            String name = msg.nickname + ": ";
            // Smiley spans are added over the whole string, then the name part is greyed; e.g.
            // nickname Ann gives "Ann: ", so chars 0 to 5 are grey.
            mDisplayText = SmileFace.addSmileySpans(name + msg.text, context);
            mDisplayText.setSpan(NAME_SPAN, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        @Override
        protected void updateView(TextView textView) {
            textView.setTextColor(TEXT_COLOR);
            textView.setText(mDisplayText);
            // Overwrites any gift tag on a reused row, so a late gift icon will not redraw over
            // this line.
            textView.setTag(GiftText.TEXT_TAG_KEY, mDisplayText);
        }
    }
}
