/*
 * Renders a read-only card of the moment being shared. It reads the MomentInfo from its arguments
 * in onCreate, then in onCreateView loads the icon and fills the title and content texts with
 * emoticon rich text.
 */
package com.yy.mobile.ui.moment.share;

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
import com.garvato.core.moment.MomentInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareMomentInfoFragment extends BaseFragment {

    MomentInfo mMomentInfo;
    View mRootView;

    /**
     * Only emoticon rich text is applied to the title and content.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {{
        add(RichTextManager.Feature.EMOTICON);
    }};

    public static ShareMomentInfoFragment newInstance(MomentInfo momentInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ShareMomentFragment.MOMENT_INFO, momentInfo);
        ShareMomentInfoFragment shareMomentInfoFragment = new ShareMomentInfoFragment();
        shareMomentInfoFragment.setArguments(bundle);
        return shareMomentInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMomentInfo = (MomentInfo) getArguments().getSerializable(ShareMomentFragment.MOMENT_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_share_moment_info, container, false);
        //加载数据，刷新视图
        if (mMomentInfo != null) {
            RecycleImageView ivLogo = (RecycleImageView) mRootView.findViewById(R.id.iv_refer_moment_info);
            // The default portrait drawable is passed as the placeholder image.
            ImageLoader.loadImage(ivLogo, mMomentInfo.icon, R.drawable.default_portrait);
            ((TextView) mRootView.findViewById(R.id.tv_at_name)).setText(RichTextManager.getInstance()
                    .createRichText(getContext(), "@" + mMomentInfo.shareTitle, features));
            // Content is rendered with emoticons sized to the detail TextView's own text size;
            // when the content is null, that view keeps its layout default.
            if (mMomentInfo.shareContent != null) {
                ((TextView) mRootView.findViewById(R.id.tv_moment_detail))
                        .setText(RichTextManager.getInstance().applyRichText(getContext(),
                                mMomentInfo.shareContent, features,
                                (int) ((TextView) mRootView.findViewById(R.id.tv_moment_detail)).getTextSize()));
            }
        }
        return mRootView;
    }

    /**
     * Converts sp to pixels using the scaled density, rounding to nearest by adding 0.5 before
     * truncation; for example, scaledDensity 2.75 and 14 sp gives 38.5 + 0.5 = 39.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (fontScale * spValue + 0.5f);
    }
}
