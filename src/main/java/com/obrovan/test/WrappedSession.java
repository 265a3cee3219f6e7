/*
 * Answers RecordLookup from one fixed RecordInfo. findRecord ignores the id and returns a fresh
 * copy filled by copyTo, and hasRecord passes the record's value to Utils.check.
 */
package com.obrovan.test;

public class WrappedSession implements RecordLookup {
    private RecordInfo record;

    public WrappedSession(RecordInfo record)
    {
        this.record = record;
    }

    @Override
    public RecordInfo findRecord(String id)
    {
        RecordInfo p = new RecordInfo();
        record.copyTo(p);
        return p;
    }

    @Override
    public boolean hasRecord(long key)
    {
        return Utils.check(record.getValue(),key);
    }
}
