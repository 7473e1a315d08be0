package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.mx9_2;
import com.gallatec.multi.mxa_2;

public final class LoginConfImp implements IMultiData, LoginConf {
	/**
	 * Starts at -1, which is also the fallback passed to loadMulti. The table name "LoginConf"
	 * must match exactly in all three places.
	 */
	public int loginType = -1;
	@Override
	public void loadMulti(boolean def){
		mx9_2 instance = mx9_2.mx8;
		loginType = instance.mx9().mx0("LoginConf" ,"loginType" , loginType);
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
		mx9_2.mx8.mx9().mx8("LoginConf", "loginType", val);
	}

	@Override
	public void saveMulti() {
		mx9_2 instance = mx9_2.mx8;
		instance.mx9().mx8("LoginConf", "loginType", this.loginType);
	}
	@Override
	public String tableName() {
		return "LoginConf";
	}

	@Override
	public String toString() {
		return mxa_2.mx9.toJson(this);
	}
}
