package traversal;

import tree.TreeNode;

/**
 * Called on entering a node (before its children) and on leaving it (after them).
 */
public interface TreeVisitor {
    void onEnter(TreeNode node, int depth);

    void onExit(TreeNode node, int depth);
}
