/*
 * Holds what the client map reads: a list of clients with their class, type, cooperation flag and
 * coordinates, plus a ThisUserBean.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * Clients placed on the client map (client/map-list), with the user the map belongs to.
 */
public class AmapClient {

    private List<ListBean> list;
    private ThisUserBean thisUser;

    public List<ListBean> getList() {
        return list;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public static class ListBean {

        private KeyNameBean clientClass;
        private KeyNameBean clientType;
        private boolean cooperated;
        private String id;
        /**
         * Latitude and longitude arrive as text; they must be parsed to numbers before a map point
         * is built, as ClientInfo.transformAddresses does, and a null or non-numeric value fails
         * that parse.
         */
        private String lat;
        private String lng;
        private String name;
        private boolean showInfoWindow;

        public KeyNameBean getClientClass() {
            return clientClass;
        }

        public KeyNameBean getClientType() {
            return clientType;
        }

        /**
         * A primitive, so it reads false when the response leaves it out.
         */
        public boolean getCooperated() {
            return cooperated;
        }

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public void setShowInfoWindow(boolean showInfoWindow) {
            this.showInfoWindow = showInfoWindow;
        }
    }
}
