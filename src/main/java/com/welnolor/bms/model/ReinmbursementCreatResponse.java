package com.welnolor.bms.model;

import java.util.List;

/**
 * Reply of saving a new reimbursement, read without the PackResponse wrapper.
 */
public class ReinmbursementCreatResponse {

    private String code;
    private List<ReinmbursementEditResponse.MsgBean> msg;

    public String getCode() {
        return code;
    }

    public List<ReinmbursementEditResponse.MsgBean> getMsg() {
        return msg;
    }
}
