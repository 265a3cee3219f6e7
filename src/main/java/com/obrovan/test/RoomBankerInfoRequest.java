package com.obrovan.test;

public class RoomBankerInfoRequest {
}
