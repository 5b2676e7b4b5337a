package com.welnolor.bms.model;

/**
 * Reply of the client distance check: server time of the punch and the distance to the client.
 */
public class ClientInstanceInfo {

    private ModelBean model;
    private long time;

    public ModelBean getModel() {
        return model;
    }

    public long getTime() {
        return time;
    }

    public static class ModelBean {

        private String distance;

        public String getDistance() {
            return distance;
        }
    }
}
