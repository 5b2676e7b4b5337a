// Stand-in for AigeStudio DatePicker (not served here): only the members this app calls.
package cn.aigestudio.datepicker.cons;

/** What a tap on a day does: NONE ignores it, SINGLE picks that one day. */
public enum DPMode {
    NONE, SINGLE
}
