/*
 * Shows a compact preview of the moment being quoted: an image, an @-name line and the rich-text
 * content with emoticons rendered. When the moment is itself a repost, the preview shows the
 * innermost quoted content (referMsgList, referIcon, referName). Otherwise it shows the moment's
 * own content, and when both lists are null the views keep their layout defaults.
 */
package com.yy.mobile.ui.moment.refer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.moment.msgParser.MsgSpanManager;
import com.yy.mobile.ui.moment.msgParser.MsgToSpannable;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.moment.MomentInfo;

import java.util.ArrayList;
import java.util.List;

public class ReferdMomentInfoFragment extends BaseFragment {

    MomentInfo mMomentInfo;
    View mRootView;
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {
        {
            add(RichTextManager.Feature.EMOTICON);
        }
    };

    /**
     * The literal "moment_info" matches ReferMomentFragment.MOMENT_INFO, the key that onCreate
     * reads.
     */
    public static ReferdMomentInfoFragment newInstance(MomentInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("moment_info", info);
        ReferdMomentInfoFragment fragment = new ReferdMomentInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMomentInfo = (MomentInfo) getArguments().getSerializable(ReferMomentFragment.MOMENT_INFO);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_refer_moment_info, container, false);
        // The repost's quoted content takes priority over the moment's own MsgList.
        if (mMomentInfo.referMsgList!=null) {
            // The preview image is the first picture in the messages, falling back to the quoted
            // author's icon when there is none, with the default portrait as the loading
            // placeholder.
            String picUrl = MsgToSpannable.getFirstPicFromMsgList(mMomentInfo.referMsgList);
            ImageLoader.displayImage((RecycleImageView) mRootView.findViewById(R.id.iv_refer_moment_info),
                    CollectionUtils.isEmpty(picUrl) ? mMomentInfo.referIcon : picUrl, R.drawable.default_portrait);
            ((TextView) mRootView.findViewById(R.id.tv_at_name)).setText(
                    RichTextManager.getInstance().buildText(getContext(), "@" + mMomentInfo.referName, features));
            ((TextView) mRootView.findViewById(R.id.tv_moment_detail)).setText(RichTextManager.getInstance()
                    .applyFeatures(getContext(), MsgSpanManager.instance().parseRichTxt(mMomentInfo.referMsgList, getContext()),
                            features, (int) ((TextView) mRootView.findViewById(R.id.tv_moment_detail)).getTextSize()));
        }else if (mMomentInfo.MsgList!=null) {
            // This is the same layout as above, filled from the moment's own messages, icon and
            // name.
            String picUrl = MsgToSpannable.getFirstPicFromMsgList(mMomentInfo.MsgList);
            ImageLoader.displayImage((RecycleImageView) mRootView.findViewById(R.id.iv_refer_moment_info),
                    CollectionUtils.isEmpty(picUrl) ? mMomentInfo.icon : picUrl, R.drawable.default_portrait);
            ((TextView) mRootView.findViewById(R.id.tv_at_name)).setText(
                    RichTextManager.getInstance().buildText(getContext(), "@" + mMomentInfo.name, features));
            ((TextView) mRootView.findViewById(R.id.tv_moment_detail)).setText(RichTextManager.getInstance()
                    .applyFeatures(getContext(), MsgSpanManager.instance().parseRichTxt(mMomentInfo.MsgList, getContext()),
                            features, (int) ((TextView) mRootView.findViewById(R.id.tv_moment_detail)).getTextSize()));
        }
        return mRootView;
    }

    /**
     * Converts sp to pixels using scaledDensity and rounds to the nearest integer, so 11sp at a
     * scale of 1.5 gives 16.5 + 0.5 = 17.
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
