/*
 * Int-valued request results. Each result keeps the request code held by OutcomeBase and adds its
 * own fields: a code, a count, a flag, text, or an error. Every subclass writes itself to a Parcel
 * by first calling super.writeToParcel and then appending its own fields. The matching Parcel
 * constructor reads those fields back in the same order after super(source). getType returns a
 * byte that marks each kind of result. The long getters widen the int values for callers that
 * expect longs.
 */
package com.obrovan.test;

import android.os.Parcel;

public abstract class Outcome extends OutcomeBase {
    /**
     * Sets usesLongValues to false for results built in memory; the Parcel constructor does not
     * assign it here.
     */
    Outcome(int requestCode) {
        super(requestCode);
        this.usesLongValues = false;
    }

    @Override
    public long getCodeAsLong() {
        return getCode();
    }

    @Override
    public long getCountAsLong() {
        return getCount();
    }

    Outcome(Parcel source) {
        super(source);
    }


    /**
     * Carries one int code, written after the base data and tagged 3.
     */
    public static class CodeOutcome extends Outcome {
        private final int code;

        CodeOutcome(int requestCode, int code2) {
            super(requestCode);
            this.code = code2;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The base data is written first so the code follows it, which is the order
            // CodeOutcome(Parcel) reads.
            super.writeToParcel(dest, flags);
            dest.writeInt(this.code);
        }

        CodeOutcome(Parcel source) {
            super(source);
            this.code = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public byte getType() {
            return 3;
        }
    }

    /**
     * Holds two ints, exposed through getCode and getCount, and is tagged 1.
     */
    public static class PairOutcome extends Outcome {
        private final int first;
        private final int second;

        /**
         * Copies through the getters, so copying a FlaggedOutcome gives a plain PairOutcome with
         * the same three ints, whose getType is 1 rather than -4.
         */
        PairOutcome(PairOutcome original) {
            this(original.getRequestCode(), original.getCode(), original.getCount());
        }

        @Override
        public int getCode() {
            return this.first;
        }

        @Override
        public int getCount() {
            return this.second;
        }

        PairOutcome(int requestCode, int first2, int second2) {
            super(requestCode);
            this.first = first2;
            this.second = second2;
        }

        PairOutcome(Parcel source) {
            super(source);
            this.first = source.readInt();
            this.second = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // first is written before second, and the Parcel constructor reads them in the same
            // order; a mismatch would exchange the code and the count.
            dest.writeInt(this.first);
            dest.writeInt(this.second);
        }

        @Override
        public byte getType() {
            return 1;
        }
    }

    /**
     * Reuses PairOutcome's storage and parceling and is tagged -2. It declares no Parcel
     * constructor, so the three-int constructor is the only way to build one here.
     */
    public static class EmptyOutcome extends PairOutcome {
        EmptyOutcome(int requestCode, int first, int second) {
            super(requestCode, first, second);
        }

        @Override
        public byte getType() {
            return -2;
        }
    }

    public static class BoolOutcome extends Outcome {
        private final int count;
        private final boolean flag;

        BoolOutcome(int requestCode, boolean flag2, int count2) {
            super(requestCode);
            this.flag = flag2;
            this.count = count2;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public boolean isFlagged() {
            return this.flag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The flag is written as one byte, 1 or 0.
            dest.writeByte(this.flag ? (byte) 1 : 0);
            dest.writeInt(this.count);
        }

        BoolOutcome(Parcel source) {
            super(source);
            boolean z = true;
            // Any non-zero byte reads back as true; only 0 gives false.
            if (source.readByte() == 0) {
                z = false;
            }
            this.flag = z;
            this.count = source.readInt();
        }

        @Override
        public byte getType() {
            return -3;
        }
    }

    /**
     * Carries flag, count, text and label, and is tagged 2.
     */
    public static class StringPairOutcome extends Outcome {
        private final int count;
        private final boolean flag;
        private final String label;
        private final String text;

        StringPairOutcome(int requestCode, boolean flag2, int count2, String text2, String label2) {
            super(requestCode);
            this.flag = flag2;
            this.count = count2;
            this.text = text2;
            this.label = label2;
        }

        @Override
        public String getText() {
            return this.text;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public boolean isTextFlagged() {
            return this.flag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // After the base data the fields go in the order flag, count, text, label, and the
            // Parcel constructor below must read them in exactly that order.
            dest.writeByte(this.flag ? (byte) 1 : 0);
            dest.writeInt(this.count);
            dest.writeString(this.text);
            dest.writeString(this.label);
        }

        StringPairOutcome(Parcel source) {
            super(source);
            boolean z = true;
            if (source.readByte() == 0) {
                z = false;
            }
            this.flag = z;
            this.count = source.readInt();
            this.text = source.readString();
            this.label = source.readString();
        }

        @Override
        public byte getType() {
            return 2;
        }
    }

    /**
     * Pairs an int code with a Throwable and is tagged -1.
     */
    public static class ErrorOutcome extends Outcome {
        private final int code;
        private final Throwable cause;

        ErrorOutcome(int requestCode, int code2, Throwable cause2) {
            super(requestCode);
            this.code = code2;
            this.cause = cause2;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public Throwable getCause() {
            return this.cause;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.code);
            // The cause goes through Java serialization and is read back as a Throwable by cast.
            dest.writeSerializable(this.cause);
        }

        ErrorOutcome(Parcel source) {
            super(source);
            this.code = source.readInt();
            this.cause = (Throwable) source.readSerializable();
        }

        @Override
        public byte getType() {
            return -1;
        }
    }

    /**
     * Holds the same two ints as PairOutcome but is tagged -4. convert gives the PairOutcome form.
     */
    public static class FlaggedOutcome extends PairOutcome implements OutcomeBase.Convertible {
        FlaggedOutcome(int requestCode, int first, int second) {
            super(requestCode, first, second);
        }

        @Override
        public OutcomeBase convert() {
            // For example, requestCode 7, first 2 and second 5 convert to a PairOutcome with the
            // same three values whose type is 1.
            return new PairOutcome(this);
        }

        FlaggedOutcome(Parcel source) {
            super(source);
        }

        @Override
        public byte getType() {
            return -4;
        }
    }

    /**
     * Adds Marker2 and keeps FlaggedOutcome's type -4. It declares no Parcel constructor.
     */
    public static class FlaggedSubOutcome extends FlaggedOutcome implements Marker2 {
        FlaggedSubOutcome(int requestCode, int first, int second) {
            super(requestCode, first, second);
        }
    }

    /**
     * Adds Marker2 and keeps BoolOutcome's type -3. It declares no Parcel constructor.
     */
    public static class BoolSubOutcome extends BoolOutcome implements Marker2 {
        BoolSubOutcome(int requestCode, boolean flag, int count) {
            super(requestCode, flag, count);
        }
    }

    /**
     * Adds an int errorCode to ErrorOutcome and is tagged 5.
     */
    public static class ErrorCodeOutcome extends ErrorOutcome {
        private final int errorCode;

        ErrorCodeOutcome(int requestCode, int code, Throwable cause, int errorCode2) {
            super(requestCode, code, cause);
            this.errorCode = errorCode2;
        }

        @Override
        public int getErrorCode() {
            return this.errorCode;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.errorCode);
        }

        ErrorCodeOutcome(Parcel source) {
            super(source);
            // errorCode is read last, after ErrorOutcome(Parcel) has read the code and the
            // serialized cause, which mirrors the write order.
            this.errorCode = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public byte getType() {
            return 5;
        }
    }
}
