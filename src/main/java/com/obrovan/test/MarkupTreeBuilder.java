/*
 * Builds a node tree from markup tokens using a plain stack of open elements, with HTML default
 * settings but XML output syntax. parseInput seeds the stack with the document, and processToken
 * routes each token kind to an insert method. Every new node is appended to the current element.
 * Start tags push their element unless self-closing, and end tags pop back to the nearest open
 * element with the same normalized name.
 */
package com.obrovan.test;

import java.io.Reader;

public class MarkupTreeBuilder extends TreeBuilder {
    private void addNode(Node node) {
        HtmlElement element = currentElement();
        element.insert(node);
    }

    private void handleEndTag(Token.EndTag end) {
        String name = settings.normalizeTag(end.tagName);
        HtmlElement found = null;
        // The search runs from the top, so the innermost match wins; an end tag with no open match
        // changes nothing.
        for (int pos = stack.size() - 1; pos >= 0; pos--) {
            HtmlElement element = stack.get(pos);
            if (element.name().equals(name)) {
                found = element;
                break;
            }
        }

        if (found == null) {
            return;
        } else {
            // Pops every element above the match and the match itself: with stack [document, a, b,
            // c], an end tag b leaves [document, a].
            for (int pos = stack.size() - 1; pos >= 0; pos--) {
                HtmlElement next = stack.get(pos);
                stack.remove(pos);
                if (next == found) {
                    break;
                }
            }
        }
    }

    @Override
    ParseSettings initialState() {
        return ParseSettings.htmlDefault;
    }

    @Override
    protected void parseInput(Reader input, String baseUri, DocumentParser parser) {
        // The document goes on the stack before any token is processed, so the first nodes have an
        // element to be inserted into.
        super.parseInput(input, baseUri, parser);
        stack.add(document);
        document.outputSettings().syntax(Document.OutputOptions.Syntax.xml);
    }

    @Override
    protected boolean processToken(Token t) {
        switch (t.type) {
            case StartTag:
                insertStartTag(t.asStartTag());
                break;
            case EndTag:
                handleEndTag(t.asEndTag());
                break;
            case Comment:
                insertComment(t.asComment());
                break;
            case Character:
                insertCharacter(t.asCharacter());
                break;
            case Doctype:
                insertDoctype(t.asDoctype());
                break;
            case EOF:
                break;
            default:
                Validate.fail("Unexpected token type: " + t.type);
        }
        return true;
    }

    HtmlElement insertStartTag(Token.StartTag startTag) {
        Tag tag = Tag.valueOf(startTag.getName(), settings);
        if (startTag.attributes != null) {
            startTag.attributes.setSettings(settings);
        }
        settings.normalizeAttributes(startTag.attributes);
        HtmlElement element = new HtmlElement(tag, null, startTag.attributes);

        addNode(element);
        if (startTag.isSelfClosing()) {
            // Self-closing tags stay off the stack. A tag not known to be empty is marked
            // self-closing.
            if (!tag.isKnownEmpty()) {
                tag.markSelfClosing();
            }
        } else {
            stack.add(element);
        }

        return element;
    }

    void insertCharacter(Token.CharacterToken token) {
        String data = token.getData();
        Node node = token.isCData() ? new CDataNode(data) : new TextNode(data);
        addNode(node);
    }

    void insertComment(Token.CommentToken token) {
        Comment comment = new Comment(token.getData());
        LazyAttributeMap insert = comment;
        // A bogus comment that reads as an XML declaration is inserted as an XmlDeclaration when
        // conversion succeeds; otherwise the plain comment is kept.
        if (token.bogus && comment.isXmlDeclaration()) {
            XmlDeclaration decl = comment.asXmlDeclaration();
            if (decl != null) {
                insert = decl;
            }
        }
        addNode(insert);
    }

    void insertDoctype(Token.DoctypeToken token) {
        DocumentType type = new DocumentType(settings.normalizeTag(token.getName()), token.getPublicId(), token.getSystemId());
        type.setPubSysKey(token.getPubSysKey());
        addNode(type);
    }
}
