/*
 * Carries a list position, an open flag and a message as one mutable event value. It is built from
 * the position and message, and the flag has its own getter and setter.
 */
package com.welnolor.bms.model;

/**
 * 更新清单列表事件
 */
public class ItemChangeEvent {
    /**
     * No range check, so any int, including -1, is stored.
     */
    private int clickPosition;//记录刷新statu状态的位置
    private boolean isOpen;//按钮状态



    private String message;



    public ItemChangeEvent(int clickPosition, String message) {
        this.clickPosition = clickPosition;

        this.isOpen = isOpen;

        this.message = message;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
