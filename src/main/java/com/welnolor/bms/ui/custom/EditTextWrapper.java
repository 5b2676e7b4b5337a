/*
 * Holds an enum of input field kinds, each paired with a fixed integer code from 0 to 6.
 */
package com.welnolor.bms.ui.custom;

public class EditTextWrapper {
    public enum EditType{
        user(0),
        password(1),
        code(2),
        mobile(3),
        userandmobile(4),
        invitecode(5),
        email(6),

        ;
        private int v;

        EditType(int v) {
            this.v = v;
        }
    }
}
