/*
 * Describes a list of categories, each with a title and an array of sub-category strings, and
 * builds a fallback config in code.
 */
package com.duowan.makefriends.feedback.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.Arrays;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class CategoryConfig {

   /**
    * Public and unguarded; Arrays.toString in toString prints null when the array is unset.
    */
   public Category[] category;

   /**
    * The result holds exactly one category whose title and single sub-category are fixed text, so
    * a caller using it always gets one entry to show.
    */
   public static final CategoryConfig createEmpty(){
       CategoryConfig categoryConfig = new CategoryConfig();
       categoryConfig.category = new Category[1];
       Category category = new Category();
       category.title = "其他";
       category.subCategory = new String[1];
       category.subCategory[0] = "其他错误";
       categoryConfig.category[0] = category;
       return categoryConfig;
   }

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class Category {
        public String title;
        public String[] subCategory;

        @Override
        public String toString() {
            return "Category{" +
                    "title='" + title + '\'' +
                    ", subCategory=" + Arrays.toString(subCategory) +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CategoryConfig{" +
                "category=" + Arrays.toString(category) +
                '}';
    }
}
