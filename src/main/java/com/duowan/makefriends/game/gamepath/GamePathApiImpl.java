/*
 * Records the ordered path of node types a user took to reach a game, and answers questions about
 * that path. Callers clear the list, append nodes, and then ask whether a given node type appears
 * anywhere, whether the path starts with a type, or which type comes last.
 */
package com.duowan.makefriends.game.gamepath;

import com.duowan.makefriends.common.provider.game.gamepath.GamePathNode;
import com.duowan.makefriends.common.provider.game.gamepath.IGamePathApi;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@HubInject(api = {IGamePathApi.class})
public class GamePathApiImpl implements IGamePathApi {
    // Kept in append order. It never holds null or type-0 nodes, because appendGamePath filters
    // them out.
    private final List<GamePathNode> pathNodes;

    public GamePathApiImpl() {
        pathNodes = new ArrayList<>();
    }

    // Returns this so that a caller can clear the path and chain further calls on the same object.
    @Override
    public IGamePathApi clearGamePath() {
        pathNodes.clear();
        return this;
    }

    @Override
    public void appendGamePath(GamePathNode node) {
        // node type 0 is not a valid path node
        if (null == node || node.getNodeType() == 0) {
            return;
        }
        pathNodes.add(node);
    }

    // True when a type-1 node appears at any position, not only at the end. isFaceToFacePath uses
    // the same scan for type 3.
    @Override
    public boolean isMatchPath() {
        for (GamePathNode node : pathNodes) {
            if (null != node && node.getNodeType() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isFaceToFacePath() {
        for (GamePathNode node : pathNodes) {
            if (null != node && node.getNodeType() == 3) {
                return true;
            }
        }
        return false;
    }

    // Checks only the first node. A path of [2, 1] is an IM path, while [1, 2] is not.
    @Override
    public boolean isImPath() {
        return pathNodes.size() > 0 && pathNodes.get(0) != null && pathNodes.get(0).getNodeType() == 2;
    }

    @Override
    public String gamePathString() {
        // Built from the nodes' own toString output, so the text depends on GamePathNode.
        return Arrays.toString(pathNodes.toArray());
    }

    @Override
    public boolean hasGamePath() {
        return pathNodes.size() > 0;
    }

    // Reads the last appended node. It returns 0 for an empty path, which is the same value
    // appendGamePath treats as invalid. For example, [2, 1] yields 1.
    @Override
    public int getCurPathNode() {
        GamePathNode curNode = pathNodes.size() > 0 ? pathNodes.get(pathNodes.size() - 1) : null;
        return curNode != null ? curNode.getNodeType() : 0;
    }

    @Override
    public void onCreate() {

    }
}
