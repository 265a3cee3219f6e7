package com.obrovan.test;

public class CreateRoomRequest {
}
