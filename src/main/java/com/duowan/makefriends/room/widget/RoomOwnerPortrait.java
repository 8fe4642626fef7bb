/*
 * A compound RelativeLayout that inflates the room owner portrait layout into itself. Each
 * constructor inflates the layout and then calls init, which keeps references to the avatar, the
 * emoticon image, the speaker-off image and the leave text. setPortraitBorderWidth passes its
 * first two widths on to the circled avatar view.
 */
package com.duowan.makefriends.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;

public class RoomOwnerPortrait extends RelativeLayout {

    CircledAvatarImageView portrait;
    ImageView emotion;
    ImageView speakOff;
    TextView leave;
    
    public RoomOwnerPortrait(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot set to true, the layout's views become children of this view and the
        // returned view is this one, so init can look up the children through it.
        View view = LayoutInflater.from(context).inflate(R.layout.ww_room_owner_portrait, this, true);
        init(view);
    }
    
    public RoomOwnerPortrait(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.ww_room_owner_portrait, this, true);
        init(view);
    }
    
    public RoomOwnerPortrait(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.ww_room_owner_portrait, this, true);
        init(view);
    }
    
    private void init(View view){
        portrait = (CircledAvatarImageView) view.findViewById(R.id.portrait);
        emotion = (ImageView) view.findViewById(R.id.owner_emoticon);
        speakOff = (ImageView) view.findViewById(R.id.owner_speaker_off);
        leave = (TextView) view.findViewById(R.id.owner_leave);
    }
    
    public void setPortraitBorderColor(int colorInner, int colorStroke, int colorOuter){
    }
    
    public void setPortraitBorderWidth(int width, int speakerWidth, int spanWidth){
        // The first width sets the avatar's inner border and the second width sets its outer
        // border.
        portrait.setInnerBorderWidth(width);
        portrait.setOuterBorderWidth(speakerWidth);
    }
}
