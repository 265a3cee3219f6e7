/*
 * Protocol-buffer style message with one optional bool (field 1) and three optional int32 fields
 * (3, 4 and 5). Each setter records presence, so writeTo and getSerializedSize include only fields
 * that were set, even if set to their default. Parsing reads tagged values until tag 0, or until
 * parseUnknownField declines a tag. getSerializedSize stores its result for getCachedSize.
 */
package com.obrovan.test;

import java.io.IOException;

public final class OptionalFieldsMessage extends AbstractMessage {

    private boolean hasField1;
    private boolean field1 = false;
    private boolean hasField3;
    private int field3 = 0;
    private boolean hasField4;
    private int field4 = 0;
    private boolean hasField5;
    private int field5 = 0;

    /**
     * -1 means not computed yet. Only getSerializedSize updates it; the setters leave it
     * unchanged.
     */
    private int cachedSize = -1;

    /**
     * Merges the bytes into a fresh message, so fields absent from the data keep their defaults
     * and report has...() false.
     */
    public static OptionalFieldsMessage parseFrom(final byte[] data) {
        AbstractMessage message = new OptionalFieldsMessage();
        message.mergeFrom(data);
        return (OptionalFieldsMessage) message;
    }

    @Override
    public AbstractMessage readFrom(CodedInput input) {
        return mergeFrom(input);
    }

    @Override
    public int getCachedSize() {
        // Computes the size only on first use.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public boolean getField1() {
        return field1;
    }

    /**
     * Marks the field present even for false or 0, so that value is still serialized.
     */
    public OptionalFieldsMessage setField1(final boolean value) {
        hasField1 = true;
        field1 = value;
        return this;
    }

    public boolean hasField1() {
        return hasField1;
    }

    public int getField3() {
        return field3;
    }

    public OptionalFieldsMessage setField3(final int value) {
        hasField3 = true;
        field3 = value;
        return this;
    }

    public boolean hasField3() {
        return hasField3;
    }

    public int getField4() {
        return field4;
    }

    public OptionalFieldsMessage setField4(final int value) {
        hasField4 = true;
        field4 = value;
        return this;
    }

    public boolean hasField4() {
        return hasField4;
    }

    public int getField5() {
        return field5;
    }

    public OptionalFieldsMessage setField5(final int value) {
        hasField5 = true;
        field5 = value;
        return this;
    }

    public boolean hasField5() {
        return hasField5;
    }

    @Override
    public void writeTo(final CodedOutput output) throws IOException {
        if (hasField1()) {
            // Fields are written in ascending field-number order, and getSerializedSize sums them
            // in the same way.
            output.writeBool(1, getField1());
        }
        if (hasField3()) {
            output.writeInt32(3, getField3());
        }
        if (hasField4()) {
            output.writeInt32(4, getField4());
        }
        if (hasField5()) {
            output.writeInt32(5, getField5());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasField1()) {
            size += CodedOutput.computeBoolSize(1, getField1());
        }
        if (hasField3()) {
            size += CodedOutput.computeInt32Size(3, getField3());
        }
        if (hasField4()) {
            size += CodedOutput.computeInt32Size(4, getField4());
        }
        if (hasField5()) {
            size += CodedOutput.computeInt32Size(5, getField5());
        }
        cachedSize = size;
        return size;
    }

    public OptionalFieldsMessage mergeFrom(
            final CodedInput input) {
        while (true) {
            // A tag combines the field number and wire type as number * 8 + type. For example,
            // field 3 as a varint (type 0) gives 24, and field 1 gives 8.
            final int tag = input.readTag();
            switch (tag) {
                // Tag 0 ends the message.
                case 0:
                    return this;
                // The default label sits before the numbered cases, but switch matches by value,
                // so the label order has no effect.
                default: {
                    // Unknown tags go to parseUnknownField. A false result stops parsing and keeps
                    // the fields read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // If a field number repeats, the later value overwrites the earlier one.
                    setField1(input.readBool());
                    break;
                }
                case 24: {
                    setField3(input.readInt32());
                    break;
                }
                case 32: {
                    setField4(input.readInt32());
                    break;
                }
                case 40: {
                    setField5(input.readInt32());
                    break;
                }
            }
        }
    }

}
