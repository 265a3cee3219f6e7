package com.obrovan.test;

/**
 * Callbacks on entering (head) and leaving (tail) each node, with its depth in the tree.
 */
public interface MarkupVisitor {
    VisitResult head(MarkupNode node, int depth);
    VisitResult tail(MarkupNode node, int depth);

    enum VisitResult {
        CONTINUE,
        SKIP_CHILDREN,
        SKIP_ENTIRELY,
        REMOVE,
        STOP
    }
}
