/*
 * Minimal fragment whose view is an empty FrameLayout; newInstance only calls the no-argument
 * constructor, so it carries no arguments or state.
 */
package com.mitebex.mobile1.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 空白页：给只占一个标签位、选中后另作处理（如打开网页）的标签用。
 */
public class BlankFragment extends Fragment {

    public static BlankFragment newInstance() {
        return new BlankFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Uses the inflater's context so the view gets the host theme; nothing is attached to
        // container here.
        return new FrameLayout(inflater.getContext());
    }
}
