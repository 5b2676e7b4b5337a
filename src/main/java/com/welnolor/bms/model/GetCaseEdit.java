/*
 * Carries what Gson parses for a case edit form: model holds the current values as a CaseInfo, and
 * options holds the field descriptions as OptionsBean entries. The accessors only store and return
 * these two references.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetCaseEdit {
    /**
     * model : {"client_id":0,"contact_id":"","services":[]}
     * options : [{"type":"website","field":"client_id","label":"客户","url":"/ajax/website?type=client","isDepends":false,"not_null":true,"if_options":1},{"type":"","field":"contact_id","label":"联系人","url":"/ajax/selectcontact?clientid=","depend":"client_id","isDepends":true,"not_null":true,"if_options":1},{"type":"","field":"services","label":"服务","url":"/ajax/selectproject","depend":"client_id","isDepends":true,"not_null":true,"multiple":true,"if_options":1}]
     */

    private CaseInfo model;
    /**
     * Both fields stay null if their keys are absent; the getter returns the stored list, not a
     * copy.
     */
    private List<OptionsBean> options;

    public CaseInfo getModel() {
        return model;
    }

    public void setModel(CaseInfo model) {
        this.model = model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

}
