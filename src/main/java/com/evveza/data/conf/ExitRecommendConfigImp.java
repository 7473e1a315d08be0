/*
 * Holds four exit_recommend_config values inherited from ExitRecommendConfig. The constructor
 * seeds them, loadMulti reads them back, and the per-field setters or saveMulti write them.
 * saveByObj copies another instance through the setters, so each field is put one key at a time.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class ExitRecommendConfigImp extends ExitRecommendConfig implements IMultiData, IMultiClassData<ExitRecommendConfig> {

	/**
	 * These start values become the fallbacks that loadMulti passes to the handler, and data
	 * starts as the empty string rather than null.
	 */
	public ExitRecommendConfigImp(){
		this.data = "";
		this.singleDayCount = 0;
		this.id = 0;
		this.totalCount = 0;
	}

	@Override
	public void loadMulti(boolean def){
		MultiDataManager instance = MultiDataManager.INSTANCE;
		// A null data field is replaced by the empty string before it is passed as the fallback.
		this.data = instance.getHandler().get("exit_recommend_config" ,"data" , this.data == null ? "" : this.data);
		this.singleDayCount = instance.getHandler().get("exit_recommend_config" ,"singleDayCount" , this.singleDayCount);
		this.id = instance.getHandler().get("exit_recommend_config" ,"id" , this.id);
		this.totalCount = instance.getHandler().get("exit_recommend_config" ,"totalCount" , this.totalCount);
	}

	@Override
	public boolean isLazy() {
		return false;
	}
	@Override
	public String getData(){
		return this.data;
	}
	@Override
	public int getSingleDayCount(){
		return this.singleDayCount;
	}
	@Override
	public int getId(){
		return this.id;
	}
	@Override
	public int getTotalCount(){
		return this.totalCount;
	}


	@Override
	public void setData(String val){
		// The check compares references, not equals, so an equal string held in a different object
		// still triggers a put. Null becomes the empty string, so passing null while data is
		// already empty still writes it.
		if (val != this.data) {
			this.data = val == null ? "" : val;
			MultiDataManager.INSTANCE.getHandler().put("exit_recommend_config", "data", this.data);
		}
	}
	@Override
	public void setId(int v) {
		this.id = v;
		MultiDataManager.INSTANCE.getHandler().put("exit_recommend_config", "id", v);
	}
	@Override
	public void setSingleDayCount(int v) {
		this.singleDayCount = v;
		MultiDataManager.INSTANCE.getHandler().put("exit_recommend_config", "singleDayCount", v);
	}
	@Override
	public void setTotalCount(int v) {
		this.totalCount = v;
		MultiDataManager.INSTANCE.getHandler().put("exit_recommend_config", "totalCount", v);
	}

	@Override
	public void saveByObj(ExitRecommendConfig exitRecommendConfig) {
		// Each setter puts its own key, so this makes up to four separate writes. setData skips
		// its write only when the source returns the very same String object.
		setData(exitRecommendConfig.getData());
		setSingleDayCount(exitRecommendConfig.getSingleDayCount());
		setId(exitRecommendConfig.getId());
		setTotalCount(exitRecommendConfig.getTotalCount());
	}

	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		instance.getHandler().put("exit_recommend_config", "data", this.data);
		instance.getHandler().put("exit_recommend_config", "singleDayCount", this.singleDayCount);
		instance.getHandler().put("exit_recommend_config", "id", this.id);
		instance.getHandler().put("exit_recommend_config", "totalCount", this.totalCount);
	}
	@Override
	public String tableName() {
		return "exit_recommend_config";
	}

	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
