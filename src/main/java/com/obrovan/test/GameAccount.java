package com.obrovan.test;

/** A platform balance as game/queryLotUserAccount and game/transform answer it. */
public class GameAccount extends PlatformBalance {
}
