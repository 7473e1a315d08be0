/*
 * Keeps one String-to-String map for table "attribution_cache" under key "attributionMap";
 * loadMulti must run before the getter or setter, because the field stays null until then.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

import java.util.Map;

public final class AttributionConfigImp implements IMultiData, AttributionConfig {

	public Map<String, String> attributionMap = null;

	@Override
	public void loadMulti(boolean def){
		MultiDataManager instance = MultiDataManager.INSTANCE;
		// A fresh MultiHashMap bound to the same table and key is filled with the stored entries;
		// later setter calls keep this same instance.
		attributionMap = new MultiHashMap<>("attribution_cache", "attributionMap");
		attributionMap.putAll(instance.getHandler().get("attribution_cache" ,"attributionMap" , new MultiHashMap<String>("attribution_cache", "attributionMap") {
		}));
	}

	@Override
	public boolean isLazy() {
		return true;
	}

	@Override
	public Map<String, String> getAttributionMap(){
		return this.attributionMap;
	}

	@Override
	public void setAttributionMap(Map<String, String> val){
		// Without the identity check, passing the current map would clear it and then copy from
		// the now empty map. A null argument leaves an empty map. No put happens here; saveMulti
		// writes the map.
		if (val != this.attributionMap) {
			final Map<String, String> newVal = val == null ? new MultiHashMap<>("attribution_cache", "attributionMap") : val;
			this.attributionMap.clear();
			this.attributionMap.putAll(newVal);
		}
	}

	@Override
	public void saveMulti() {
		MultiDataManager instance = MultiDataManager.INSTANCE;
		instance.getHandler().put("attribution_cache", "attributionMap", this.attributionMap);
	}

	@Override
	public String tableName() {
		return "attribution_cache";
	}

	@Override
	public String toString() {
		return MultiGson.GSON.toJson(this);
	}
}
