package com.yy.mobile.ui.messagenotifycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.messagecenter.MessageClassifyInfo;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.messagenotifycenter.templetmessage.TemplateMessageBase;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器, 主要做界面的展示
 */
public class MessageCenterAdapter extends MessageBaseAdapter {
    private List<MessageClassifyInfo> mData = new ArrayList<>();

    public void updateData(List<MessageClassifyInfo> list) {
        handleNewData(list);
    }

    private void handleNewData(List<MessageClassifyInfo> list) {
        mData.clear();
        mData.addAll(list);
    }

    public List<MessageClassifyInfo> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public MessageClassifyInfo getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        final MessageClassifyInfo messageClassifyInfo = mData.get(i);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_center_title, null);
            ClassifyViewHolder holder = new ClassifyViewHolder();
            holder.msgCategoryIcon = convertView.findViewById(R.id.msg_category_icon);
            holder.msgCategoryName = convertView.findViewById(R.id.msg_category_text);
            holder.msgNumber = convertView.findViewById(R.id.msg_category_nums);
            holder.contain1 = convertView.findViewById(R.id.msg_category_layout);

            convertView.setTag(holder);
            setClassifyData(holder, messageClassifyInfo, context);
        } else {
            ClassifyViewHolder holder = (ClassifyViewHolder) convertView.getTag();
            setClassifyData(holder, messageClassifyInfo, context);
        }
        return convertView;
    }

    private void setClassifyData(ClassifyViewHolder holder, final MessageClassifyInfo messageInfo, final Context context) {
        holder.contain1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Property property = new Property();
                property.putString(String.valueOf(messageInfo.getClassifyId()), "1");
                CoreManager2.getCore(StatisticCore.class).sendEventWithProperty(LoginUtil.getUid(), "1803", "0005", property);
                NavigationUtils.toMessageHistoryActivity(context, messageInfo.getClassifyName(), messageInfo.getClassifyId());
            }
        });
        holder.msgCategoryIcon.setImageResource(messageInfo.getIcon());
        holder.msgCategoryName.setText(messageInfo.getClassifyName());

        updateUnreadNotifyTipsView(holder.msgNumber, messageInfo.getUnReadCount());
    }

    @Override
    public void deleteOneData(TemplateMessageBase message) {
        //在消息列表中不支持这个功能
    }

    /*更新消息数*/
    private void updateUnreadNotifyTipsView(TextView message_item_new, int messageNum) {
        if (message_item_new != null && messageNum <= 0) {
            message_item_new.setVisibility(View.GONE);
        } else if (message_item_new != null) {
            message_item_new.setVisibility(View.VISIBLE);
            if (messageNum > 0) {
                //1.未读消息为1-9条
                if (messageNum < 10) {
                    message_item_new.setBackgroundResource(R.drawable.discovery_dot);
                    message_item_new.setText(String.valueOf(messageNum));
                } //2.未读消息＞99条：显示99+
                else if (messageNum > 99) {
                    message_item_new.setBackgroundResource(R.drawable.discovery_message_nums);
                    message_item_new.setText(99 + "+");
                } //3.未读消息10-99条：显示实际消息条数
                else {
                    message_item_new.setBackgroundResource(R.drawable.discovery_message_nums);
                    message_item_new.setText(String.valueOf(messageNum));
                }
            }
        }
    }

    protected class ClassifyViewHolder {
        RecycleImageView msgCategoryIcon;

        TextView msgCategoryName;

        TextView msgNumber;

        View contain1;
    }
}
