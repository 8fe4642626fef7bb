/*
 * An EditText that keeps the caret and both ends of a selection from resting inside an ImageSpan
 * or a ForegroundColorSpan. It also makes a backspace just after a coloured span select that whole
 * span first. onSelectionChanged runs the adjustment after every selection change, and each
 * setSelection call inside it moves the selection again. Image spans are stepped over one
 * character at a time. Coloured spans are jumped to their end offset.
 */
package com.yy.mobile.ui.moment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ListenSelectionEditText extends EditText {

    public ListenSelectionEditText(Context context) {
        super(context);
    }

    public ListenSelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenSelectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListenSelectionEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        handleSelectionInEditText(this);
    }

    public void handleSelectionInEditText(EditText editText){
        ImageSpan[] imageSpans = editText.getEditableText().getSpans(0, editText.length(), ImageSpan.class);
        for(int i = 0; i < imageSpans.length; i++){
            if(editText.getEditableText().getSpanStart(imageSpans[i]) < editText.getSelectionStart()
                    && editText.getEditableText().getSpanEnd(imageSpans[i]) > editText.getSelectionStart()){
                // When the selection start lies strictly inside an image span, the start moves
                // forward by one. The end is kept if it is already past the new start, otherwise
                // it becomes end + 1. Example: span [3,5) with the caret at 4 gives start=4,
                // end=4; 4 > 5 fails, so the selection becomes (5,5).
                editText.setSelection(editText.getSelectionStart()+1, (editText.getSelectionEnd()>editText.getSelectionStart()+1)?editText.getSelectionEnd():editText.getSelectionEnd()+1);
            }
            if(editText.getEditableText().getSpanStart(imageSpans[i]) < editText.getSelectionEnd()
                    && editText.getEditableText().getSpanEnd(imageSpans[i]) > editText.getSelectionEnd()){
                // When the selection end lies strictly inside an image span, only the end is
                // pushed one character further. Example: span [3,5) with selection (1,4) becomes
                // (1,5).
                editText.setSelection(editText.getSelectionStart(), editText.getSelectionEnd()+1);
            }
        }

        ForegroundColorSpan colorSpans[] = editText.getEditableText().getSpans(0, editText.length(), ForegroundColorSpan.class);
        for(int i = 0; i < colorSpans.length; i++){
            if(editText.getEditableText().getSpanStart(colorSpans[i]) < editText.getSelectionStart()
                    && editText.getEditableText().getSpanEnd(colorSpans[i]) > editText.getSelectionStart()){
                // When the start lies strictly inside a coloured span, the start jumps to the span
                // end. The end is kept if it lies beyond the span, otherwise it becomes the span
                // end too. Example: span [2,8) with the caret at 5 gives (8,8); selection (5,10)
                // gives (8,10).
                editText.setSelection(editText.getEditableText().getSpanEnd(colorSpans[i]), (editText.getSelectionEnd()>editText.getEditableText().getSpanEnd(colorSpans[i]))?editText.getSelectionEnd():editText.getEditableText().getSpanEnd(colorSpans[i]));
            }
            if(editText.getEditableText().getSpanStart(colorSpans[i]) < editText.getSelectionEnd()
                    && editText.getEditableText().getSpanEnd(colorSpans[i]) > editText.getSelectionEnd()){
                // When the end falls inside a coloured span, the selection is widened to the span
                // end, so a partial span is never selected. Example: span [2,8) with selection
                // (0,5) gives (0,8).
                editText.setSelection(editText.getSelectionStart(), editText.getEditableText().getSpanEnd(colorSpans[i]));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This applies only to a backspace with no selection. If the caret sits exactly at the end
        // of a coloured span, the whole span is selected, so the delete done by super removes it
        // in one press. Only the first span ending at the caret is used, because of the break.
        if(keyCode == KeyEvent.KEYCODE_DEL && this.getSelectionEnd() == this.getSelectionStart()){
            ForegroundColorSpan colorSpans[] = this.getEditableText().getSpans(0, length(), ForegroundColorSpan.class);
            for(int i = 0; i < colorSpans.length; i++){
                if(this.getSelectionStart() == this.getEditableText().getSpanEnd(colorSpans[i])){
                    this.setSelection(this.getEditableText().getSpanStart(colorSpans[i]), this.getEditableText().getSpanEnd(colorSpans[i]));
                    break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
