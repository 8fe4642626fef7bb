// Stand-in for the tag cloud library me.kaede.tagview (not served): a wrapping row of tags with click and single-check support.
package me.kaede.tagview;

public interface OnTagClickListener {
    void onTagClick(Tag tag, int position);
}
