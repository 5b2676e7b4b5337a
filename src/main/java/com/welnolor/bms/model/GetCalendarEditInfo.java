/*
 * Pairs a CalendarInfo model with its OptionsBean entries, held here as an ordered List rather
 * than a string-keyed map.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetCalendarEditInfo {

    private CalendarInfo model;
    private List<OptionsBean> options;

    public CalendarInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(CalendarInfo model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }
}
