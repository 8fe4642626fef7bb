/*
 * Shows a bottom-anchored, non-cancelable dialog with a single row of picture categories. The list
 * comes in through instance and is laid out as a grid with one column per item, each cell sized so
 * that about five and a half fit the screen width. Tapping an item dismisses the dialog and
 * reports that item to the registered listener. The other button dismisses it and calls
 * saveShowTopicSplash(false) on the topic model.
 */
package com.duowan.makefriends.topic.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.adapter.TopicPicSplashAdapter;
import com.duowan.makefriends.topic.data.TopicPicData;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;

import java.util.List;

public class TopicCreatePicSplashDialog extends SafeDialogFragment implements AdapterView.OnItemClickListener {

    public void setOnCateItemClickListener(OnCateItemClickListener onCateItemClickListener) {
        this.onCateItemClickListener = onCateItemClickListener;
    }

    private OnCateItemClickListener onCateItemClickListener;
    private List<TopicPicData> categoryData;

    /**
     * The list is set only here, not by the constructor, and is used as given.
     */
    public static TopicCreatePicSplashDialog instance(List<TopicPicData> data){
        TopicCreatePicSplashDialog dialog = new TopicCreatePicSplashDialog();
        dialog.categoryData = data;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, and onCreate
        // runs before that.
        setStyle(STYLE_NO_TITLE, R.style.topic_pic_splash_dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View layout = inflater.inflate(R.layout.topic_create_pic_splash_dialog, container, false);

        GridView gridView = (GridView) layout.findViewById(R.id.gv_topic_splash);
        gridView.setOnItemClickListener(this);
        TopicPicSplashAdapter adapter = new TopicPicSplashAdapter();
        int padding5 = getResources().getDimensionPixelSize(R.dimen.rhythm_5);
        int padding10 = padding5 * 2;
        // Screen width minus two 5-unit and seven 10-unit paddings, divided by 5.5: at 1080px with
        // paddings 10 and 20, (1080-20-140)/5.5 truncates to 167.
        int w =  (int)((getResources().getDisplayMetrics().widthPixels - padding5*2 - padding10 * 7)/5.5f);
        adapter.setImageHeight(w);
        gridView.setAdapter(adapter);
        if(!FP.empty(categoryData)){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)gridView.getLayoutParams();
            // Widens the grid to fit every item in one row: six items at 167 with padding 20 give
            // 6*167+20+140 = 1162. With an empty or null list the grid keeps its layout width and
            // stays empty.
            layoutParams.width = categoryData.size() * w + padding10 + padding10 * 7;
            gridView.setNumColumns(categoryData.size());
            adapter.setItems(categoryData);
        }
        layout.findViewById(R.id.tv_create_topic_splash_no_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdded()) {
                    dismiss();
                    VLApplication.instance().getModelManager();
                    VLModelManager.getModel(TopicModel.class).saveShowTopicSplash(false);
                }
            }
        });
        // Back presses and outside taps do not dismiss it, so only the no-tip button and an item
        // tap close it.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return layout;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(isAdded()) {
            // Dismisses before looking up the item, so a null item or a missing listener still
            // closes the dialog.
            dismiss();
            TopicPicSplashAdapter adapter = (TopicPicSplashAdapter) adapterView.getAdapter();
            TopicPicData data = adapter.getItem(i);
            if (data ==null || onCateItemClickListener ==null)return;
            onCateItemClickListener.onItemClick(data);
        }

    }

    public interface OnCateItemClickListener{
        public void onItemClick(TopicPicData data);
    }
}
