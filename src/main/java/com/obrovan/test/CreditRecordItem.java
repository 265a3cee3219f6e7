package com.obrovan.test;

/** A row of the conversion records: the transfer that TransformRecord describes. */
public class CreditRecordItem extends TransformRecord {
}
