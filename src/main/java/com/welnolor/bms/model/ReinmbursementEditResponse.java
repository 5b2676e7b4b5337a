/*
 * Carries one server reply in two shapes at once. The first is a generic envelope of code, status,
 * a message list, cache data and data of type T, read and written through getters and setters. The
 * second is five public snake_case fields, each holding a small nested result or error type, which
 * are set and read directly with no accessors. No method links the two shapes, so which fields are
 * filled depends only on whatever populates the object.
 */
package com.welnolor.bms.model;

import java.util.List;

public class ReinmbursementEditResponse< T > {

    private SystemCache cache;
    private String code;
    /**
     * T is fixed by each use of the class, so getData returns the stored value as T without a
     * cast.
     */
    private T data;
    private List< MsgBean > msg;
    /**
     * This is a boxed Boolean, so it stays null until set, and unboxing getNeedcache() into a
     * plain boolean then throws NullPointerException.
     */
    private Boolean needcache;
    private String status;
    public BoolResponse        bool_result_response;
    public ErrorResponse       error_response;
    public StrResponse         string_result_response;
    public NumberResponse      number_result_response;
    /**
     * This field reuses BoolResponse, the same type as bool_result_response, so it holds the same
     * pair of bool_result and url strings.
     */
    public BoolResponse        modify_avatar_response;

    public SystemCache getCache() {
        return cache;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public List< MsgBean > getMsg() {
        return msg;
    }

    public Boolean getNeedcache() {
        return needcache;
    }

    public String getStatus() {
        return status;
    }

    public void setCache( SystemCache cache ) {
        this.cache = cache;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    public void setData( T data ) {
        this.data = data;
    }

    public void setMsg( List< MsgBean > msg ) {
        this.msg = msg;
    }

    public void setNeedcache( Boolean needcache ) {
        this.needcache = needcache;
    }

    public void setStatus( String status ) {
        this.status = status;
    }

    public static class MsgBean {

        private String error;
        private String name;
        private String success;

        public String getError() {
            return error;
        }

        public String getName() {
            return name;
        }

        public String getSuccess() {
            return success;
        }

        public void setError( String error ) {
            this.error = error;
        }

        public void setName( String name ) {
            this.name = name;
        }

        public void setSuccess( String success ) {
            this.success = success;
        }

        @Override
        public String toString() {
            return "MsgBean{" +
                "name='" + name + '\'' +
                ", success='" + success + '\'' +
                ", error='" + error + '\'' +
                '}';
        }
    }

    public static class BoolResponse {
        public String bool_result;
        public String url;
    }

    public static class ErrorResponse {

        public String code;
        public String msg;
        public String sub_code;
        public String sub_msg;
    }
    public static class NumberResponse {

        public String code;
        public String msg;
        public String sub_code;
        public String sub_msg;
        public String number_result;
    }

    public static class StrResponse {
        public String string_result;
    }
}
