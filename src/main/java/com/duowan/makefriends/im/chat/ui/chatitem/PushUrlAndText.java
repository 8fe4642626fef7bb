/*
 * Shows a pushed message made of text and a tappable link label. Each bind reports a show for the
 * push id and fills both text views. The label's click listener is set once in the constructor and
 * reads the holder's current data. On tap it reports the click, then routes the url either through
 * the scheme router or to the web page opener.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.home.ISchemeRoute;
import com.duowan.makefriends.common.provider.home.data.SchemeEntry;
import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseReceivedHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.UrlAndTextMsg;

public class PushUrlAndText extends BaseReceivedHolder {

    @BindView(R.id.im_push_url_text_content)
    TextView mContentTv;

    @BindView(R.id.im_push_url)
    TextView mPushUrl;


    @Override
    public void updateItem(BaseAdapterData baseAdapterData, int i) {
        bindMessage((UrlAndTextMsg) baseAdapterData, i);
    }

    @Override
    public void updateItem(BaseUIMsg baseUIMsg, int i) {
        bindMessage((UrlAndTextMsg) baseUIMsg, i);
    }

    public PushUrlAndText(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        // Fills mContentTv and mPushUrl; it must run before the listener below is attached,
        // because mPushUrl is null until then.
        ButterKnife.bind(this, itemView);
        mPushUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps from a context that is not IFragmentSupport are ignored entirely, including
                // the click report.
                if (itemView.getContext() instanceof IFragmentSupport) {
                    Transfer.getImpl(IPush.class).reportClick(((UrlAndTextMsg) data).pushId, ((UrlAndTextMsg) data).url);
                    // A url that the scheme router recognises opens an in-app destination tagged
                    // with the push entry; any other url opens as a web page.
                    if (Transfer.getImpl(ISchemeRoute.class).isSchemeType(((UrlAndTextMsg) data).url)) {
                        Transfer.getImpl(ISchemeRoute.class).jump((IFragmentSupport) itemView.getContext(), SchemeEntry.PUSH, ((UrlAndTextMsg) data).url);
                    } else {
                        Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) itemView.getContext(), ((UrlAndTextMsg) data).url, "");
                    }
                }
            }
        });
    }

    public void bindMessage(UrlAndTextMsg data, int position) {
        super.updateItem(data, position);
        // Reported on every bind, so rebinding the same row reports the show again.
        Transfer.getImpl(IPush.class).reportShow(data.pushId);
        mContentTv.setText(data.text);
        mPushUrl.setText(data.label);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.pushUrlText;
    }


}
