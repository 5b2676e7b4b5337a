/*
 * Holds two lists of menu entries, createMenu and menu. Each entry is a Menu with an id, a title
 * and an integer isShow flag, which show() turns into a boolean. Both lists are stored and
 * returned by reference and stay null until set.
 */
package com.welnolor.bms.model;

import java.util.List;

public class UserMenu {

    private List<Menu> createMenu;
    private List<Menu> menu;

    public List<Menu> getCreateMenu() {
        return createMenu;
    }

    public List<Menu> getMenu() {
        return menu;
    }

    public void setCreateMenu(List<Menu> createMenu) {
        this.createMenu = createMenu;
    }

    public void setMenu(List<Menu> menu) {
        this.menu = menu;
    }

    public static class Menu {
        private int id;
        private int isShow;
        private String title;

        public int getId() {
            return id;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Only the value 1 counts as shown; 0, negative values and any other number all give
         * false.
         */
        public boolean show() {
            return isShow == 1;
        }

    }
}
