/*
 * Callbacks on entering (head) and leaving (tail) a jsoup node at a depth, each returning a
 * VisitResult.
 */
package com.obrovan.test;

import org.jsoup.nodes.Node;

public interface MarkupVisitor {
    VisitResult head(Node node, int depth);
    VisitResult tail(Node node, int depth);

    enum VisitResult {
        CONTINUE,
        SKIP_CHILDREN,
        SKIP_ENTIRELY,
        REMOVE,
        STOP
    }
}
