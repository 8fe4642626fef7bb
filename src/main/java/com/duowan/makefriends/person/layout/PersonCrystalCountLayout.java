/*
 * Custom frame view that inflates a crystal-count layout into itself, lets callers show white and
 * purple crystal totals, and can hide both indicator images.
 */
package com.duowan.makefriends.person.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

public class PersonCrystalCountLayout extends FrameLayout {

    private TextView mWhiteCrystalCountTextView;
    private TextView mPurpleCrystalCountTextView;

    public PersonCrystalCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.person_layout_crystal_count, this);
        mWhiteCrystalCountTextView = (TextView) findViewById(R.id.personLayoutWhiteCrystalCountTextView);
        mPurpleCrystalCountTextView = (TextView) findViewById(R.id.personLayoutPurpleCrystalCountTextView);
    }

    /**
     * Hides both indicator images with GONE, so they give up their layout space; nothing here
     * shows them again.
     */
    public void hideCrystalCountIndicatorImageView(){
        findViewById(R.id.personLayoutWhiteCrystalIndicatorImageView).setVisibility(GONE);
        findViewById(R.id.personLayoutPurpleCrystalIndicatorImageView).setVisibility(GONE);
    }

    /**
     * Writes each count as a plain decimal string, so 1200 becomes "1200", with no grouping or
     * suffix.
     */
    public void setCrystalCountTextView(long whiteCrystalCount, long purpleCrystalCount) {
        mWhiteCrystalCountTextView.setText(String.valueOf(whiteCrystalCount));
        mPurpleCrystalCountTextView.setText(String.valueOf(purpleCrystalCount));
    }

}
