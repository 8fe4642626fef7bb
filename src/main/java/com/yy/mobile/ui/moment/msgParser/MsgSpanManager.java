/*
 * Turns a list of parsed moment messages into display output by looking up each message's type in
 * two static registries. One registry maps types to span builders, whose results are joined into
 * styled text. The other maps types to layout builders, whose views are appended to a container.
 * Both registries are filled once when the class loads and are shared by every caller, and
 * instance() hands out one lazily created object. A type may sit in both registries, as the reply
 * type does, and any type absent from a registry is skipped by that pass.
 */
package com.yy.mobile.ui.moment.msgParser;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.gamelive.Utils;
import com.yy.mobile.ui.moment.msgParser.layoutSparser.ImgLayout;
import com.yy.mobile.ui.moment.msgParser.layoutSparser.LiveLayout;
import com.yy.mobile.ui.moment.msgParser.layoutSparser.LivingLayout;
import com.yy.mobile.ui.moment.msgParser.layoutSparser.ReplayLayout;
import com.yy.mobile.ui.moment.msgParser.layoutSparser.VideoLayout;
import com.yy.mobile.ui.moment.msgParser.spaner.ActionSpan;
import com.yy.mobile.ui.moment.msgParser.spaner.AtSpan;
import com.yy.mobile.ui.moment.msgParser.spaner.ReplySpan;
import com.yy.mobile.ui.moment.msgParser.spaner.TxtSpan;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.msgParser.msg.ActionMsg;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.moment.msgParser.msg.ImgMsg;
import com.garvato.core.moment.msgParser.msg.LiveMsg;
import com.garvato.core.moment.msgParser.msg.LivingMsg;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.moment.msgParser.msg.ReplyMsg;
import com.garvato.core.moment.msgParser.msg.TxtMsg;
import com.garvato.core.moment.msgParser.msg.VideoMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgSpanManager {
    private Context mContext;
    private static MsgSpanManager mInstance;
    /**
     * Keyed by the string each message class returns from getType(); a message whose type is not a
     * key gets no text.
     */
    static Map<String, MsgSpan> msgSpansMap = new HashMap<>();
    static Map<String, MsgLayout> msgLayoutsMap = new HashMap<>();

    static {
        // Fresh message instances are created only to read their type keys; with a HashMap, a
        // repeated key would keep the later entry.
        msgSpansMap.put(new TxtMsg().getType(), new TxtSpan());
        msgSpansMap.put(new AtMsg().getType(), new AtSpan());
        msgSpansMap.put(new ActionMsg().getType(), new ActionSpan());
        msgSpansMap.put(new ReplyMsg().getType(), new ReplySpan());
        msgLayoutsMap.put(new ImgMsg().getType(), new ImgLayout());
        msgLayoutsMap.put(new LiveMsg().getType(), new LiveLayout());
        msgLayoutsMap.put(new LivingMsg().getType(), new LivingLayout());
        msgLayoutsMap.put(new VideoMsg().getType(), new VideoLayout());
        msgLayoutsMap.put(new ReplyMsg().getType(), new ReplayLayout());
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized MsgSpanManager instance() {
        if (mInstance == null) {
            mInstance = new MsgSpanManager();
        }
        return mInstance;
    }

    /**
     * Appends, in list order, the span each registered type builds. Messages with no span builder
     * or with a null span add nothing, so an empty list gives an empty builder.
     */
    public Spannable parseRichTxt(List<Msg> msgs, Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        for (Msg msg : msgs) {
            MsgSpan msgSpan = msgSpansMap.get(msg.getType());
            if (msgSpan != null && msgSpan.toSpan(msg, context) != null) {
                sb.append(msgSpan.toSpan(msg, context));
            }
        }
        return sb;
    }

    /**
     * Adds one wrap-content view for each message whose type has a layout builder and whose
     * builder returns a view. Each view carries the moment and the fragment under keyed tags,
     * which the click handlers of the live and living layouts read back.
     */
    public void parseMsgLayout(List<Msg> msgs, MomentInfo momentInfo, ViewGroup viewGroup, BaseFragment baseFragment) {
        for (Msg msg : msgs) {
            MsgLayout msgLayout = msgLayoutsMap.get(msg.getType());
            if (msgLayout == null) {
                continue;
            }
            View msgLayoutView = msgLayout.toMsgLayout(msg, baseFragment.getContext(), msgs);
            if (msgLayoutView == null) {
                continue;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.topMargin =  Utils.dip2px(baseFragment.getContext(), 0f);
            msgLayoutView.setTag(R.id.tag_moment_momentinfo,momentInfo);
            msgLayoutView.setTag(R.id.tag_moment_fragment,baseFragment);
            viewGroup.addView(msgLayoutView, params);
        }
    }

    /**
     * Runs the same loop without a fragment. The moment is stored as the view's plain tag, so the
     * keyed moment and fragment tags are not set on views built here.
     */
    public void parseMsgLayout(List<Msg> msgs, MomentInfo momentInfo, ViewGroup viewGroup) {
        for (Msg msg : msgs) {
            MsgLayout msgLayout = msgLayoutsMap.get(msg.getType());
            if (msgLayout == null) {
                continue;
            }
            View msgLayoutView = msgLayout.toMsgLayout(msg, viewGroup.getContext(), msgs);
            if (msgLayoutView == null) {
                continue;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin =  Utils.dip2px(viewGroup.getContext(), 0f);
            msgLayoutView.setTag(momentInfo);
            viewGroup.addView(msgLayoutView, params);
        }

    }


}
