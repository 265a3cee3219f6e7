/*
 * Checks by id whether a record exists, or fetches its RecordInfo by username.
 */
package com.obrovan.test;

public interface RecordLookup {
    boolean hasRecord(long id);

    RecordInfo findRecord(String username);
}
