/*
 * Gson model for a JSON configuration object with keys app, message, points, store, support,
 * update and version, read and written only through getters and setters. The @Expose marks matter
 * only when Gson is built to exclude fields without them, and every field here carries one. Points
 * and Store each wrap a single string list, so the points and store arrays each become lists of
 * lists.
 */
package com.taltezo.sendz.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {

    @Expose
    @SerializedName("app")
    private String app;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the JSON has no points key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("points")
    private List<Points> points = null;
    @Expose
    @SerializedName("store")
    private List<Store> store = null;
    /**
     * Primitive ints default to 0 when support or version is absent from the JSON.
     */
    @Expose
    @SerializedName("support")
    private int support;
    @Expose
    @SerializedName("update")
    private String update;
    @Expose
    @SerializedName("version")
    private int version;

    public String getApp() {
        return app;
    }

    public String getMessage() {
        return message;
    }

    public List<Points> getPoints() {
        return points;
    }

    public List<Store> getStore() {
        return store;
    }

    public int getSupport() {
        return support;
    }

    public String getUpdate() {
        return update;
    }

    public int getVersion() {
        return version;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }

    public void setStore(List<Store> store) {
        this.store = store;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Each points entry is an object holding a point string array.
     */
    public static class Points {

        @Expose
        @SerializedName("point")
        private List<String> point = null;

        public List<String> getPoint() {
            return point;
        }

        public void setPoint(List<String> point) {
            this.point = point;
        }

    }

    public static class Store {

        @Expose
        @SerializedName("productId")
        private List<String> productId = null;

        public List<String> getProductId() {
            return productId;
        }

        public void setProductId(List<String> productId) {
            this.productId = productId;
        }
    }
}
