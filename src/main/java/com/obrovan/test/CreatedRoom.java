package com.obrovan.test;

/** The banker room createLotteryRoom made: the room's information (BankerRoomInfo). */
public class CreatedRoom extends BankerRoomInfo {
}
