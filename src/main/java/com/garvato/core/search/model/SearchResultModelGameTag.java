/*
 * Models a tag result that can also act as a container: a parent carries a docs list of child tags
 * plus the paging fields start and filteWord. getDisplayItems picks at most two children to show.
 * copyCommonFieldsToSubItem pushes the parent's start and filteWord down to each child, so it
 * gives correct children only after the parent's own values are set.
 */
package com.garvato.core.search.model;

import com.yy.mobile.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏标签 为了相关性解释，共用同一结构
 *
 */
public class SearchResultModelGameTag extends BaseSearchResultModel {

    /**
     * Values compared against type; only SUBJECT is tested in this file, and getDisplayItems
     * treats any other value, including 0, as a label.
     */
    public static final int CLASS = 1;
    public static final int LABEL = 2;
    public static final int SUBJECT = 3;
    //概念
    public String word;
    //url
    public String url;
    //图片
    public String img;
    //当前结构类型
    public int type;
    //item结构列表
    public List<SearchResultModelGameTag> docs;
    public long numFound;
    public int start;
    public String filteWord;


    public SearchResultModelGameTag() {
        this.resultType = INT_TYPE_COMPOSITE_TAG;

    }


    /**
     * Returns at most two items: a subject, then a label or, if no label was found, a second
     * subject. Null or empty docs yields an empty list, never null.
     */
    public List<SearchResultModelGameTag> getDisplayItems() {
        final List<SearchResultModelGameTag> items = new ArrayList<>(2);
        if (!CollectionUtils.isEmpty(docs)) {
            SearchResultModelGameTag subject1 = null;
            SearchResultModelGameTag subject2 = null;
            SearchResultModelGameTag label = null;
            for (SearchResultModelGameTag md : docs) {
                // The first SUBJECT fills subject2 and the second fills subject1; the first
                // non-SUBJECT fills label, and later matches are dropped. Example: [SUBJECT a,
                // LABEL b, SUBJECT c] gives [a, b]; [SUBJECT a, SUBJECT c] gives [a, c].
                if (md.type == SUBJECT && subject2 == null) {
                    subject2 = md;
                } else if (md.type == SUBJECT && subject1 == null) {
                    subject1 = md;
                } else if (md.type != SUBJECT && label == null) {
                    label = md;
                }
            }
            //如果有二级分类，直接显示
            if (subject2 != null) {
                items.add(subject2);
            }
            if (label != null) {
                items.add(label);
            } else {    //如果没有标签，又有一级分类，则显示一级分类
                if (subject1 != null) {
                    items.add(subject1);
                }
            }
        }

        return items;
    }


    /**
     * Overwrites each child's own start and filteWord with the parent's; null or empty docs does
     * nothing.
     */
    public void copyCommonFieldsToSubItem() {
        if (!CollectionUtils.isEmpty(docs)) {
            for (SearchResultModelGameTag md : docs) {
                md.start = start;
                md.filteWord = filteWord;
            }
        }
    }
}
