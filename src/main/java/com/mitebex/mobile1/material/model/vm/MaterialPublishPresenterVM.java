/*
 * Supports writing and publishing a material: it fetches details for a set of matches, fetches the
 * rules text, and posts a publish request. getMatchInfo and getMatchInfoChange send one request
 * per id and share matchSize as a countdown and matchInfoList as the collected results. Each
 * response, whether success or failure, counts down once, and the response that brings the count
 * to zero posts the list to matchInfoData or matchInfoChangeData. Because both methods use the
 * same two fields, starting a batch while another is unfinished mixes their counts and lists.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MatchInfoBean;
import com.mitebex.mobile1.material.model.entity.MaterialPublishMatchViewModel;
import com.mitebex.mobile1.material.model.entity.MaterialPublishReqBody;
import com.mitebex.mobile1.material.model.entity.MaterialPublishRule;
import com.mitebex.mobile1.material.model.entity.OddInfoBean;

import java.util.ArrayList;
import java.util.List;

/***
 *
 * @@描述 写料的网络请求
 */
public class MaterialPublishPresenterVM extends BaseViewModel {

	private final MaterialApi httpApi = new MaterialApi();

	public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoData = new MutableLiveData<>();
	/**
	 * Replaced at the start of each batch. Valid responses are appended in the order they arrive,
	 * not in id order.
	 */
	private List<MaterialPublishMatchViewModel> matchInfoList = new ArrayList<>();

	public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoChangeData = new MutableLiveData<>();
	public MutableLiveData<LiveDataResult<String>> publishResponse = new MutableLiveData<>();
	public MutableLiveData<LiveDataResult<MaterialPublishRule>> publishRuleResponse = new MutableLiveData<>();
	/**
	 * Number of responses the current batch is still waiting for.
	 */
	private int matchSize = 0;

	public MaterialPublishPresenterVM(@NonNull Application application) {
		super(application);
	}

	/**
	 * Posts only when the count reaches exactly zero, so the list is delivered once, after every
	 * request has answered.
	 */
	private void onMatchInfoChangeReqBack() {
		matchSize--;
		if (matchSize == 0) {
			LiveDataResult<List<MaterialPublishMatchViewModel>> result = new LiveDataResult<>();
			result.setData(matchInfoList);
			matchInfoChangeData.setValue(result);
		}
	}

	private void onMatchInfoReqBack() {
		matchSize--;
		if (matchSize == 0) {
			LiveDataResult<List<MaterialPublishMatchViewModel>> result = new LiveDataResult<>();
			result.setData(matchInfoList);
			matchInfoData.setValue(result);
		}
	}

	/***
	 * 获取每场赛事列表的信息
	 * */
	public void getMatchInfo(List<String> ids) {
		// The new list is assigned before the empty check, so earlier results are dropped even
		// when no request starts and nothing is posted.
		matchInfoList = new ArrayList<>();
		if (ids == null || ids.isEmpty()) {
			return;
		}
		// For example, 3 ids set the count to 3. If two return valid data and one lacks odds, all
		// three count down and the last one to arrive posts a list of 2.
		matchSize = ids.size();
		for (int i = 0; i < matchSize; i++) {
			String id = ids.get(i);
			onScopeStart(httpApi.getMaterialPublishMatchInfo(id, new ApiCallback<MaterialPublishMatchViewModel>() {
				@Override
				public void onFailed(int code, String msg) {
					onMatchInfoReqBack();
				}

				@Override
				public void onSuccess(MaterialPublishMatchViewModel body) {
					if (body != null) {
						MatchInfoBean bean = body.getMatch();
						List<OddInfoBean> oddInfoBeans = body.getOds();
						// A match is kept only if it has match info and at least one odds entry.
						// Otherwise it goes through onFailed, which counts it, and the return
						// stops a second count below.
						if (bean != null && (oddInfoBeans != null && oddInfoBeans.size() != 0)) {
							matchInfoList.add(body);
						} else {
							this.onFailed(0, "暂无数据");
							// onFailed already counted this response
							return;
						}
					} else {
						this.onFailed(0, "暂无数据");
						return;
					}
					// The count for a kept match happens only after it has been added, so the
					// final post includes it.
					onMatchInfoReqBack();
				}
			}));
		}
	}

	/***
	 * 获取每场赛事列表的信息
	 * */
	public void getMatchInfoChange(List<String> ids) {
		// Same countdown as getMatchInfo, but the finished list goes to matchInfoChangeData.
		matchInfoList = new ArrayList<>();
		if (ids == null || ids.isEmpty()) {
			return;
		}
		matchSize = ids.size();
		for (int i = 0; i < matchSize; i++) {
			String id = ids.get(i);
			onScopeStart(httpApi.getMaterialPublishMatchInfo(id, new ApiCallback<MaterialPublishMatchViewModel>() {
				@Override
				public void onFailed(int code, String msg) {
					onMatchInfoChangeReqBack();
				}

				@Override
				public void onSuccess(MaterialPublishMatchViewModel body) {
					if (body != null) {
						MatchInfoBean bean = body.getMatch();
						List<OddInfoBean> oddInfoBeans = body.getOds();
						if (bean != null && (oddInfoBeans != null && oddInfoBeans.size() != 0)) {
							matchInfoList.add(body);
						} else {
							this.onFailed(0, "暂无数据");
							// onFailed already counted this response
							return;
						}
					} else {
						this.onFailed(0, "暂无数据");
						return;
					}
					onMatchInfoChangeReqBack();
				}
			}));
		}
	}

	/**
	 * 获取规则说明
	 */
	public void getPublishRule() {
		onScopeStart(httpApi.getMaterialPublishRule(new ApiCallback<MaterialPublishRule>() {
			@Override
			public void onFailed(int code, String msg) {
				LiveDataResult<MaterialPublishRule> result = new LiveDataResult<>();
				// The server code and message pass through unchanged, with no default text.
				result.setError(code, msg);
				publishRuleResponse.setValue(result);
			}

			@Override
			public void onSuccess(MaterialPublishRule body) {
				LiveDataResult<MaterialPublishRule> result = new LiveDataResult<>();
				// The body is posted as data even when it is null.
				result.setData(body);
				publishRuleResponse.setValue(result);
			}
		}));
	}

	/**
	 * 发布料
	 */
	public void postPublish(MaterialPublishReqBody body) {
		// The server's string reply is posted as data. Failures post the server code and message
		// as an error.
		onScopeStart(httpApi.postMaterialPublish(body, new ApiCallback<String>() {
			@Override
			public void onFailed(int code, String msg) {
				LiveDataResult<String> result = new LiveDataResult<>();
				result.setError(code, msg);
				publishResponse.setValue(result);
			}

			@Override
			public void onSuccess(String b) {
				LiveDataResult<String> result = new LiveDataResult<>();
				result.setData(b);
				publishResponse.setValue(result);
			}
		}));
	}
}
