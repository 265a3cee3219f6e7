package com.obrovan.test;

/** The banker-queue request, under the name LotteryApi gives it; its fields are RoomLotteryRecord's. */
public class BankerQueueRequest extends RoomLotteryRecord {
}
