/*
 * String key constants for payment success way, success time, data and a thread id.
 */
package pay;

public interface PayKeys {

    String SUCCESS_WAY_KEY = "pay_success_way";

    String SUCCESS_TIME_KEY = "pay_success_time";

    String DATA_KEY = "pay_data";

    String THREAD_ID_KEY = "pat_str_tread_id";
}
