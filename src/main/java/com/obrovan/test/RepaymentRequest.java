/*
 * Mutable holder of four repayment values: the amount as a double, the rate as a float, userId as
 * a long and the repayment day as a String, each tagged with a JSON key that matches its field
 * name.
 */
package com.obrovan.test;

public class RepaymentRequest {

    @JsonName("amount")
    private double amount;

    @JsonName("dayOfRepayment")
    private String dayOfRepayment;

    /**
     * Primitive fields default to 0 when never set; only dayOfRepayment can be null.
     */
    @JsonName("rate")
    private float rate;

    @JsonName("userId")
    private long userId;

    public double getAmount() {
        return this.amount;
    }

    public String getDayOfRepayment() {
        return this.dayOfRepayment;
    }

    public float getRate() {
        return this.rate;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setAmount(double doubleValue) {
        this.amount = doubleValue;
    }

    public void setDayOfRepayment(String stringValue) {
        this.dayOfRepayment = stringValue;
    }

    public void setRate(float floatValue) {
        this.rate = floatValue;
    }

    public void setUserId(long longValue) {
        this.userId = longValue;
    }

}
