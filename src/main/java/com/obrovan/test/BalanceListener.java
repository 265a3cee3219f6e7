package com.obrovan.test;

/** Told the balance a platform page has loaded (ElectronicGameActivityNew shows it). */
public interface BalanceListener {
    void onBalanceUpdated(double balance);
}
