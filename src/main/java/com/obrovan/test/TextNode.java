package com.obrovan.test;

import java.io.IOException;

public class TextNode extends LazyAttributeMap {

    public TextNode(String text) {
        value = text;
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    @Override
    void outerHtmlHead(final Appendable accum, int depth, HtmlDocument.OutputOptions out) throws IOException {
        // Indents only in pretty-print mode: for a non-blank first child of a block element, or in
        // outline mode when this node has children and is not blank.
        if (out.prettyPrint()
                && ((siblingIndex() == 0 && parentNode instanceof HtmlElement && ((HtmlElement) parentNode).tag().isBlock() && !isBlank()) || (out.outline() && childNodes().size()>0 && !isBlank())))
            indent(accum, depth, out);

        // Whitespace is collapsed only when pretty-printing and the parent is not a block element;
        // leading whitespace is dropped only directly under the document.
        boolean normaliseWhite = out.prettyPrint() && !HtmlElement.isBlockElement(parentNode);
        boolean stripLeadingWhite = out.prettyPrint() && parentNode instanceof HtmlDocument;
        Entities.escape(accum, coreValue(), out, false, normaliseWhite, stripLeadingWhite);
    }

    /**
     * returns {@code true} if its string buffer ends with a space character
     */
    static boolean endsWithSpace(StringBuilder accum) {
        // An empty buffer returns false.
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    @Override
    void outerHtmlTail(final Appendable accum, int depth, HtmlDocument.OutputOptions out) {}


    @Override
    public TextNode clone() {
        return (TextNode) super.clone();
    }

    /**
     * Get the raw text of this node.
     * @return text
     */
    public String getWholeText() {
        // Returns the text unescaped and unnormalised.
        return coreValue();
    }

    /**
     * Test if the text of this node is blank
     * @return true if the text is blank; otherwise false
     */
    public boolean isBlank() {
        return StringUtil.isBlank(coreValue());
    }

    @Override
    public String toString() {
        return outerHtml();
    }
}
