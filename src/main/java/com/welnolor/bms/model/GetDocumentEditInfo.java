/*
 * Holds a DocumentInfo to edit together with a list of OptionsBean entries; both are plain
 * references, null until set, and the getters return exactly what was stored without copying.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetDocumentEditInfo {

    private DocumentInfo model;
    private List<OptionsBean> options;

    public DocumentInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(DocumentInfo model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

}
