/*
 * Write-only request with chatId, a double money, and int numbers and thunderNumber, set through
 * setters; fields never set stay null or 0.
 */
package com.obrovan.test;

public class HbSendRedpacketRequest {
    private String chatId;
    private double money;
    private int numbers;
    private int thunderNumber;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setThunderNumber(int thunderNumber) {
        this.thunderNumber = thunderNumber;
    }
}
