/*
 * Splits calendar records into three lists, update, creat and delete, each of the inner Calendar
 * type, and is read through Gson, as its annotation shows. The lists are independent: nothing
 * checks that an entry appears in only one of them. A list the incoming data lacks stays null
 * rather than empty, so callers should test for null before iterating.
 */
package com.welnolor.bms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCalendarSynchronizeList {

    private List<Calendar> update;
    // "new" is a Java keyword, so the JSON key is mapped explicitly
    @SerializedName("new")
    private List<Calendar> creat;
    private List<Calendar> delete;

    public List<Calendar> getUpdate() {
        return update;
    }

    public List<Calendar> getCreat() {
        return creat;
    }

    public List<Calendar> getDelete() {
        return delete;
    }

    public void setUpdate(List<Calendar> update) {
        this.update = update;
    }

    public void setCreat(List<Calendar> creat) {
        this.creat = creat;
    }

    public void setDelete(List<Calendar> delete) {
        this.delete = delete;
    }

    /**
     * A non-static inner class, so creating one outside this class needs an enclosing instance, as
     * in outerList.new Calendar(). All its fields are plain values with no logic.
     */
    public class Calendar {
        private String start_at;
        private String end_at;
        /**
         * Typed Object, as client_id is, so it may hold whatever the deserializer produced. Check
         * its runtime type before casting.
         */
        private Object description;
        /**
         * A numeric id, while system_calendar_id beside it is a string. The two are separate
         * values, and neither is derived from the other.
         */
        private int id;
        private String system_calendar_id;
        private Object client_id;
        private String title;
        private String created_at;
        private int created_by;
        /**
         * Kept as a string, so any arithmetic on it needs parsing first.
         */
        private String alarm_before;
        private boolean is_system;
        private boolean is_sync;
        /**
         * An int, unlike the neighbouring boolean flags. It reads 0 when absent, the same as an
         * explicit 0.
         */
        private int is_public;
        private boolean is_remind;

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public Object getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getSystem_calendar_id() {
            return system_calendar_id;
        }

        public Object getClient_id() {
            return client_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public String getAlarm_before() {
            return alarm_before;
        }

        public boolean isIs_system() {
            return is_system;
        }

        public boolean isIs_sync() {
            return is_sync;
        }

        public int getIs_public() {
            return is_public;
        }

        public boolean isIs_remind() {
            return is_remind;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSystem_calendar_id(String system_calendar_id) {
            this.system_calendar_id = system_calendar_id;
        }

        public void setClient_id(Object client_id) {
            this.client_id = client_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setAlarm_before(String alarm_before) {
            this.alarm_before = alarm_before;
        }

        public void setIs_system(boolean is_system) {
            this.is_system = is_system;
        }

        public void setIs_sync(boolean is_sync) {
            this.is_sync = is_sync;
        }

        public void setIs_public(int is_public) {
            this.is_public = is_public;
        }

        public void setIs_remind(boolean is_remind) {
            this.is_remind = is_remind;
        }
    }
}
