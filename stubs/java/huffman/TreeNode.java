/*
 * Stand-in for a Huffman decoding tree node (two children, a leaf value).
 */
package huffman;

public final class TreeNode {
    public TreeNode zeroChild;
    public TreeNode oneChild;
    public int value;
    public boolean leaf;
    public boolean allZeroCode;
}
