package com.obrovan.test;

public class ShareRecordRequest {
}
