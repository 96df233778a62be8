// Stand-in for the content server host's API; not part of the product.
package COM.FutureTense.Interfaces;

public class FTTreeNode
{
    public FTTreeNode(String tree, String node)
    {
        this.tree = tree;
        this.node = node;
    }

    public final String tree;
    public final String node;
}
