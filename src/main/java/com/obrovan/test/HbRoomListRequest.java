package com.obrovan.test;

public class HbRoomListRequest {
}
