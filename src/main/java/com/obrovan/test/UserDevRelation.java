package com.obrovan.test;

public class UserDevRelation {
}
