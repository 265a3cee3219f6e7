/*
 * Holds the working state for Data Matrix encoding: the message as ISO-8859-1 characters, the
 * growing codeword buffer, the read position, a pending encoder switch and the chosen symbol size.
 * Callers read characters at pos, append codewords, and call updateSymbolInfo so the symbol grows
 * to fit what has been written. The shape limits and encoding mode must be set before the first
 * symbol lookup to take effect.
 */
package com.obrovan.test;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

final class EncoderContext {

	/**
	 * 原始消息内容。
	 */
	private final String msg;
	/**
	 * 编码后的数据内容。
	 */
	private final StringBuilder codewords;
	/**
	 * 下一个写入开始的字符索引。
	 */
	int pos;
	/**
	 * 新的编码方式（如果有）。
	 */
	private int newEncoding;
	/**
	 * 符号的信息。
	 */
	private SymbolInfo symbolInfo;
	/**
	 * 允许的最后一个符号形状。
	 */
	private Dimension symbolShapeMax;
	/**
	 * 允许的最小的符号形状。
	 */
	private Dimension symbolShapeMin;
	
	private int startIndex;

	private SymbolShapeHint encodingMode;

	EncoderContext(String msg) {
		byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
		StringBuilder sb = new StringBuilder(msgBinary.length);
		for (int i = 0, c = msgBinary.length; i < c; i++) {
			// Masking with 0xff turns the signed byte back into 0 to 255, so bytes above 0x7F
			// don't become negative chars.
			char ch = (char) (msgBinary[i] & 0xff);
			// The encoder writes '?' for any character ISO-8859-1 cannot hold, so a '?' byte where
			// the input character is not '?' marks such a character; 'é' passes as 0xE9, while '中'
			// comes out as '?' and is rejected.
			if (ch == '?' && msg.charAt(i) != '?') {
				throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
			}
			sb.append(ch); 
		}
		this.msg = sb.toString();
		// FORCE_NONE lets the symbol lookup choose square or rectangular shapes until
		// setEncodingMode changes it.
		this.encodingMode = SymbolShapeHint.FORCE_NONE;
		this.codewords = new StringBuilder(msg.length());
		// -1 means no encoder switch is pending; resetNewEncoding puts it back to this value.
		newEncoding = -1;
	}

	private int remainingChars() {
		return msg.length() - startIndex;
	}

	public int getCodewordCount() {
		return codewords.length();
	}

	/**
	 * Returns the live buffer, not a copy, so callers can change codewords that are already
	 * written.
	 */
	public StringBuilder getCodewords() {
		return codewords;
	}

	public char getCurrentChar() {
		return msg.charAt(pos);
	}

	public String getMessage() {
		return msg;
	}

	public int getNewEncoding() {
		return newEncoding;
	}

	/**
	 * Subtracts both startIndex and pos from the message length: with 10 characters, startIndex 2
	 * and pos 3 it returns 5.
	 */
	public int getRemainingCount() {
		return remainingChars() - pos;
	}

	public SymbolInfo getSymbolInfo() {
		return symbolInfo;
	}

	public boolean hasMoreCharacters() {
		return pos < remainingChars();
	}

	public void resetNewEncoding() {
		newEncoding = -1;
	}
	public void clearSymbolInfo() {
		symbolInfo = null;
	}
	public void setSymbolShape(Dimension min, Dimension max) {
		symbolShapeMin = min;
		symbolShapeMax = max;
	}
	public void setStartIndex(int length) {
		startIndex = length;
	}
	public void setEncodingMode(SymbolShapeHint encoderMode) {
		encodingMode = encoderMode;
	}

	public void setNewEncoding(int newMode) {
		newEncoding = newMode;
	}
	public void updateSymbolInfo() {
		updateSymbolInfo(getCodewordCount());
	}
	public void updateSymbolInfo(int i) {
		// A new lookup happens only when no symbol is chosen yet or the count exceeds the current
		// symbol's data capacity, so the symbol never shrinks; the final true makes lookup throw
		// IllegalArgumentException when no symbol fits.
		if (symbolInfo == null || i > symbolInfo.getDataCapacity()) {
			symbolInfo = SymbolInfo.lookup(i, encodingMode, symbolShapeMin, symbolShapeMax, true);
		}
	}

	public void writeChar(char c) {
		codewords.append(c);
	}
	public void writeString(String str) {
		codewords.append(str);
	}
}
