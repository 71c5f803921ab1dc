/*
 * Stand-in for protobuf's rope byte string: the concatenation of two byte strings, with the
 * minimum lengths per tree depth (Fibonacci numbers) that decide whether it is balanced.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class Rope extends ByteSequence {
    public static final int[] depths;

    static {
        List<Integer> lengths = new ArrayList<>();
        int first = 1;
        int second = 1;
        while (second > 0) {
            lengths.add(first);
            int next = first + second;
            first = second;
            second = next;
        }
        lengths.add(Integer.MAX_VALUE);
        depths = new int[lengths.size()];
        for (int i = 0; i < depths.length; i++) {
            depths[i] = lengths.get(i);
        }
    }

    public final ByteSequence left;
    public final ByteSequence right;
    public final int length;
    private final int treeDepth;

    public Rope(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        this.length = left.size() + right.size();
        this.treeDepth = Math.max(left.depth(), right.depth()) + 1;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public int depth() {
        return treeDepth;
    }

    @Override
    public boolean isBalanced() {
        // Indexes the table with no range check, so a depth past its end throws here, unlike
        // protobuf, which takes Integer.MAX_VALUE as the minimum there.
        return length >= depths[treeDepth];
    }
}
