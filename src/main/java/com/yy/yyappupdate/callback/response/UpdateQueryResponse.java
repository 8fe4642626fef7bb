/*
 * Holds the raw string content of an update query result, set once in the constructor and only
 * read afterwards.
 */
package com.yy.yyappupdate.callback.response;

public class UpdateQueryResponse {


    private String content;


    public UpdateQueryResponse(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
