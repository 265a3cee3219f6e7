/*
 * Holds one boolean and three strings, each with a presence flag, and reads and writes them in
 * protocol buffer wire format as fields 1 to 4. Setters raise the flag, and writeTo and
 * computeSize handle only flagged fields, so an empty string that was set is still written.
 * mergeFrom passes each recognised tag to the setters, so a repeated field keeps its last value.
 */
package com.obrovan.test;

import java.io.IOException;

public final class ChatPlanRequest extends MessageLite {

    private boolean hasBool;
    private boolean boolValue = false;
    private boolean hasStringOne;
    private String stringOne = "";
    private boolean hasStringTwo;
    private String stringTwo = "";
    private boolean hasStringThree;
    private String stringThree = "";
    /**
     * -1 means the size is not yet computed. Setters leave it unchanged, so computeSize must run
     * after a change for getCachedSize to be current.
     */
    private int cachedSize = -1;

    /**
     * The cast holds because the object was created as a ChatPlanRequest.
     */
    public static ChatPlanRequest parseFrom(byte[] data) {
        MessageLite message = new ChatPlanRequest();
        message.mergeFrom(data);
        return (ChatPlanRequest) message;
    }

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            computeSize();
        }
        return cachedSize;
    }

    @Override
    public MessageLite readFrom(final CodedInput input) {
        return mergeFrom(input);
    }

    @Override
    public void writeTo(final CodedOutput output) throws IOException {
        if (hasBool()) {
            output.writeBool(1, getBoolValue());
        }
        if (hasStringOne()) {
            output.writeString(2, getStringOne());
        }
        if (hasStringTwo()) {
            output.writeString(3, getStringTwo());
        }
        if (hasStringThree()) {
            output.writeString(4, getStringThree());
        }
    }

    @Override
    public int computeSize() {
        // With no field flagged, the size stays 0.
        int size = 0;
        if (hasBool()) {
            size += CodedOutput.computeBoolSize(1, getBoolValue());
        }
        if (hasStringOne()) {
            size += CodedOutput.computeStringSize(2, getStringOne());
        }
        if (hasStringTwo()) {
            size += CodedOutput.computeStringSize(3, getStringTwo());
        }
        if (hasStringThree()) {
            size += CodedOutput.computeStringSize(4, getStringThree());
        }
        cachedSize = size;
        return size;
    }

    public ChatPlanRequest setStringOne(final String str) {
        hasStringOne = true;
        stringOne = str;
        return this;
    }

    public ChatPlanRequest setBoolValue(final boolean bool) {
        hasBool = true;
        boolValue = bool;
        return this;
    }

    public ChatPlanRequest mergeFrom(final CodedInput input) {
        while (true) {
            // A tag is the field number shifted left three bits, or'd with the wire type. 8 is
            // field 1 as a varint, and 18, 26 and 34 are fields 2 to 4 length-delimited (e.g. 2 <<
            // 3 | 2 = 18), matching writeTo.
            final int tag = input.readTag();
            switch (tag) {
                // Tag 0 ends parsing and returns the message as filled so far.
                case 0:
                    return this;
                case 8:
                    setBoolValue(input.readBool());
                    break;
                case 18:
                    setStringOne(input.readString());
                    break;
                case 26:
                    setStringTwo(input.readString());
                    break;
                case 34:
                    setStringThree(input.readString());
                    break;
                default:
                    // A false result from parseUnknownField also stops parsing, keeping the fields
                    // already read.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ChatPlanRequest setStringTwo(final String str) {
        hasStringTwo = true;
        stringTwo = str;
        return this;
    }

    public ChatPlanRequest setStringThree(final String str) {
        hasStringThree = true;
        stringThree = str;
        return this;
    }

    public boolean getBoolValue() {
        return boolValue;
    }

    public boolean hasBool() {
        return hasBool;
    }

    public String getStringOne() {
        return stringOne;
    }

    public boolean hasStringOne() {
        return hasStringOne;
    }

    public String getStringTwo() {
        return stringTwo;
    }

    public boolean hasStringTwo() {
        return hasStringTwo;
    }

    public String getStringThree() {
        return stringThree;
    }

    public boolean hasStringThree() {
        return hasStringThree;
    }
}
