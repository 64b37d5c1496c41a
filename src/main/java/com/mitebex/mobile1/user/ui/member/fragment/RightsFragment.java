/*
 * Displays a numbered list of privileges passed in through the fragment arguments under
 * "quanyi_lsit", without any network request. `initView` reads the list into `rights`, and
 * `initData` turns each entry into a title row and a description row. So `initView` must run
 * before `initData`, and a null or empty list shows the empty page.
 */
package com.mitebex.mobile1.user.ui.member.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.user.databinding.FragmentRightsBinding;
import com.mitebex.mobile1.user.ui.member.adapter.MemberRightsAdapter;
import com.mitebex.mobile1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberRightsBean;

import java.util.ArrayList;
import java.util.List;

public class RightsFragment extends BaseRefreshFragment {
    private FragmentRightsBinding binding;
    private MemberRightsAdapter adapter;
    /**
     * Set only from the arguments in `initView`. It may be null if that key is absent.
     */
    private ArrayList<MemberQuanRuleAndShuomingBean> rights;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // Output rows alternate type 1 (numbered name) and type 2 (description), giving two rows
        // per privilege.
        List<MemberRightsBean> list = new ArrayList<>();

        if (rights != null && rights.size() > 0) {
            int i = 1;
            for (MemberQuanRuleAndShuomingBean bean : rights) {
                MemberRightsBean title = new MemberRightsBean();
                title.setItemType(1);
                // Postfix increment numbers titles from 1. Two privileges give titles "1.<name>"
                // and "2.<name>".
                title.setName(i++ + "." + bean.getPrivilegeName());
                list.add(title);

                MemberRightsBean content = new MemberRightsBean();
                content.setItemType(2);
                content.setName(bean.getPrivilegeDesc());
                list.add(content);

                // Called on every pass with the same growing list. After the last pass, the
                // adapter holds all rows, for example four rows for two privileges.
                adapter.setNewData(list);
            }
        } else {
            showPageEmpty();
        }
    }

    @Override
    protected void initView() {
        // Reads the key written by whoever opens this screen; a missing key leaves `rights` null
        // and leads to the empty page.
        rights = getArguments().getParcelableArrayList("quanyi_lsit");
        binding.problemList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MemberRightsAdapter(new ArrayList<>());
        binding.problemList.setAdapter(adapter);
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentRightsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
