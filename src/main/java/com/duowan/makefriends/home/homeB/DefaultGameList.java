/*
 * Supplies a built-in game list as a fixed JSON string, so callers have game data to parse without
 * any other source. Every call returns the same text.
 */
package com.duowan.makefriends.home.homeB;

public class DefaultGameList {

    /**
     * Built-in default game list as JSON.
     */
    public static String getDefaultGameListJson(){
        // The literal is a JSON array with a single game object holding its id, name, channel,
        // image addresses, rule labels and numeric type, mode, version and team size fields.
        return "[{\n" +
                "        \"activityIconUrl\":\"http://assets.example/bm1514446394203.png\",\n" +
                "        \"bgUrl\":\"\",\n" +
                "        \"gameChannel\":\"yy\",\n" +
                "        \"gameId\":\"biaoqingxiaoxiaole\",\n" +
                "        \"gameName\":\"表情开心斗\",\n" +
                "        \"gameRules\":[\n" +
                "            \"消消乐\"\n" +
                "        ],\n" +
                "        \"gameUrl\":\"http://assets.example/bm1514436668265.png\",\n" +
                "        \"invalidPkImgUrl\":\"http://assets.example/bm1514436606604.png\",\n" +
                "        \"pkImgUrl\":\"http://assets.example/bm1515067895184.png\",\n" +
                "        \"tagUrl\":\"\",\n" +
                "        \"gameImplType\":2,\n" +
                "        \"gameMode\":1,\n" +
                "        \"gameVersionType\":2,\n" +
                "        \"isFullPeople\":false,\n" +
                "        \"teamMemberCount\":2\n" +
                "    }]";
    }
}
