/*
 * Holds a flat table of named int constants and int arrays that other code reads. No member has
 * logic. The scalar constants are small non-negative numbers, and many values repeat under
 * different names. Each array lists larger int values. The last three members are read from the
 * generated R.styleable class of com.alpha.tg050201 instead of being written out.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/**
 * Final class with only static fields, used as a namespace. It declares no constructor, so the
 * implicit public one exists, but an instance would carry no state.
 */
public final class AttrIds {
    /**
     * Every int field here with a literal initializer is a compile-time constant, so javac copies
     * its value into each class that reads it. After changing a value, recompile every caller, or
     * callers keep the old number.
     */
    public static final int attrA = 5;
    /**
     * Values are not unique across names: attrA, attrB1, attrD0, attrN and attrS0 all equal 5. A
     * single switch that uses two of these names as case labels would not compile, because the
     * labels would be duplicates.
     */
    public static final int attrA0 = 2;
    public static final int attrA1 = 4;
    public static final int attrA3 = 21;
    /**
     * The names ending in 4, from attrA4 to attrW4, count up by one from 30 to 52. attrX4
     * continues at 55, and the run goes on under lower-case names ending in 5, from attra5 = 58 to
     * attre5 = 62.
     */
    public static final int attrA4 = 30;
    public static final int attrB = 6;
    public static final int attrB0 = 3;
    public static final int attrB1 = 5;
    public static final int attrB2 = 0;
    public static final int attrB3 = 22;
    public static final int attrB4 = 31;
    public static final int attrC = 7;
    public static final int attrC0 = 4;
    public static final int attrC1 = 6;
    public static final int attrC2 = 1;
    public static final int attrC3 = 23;
    public static final int attrC4 = 32;
    public static final int attrD = 8;
    public static final int attrD0 = 5;
    public static final int attrD1 = 7;
    public static final int attrD2 = 2;
    public static final int attrD3 = 24;
    public static final int attrD4 = 33;
    public static final int attrE = 9;
    public static final int attrE0 = 6;
    public static final int attrE1 = 8;
    public static final int attrE3 = 25;
    public static final int attrE4 = 34;
    public static final int attrF = 10;
    public static final int attrF1 = 9;
    public static final int attrF2 = 0;
    public static final int attrF4 = 35;
    public static final int attrG = 11;
    public static final int attrG0 = 0;
    public static final int attrG1 = 10;
    public static final int attrG3 = 0;
    public static final int attrG4 = 36;
    public static final int attrH0 = 1;
    public static final int attrH1 = 11;
    public static final int attrH2 = 0;
    public static final int attrH3 = 1;
    public static final int attrH4 = 37;
    /**
     * From attrI the plain upper-case names restart at 0 and climb by one to attrZ = 17. The
     * lower-case names ending in 0 then carry on from attra0 = 18.
     */
    public static final int attrI = 0;
    public static final int attrI1 = 12;
    public static final int attrI3 = 2;
    public static final int attrI4 = 38;
    public static final int attrJ = 1;
    public static final int attrJ0 = 0;
    public static final int attrJ1 = 13;
    public static final int attrJ2 = 0;
    public static final int attrJ3 = 3;
    public static final int attrJ4 = 39;
    public static final int attrK = 2;
    public static final int attrK0 = 1;
    public static final int attrK1 = 14;
    public static final int attrK3 = 4;
    public static final int attrK4 = 40;
    public static final int attrL = 3;
    public static final int attrL0 = 2;
    public static final int attrL1 = 15;
    public static final int attrL2 = 0;
    public static final int attrL3 = 5;
    public static final int attrL4 = 41;
    public static final int attrM = 4;
    public static final int attrM1 = 16;
    public static final int attrM2 = 1;
    public static final int attrM3 = 6;
    public static final int attrM4 = 42;
    public static final int attrN = 5;
    public static final int attrN0 = 0;
    public static final int attrN1 = 19;
    public static final int attrN2 = 2;
    public static final int attrN3 = 7;
    public static final int attrN4 = 43;
    public static final int attrO = 6;
    public static final int attrO0 = 1;
    public static final int attrO1 = 20;
    public static final int attrO2 = 3;
    public static final int attrO3 = 8;
    public static final int attrO4 = 44;
    public static final int attrP = 7;
    public static final int attrP0 = 2;
    public static final int attrP2 = 4;
    public static final int attrP3 = 9;
    public static final int attrP4 = 45;
    public static final int attrQ = 8;
    public static final int attrQ0 = 3;
    public static final int attrQ1 = 0;
    public static final int attrQ2 = 5;
    public static final int attrQ3 = 10;
    public static final int attrQ4 = 46;
    public static final int attrR = 9;
    public static final int attrR0 = 4;
    public static final int attrR1 = 1;
    public static final int attrR2 = 6;
    public static final int attrR3 = 12;
    public static final int attrR4 = 47;
    public static final int attrS = 10;
    public static final int attrS0 = 5;
    public static final int attrS1 = 2;
    public static final int attrS2 = 7;
    public static final int attrS3 = 14;
    public static final int attrS4 = 48;
    public static final int attrT = 11;
    public static final int attrT0 = 6;
    public static final int attrT2 = 8;
    public static final int attrT4 = 49;
    public static final int attrU = 12;
    public static final int attrU0 = 7;
    public static final int attrU1 = 1;
    public static final int attrU2 = 9;
    public static final int attrU3 = 0;
    public static final int attrU4 = 50;
    public static final int attrV = 13;
    public static final int attrV0 = 8;
    public static final int attrV1 = 2;
    public static final int attrV4 = 51;
    public static final int attrW = 14;
    public static final int attrW0 = 9;
    public static final int attrW1 = 3;
    public static final int attrW2 = 0;
    public static final int attrW3 = 0;
    public static final int attrW4 = 52;
    public static final int attrX = 15;
    public static final int attrX0 = 10;
    public static final int attrX1 = 4;
    public static final int attrX2 = 1;
    public static final int attrX3 = 1;
    public static final int attrX4 = 55;
    public static final int attrY = 16;
    public static final int attrY0 = 11;
    public static final int attrY1 = 6;
    public static final int attrY2 = 2;
    public static final int attrY3 = 2;
    public static final int attrY4 = 56;
    public static final int attrZ = 17;
    public static final int attrZ0 = 12;
    public static final int attrZ1 = 7;
    public static final int attrZ2 = 3;
    public static final int attrZ3 = 3;
    public static final int attrZ4 = 57;
    public static final int attra0 = 18;
    public static final int attra1 = 13;
    public static final int attra2 = 8;
    public static final int attra3 = 4;
    public static final int attra4 = 4;
    public static final int attra5 = 58;
    /**
     * Plain lower-case names restart at 0 several times (attrb, attrk, attrn, attrv), so
     * neighbouring names in this block do not form one continuous count.
     */
    public static final int attrb = 0;
    public static final int attrb0 = 19;
    public static final int attrb1 = 14;
    public static final int attrb2 = 9;
    public static final int attrb3 = 5;
    public static final int attrb4 = 5;
    public static final int attrb5 = 59;
    public static final int attrc = 1;
    public static final int attrc0 = 20;
    public static final int attrc1 = 15;
    public static final int attrc3 = 6;
    public static final int attrc4 = 6;
    public static final int attrc5 = 60;
    public static final int attrd = 2;
    public static final int attrd0 = 21;
    public static final int attrd1 = 16;
    public static final int attrd2 = 0;
    public static final int attrd3 = 7;
    public static final int attrd4 = 7;
    public static final int attrd5 = 61;
    public static final int attre = 3;
    public static final int attre0 = 22;
    public static final int attre2 = 1;
    public static final int attre4 = 8;
    public static final int attre5 = 62;
    public static final int attrf = 4;
    public static final int attrf0 = 23;
    public static final int attrf1 = 0;
    public static final int attrf2 = 2;
    public static final int attrf3 = 0;
    public static final int attrf4 = 9;
    public static final int attrg = 5;
    public static final int attrg0 = 24;
    public static final int attrg1 = 1;
    public static final int attrg2 = 3;
    public static final int attrg3 = 1;
    public static final int attrg4 = 10;
    public static final int attrg5 = 0;
    public static final int attrh = 6;
    public static final int attrh0 = 25;
    public static final int attrh2 = 4;
    public static final int attrh3 = 2;
    public static final int attrh4 = 11;
    public static final int attrh5 = 1;
    public static final int attri = 7;
    public static final int attri0 = 26;
    public static final int attri1 = 0;
    public static final int attri2 = 5;
    public static final int attri3 = 3;
    public static final int attri4 = 12;
    public static final int attri5 = 2;
    public static final int attrj0 = 27;
    public static final int attrj1 = 1;
    public static final int attrj2 = 6;
    public static final int attrj3 = 4;
    public static final int attrj4 = 13;
    public static final int attrk = 0;
    public static final int attrk0 = 28;
    public static final int attrk2 = 7;
    public static final int attrk3 = 5;
    public static final int attrk4 = 14;
    public static final int attrl = 1;
    public static final int attrl0 = 29;
    public static final int attrl1 = 0;
    public static final int attrl2 = 8;
    public static final int attrl3 = 6;
    public static final int attrl4 = 15;
    public static final int attrm0 = 30;
    public static final int attrm2 = 9;
    public static final int attrm3 = 7;
    public static final int attrm4 = 16;
    public static final int attrn = 0;
    public static final int attrn0 = 31;
    public static final int attrn1 = 0;
    public static final int attrn3 = 8;
    public static final int attrn4 = 17;
    public static final int attro = 1;
    public static final int attro0 = 32;
    public static final int attro1 = 1;
    public static final int attro2 = 0;
    public static final int attro3 = 9;
    public static final int attro4 = 18;
    public static final int attrp = 2;
    public static final int attrp0 = 33;
    public static final int attrp2 = 1;
    public static final int attrp3 = 10;
    public static final int attrp4 = 19;
    public static final int attrq = 3;
    public static final int attrq0 = 34;
    public static final int attrq1 = 0;
    public static final int attrq3 = 11;
    public static final int attrq4 = 20;
    public static final int attrr = 4;
    public static final int attrr0 = 35;
    public static final int attrr1 = 1;
    public static final int attrr2 = 0;
    public static final int attrr3 = 12;
    public static final int attrr4 = 21;
    public static final int attrs = 5;
    public static final int attrs0 = 36;
    public static final int attrs1 = 2;
    public static final int attrs2 = 1;
    public static final int attrs3 = 13;
    public static final int attrs4 = 22;
    public static final int attrt = 6;
    public static final int attrt0 = 37;
    public static final int attrt3 = 14;
    public static final int attrt4 = 23;
    public static final int attru0 = 39;
    public static final int attru1 = 0;
    public static final int attru2 = 0;
    public static final int attru3 = 15;
    public static final int attru4 = 24;
    public static final int attrv = 0;
    public static final int attrv0 = 40;
    public static final int attrv2 = 1;
    public static final int attrv3 = 16;
    public static final int attrv4 = 25;
    public static final int attrw = 1;
    public static final int attrw0 = 41;
    public static final int attrw1 = 0;
    public static final int attrw3 = 17;
    public static final int attrw4 = 26;
    public static final int attrx = 2;
    public static final int attrx1 = 1;
    public static final int attrx2 = 0;
    public static final int attrx3 = 18;
    public static final int attrx4 = 27;
    public static final int attry = 3;
    public static final int attry0 = 0;
    public static final int attry1 = 2;
    public static final int attry2 = 1;
    public static final int attry3 = 19;
    public static final int attry4 = 28;
    public static final int attrz = 4;
    public static final int attrz0 = 1;
    public static final int attrz1 = 3;
    public static final int attrz2 = 2;
    public static final int attrz3 = 20;
    public static final int attrz4 = 29;
    /**
     * Every array below lists its values in strictly ascending order, with no repeats inside one
     * array. A new value should go in its sorted place so that this stays true.
     */
    public static final int[] styleAttrsA = new int[]{16842964, 16843919, 16844096, 2130968933, 2130968962, 2130969204, 2130969205, 2130969536};
    public static final int[] styleAttrsJ = new int[]{2130969200, 2130969201};
    public static final int[] styleAttrsM = new int[]{2130968654, 2130968665, 2130968667, 2130969066, 2130969266, 2130969327, 2130969772};
    /**
     * This array ends with 2130969481 and 2130969484. That same pair is the whole of styleAttrsT2
     * and also appears in styleAttrsH, styleAttrsV1 and styleAttrsV3. Each is a separate array, so
     * editing one leaves the others unchanged.
     */
    public static final int[] styleAttrsU = new int[]{16843840, 2130968662, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682, 2130969034, 2130969481, 2130969484};
    public static final int[] styleAttrsH = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968740, 2130968741, 2130968744, 2130968745, 2130968747, 2130968748, 2130968749, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968762, 2130968763, 2130968764, 2130968766, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968946, 2130969057, 2130969069, 2130969074, 2130969442, 2130969481, 2130969484, 2130969491, 2130969636, 2130969641};
    public static final int[] styleAttrsX0 = new int[]{2130968739, 2130968758, 2130968759, 2130968760, 2130969479, 2130969499, 2130969501};
    public static final int[] styleAttrsF0 = new int[]{2130968777, 2130968780};
    public static final int[] styleAttrsI0 = new int[]{2130968778, 2130969258, 2130969480};
    public static final int[] styleAttrsM0 = new int[]{2130968793, 2130968794, 2130968841, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130969270, 2130969465, 2130969467, 2130969537, 2130969675, 2130969676, 2130969724};
    public static final int[] styleAttrsE1 = new int[]{2130969144, 2130969145};
    public static final int[] styleAttrsH1 = new int[]{2130968672, 2130968673};
    /**
     * Repeats the first value of styleAttrsH1 in its own array. Each initializer allocates a new
     * int[], so a write to one array is not seen in the other.
     */
    public static final int[] styleAttrsK1 = new int[]{2130968672};
    public static final int[] styleAttrsM1 = new int[]{2130969122, 2130969209};
    public static final int[] styleAttrsP1 = new int[]{16843017, 16843264, 2130969027};
    public static final int[] styleAttrsT1 = new int[]{16843296};
    public static final int[] styleAttrsV1 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968850, 2130968933, 2130969068, 2130969070, 2130969071, 2130969072, 2130969075, 2130969076, 2130969442, 2130969481, 2130969484, 2130969538, 2130969539};
    public static final int[] styleAttrsP1Array = new int[]{2130968738, 2130969479, 2130969501};
    public static final int[] styleAttrsT1Array = new int[]{16843277, 2130968875, 2130968876, 2130968877, 2130968878, 2130969325, 2130969430, 2130969805, 2130969806, 2130969807};
    public static final int[] styleAttrsC2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969106, 2130969115, 2130969116, 2130969123, 2130969124, 2130969128};
    /**
     * styleAttrsN2 and styleAttrsQ2 hold the same two values in separate arrays. Comparing them
     * with == gives false, while Arrays.equals gives true.
     */
    public static final int[] styleAttrsN2 = new int[]{2130968722, 2130969769};
    public static final int[] styleAttrsQ2 = new int[]{2130968722, 2130969769};
    public static final int[] styleAttrsT2 = new int[]{2130969481, 2130969484};
    public static final int[] styleAttrsW2 = new int[]{16843958, 16844159, 2130969207};
    /**
     * Shares its last two values with styleAttrsW2 but differs in the first one.
     */
    public static final int[] styleAttrsA2 = new int[]{16842804, 16844159, 2130969207};
    public static final int[] styleAttrsE2 = new int[]{2130969320};
    public static final int[] styleAttrsG2 = new int[]{2130969258};
    public static final int[] styleAttrsI2 = new int[]{2130968679};
    public static final int[] styleAttrsK2 = new int[]{2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855};
    public static final int[] styleAttrsV2 = new int[]{16843039, 2130968618, 2130968636, 2130968659, 2130968662, 2130968663, 2130968933, 2130969264};
    public static final int[] styleAttrsE3 = new int[]{2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969604, 2130969605, 2130969606};
    public static final int[] styleAttrsF3 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969011, 2130969019, 2130969611, 2130969639};
    public static final int[] styleAttrsT3 = new int[]{2130969637};
    /**
     * The longest array in the class, with 63 entries, so its valid positions run from 0 to 62.
     */
    public static final int[] styleAttrsV3 = new int[]{16842766, 16842906, 16843088, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968963, 2130969052, 2130969053, 2130969054, 2130969055, 2130969060, 2130969061, 2130969062, 2130969063, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969365, 2130969366, 2130969367, 2130969383, 2130969384, 2130969385, 2130969481, 2130969484, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969564, 2130969565, 2130969566};
    public static final int[] styleAttrsF5 = new int[]{16842804, 2130968944, 2130968945};
    /**
     * Assigning an array copies only the reference. This field and R.styleable.MaterialCheckBox
     * therefore name the same array object.
     */
    public static final int[] material_checkbox = R.styleable.MaterialCheckBox;
    /**
     * In Android's generated R.styleable, a name of the form MaterialCheckBox_buttonTint is the
     * position of that attribute within the MaterialCheckBox array. It is used to read from a
     * TypedArray obtained with that array.
     */
    public static final int material_checkbox_button_tint = R.styleable.MaterialCheckBox_buttonTint;
    /**
     * Same kind of position, for the useMaterialThemeColors entry of the same array.
     */
    public static final int material_checkbox_use_material_theme_colors = R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
