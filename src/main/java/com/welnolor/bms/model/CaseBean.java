/*
 * Flat case record that links a case number and status to a client and a project. Each is kept
 * both as a string id and as a nested CaseInfo.ClientBean or CaseInfo.ProjectBean object. The ids
 * and the objects are set separately and nothing here keeps them in step, so client_id may not
 * match whatever the client object holds.
 */
package com.welnolor.bms.model;

public class CaseBean {

    private String id;
    private String key;
    private String client_id;
    private CaseInfo.ClientBean client;
    private String project_id;
    private CaseInfo.ProjectBean project;
    private String case_no;
    /**
     * Status held as a string; no allowed values are checked here.
     */
    private String case_status;

    public String getCase_no() {
        return case_no;
    }

    public String getCase_status() {
        return case_status;
    }

    public CaseInfo.ClientBean getClient() {
        return client;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public CaseInfo.ProjectBean getProject() {
        return project;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setCase_no(String case_no) {
        this.case_no = case_no;
    }

    public void setCase_status(String case_status) {
        this.case_status = case_status;
    }

    public void setClient(CaseInfo.ClientBean client) {
        this.client = client;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProject(CaseInfo.ProjectBean project) {
        this.project = project;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }
}
