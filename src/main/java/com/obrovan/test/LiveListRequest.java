package com.obrovan.test;

/**
 * An empty request type with no fields, so it carries no parameters.
 */
public class LiveListRequest {
}
