/*
 * Quick-reply bar for a chat: given candidate phrases, it shows up to three of them as clickable
 * text items and passes the text of a clicked item to a FastInputListener. showFastInputs clears
 * the old items, lets pickRandomItems choose the phrases and inflates one item view per phrase
 * into the bound container. Each click reads the listener when it happens, so it may be set or
 * replaced at any time.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.im.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class FastInputView extends LinearLayout{
    @BindView(R.id.fast_input_container)
    LinearLayout fastInputContainer;

    public FastInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(FastInputListener listener) {
        this.listener = listener;
    }

    /**
     * May be null, in which case clicks are ignored.
     */
    private FastInputListener listener;

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.im_msg_fast_input,this,true);
        ButterKnife.bind(this);
    }

    public void showFastInputs(List<String> inputs){
        // Null or empty input returns before removeAllViews, so the items already shown stay.
        if(inputs==null||inputs.isEmpty()){
            return;
        }
        fastInputContainer.removeAllViews();
        // With three or fewer inputs all of them show in list order, duplicates included; with
        // more, up to three distinct ones are picked at random.
        List<String> targetInputs=pickRandomItems(inputs,3);
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<targetInputs.size();i++){
            stringBuilder.append("#");
            stringBuilder.append(targetInputs.get(i));
        }
        for(int i=0;i<targetInputs.size();i++){
            final String msg=targetInputs.get(i);
            // Inflated with this view as parent only for layout parameters and not attached,
            // because it is added to fastInputContainer below.
            final TextView textView=(TextView)LayoutInflater.from(getContext()).inflate(R.layout.im_msg_fast_input_item,this,false);
            textView.setText(msg);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        // Sends the item's current text, which is msg as set above.
                        listener.onSendFastMsg(textView.getText().toString());
                    }
                }
            });
            fastInputContainer.addView(textView);
        }
    }
    /**
     * Returns the given list itself when it has count items or fewer. Otherwise it draws random
     * indexes until count distinct strings (or every distinct string, if fewer) are collected, in
     * draw order. For example, 5 inputs and
     * count 3 give 3 different strings.
     */
    private List<String> pickRandomItems(List<String> list,int count){
        if(list==null){
            return new ArrayList<>();
        }
        if(list.size()<=count){
            return list;
        }
        Random random=new Random();
        List<String> result=new ArrayList<>();
        // Capping at the distinct count keeps the loop finite: for [a, a, a, b, b] and count 3 the
        // set has 2 entries, so the loop stops once a and b are both picked.
        int target=Math.min(count,new HashSet<>(list).size());
        while (result.size()<target){
            int temp=random.nextInt(list.size());
            Log.d("FastInputView","temp:"+temp+": "+list.get(temp));
            // A draw of a string already picked is skipped, so the loop can take many more draws
            // than target.
            if(!result.contains(list.get(temp))){
                result.add(list.get(temp));
            }
        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface FastInputListener{
        public void onSendFastMsg(String msg);
    }
}
