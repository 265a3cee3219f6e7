/*
 * Hash set of non-null objects kept in one power-of-two array with linear probing. add and remove
 * hash through mix, mask the result to a slot, then step one slot at a time until they find the
 * element or an empty slot. add doubles the table in rehash once size reaches threshold. remove
 * closes the gap through shiftKeys so later probes never stop too early.
 */
package com.obrovan.test;

import io.reactivex.internal.util.Pow2;

public final class OpenHashSet<T> {
    final float loadFactor;
    int size;
    int mask;
    int threshold;
    /**
     * Each slot holds an element or null, and a null slot ends every probe chain.
     */
    T[] table;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    public boolean add(T object) {
        T[] table = this.table;
        int mask = this.mask;
        int pos = mix(object.hashCode()) & mask;
        T key = table[pos];
        if (key != null) {
            if (key.equals(object)) return false;
            while (true) {
                pos = (pos + 1) & mask;
                key = table[pos];
                if (key == null) break;
                if (key.equals(object)) return false;
            }
        }
        table[pos] = object;
        // With the defaults of 16 and 0.75 the threshold is 12, so the twelfth add doubles the
        // table to 32 with a threshold of 24.
        if (++size >= threshold) rehash();
        return true;
    }

    public Object[] toArray() {
        // Returns the backing table itself, including its null slots.
        return table;
    }

    void rehash() {
        T[] oldTable = this.table;
        int oldCapacity = oldTable.length;
        int newCapacity = oldCapacity << 1;
        int mask = newCapacity - 1;

        T[] newTable = (T[]) new Object[newCapacity];
        // Moves exactly size keys by scanning old slots downward and skipping nulls; no equals
        // check is needed because the keys are already distinct.
        for (int i = size, j = oldCapacity - 1; i-- > 0; j--) {
            while (oldTable[j] == null) j--;
            T key = oldTable[j];
            int pos = mix(key.hashCode()) & mask;
            if (newTable[pos] != null) {
                while (true) {
                    pos = (pos + 1) & mask;
                    if (newTable[pos] == null) break;
                }
            }
            newTable[pos] = key;
        }
        this.mask = mask;
        this.threshold = (int) (newCapacity * loadFactor);
        this.table = newTable;
    }

    public boolean remove(T element) {
        T[] table = this.table;
        int mask = this.mask;
        int pos = mix(element.hashCode()) & mask;
        T key = table[pos];
        if (key != null) {
            if (key.equals(element)) return shiftKeys(pos, table, mask);
            while (true) {
                pos = (pos + 1) & mask;
                key = table[pos];
                if (key == null) break;
                if (key.equals(element)) return shiftKeys(pos, table, mask);
            }
        }
        return false;
    }

    boolean shiftKeys(int startPos, T[] table, int mask) {
        size--;
        int last = startPos;
        for (int pos = (last + 1) & mask; ; pos = (pos + 1) & mask) {
            T key = table[pos];
            if (key == null) break;
            int slot = mix(key.hashCode()) & mask;
            // The key moves back into the gap at last only when its home slot is not cyclically
            // inside (last, pos], which keeps it reachable by probing from home.
            if (last <= pos ? (last >= slot || slot > pos) : (last >= slot && slot > pos)) {
                table[last] = key;
                last = pos;
            }
        }
        table[last] = null;
        return true;
    }

    public OpenHashSet(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // Rounds up, so 10 becomes 16 with mask 15, and any masked hash is a valid index.
        int cap = Pow2.roundToPowerOfTwo(capacity);
        mask = cap - 1;
        threshold = (int) (loadFactor * cap);
        table = (T[]) new Object[cap];
    }

    static int mix(int x) {
        // The multiply spreads bits upward and the xor folds the high half down, because the mask
        // keeps only the low bits.
        final int h = x * 0x9E3779B9;
        return h ^ (h >>> 16);
    }

}
