/*
 * Value object of three ints whose equals and hashCode both use all three fields, so instances
 * work as HashMap or HashSet keys. The fields are private and set only in the constructor.
 */
package com.garvato.core.share.model;

/**
 * 分享类型
 */
public class ShareIntoType {
    private int first;
    private int second;
    private int third;

    public ShareIntoType(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShareIntoType)) return false;

        ShareIntoType shareIntoType = (ShareIntoType) o;

        if (first != shareIntoType.first ||
                second != shareIntoType.second ||
                third != shareIntoType.third) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: (1,2,3) and (1,3,2) both hash to 31+2+3 = 36; this is allowed, as only equal
        // objects must share a hash.
        return first * 31 + second + third;
    }
}
