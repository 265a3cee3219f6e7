/*
 * Protocol-buffer style message with ten optional fields, each paired with a has flag that its
 * setter raises. mergeFrom reads tagged fields from a CodedInput until tag 0 or until an unknown
 * field cannot be handled. writeTo emits only the flagged fields in field-number order.
 * getSerializedSize sums those same fields' sizes and caches the total for getCachedSize. Setters
 * return this so they can be chained.
 */
package com.obrovan.test;

import java.io.IOException;
import java.util.Objects;

public final class ProtoMessage extends AbstractMessage {

    /**
     * Each has flag is separate from its value: setId(0) still writes field 1, while an unset id
     * reads as 0 but is not written.
     */
    private boolean hasId;
    private int id = 0;

    public boolean hasId() {
        return hasId;
    }

    public int getId() {
        return this.id;
    }

    public ProtoMessage setId(int id) {
        this.hasId = true;
        this.id = id;
        return this;
    }

    private boolean hasPayload;
    private OptionalFieldsMessage payload = null;

    public boolean hasPayload() {
        return hasPayload;
    }

    public OptionalFieldsMessage getPayload() {
        return this.payload;
    }

    public ProtoMessage setPayload(OptionalFieldsMessage payload) {
        // The payload is the only field whose setter rejects null; the string setters store
        // whatever they are given.
        Objects.requireNonNull(payload);
        this.hasPayload = true;
        this.payload = payload;
        return this;
    }

    private boolean hasName;
    private String name = "";

    public boolean hasName() {
        return hasName;
    }

    public String getName() {
        return this.name;
    }

    public ProtoMessage setName(String name) {
        this.hasName = true;
        this.name = name;
        return this;
    }

    private boolean hasPath;
    private String path = "";

    public boolean hasPath() {
        return hasPath;
    }

    public String getPath() {
        return this.path;
    }

    public ProtoMessage setPath(String path) {
        this.hasPath = true;
        this.path = path;
        return this;
    }

    private boolean hasTitle;
    private String title = "";

    public boolean hasTitle() {
        return hasTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public ProtoMessage setTitle(String title) {
        this.hasTitle = true;
        this.title = title;
        return this;
    }

    private boolean hasAmount;
    private int amount = 0;

    public boolean hasAmount() {
        return hasAmount;
    }

    public int getAmount() {
        return this.amount;
    }

    public ProtoMessage setAmount(int amount) {
        this.hasAmount = true;
        this.amount = amount;
        return this;
    }

    private boolean hasLabel;
    private String label = "";

    public boolean hasLabel() {
        return hasLabel;
    }

    public String getLabel() {
        return this.label;
    }

    public ProtoMessage setLabel(String label) {
        this.hasLabel = true;
        this.label = label;
        return this;
    }

    private boolean hasSource;
    private String source = "";

    public boolean hasSource() {
        return hasSource;
    }

    public String getSource() {
        return this.source;
    }

    public ProtoMessage setSource(String source) {
        this.hasSource = true;
        this.source = source;
        return this;
    }

    private boolean hasExtra;
    private String extra = "";

    public boolean hasExtra() {
        return hasExtra;
    }

    public String getExtra() {
        return this.extra;
    }

    public ProtoMessage setExtra(String extra) {
        this.hasExtra = true;
        this.extra = extra;
        return this;
    }

    private boolean hasCount;
    private int count = 0;

    public boolean hasCount() {
        return hasCount;
    }

    public int getCount() {
        return this.count;
    }

    public ProtoMessage setCount(int count) {
        this.hasCount = true;
        this.count = count;
        return this;
    }

    /**
     * -1 means no size computed yet; setters leave it untouched, so it always reflects the last
     * getSerializedSize call.
     */
    private int cachedSize = -1;

    @Override
    public int getCachedSize() {
        // The first call computes and stores the size; later calls return the stored total.
        return this.cachedSize < 0 ? getSerializedSize() : this.cachedSize;
    }

    public ProtoMessage mergeFrom(CodedInput input) {
        while (true) {
            // Each tag is (field number << 3) | wire type: 8 is field 1 varint, 26 is 3*8+2 for
            // field 3 length-delimited, and 80 is 10*8+0 for field 10 varint. A field repeated in
            // the input keeps its last value.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setId(input.readUInt32());
                    break;
                case 18:
                    setName(input.readString());
                    break;
                case 26:
                    setPath(input.readString());
                    break;
                case 34:
                    setTitle(input.readString());
                    break;
                case 40:
                    setAmount(input.readInt32());
                    break;
                case 50:
                    setLabel(input.readString());
                    break;
                case 58:
                    setSource(input.readString());
                    break;
                case 66:
                    setExtra(input.readString());
                    break;
                case 74:
                    // A payload read later replaces any earlier one instead of merging into it.
                    OptionalFieldsMessage data = new OptionalFieldsMessage();
                    input.readMessage(data);
                    setPayload(data);
                    break;
                case 80:
                    setCount(input.readInt32());
                    break;
                default:
                    // Unknown tags go to parseUnknownField; when it returns false, parsing stops
                    // and the fields read so far are kept.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public AbstractMessage readFrom (CodedInput input) {
        return mergeFrom(input);
    }

    @Override
    public void writeTo (CodedOutput output) throws IOException {
        if (hasId()) {
            output.writeUInt32(1, getId());
        }
        if (hasName()) {
            output.writeString(2, getName());
        }
        if (hasPath()) {
            output.writeString(3, getPath());
        }
        if (hasTitle()) {
            output.writeString(4, getTitle());
        }
        if (hasAmount()) {
            output.writeInt32(5, getAmount());
        }
        if (hasLabel()) {
            output.writeString(6, getLabel());
        }
        if (hasSource()) {
            output.writeString(7, getSource());
        }
        if (hasExtra()) {
            output.writeString(8, getExtra());
        }
        if (hasPayload()) {
            output.writeMessage(9, getPayload());
        }
        if (hasCount()) {
            output.writeInt32(10, getCount());
        }
    }

    @Override
    public int getSerializedSize() {
        // Must check the same flags as writeTo, so adding a field means updating both methods and
        // mergeFrom together.
        int size = 0;
        if (hasId()) {
            size += CodedOutput.computeUInt32Size(1, getId());
        }
        if (hasName()) {
            size += CodedOutput.computeStringSize(2, getName());
        }
        if (hasPath()) {
            size += CodedOutput.computeStringSize(3, getPath());
        }
        if (hasTitle()) {
            size += CodedOutput.computeStringSize(4, getTitle());
        }
        if (hasAmount()) {
            size += CodedOutput.computeInt32Size(5, getAmount());
        }
        if (hasLabel()) {
            size += CodedOutput.computeStringSize(6, getLabel());
        }
        if (hasSource()) {
            size += CodedOutput.computeStringSize(7, getSource());
        }
        if (hasExtra()) {
            size += CodedOutput.computeStringSize(8, getExtra());
        }
        if (hasPayload()) {
            size += CodedOutput.computeMessageSize(9, getPayload());
        }
        if (hasCount()) {
            size += CodedOutput.computeInt32Size(10, getCount());
        }
        // Stored so getCachedSize can answer later calls without summing again.
        this.cachedSize = size;
        return size;
    }
}
