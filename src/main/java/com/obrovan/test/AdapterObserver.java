package com.obrovan.test;

import java.util.Observer;

/** The one observer an ObservableListAdapter tells when its data is replaced ("UPDATE_DATA"). */
public interface AdapterObserver extends Observer {
}
