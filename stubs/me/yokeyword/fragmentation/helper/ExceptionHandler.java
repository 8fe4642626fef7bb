// Stand-in for the Fragmentation library (me.yokeyword): receives the library's non-fatal problems.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
