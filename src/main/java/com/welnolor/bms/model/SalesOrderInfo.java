/*
 * Holds one sales order as plain fields: id, dates, description, unread count and message type. It
 * also holds nested beans for the client, project, sales representative, the incomplete item
 * summary and the product lines. Every getter returns exactly what its setter stored, with no
 * conversion or validation. Related ids are kept twice, as a string and inside the nested object,
 * and the class never checks that the two copies agree.
 */
package com.welnolor.bms.model;

import java.util.List;

public class SalesOrderInfo {

    /**
     * client and client_id are set separately, so client.getId() and getClient_id() can differ if
     * only one is filled.
     */
    private ClientBean client;
    private String client_id;
    /**
     * Neither CommentCountBean nor CreatedByBean is nested here, so both names resolve to types in
     * the same package. They are not RepairInfo.CreatedByBean, which is a separate nested type.
     */
    private CommentCountBean commentCount;
    private CreatedByBean createdBy;
    private String created_at;
    private String created_by;
    private String description;
    private String expire_date;
    private String id;
    private IncompleteSalesOrderItemsBean incompleteSalesOrderItems;
    private ProjectBean project;
    private SalesRepBean salesRep;
    private String sales_date;
    private String textMsgType;
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int unread;
    private String updated_at;
    /**
     * Holds the list reference exactly as passed to setProductArr, so an unset list stays null
     * rather than empty.
     */
    private List<ProductArrBean> productArr;

    public ClientBean getClient() {
        return client;
    }

    public String getClient_id() {
        return client_id;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getDescription() {
        return description;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getId() {
        return id;
    }

    public IncompleteSalesOrderItemsBean getIncompleteSalesOrderItems() {
        return incompleteSalesOrderItems;
    }

    public List< ProductArrBean > getProductArr() {
        return productArr;
    }

    public ProjectBean getProject() {
        return project;
    }

    public SalesRepBean getSalesRep() {
        return salesRep;
    }

    public String getSales_date() {
        return sales_date;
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

    public void setClient( ClientBean client ) {
        this.client = client;
    }

    public void setClient_id( String client_id ) {
        this.client_id = client_id;
    }

    public void setCommentCount( CommentCountBean commentCount ) {
        this.commentCount = commentCount;
    }

    public void setCreatedBy( CreatedByBean createdBy ) {
        this.createdBy = createdBy;
    }

    public void setCreated_at( String created_at ) {
        this.created_at = created_at;
    }

    public void setCreated_by( String created_by ) {
        this.created_by = created_by;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public void setExpire_date( String expire_date ) {
        this.expire_date = expire_date;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setIncompleteSalesOrderItems( IncompleteSalesOrderItemsBean incompleteSalesOrderItems ) {
        this.incompleteSalesOrderItems = incompleteSalesOrderItems;
    }

    public void setProductArr( List< ProductArrBean > productArr ) {
        this.productArr = productArr;
    }

    public void setProject( ProjectBean project ) {
        this.project = project;
    }

    public void setSalesRep( SalesRepBean salesRep ) {
        this.salesRep = salesRep;
    }

    public void setSales_date( String sales_date ) {
        this.sales_date = sales_date;
    }

    public void setTextMsgType( String textMsgType ) {
        this.textMsgType = textMsgType;
    }

    public void setUnread( int unread ) {
        this.unread = unread;
    }

    public void setUpdated_at( String updated_at ) {
        this.updated_at = updated_at;
    }

    /**
     * Here sales_rep is a plain String, while the order itself holds a full SalesRepBean, so the
     * two forms are read differently.
     */
    public static class ClientBean {

        private String id;
        private String key;
        private String name;
        private String sales_rep;
        private String logo;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getSales_rep() {
            return sales_rep;
        }

        public String getLogo() {
            return logo;
        }

        public void setId( String id ) {
            this.id = id;
        }

        public void setKey( String key ) {
            this.key = key;
        }

        public void setName( String name ) {
            this.name = name;
        }

        public void setSales_rep( String sales_rep ) {
            this.sales_rep = sales_rep;
        }

        public void setLogo( String logo ) {
            this.logo = logo;
        }
    }


    /**
     * count is kept as text, so any sum or comparison of product quantities must parse it first.
     * Parsing an empty or non-numeric count would throw.
     */
    public static class ProductArrBean {

        private String count;
        private String name;

        public String getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public void setCount( String count ) {
            this.count = count;
        }

        public void setName( String name ) {
            this.name = name;
        }
    }

    /**
     * id is a String but key is an int, so the two need different handling when used as lookup
     * values.
     */
    public static class ProjectBean {

        private String id;
        private int key;
        private String project_title;

        public String getId() {
            return id;
        }

        public int getKey() {
            return key;
        }

        public String getProject_title() {
            return project_title;
        }

        public void setId( String id ) {
            this.id = id;
        }

        public void setKey( int key ) {
            this.key = key;
        }

        public void setProject_title( String project_title ) {
            this.project_title = project_title;
        }
    }

    /**
     * Its sales_order_id is a String, the same type as SalesOrderInfo.getId, so the two can be
     * compared directly to tie the summary to its order.
     */
    public static class IncompleteSalesOrderItemsBean {

        private String count;
        private String sales_order_id;

        public String getSales_order_id() {
            return sales_order_id;
        }

        public void setSales_order_id( String sales_order_id ) {
            this.sales_order_id = sales_order_id;
        }


    }
    /**
     * Unlike ClientBean and ProjectBean, both id and key are ints here, so comparing them with the
     * string ids used elsewhere needs a conversion.
     */
    public static class SalesRepBean {

        private int id;
        private int key;
        private String name;
        private String sex;
        /**
         * No AvatarBean is nested in SalesOrderInfo, so this resolves to the package-level
         * AvatarBean, not CreatedByBean.AvatarBean from RepairInfo.
         */
        private AvatarBean avatar;

        public int getId() {
            return id;
        }

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setId( int id ) {
            this.id = id;
        }

        public void setKey( int key ) {
            this.key = key;
        }

        public void setName( String name ) {
            this.name = name;
        }

        public void setSex( String sex ) {
            this.sex = sex;
        }

        public void setAvatar( AvatarBean avatar ) {
            this.avatar = avatar;
        }

    }
}
