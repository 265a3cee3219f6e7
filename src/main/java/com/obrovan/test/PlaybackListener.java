package com.obrovan.test;

/** Listener handed to LotteryPlayerController.play; its users call no member of it. */
public interface PlaybackListener {
}
