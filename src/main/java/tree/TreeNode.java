package tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a document tree: its parent, its index among the parent's children and its own
 * children.
 */
public class TreeNode {
    public TreeNode parent;
    public int index;
    public final ArrayList<TreeNode> childList = new ArrayList<>();

    public List children() {
        return childList;
    }

    public int childCount() {
        return childList.size();
    }

    /** The following child of the parent, or null for the last child and the root. */
    public TreeNode nextSibling() {
        if (parent == null) {
            return null;
        }
        int next = index + 1;
        return next < parent.childList.size() ? parent.childList.get(next) : null;
    }

    public void appendChild(TreeNode child) {
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        child.index = childList.size();
        childList.add(child);
    }

    public void removeChild(TreeNode child) {
        childList.remove(child.index);
        child.parent = null;
        for (int i = child.index; i < childList.size(); i++) {
            childList.get(i).index = i;
        }
    }
}
