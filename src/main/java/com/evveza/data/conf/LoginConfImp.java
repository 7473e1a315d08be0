/*
 * Persists one login type integer under table LoginConf. loadMulti reads it, setLoginType writes
 * it at once, and saveMulti rewrites it from the field.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class LoginConfImp implements IMultiData, LoginConf {
	/**
	 * Starts at -1, and loadMulti passes the field's value as its fallback, so -1 is what it
	 * passes on a fresh instance.
	 */
	public int loginType = -1;
	@Override
	public void loadMulti(boolean def){
		MultiDataManager instance = MultiDataManager.INSTANCE;
		loginType = instance.getHandler().get("LoginConf" ,"loginType" , loginType);
	}

	@Override
	public boolean isLazy() {
		return true;
	}
	
	@Override
	public int getLoginType() {
		return this.loginType;
	}

	@Override
	public void setLoginType(int val) {
		this.loginType = val;
		MultiDataManager.INSTANCE.getHandler().put("LoginConf", "loginType", val);
	}

	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		instance.getHandler().put("LoginConf", "loginType", this.loginType);
	}
	@Override
	public String tableName() {
		return "LoginConf";
	}

	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
