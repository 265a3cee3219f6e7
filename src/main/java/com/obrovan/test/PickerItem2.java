package com.obrovan.test;

/**
 * @description: 实现该接口则 pickerView选择控件 可以显示选择项名称
 */
public interface PickerItem2 {
    //请注意实现该方法  最后显示的选择控件上的选择项
    String getPickerViewText();
}
