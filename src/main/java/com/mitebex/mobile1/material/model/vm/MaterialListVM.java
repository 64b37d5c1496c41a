/*
 * Loads a paged material list. load() copies the current SelectorFilter into the request:
 * orderType, payType, playType and sportType go into the paging map from getParams, and the
 * filters string is passed separately to getMaterial. With no filter set, every field is sent as
 * an empty string. setFilter only stores the filter, so it affects the next load. The base class's
 * ScopeCallback carries the order value as its tag.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.entity.SelectorFilter;

import java.util.Map;

public class MaterialListVM extends LoadMoreVM<MaterialData> {

	private MaterialApi httpApi = new MaterialApi();
	private SelectorFilter filter;

	public MaterialListVM(@NonNull Application application) {
		super(application);
	}

	@Override
	protected void load() {
		String orderBy = "";
		String payType = "";
		String playType = "";
		String filters = "";
		String sportType = "";
		if (filter != null) {
			orderBy += filter.getOrderBy();
			playType = filter.getPlayType();
			payType = filter.getPayType();
			filters = filter.getFilters();
			sportType = filter.getSportType();
		}

		Map<String, String> map = getParams();
		map.put("orderType", orderBy);
		map.put("payType", payType);
		map.put("playType", playType);
		map.put("sportType", sportType);
		ScopeCallback callback = getScopeCallback();
		callback.setTag(orderBy);
		onScopeStart(httpApi.getMaterial(map, filters, callback));
	}

	public void setFilter(SelectorFilter filter) {
		this.filter = filter;
	}
}
