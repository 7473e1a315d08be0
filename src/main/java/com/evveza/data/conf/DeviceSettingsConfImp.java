/*
 * Stores four device-level values, three booleans and an int, in table "device_settings", with
 * keys spelled the same as the field names. loadMulti reads all four, and each setter updates its
 * field and puts that key at once. saveMulti writes all four, and the getters only return the
 * fields.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class DeviceSettingsConfImp implements IMultiData, DeviceSettingsConf {

	public boolean hasGetDefaultOpenBook = false;
	public boolean hasReportToFb = false;
	public boolean gdprCanRequestAd = false;
	/**
	 * Starts at 0; the int setter accepts any value, with no range check here.
	 */
	public int topOnDebugNetworkId = 0;

	/**
	 * Each get passes the field's present value as its third argument, so a fresh object supplies
	 * false or 0.
	 */
	@Override
	public void loadMulti(boolean def){
		MultiDataManager instance = MultiDataManager.INSTANCE;
		hasGetDefaultOpenBook = instance.getHandler().get("device_settings" ,"hasGetDefaultOpenBook" , hasGetDefaultOpenBook);
		hasReportToFb = instance.getHandler().get("device_settings" ,"hasReportToFb" , hasReportToFb);
		gdprCanRequestAd = instance.getHandler().get("device_settings" ,"gdprCanRequestAd" , gdprCanRequestAd);
		topOnDebugNetworkId = instance.getHandler().get("device_settings" ,"topOnDebugNetworkId" , topOnDebugNetworkId);
	}

	@Override
	public boolean isLazy() {
		return true;
	}

	@Override
	public boolean isHasGetDefaultOpenBook(){
		return this.hasGetDefaultOpenBook;
	}

	/**
	 * Setting a value writes the key even when it equals the current one; nothing is compared
	 * first.
	 */
	@Override
	public void setHasGetDefaultOpenBook(boolean v) {
		this.hasGetDefaultOpenBook = v;
		MultiDataManager.INSTANCE.getHandler().put("device_settings", "hasGetDefaultOpenBook", v);
	}

	@Override
	public boolean isHasReportToFb(){
		return this.hasReportToFb;
	}

	@Override
	public void setHasReportToFb(boolean v) {
		this.hasReportToFb = v;
		MultiDataManager.INSTANCE.getHandler().put("device_settings", "hasReportToFb", v);
	}

	@Override
	public boolean isGdprCanRequestAd(){
		return this.gdprCanRequestAd;
	}

	@Override
	public void setGdprCanRequestAd(boolean v) {
		this.gdprCanRequestAd = v;
		MultiDataManager.INSTANCE.getHandler().put("device_settings", "gdprCanRequestAd", v);
	}

	@Override
	public int getTopOnDebugNetworkId(){
		return this.topOnDebugNetworkId;
	}

	@Override
	public void setTopOnDebugNetworkId(int v) {
		this.topOnDebugNetworkId = v;
		MultiDataManager.INSTANCE.getHandler().put("device_settings", "topOnDebugNetworkId", v);
	}

	/**
	 * Repeats the setters' writes for all four fields; a field assigned directly reaches the table
	 * only here.
	 */
	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		instance.getHandler().put("device_settings", "hasGetDefaultOpenBook", this.hasGetDefaultOpenBook);
		instance.getHandler().put("device_settings", "hasReportToFb", this.hasReportToFb);
		instance.getHandler().put("device_settings", "gdprCanRequestAd", this.gdprCanRequestAd);
		instance.getHandler().put("device_settings", "topOnDebugNetworkId", this.topOnDebugNetworkId);
	}

	/**
	 * Must match the table literal used in every get and put above.
	 */
	@Override
	public String tableName() {
		return "device_settings";
	}

	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
