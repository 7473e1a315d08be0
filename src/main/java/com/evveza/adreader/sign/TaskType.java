/*
 * Integer task type constants, kept only in source; fetchFirstOpenLogin looks up type 15 and
 * fetchFbSign type 20.
 */
package com.evveza.adreader.sign;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 任务类型常量。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TaskType {
    int TASK_TYPE_4 = 4;
    int TASK_TYPE_5 = 5;
    int TASK_TYPE_7 = 7;
    int TASK_TYPE_13 = 13;
    int TASK_TYPE_18 = 18;
    int TASK_TYPE_19 = 19;
    int TASK_TYPE_20 = 20;
    int TASK_TYPE_15 = 15;
}
