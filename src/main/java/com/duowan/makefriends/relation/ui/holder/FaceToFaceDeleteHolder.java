/*
 * Row holder for a face-to-face delete item. It casts the adapter's data to FaceToFaceDeleteBean
 * and reports taps on the whole row through onHolderClicked, passing action code 0 and the bean.
 */
package com.duowan.makefriends.relation.ui.holder;

import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.data.FaceToFaceDeleteBean;

public class FaceToFaceDeleteHolder extends BaseViewHolder {
    ImageView deleteIcon;
    /**
     * Same layout id that getItemViewId returns.
     */
    public static final int layoutRes = R.layout.ww_item_face_to_face_delete;


    @Override
    public void updateItem(BaseAdapterData baseAdapterData, int position) {
        // Binding any other data type to this holder throws ClassCastException.
        FaceToFaceDeleteBean bean = (FaceToFaceDeleteBean) baseAdapterData;
        bindItem(bean,position);
    }

    public FaceToFaceDeleteHolder(View rootView, BaseRecyclerAdapter baseAdapter) {
        super(rootView, baseAdapter);
        deleteIcon = (ImageView) rootView.findViewById(R.id.face_to_face_delete);
    }


    @Override
    public int getItemViewId() {
        return layoutRes;
    }

    public void bindItem(final FaceToFaceDeleteBean bean, int position){
        // A new listener is set on every bind, so a recycled row reports the bean it was last
        // bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHolderClicked(0,bean);
            }
        });
    }
}
