/*
 * Gson model of one book-vault section: its id, name, a choice value, and items typed as Object.
 * With Object elements, Gson gives JSON objects as maps and numbers as Double, so callers must
 * convert each item themselves.
 */
package com.evveza.adreader.bean.bookVault;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BookVaultBean {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("choice")
    private int choice;
    @SerializedName("items")
    private List<Object> items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getChoice() {
        return choice;
    }

    public List<Object> getItems() {
        return items;
    }
}
