/*
 * Stores three free_chapter_bean values inherited from FreeChapterBean, and loadMulti reads them
 * back using the current field values as fallbacks. Every setter writes its key at once. saveByObj
 * routes a source bean through those setters, and saveMulti rewrites all three keys from the
 * fields.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class FreeChapterBeanImp extends FreeChapterBean implements IMultiData, IMultiClassData<FreeChapterBean> {

	/**
	 * These defaults, false and 0, are what loadMulti passes as fallbacks on a fresh instance.
	 */
	public FreeChapterBeanImp(){
		this.newUser = false;
		this.chapterCount = 0;
		this.bookId = 0;
	}

	@Override
	public void loadMulti(boolean def){
		MultiDataManager instance = MultiDataManager.INSTANCE;
		this.newUser = instance.getHandler().get("free_chapter_bean" ,"newUser" , this.newUser);
		this.chapterCount = instance.getHandler().get("free_chapter_bean" ,"chapterCount" , this.chapterCount);
		this.bookId = instance.getHandler().get("free_chapter_bean" ,"bookId" , this.bookId);
	}

	@Override
	public boolean isLazy() {
		return false;
	}
	@Override
	public int getBookId(){
		return this.bookId;
	}
	@Override
	public boolean isNewUser(){
		return this.newUser;
	}
	@Override
	public int getChapterCount(){
		return this.chapterCount;
	}


	@Override
	public void setBookId(int v) {
		this.bookId = v;
		MultiDataManager.INSTANCE.getHandler().put("free_chapter_bean", "bookId", v);
	}
	@Override
	public void setChapterCount(int v) {
		this.chapterCount = v;
		MultiDataManager.INSTANCE.getHandler().put("free_chapter_bean", "chapterCount", v);
	}
	@Override
	public void setNewUser(boolean v) {
		this.newUser = v;
		MultiDataManager.INSTANCE.getHandler().put("free_chapter_bean", "newUser", v);
	}

	@Override
	public void saveByObj(FreeChapterBean freeChapterBean) {
		// This makes three put calls, one per setter. Each setter touches only its own field and
		// key, so no step depends on another.
		setNewUser(freeChapterBean.isNewUser());
		setChapterCount(freeChapterBean.getChapterCount());
		setBookId(freeChapterBean.getBookId());
	}

	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		// These keys must match those in loadMulti and the setters, or a later load looks up a
		// different key from the one written here.
		instance.getHandler().put("free_chapter_bean", "newUser", this.newUser);
		instance.getHandler().put("free_chapter_bean", "chapterCount", this.chapterCount);
		instance.getHandler().put("free_chapter_bean", "bookId", this.bookId);
	}
	@Override
	public String tableName() {
		return "free_chapter_bean";
	}

	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
