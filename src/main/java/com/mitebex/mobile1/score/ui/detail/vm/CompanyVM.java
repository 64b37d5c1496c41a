/*
 * Loads lists of CusDataBean entries through MatchHttpApi, sets each entry's ban flag from
 * bannedNames, and posts either the data or an error to the LiveData fields for observers. The
 * loads that fill bookListLiveData also hand the list to cacheBookList, which stores a deep copy
 * in cachedBooks. isBookListChanged compares an edited list against that copy, so its answer
 * depends on a load having stored one first. commitBookList sends the edited list back to the
 * server. indexOfBookId, markSelected, countSelected and copyBean work on lists the caller holds.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.entity.ComitBookBean;
import com.mitebex.mobile1.baselib.api.entity.ComitBookReqBody;
import com.mitebex.mobile1.baselib.api.entity.CusDataBean;
import com.mitebex.mobile1.baselib.api.entity.CusResDataBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyVM extends BaseViewModel {
    /**
     * Filled once by the static block when the class loads, with uppercased values, and shared by
     * all instances; fixData checks names against it.
     */
    private static List<String> bannedNames = new ArrayList<>();

    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Snapshot read by isBookListChanged. It becomes null after a failed load, and a null or empty
     * result is stored as given without copying.
     */
    private List<CusDataBean> cachedBooks;
    /**
     * Bumped on every cacheBookList call; only the copy from the latest call is stored.
     */
    private int cacheGeneration;
    /**
     * Receives results from both loadTopBookList (tag set to true) and loadBookList (no tag), so
     * observers use the tag to tell the two apart.
     */
    public MutableLiveData<LiveDataResult<List<CusDataBean>>> bookListLiveData = new MutableLiveData<>();
    /**
     * Receives the flattened letter-grouped list built by loadIndexList; it never touches
     * cachedBooks.
     */
    public MutableLiveData<LiveDataResult<List<CusDataBean>>> indexListLiveData = new MutableLiveData<>();
    /**
     * Receives the server response or the error from commitBookList.
     */
    public MutableLiveData<LiveDataResult<String>> commitResultLiveData = new MutableLiveData<>();

    public CompanyVM(@NonNull Application application) {
        super(application);
    }

    // Keeps a deep copy of the loaded list so later edits can be compared against it
    private void cacheBookList(final List<CusDataBean> list) {
        // The counter is incremented before the early return, so a background copy still pending
        // from an earlier call is discarded even when this call clears the cache with null or
        // empty input.
        final int generation = ++cacheGeneration;
        if (list == null || list.size() <= 0) {
            cachedBooks = list;
            return;
        }
        // Shallow copy made on the calling thread, so adding or removing entries in the caller's
        // list afterwards does not change what gets serialized; the entry objects themselves are
        // still shared.
        final List<CusDataBean> source = new ArrayList<>(list);

        RxScheduler.execute(new OnRxSubListener<List<CusDataBean>>() {
            @Override
            public List<CusDataBean> onSubThread() {
                List<CusDataBean> copy = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    // A Gson round trip to JSON and back builds new CusDataBean objects, so later
                    // edits to the displayed entries do not reach the snapshot. If this throws,
                    // the empty list created above is what gets returned.
                    copy = gson.fromJson(gson.toJson(source), new TypeToken<List<CusDataBean>>() { }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return DefaultV.orEmptyList(copy);
            }
        }, new OnRxMainListener<List<CusDataBean>>() {
            @Override
            public void onMainThread(@NonNull List<CusDataBean> result) {
                // Example: load A, then load B before A's copy finishes. A's copy arrives with
                // generation 1 while cacheGeneration is already 2, so it is dropped and only B's
                // copy is kept.
                if (generation == cacheGeneration) {
                    cachedBooks = result;
                }
            }
        });
    }

    /**
     * Concatenates the "#" group and then the A to Z groups in that fixed order, each through
     * addLetterGroup, so the result is one flat list with head letters and last flags already set.
     * Null or empty groups add nothing.
     */
    private List<CusDataBean> buildIndexList(CusResDataBean cusResDataBean) {
        List<CusDataBean> list = new ArrayList<>();
        addLetterGroup("#", list, cusResDataBean.getNumberLeadList());
        addLetterGroup("A", list, cusResDataBean.getA());
        addLetterGroup("B", list, cusResDataBean.getB());
        addLetterGroup("C", list, cusResDataBean.getC());
        addLetterGroup("D", list, cusResDataBean.getD());
        addLetterGroup("E", list, cusResDataBean.getE());
        addLetterGroup("F", list, cusResDataBean.getF());
        addLetterGroup("G", list, cusResDataBean.getG());
        addLetterGroup("H", list, cusResDataBean.getH());
        addLetterGroup("I", list, cusResDataBean.getI());
        addLetterGroup("J", list, cusResDataBean.getJ());
        addLetterGroup("K", list, cusResDataBean.getK());
        addLetterGroup("L", list, cusResDataBean.getL());
        addLetterGroup("M", list, cusResDataBean.getM());
        addLetterGroup("N", list, cusResDataBean.getN());
        addLetterGroup("O", list, cusResDataBean.getO());
        addLetterGroup("P", list, cusResDataBean.getP());
        addLetterGroup("Q", list, cusResDataBean.getQ());
        addLetterGroup("R", list, cusResDataBean.getR());
        addLetterGroup("S", list, cusResDataBean.getS());
        addLetterGroup("T", list, cusResDataBean.getT());
        addLetterGroup("U", list, cusResDataBean.getU());
        addLetterGroup("V", list, cusResDataBean.getV());
        addLetterGroup("W", list, cusResDataBean.getW());
        addLetterGroup("X", list, cusResDataBean.getX());
        addLetterGroup("Y", list, cusResDataBean.getY());
        addLetterGroup("Z", list, cusResDataBean.getZ());
        return list;
    }

    /**
     * Linear scan that returns the first position whose bookId equals the given id, skipping null
     * entries. It returns -1 for an empty or null id, a null list, or no match. Example: id "b" in
     * [a, null, b, b] gives 2.
     */
    public int indexOfBookId(final String bookId, final List<CusDataBean> list) {
        if (TextUtils.isEmpty(bookId)) {
            return -1;
        } else if (list == null) {
            return -1;
        } else {
            for (int i = 0; i < list.size(); i++) {
                CusDataBean bean = list.get(i);
                if (bean != null) {
                    if (bookId.equals(bean.getBookId())) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Deep-copies one entry in the sub-thread callback with a Gson JSON round trip, then passes
     * the copy to onRxMainListener. A failed copy delivers a new empty CusDataBean instead. A null
     * source returns without ever calling the listener.
     */
    public void copyBean(final CusDataBean source, final OnRxMainListener<CusDataBean> onRxMainListener) {
        if (source == null) {
            return;
        }

        RxScheduler.execute(new OnRxSubListener<CusDataBean>() {
            @Override
            public CusDataBean onSubThread() {
                Gson gson;
                CusDataBean res = null;
                try {
                    gson = new Gson();
                    res = gson.fromJson(gson.toJson(source), CusDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return res == null ? new CusDataBean() : res;
            }
        }, onRxMainListener);
    }

    /**
     * Sets each non-null book's selected flag to whether its bookId appears in selected, and
     * clears the flag on all the others. When selected is null, indexOfBookId returns -1, so every
     * flag becomes false.
     */
    public void markSelected(List<CusDataBean> selected, List<CusDataBean> books) {
        if (books == null) {
            return;
        }

        for (CusDataBean bean: books) {
            if (bean != null) {
                bean.setSelected(indexOfBookId(bean.getBookId(), selected) > -1);
            }
        }
    }

    /**
     * Both the entry's name and the bannedNames values are uppercased, so the ban check ignores
     * letter case.
     */
    private static void fixData(List<CusDataBean> list) {
        if (list == null) {
            return;
        }

        for (CusDataBean cusDataBean: list) {
            if (cusDataBean != null) {
                cusDataBean.setBan(bannedNames.contains(
                    cusDataBean.getCnName().toUpperCase())
                );
            }
        }
    }

    /**
     * Counts non-null entries whose selected flag is set; a null list gives 0.
     */
    public int countSelected(List<CusDataBean> list) {
        int res = 0;
        if (list == null) {
            return res;
        }

        for (CusDataBean bean: list) {
            if (bean != null) {
                if (bean.isSelected()) {
                    ++res;
                }
            }
        }

        return res;
    }

    // Appends a letter group, showing the letter only on the group's middle item
    private void addLetterGroup(String letter, List<CusDataBean> target, List<CusDataBean> group) {
        int size;
        if (group == null || group.isEmpty()) {
            return;
        }

        // For even sizes this picks the lower of the two middle indexes: size 4 gives 1, size 5
        // gives 2, size 1 gives 0.
        size = group.size();
        if (size % 2 == 0) {
            size = size / 2 - 1;
        } else {
            size = (size - 1) / 2;
        }
        for (int i = 0; i < group.size(); i++) {
            CusDataBean cusDataBean = group.get(i);
            if (i == size) {
                cusDataBean.setHeadLetter(letter);
            } else {
                cusDataBean.setHeadLetter("");
            }
            // Only the group's final entry is flagged as last, so each letter group ends with
            // exactly one entry marked last.
            boolean isLast = (group.size() - 1 == i);
            cusDataBean.setLast(isLast);
            target.add(cusDataBean);
        }
    }

    /**
     * Fetches the grouped data, flattens it, applies ban flags and posts it to indexListLiveData.
     * On failure it posts the error, using R.string.n_5 as the message when the server message is
     * empty.
     */
    public void loadIndexList() {
        api.fetchMyBook(new ScopeCallback<CusResDataBean>(this) {
            @Override
            public void onSuccess(CusResDataBean cusResDataBean) {
                List<CusDataBean> list = buildIndexList(cusResDataBean);
                fixData(list);
                LiveDataResult<List<CusDataBean>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(list);
                indexListLiveData.setValue(liveDataResult);
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.n_5) : errMsg);
                indexListLiveData.setValue(liveDataResult);
            }
        });
    }

    /**
     * Follows the same flow as loadBookList but calls fetchCusData and sets the result's tag to
     * true. On failure, cacheBookList(null) sets cachedBooks to null, so isBookListChanged then
     * reports any non-empty list as changed.
     */
    public void loadTopBookList() {
        api.fetchCusData(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> cusDataBeans) {
                fixData(cusDataBeans);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(cusDataBeans);
                result.setTag(true);
                bookListLiveData.setValue(result);
                cacheBookList(cusDataBeans);
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.n_5) : errMsg);
                bookListLiveData.setValue(result);
                cacheBookList(null);
            }
        });
    }

    /**
     * Calls fetchUserBooks, applies ban flags, posts the result to bookListLiveData without a tag,
     * then snapshots the list. cachedBooks is set later in the copy's main-thread callback, not in
     * this method.
     */
    public void loadBookList() {
        api.fetchUserBooks(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> cusDataBeans) {
                fixData(cusDataBeans);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(cusDataBeans);
                bookListLiveData.setValue(result);
                cacheBookList(cusDataBeans);
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.n_5) : errMsg);
                bookListLiveData.setValue(result);
                cacheBookList(null);
            }
        });
    }

    /**
     * Compares position by position against cachedBooks. A null cache or a different size counts
     * as changed, while a null or empty input counts as unchanged. Pairs with a null entry on
     * either side, or with an empty cached bookId, are skipped. Example: cached [a, b] against [b,
     * a] returns true at index 0, so a reorder counts as a change.
     */
    public boolean isBookListChanged(List<CusDataBean> list) {
        CusDataBean cusData, cusData2;
        if (list == null || list.isEmpty()) {
            return false;
        }

        if (cachedBooks == null) {
            return true;
        } else if (cachedBooks.size() != list.size()) {
            return true;
        }

        for (int i = 0; i < list.size(); i++) {
            cusData = cachedBooks.get(i);
            cusData2 = list.get(i);
            if (cusData != null && cusData2 != null) {
                if (TextUtils.isEmpty(cusData.getBookId())) {
                    continue;
                }
                if (!cusData.getBookId().equals(cusData2.getBookId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the list in its current order, building one ComitBookBean per entry from its top flag,
     * bookId, addTime and isDefault. A null or empty list sends no request and posts nothing to
     * commitResultLiveData.
     */
    public void commitBookList(List<CusDataBean> cusDataBeans) {
        if(cusDataBeans == null || cusDataBeans.size() == 0){
            return;
        }

        ComitBookReqBody reqBody = new ComitBookReqBody();
        List<ComitBookBean> list = new ArrayList<>();
        for (CusDataBean topDataBean :cusDataBeans){
            boolean isTop = topDataBean.isTop();
            String bookId = topDataBean.getBookId();
            ComitBookBean comitBookBean = new ComitBookBean();
            comitBookBean.setTop(isTop);
            comitBookBean.setBookId(StringUtils.safeString(bookId));
            comitBookBean.setAddTime(topDataBean.getAddTime());
            comitBookBean.setIsDefault(topDataBean.getIsDefault());
            list.add(comitBookBean);
        }
        reqBody.setComitBookList(list);
        api.updateUserBooks(reqBody, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(s);
                commitResultLiveData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.n_5) : errMsg);
                commitResultLiveData.setValue(result);
            }
        });
    }

    static {
        // Runs once when the class loads, before any fixData call. The values are uppercased here
        // to match the uppercased names that fixData compares against them.
        bannedNames.add(StringChartEncrypt.bt.toUpperCase());
        bannedNames.add(StringChartEncrypt.wlxer.toUpperCase());
        bannedNames.add(StringChartEncrypt.acai.toUpperCase());
        bannedNames.add(StringChartEncrypt.jbbo.toUpperCase());
        bannedNames.add(StringChartEncrypt.hg_hg.toUpperCase());
    }
}
