package android.support.v4.app;

import android.arch.lifecycle.ViewModelStore;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.exception.AfterSaveStateTransactionWarning;

/**
 * Each public entry point runs the saved-state check first. The check only reports a warning, so
 * the operation still goes ahead after the state is saved.
 */
public class FragmentationHelper {
    /**
     * The warning is labelled "commit()". The transaction is still applied.
     */
    public static void a(FragmentManager manager, FragmentTransaction transaction) {
        warnIfStateSaved(manager, "commit()");
        transaction.commitAllowingStateLoss();
    }

    public static void a(FragmentManager manager, String name, int flags) {
        warnIfStateSaved(manager, "popBack()");
        FragmentationMagician.a(manager, name, flags);
    }

    /**
     * removeTopFragment runs before the pop. When there is no top fragment, it does
     * nothing and the pop still runs.
     */
    public static void a(FragmentManager manager) {
        warnIfStateSaved(manager, "pop()");

        removeTopFragment(manager);

        FragmentationMagician.c(manager);
    }

    // Reports a warning to the exception handler when the manager's state is already saved.
    private static void warnIfStateSaved(FragmentManager manager, String operation) {
        if (FragmentationMagician.b(manager)) {
            AfterSaveStateTransactionWarning warning = new AfterSaveStateTransactionWarning(operation);
            // With no handler set, the warning is dropped without any other signal.
            if (Fragmentation.a().b() != null) {
                Fragmentation.a().b().onException(warning);
            }
        }
    }

    // Removes the top fragment with a closing transition before popping.
    private static void removeTopFragment(FragmentManager fm) {
        ISupportFragment topF = SupportHelper.c(fm);

        if (topF != null) {
            fm.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .remove((Fragment) topF)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The result may be null, so callers must check it.
     */
    @Nullable
    public static ViewModelStore a(Fragment fragment) {
        return fragment.mViewModelStore;
    }
}
