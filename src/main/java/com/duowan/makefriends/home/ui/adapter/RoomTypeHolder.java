/*
 * Binds one row of the room-type list: it picks an icon and label from the row's roomType and, on
 * click, creates or joins a room of that type. The click first requires a bound phone number,
 * sending the user to phone binding when the context supports fragments. It then routes by which
 * check the roomType passes: voice-room types go to IVoiceRoomProvider, template types to
 * IXhRoomProtoApi, and room ids are dispatched to IApplyCreateRoom listeners.
 */
package com.duowan.makefriends.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.PkxdRoom;
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi;
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback;
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplateType;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.data.RoomTypeAdapterData;

public class RoomTypeHolder extends BaseViewHolder {

    private TextView nameText;
    private ImageView icon;
    private View divider;
    private View container;

    public RoomTypeHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, baseRecyclerAdapter);

        icon = (ImageView) itemView.findViewById(R.id.home_item_room_type_icon);
        nameText = (TextView) itemView.findViewById(R.id.home_item_room_type_name);
        divider = itemView.findViewById(R.id.home_item_room_type_divide);
        container = itemView.findViewById(R.id.home_item_room_type);
    }

    @Override
    public void updateItem(BaseAdapterData item, int position) {
        // The cast assumes the adapter only gives this holder RoomTypeAdapterData items.
        bindRoomType((RoomTypeAdapterData) item , position);
    }

    public void bindRoomType(RoomTypeAdapterData data, int position){
        // First match wins. The normal, appointment and PK templates all share the voice-chat icon
        // and label, while the first and second room ids reuse the game and couple looks; a value
        // matching none keeps the icon and text from the holder's previous binding.
        if (data.roomType == PkxdRoom.EnumRoomType.GAME){
            icon.setImageResource(R.drawable.home_room_game_type_icon);
            nameText.setText("游戏房");
        } else if (data.roomType == PkxdRoom.EnumRoomType.CP){
            icon.setImageResource(R.drawable.home_room_cp_type_icon);
            nameText.setText("情侣房");

        } else if (data.roomType == RoomInfo.Companion.getNormalTemplate()){
            icon.setImageResource(R.drawable.home_room_normal_type_icon);
            nameText.setText("语聊房");
        } else if (data.roomType == RoomInfo.Companion.getAppointmentTemplate()){
            icon.setImageResource(R.drawable.home_room_normal_type_icon);
            nameText.setText("语聊房");
        } else if (data.roomType == RoomInfo.Companion.getPkTemplate()){
            icon.setImageResource(R.drawable.home_room_normal_type_icon);
            nameText.setText("语聊房");
        } else if (data.roomType == RoomInfo.Companion.getFirstRoomId()){
            icon.setImageResource(R.drawable.home_room_game_type_icon);
            nameText.setText("游戏房");
        }else if (data.roomType == RoomInfo.Companion.getSecondRoomId()){
            icon.setImageResource(R.drawable.home_room_cp_type_icon);
            nameText.setText("情侣房");
        }

        /*第一项的上分割线不显示*/
        if (position == 0){
            divider.setVisibility(View.GONE);
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bound phone the click stops here; the jump to binding happens only
                // when the context is an IFragmentSupport.
                if (!Transfer.getImpl(ICertifyApi.class).checkBindPhone(1)) {
                    if (itemView.getContext() instanceof IFragmentSupport) {
                        Transfer.getImpl(ICertifyApi.class).jumpToBindPhone((IFragmentSupport) itemView.getContext());
                    }
                    return;
                }
                // Checks run in this order, so a value accepted by more than one check is handled
                // only by the earliest; a value accepted by none does nothing.
                if (RoomInfo.isValidRoomType(data.roomType)) {
                    Transfer.getImpl(IVoiceRoomProvider.class).createOrJoinRoom(data.roomType);
                } else if (XhRoomTemplateType.isRoomType(data.roomType)) {
                    Transfer.getImpl(IXhRoomProtoApi.class).createOrJoinRoom(data.roomType);
                } else if (RoomInfo.Companion.isValidRoomId(data.roomType)) {
                    Transfer.getDispatcher(IXhRoomCallback.IApplyCreateRoom.class).onApply(data.roomType);
                }
            }
        });
    }

    @Override
    public int getItemViewId() {
        // Layout resource belonging to this holder type.
        return R.layout.home_item_room_type;
    }
}
