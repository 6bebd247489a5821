/*
 * Holds only DatasBean, a mutable entry of an int ID, a category name and a state; State has a
 * setter but no getter, so it cannot be read back through this class.
 */
package com.teltemex.zhixin.base;

public class GetConfigReq {

    public static class DatasBean {
        private int ID;
        private String CategoryName;
        private String State;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public void setState(String state) {
            State = state;
        }
    }
}
