/*
 * A FileEntity that also carries a display name and a byte size, made Parcelable so a list of them
 * can travel in an Intent extra; path and createTime are the inherited fields.
 */
package com.evveza.adreader.ui.localTxt;

import android.os.Parcel;
import android.os.Parcelable;

import com.evveza.common.database.dao.FileEntity;

/**
 * A .txt file offered for import: its path, its last-modified time, name and size. Handed back to
 * the shelf in the result intent's "list".
 */
public class LocalFileEntity extends FileEntity implements Parcelable {

    private String name;
    private long size;

    public LocalFileEntity(String path, long createTime, String name, long size) {
        super(path, createTime);
        this.name = name;
        this.size = size;
    }

    /**
     * Reads path, createTime, name and size in exactly the order writeToParcel writes them;
     * changing one order without the other shifts every later field.
     */
    protected LocalFileEntity(Parcel in) {
        path = in.readString();
        createTime = in.readLong();
        name = in.readString();
        size = in.readLong();
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(createTime);
        dest.writeString(name);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    public static final Creator<LocalFileEntity> CREATOR = new Creator<LocalFileEntity>() {
        @Override
        public LocalFileEntity createFromParcel(Parcel in) {
            return new LocalFileEntity(in);
        }

        @Override
        public LocalFileEntity[] newArray(int size) {
            return new LocalFileEntity[size];
        }
    };
}
