package com.obrovan.test;

public class RedPacketItem {
}
