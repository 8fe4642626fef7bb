/*
 * Groups three listener interfaces: input-extension actions for emoji, games and hiding the input
 * method, a visibility toggle for a dismiss view, and a link-mic position reset.
 */
package com.duowan.makefriends.im.callback;

public class InputCallback {

    public interface InputExtensionClick {
        void onEmojiClick(CharSequence content, boolean performSend);

        void hideIme();

        void toggleEmoji();

        void toggleGames();
    }

    public interface DisMisViewVisible {
        void showDisMissView(boolean visible);
    }

    public interface ResetLinkMicPositionCallback {
        void onResetLinkMicPosition();
    }
}
