/*
 * Encodes a string as a Code 93 bar pattern. The input is first mapped to the extended form, which
 * is capped at 80 characters. Then the start/stop pattern, one 9-module pattern per character, the
 * two check characters C and K, the start/stop pattern again and one final bar are written into a
 * boolean array, where true marks a bar module.
 */
package com.obrovan.test;

import java.util.Collection;
import java.util.Collections;

public class Code93Writer extends LinearCodeWriter {

  @Override
  protected Collection<BarcodeFormat> getSupportedFormats() {
    return Collections.singleton(BarcodeFormat.CODE_93);
  }

  @Override
  public boolean[] encode(String contents) {
    String extendedContents = toExtendedEncoding(contents);
    int length = extendedContents.length();
    if (length > 80) {
      throw new IllegalArgumentException(
          "Requested contents should be less than 80 digits long after converting to extended " +
          "encoding, but got " + length);
    }

    // start and stop characters plus two check characters, 9 modules each, and the termination bar
    boolean[] pattern = new boolean[(extendedContents.length() + 2 + 2) * 9 + 1];
    // Running write offset; each appendPattern call returns 9, the width of one character.
    int positon = 0;

    positon += appendPattern(pattern, positon, Code93Patterns.START_STOP_PATTERN);

    for (int i = 0; i < length; i++) {
      // For example, an index of 10 for 'A', 36 for '-' and 43 to 46 for the shift characters a to
      // d.
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(extendedContents.charAt(i));
      positon += appendPattern(pattern, positon, Code93Patterns.PATTERNS[indexInString]);
    }

    // Worked example for "AB": the right-to-left weights are 1 and 2, so 11*1 + 10*2 = 31, and 31
    // % 47 = 31, which is 'V'.
    int c = computeCheckSum(extendedContents, 20);
    positon +=  appendPattern(pattern, positon, Code93Patterns.PATTERNS[c]);
    // K covers the content plus C. For "ABV": 31*1 + 11*2 + 10*3 = 83, and 83 % 47 = 36, which is
    // '-'.
    extendedContents += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(c);
    int k = computeCheckSum(extendedContents, 15);
    positon += appendPattern(pattern, positon, Code93Patterns.PATTERNS[k]);

    positon += appendPattern(pattern, positon, Code93Patterns.START_STOP_PATTERN);
    // The final termination bar fills the one extra module the array was sized for.
    pattern[positon] = true;

    return pattern;
  }

  /**
   * Writes the low 9 bits of pattern, most significant first, from pos onward. Bit 8 goes to
   * target[pos] and bit 0 to target[pos + 8].
   */
  private static int appendPattern(boolean[] target,
                                  int pos,
                                  int pattern) {
    for (int i = 0; i < 9; i++) {
      target[pos + i] = ((1 << (8 - i)) & pattern) != 0;
    }
    return 9;
  }

  /**
   * Weights start at 1 on the rightmost character and rise by one per step to the left, wrapping
   * back to 1 after maxWeight. The result is always in 0 to 46, so it can never select '*'.
   */
  private static int computeCheckSum(final String contents, final int maxWeight) {
    int weight = 1;
    int total = 0;

    for (int i = contents.length() - 1; i >= 0; i--) {
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
      total += indexInString * weight;
      if (++weight > maxWeight) {
        weight = 1;
      }
    }

    return total % 47;

  }

  // Maps full ASCII onto the Code 93 base set using the a-d shift characters.
  static String toExtendedEncoding(String contents) {
    int length = contents.length();
    // Each input character becomes at most two output characters, hence twice the input length.
    StringBuilder extendedContent = new StringBuilder(length << 1);

    for (int i = 0; i < length; i++) {
      char character = contents.charAt(i);
      if (character == 0) {
        extendedContent.append("bU");
      } else if (character <= 26) {
        extendedContent.append('a');
        extendedContent.append((char) (character + 'A' - 1));
      } else if (character <= 31) {
        extendedContent.append('b');
        extendedContent.append((char) (character + 'A' - 27));
      } else if (character == 32 || character == 36 || character == 37 || character == 43) {
        extendedContent.append(character);
      } else if (character <= 44) {
        extendedContent.append('c');
        // For example, '!' (33) becomes "cA" and ',' (44) becomes "cL".
        extendedContent.append((char) (character + 'A' - 33));
      } else if (character <= 57) {
        extendedContent.append(character);
      } else if (character == 58) {
        extendedContent.append("cZ");
      } else if (character <= 63) {
        extendedContent.append('b');
        extendedContent.append((char) (character + 'F' - 59));
      } else if (character == 64) {
        extendedContent.append("bV");
      } else if (character <= 90) {
        extendedContent.append(character);
      } else if (character <= 95) {
        extendedContent.append('b');
        extendedContent.append((char) (character + 'K' - 91));
      } else if (character == 96) {
        extendedContent.append("bW");
      } else if (character <= 122) {
        extendedContent.append('d');
        // Lowercase letters become 'd' plus the uppercase letter, so 'a' becomes "dA".
        extendedContent.append((char) (character + 'A' - 'a'));
      } else if (character <= 127) {
        extendedContent.append('b');
        extendedContent.append((char) (character + 'P' - 123));
      } else {
        // Only characters from 0 to 127 can be mapped; anything above that stops encoding with
        // this exception.
        throw new IllegalArgumentException(
            "Requested content contains a non-encodable character: '" + character + "'");
      }
    }

    return extendedContent.toString();
  }
}
