package com.obrovan.test;

/** An emoji ChatView.showEmojis can be given; the home shows none. */
public class EmojiInfo {
}
