/*
 * A channel chat message whose text may contain a marker token, which getSpannableString covers
 * with an image; the copy constructor carries isTrueLoveLv along with what the parent copies.
 */
package com.garvato.core.flower;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.yy.mobile.ui.widget.CenterImageSpan;
import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@DontProguardClass
public class FlowerChinneMessage extends ChannelMessage {

    public boolean isTrueLoveLv = false;
    public static final String REPLACE_IMGE_FLAG = "REPLACE_IMGE_FLAG";

    public FlowerChinneMessage(FlowerChinneMessage other) {
        super(other);
        this.isTrueLoveLv = other.isTrueLoveLv;
    }

    public FlowerChinneMessage() {
    }

    public SpannableString getSpannableString(Context context, int resource) {
        SpannableString spannableString = new SpannableString(this.text);
        // The flag has no regex metacharacters, so the pattern matches it literally. Each
        // occurrence gets its own Drawable, sized to its intrinsic bounds because a drawable with
        // empty bounds draws nothing, and the span over the marker characters shows the image in
        // their place.
        Pattern pattern = Pattern.compile(REPLACE_IMGE_FLAG);
        Matcher matcher = pattern.matcher(this.text);
        while (matcher.find()) {
            Drawable d = context.getResources().getDrawable(resource);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            CenterImageSpan span = new CenterImageSpan(d, 2f);
            spannableString.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * True when the text holds at least one marker, the same test getSpannableString uses to place
     * images.
     */
    public static boolean isFlowerChinneMessage(String text) {
        Pattern pattern = Pattern.compile(REPLACE_IMGE_FLAG);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }
}
