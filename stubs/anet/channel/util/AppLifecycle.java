// Stand-in for the accs network library's app lifecycle flag (foreground/background).
package anet.channel.util;

public class AppLifecycle {
    private static volatile boolean foreground;

    public static void onForeground() {
        foreground = true;
    }

    public static void onBackground() {
        foreground = false;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
