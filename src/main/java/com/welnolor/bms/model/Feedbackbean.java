package com.welnolor.bms.model;

import java.util.List;

/**
 * Options of the feedback screen.
 */
public class Feedbackbean {

    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }
}
