/*
 * Serializable bean describing an app update package: a three-part version number, a download
 * location, an MD5 text, a size, a description, a creation time and an int named available.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class UpDateApkInfo implements Serializable {

    private static final long serialVersionUID = 7815174977253978314L;
    private long createTime;
    private int available;
    private int revision;
    private String download;
    private String description;
    /**
     * major, minor and revision are separate ints with no comparison helper here, so callers
     * ordering versions have to compare major, then minor, then revision.
     */
    private int minor;
    /**
     * Kept as text only; nothing here computes a digest or checks it against downloaded bytes.
     */
    private String md5;
    private float size;
    private int major;

    public int getAvailable() {
        return available;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload() {
        return download;
    }

    public int getMajor() {
        return major;
    }

    public String getMd5() {
        return md5;
    }

    public int getMinor() {
        return minor;
    }

    public int getRevision() {
        return revision;
    }

    public float getSize() {
        return size;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
