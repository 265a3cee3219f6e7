/*
 * Finds a short bit encoding of a byte array by tracking many candidate encoder states at once,
 * moving one byte or one recognised byte pair at a time. encode walks the text. At each position
 * it expands every state with every way to emit the current byte (advanceStates via
 * addCharacterStates). For the recognised pairs it instead expands with every way to emit the pair
 * as one code (applyLatchOrShift via addBinaryShiftStates). After each step pruneStates drops
 * dominated states, and at the end the state with the fewest bits becomes the BitSequence. The
 * static tables give each byte's code per mode and the allowed shifts, and the static initializer
 * fills them before any encoding can run.
 */
package com.obrovan.test;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

public final class AztecHighLevelEncoder {
    /**
     * Indexed by the same mode numbers 0 to 4 that the rows of CHAR_MODE_MAP and the latch and
     * shift calls use.
     */
    static final String[] MODE_NAMES = new String[]{"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    /**
     * Square table over the five modes, indexed [from][to], with zero on the diagonal.
     */
    static final int[][] LATCH_COSTS = new int[][]{new int[]{0, 327708, 327710, 327709, 656318}, new int[]{590318, 0, 327710, 327709, 656318}, new int[]{262158, 590300, 0, 590301, 932798}, new int[]{327709, 327708, 656318, 0, 327710}, new int[]{327711, 656380, 656382, 656381, 0}};
    /**
     * Maps [mode][unsigned byte value] to that byte's code in the mode; 0 means the byte cannot be
     * written in that mode.
     */
    private static final int[][] CHAR_MODE_MAP = (int[][]) Array.newInstance(Integer.TYPE, new int[]{5, 256});
    /**
     * Holds -1 where no shift exists from the row mode to the column mode; any entry of 0 or more
     * lets addCharacterStates offer a shift.
     */
    static final int[][] MODE_TRANSITIONS = (int[][]) Array.newInstance(Integer.TYPE, new int[]{6, 6});
    private final byte[] text;

    static {
        int i;
        // Space gets code 1 in modes 0, 1 and 2, so the letters start at 2: 'A' maps to 2 and 'Z'
        // to 27.
        CHAR_MODE_MAP[0][32] = 1;
        for (i = 65; i <= 90; i++) {
            CHAR_MODE_MAP[0][i] = (i - 65) + 2;
        }
        CHAR_MODE_MAP[1][32] = 1;
        for (i = 97; i <= 122; i++) {
            CHAR_MODE_MAP[1][i] = (i - 97) + 2;
        }
        CHAR_MODE_MAP[2][32] = 1;
        // '0' maps to 2 and '9' to 11.
        for (i = 48; i <= 57; i++) {
            CHAR_MODE_MAP[2][i] = (i - 48) + 2;
        }
        int[] digitRow = CHAR_MODE_MAP[2];
        // addBinaryShiftStates relies on these two codes: 16 minus a pair count of 4 or 3 gives 12
        // or 13.
        digitRow[44] = 12;
        digitRow[46] = 13;
        // Characters of mode 3, in code order
        int[] charTable = new int[28];
        charTable[1] = 32;
        charTable[2] = 1;
        charTable[3] = 2;
        charTable[4] = 3;
        charTable[5] = 4;
        charTable[6] = 5;
        charTable[7] = 6;
        charTable[8] = 7;
        charTable[9] = 8;
        charTable[10] = 9;
        charTable[11] = 10;
        charTable[12] = 11;
        charTable[13] = 12;
        charTable[14] = 13;
        charTable[15] = 27;
        charTable[16] = 28;
        charTable[17] = 29;
        charTable[18] = 30;
        charTable[19] = 31;
        charTable[20] = 64;
        charTable[21] = 92;
        charTable[22] = 94;
        charTable[23] = 95;
        charTable[24] = 96;
        charTable[25] = 124;
        charTable[26] = 126;
        charTable[27] = 127;
        // The entry at index 0 maps byte 0 to code 0, which reads the same as "not in this mode".
        for (i = 0; i < charTable.length; i++) {
            CHAR_MODE_MAP[3][charTable[i]] = i;
        }
        // Characters of mode 4, in code order; zero entries are not mapped
        charTable = new int[31];
        charTable[1] = 13;
        charTable[6] = 33;
        charTable[7] = 39;
        charTable[8] = 35;
        charTable[9] = 36;
        charTable[10] = 37;
        charTable[11] = 38;
        charTable[12] = 39;
        charTable[13] = 40;
        charTable[14] = 41;
        charTable[15] = 42;
        charTable[16] = 43;
        charTable[17] = 44;
        charTable[18] = 45;
        charTable[19] = 46;
        charTable[20] = 47;
        charTable[21] = 58;
        charTable[22] = 59;
        charTable[23] = 60;
        charTable[24] = 61;
        charTable[25] = 62;
        charTable[26] = 63;
        charTable[27] = 91;
        charTable[28] = 93;
        charTable[29] = 123;
        charTable[30] = 125;
        for (i = 0; i < charTable.length; i++) {
            if (charTable[i] > 0) {
                CHAR_MODE_MAP[4][charTable[i]] = i;
            }
        }
        // Everything starts as "no shift"; only the pairs set below allow one.
        for (int[] table : MODE_TRANSITIONS) {
            Arrays.fill(table, -1);
        }
        // Shifts are allowed into mode 4 from modes 0 to 3, and into mode 0 from modes 1 and 2.
        MODE_TRANSITIONS[0][4] = 0;
        MODE_TRANSITIONS[1][4] = 0;
        MODE_TRANSITIONS[1][0] = 28;
        MODE_TRANSITIONS[3][4] = 0;
        MODE_TRANSITIONS[2][4] = 0;
        MODE_TRANSITIONS[2][0] = 15;
    }

    public AztecHighLevelEncoder(byte[] text) {
        this.text = text;
    }

    // Keeps only the states that no other state is at least as good as
    private static Collection<EncodingState> pruneStates(Iterable<EncodingState> states) {
        // Each candidate is dropped if a kept state is already no worse than it; otherwise it
        // evicts the kept states it is no worse than. On ties the first state seen survives, and
        // the cost grows with the square of the list size.
        Collection<EncodingState> ret = new LinkedList();
        for (EncodingState state : states) {
            boolean add = true;
            Iterator<EncodingState> iterator = ret.iterator();
            while (iterator.hasNext()) {
                EncodingState oth = iterator.next();
                if (oth.isNoWorseThan(state)) {
                    add = false;
                    break;
                } else if (state.isNoWorseThan(oth)) {
                    iterator.remove();
                }
            }
            if (add) {
                ret.add(state);
            }
        }
        return ret;
    }

    private void addCharacterStates(EncodingState state, int index, Collection<EncodingState> result) {
        // Masking gives 0 to 255, so a negative byte still indexes the 256-wide rows.
        char ch = (char) (this.text[index] & 255);
        // Despite its name, this is true whenever the byte has a code in the current mode.
        boolean isDigit = CHAR_MODE_MAP[state.getMode()][ch] > 0;
        EncodingState initialState = null;
        for (int mode = 0; mode <= 4; mode++) {
            int charInMode = CHAR_MODE_MAP[mode][ch];
            if (charInMode > 0) {
                // The binary shift is ended lazily, only once some mode can take the byte, and all
                // latch and shift candidates share that one ended state.
                if (initialState == null) {
                    initialState = state.endBinaryShift(index);
                }
                // When the byte already fits the current mode, only staying in that mode or
                // latching to mode 2 is tried, which keeps the candidate count down.
                if (!isDigit || mode == state.getMode() || mode == 2) {
                    result.add(initialState.latchAndAppend(mode, charInMode));
                }
                // A shift is offered only when the byte is missing from the current mode and
                // MODE_TRANSITIONS has an entry for that move.
                if (!(isDigit || MODE_TRANSITIONS[state.getMode()][mode] < 0)) {
                    result.add(initialState.shiftAndAppend(mode, charInMode));
                }
            }
        }
        // Builds from the original state rather than the ended one, so an open binary shift simply
        // grows by this byte.
        if (state.getBinaryShiftByteCount() > 0 || CHAR_MODE_MAP[state.getMode()][ch] == 0) {
            result.add(state.addBinaryShiftChar(index));
        }
    }

    private static void addBinaryShiftStates(EncodingState state, int index, int eciCharCount, Collection<EncodingState> result) {
        // The whole pair is written as one value; in mode 4 the value is the pair count itself,
        // for example 2 for a carriage return followed by line feed.
        EncodingState initialState = state.endBinaryShift(index);
        result.add(initialState.latchAndAppend(4, eciCharCount));
        // A shift into mode 4 is pointless when already latched there.
        if (state.getMode() != 4) {
            result.add(initialState.shiftAndAppend(4, eciCharCount));
        }
        // For ". " the count is 3: this latches to mode 2 and writes 13 (the period), then writes
        // 1 (the space) in the same mode.
        if (eciCharCount == 3 || eciCharCount == 4) {
            result.add(initialState.latchAndAppend(2, 16 - eciCharCount).latchAndAppend(2, 1));
        }
        // Only an already open binary shift takes the two raw bytes, at index and index + 1.
        if (state.getBinaryShiftByteCount() > 0) {
            result.add(state.addBinaryShiftChar(index).addBinaryShiftChar(index + 1));
        }
    }

    private Collection<EncodingState> advanceStates(Iterable<EncodingState> states, int index) {
        Collection<EncodingState> result = new LinkedList();
        for (EncodingState state : states) {
            addCharacterStates(state, index, result);
        }
        return pruneStates(result);
    }

    private static Collection<EncodingState> applyLatchOrShift(Iterable<EncodingState> states, int index, int eciCharCount) {
        Collection<EncodingState> result = new LinkedList();
        for (EncodingState state : states) {
            addBinaryShiftStates(state, index, eciCharCount, result);
        }
        return pruneStates(result);
    }

    public BitSequence encode() {
        // Every path starts from the single initial state; empty text reaches the return at once
        // and yields that state's bit sequence.
        Collection<EncodingState> states = Collections.singletonList(EncodingState.INITIAL_STATE);
        int i = 0;
        while (true) {
            boolean followedBySpace = false;
            if (i >= this.text.length) {
                // Picks the surviving state with the fewest bits.
                return Collections.min(states, new Comparator<EncodingState>() {
                    @Override
                    public int compare(EncodingState a, EncodingState b) {
                        return a.getBitCount() - b.getBitCount();
                    }
                }).toBitSequence(this.text);
            }
            byte next = (byte) 0;
            // At the last byte next stays 0, so no pair can match there.
            if (i + 1 < this.text.length) {
                next = this.text[i + 1];
            }
            byte c = this.text[i];
            // Two-character pairs ("\r\n", ". ", ", ", ": ") are encoded together
            int eciCharCount = 0;
            switch (c) {
                case 13:
                    if (next == (byte) 10) {
                        eciCharCount = 2;
                        break;
                    }
                    break;
                case ',':
                    if (next == (byte) 32) {
                        eciCharCount = 4;
                        break;
                    }
                    eciCharCount = 0;
                    break;
                case '.':
                    if (next == (byte) 32) {
                        eciCharCount = 3;
                        break;
                    }
                    eciCharCount = 0;
                    break;
                case ':':
                    if (next == (byte) 32) {
                        followedBySpace = true;
                    }
                    if (followedBySpace) {
                        eciCharCount = 5;
                        break;
                    }
                    eciCharCount = 0;
                    break;
                default:
                    eciCharCount = 0;
                    break;
            }
            // A pair consumes two bytes, hence the extra increment beside the loop's own.
            if (eciCharCount > 0) {
                states = applyLatchOrShift(states, i, eciCharCount);
                i++;
            } else {
                states = advanceStates(states, i);
            }
            i++;
        }
    }
}
