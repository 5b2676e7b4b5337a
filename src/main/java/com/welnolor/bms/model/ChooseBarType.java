package com.welnolor.bms.model;

/**
 * Declaration order fixes ordinal() and values(); reordering shifts both.
 */
public enum ChooseBarType {
    SINGLE,//单选
    MORE,  //多选组
    DATE,  //日期
    INPUT, //输入
    NONE //不选
}
