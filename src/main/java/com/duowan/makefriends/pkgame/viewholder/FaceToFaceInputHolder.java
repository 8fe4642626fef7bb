/*
 * Shows one number key of a face-to-face input pad: each bind writes the bean's num into the
 * DIN-font text view and sets a row click that passes code 0 and the bean to the base holder's
 * click handling.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.view.View;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.ui.widget.DINFontTextView;
import com.duowan.makefriends.pkgame.data.FaceToFaceInputBean;

public class FaceToFaceInputHolder extends BaseViewHolder<FaceToFaceInputBean> {
    public static final int FACE_TO_FACE_INPUT_LAYOUT = R.layout.ww_item_face_to_face_input;
    @BindView(R.id.face_to_face_input_num)
    DINFontTextView textView;
    public FaceToFaceInputHolder(View itemView, BaseRecyclerAdapter baseAdapter) {
        super(itemView, baseAdapter);
    }
    @Override
    public int getContentViewId() {
        return R.layout.ww_item_face_to_face_input;
    }
    @Override
    public void updateItem(final FaceToFaceInputBean data, int position) {
        textView.setText(data.num);
        // The listener is replaced on every bind, so a recycled row reports the bean last bound to
        // it, not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHolderClicked(0,data);
            }
        });
    }
}
