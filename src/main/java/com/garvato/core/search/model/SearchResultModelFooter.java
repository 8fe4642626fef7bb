package com.garvato.core.search.model;

/**
 * Empty subclass. It sets no resultType, so the base default applies.
 */
public class SearchResultModelFooter extends BaseSearchResultModel {
}
