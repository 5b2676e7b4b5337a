/*
 * Holds a ProjectInfo and a list of OptionsBean entries, with the same fields and types as
 * GetProjectEditInfo; both are null until set and are returned without copying.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetNew {

    private ProjectInfo model;
    private List<OptionsBean> options;

    public ProjectInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(ProjectInfo model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }


}
