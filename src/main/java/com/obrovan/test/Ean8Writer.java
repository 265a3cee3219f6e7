/*
 * Turns a 7 or 8 digit string into the EAN-8 bar pattern, one boolean per module. Seven digits get
 * a computed check digit appended, and eight digits must pass the checksum. Any other length, or a
 * format error from EanEncodeHelper, becomes an IllegalArgumentException.
 */
package com.obrovan.test;

import java.util.Collection;
import java.util.Collections;

public final class Ean8Writer extends ViewTypeItem {
  @Override
  public boolean[] encode(String contents) {
    int length = contents.length();
    switch (length) {
      case 7:
        // No check digit present, calculate it and add it
        int check;
        try {
          check = EanEncodeHelper.computeChecksumDigit(contents);
        } catch (EncodeFormatException fae) {
          throw new IllegalArgumentException(fae);
        }
        contents += check;
        break;
      case 8:
        try {
          if (!EanEncodeHelper.checkChecksum(contents)) {
            throw new IllegalArgumentException("Contents do not pass checksum");
          }
        } catch (EncodeFormatException ignored) {
          throw new IllegalArgumentException("Illegal contents");
        }
        break;
      default:
        throw new IllegalArgumentException(
            "Requested contents should be 7 or 8 digits long, but got " + length);
    }

    BaseItem.checkContents(contents);

    // The pattern has 67 modules: a 3-module start guard, 4 digits of 7 modules, a 5-module center
    // guard, 4 more digits of 7 modules and a 3-module end guard, giving 3+28+5+28+3.
    boolean[] result = new boolean[67];
    int pos = 0;

    pos += BaseItem.appendPattern(result, pos, EanEncodeHelper.startPattern, true);

    for (int i = 0; i <= 3; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += BaseItem.appendPattern(result, pos, EanEncodeHelper.digitPatterns[digit], false);
    }

    pos += BaseItem.appendPattern(result, pos, EanEncodeHelper.centerPattern, false);

    for (int i = 4; i <= 7; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += BaseItem.appendPattern(result, pos, EanEncodeHelper.digitPatterns[digit], true);
    }
    // The end guard reuses the start pattern. Its width is not added to pos because nothing
    // follows it.
    BaseItem.appendPattern(result, pos, EanEncodeHelper.startPattern, true);

    return result;
  }

  @Override
  protected Collection<BarcodeFormat> getSupportedFormats() {
    return Collections.singleton(BarcodeFormat.EAN_8);
  }
}
