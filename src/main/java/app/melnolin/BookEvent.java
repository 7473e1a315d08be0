/*
 * Listener type that also supplies a book ID and a trace string.
 */
package app.melnolin;

import com.evveza.common.adapter.IBaseListener;

public interface BookEvent extends IBaseListener {

    /**
     * 获取书本ID
     * @return 书本ID
     */
    int getBookId();

    /**
     * 获取追踪ID
     */
    String getTrace();

}
