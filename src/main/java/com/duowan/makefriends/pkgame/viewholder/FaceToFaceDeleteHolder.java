/*
 * Shows one delete entry in a face-to-face list and, when the whole row is tapped, passes code 0
 * and the row's bean to the base holder's click handling; its image field is filled by the
 * matching ViewBinding class.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.pkgame.data.FaceToFaceDeleteBean;

public class FaceToFaceDeleteHolder extends BaseViewHolder<FaceToFaceDeleteBean> {
    public static final int FACE_TO_FACE_DELETE_LAYOUT = R.layout.ww_item_face_to_face_delete;

    @BindView(R.id.face_to_face_delete)
    ImageView imageView;

    public FaceToFaceDeleteHolder(View itemView, BaseRecyclerAdapter baseAdapter) {
        super(itemView, baseAdapter);
    }

    @Override
    public int getContentViewId() {
        // Returns the same layout as FACE_TO_FACE_DELETE_LAYOUT, so changing one without the other
        // would let the two disagree.
        return R.layout.ww_item_face_to_face_delete;
    }

    @Override
    public void updateItem(final FaceToFaceDeleteBean data, int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHolderClicked(0,data);
            }
        });
    }
}
