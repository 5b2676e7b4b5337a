/*
 * Holds one page of purchase-contract records: the outer object pairs a list of ListBean rows with
 * a PagenationBean, and each ListBean carries contract fields plus nested SupplierBean,
 * HandlerPersonBean, PurchaseClientProjectBean and ContractScanBean objects. No type here declares
 * a constructor, so each instance starts with null references, zero ints and false booleans until
 * its setters run. Every getter returns the stored reference itself and every setter stores the
 * reference it is given, so a list taken from a getter and then changed is also changed inside the
 * bean. No method here validates, parses or cross-checks any value.
 */
package com.welnolor.bms.model;

import java.util.List;

public class PurchaseContractList {


    /**
     * Null until setList is called; nothing here turns null into an empty list, so an unset page
     * reads as null while an empty page reads as an empty list.
     */
    private List<ListBean> list;

    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    /**
     * Static nested class, so a row can be built with new PurchaseContractList.ListBean() without
     * an enclosing PurchaseContractList; the classes nested inside it can be built the same way.
     */
    public static class ListBean {

        private String id;
        /**
         * salesRep, project, client and supplier all reuse SupplierBean, so changing that class's
         * fields changes the shape of all four, and of the client and project inside
         * PurchaseClientProjectBean too.
         */
        private SupplierBean salesRep;
        /**
         * Amount is kept as text, so any sum or numeric comparison needs parsing first; compared
         * as strings, "9.00" sorts after "10.00".
         */
        private String amount;
        private String description;
        /**
         * handler is an int id while handlerPerson is an object with its own int id; nothing here
         * keeps the two equal, and an unset handler reads as 0.
         */
        private int handler;
        private int created_by;
        /**
         * created_at, updated_at and signed_at are plain strings with no parsing or format check,
         * so any date logic must parse them first.
         */
        private String created_at;
        private String updated_at;
        /**
         * Primitive booleans default to false, so an unset is_chargeback or is_verify cannot be
         * told apart from an explicit false.
         */
        private boolean is_chargeback;
        private boolean is_verify;
        private String serial_no;
        private String signed_at;
        /**
         * contract_type is a numeric code and contract_type_display a separate text; no code here
         * derives one from the other, so both must be set.
         */
        private int contract_type;
        /**
         * contract_scan is an int while contractScans is the list of scan entries; nothing keeps
         * the number in step with the list size, so contract_scan 2 alongside an empty list is
         * accepted.
         */
        private int contract_scan;
        private String contract_type_display;
        private HandlerPersonBean handlerPerson;
        private CreatedByBean createdBy;
        private SupplierBean project;
        private SupplierBean client;
        private String textMsgType;
        private int unread;
        private CommentCountBean commentCount;
        /**
         * supplier_id is stored next to the supplier object; setSupplier does not update it and
         * setSupplier_id does not touch supplier.
         */
        private String supplier_id;
        private SupplierBean supplier;
        private int contractread;
        /**
         * Both lists stay null until set, so callers that iterate them must check for null first.
         */
        private List<PurchaseClientProjectBean> purchaseClientRels;
        private List<ContractScanBean> contractScans;

        public String getId() {
            return id;
        }

        public SupplierBean getSalesRep() {
            return salesRep;
        }

        public String getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public int getHandler() {
            return handler;
        }

        public int getCreated_by() {
            return created_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Under the JavaBeans rule for boolean accessors, isIs_chargeback and setIs_chargeback
         * expose a property named is_chargeback; renaming either method changes that property
         * name.
         */
        public boolean isIs_chargeback() {
            return is_chargeback;
        }

        public boolean isIs_verify() {
            return is_verify;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getSigned_at() {
            return signed_at;
        }

        public int getContract_type() {
            return contract_type;
        }

        public int getContract_scan() {
            return contract_scan;
        }

        public String getContract_type_display() {
            return contract_type_display;
        }

        public HandlerPersonBean getHandlerPerson() {
            return handlerPerson;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public SupplierBean getProject() {
            return project;
        }

        public SupplierBean getClient() {
            return client;
        }

        public String getTextMsgType() {
            return textMsgType;
        }

        public int getUnread() {
            return unread;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public int getContractread() {
            return contractread;
        }

        public List<PurchaseClientProjectBean> getPurchaseClientRels() {
            return purchaseClientRels;
        }

        public List<ContractScanBean> getContractScans() {
            return contractScans;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSalesRep(SupplierBean salesRep) {
            this.salesRep = salesRep;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHandler(int handler) {
            this.handler = handler;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setIs_chargeback(boolean is_chargeback) {
            this.is_chargeback = is_chargeback;
        }

        public void setIs_verify(boolean is_verify) {
            this.is_verify = is_verify;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public void setSigned_at(String signed_at) {
            this.signed_at = signed_at;
        }

        public void setContract_type(int contract_type) {
            this.contract_type = contract_type;
        }

        public void setContract_scan(int contract_scan) {
            this.contract_scan = contract_scan;
        }

        public void setContract_type_display(String contract_type_display) {
            this.contract_type_display = contract_type_display;
        }

        public void setHandlerPerson(HandlerPersonBean handlerPerson) {
            this.handlerPerson = handlerPerson;
        }

        public void setCreatedBy(CreatedByBean createdBy) {
            this.createdBy = createdBy;
        }

        public void setProject(SupplierBean project) {
            this.project = project;
        }

        public void setClient(SupplierBean client) {
            this.client = client;
        }

        public void setTextMsgType(String textMsgType) {
            this.textMsgType = textMsgType;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public void setCommentCount(CommentCountBean commentCount) {
            this.commentCount = commentCount;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        public void setContractread(int contractread) {
            this.contractread = contractread;
        }

        public void setPurchaseClientRels(List<PurchaseClientProjectBean> purchaseClientRels) {
            this.purchaseClientRels = purchaseClientRels;
        }

        public void setContractScans(List<ContractScanBean> contractScans) {
            this.contractScans = contractScans;
        }



        /**
         * All four fields are strings, clickable included, so code that treats clickable as a flag
         * must compare text rather than test a boolean.
         */
        public static class SupplierBean {

            private String id;
            private String key;
            private String name;
            private String clickable;

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getClickable() {
                return clickable;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setClickable(String clickable) {
                this.clickable = clickable;
            }
        }

        /**
         * Unlike SupplierBean, id and key here are ints, so an unset value reads as 0 rather than
         * null.
         */
        public static class HandlerPersonBean {

            private int id;
            private int key;
            private String name;

            public int getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Links a contract to one client and one project both by id strings and by SupplierBean
         * objects; the ids and objects are set independently and nothing checks that they match.
         */
        public static class PurchaseClientProjectBean {

            private String id;
            private String contract_id;
            private String client_id;
            private String project_id;
            private SupplierBean client;
            private SupplierBean project;

            public String getId() {
                return id;
            }

            public String getContract_id() {
                return contract_id;
            }

            public String getClient_id() {
                return client_id;
            }

            public String getProject_id() {
                return project_id;
            }

            public SupplierBean getClient() {
                return client;
            }

            public SupplierBean getProject() {
                return project;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setContract_id(String contract_id) {
                this.contract_id = contract_id;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public void setClient(SupplierBean client) {
                this.client = client;
            }

            public void setProject(SupplierBean project) {
                this.project = project;
            }


        }

        /**
         * Describes one scanned file; id and key are ints that default to 0, while extension, name
         * and path are strings with no format check.
         */
        public static class ContractScanBean {

            private int id;
            private String extension;
            private int key;
            private String name;
            private String path;

            public int getId() {
                return id;
            }

            public String getExtension() {
                return extension;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setExtension(String extension) {
                this.extension = extension;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
