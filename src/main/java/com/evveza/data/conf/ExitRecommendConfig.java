package com.evveza.data.conf;

/**
 * This is a class rather than an interface, and its getters and setters reach the protected fields
 * directly. Setters only assign: data stays null and the ints stay 0 until set.
 */
@g3.mxa_2(name = "exit_recommend_config")
public class ExitRecommendConfig {
    protected int singleDayCount;
    protected String data;
    protected int totalCount;
    protected int id;

    @g3.mx0_2(name = "data")
    public String getData() {
        return data;
    }

    @g3.mx0_2(name = "singleDayCount")
    public int getSingleDayCount() {
        return singleDayCount;
    }

    @g3.mx0_2(name = "id")
    public int getId() {
        return id;
    }

    @g3.mx0_2(name = "totalCount")
    public int getTotalCount() {
        return totalCount;
    }

    @g3.mx8_2(name = "data")
    public void setData(String data) {
        this.data = data;
    }

    @g3.mx8_2(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    @g3.mx8_2(name = "singleDayCount")
    public void setSingleDayCount(int singleDayCount) {
        this.singleDayCount = singleDayCount;
    }

    @g3.mx8_2(name = "totalCount")
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
