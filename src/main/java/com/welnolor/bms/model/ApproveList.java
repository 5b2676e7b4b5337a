package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of approvals with the tab counts of the approval screen.
 */
public class ApproveList extends BasePagingData<ApproveInfo> {

    private List<KeyValueBean> navCount;

    public List<KeyValueBean> getNavCount() {
        return navCount;
    }
}
