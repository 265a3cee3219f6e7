package com.obrovan.test;

public class HbRoomList {
}
