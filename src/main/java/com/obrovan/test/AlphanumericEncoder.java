/*
 * Packs message characters into a small value set (carriage return, space, asterisk, greater-than,
 * digits, uppercase letters) and hands every three values to the C40 triplet writer. encode
 * consumes characters until the message ends or a look-ahead after a full triplet favours another
 * mode. handleEOD then rewinds the unflushed characters and falls back to ASCII mode 0.
 */
package com.obrovan.test;

final class AlphanumericEncoder extends C40Encoder {

    /*
    *  编码字符
    * */

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            // Position moves past the character before encoding, so the look-ahead below starts at
            // the next unread character.
            context.pos++;

            /* 编码字符 */
            encodeChar(c, buffer);

            if (buffer.length() % 3 == 0) {
                C40Encoder.writeTriplet(context, buffer);

                // Checked only on triplet boundaries, so a mode switch never splits a triplet.
                int n = EncoderUtil.lookAheadTest(context.getMessage(), context.pos, getEncodingMode());
                if (n != getEncodingMode()) {
                    // Return to ASCII encodation, which will actually handle latch to new mode
                    context.setNewEncoding(0);  // Switch to ASCII
                    break;
                }
            }
        }

        handleEOD(context, buffer);
    }

    /*
    * Alphanumeric encoder的编码实现
    * */
    @Override
    int encodeChar(char c, StringBuilder sb) {
        if (c == '\r') {
            sb.append('\0');
        } else if (c == ' ') {
            sb.append('\3');
        } else if (c == '*') {
            sb.append('\1');
        } else if (c == '>') {
            sb.append('\2');
        } else if (c >= '0' && c <= '9') {
            // Digits map to 4–13 and letters to 14–39; e.g. '7' gives 55 - 48 + 4 = 11, and 'C'
            // gives 67 - 65 + 14 = 16.
            sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
        } else {
            EncoderUtil.illegalCharacter(c);
            // throw null ends the branch for the compiler and raises NullPointerException if the
            // helper returns normally.
            throw null;
        }
        return 1;
    }

    /*
    * 处理数据结束
    * */
    @Override
    void handleEOD(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();

        int count = buffer.length();
        // Each character adds exactly one value, so rewinding by the buffer length returns the
        // unflushed characters to the input.
        context.pos -= count;
        // Skipped only when the remaining and available counts are equal and both are at most 1.
        if (context.getRemainingCount() > 1 || available > 1 ||
                context.getRemainingCount() != available) {
            context.writeChar('\u00fe');
        }
        if (context.getNewEncoding() < 0) {
            context.setNewEncoding(0); // Return to ASCII encodation
        }
    }

    @Override
    public int getEncodingMode() {
        return 3; //alphanumeric encodation
    }

}
