/*
 * Bank entry for a picker: the picker shows bankName as its text and the Bitmap held in imgUrl as
 * its image, while bankCode is carried along but returned by neither picker method.
 */
package com.obrovan.test;

import android.graphics.Bitmap;

public class PickerBankItem implements PickerItem
{
    private String bankCode;
    private String bankName;
    private Bitmap imgUrl;//图片

    public String getBankCode()
    {
        return bankCode;
    }
    public String getBankName()
    {
        return bankName;
    }
    public Bitmap getImgUrl()
    {
        return imgUrl;
    }
    @Override
    public String getPickerViewText()
    {
        return bankName;
    }

    public void setBankCode(String bankCode)
    {
        this.bankCode = bankCode;
    }
    public void setBankName(String bankName)
    {
        this.bankName = bankName;
    }
    public void setImgUrl(Bitmap imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    @Override
    public Bitmap getPickerDrawable()
    {
        return imgUrl;
    }
}
