/*
 * Maps emoticon codes such as "/{wx" and their bracketed text labels to drawable resources, and
 * turns matching runs in a piece of text into inline image spans. The static block fills
 * emotionTexts first, then builds each face from a drawable and a code, and finally indexes every
 * face in faceByCode and faceByText. Each face's constructor reads its label from emotionTexts.
 * applyFaces copies the input into a SpannableStringBuilder and scans it once with codePattern and
 * once with textPattern. Each hit that resolves to a known face is covered with an ImageSpan sized
 * from the content font size. All tables are public, static and mutable, so every caller shares
 * them.
 */
package com.duowan.makefriends.framework.ui.widget.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.duowan.makefriends.framework.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileFace implements Serializable {
    /**
     * Keyed by code string and filled from faces at class load; applyFaces reads it for code
     * matches.
     */
    public static Map<String, SmileFace> faceByCode = new HashMap<>();
    /**
     * Keyed by each face's label as read from emotionTexts; a face whose code had no label would
     * be stored under a null key, which HashMap accepts.
     */
    public static Map<String, SmileFace> faceByText = new HashMap<>();
    /**
     * Code-to-label table; it must be filled before any face is built, because the two-argument
     * constructor looks the label up here. It also holds two entries that have no face in faces.
     */
    public static Map<String, String> emotionTexts = new HashMap<>();
    public static List<SmileFace> faces = new ArrayList<>();
    /**
     * Matches "/{" followed by either "88" or two or three characters that are none of '/', '{' or
     * a digit; being greedy, it takes "/{wxa" out of "/{wxabc", which is why applyFaces retries
     * shorter keys.
     */
    public static Pattern codePattern = Pattern.compile("(\\/\\{([^\\/\\{\\d]{2,3}|8{2}))");
    /**
     * Matches one or two characters inside square brackets, so only labels of that length can ever
     * be found.
     */
    public static Pattern textPattern = Pattern.compile("(\\[.{1,2}\\])");
    int drawableId;
    String code;
    String text;

    public String getText() {
        return this.text;
    }

    public String getCode() {
        return this.code;
    }

    public int getDrawableId() {
        return this.drawableId;
    }

    public SmileFace(int drawableId, String code) {
        this.drawableId = drawableId;
        this.code = code;
        // The label is null when the code has no entry in emotionTexts.
        this.text = emotionTexts.get(code);
    }

    /**
     * Leaves drawableId at 0 and code and text null; nothing here registers the face in any table.
     */
    public SmileFace() {
    }

    /**
     * Both passes match against the original input, while spans go on the builder, which holds the
     * same characters, so match offsets line up. Spans from the code pass and the label pass are
     * both kept, and the returned builder is a new object.
     */
    public static Spannable applyFaces(CharSequence input, Context context) {
        ImageSpan imageSpan;
        SpannableStringBuilder builder = new SpannableStringBuilder(input);
        Matcher matcher = codePattern.matcher(input);
        while (matcher.find()) {
            String key = matcher.group();
            SmileFace face = faceByCode.get(key);
            // Codes may be followed by extra letters; retry with up to two trailing chars removed
            if (face == null && key.length() > 4) {
                // Only a five-character match gets here, e.g. "/{wxa" misses, is cut to "/{wx" and
                // found. The cut characters can never be '/' or '{', so no code could start inside
                // them.
                key = key.substring(0, key.length() - 1);
                face = faceByCode.get(key);
                if (face == null) {
                    // The second cut leaves "/{" plus one character; if that lookup misses too,
                    // the whole match is skipped.
                    key = key.substring(0, key.length() - 1);
                    face = faceByCode.get(key);
                    if (face == null) {
                        continue;
                    }
                }
            }
            // A four-character match with no entry, such as "/{zz", reaches here with face null
            // and gets no span.
            if (face != null) {
                Drawable smilieDrawable = context.getResources().getDrawable(face.getDrawableId());
                // The image is 1.3 times the content font size, truncated to whole pixels, e.g. 15
                // px gives 19 px.
                int size = (int) (context.getResources().getDimensionPixelSize(R.dimen.fw_content_font_size) * 1.3);
                // Bounds must be set, or the drawable keeps its default zero-sized bounds and the
                // span draws nothing.
                smilieDrawable.setBounds(0, 0, size, size);
                imageSpan = new ImageSpan(smilieDrawable, key);
                int start = matcher.start();
                // Exclusive at both ends, so text typed at either edge does not
                // join the image.
                builder.setSpan(imageSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The second pass finds bracketed labels; here the whole match must be a key, with no
        // retry.
        matcher = textPattern.matcher(input);
        while (matcher.find()) {
            String key = matcher.group();
            SmileFace face = faceByText.get(key);
            if (face != null) {
                Drawable smilieDrawable = context.getResources().getDrawable(face.getDrawableId());
                int size = (int) (context.getResources().getDimensionPixelSize(R.dimen.fw_content_font_size) * 1.3);
                smilieDrawable.setBounds(0, 0, size, size);
                imageSpan = new ImageSpan(smilieDrawable, key);
                int start = matcher.start();
                builder.setSpan(imageSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    static {
        // Order matters: labels first, then faces (whose constructor reads the labels), then the
        // two indexes built from faces.
        emotionTexts.put("/{wx", "[微笑]");
        emotionTexts.put("/{tp", "[调皮]");
        emotionTexts.put("/{dx", "[大笑]");
        emotionTexts.put("/{ll", "[流泪]");
        emotionTexts.put("/{dy", "[得意]");
        emotionTexts.put("/{tx", "[偷笑]");
        emotionTexts.put("/{ka", "[可爱]");
        emotionTexts.put("/{lh", "[流汗]");
        emotionTexts.put("/{kun", "[困]");
        emotionTexts.put("/{jy", "[惊讶]");
        emotionTexts.put("/{pz", "[撇嘴]");
        emotionTexts.put("/{yun", "[晕]");
        emotionTexts.put("/{ng", "[难过]");
        emotionTexts.put("/{zs", "[衰]");
        emotionTexts.put("/{se", "[色]");
        emotionTexts.put("/{cy", "[抽烟]");
        emotionTexts.put("/{qd", "[敲打]");
        emotionTexts.put("/{yb", "[拥抱]");
        emotionTexts.put("/{mg", "[玫瑰]");
        emotionTexts.put("/{kw", "[枯萎]");
        emotionTexts.put("/{zt", "[猪头]");
        emotionTexts.put("/{wen", "[吻]");
        emotionTexts.put("/{xd", "[心动]");
        emotionTexts.put("/{xs", "[心碎]");
        emotionTexts.put("/{zd", "[炸弹]");
        emotionTexts.put("/{dao", "[刀]");
        emotionTexts.put("/{cc", "[臭臭]");
        emotionTexts.put("/{kl", "[骷髅]");
        emotionTexts.put("/{sj", "[睡觉]");
        emotionTexts.put("/{hx", "[害羞]");
        emotionTexts.put("/{88", "[拜拜]");
        emotionTexts.put("/{hk", "[很酷]");
        emotionTexts.put("/{xu", "[嘘]");
        emotionTexts.put("/{yw", "[疑问]");
        emotionTexts.put("/{by", "[白眼]");
        emotionTexts.put("/{am", "[傲慢]");
        emotionTexts.put("/{ot", "[呕吐]");
        emotionTexts.put("/{fd", "[奋斗]");
        emotionTexts.put("/{kz", "[口罩]");
        emotionTexts.put("/{hp", "[害怕]");
        emotionTexts.put("/{dai", "[发呆]");
        emotionTexts.put("/{bz", "[闭嘴]");
        emotionTexts.put("/{kx", "[开心]");
        emotionTexts.put("/{fn", "[发怒]");
        emotionTexts.put("/{zan", "[赞]");
        emotionTexts.put("/{ruo", "[弱]");
        emotionTexts.put("/{ws", "[握手]");
        emotionTexts.put("/{sl", "[胜利]");
        emotionTexts.put("/{lw", "[礼物]");
        emotionTexts.put("/{sd", "[闪电]");
        emotionTexts.put("/{bq", "[帮亲]");
        emotionTexts.put("/{bs", "[鄙视]");
        emotionTexts.put("/{gz", "[鼓掌]");
        emotionTexts.put("/{kb", "[扣鼻]");
        emotionTexts.put("/{ok", "[OK]");
        emotionTexts.put("/{qq", "[亲亲]");
        emotionTexts.put("/{wq", "[我去]");
        emotionTexts.put("/{yx", "[奸笑]");
        // These two keys have labels equal to themselves but no face in faces, so they never enter
        // either index.
        emotionTexts.put("blank_emotion", "blank_emotion");
        emotionTexts.put("emotion_del", "emotion_del");
        faces.add(new SmileFace(R.drawable.im_f88, "/{88"));
        faces.add(new SmileFace(R.drawable.im_fam, "/{am"));
        faces.add(new SmileFace(R.drawable.im_fbq, "/{bq"));
        faces.add(new SmileFace(R.drawable.im_fbs, "/{bs"));
        faces.add(new SmileFace(R.drawable.im_fby, "/{by"));
        faces.add(new SmileFace(R.drawable.im_fbz, "/{bz"));
        faces.add(new SmileFace(R.drawable.im_fcc, "/{cc"));
        faces.add(new SmileFace(R.drawable.im_fcy, "/{cy"));
        faces.add(new SmileFace(R.drawable.im_fdai, "/{dai"));
        faces.add(new SmileFace(R.drawable.im_fdao, "/{dao"));
        faces.add(new SmileFace(R.drawable.im_fdx, "/{dx"));
        faces.add(new SmileFace(R.drawable.im_fdy, "/{dy"));

        faces.add(new SmileFace(R.drawable.im_ffd, "/{fd"));
        faces.add(new SmileFace(R.drawable.im_ffn, "/{fn"));
        faces.add(new SmileFace(R.drawable.im_fgz, "/{gz"));
        faces.add(new SmileFace(R.drawable.im_fhk, "/{hk"));
        faces.add(new SmileFace(R.drawable.im_fhp, "/{hp"));

        faces.add(new SmileFace(R.drawable.im_fhx, "/{hx"));
        faces.add(new SmileFace(R.drawable.im_fjy, "/{jy"));
        faces.add(new SmileFace(R.drawable.im_fka, "/{ka"));
        faces.add(new SmileFace(R.drawable.im_fkb, "/{kb"));
        faces.add(new SmileFace(R.drawable.im_fkl, "/{kl"));

        faces.add(new SmileFace(R.drawable.im_fkun, "/{kun"));
        faces.add(new SmileFace(R.drawable.im_fkw, "/{kw"));
        faces.add(new SmileFace(R.drawable.im_fzt, "/{zt"));
        faces.add(new SmileFace(R.drawable.im_fkx, "/{kx"));
        faces.add(new SmileFace(R.drawable.im_fkz, "/{kz"));

        faces.add(new SmileFace(R.drawable.im_flh, "/{lh"));
        faces.add(new SmileFace(R.drawable.im_fll, "/{ll"));
        faces.add(new SmileFace(R.drawable.im_flw, "/{lw"));
        faces.add(new SmileFace(R.drawable.im_fmg, "/{mg"));
        faces.add(new SmileFace(R.drawable.im_fng, "/{ng"));

        faces.add(new SmileFace(R.drawable.im_fok, "/{ok"));
        faces.add(new SmileFace(R.drawable.im_fot, "/{ot"));
        faces.add(new SmileFace(R.drawable.im_fpz, "/{pz"));
        faces.add(new SmileFace(R.drawable.im_fqd, "/{qd"));
        faces.add(new SmileFace(R.drawable.im_fqq, "/{qq"));

        faces.add(new SmileFace(R.drawable.im_fruo, "/{ruo"));
        faces.add(new SmileFace(R.drawable.im_fsd, "/{sd"));
        faces.add(new SmileFace(R.drawable.im_fse, "/{se"));
        faces.add(new SmileFace(R.drawable.im_fsj, "/{sj"));
        faces.add(new SmileFace(R.drawable.im_fsl, "/{sl"));

        faces.add(new SmileFace(R.drawable.im_ftp, "/{tp"));
        faces.add(new SmileFace(R.drawable.im_ftx, "/{tx"));
        faces.add(new SmileFace(R.drawable.im_fwen, "/{wen"));
        faces.add(new SmileFace(R.drawable.im_fwq, "/{wq"));
        faces.add(new SmileFace(R.drawable.im_fws, "/{ws"));

        faces.add(new SmileFace(R.drawable.im_fwx, "/{wx"));
        faces.add(new SmileFace(R.drawable.im_fxd, "/{xd"));
        faces.add(new SmileFace(R.drawable.im_fxs, "/{xs"));
        faces.add(new SmileFace(R.drawable.im_fxu, "/{xu"));
        faces.add(new SmileFace(R.drawable.im_fyb, "/{yb"));

        faces.add(new SmileFace(R.drawable.im_fyun, "/{yun"));
        faces.add(new SmileFace(R.drawable.im_fyw, "/{yw"));
        faces.add(new SmileFace(R.drawable.im_fyx, "/{yx"));
        faces.add(new SmileFace(R.drawable.im_fzan, "/{zan"));
        faces.add(new SmileFace(R.drawable.im_fzd, "/{zd"));

        faces.add(new SmileFace(R.drawable.im_fzs, "/{zs"));
        // If two faces shared a code or a label, the later one in faces would replace the earlier
        // one in that map.
        for (SmileFace face : faces) {
            faceByCode.put(face.code, face);
            faceByText.put(face.getText(), face);
        }
    }
}
