package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.mx9_2;
import com.gallatec.multi.mxa_2;

/**
 * Fields come from ExitRecommendConfig. The keys are the camelCase field names under
 * "exit_recommend_config", and loadMulti, the setters and saveMulti must use the same spelling.
 */
public final class ExitRecommendConfigImp extends ExitRecommendConfig implements IMultiData, IMultiClassData<ExitRecommendConfig> {

	public ExitRecommendConfigImp(){
		this.data = "";
		this.singleDayCount = 0;
		this.id = 0;
		this.totalCount = 0;
	}

	@Override
	public void loadMulti(boolean def){
		mx9_2 instance = mx9_2.mx8;
		// A null data is replaced by "" before being passed as the fallback, so the fallback is
		// never null.
		this.data = instance.mx9().mx0("exit_recommend_config" ,"data" , this.data == null ? "" : this.data);
		this.singleDayCount = instance.mx9().mx0("exit_recommend_config" ,"singleDayCount" , this.singleDayCount);
		this.id = instance.mx9().mx0("exit_recommend_config" ,"id" , this.id);
		this.totalCount = instance.mx9().mx0("exit_recommend_config" ,"totalCount" , this.totalCount);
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
		// This compares references, not equals, so an equal but distinct String is still passed
		// on. Null is stored as "".
		if (val != this.data) {
			this.data = val == null ? "" : val;
			mx9_2.mx8.mx9().mx8("exit_recommend_config", "data", this.data);
		}
	}
	@Override
	public void setId(int v) {
		this.id = v;
		mx9_2.mx8.mx9().mx8("exit_recommend_config", "id", v);
	}
	@Override
	public void setSingleDayCount(int v) {
		this.singleDayCount = v;
		mx9_2.mx8.mx9().mx8("exit_recommend_config", "singleDayCount", v);
	}
	@Override
	public void setTotalCount(int v) {
		this.totalCount = v;
		mx9_2.mx8.mx9().mx8("exit_recommend_config", "totalCount", v);
	}

	@Override
	public void saveByObj(ExitRecommendConfig exitRecommendConfig) {
		setData(exitRecommendConfig.getData());
		setSingleDayCount(exitRecommendConfig.getSingleDayCount());
		setId(exitRecommendConfig.getId());
		setTotalCount(exitRecommendConfig.getTotalCount());
	}

	@Override
	public void saveMulti() {
		mx9_2 instance = mx9_2.mx8;
		instance.mx9().mx8("exit_recommend_config", "data", this.data);
		instance.mx9().mx8("exit_recommend_config", "singleDayCount", this.singleDayCount);
		instance.mx9().mx8("exit_recommend_config", "id", this.id);
		instance.mx9().mx8("exit_recommend_config", "totalCount", this.totalCount);
	}
	@Override
	public String tableName() {
		return "exit_recommend_config";
	}

	@Override
	public String toString() {
		return mxa_2.mx9.toJson(this);
	}
}
