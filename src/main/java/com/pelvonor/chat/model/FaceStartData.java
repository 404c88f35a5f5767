/*
 * Holds eight String fields, among them face, order and app ids, a version, a nonce, a uid, a sign
 * and a licence, each with a plain getter and setter. None of them is checked or derived here, and
 * each reads as null until it is set.
 */
package com.pelvonor.chat.model;

public class FaceStartData {
    private String face_id;
    private String order_id;
    private String app_id;
    private String version;
    private String nonce;
    private String uid;
    /**
     * sign is stored exactly as given; nothing here computes it or checks it against the other
     * fields.
     */
    private String sign;
    private String licence;

    public String getFace_id() {
        return face_id;
    }

    public void setFace_id(String face_id) {
        this.face_id = face_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }
}
