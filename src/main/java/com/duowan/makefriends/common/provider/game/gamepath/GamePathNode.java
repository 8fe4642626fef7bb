/*
 * Wraps one integer node type in a game path. ofNodeType sets the type, nothing changes it
 * afterwards, and an instance made with plain new keeps type 0.
 */
package com.duowan.makefriends.common.provider.game.gamepath;

public class GamePathNode {
    private int nodeType = 0;

    public static GamePathNode ofNodeType(int nodeType) {
        GamePathNode node = new GamePathNode();
        node.nodeType = nodeType;
        return node;
    }

    public int getNodeType() {
        return nodeType;
    }

    @Override
    public String toString() {
        return "{" +
                "\"nodeType\":" + nodeType +
                '}';
    }
}
