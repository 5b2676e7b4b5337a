/*
 * Holds one contact looked up by name, with the name of the client or of the supplier it belongs
 * to; every field has a getter and no setter, so the values are only read here.
 */
package com.welnolor.bms.model;

/**
 * A contact found by name, with the client or supplier it belongs to.
 */
public class ContactInfo {

    private ClientBean client;
    private String id;
    private String name;
    private SupplierBean supplier;

    public ClientBean getClient() {
        return client;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SupplierBean getSupplier() {
        return supplier;
    }

    /**
     * Carries only the owning party's name; getClient or getSupplier returns null when that object
     * was never set, so callers check before reading the name.
     */
    public static class ClientBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SupplierBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
