// Stand-in for the Fragmentation library (me.yokeyword): the vertical default animator (no animation here).
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
}
