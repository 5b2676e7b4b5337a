/*
 * Holds one client as the client screens read it and converts its working addresses into
 * WorkingAddressesBean rows. Apart from getTransformedAddresses and the static transformAddresses,
 * every method is a getter. transformAddresses is static and package-private, so
 * CaseInfo.ClientBean reuses it for a case's client, and it is the only code that reads
 * WorkingAddressBean's private fields.
 */
package com.welnolor.bms.model;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * One client with its class, type, industry, nature, sales rep and working addresses.
 */
public class ClientInfo {

    private boolean can_create_schedule;
    private boolean can_create_worklog;
    /**
     * Boxed flags are null when the response omits them; the is getters pass that null on, so test
     * them with Boolean.TRUE.equals.
     */
    private Boolean can_give_up;
    private Boolean can_pick_up;
    private Boolean can_update;
    private String capital_currency;
    /**
     * Class, industry, type and nature each come twice: as a KeyNameBean object and as a plain
     * string field.
     */
    private KeyNameBean clientClass;
    private KeyNameBean clientIndustry;
    private KeyNameBean clientType;
    private String client_class;
    private String client_industry;
    private String client_type;
    private CommentCountBean commentCount;
    private KeyNameBean companyNature;
    private String company_nature;
    private Boolean cooperated;
    private String created_at;
    /**
     * Null when the response carries no distance.
     */
    private Float distance;
    private FromContactBean fromContact;
    private String id;
    private String logo;
    private String lost_contact_days_display;
    private String name;
    private String overdue_display;
    private CreatedByBean salesRep;
    private String sales_rep;
    private String textMsgType;
    private int unread;
    private String updated_at;
    private List<WorkingAddressBean> workingAddresses;

    /**
     * The working addresses as the address views and the map take them; never null.
     */
    public List<WorkingAddressesBean> getTransformedAddresses() {
        return transformAddresses(workingAddresses);
    }

    /**
     * One WorkingAddressesBean per server address: address1 is the address, address2 the display
     * text, region_id the area code, and lat/lng the map point when both parse.
     */
    static List<WorkingAddressesBean> transformAddresses(List<WorkingAddressBean> addresses) {
        // A fresh list on each call, so editing the result never touches the parsed fields, and a
        // null input still yields an empty list.
        List<WorkingAddressesBean> result = new ArrayList<>();
        if (addresses == null) {
            return result;
        }
        for (WorkingAddressBean address : addresses) {
            // Null entries are skipped, so the result can be shorter than the input: [a, null, b]
            // gives two beans.
            if (address == null) {
                continue;
            }
            WorkingAddressesBean bean = new WorkingAddressesBean();
            // address and address1 both take address1, and address2 also fills display, so each
            // setter pair gets the same text.
            bean.setAddress(address.address1);
            bean.setAddress1(address.address1);
            bean.setAddress2(address.address2);
            bean.setDisplay(address.address2);
            bean.setAdCode(address.region_id);
            // lat goes first, as LatLonPoint takes latitude then longitude: "31.23" and "121.47"
            // give the point (31.23, 121.47).
            try {
                bean.setLatLonPoint(new LatLonPoint(Double.parseDouble(address.lat), Double.parseDouble(address.lng)));
            } catch (NullPointerException | NumberFormatException e) {
                // parseDouble throws NullPointerException on a null string and
                // NumberFormatException on text such as "" or "n/a"; either case leaves the bean
                // with no point but keeps its address.
                bean.setLatLonPoint(null);
            }
            result.add(bean);
        }
        return result;
    }

    public boolean isCan_create_schedule() {
        return can_create_schedule;
    }

    public boolean isCan_create_worklog() {
        return can_create_worklog;
    }

    public Boolean isCan_give_up() {
        return can_give_up;
    }

    public Boolean isCan_pick_up() {
        return can_pick_up;
    }

    public Boolean isCan_update() {
        return can_update;
    }

    public String getCapital_currency() {
        return capital_currency;
    }

    public KeyNameBean getClientClass() {
        return clientClass;
    }

    public KeyNameBean getClientIndustry() {
        return clientIndustry;
    }

    public KeyNameBean getClientType() {
        return clientType;
    }

    public String getClient_class() {
        return client_class;
    }

    public String getClient_industry() {
        return client_industry;
    }

    public String getClient_type() {
        return client_type;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public KeyNameBean getCompanyNature() {
        return companyNature;
    }

    public String getCompany_nature() {
        return company_nature;
    }

    public Boolean isCooperated() {
        return cooperated;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Float getDistance() {
        return distance;
    }

    public FromContactBean getFromContact() {
        return fromContact;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLost_contact_days_display() {
        return lost_contact_days_display;
    }

    public String getName() {
        return name;
    }

    public String getOverdue_display() {
        return overdue_display;
    }

    public CreatedByBean getSalesRep() {
        return salesRep;
    }

    public String getSales_rep() {
        return sales_rep;
    }

    public String getTextMsgType() {
        return textMsgType;
    }

    public int getUnread() {
        return unread;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /** The contact the client came from: a contact as the contact search reads it. */
    public static class FromContactBean extends ContactInfo {
    }

    /**
     * Has no getters or setters; only transformAddresses reads these fields, reaching them because
     * private members of a nested class are visible throughout ClientInfo.
     */
    public static class WorkingAddressBean {

        private String address1;
        private String address2;
        private String lat;
        private String lng;
        private String region_id;
    }
}
