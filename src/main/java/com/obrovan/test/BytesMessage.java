/*
 * Message with a single optional bytes field, number 1. It is read from a byte array or coded
 * input and written to coded output only when set. Its serialized size is cached after the first
 * computation. A field counts as present only after setValue has been called, including during
 * parsing.
 */
package com.obrovan.test;

import java.io.IOException;

public final class BytesMessage extends AbstractMessage {
  //optional bytes value = 1;
  private boolean hasValue;
  /**
   * Defaults to the empty byte string, so getValue never returns the unset default as null.
   */
  private ByteString value = ByteString.EMPTY;
  /**
   * -1 means not yet computed. getSerializedSize computes it once and then returns the cached
   * value.
   */
  private int memoizedSize = -1;

  public static BytesMessage parseFrom(byte[] bytes) {
      AbstractMessage message = new BytesMessage();
      message.mergeFromBytes(bytes);
      return (BytesMessage) message;
  }

  @Override
  public int getSerializedSize() {
      if (memoizedSize < 0) {
          computeSerializedSize();
      }

      return memoizedSize;
  }

  @Override
  public AbstractMessage mergeFrom(CodedInput input) {
      mergeFieldFrom(input);
      return this;
  }

  @Override
  public void writeTo(CodedOutput output) throws IOException {
      if (hasValue()) {
          output.writeBytes(1, getValue());
      }
  }

  @Override
  public int computeSerializedSize() {
      int serializedSize = 0;

      if (hasValue()) {
          // Adds nothing when the field is unset, so an empty message has size 0.
          serializedSize += CodedOutput.computeBytesSize(1, getValue());
      }

      memoizedSize = serializedSize;
      return memoizedSize;
  }

  public BytesMessage setValue(ByteString value) {
      this.hasValue = true;
      this.value = value;
      return this;
  }

  /**
   * Reads tags until the end of input. Tag 10 is field 1 with the length-delimited wire type (1 <<
   * 3 | 2).
   */
  public BytesMessage mergeFieldFrom(CodedInput input) {
      while (true) {
          int tag = input.readTag();
          switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
              return this;
          default: {
              // Unknown tags are passed to parseUnknownField. A false result stops parsing.
              if (!parseUnknownField(input, tag)) {
                  return this;
              }
              break;
          }
          case 10: {
              // A repeated field 1 overwrites the earlier value, so the last one wins.
              setValue(input.readBytes());
              continue;
          }
          }
      }
  }

  public ByteString getValue() {
      return this.value;
  }

  public boolean hasValue() {
      return this.hasValue;
  }
}
