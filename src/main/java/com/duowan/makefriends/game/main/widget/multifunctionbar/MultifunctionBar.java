/*
 * Builds the bottom panel of a PK game room by looking up the game's entry and inflating the
 * matching template view into a percentage-based container. The constructor must run first so that
 * the container exists. setGameId then drives the lookup, picks a template from the entry's room
 * template kind, passes the game id to it and adds it as a child.
 */
package com.duowan.makefriends.game.main.widget.multifunctionbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.main.widget.bottombar.IPKGameBottomTemplate;
import com.duowan.makefriends.game.main.widget.bottombar.PKGameBottomEmojiTemplate;
import com.duowan.makefriends.game.main.widget.bottombar.PKGameBottomOriginalTemplate;
import com.duowan.makefriends.game.main.widget.bottombar.PKGameBottomPropTemplate;

/**
 * 动态多功能面板
 */

public class MultifunctionBar extends PercentRelativeLayout {

    /**
     * Kept from the constructor so that templates built later in loadTemplate get the same
     * context.
     */
    private Context context;
    String gameId;
    /**
     * Holder inside the inflated layout that receives the chosen template view; it is found once
     * in the three-argument constructor, which both shorter constructors reach.
     */
    PercentFrameLayout templateContainer;
    IPKGameBottomTemplate bottomTemplate;

    public MultifunctionBar(@NonNull Context context) {
        this(context,null);
    }

    public MultifunctionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MultifunctionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root attaches the layout here, so the container lookup searches
        // the new children.
        View root = inflate(context, R.layout.game_pkgame_multifunction_bar, this);
        templateContainer = root.findViewById(R.id.game_pk_multifunction_template_container);
    }


    /**
     * Each call looks the game up again and, when it is found, adds one more template to the
     * container; templates added by earlier calls are not removed here.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
        loadTemplate(this.gameId);
    }


    private void loadTemplate(String gameId) {
        GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        // Unknown game id: nothing is added and visibility is left as it was.
        if(gameEntity == null) {
            return;
        }
        SLog.info("MultifunctionBar", "loadTemplate :%s", gameEntity.roomTemplate);
        // Custom hides the whole bar and adds nothing; any other unlisted value falls back to the
        // original template, as Default does.
        switch (gameEntity.roomTemplate) {
            case PKMetaRoomTemplateDefault:
                bottomTemplate = new PKGameBottomOriginalTemplate(context);
                break;
            case PKMetaRoomTemplateEmoji:
                bottomTemplate = new PKGameBottomEmojiTemplate(context);
                break;
            case PKMetaRoomTemplateProp:
                bottomTemplate = new PKGameBottomPropTemplate(context);
                break;
            case PKMetaRoomTemplateCustom:
                bottomTemplate = null;
                setVisibility(GONE);
                break;
            default:
                bottomTemplate = new PKGameBottomOriginalTemplate(context);
                break;
        }
        // Null only in the Custom case; the cast requires every template class to be a View, or it
        // throws.
        if(bottomTemplate != null) {
            // The game id is given to the template before it is added to the container.
            bottomTemplate.setGameId(gameId);
            templateContainer.addView((View) bottomTemplate);
        }
    }

}
