package com.duowan.makefriends.game.gameresult.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultAnimWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultAnimWidget_ViewBinding;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultExitWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultExitWidget_ViewBinding;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultGradeWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultGradeWidget_ViewBinding;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultReplayWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultReplayWidget_ViewBinding;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultUIWidget;
import com.duowan.makefriends.game.gameresult.ui.widget.PKGameResultUIWidget_ViewBinding;
import com.duowan.makefriends.werewolf.widget.GiftAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The PK result screen's layout holds every view its five widgets bind, each of the type the
 * widget casts it to: a missing id or a wrong type would stop the screen when the widgets bind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PKGameResultLayoutTest {

    /** A widget object without running its constructor (which needs a whole game result). */
    @SuppressWarnings("unchecked")
    private static <T> T bare(Class<T> type) throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    @Test
    public void everyWidgetBindsOnTheResultLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The star bar sizes itself through the app context.
        AppContext.INSTANCE.setContext(app);
        app.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        View root = LayoutInflater.from(app).inflate(R.layout.game_fragment_game_result, null);

        PKGameResultUIWidget ui = bare(PKGameResultUIWidget.class);
        new PKGameResultUIWidget_ViewBinding(ui, root);
        PKGameResultGradeWidget grade = bare(PKGameResultGradeWidget.class);
        new PKGameResultGradeWidget_ViewBinding(grade, root);
        PKGameResultExitWidget exit = bare(PKGameResultExitWidget.class);
        new PKGameResultExitWidget_ViewBinding(exit, root);
        PKGameResultAnimWidget anim = bare(PKGameResultAnimWidget.class);
        new PKGameResultAnimWidget_ViewBinding(anim, root);
        PKGameResultReplayWidget replay = bare(PKGameResultReplayWidget.class);
        new PKGameResultReplayWidget_ViewBinding(replay, root);

        assertNotNull(root.findViewById(R.id.pk_result_btn_a_repeat));
        assertNotNull(root.findViewById(R.id.pk_result_start_container));
        // The red-packets widget finds these on the same root and casts two of them.
        assertTrue(root.findViewById(R.id.pk_result_btn_steal) instanceof Button);
        assertTrue(root.findViewById(R.id.game_result_steal_tip_tv) instanceof TextView);
        assertNotNull(root.findViewById(R.id.pk_result_steal_redpackets_entrance));
        assertNotNull(root.findViewById(R.id.game_result_steal_tip_container));
        assertNotNull(root.findViewById(R.id.game_result_steal_tip_ind));
    }

    /** The exit widget's rematch field and click are on its rematch button: a tap there asks for the rematch. */
    @Test
    public void rematchButtonTapAsksForTheRematch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.widget.FrameLayout root = new android.widget.FrameLayout(app);
        for (int id : new int[]{R.id.pk_result_btn_close, R.id.pk_result_btn_rematch, R.id.pk_result_btn_a_repeat}) {
            View v = new Button(app);
            v.setId(id);
            root.addView(v);
        }
        PKGameResultExitWidget exit = bare(PKGameResultExitWidget.class);
        final int[] rematches = {0};
        Field callback = PKGameResultExitWidget.class.getDeclaredField("exitCallback");
        callback.setAccessible(true);
        callback.set(exit, (PKGameResultExitWidget.IGameResultExitCallback) () -> rematches[0]++);
        new PKGameResultExitWidget_ViewBinding(exit, root);

        root.findViewById(R.id.pk_result_btn_rematch).performClick();
        assertEquals(1, rematches[0]);
    }

    /** The layout a ViewStub of a layout points at, read from the compiled layout XML. */
    private static int stubLayout(Application app, int layoutId, int stubId) throws Exception {
        android.content.res.XmlResourceParser parser = app.getResources().getLayout(layoutId);
        for (int e = parser.getEventType(); e != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; e = parser.next()) {
            if (e == org.xmlpull.v1.XmlPullParser.START_TAG && "ViewStub".equals(parser.getName())
                    && parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0) == stubId) {
                return parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout", 0);
            }
        }
        return 0;
    }

    /**
     * The PK game page's and result view's ViewStubs point at layouts of the types the code casts
     * their inflated root to: the gift area a RelativeLayout holding the GiftAnimationView, the H5
     * version and the living toast LinearLayouts holding their TextView and ImageView, the recharge
     * prompt a ViewGroup with its two buttons, the result gift a GiftAnimationView.
     */
    @Test
    public void gameScreenStubsPointAtLayoutsOfTheCastTypes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        AppContext.INSTANCE.setContext(app);
        LayoutInflater inflater = LayoutInflater.from(app);

        int gift = stubLayout(app, R.layout.game_activity_pkgame, R.id.fragment_pkgame_gift_anim_stub);
        assertEquals(R.layout.p12_stub_pk_gift_anim_container, gift);
        assertEquals(gift, stubLayout(app, R.layout.ww_activity_pkgame, R.id.werewolf_gift_animation_view));
        View giftRoot = inflater.inflate(gift, null);
        assertTrue(giftRoot instanceof RelativeLayout);
        assertTrue(giftRoot.findViewById(R.id.gift_anim_view) instanceof GiftAnimationView);

        int version = stubLayout(app, R.layout.game_activity_pkgame, R.id.fragment_pkgame_h5_version_stub);
        assertEquals(version, stubLayout(app, R.layout.ww_activity_pkgame, R.id.pk_h5_version_name));
        View versionRoot = inflater.inflate(version, null);
        assertTrue(versionRoot instanceof LinearLayout);
        assertTrue(versionRoot.findViewById(R.id.version) instanceof TextView);

        int toast = stubLayout(app, R.layout.game_activity_pkgame, R.id.fragment_pkgame_living_byattacked_toast);
        assertEquals(toast, stubLayout(app, R.layout.ww_activity_pkgame, R.id.living_be_attacked_toast_viewstub));
        View toastRoot = inflater.inflate(toast, null);
        assertTrue(toastRoot instanceof LinearLayout);
        assertTrue(toastRoot.findViewById(R.id.living_be_attacked_toast) instanceof ImageView);

        View recharge = inflater.inflate(stubLayout(app, R.layout.ww_layout_pk_game_result, R.id.pk_recharge_stub), null);
        assertTrue(recharge instanceof ViewGroup);
        assertNotNull(recharge.findViewById(R.id.pk_recharge_btn));
        assertNotNull(recharge.findViewById(R.id.pk_recharge_close_btn));
        assertTrue(inflater.inflate(stubLayout(app, R.layout.ww_layout_pk_game_result, R.id.werewolf_gift_animation_view), null)
                instanceof GiftAnimationView);
    }
}
