/*
 * Shows one of the top three hall-of-fame entries: portrait, nickname and formatted score. Text
 * colour, ribbon and portrait frame are chosen by rank 1, 2 or 3. setData copies uid, rank and
 * score from the entry and redraws. Tapping the view opens the person-info screen for the stored
 * uid through the IPersonInfoActivitys service.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.data.GameHallFameData;

public class GameHallFameTopView extends FrameLayout {

    private long personUid;

    private View contentView;
    /**
     * The click handler casts this to IFragmentSupport, so a view built with a context that lacks
     * that interface throws ClassCastException on click.
     */
    private Context context;

    private IPersonInfoActivitys personInfoService;

    private int rank, score;
    private GameHallFameData data;

    private PersonCircleImageView portraitView;
    private TextView nameView;
    private TextView scoreView;
    private ImageView portraitBgView;
    private ImageView ribbonView;

    public GameHallFameTopView(@NonNull Context context) {
        this(context, null);
    }

    public GameHallFameTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameHallFameTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so contentView is this
        // FrameLayout and its click listener covers the whole entry.
        contentView = LayoutInflater.from(context).inflate(R.layout.game_layout_game_hall_fame_top, this, true);

        personInfoService = Transfer.get(IPersonInfoActivitys.class);

        initViews(contentView);
    }
    private void initViews(View v) {
        portraitView = (PersonCircleImageView) v.findViewById(R.id.ww_hall_fame_top_portrait);
        nameView = (TextView) v.findViewById(R.id.ww_hall_fame_top_name);
        scoreView = (TextView) v.findViewById(R.id.ww_hall_fame_top_score);
        portraitBgView = (ImageView) v.findViewById(R.id.ww_hall_fame_top_portrait_bg);
        // Looked up on this view rather than on v; since contentView is this, both search the same
        // tree.
        ribbonView = (ImageView) findViewById(R.id.ww_hall_fame_top_ribbon);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is fetched once in the constructor; if it was unavailable then,
                // clicks do nothing.
                if (personInfoService != null) {
                    personInfoService.showPersonInfo((IFragmentSupport) context, personUid);
                }
            }
        });
    }

    /**
     * data must not be null. uid, score and rank are copied before refreshViews reads them.
     */
    public void setData(GameHallFameData data) {
        this.personUid = data.uid;
        this.score = data.score;
        this.rank = data.rank;
        this.data = data;
        refreshViews();
    }

    private void refreshViews() {
        UserInfo userInfo = data.userInfo;
        // Without user info, the portrait and name keep whatever they showed before, while the
        // score and colours are still updated.
        if (userInfo != null) {
            Images.with(portraitView.getContext())
                    .loadPortrait(userInfo.portrait)
                    .into(portraitView);
            nameView.setText(userInfo.nickname);
        }
        // Uses the app-wide context rather than this view's context; the string resource takes the
        // score as its format argument.
        scoreView.setText(AppContext.instance.getContext().getResources().getString(R.string.game_hall_fame_score_text,score));
        int textColor = 0;
        int ribbonId = 0;
        int portraitBgId = 0;
        // A rank outside 1 to 3 keeps colour 0, which makes the text fully transparent, and
        // resource id 0, which shows no ribbon or frame image.
        switch (rank) {
            case 1:
                textColor = Color.parseColor("#eec714");
                ribbonId = R.drawable.game_top_first_ribbon;
                portraitBgId = R.drawable.game_hall_fame_top_first_portrait_bg;
                break;

            case 2:
                textColor = Color.parseColor("#37c1b6");
                ribbonId = R.drawable.game_top_second_ribbon;
                portraitBgId = R.drawable.game_hall_fame_top_second_portrait_bg;
                break;

            case 3:
                textColor = Color.parseColor("#d48912");
                ribbonId = R.drawable.game_top_third_ribbon;
                portraitBgId = R.drawable.game_hall_fame_top_third_portrait_bg;
                break;
        }
        ribbonView.setImageResource(ribbonId);
        nameView.setTextColor(textColor);
        scoreView.setTextColor(textColor);
        portraitBgView.setImageResource(portraitBgId);
    }

    @Override
    protected void onDetachedFromWindow() {
        Transfer.unregister(this);
        super.onDetachedFromWindow();
    }
}
