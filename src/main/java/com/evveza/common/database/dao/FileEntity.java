/*
 * Plain holder of a file path and a creation time, both fixed at construction; the empty
 * constructor leaves path null and createTime 0.
 */
package com.evveza.common.database.dao;

/**
 * A local file picked for import into the bookshelf: its path and when it was created.
 */
public class FileEntity {

    protected String path;
    protected long createTime;

    public FileEntity() {
    }

    public FileEntity(String path, long createTime) {
        this.path = path;
        this.createTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public long getCreateTime() {
        return createTime;
    }
}
