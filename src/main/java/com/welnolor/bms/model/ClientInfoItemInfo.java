package com.welnolor.bms.model;

/**
 * An option list handed to the single or multiple choice screen.
 */
public class ClientInfoItemInfo {

    private OptionsBean options;

    public OptionsBean getOptions() {
        return options;
    }
}
