/*
 * Shows the current user's PK grade as a row of stars, a grade icon, a name and a progress bar.
 * update() asks PKGradeModel to fetch the grade. The result comes back through onPKGradeFetch,
 * which this view receives because init registers it with NotificationCenter; onDetachedFromWindow
 * unregisters it. The two star bitmaps are decoded once per instance and reused for every star.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * 游戏等级组件
 */

public class GameGradeLayout extends RelativeLayout implements IPKCallback.IPKGradeFetchCallback {

    ArcLayoutView starView;
    ImageView iconImageView;
    TextView nameTextView;
    View helpView;
    GameLevelProgressView progressView;
    TextView timeTextView;


    /**
     * Reused list, cleared and refilled on each fetch.
     */
    List<Bitmap> starList = new ArrayList<>();

    /**
     * Field initializers run after the superclass constructor, so getResources() already works
     * here.
     */
    Bitmap starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ww_game_level_star);
    Bitmap greyStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ww_game_grey_star);

    public GameGradeLayout(Context context) {
        super(context);
        init(context);
    }

    public GameGradeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameGradeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void init(Context context) {
        // Registering lets the grade fetch callback reach this view.
        NotificationCenter.INSTANCE.addObserver(this);
        inflate(context, R.layout.ww_layout_game_level, this);
        starView = findViewById(R.id.ww_star_view);
        iconImageView = findViewById(R.id.iv_level);
        nameTextView = findViewById(R.id.tv_name);
        helpView = findViewById(R.id.iv_question);
        progressView = findViewById(R.id.progress_level);
        timeTextView = findViewById(R.id.tv_jifen);

        helpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setBackgroundResource(R.drawable.ww_bg_game_level);
    }

    public void update() {
        PKGradeModel.getInstance().sendGetMyGrade();
    }

    @Override
    public void onPKGradeFetch(Types.SGetGradeInfo gradeInfo) {
        // Results for other users, or results without grade info, are ignored.
        if (gradeInfo != null && gradeInfo.uid == NativeMapModel.myUid() && gradeInfo.gradeInfo != null) {
            Types.SPKGradeInfo pkGradeInfo = gradeInfo.gradeInfo;
            starList.clear();
            // Lit stars first, then grey stars up to the next grade's count; for example current 3
            // and next 5 gives three lit and two grey. If current is at or above next, no grey
            // stars are added.
            for (int i=0; i<pkGradeInfo.currentStarNum; i++) {
                starList.add(starBitmap);
            }

            for (int i=pkGradeInfo.currentStarNum; i<pkGradeInfo.nexGradeStarNum; i++) {
                starList.add(greyStarBitmap);
            }

            // Passes 18 times the star count as the second argument, for example 90 for five
            // stars.
            starView.setDrawItems(starList, 18*starList.size());

            Image.load(pkGradeInfo.gradeImageUrl, iconImageView);

            nameTextView.setText(pkGradeInfo.gradeText);
            progressView.update(100, 40);
            timeTextView.setText(pkGradeInfo.gradeText);
        }
    }
}
