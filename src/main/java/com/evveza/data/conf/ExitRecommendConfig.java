/*
 * Unlike the interfaces here, this is a concrete class annotated for the exit_recommend_config
 * table. Four protected fields each back one getter and one setter that only return or assign the
 * field, and each annotation key equals the field name.
 */
package com.evveza.data.conf;

@storage.Table(name = "exit_recommend_config")
public class ExitRecommendConfig {
    /**
     * The fields are protected, so subclasses and classes in this package can read or assign them
     * without the setters.
     */
    protected int singleDayCount;
    protected String data;
    protected int totalCount;
    protected int id;

    @storage.Get(name = "data")
    public String getData() {
        return data;
    }

    @storage.Get(name = "singleDayCount")
    public int getSingleDayCount() {
        return singleDayCount;
    }

    @storage.Get(name = "id")
    public int getId() {
        return id;
    }

    @storage.Get(name = "totalCount")
    public int getTotalCount() {
        return totalCount;
    }

    @storage.Set(name = "data")
    public void setData(String data) {
        this.data = data;
    }

    @storage.Set(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    @storage.Set(name = "singleDayCount")
    public void setSingleDayCount(int singleDayCount) {
        this.singleDayCount = singleDayCount;
    }

    @storage.Set(name = "totalCount")
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
