/*
 * Shows bank names in a list inside a dialog. Tapping a row passes that name to the listener and
 * closes the dialog, and the cancel button calls onCancel and closes it. setBankNames can run
 * before or after the dialog is first created, because the adapter wraps the same list object that
 * it fills.
 */
package com.mitebex.mobile1.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡时选择开户行：列出银行名，点一项回调 onSelect 并关闭，点取消回调 onCancel
 */
public class WdBindBankCardDialog extends Dialog {

    public interface onSelectListener {
        void onSelect(String name);

        void onCancel();
    }

    /**
     * The adapter is built on this list object. The object is only cleared and refilled, never
     * replaced, so the adapter always sees current contents.
     */
    private final List<String> bankNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private onSelectListener listener;

    public WdBindBankCardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_wd_bank_card);
        ListView listView = findViewById(R.id.lv_bank_names);
        // Names added before the first show are already in the list when the adapter is built
        // here, so they appear without a notify.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, bankNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelect(bankNames.get(position));
            }
            // The dialog closes after a tap even when no listener is set.
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }

    public void setBankNames(List<String> names) {
        bankNames.clear();
        // A null argument leaves the list empty.
        if (names != null) {
            bankNames.addAll(names);
        }
        // The adapter is null until onCreate runs on first show, so the refresh is skipped then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }
}
