/*
 * Keeps six exit_book values in public fields. loadMulti fills them from the MultiDataManager
 * handler, and saveMulti writes them back one key at a time. The scalar setters update their field
 * and put the same key at once. The two map setters instead copy entries into the maps that
 * loadMulti created, so loadMulti must run before either map setter, because both map fields start
 * null.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

import java.util.Map;

/**
 * Six fields stored under table "exit_book". Each key string must match across loadMulti, the
 * setters and saveMulti. The map setters make no put call, so map contents are passed on only by
 * saveMulti.
 */
public final class ExitBookCacheImp implements ExitBookConfig, IMultiData {
    public int mainMaxCount = 0;
    public long mainCreateTime = 0L;
    public Map<String, String> mainBooks = null;
    public long readCreateTime = 0L;
    public int readMaxCount = 0;
    public Map<String, String> readBooks = null;
    @Override
    public void loadMulti(boolean def){
        MultiDataManager instance = MultiDataManager.INSTANCE;
        // Each scalar read passes the field's current value as the fallback argument, so on a
        // fresh instance that is 0 for the counts and 0L for the times.
        mainMaxCount = instance.getHandler().get("exit_book" ,"main_max_count" , mainMaxCount);
        // A new map bound to the same table and key is built first and the stored entries are
        // copied into it, so the field holds its own instance rather than the object the handler
        // returns.
        mainBooks = new MultiHashMap<>("exit_book", "main_books");
        // The empty braces create an anonymous subclass, which keeps the String type argument in
        // its generic superclass signature where reflection can read it at run time.
        mainBooks.putAll(instance.getHandler().get("exit_book" ,"main_books" , new MultiHashMap<String>("exit_book", "main_books") {
        }));
        readCreateTime = instance.getHandler().get("exit_book" ,"read_create_time" , readCreateTime);
        readMaxCount = instance.getHandler().get("exit_book" ,"read_max_count" , readMaxCount);
        readBooks = new MultiHashMap<>("exit_book", "read_books");
        readBooks.putAll(instance.getHandler().get("exit_book" ,"read_books" , new MultiHashMap<String>("exit_book", "read_books") {
        }));
        mainCreateTime = instance.getHandler().get("exit_book" ,"main_create_time" , mainCreateTime);
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public Map<String, String> getReadBooks(){
        return this.readBooks;
    }
    @Override
    public long getReadCreateTime(){
        return this.readCreateTime;
    }
    @Override
    public void setReadCreateTime(long v) {
        this.readCreateTime = v;
        MultiDataManager.INSTANCE.getHandler().put("exit_book", "read_create_time", v);
    }

    @Override
    public long getMainCreateTime() {
        return mainCreateTime;
    }


    @Override
    public void setReadBooks(Map<String, String> val){
        if (val != this.readBooks) {
            // The reference check skips the self-assign case, where clear would empty the source
            // before putAll copies it. Null is swapped for an empty map, so setReadBooks(null)
            // just empties readBooks.
            final Map<String, String> newBooks = val == null ? new MultiHashMap<>("exit_book", "read_books") : val;
            this.readBooks.clear();
            this.readBooks.putAll(newBooks);
        }
    }
    @Override
    public void setReadMaxCount(int v) {
        this.readMaxCount = v;
        MultiDataManager.INSTANCE.getHandler().put("exit_book", "read_max_count", v);
    }

    @Override
    public Map<String, String> getMainBooks(){
        return this.mainBooks;
    }
    @Override
    public int getReadMaxCount(){
        return this.readMaxCount;
    }

    @Override
    public void setMainBooks(Map<String, String> val){
        // The same copy-in rules as setReadBooks apply here, and the mainBooks instance is kept,
        // so callers holding it from getMainBooks see the new entries.
        if (val != this.mainBooks) {
            final Map<String, String> newBooks = val == null ? new MultiHashMap<>("exit_book", "main_books") : val;
            this.mainBooks.clear();
            this.mainBooks.putAll(newBooks);
        }
    }
    @Override
    public int getMainMaxCount(){
        return this.mainMaxCount;
    }
    @Override
    public void setMainMaxCount(int v) {
        this.mainMaxCount = v;
        MultiDataManager.INSTANCE.getHandler().put("exit_book", "main_max_count", v);
    }
    @Override
    public void setMainCreateTime(long v) {
        this.mainCreateTime = v;
        MultiDataManager.INSTANCE.getHandler().put("exit_book", "main_create_time", v);
    }

    @Override
    public void saveMulti() {
        MultiDataManager instance = MultiDataManager.INSTANCE;
        // The two map puts in this method are the only ones in the class, so map changes made
        // through the setters or through the returned maps reach the handler only when this runs.
        instance.getHandler().put("exit_book", "main_max_count", this.mainMaxCount);
        instance.getHandler().put("exit_book", "main_books", this.mainBooks);
        instance.getHandler().put("exit_book", "read_create_time", this.readCreateTime);
        instance.getHandler().put("exit_book", "read_max_count", this.readMaxCount);
        instance.getHandler().put("exit_book", "read_books", this.readBooks);
        instance.getHandler().put("exit_book", "main_create_time", this.mainCreateTime);
    }
    @Override
    public String tableName() {
        return "exit_book";
    }

    @Override
    public String toString() {
        return MultiGson.GSON.toJson(this);
    }
}
