/*
 * Combines an app-version record with a nested newVersion record of nearly the same shape. The
 * version record holds an id, version name and code, source, size, release and overdue data, and a
 * force flag. It also carries download bookkeeping: a ConsumSoService reference, total and read
 * byte counts, and a save path. Every member is a plain field with a getter and setter, and
 * nothing validates, derives or links values, so the progress fields change only when a caller
 * sets them. Fields declared below the methods that use them are still fine, because Java field
 * order does not affect access from methods.
 */
package com.welnolor.bms.model;

import com.welnolor.bms.net.ConsumSoService;

public class CheckVersionInfo {
    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public ConsumSoService getService() {
        return service;
    }

    public void setService(ConsumSoService service) {
        this.service = service;
    }

    /**
     * Held by reference only; this class makes no calls on it.
     */
    private ConsumSoService service;
    /**
     * Byte counts as longs, both 0 until set. Progress is readLength over contentLength, for
     * example 512 of 2048 is 25 percent; a contentLength of 0 means no total was set, so check it
     * before dividing.
     */
    private long contentLength;
    private long readLength;
    private String savePath;

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    private int id;
    private String version;
    /**
     * Integer code stored beside the string version and not derived from it.
     */
    private int version_code;
    private String src;
    private int device;
    /**
     * An int, capped at 2,147,483,647, unlike the long contentLength used for download progress.
     */
    private int file_size;
    private String description;
    private int created_by;
    private String released;
    private int status;
    /**
     * A String here, while NewVersionBean declares its updated_at as Object, so the two records do
     * not share one type for this value.
     */
    private String updated_at;
    private String created_at;
    private int is_overdue;
    /**
     * Typed Object, so its runtime type is whatever was set; check it before casting.
     */
    private Object overdue_by;
    /**
     * Primitive boolean, false unless set; NewVersionBean carries its own separate force flag.
     */
    private boolean force;
    private NewVersionBean newVersion;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public String getReleased() {
        return released;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_overdue() {
        return is_overdue;
    }

    public void setIs_overdue(int is_overdue) {
        this.is_overdue = is_overdue;
    }

    public Object getOverdue_by() {
        return overdue_by;
    }

    public void setOverdue_by(Object overdue_by) {
        this.overdue_by = overdue_by;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public NewVersionBean getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(NewVersionBean newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * Separate record holding the outer fields plus file_path and an_file_path. It is a distinct
     * instance, so setting a field on the outer object does not change newVersion, and newVersion
     * is null until set.
     */
    public static class NewVersionBean {
        private int id;
        private String version;
        private int version_code;
        private String src;
        private int device;
        private String file_path;
        private int file_size;
        private String description;
        private int created_by;
        private String released;
        private int status;
        private Object updated_at;
        private String created_at;
        private String an_file_path;
        private int is_overdue;
        private Object overdue_by;
        private boolean force;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public int getDevice() {
            return device;
        }

        public void setDevice(int device) {
            this.device = device;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public int getFile_size() {
            return file_size;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public String getReleased() {
            return released;
        }

        public void setReleased(String released) {
            this.released = released;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(Object updated_at) {
            this.updated_at = updated_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getAn_file_path() {
            return an_file_path;
        }

        public void setAn_file_path(String an_file_path) {
            this.an_file_path = an_file_path;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public void setIs_overdue(int is_overdue) {
            this.is_overdue = is_overdue;
        }

        public Object getOverdue_by() {
            return overdue_by;
        }

        public void setOverdue_by(Object overdue_by) {
            this.overdue_by = overdue_by;
        }

        public boolean isForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }
    }
}
