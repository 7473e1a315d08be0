/*
 * Holds the single boolean "read_history" in table "database_up", which is loaded, set and saved
 * like the other tables.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class MigrationFlagsImp implements IMultiData, MigrationFlags {

	public boolean readHistory = false;

	@Override
	public void loadMulti(boolean def){
		MultiDataManager instance = MultiDataManager.INSTANCE;
		readHistory = instance.getHandler().get("database_up" ,"read_history" , readHistory);
	}

	/**
	 * The only table class shown whose isLazy returns false; all the others return true.
	 */
	@Override
	public boolean isLazy() {
		return false;
	}

	@Override
	public boolean isReadHistory(){
		return this.readHistory;
	}

	/**
	 * The setter puts the key immediately, so saveMulti only repeats that write.
	 */
	@Override
	public void setReadHistory(boolean v) {
		this.readHistory = v;
		MultiDataManager.INSTANCE.getHandler().put("database_up", "read_history", v);
	}

	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		instance.getHandler().put("database_up", "read_history", this.readHistory);
	}

	@Override
	public String tableName() {
		return "database_up";
	}

	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
