/*
 * Registers a probe resolver class with a wrapper, sets a click listener for that class, then
 * resolves a text and checks that the probe received that same listener.
 */
package com.duowan.makefriends.im.chat.richtext;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.text.Spannable;
import android.util.SparseArray;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chat text's resolvers get the click listener set for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichTextWrapperTest {

    /** Keeps the listener it was given. */
    public static class ListenerProbe implements Resolver {
        /**
         * Static because the wrapper is given the class, not an instance, so the probe's call is
         * only visible through this field.
         */
        static RichTexts.RichTextClickListener given;

        @Override
        public void resolve(TextView textView, Spannable spannable, SparseArray<Object> tags, RichTexts.RichTextClickListener listener) {
            given = listener;
        }
    }

    @Test
    public void aResolverGetsItsClickListener() {
        RichTextWrapper wrapper = new RichTextWrapper(new RichTextView(RuntimeEnvironment.getApplication()));
        wrapper.registerResolvers(ListenerProbe.class);
        RichTexts.RichTextClickListener listener = () -> { };
        wrapper.setOnRichTextListener(ListenerProbe.class, listener);
        // Resolving the text makes the wrapper call resolve, which stores the listener.
        wrapper.setTextAndResolve("[dyimg]http://img.example/a.png[/dyimg]");
        // Checks identity: the very listener that was set, not an equal one.
        assertSame(listener, ListenerProbe.given);
    }
}
