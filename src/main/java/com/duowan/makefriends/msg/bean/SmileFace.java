/*
 * Keeps a fixed emoticon table keyed two ways, by a short "/{xx" code and by a bracketed display
 * name, and uses it to render and lay out emoticons. A static block fills the name map first, then
 * builds the ordered face list, then indexes each face into both lookup maps. addSmileySpans scans
 * text with one regex per key style and lays image spans over each recognised token. gridViewData
 * splits the face list into fixed-size picker pages, each ending with a delete cell. The maps and
 * list are shared mutable statics.
 */
package com.duowan.makefriends.msg.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.vl.VLDebug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileFace implements Serializable{

    public static final int SMILE_COUNT = 72;

    public static Map<String, SmileFace> SMILEFACE_MAP = new HashMap<String, SmileFace>();

    public static Map<String, SmileFace> SMILEFACE_CN_MAP = new HashMap<String, SmileFace>();

    public static Map<String, String> SMILE_CNNAME_MAP = new HashMap<String, String>();

    public static List<SmileFace> list = new ArrayList<SmileFace>();

    /**
     * Matches "/{" followed by two or three characters that are not '/', '{' or a digit, or
     * "/{88". The match is greedy, so a 2-letter code followed by a letter is captured as 5
     * characters.
     */
    public static final String SMILE_REG = "(\\/\\{([^\\/\\{\\d]{2,3}|8{2}))";

    public static Pattern SMILE_PATTERN = Pattern.compile(SMILE_REG);
    
    /**
     * Matches '[', any one or two characters, then ']'. All display names in the table fit that
     * length.
     */
    public static final String SMILE_CN_REG = "(\\[.{1,2}\\])";

    public static Pattern SMILE_CN_PATTERN = Pattern.compile(SMILE_CN_REG);

    String code;
    String desc;
    int drawableId;//在app本地的资源id  

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCode() {
        // Returns the display name, not the raw code. For the blank and delete cells made in
        // gridViewData, whose code is "", the lookup finds no entry.
        return SMILE_CNNAME_MAP.get(code);
    }

    public String getRealCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int image) {
        this.drawableId = image;
    }

    public SmileFace() {
    }

    public SmileFace(int drawableId, String code, String desc) {
        this.drawableId = drawableId;
        this.code = code;
        this.desc = desc;
    }

    static {


        // This map must be filled before the loop below, which copies each name into desc and keys
        // SMILEFACE_CN_MAP by it.
        SMILE_CNNAME_MAP.put("/{wx", "[微笑]");
        SMILE_CNNAME_MAP.put("/{tp", "[调皮]");
        SMILE_CNNAME_MAP.put("/{dx", "[大笑]");
        SMILE_CNNAME_MAP.put("/{ll", "[流泪]");
        SMILE_CNNAME_MAP.put("/{dy", "[得意]");
        SMILE_CNNAME_MAP.put("/{tx", "[偷笑]");
        SMILE_CNNAME_MAP.put("/{ka", "[可爱]");
        SMILE_CNNAME_MAP.put("/{lh", "[流汗]");
        SMILE_CNNAME_MAP.put("/{kun", "[困]");
        SMILE_CNNAME_MAP.put("/{jy", "[惊讶]");
        SMILE_CNNAME_MAP.put("/{pz", "[撇嘴]");
        SMILE_CNNAME_MAP.put("/{yun", "[晕]");
        SMILE_CNNAME_MAP.put("/{ng", "[难过]");
        SMILE_CNNAME_MAP.put("/{zs", "[衰]");
        SMILE_CNNAME_MAP.put("/{se", "[色]");
        SMILE_CNNAME_MAP.put("/{cy", "[抽烟]");
        SMILE_CNNAME_MAP.put("/{qd", "[敲打]");
        SMILE_CNNAME_MAP.put("/{yb", "[拥抱]");
        SMILE_CNNAME_MAP.put("/{mg", "[玫瑰]");
        SMILE_CNNAME_MAP.put("/{kw", "[枯萎]");
        SMILE_CNNAME_MAP.put("/{zt", "[猪头]");
        SMILE_CNNAME_MAP.put("/{wen", "[吻]");
        SMILE_CNNAME_MAP.put("/{xd", "[心动]");
        SMILE_CNNAME_MAP.put("/{xs", "[心碎]");
        SMILE_CNNAME_MAP.put("/{zd", "[炸弹]");
        SMILE_CNNAME_MAP.put("/{dao", "[刀]");
        SMILE_CNNAME_MAP.put("/{cc", "[臭臭]");
        SMILE_CNNAME_MAP.put("/{kl", "[骷髅]");
        SMILE_CNNAME_MAP.put("/{sj", "[睡觉]");
        SMILE_CNNAME_MAP.put("/{hx", "[害羞]");
        SMILE_CNNAME_MAP.put("/{88", "[拜拜]");
        SMILE_CNNAME_MAP.put("/{hk", "[很酷]");
        SMILE_CNNAME_MAP.put("/{xu", "[嘘]");
        SMILE_CNNAME_MAP.put("/{yw", "[疑问]");
        SMILE_CNNAME_MAP.put("/{by", "[白眼]");
        SMILE_CNNAME_MAP.put("/{am", "[傲慢]");
        SMILE_CNNAME_MAP.put("/{ot", "[呕吐]");
        SMILE_CNNAME_MAP.put("/{fd", "[奋斗]");
        SMILE_CNNAME_MAP.put("/{kz", "[口罩]");
        SMILE_CNNAME_MAP.put("/{hp", "[害怕]");
        SMILE_CNNAME_MAP.put("/{dai", "[发呆]");
        SMILE_CNNAME_MAP.put("/{bz", "[闭嘴]");
        SMILE_CNNAME_MAP.put("/{kx", "[开心]");
        SMILE_CNNAME_MAP.put("/{fn", "[发怒]");
        SMILE_CNNAME_MAP.put("/{zan", "[赞]");
        SMILE_CNNAME_MAP.put("/{ruo", "[弱]");
        SMILE_CNNAME_MAP.put("/{ws", "[握手]");
        SMILE_CNNAME_MAP.put("/{sl", "[胜利]");
        SMILE_CNNAME_MAP.put("/{lw", "[礼物]");
        SMILE_CNNAME_MAP.put("/{sd", "[闪电]");
        SMILE_CNNAME_MAP.put("/{bq", "[帮亲]");
        SMILE_CNNAME_MAP.put("/{bs", "[鄙视]");
        SMILE_CNNAME_MAP.put("/{gz", "[鼓掌]");
        SMILE_CNNAME_MAP.put("/{kb", "[扣鼻]");
        SMILE_CNNAME_MAP.put("/{ok", "[OK]");
        SMILE_CNNAME_MAP.put("/{qq", "[亲亲]");
        SMILE_CNNAME_MAP.put("/{wq", "[我去]");
        SMILE_CNNAME_MAP.put("/{yx", "[奸笑]");
        SMILE_CNNAME_MAP.put("/{xh", "[鲜花]");


        // The list order is the order faces appear in the picker grid.
        list.add(new SmileFace(R.drawable.ww_f88, "/{88", null));
        list.add(new SmileFace(R.drawable.ww_fam, "/{am", null));
        list.add(new SmileFace(R.drawable.ww_fbq, "/{bq", null));
        list.add(new SmileFace(R.drawable.ww_fbs, "/{bs", null));
        list.add(new SmileFace(R.drawable.ww_fby, "/{by", null));
        list.add(new SmileFace(R.drawable.ww_fbz, "/{bz", null));
        list.add(new SmileFace(R.drawable.ww_fcc, "/{cc", null));
        list.add(new SmileFace(R.drawable.ww_fcy, "/{cy", null));
        list.add(new SmileFace(R.drawable.ww_fdai, "/{dai", null));
        list.add(new SmileFace(R.drawable.ww_fdao, "/{dao", null));
        list.add(new SmileFace(R.drawable.ww_fdx, "/{dx", null));
        list.add(new SmileFace(R.drawable.ww_fdy, "/{dy", null));
        list.add(new SmileFace(R.drawable.ww_ffd, "/{fd", null));
        list.add(new SmileFace(R.drawable.ww_ffn, "/{fn", null));
        list.add(new SmileFace(R.drawable.ww_fgz, "/{gz", null));
        list.add(new SmileFace(R.drawable.ww_fhk, "/{hk", null));
        list.add(new SmileFace(R.drawable.ww_fhp, "/{hp", null));
        list.add(new SmileFace(R.drawable.ww_fhx, "/{hx", null));
        list.add(new SmileFace(R.drawable.ww_fjy, "/{jy", null));
        list.add(new SmileFace(R.drawable.ww_fka, "/{ka", null));
        list.add(new SmileFace(R.drawable.ww_fkb, "/{kb", null));
        list.add(new SmileFace(R.drawable.ww_fkl, "/{kl", null));
        list.add(new SmileFace(R.drawable.ww_fkun, "/{kun", null));
        list.add(new SmileFace(R.drawable.ww_fkw, "/{kw", null));
        list.add(new SmileFace(R.drawable.ww_fzt, "/{zt", null));
        list.add(new SmileFace(R.drawable.ww_fkx, "/{kx", null));
        list.add(new SmileFace(R.drawable.ww_fkz, "/{kz", null));
        list.add(new SmileFace(R.drawable.ww_flh, "/{lh", null));
        list.add(new SmileFace(R.drawable.ww_fll, "/{ll", null));
        list.add(new SmileFace(R.drawable.ww_flw, "/{lw", null));
        list.add(new SmileFace(R.drawable.ww_fmg, "/{mg", null));
        list.add(new SmileFace(R.drawable.ww_fng, "/{ng", null));
        list.add(new SmileFace(R.drawable.ww_fok, "/{ok", null));
        list.add(new SmileFace(R.drawable.ww_fot, "/{ot", null));
        list.add(new SmileFace(R.drawable.ww_fpz, "/{pz", null));
        list.add(new SmileFace(R.drawable.ww_fqd, "/{qd", null));
        list.add(new SmileFace(R.drawable.ww_fqq, "/{qq", null));
        list.add(new SmileFace(R.drawable.ww_fruo, "/{ruo", null));
        list.add(new SmileFace(R.drawable.ww_fsd, "/{sd", null));
        list.add(new SmileFace(R.drawable.ww_fse, "/{se", null));
        list.add(new SmileFace(R.drawable.ww_fsj, "/{sj", null));
        list.add(new SmileFace(R.drawable.ww_fsl, "/{sl", null));
        list.add(new SmileFace(R.drawable.ww_ftp, "/{tp", null));
        list.add(new SmileFace(R.drawable.ww_ftx, "/{tx", null));
        list.add(new SmileFace(R.drawable.ww_fwen, "/{wen", null));
        list.add(new SmileFace(R.drawable.ww_fwq, "/{wq", null));
        list.add(new SmileFace(R.drawable.ww_fws, "/{ws", null));
        list.add(new SmileFace(R.drawable.ww_fwx, "/{wx", null));
        list.add(new SmileFace(R.drawable.ww_fxd, "/{xd", null));
        list.add(new SmileFace(R.drawable.ww_fxs, "/{xs", null));
        list.add(new SmileFace(R.drawable.ww_fxu, "/{xu", null));
        list.add(new SmileFace(R.drawable.ww_fyb, "/{yb", null));
        list.add(new SmileFace(R.drawable.ww_fyun, "/{yun", null));
        list.add(new SmileFace(R.drawable.ww_fyw, "/{yw", null));
        list.add(new SmileFace(R.drawable.ww_fyx, "/{yx", null));
        list.add(new SmileFace(R.drawable.ww_fzan, "/{zan", null));
        list.add(new SmileFace(R.drawable.ww_fzd, "/{zd", null));
        list.add(new SmileFace(R.drawable.ww_fzs, "/{zs", null));
        // This entry must stay last, because allFaceList drops the final element to leave it out
        // of the picker.
        list.add(new SmileFace(R.drawable.ww_room_flower_icon, "/{xh", null));


        // Each face is indexed by raw code and by display name. A code missing from
        // SMILE_CNNAME_MAP would get a null desc and be stored under a null key.
        for (SmileFace smilefab : list) {
            smilefab.setDesc(SMILE_CNNAME_MAP.get(smilefab.code));
            SMILEFACE_MAP.put(smilefab.code, smilefab);
            SMILEFACE_CN_MAP.put(smilefab.getDesc(), smilefab);

        }
    }
    
    private static List<SmileFace> allFaceList() {
        // Works on a copy so the shared static list keeps every face. Removing the last entry
        // drops only "/{xh".
        List<SmileFace> result = new ArrayList<SmileFace>(list);
        result.remove(result.size()-1);            //移除列表末尾的鲜花表情
        return result;
    }


    public static Spannable addSmileySpans(CharSequence text, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = SMILE_PATTERN.matcher(text);
        while (matcher.find()) {
            String matchCode = matcher.group();
            SmileFace smile = SMILEFACE_MAP.get(matchCode);
            // Handles the greedy match. "/{wxa" (5 chars) misses, is cut to "/{wx" and hits. If
            // that misses too, it is cut to 3 chars, and a miss there skips the token. A 4-char
            // miss skips the trim and is dropped by the null check below.
            if(smile == null && matchCode.length() > 4){
                matchCode = matchCode.substring(0,matchCode.length() - 1);
                smile = SMILEFACE_MAP.get(matchCode);
                if(smile == null){
                    matchCode = matchCode.substring(0,matchCode.length() - 1);
                    smile = SMILEFACE_MAP.get(matchCode);
                    if(smile == null){
                        continue;
                    }               
                }
            }
            if (smile != null) {
                Drawable d = context.getResources().getDrawable(smile.getDrawableId());
                // The image is scaled to 1.3 times the IM font size. For a 30px font, the cast
                // gives 39px square bounds, which the ImageSpan uses as its size.
                int emotionSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.ww_im_content_font_size) * 1.3);
                d.setBounds(0, 0, emotionSize, emotionSize);
                ImageSpan imageSpan = new ImageSpan(d, matchCode);
                // The span covers only the trimmed code, so a trailing letter from a greedy match
                // stays as plain text.
                builder.setSpan(imageSpan, matcher.start(), matcher.start() + matchCode.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


        }
        
        
        // The second pass scans the original text for bracketed names. Bracketed text that is not
        // a known name is left as is.
        Matcher matcherCN = SMILE_CN_PATTERN.matcher(text);
        while (matcherCN.find()) {
            String matchCode = matcherCN.group();
            SmileFace smile = SMILEFACE_CN_MAP.get(matchCode);
            if (smile != null) {
                Drawable d = context.getResources().getDrawable(smile.getDrawableId());
                int emotionSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.ww_im_content_font_size) * 1.3);
                d.setBounds(0, 0, emotionSize, emotionSize);
                ImageSpan imageSpan = new ImageSpan(d, matchCode);
                builder.setSpan(imageSpan, matcherCN.start(), matcherCN.start() + matchCode.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        
        
        return builder;
    }

    public static List<List<SmileFace>> gridViewData(int col, int row) {
        List<List<SmileFace>> allData = new ArrayList<List<SmileFace>>();
        VLDebug.Assert(col >0 && row >0);
        // One cell per page is kept for the delete button. col*row must be at least 2, since a
        // pageSize of 0 makes the division below throw ArithmeticException.
        int pageSize = col * row - 1;
        List<SmileFace> data = SmileFace.allFaceList();
        // Ceiling division. With col 7 and row 3, pageSize is 20, and 58 faces give 2 full pages
        // plus one partial page, so 3 pages.
        int pageNum = (data.size()/pageSize) + (data.size()%pageSize == 0?0:1);
        for (int i = 0; i < pageNum; i++) {
            int startIndex = i*pageSize;
            int endIndex = startIndex + pageSize > data.size() ? data.size() : startIndex+pageSize;
            List<SmileFace> pData = new ArrayList<SmileFace>();
            for (int j = startIndex; j < endIndex; j++) {
                pData.add(data.get(j));
            }
            // Only the last page is padded with blank cells. In the example it holds 18 faces,
            // gets 2 blanks, and with the delete cell every page has col*row cells.
            if(i == pageNum-1 && pData.size() < pageSize){
                int gap = pageSize - pData.size();
                for(int j=0;j<gap;j++){
                    pData.add(new SmileFace(0,"", PluginModel.BLANK_EMOTION));
                }
            }
            pData.add(new SmileFace(0,"", PluginModel.EMOTION_DEL));
            allData.add(pData);
        }
        return allData;
    }
}
