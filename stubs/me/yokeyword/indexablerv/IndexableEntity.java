// Stand-in for the IndexableRecyclerView library (me.yokeyword.indexablerv, not served): an item of an
// indexed list names the text it is indexed by.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
