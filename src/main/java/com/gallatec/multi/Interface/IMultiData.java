/*
 * Declares what MultiData needs from a generated table implementation.
 */
package com.gallatec.multi.Interface;

/**
 * One table of the multi store, as its generated implementation sees it: loadMulti reads every key
 * into the fields, saveMulti writes every field back.
 */
public interface IMultiData {

    /**
     * MultiData always calls this with true.
     */
    void loadMulti(boolean isImmediately);

    void saveMulti();

    String tableName();

    boolean isLazy();
}
