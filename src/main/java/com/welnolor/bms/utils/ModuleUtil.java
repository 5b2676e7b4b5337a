/*
 * Maps module titles to module codes and answers permission checks against a UserMenu held in one
 * static field. setUserMenu replaces that field. Until it is set, or after it is set to null,
 * every hasMenu check returns false. Each check scans the menu list from the start.
 */
package com.welnolor.bms.utils;

import com.welnolor.bms.model.UserMenu;

public class ModuleUtil {
    private static UserMenu userMenu;

    /**
     * 用中文标题，查询英文额code；
     */
    public static String getModuleCode(String tile) {
        String code = "";
        // A title not listed here returns "". Some codes have two titles; for example, "Case" and
        // "工单管理" both give "case".
        switch (tile) {
            case "Case":
            case "工单管理":
                code = "case";
                break;
            case "项目管理":
            case "项目清单":
                code = "task";
                break;
            case "通讯录":
                code = "addresslist";
                break;
            case "待办事项":
                code = "schedule";
                break;
            case "工作日志":
                code = "worklog";
                break;
            case "日程管理":
                code = "calendarmng";
                break;
            case "考勤打卡":
                code = "punch";
                break;
            case "费用报销":
                code = "reimbursement";
                break;
            case "文档管理":
                code = "document";
                break;
            case "评测投票":
                code = "rating";
                break;
            case "客户信息":
                code = "client";
                break;
            case "商机信息":
                code = "project";
                break;
            case "客户联系人":
                code = "clientcontact";
                break;
            case "销售订单":
                code = "salesorder";
                break;
            case "销售合同":
                code = "salescontract";
                break;
            case "客户地图":
                code = "clientmap";
                break;
            case "足迹地图":
                code = "footprint";
                break;
            case "供应商":
                code = "supplier";
                break;
            case "供应商联系人":
                code = "suppliercontact";
                break;
            case "采购合同":
                code = "purchasecontract";
                break;
            case "审批管理":
                code = "approve";
                break;
            case "审核单据":
                code = "ticket_verify";
                break;
        }
        return code;
    }

    /**
     * 检查 权限 任何需要权限的包含都用这个方法
     */
    public static boolean hasMenuId(int id) {
        if (userMenu == null) {
            return false;
        }
        // Returns true on the first menu whose id equals the argument.
        for (UserMenu.Menu menu : userMenu.getMenu()) {
            if (menu.getId() == id) return true;
        }
        return false;
    }

    public static boolean hasMenuTitle(String name) {
        if (userMenu == null) {
            return false;
        }
        for (UserMenu.Menu menu : userMenu.getMenu()) {
            // Title matching is exact and case-sensitive.
            if (menu.getTitle().equals(name)) return true;
        }
        return false;
    }

    public static boolean hasMenuIdText(String id) {
        // Parses the text as a decimal int, so "12" checks menu id 12.
        return hasMenuId(Integer.parseInt(id));
    }

    /**
     * 更新用户权限数据
     */
    public static void setUserMenu(UserMenu userMenu) {
        ModuleUtil.userMenu = userMenu;
    }

}
