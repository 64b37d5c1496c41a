/*
 * Supplies match lists and league filters for a football match-selection screen. load() builds
 * request parameters from the SelectorFilter and sport type set beforehand, then starts the paged
 * match request through the base class's scope handling and callback. getMatchFilter fetches
 * league entries, turns them into selectable filters and publishes them as four grouped lists
 * through filterData. fixData adds a date hint to each loaded match. setFilter and setSportType
 * should be called before loading, because load reads both fields when it builds the request.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.material.entity.MaterialMatch;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialFilter;
import com.mitebex.mobile1.material.model.entity.MaterialFilterGroup;
import com.mitebex.mobile1.material.model.entity.SelectorFilter;
import com.mitebex.mobile1.material.model.entity.TempFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialFootballSelectVM extends LoadMoreVM<MaterialMatch> {

    private MaterialApi materialApi = new MaterialApi();

    /**
     * Read by load; when null, both the play type and the league ids are sent as empty strings.
     */
    private SelectorFilter filter;
    public void setFilter(SelectorFilter filter) {
        this.filter = filter;
    }

    /**
     * Sent unchanged as the sportType parameter by load; getMatchFilter takes its own argument and
     * does not read this field.
     */
    private String sportType;
    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public MaterialFootballSelectVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Changes each match in place; a null or empty list and null entries are skipped.
     */
    public void fixData(List<MaterialMatch> matches) {
        if (matches == null || matches.isEmpty()) {
            return;
        }
        for (MaterialMatch match : matches) {
            if (match != null) {
                String text = TimeUtils.getDayLabel(match.getMatchTime());
                // Matches on today's date get the fixed today label instead of the one from
                // getDayLabel.
                if(DateUtil.isToday(match.getMatchTime())){
                    text ="今天";
                }
                // The hint is the formatted month and day, a slash, then the day label; a match on
                // 5 March gives "03月05日/" followed by that label.
                match.setDateHint(DefaultV.orEmpty(DateUtil.formatDate(match.getMatchTime(),"MM月dd日"))+"/"+DefaultV.orEmpty(text));
            }
        }
    }

    //region 联赛筛选
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> filterData = new MutableLiveData<>();

    /**
     * The sport type string is parsed to an int for the API call.
     */
    public void getMatchFilter(String sportType){
        onScopeStart(materialApi.getMaterialMatchFilter(
                StringParser.toInt(sportType),
                new ApiCallback<List<TempFilter>>() {
                    @Override
                    public void onFailed(int code, String message) {
                        LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                        // Errors are published with code -1, not the code passed to onFailed.
                        result.setError(-1,message);
                        filterData.setValue(result);
                    }

                    @Override
                    public void onSuccess(List<TempFilter> data) {
                        if(data!=null) {
                            List<MaterialFilter> all = new ArrayList<>();
                            List<MaterialFilter> jc = new ArrayList<>();
                            List<MaterialFilter> hot = new ArrayList<>();
                            List<MaterialFilter> five = new ArrayList<>();
                            // Each non-null entry becomes one filter in all and a separate copy in
                            // each flagged group. An entry flagged as hot and five therefore
                            // becomes three distinct objects, so changing selection in one group
                            // leaves the others untouched.
                            for (TempFilter filter : data) {
                                if (filter != null) {
                                    MaterialFilter filterNew = new MaterialFilter(filter.
                                            getCnAlias());
                                    filterNew.setLeagueId(filter.getId());
                                    // Every league starts out selected, both currently and as the
                                    // last selection.
                                    filterNew.setLastSelected(true);
                                    filterNew.setSelected(true);
                                    all.add(filterNew);
                                    if ("1".equals(filter.getIsJc())) {
                                        jc.add(MaterialFootballSelectVM.this.clone(filterNew));
                                    }
                                    if ("1".equals(filter.getIsHot())) {
                                        hot.add(MaterialFootballSelectVM.this.clone(filterNew));
                                    }
                                    if ("1".equals(filter.getIsFive())) {
                                        five.add(MaterialFootballSelectVM.this.clone(filterNew));
                                    }
                                }
                            }
                            MaterialFilterGroup material = new MaterialFilterGroup();
                            material.setAll(all);
                            material.setFive(five);
                            material.setHot(hot);
                            material.setJc(jc);

                            LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                            result.setData(material);
                            filterData.setValue(result);
                        } else {
                            // A null list is treated as a failure and publishes an error with an
                            // empty message.
                            onFailed(-1,"");
                        }

                    }
                }
                ));

    }

    /**
     * Copies the id, name and sport type; the two selection flags are set to true rather than
     * copied from the source.
     */
    private MaterialFilter clone(MaterialFilter filter) {
        MaterialFilter newFilter = new MaterialFilter(filter.getLeagueName());
        newFilter.setLeagueId(filter.getLeagueId());
        newFilter.setLastSelected(true);
        newFilter.setSelected(true);
        newFilter.setLeagueName(filter.getLeagueName());
        newFilter.setSportType(filter.getSportType());
        return newFilter;
    }
    //endregion

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        String filterStr = "";
        String leaguesStr = "";
        if (filter != null) {
            filterStr = filter.getPlayType();
            leaguesStr = filter.getFilters();
        }
        // The filter and leagueIds values are sent even when no filter is set, as empty strings.
        params.put("filter", filterStr);
        params.put("leagueIds", leaguesStr);
        params.put("sportType", sportType);
        onScopeStart(materialApi.getSelectMatchList3(params, getScopeCallback()));
    }

}
