/*
 * Builds the fan relation through the attention module with real sign-ins, then checks the own
 * profile's count and fans list. The owner signs in once only to get a uid. Each fan then signs
 * in, changes attention status toward that uid and signs out, so the server holds two follows
 * before the home screen starts. The profile's fans count must read "2", and clicking it must open
 * a FunListFragment whose list, found by a depth-first search of its views, has two rows.
 */
package com.duowan.makefriends.personaldata.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.relation.api.IAttention;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.personaldata.ui.activity.PersonInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** Fans. Two users followed this one; the own profile (Me tab header) counts them and its fans list shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class FansFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void ownProfileListsTheFans() {
        // The owner's session is closed at once because follows are sent from each fan's own
        // session, and only one user is signed in at a time.
        long me = StartedProgram.signIn("13830000045");
        StartedProgram.signOut();
        for (String fan : new String[] {"13830000451", "13830000452"}) {
            StartedProgram.signIn(fan);
            // idle lets the request complete while the fan is still signed in.
            Transfer.getImpl(IAttention.class).changeAttentionStatus(4, me, 1);
            StartedProgram.idle();
            StartedProgram.signOut();
        }

        HomeActivity home = StartedProgram.home("13830000045");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.click(home.findViewById(R.id.my_content));
        // The wait gives the profile page time to load its counts before the text is read.
        StartedProgram.later(600);
        PersonInfoFragment profile = StartedProgram.find(home, PersonInfoFragment.class);
        assertEquals("2", ((TextView) profile.getView().findViewById(R.id.person_info_fans_num)).getText().toString());
        StartedProgram.click(profile.getView().findViewById(R.id.person_info_fans_num));
        StartedProgram.later(600);
        FunListFragment fans = StartedProgram.find(home, FunListFragment.class);
        assertNotNull(fans);
        RecyclerView list = findList(fans.getView());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // Returns the first RecyclerView in a depth-first, pre-order walk: the view itself is checked
    // before its children, and the children in index order. Returns null when the subtree holds
    // none; a view that is not a ViewGroup ends its branch.
    static RecyclerView findList(android.view.View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
