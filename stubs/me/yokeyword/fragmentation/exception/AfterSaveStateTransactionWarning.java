// Stand-in for the Fragmentation library (me.yokeyword): a transaction issued after the state was saved.
package me.yokeyword.fragmentation.exception;

public class AfterSaveStateTransactionWarning extends RuntimeException {
    public AfterSaveStateTransactionWarning(String action) {
        super("Warning: Perform this " + action + " action after onSaveInstanceState!");
    }
}
