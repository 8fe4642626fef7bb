/*
 * Draws an integer as up to three digit images side by side. init loads ten digit drawables and
 * gives all of them the size of digit 0. onMeasure always reserves three digit widths by one digit
 * height. onDraw splits num into hundreds, tens and ones, drops leading zeros and centres the
 * remaining digits in that box. setNum stores the value and asks for a redraw.
 */
package com.duowan.makefriends.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.R;

public class ImageNumView extends View{

    static final String TAG = "ImageNumView";
    Drawable[] numDrawables;
    int num = 0;
    int drawableWidth;
    int drawableHeight;
    Rect rect = new Rect();
    public ImageNumView(Context context) {
        super(context);
        init();
    }

    public ImageNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        // The array index is the digit, so numDrawables[d] is the image for digit d.
        numDrawables = new Drawable[] {
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_0),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_1),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_2),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_3),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_4),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_5),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_6),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_7),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_8),
                getResources().getDrawable(R.drawable.ww_room_contribution_normal_num_9),

        };
        
        // Every digit image is drawn at digit 0's intrinsic size, so the layout assumes all ten
        // images are the same width.
        drawableWidth = numDrawables[0].getIntrinsicWidth();
        drawableHeight = numDrawables[0].getIntrinsicHeight();
        
        
        for(Drawable draw : numDrawables){
            draw.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        
        rect.set(0, 0, drawableWidth, drawableHeight);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view always asks for room for three digits, even when
        // fewer are drawn.
        int width = drawableWidth *3 ;
        int height = drawableHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable hundred = null;
        Drawable ten = null;
        Drawable one = null;

        // For num = 407 this gives oNum = 7, tNum = 0 and hNum = 4.
        int oNum = num%10;
        int tNum = num%100/10;
        int hNum = num/100;

        // Values above 999 are shown as 999
        if(hNum > 9){
            // For example, 1234 gives hNum = 12, so all three digits become 9.
            oNum = 9;
            tNum = 9;
            hNum = 9;
        }
        int state = 1;
        // state is how many digits are drawn: 407 draws three digits, keeping its zero tens digit,
        // while 7 draws only one digit and 0 draws a single 0.
        if(hNum > 0){
            state = 3;
            hundred = numDrawables[hNum];
            ten = numDrawables[tNum];
            one = numDrawables[oNum];
        }else if(tNum > 0){
            state = 2;
            ten = numDrawables[tNum];
            one = numDrawables[oNum];
        } else {
            state = 1;
            one = numDrawables[oNum];
        }
        switch (state) {
        case 3:
            hundred.draw(canvas);
            // Every drawable keeps bounds at the origin, so each translate moves the canvas one
            // digit width to the right for the next digit.
            canvas.translate(drawableWidth, 0);
            ten.draw(canvas);
            canvas.translate(drawableWidth, 0);
            one.draw(canvas);
            break;
        case 2:
            // Two digits fill two of the three slots, so a half-width offset centres them in the
            // box.
            canvas.translate(drawableWidth/2, 0);
            ten.draw(canvas);
            canvas.translate(drawableWidth, 0);
            one.draw(canvas);
            break;
        case 1:
            // A single digit sits in the middle slot.
            canvas.translate(drawableWidth, 0);
            one.draw(canvas);
            break;
        default:
            break;
        }
    }

    public void setNum(int num){
        this.num = num;
        // The measured size never depends on num, so a redraw is enough and no new layout is
        // requested.
        invalidate();
    }

}
