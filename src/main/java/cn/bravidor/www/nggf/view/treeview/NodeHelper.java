package cn.bravidor.www.nggf.view.treeview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Links nodes into trees. Children lists are rebuilt on each call, so calling again with the same
 * nodes gives the same trees.
 */
public class NodeHelper {

    /**
     * Each node's parent is the node in the list whose id equals its parent id; children keep the
     * list order. Returns the roots (parent not in the list) in list order.
     */
    public static List<Node> sortNodes(List<Node> nodes) {
        Map<String, Node> idNodeMap = new HashMap<>();
        for (Node node : nodes) {
            idNodeMap.put("" + node.get_id(), node);
            node.get_childrenList().clear();
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : nodes) {
            Node parent = idNodeMap.get(node.get_parentId());
            node.set_parent(parent);
            if (parent == null) {
                roots.add(node);
            } else {
                parent.get_childrenList().add(node);
            }
        }
        return roots;
    }

    /**
     * The children of the node with id X are parentSubMap.get(X). Returns the nodes whose parent id
     * is not a key of idNodeMap, in the map's order.
     */
    public static List<Node> sortNodes(Map<String, List<Node>> parentSubMap, Map<String, Node> idNodeMap) {
        List<Node> roots = new ArrayList<>();
        for (Map.Entry<String, Node> entry : idNodeMap.entrySet()) {
            Node node = entry.getValue();
            List<Node> children = node.get_childrenList();
            children.clear();
            List<Node> subs = parentSubMap.get(entry.getKey());
            if (subs != null) {
                for (Node sub : subs) {
                    sub.set_parent(node);
                    children.add(sub);
                }
            }
            if (!idNodeMap.containsKey(node.get_parentId())) {
                node.set_parent(null);
                roots.add(node);
            }
        }
        return roots;
    }
}
