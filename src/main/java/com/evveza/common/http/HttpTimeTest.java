/*
 * Singleton that adds up how many requests were timed and their total duration, and logs the
 * running average after each report.
 */
package com.evveza.common.http;

import com.evveza.common.YYLog;

public class HttpTimeTest {
    private static volatile HttpTimeTest instance;
    long useTime = 0;
    int requestCount = 0;

    private HttpTimeTest(){}

    public static HttpTimeTest getInstance() {
        if (instance == null) {
            synchronized (HttpTimeTest.class) {
                if (instance == null) {
                    instance = new HttpTimeTest();
                }
            }
        }
        return instance;
    }

    /**
     * The lock keeps the count and the total in step across threads. For example, reports of 100
     * ms and then 300 ms log a count of 2 and an average of 200.0ms.
     */
    public void logTimeAndCount(long useTimeAdd){
        synchronized (this){
            requestCount++;
            useTime += useTimeAdd;
            YYLog.logE("HttpTimeTest", "请求接口数："+requestCount+" 接口平均耗时："+(useTime*1.0f / requestCount) +"ms");
        }

    }
}
