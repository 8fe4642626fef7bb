/*
 * Serializable holder pairing a tab's display name with its numeric id.
 */
package com.garvato.core.search.model.gson;

import java.io.Serializable;

public class SearchResultTabInfo implements Serializable {

    public String name;
    public int id;

}
