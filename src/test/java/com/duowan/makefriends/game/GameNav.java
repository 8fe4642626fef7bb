package com.duowan.makefriends.game;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper of the game jobs' start tests: finds the fragments the app added and the texts views show. */
public final class GameNav {

    private GameNav() {
    }

    /** The last fragment of the type among the manager's fragments and their children (depth first). */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        T found = null;
        for (Fragment f : manager.getFragments()) {
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                found = inner;
            }
        }
        return found;
    }

    /** The texts of the TextViews of this id under the view, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }
}
