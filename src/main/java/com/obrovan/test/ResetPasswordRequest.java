package com.obrovan.test;

public class ResetPasswordRequest {
}
