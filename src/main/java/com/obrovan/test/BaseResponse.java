package com.obrovan.test;

/**
 * The data of endpoints that answer only with the envelope's code and msg.
 */
public class BaseResponse {
}
