package com.welnolor.bms.model;

import java.util.List;

/**
 * Tabs of the client detail screen and whether each allows creating.
 */
public class ClientTabs {

    private List<Nav> navs;

    public List<Nav> getNavs() {
        return navs;
    }

    public static class Nav {

        private boolean can_create;
        private String title;

        public boolean getCan_create() {
            return can_create;
        }

        public String getTitle() {
            return title;
        }
    }
}
