package com.obrovan.test;

// Marker interface; declares no members.
public interface DataMarker  {

}
