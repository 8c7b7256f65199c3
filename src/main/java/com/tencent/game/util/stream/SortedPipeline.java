/*
 * Eager sorting stage. The constructor drains the upstream stage and inserts each element into a
 * doubly linked list ordered by an int key. The key is comparable.compareTo(element), the one
 * Comparable measured against each element, not elements compared with each other. It calls the
 * no-argument parent constructor and keeps its own upstream reference, and next pops the head of
 * the list.
 */
package com.tencent.game.util.stream;

public class SortedPipeline<T> extends Pipeline<T, T> {

    private Pipeline<?, T> preview;
    private Comparable<? super T> comparable;
    private Node<T> nodeStart;

    protected SortedPipeline(Pipeline<?, T> lastPipeline, Comparable<? super T> comparable) {
        super();
        this.preview = lastPipeline;
        this.comparable = comparable;
        // 把所有结果按照compareTo的结果排好序
        sort();
    }

    private void sort() {
        while (preview.hasMore()) {
            T val = preview.next();
            int sort = comparable.compareTo(val);
            Node<T> node = new Node<>(sort, val, null, null);
            if (nodeStart == null) {
                nodeStart = node;
                continue;
            }
            // The scan goes from the head and inserts before the first node with a larger key; an
            // element with an equal key goes after the existing ones. Keys 2,1,2 give the order
            // 1,2,2, with the first 2 ahead.
            Node<T> loopNode = nodeStart;
            while (loopNode != null) {
                // 比loopNode小
                if (sort < loopNode.sort) {
                    if (loopNode.prev != null) {
                        node.prev = loopNode.prev;
                        loopNode.prev.next = node;
                    } else {
                        nodeStart = node;
                    }
                    node.next = loopNode;
                    loopNode.prev = node;
                    break;
                } else {
                    // 不小于最后一个，接到末尾
                    if (loopNode.next == null) {
                        loopNode.next = node;
                        node.prev = loopNode;
                        break;
                    }
                }
                loopNode = loopNode.next;
            }
        }
    }

    @Override
    T next() {
        Node<T> thisNode = nodeStart;
        // Precondition: hasMore must be true, because the head node is read without a check.
        nodeStart = thisNode.next;
        if (nodeStart != null) {
            nodeStart.prev = null;
        }
        return thisNode.val;
    }

    @Override
    boolean hasMore() {
        return nodeStart != null;
    }

    private class Node<T> {
        private int sort;
        private T val;
        private Node<T> prev;
        private Node<T> next;

        public Node(int sort, T val, Node<T> prev, Node<T> next) {
            this.sort = sort;
            this.val = val;
            this.prev = prev;
            this.next = next;
        }
    }
}
