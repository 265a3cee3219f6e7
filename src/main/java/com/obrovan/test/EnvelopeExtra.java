package com.obrovan.test;

/** The JSON extra of a group-envelope message, rewritten with its new status: RedPacket. */
public class EnvelopeExtra extends RedPacket {
}
