package com.obrovan.test;

public class BindBankRequest {
    private String accountName;
    private String bankName;
    private String bankNo;
    private String imgUrl;
    private String type;
    private String digiccyName;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDigiccyName(String digiccyName) {
        this.digiccyName = digiccyName;
    }
}
