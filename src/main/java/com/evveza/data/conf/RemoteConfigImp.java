/*
 * Implements the read-only flag: loaded changes only through loadMulti or by direct assignment to
 * the public field, and saveMulti writes it back under table "remote_config", key "loaded".
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class RemoteConfigImp implements IMultiData, RemoteConfig {

	public boolean loaded = false;

	@Override
	public void loadMulti(boolean def){
		MultiDataManager instance = MultiDataManager.INSTANCE;
		// A fresh object passes false as the third argument.
		loaded = instance.getHandler().get("remote_config" ,"loaded" , loaded);
	}

	@Override
	public boolean isLazy() {
		return true;
	}

	@Override
	public boolean isLoaded(){
		return this.loaded;
	}

	/**
	 * Writes the field back, even though this class has no setter.
	 */
	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		instance.getHandler().put("remote_config", "loaded", this.loaded);
	}

	@Override
	public String tableName() {
		return "remote_config";
	}

	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
