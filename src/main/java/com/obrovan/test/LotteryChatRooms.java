package com.obrovan.test;

public class LotteryChatRooms {
}
