/*
 * Turns Codabar text into one boolean per module, with true meaning bar. encodeContents first
 * makes sure the text starts and ends with a matching pair of guard letters, adding 'A' at both
 * ends when there are none. It then sizes the result exactly and writes each character as seven
 * alternating bars and spaces, with a narrow space between characters.
 */
package com.obrovan.test;

import java.util.Collection;
import java.util.Collections;

public final class CodabarWriter extends LinearBarcodeWriter {
    /**
     * Interior characters from this set are 10 modules wide; digits, '-' and '$' are 9 wide.
     */
    private static final char[] ALT_CHARS = new char[]{'/', ':', '+', '.'};
    /**
     * Alternate guard letters; at the ends they are written as A, B, C and D respectively.
     */
    private static final char[] END_CHARS = new char[]{'T', 'N', '*', 'E'};
    private static final char[] START_CHARS = new char[]{'A', 'B', 'C', 'D'};
    private static final char DEFAULT_GUARD = START_CHARS[0];

    @Override
    protected Collection<BarcodeFormat> getSupportedWriterFormats() {
        return Collections.singleton(BarcodeFormat.CODABAR);
    }

    @Override
    public boolean[] encodeContents(String contents) {
        // Text this short cannot hold two guards, so "5" becomes "A5A" and "" becomes "AA".
        if (contents.length() < 2) {
            contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
        } else {
            char start = Character.toUpperCase(contents.charAt(0));
            char end = Character.toUpperCase(contents.charAt(contents.length() - 1));
            boolean startsNormal = CodabarAlphabet.arrayContains(START_CHARS, start);
            boolean endsNormal = CodabarAlphabet.arrayContains(START_CHARS, end);
            boolean startsAlt = CodabarAlphabet.arrayContains(END_CHARS, start);
            boolean endsAlt = CodabarAlphabet.arrayContains(END_CHARS, end);
            // The first and last characters must both come from START_CHARS or both from
            // END_CHARS; mixing the sets throws.
            if (startsNormal) {
                if (!endsNormal) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }
            } else if (startsAlt) {
                if (!endsAlt) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }
            } else if (endsNormal || endsAlt) {
                throw new IllegalArgumentException("Invalid start/end guards: " + contents);
            } else {
                contents = DEFAULT_GUARD + contents + DEFAULT_GUARD;
            }
        }
        // 20 covers the two guards at 10 modules each.
        int resultLength = 20;
        for (int index = 1; index < contents.length() - 1; index++) {
            if (Character.isDigit(contents.charAt(index)) || contents.charAt(index) == '-' || contents.charAt(index) == '$') {
                resultLength += 9;
            } else if (CodabarAlphabet.arrayContains(ALT_CHARS, contents.charAt(index))) {
                resultLength += 10;
            } else {
                throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(index) + '\'');
            }
        }
        // Adds one gap per adjacent pair of characters: "A12B" needs 20 + 9 + 9 + 3 = 41 modules.
        resultLength += contents.length() - 1;
        boolean[] result = new boolean[resultLength];
        int position = 0;
        for (int index = 0; index < contents.length(); index++) {
            char c = Character.toUpperCase(contents.charAt(index));
            if (index == 0 || index == contents.length() - 1) {
                switch (c) {
                    case 'E':
                        c = 'D';
                        break;
                    case 'N':
                        c = 'B';
                        break;
                    case 'T':
                        c = 'A';
                        break;
                    case '*':
                        c = 'C';
                        break;
                }
            }
            // code stays 0 only for a character missing from the alphabet; the checks above leave
            // only guards and known interior characters.
            int code = 0;
            for (int i = 0; i < CodabarAlphabet.ALPHABET.length; i++) {
                if (c == CodabarAlphabet.ALPHABET[i]) {
                    code = CodabarAlphabet.CHARACTER_ENCODINGS[i];
                    break;
                }
            }
            // Seven alternating bars and spaces; a set bit makes the element wide
            boolean color = true;
            int counter = 0;
            int bit = 0;
            while (bit < 7) {
                result[position] = color;
                position++;
                // A set bit keeps the colour for one more module through counter, so each element
                // is 1 or 2 modules wide and a character takes 7 plus its set-bit count.
                if (((code >> (6 - bit)) & 1) == 0 || counter == 1) {
                    color ^= true;
                    bit++;
                    counter = 0;
                } else {
                    counter++;
                }
            }
            // No gap follows the last character, which matches the length counted earlier.
            if (index < contents.length() - 1) {
                result[position] = false;
                position++;
            }
        }
        return result;
    }
}
