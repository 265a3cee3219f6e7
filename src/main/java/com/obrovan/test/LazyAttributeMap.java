/*
 * Keeps a node's attributes in a lazy form. While only the node's own attribute (keyed by name())
 * has been written, value holds that bare String. Writing any other key, or calling resolve,
 * hasKey or getMap, first turns value into an AttributeTable and then defers to the superclass.
 * Clones deep-copy only a table that already exists, and the node reports no children.
 */
package com.obrovan.test;

import java.util.Collections;
import java.util.List;

abstract class LazyAttributeMap extends MarkupNode {
    private static final List<MarkupNode> EMPTY_LIST = Collections.emptyList();
    Object value;

    /**
     * Does the switch once: after it, isMapBacked stays true. The old string is moved under
     * name(), and a null string leaves the table empty.
     */
    private void ensureMapForm() {
        if (!this.isMapBacked()) {
            Object obj = this.value;
            String o = (String)obj;
            this.value = new AttributeTable();
            if (obj != null) {
                ((AttributeTable)this.value).put(this.name(), o);
            }
        }
    }

    String getOwnValue() {
        return this.getValue(this.name());
    }

    @Override
    protected LazyAttributeMap doClone(MarkupNode clone) {
        LazyAttributeMap lazyAttributeMap = (LazyAttributeMap)super.doClone(clone);
        if (this.isMapBacked()) {
            lazyAttributeMap.value = ((AttributeTable)this.value).clone();
        }
        return lazyAttributeMap;
    }

    @Override
    public String resolve(String k) {
        this.ensureMapForm();
        return super.resolve(k);
    }

    @Override
    public String getValue(String str) {
        Checks.notNull(str);
        // In string form only name() has a value; every other key reads as "", never null.
        if (!this.isMapBacked()) {
            if (str.equals(this.name())) {
                return (String)this.value;
            }
            return "";
        }
        return super.getValue(str);
    }

    @Override
    public MarkupNode putValue(String key, String value) {
        // Writing name() in string form just replaces the string. Any other key converts first, so
        // the existing string is kept in the table beside the new entry.
        if (!this.isMapBacked() && key.equals(this.name())) {
            this.value = value;
        } else {
            this.ensureMapForm();
            super.putValue(key, value);
        }
        return this;
    }

    @Override
    public final AttributeTable getMap() {
        this.ensureMapForm();
        return (AttributeTable)this.value;
    }

    @Override
    public String getParentKey() {
        // A node without a parent has no parent key and gives "".
        if (this.hasParent()) {
            return this.parent().getParentKey();
        }
        return "";
    }

    @Override
    protected List<MarkupNode> getChildList() {
        return EMPTY_LIST;
    }

    @Override
    public boolean hasKey(String k) {
        this.ensureMapForm();
        return super.hasKey(k);
    }

    @Override
    protected final boolean isMapBacked() {
        return this.value instanceof AttributeTable;
    }

    @Override
    protected void removeKey(String key) {
    }

    @Override
    public int childCount() {
        return 0;
    }

    @Override
    public MarkupNode getSelf() {
        return this;
    }
}
