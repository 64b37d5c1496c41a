/*
 * Loads tag lists for a tag-sorting screen and tracks which tags the user has checked. The two
 * loaders call InfoHttpApi, sort the tags into four buckets of an OutSideLableGroupBean, and
 * publish the result or an error through the single wrapper returned by getResult(). The remaining
 * methods act on the screen's grouped list of OutSideIndexListLableLetterBean. They restore or
 * mark check state from ids carried in an Intent, open a detail page for one group's checked tags,
 * or hand all checked tags back to the previous page. Check state is stored on each
 * IndexLableLetterBean itself, so these methods change the caller's objects in place.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.OutSideIndexListLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.OutSideLableGroupBean;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.home.view.TagSortActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TagSortGroupVM extends BaseViewModel {

    private InfoHttpApi api = new InfoHttpApi();

    /**
     * Both loadTagGroups and loadLetterTags write into this wrapper, so observers see whichever
     * request answered last; null data means no tags were found.
     */
    private LiveDataWrap<OutSideLableGroupBean> resultWrap = new LiveDataWrap<>();

    /**
     * Set only by loadTagGroups; loadLetterTags leaves it unchanged.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();


    public LiveDataWrap<OutSideLableGroupBean> groupWrap = new LiveDataWrap<>();


    public TagSortGroupVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 打开详情
     */
    public void openDetail(AppCompatActivity context,int position,List<OutSideIndexListLableLetterBean> listBeans){
        List<IndexLableLetterBean> dataList = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();

        // position selects both the group whose checked tags are sent and the tag code chosen
        // below; an index outside listBeans throws before anything else happens.
        OutSideIndexListLableLetterBean listBean = listBeans.get(position);
        if (listBean != null) {
            List<IndexLableLetterBean> list = listBean.getList();
            // Only checked tags are kept, and their ids are passed on in list order; a group with
            // nothing checked still navigates, with an empty id list.
            list.forEach(indexLableLetterBean -> {
                if (indexLableLetterBean.isCheck()) {
                    dataList.add(indexLableLetterBean);
                }
            });

            dataList.forEach(dataBean -> {
                String id = dataBean.getId();
                ids.add(id);
            });

            int tag;
            // Positions map to codes 0→1, 1→2, 2→4 and 3→3, so positions 2 and 3 swap codes; for
            // example, position 2 sends tag 4. Any other position falls back to 1, and the raw
            // position is passed as well.
            switch (position) {
                case 0:
                    tag = 1;
                break;
                case 1:
                    tag = 2;
                break;
                case 2:
                    tag = 4;
                break;
                case 3:
                    tag = 3;
                break;
                default:
                    tag = 1;
                break;
            }
            NavigateToDetailUtil.navigateToTagDetail(context, ids, tag, position);
        }
    }

    /**
     * 获取id列表
     */
    public ArrayList<String> getIdsFromIntent(Intent intent){
        // Returns null when the Intent carries no "ids" extra, so callers must handle a missing
        // list.
        return intent.getStringArrayListExtra("ids");
    }
    /**
     * 查询分组标签列表
     */
    public void loadTagGroups(String matchId,String  keys) {
        // The flag is true only for a null or empty search key; for example, keys "a" sets it to
        // false before the request starts.
        if (TextUtils.isEmpty(keys)){
            loading.setValue(true);
        } else {
            loading.setValue(false);
        }
        onScopeStart(api.queryLabelGroup(matchId, keys, new ScopeCallback<String>(this) {

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Gson gson = new Gson();
                        // The response is a JSON object whose keys "1" to "4" hold arrays that
                        // fill the player, league-team, cup-team and league buckets. A key that is
                        // missing or parses to nothing gives a null or empty list, which the
                        // checks below skip.
                        List<IndexLableLetterBean> playerList = gson.fromJson(jsonObject.optString("1"),new TypeToken<List<IndexLableLetterBean>>(){}.getType());
                        List<IndexLableLetterBean> teamList = gson.fromJson(jsonObject.optString("2"),new TypeToken<List<IndexLableLetterBean>>(){}.getType());
                        List<IndexLableLetterBean> cupTeamList = gson.fromJson(jsonObject.optString("3"),new TypeToken<List<IndexLableLetterBean>>(){}.getType());
                        List<IndexLableLetterBean> leagueList = gson.fromJson(jsonObject.optString("4"),new TypeToken<List<IndexLableLetterBean>>(){}.getType());

                        // hasData turns true if any one bucket is non-empty, so a response with
                        // four empty arrays is published as null rather than as an empty bean.
                        boolean hasData = false;
                        OutSideLableGroupBean bean = new OutSideLableGroupBean();
                        if (playerList != null && !playerList.isEmpty()) {
                            bean.setPlayers(playerList);
                            hasData = true;
                        }
                        if (teamList != null && !teamList.isEmpty()) {
                            bean.setLeaguTeams(teamList);
                            hasData = true;
                        }
                        if (leagueList != null && !leagueList.isEmpty()) {
                            bean.setLeagues(leagueList);
                            hasData = true;
                        }
                        if (cupTeamList != null && !cupTeamList.isEmpty()) {
                            bean.setCupTeams(cupTeamList);
                            hasData = true;
                        }
                        if (hasData) {
                            resultWrap.setData(bean);
                        } else {
                            resultWrap.setData(null);
                        }
                    } catch (Exception e) {
                        resultWrap.setError(-1,"数据解析异常");
                    }

                }else {
                    resultWrap.setData(null);
                }


            }

            @Override
            public void onFailed(int resultCode, String msg) {
                // Substitutes a default message when the server sends none, so observers always
                // receive text with the error code.
                msg = TextUtils.isEmpty(msg) ? "请求服务器失败" : msg;
                resultWrap.setError(resultCode, msg);
            }
        }));
    }

    /**
     * 根据字母查询分组标签列表
     */
    public void loadLetterTags(String matchId, String letter) {
        onScopeStart(api.queryLabelByLetter(matchId, letter, new ScopeCallback<List<IndexLableLetterBean>>(this) {
            @Override
            public void onSuccess(List<IndexLableLetterBean> data) {
                // Unlike loadTagGroups, the server here returns one flat list, and the tags are
                // split by their own type field.
                if (data != null && !data.isEmpty()) {
                    List<IndexLableLetterBean> playerList = new ArrayList<>();
                    List<IndexLableLetterBean> teamList = new ArrayList<>();
                    List<IndexLableLetterBean> cupTeamList = new ArrayList<>();
                    List<IndexLableLetterBean> leagueList = new ArrayList<>();
                    OutSideLableGroupBean bean = new OutSideLableGroupBean();
                    boolean hasData = false;
                    // Types other than "1" to "4" are dropped. For example, tags of types "1", "4"
                    // and "9" give one player, one league and nothing for "9".
                    for (int i = 0; i < data.size(); i++) {
                        IndexLableLetterBean listBean = data.get(i);
                        String type = listBean.getType();
                        if ("1".equals(type)) { //球员类型
                            playerList.add(listBean);
                        } else if ("2".equals(type)) {//联赛球队类型
                            teamList.add(listBean);
                        } else if ("3".equals(type)) {
                            cupTeamList.add(listBean);
                        } else if ("4".equals(type)) { //联赛类型
                            leagueList.add(listBean);
                        }

                    }

                    if (!playerList.isEmpty()) {
                        bean.setPlayers(playerList);
                        hasData = true;
                    }
                    if (!teamList.isEmpty()) {
                        bean.setLeaguTeams(teamList);
                        hasData = true;
                    }
                    if (!leagueList.isEmpty()) {
                        bean.setLeagues(leagueList);
                        hasData = true;
                    }
                    if (!cupTeamList.isEmpty()) {
                        bean.setCupTeams(cupTeamList);
                        hasData = true;
                    }
                    // Same rule as loadTagGroups: if every bucket is empty after filtering, null
                    // is published.
                    if (hasData) {
                        resultWrap.setData(bean);
                    } else {
                        resultWrap.setData(null);
                    }
                } else {
                    resultWrap.setData(null);
                }
            }

            @Override
            public void onFailed(int resultCode, String msg) {
                msg = TextUtils.isEmpty(msg) ? "请求服务器失败" : msg;
                resultWrap.setError(resultCode, msg);
            }
        }));
    }


    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveDataWrap<OutSideLableGroupBean> getResult() {
        return resultWrap;
    }

    /**
     * 设置选中数据
     */
    public void markChecked(List<OutSideIndexListLableLetterBean> datas, List<OutSideIndexListLableLetterBean> listBeans, ArrayList<String> ids){
        // Only clears datas and does not refill it; the marking below works on listBeans.
        if (datas.size()!=0) {
            datas.clear();
        }

        listBeans.forEach(outSideIndexListLableLetterBean -> {
            List<IndexLableLetterBean> list = outSideIndexListLableLetterBean.getList();
            list.forEach(bean -> {
                String id = bean.getId();
                // Only ever sets check to true, so tags checked earlier stay checked. With a null
                // or empty ids list, nothing changes.
                if (ids != null && ids.size() != 0 && ids.contains(id)) {
                    bean.setCheck(true);
                }
            });

        });
    }

    /**
     * 根据intent中的id恢复对应分组的选中状态
     */
    public void restoreChecked(Intent intent,List<OutSideIndexListLableLetterBean> data){

        // Reads the same "ids" key as getIdsFromIntent, plus the group index written under
        // "intent_param_position", which defaults to 0; data must contain that index.
        ArrayList<String> arrayList = intent.getStringArrayListExtra("ids");
        int position = intent.getIntExtra("intent_param_position", 0);
        OutSideIndexListLableLetterBean indexListLableLetterBean = data.get(position);
        if (arrayList != null && arrayList.size() != 0) {
            List<IndexLableLetterBean> list = indexListLableLetterBean.getList();

            // Rewrites every tag in that one group, so it matches the ids exactly; tags in other
            // groups keep their current state.
            list.forEach(indexLableLetterBean -> {
                if (arrayList.contains(indexLableLetterBean.getId())) {
                    indexLableLetterBean.setCheck(true);
                } else {
                    indexLableLetterBean.setCheck(false);
                }
            });
        } else {
            // With no ids, every tag in the selected group is unchecked.
            List<IndexLableLetterBean> list = indexListLableLetterBean.getList();
            list.forEach(indexLableLetterBean -> indexLableLetterBean.setCheck(false));
        }

    }

    /**
     * 收集选中的数据，作为结果返回给上一页面
     */
    public void returnSelected(TagSortActivity activity, List<OutSideIndexListLableLetterBean> listBeans){
        ArrayList<IndexLableLetterBean> dataList = new ArrayList<>();

        // With no groups the method returns without setting a result or finishing the activity.
        if (listBeans==null || listBeans.size()==0) {
            return;
        }

        // Collects checked tags from all groups, group by group, in list order.
        listBeans.forEach(outSideIndexListLableLetterBean -> {
            List<IndexLableLetterBean> list = outSideIndexListLableLetterBean.getList();
            list.forEach(indexLableLetterBean -> {
                if (indexLableLetterBean.isCheck()) {
                    dataList.add(indexLableLetterBean);
                }
            });
        });

        Intent intent = new Intent();
        // The checked bean objects themselves are returned under "ids_data", not just their ids,
        // with result code 1001 before the activity finishes.
        intent.putExtra("ids_data",dataList);
        activity.setResult(1001,intent);
        activity.finish();
    }
}
