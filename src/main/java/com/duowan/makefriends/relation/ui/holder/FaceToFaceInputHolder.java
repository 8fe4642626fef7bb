/*
 * Row holder that shows a face-to-face input bean's input in a DIN-font text view. It forwards row
 * taps to onHolderClicked with code 0 and the bean; updateItem casts the data and hands it to
 * bindItem.
 */
package com.duowan.makefriends.relation.ui.holder;

import android.view.View;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.data.FaceToFaceInputBean;
import com.duowan.makefriends.relation.ui.widget.DINFontTextView;

public class FaceToFaceInputHolder extends BaseViewHolder {

    DINFontTextView numText;

    public static final int layoutRes = R.layout.ww_item_face_to_face_input;

    public FaceToFaceInputHolder(View rootView, BaseRecyclerAdapter baseAdapter) {
        super(rootView, baseAdapter);
        numText = (DINFontTextView) rootView.findViewById(R.id.face_to_face_input_num);
    }


    @Override
    public int getItemViewId() {
        return layoutRes;
    }

    public void bindItem(final FaceToFaceInputBean bean, int position){
         numText.setText(bean.input);
         // Rebinding replaces the listener, so a tap always reports the bean most recently bound
         // to this row.
         itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onHolderClicked(0,bean);
             }
         });
    }


    @Override
    public void updateItem(BaseAdapterData data, int position) {
        // Binding any other data type to this holder fails the cast.
        FaceToFaceInputBean bean = (FaceToFaceInputBean) data;
        bindItem(bean,position);
    }



}
