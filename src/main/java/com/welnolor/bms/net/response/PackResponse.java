package com.welnolor.bms.net.response;

import java.util.List;

/**
 * Envelope of every server reply: {"code":"200","msg":[{"name":..,"success":..,"error":..}],"data":..}.
 * code "200" means the request succeeded; data holds the payload of type T, and msg carries the
 * individual result messages (callers show msg.get(0).getSuccess() or getError()). model.User
 * extends it, so a user record read on its own carries the same fields.
 */
public class PackResponse<T> {

    private String code;
    private String status;
    private T data;
    private List<MsgBean> msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * True only for code "200"; a missing code counts as a failure.
     */
    public boolean isSuccessful() {
        return "200".equals(code);
    }

    @Override
    public String toString() {
        return "PackResponse{code=" + code + ", status=" + status + ", msg=" + msg + ", data=" + data + "}";
    }

    /**
     * One result message. success is set on a successful reply, error on a failed one; name is the
     * field or action the message is about.
     */
    public static class MsgBean {

        private String name;
        private String success;
        private String error;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "MsgBean{name=" + name + ", success=" + success + ", error=" + error + "}";
        }
    }
}
