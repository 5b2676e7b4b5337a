package com.welnolor.bms.models;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 常量
 */

public class Constants {
    public static String betaBaseUrl = "https://beta.sales-office.example";
    public static String baseUrl = "https://www.sales-office.example";
    public static String apiVersionPath = "/v2/";

    /**
     * Preference keys the statistics tab reads, each a comma-joined string: the user's view
     * permissions (no endpoint of this version sends them, so nothing stores them and only the
     * role opens rows) and the user's role names (MainActivity stores them from user/get-edit).
     */
    public static final String PERMISSIONS = "permissions";
    public static final String ROLE = "role";

    /**
     * These lists are final references, but the lists themselves can still be changed. Compared
     * with viewPermissions, viewOnlyPermissions drops viewProject and viewDocument and adds
     * viewSalesOrder.
     */
    public static final ArrayList<String> viewPermissions = new ArrayList<>(Arrays.asList("viewSchedule",
            "viewCalendarMng", "viewClient", "viewWorkLog", "viewProject", "viewTask", "viewSalesContract", "viewSupplier", "viewPurchaseContract", "viewRating", "viewAddresslist", "viewPunch", "viewDocument", "viewCase", "viewReimbursement", "viewClientMap", "viewFootPrint", "viewApprove"));
    public static final ArrayList<String> viewOnlyPermissions = new ArrayList<>(Arrays.asList("viewSchedule",
            "viewCalendarMng", "viewClient", "viewWorkLog", "viewTask", "viewSalesOrder", "viewSalesContract", "viewSupplier", "viewPurchaseContract", "viewRating", "viewAddresslist", "viewPunch", "viewCase", "viewReimbursement", "viewClientMap", "viewFootPrint", "viewApprove"));
    /**
     * createOnlyPermissions is this list without createProject, with the entries in a slightly
     * different order.
     */
    public static final ArrayList<String> createPermissions = new ArrayList<>(Arrays.asList("createSchedule",
            "createCalendarMng", "createClient", "createWorkLog", "createProject", "createSupplier", "createClientContact", "createSupplierContact", "createTask", "createCase", "createReimbursement", "createApprove"));
    public static final ArrayList<String> createOnlyPermissions = new ArrayList<>(Arrays.asList("createSchedule",
            "createCalendarMng", "createClient", "createWorkLog", "createClientContact", "createSupplier", "createSupplierContact", "createTask", "createCase", "createReimbursement", "createApprove"));

}
