/*
 * Wraps one reply as an integer status, a message, an optional error code, the raw reply text and
 * a parsed JSONObject. All of them are fixed at construction and then read only through getters.
 */
package com.welnolor.bms.model;

import org.json.JSONObject;

public class Result  {
    private int status;
    private String message;
    private String errorCode;
    private String resultJson;
    private JSONObject jsonData;

    /**
     * Leaves errorCode null, which getErrorCode returns and toString prints as errorCode=null.
     */
    public Result(int status, String message, String resultJson, JSONObject jsonData) {
        this.status = status;
        this.message = message;
        this.resultJson = resultJson;
        this.jsonData = jsonData;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public String getMessage() {
        return message;
    }

    public String getResultJson() {
        return resultJson;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Leaves out jsonData, so the JSON shows only through resultJson.
        return "Result [status=" + status  + ", errorCode="+errorCode+", resultJson=" + resultJson + ", message=" + message + "]";
    }

    /**
     * errorCode comes before message here, and both are Strings, so swapping the two arguments
     * still compiles but stores each value in the other's field.
     */
    public Result(int status, String errorCode, String message, String resultJson, JSONObject jsonData) {
        this.status = status;
        this.message = message;
        this.errorCode = errorCode;
        this.resultJson = resultJson;
        this.jsonData = jsonData;
    }
}
