/*
 * Parses a path query with QueryParser and either turns it into an Evaluator bound to a root
 * element or returns the first element it selects under that root.
 */
package com.obrovan.test;

public class XPathUtil {

    public static Evaluator compile(String query, HtmlElement root) {
        Validate.notEmpty(query);

        // 解析并编译路径表达式
        XPathExpression path = QueryParser.parse(query);
        return compileEvaluator(path, root);
    }

    public static Evaluator compileEvaluator(XPathExpression path, HtmlElement root) {
        Validate.notNull(path);
        Validate.notNull(root);
        return Evaluators.evaluatorOf(path, root);
    }

    public static HtmlElement selectFirst(String query, HtmlElement root) {
        Validate.notEmpty(query);
        // 解析并编译路径表达式
        XPathExpression path = QueryParser.parse(query);
        return Evaluators.selectFirst(path, root);
    }

    public static class InvalidFormatException extends IllegalStateException {

        public InvalidFormatException(String message, Object... args) {
            // message is a String.format pattern, e.g. ("bad token %s", "]") gives "bad token ]".
            super(String.format(message, args));
        }

    }

}
