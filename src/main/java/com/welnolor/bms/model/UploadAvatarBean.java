/*
 * Holds the reply to an avatar upload: a status and a code, a data record for the stored file, a
 * needcache flag and a list of messages. Each field has a plain getter and setter with no checks,
 * and the two nested classes hold the data record and the per-entry messages.
 */
package com.welnolor.bms.model;

import java.util.List;

public class UploadAvatarBean {

    /**
     * status and code are two separate ints; nothing here relates them or checks either one.
     */
    private int status;
    private int code;
    /**
     * Stays null until setData runs, so getData().getPath() needs a null check first.
     */
    private DataBean data;
    private boolean needcache;
    private List<MsgBean> msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isNeedcache() {
        return needcache;
    }

    public void setNeedcache(boolean needcache) {
        this.needcache = needcache;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String id;
        private String user_id;
        private String meta_key;
        private String meta_value;
        /**
         * All five values, path included, are Strings stored exactly as set.
         */
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMeta_key() {
            return meta_key;
        }

        public void setMeta_key(String meta_key) {
            this.meta_key = meta_key;
        }

        public String getMeta_value() {
            return meta_value;
        }

        public void setMeta_value(String meta_value) {
            this.meta_value = meta_value;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * One message entry with a name and separate error and success strings; either text may be
     * null when unset.
     */
    public static class MsgBean {

        private String name;
        private String error;
        private String success;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }
    }
}
