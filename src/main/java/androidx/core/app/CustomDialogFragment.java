/*
 * Shows the dialog even after the FragmentManager has saved its state, by adding it in a
 * transaction committed with state loss allowed; otherwise the normal DialogFragment.show path
 * runs.
 */
package androidx.core.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 项目自己的 DialogFragment 基类：页面已保存状态（onSaveInstanceState 之后）时仍能显示，
 * 用 commitAllowingStateLoss 提交，而不是像 DialogFragment.show 那样抛出 IllegalStateException。
 */
public class CustomDialogFragment extends DialogFragment {

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }
}
