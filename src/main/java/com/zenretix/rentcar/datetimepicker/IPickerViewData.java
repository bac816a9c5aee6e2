package com.zenretix.rentcar.datetimepicker;

/**
 *  更在此配置PickView显示的数据
 */
public abstract interface IPickerViewData{
	
    /**
     * 工此方法返回的字符串显示工PickerView上
     * @return
     */
    String getPickerViewText();

}
