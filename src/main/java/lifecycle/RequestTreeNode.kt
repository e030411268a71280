package lifecycle

import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

/**
 * A place in the tree of request managers. A node that overrides nothing has no descendants.
 */
interface RequestTreeNode : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> = emptySet()
}
