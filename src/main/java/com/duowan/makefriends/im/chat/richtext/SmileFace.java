/*
 * Holds the fixed emoticon table, where each face pairs a drawable resource with a short code and
 * a bracketed display text. A static block fills the code-to-text map, builds the ordered face
 * list and indexes it by code and by text. EmoticonResolver uses these indexes to find faces in
 * message text. paginate slices the list into panel pages padded with blank entries and ending in
 * a delete entry.
 */
package com.duowan.makefriends.im.chat.richtext;

import com.duowan.makefriends.im.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SmileFace implements Serializable {
    /**
     * Drawable resource id; 0 for the blank and delete entries built by paginate.
     */
    int resId;
    String code;
    String text;

    public static Map<String, SmileFace> emoticonsByName = new HashMap<>();
    public static Map<String, SmileFace> emoticonsByAlias = new HashMap<>();
    public static Map<String, String> codeToText = new HashMap<>();
    /**
     * The order of this list sets the order of entries in paginate's pages.
     */
    public static List<SmileFace> faces = new ArrayList<>();
    /**
     * Matches "/{" followed either by two or three characters that are not '/', '{' or a digit, or
     * by "88". So "/{kun" and "/{88" match, while "/{8" does not.
     */
    public static Pattern smileFacePattern = Pattern.compile("(\\/\\{([^\\/\\{\\d]{2,3}|8{2}))");
    /**
     * Matches '[', then one or two of any characters, then ']', as in "[OK]".
     */
    public static Pattern tagPattern = Pattern.compile("(\\[.{1,2}\\])");

    static {

        // This map must be filled before faces are created, because the constructor copies text
        // from it. Reordering these two blocks would give every face a null text and break alias
        // lookup.
        codeToText.put("/{wx", "[微笑]");
        codeToText.put("/{tp", "[调皮]");
        codeToText.put("/{dx", "[大笑]");
        codeToText.put("/{ll", "[流泪]");
        codeToText.put("/{dy", "[得意]");
        codeToText.put("/{tx", "[偷笑]");
        codeToText.put("/{ka", "[可爱]");
        codeToText.put("/{lh", "[流汗]");
        codeToText.put("/{kun", "[困]");
        codeToText.put("/{jy", "[惊讶]");
        codeToText.put("/{pz", "[撇嘴]");
        codeToText.put("/{yun", "[晕]");
        codeToText.put("/{ng", "[难过]");
        codeToText.put("/{zs", "[衰]");
        codeToText.put("/{se", "[色]");
        codeToText.put("/{cy", "[抽烟]");
        codeToText.put("/{qd", "[敲打]");
        codeToText.put("/{yb", "[拥抱]");
        codeToText.put("/{mg", "[玫瑰]");
        codeToText.put("/{kw", "[枯萎]");
        codeToText.put("/{zt", "[猪头]");
        codeToText.put("/{wen", "[吻]");
        codeToText.put("/{xd", "[心动]");
        codeToText.put("/{xs", "[心碎]");
        codeToText.put("/{zd", "[炸弹]");
        codeToText.put("/{dao", "[刀]");
        codeToText.put("/{cc", "[臭臭]");
        codeToText.put("/{kl", "[骷髅]");
        codeToText.put("/{sj", "[睡觉]");
        codeToText.put("/{hx", "[害羞]");
        codeToText.put("/{88", "[拜拜]");
        codeToText.put("/{hk", "[很酷]");
        codeToText.put("/{xu", "[嘘]");
        codeToText.put("/{yw", "[疑问]");
        codeToText.put("/{by", "[白眼]");
        codeToText.put("/{am", "[傲慢]");
        codeToText.put("/{ot", "[呕吐]");
        codeToText.put("/{fd", "[奋斗]");
        codeToText.put("/{kz", "[口罩]");
        codeToText.put("/{hp", "[害怕]");
        codeToText.put("/{dai", "[发呆]");
        codeToText.put("/{bz", "[闭嘴]");
        codeToText.put("/{kx", "[开心]");
        codeToText.put("/{fn", "[发怒]");
        codeToText.put("/{zan", "[赞]");
        codeToText.put("/{ruo", "[弱]");
        codeToText.put("/{ws", "[握手]");
        codeToText.put("/{sl", "[胜利]");
        codeToText.put("/{lw", "[礼物]");
        codeToText.put("/{sd", "[闪电]");
        codeToText.put("/{bq", "[帮亲]");
        codeToText.put("/{bs", "[鄙视]");
        codeToText.put("/{gz", "[鼓掌]");
        codeToText.put("/{kb", "[扣鼻]");
        codeToText.put("/{ok", "[OK]");
        codeToText.put("/{qq", "[亲亲]");
        codeToText.put("/{wq", "[我去]");
        codeToText.put("/{yx", "[奸笑]");
        // The blank and delete placeholders map to themselves, so the placeholder faces built by
        // paginate get a non-null text.
        codeToText.put("blank_emotion", "blank_emotion");
        codeToText.put("emotion_del", "emotion_del");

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

        // Both indexes hold the same objects; a later face with the same code or text would
        // replace an earlier one.
        for (SmileFace face : faces) {
            emoticonsByName.put(face.code, face);
            emoticonsByAlias.put(face.getText(), face);
        }
    }

    public SmileFace() {
    }

    public SmileFace(int r, String c) {
        resId = r;
        code = c;
        text = codeToText.get(code);
    }

    /**
     * Copies the list so the shared faces list is not changed, then drops the copy's last entry.
     */
    private static List<SmileFace> copyFacesWithoutDelete() {
        List<SmileFace> newFaces = new ArrayList<>(faces);
        newFaces.remove(newFaces.size() - 1);
        return newFaces;
    }

    /**
     * Each page holds rows * columns entries: faces first, then blank fillers on a short last
     * page, then one delete entry. rows * columns must be at least 2, since a per-page count of 0
     * makes the division throw ArithmeticException.
     */
    public static List<List<SmileFace>> paginate(int rows, int columns) {
        List<List<SmileFace>> result = new ArrayList<>();
        List<SmileFace> faces = SmileFace.copyFacesWithoutDelete();
        // One slot per page is reserved for the delete button
        int Em_perpage = rows * columns - 1;
        // Ceiling division. Example: 3 rows and 7 columns give 20 faces per page. The 58 listed
        // faces less the dropped one leave 57, so 57 / 20 = 2, plus 1 for the remainder of 17,
        // gives 3 pages.
        int pageNo = faces.size() / (Em_perpage) + ((faces.size() % Em_perpage == 0) ? 0 : 1);
        for (int i = 0; i < pageNo; i++) {
            int begin = i * Em_perpage;
            int end = begin + Em_perpage;
            // Clamps the last page's end to the list size.
            if (end > faces.size()) {
                end = faces.size();
            }
            List<SmileFace> page = new ArrayList<>();
            for (; begin < end; begin++) {
                page.add(faces.get(begin));
            }
            // Example continued: the third page holds faces 40 to 56, which is 17 entries, so 3
            // blanks bring it to 20 before the delete entry makes 21.
            if (i == pageNo - 1 && page.size() < Em_perpage) {
                int L = Em_perpage - page.size();
                for (int j = 0; j < L; j++) {
                    page.add(new SmileFace(0, "blank_emotion"));
                }
            }
            // Every page, full or not, ends with the delete entry.
            page.add(new SmileFace(0, "emotion_del"));
            result.add(page);
        }
        return result;
    }

    public String getText() {
        return text;
    }

    /**
     * Reads the map on each call, so unlike getText it returns the map's current value for this
     * code.
     */
    public String getDisplayText() {
        return codeToText.get(code);
    }

    public String getCode() {
        return code;
    }

    public int getResId() {
        return resId;
    }
}
