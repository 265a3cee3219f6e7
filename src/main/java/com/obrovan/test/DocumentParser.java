/*
 * Holds a TreeBuilder plus the error list and settings it reports to, and passes itself into each
 * builder parse call so the builder can reach both. Instance parse methods reuse this parser's
 * builder. The static helpers build a fresh HtmlTreeBuilder and parser per call, so their error
 * lists start empty and are not shared. parseDocument parses markup as a fragment in the context
 * of a new shell document's body and then appends the resulting nodes to that body.
 */
package com.obrovan.test;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public class DocumentParser {
    private TreeBuilder treeBuilder;
    private ParseErrorList errors;
    private ParseSettings settings;

    public DocumentParser(TreeBuilder treeBuilder) {
        this.treeBuilder = treeBuilder;
        // Settings come from the builder's defaults at construction; nothing here changes them
        // later.
        this.settings = treeBuilder.defaultSettings();
        this.errors = ParseErrorList.empty();
    }

    public static DocumentParser createDefault() {
        return new DocumentParser(new HtmlTreeBuilder());
    }

    public static HtmlDocument parseHtml(String html, String baseUri) {
        TreeBuilder treeBuilder = new HtmlTreeBuilder();
        return treeBuilder.parse(new StringReader(html), baseUri, new DocumentParser(treeBuilder));
    }

    public ParseErrorList getErrors() {
        return this.errors;
    }

    public HtmlDocument parse(Reader input, String baseUri) {
        HtmlDocument doc = treeBuilder.parse(input, baseUri, this);
        return doc;
    }

    public HtmlDocument parseString(String input, String baseUri) {
        return treeBuilder.parse(new StringReader(input), baseUri, this);
    }

    public static HtmlDocument parseDocument(String html, String baseUri) {
        HtmlDocument document = HtmlDocument.createShell(baseUri);
        HtmlElement element = document.body();
        Node[] nodeArr = parseFragment(html, element, baseUri).toArray(new Node[0]);
        // Calls remove on the nodes from the last down to index 1 before the append loop; the node
        // at index 0 is not removed here.
        for (int length = nodeArr.length - 1; length > 0; length--) {
            nodeArr[length].remove();
        }
        // Appends in array order, so the body receives the nodes in the order the fragment parse
        // returned them.
        for (Node node : nodeArr) {
            element.appendChild(node);
        }
        return document;
    }

    public static List<Node> parseFragment(String str, HtmlElement htmlElement, String baseUri) {
        TreeBuilder treebuilder = new HtmlTreeBuilder();
        return treebuilder.parseFragment(str, htmlElement, baseUri, new DocumentParser(treebuilder));
    }

    public static List<Node> parseFragmentWithErrors(String str, HtmlElement htmlElement, String baseUri, ParseErrorList parseErrorList) {
        TreeBuilder treebuilder = new HtmlTreeBuilder();
        DocumentParser parser = new DocumentParser(treebuilder);
        // The caller's list replaces the empty one before parsing starts, so errors the builder
        // reports through this parser land in the caller's list.
        parser.errors = parseErrorList;
        return treebuilder.parseFragment(str, htmlElement, baseUri, parser);
    }

    public static DocumentParser createXml() {
        TreeBuilder treebuilder = new MarkupTreeBuilder();
        return new DocumentParser(treebuilder);
    }

    public ParseSettings getSettings() {
        return this.settings;
    }
}
