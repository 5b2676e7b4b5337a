/*
 * Gives one page of the address book, each entry a company account with its id, name, avatar and
 * department; the paging fields come from BasePagingData.
 */
package com.welnolor.bms.model;

/**
 * One page of the address book (account/list): the company accounts with department and avatar.
 */
public class AccountList extends BasePagingData<AccountList.ListBean> {

    /**
     * Reuses the avatar and department types nested in AccountInfo.ModelBean.
     */
    public static class ListBean {

        private AccountInfo.ModelBean.AvatarBean avatar;
        private AccountInfo.ModelBean.DepartmentBean department;
        private String id;
        private String name;

        public AccountInfo.ModelBean.AvatarBean getAvatar() {
            return avatar;
        }

        public AccountInfo.ModelBean.DepartmentBean getDepartment() {
            return department;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
