/*
 * Renders a markup declaration whose stored value is its name, as a single self-contained tag with
 * no tail. The bogus flag picks the delimiter pair, so the node prints as either <?name ...?> or
 * <!name ...!>.
 */
package com.obrovan.test;

import java.io.IOException;

public class DeclarationNode extends LazyAttributeMap {
    private final boolean bogus;

    @Override
    public String getNodeName() {
        return "#declaration";
    }

    public String getRootName() {
        return getValue();
    }

    public DeclarationNode(String name, boolean isBogus) {
        ArgumentChecks.requireValid(name);
        this.value = name;
        this.bogus = isBogus;
    }

    @Override
    public String toString() {
        return toMarkup();
    }

    @Override
    void writeHead(Appendable accum, int depth, MarkupDocument.OutputOptions out) throws IOException {
        // For the name "xml" with bogus false this writes "<?xml", then the attributes, then "?>";
        // with bogus true it writes "<!xml", the attributes, then "!>".
        accum.append("<").append(this.bogus ? "!" : "?").append(getValue());
        writeAttributes(accum, out);
        accum.append(!this.bogus ? "?" : "!").append(">");
    }

    @Override
    void writeTail(Appendable accum, int depth, MarkupDocument.OutputOptions out) {
    }

    /**
     * Writes each attribute after a space, skipping any attribute whose key equals the node name
     * "#declaration".
     */
    private void writeAttributes(Appendable accum, MarkupDocument.OutputOptions out) throws IOException {
        for (NodeAttribute attribute : getMap()) {
            if (!attribute.getKey().equals(getNodeName())) {
                accum.append(' ');
                attribute.appendTo(accum, out);
            }
        }
    }

    @Override
    public DeclarationNode clone() {
        return (DeclarationNode) super.clone();
    }
}
