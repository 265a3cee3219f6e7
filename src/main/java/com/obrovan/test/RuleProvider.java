/*
 * Extends HomeContract with one method that returns a list of RuleItem objects.
 */
package com.obrovan.test;

import java.util.List;

public interface RuleProvider extends HomeContract {
    List<RuleItem> getRules();
}
