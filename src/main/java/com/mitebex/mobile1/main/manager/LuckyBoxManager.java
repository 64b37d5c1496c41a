package com.mitebex.mobile1.main.manager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBox;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.main.vm.LuckyBoxPresenter;
import com.mitebex.mobile1.main.widget.LuckyBoxDialog;
import com.player.util.ToastUtils;

import java.util.Collections;

/**
 * 直播间幸运宝箱：拉取当前宝箱组（未登录时不拉），有变化时通知监听者；openLuckyBox 弹出下一个宝箱，点它领取，领完重新拉取。
 */
public class LuckyBoxManager {

    public interface OnLuckyBoxListener {
        void onChanged(LuckyBoxGroup group);
    }

    private final FragmentActivity activity;
    private final LuckyBoxPresenter presenter;
    private OnLuckyBoxListener listener;
    private LuckyBoxGroup group;
    private LuckyBoxDialog dialog;

    public LuckyBoxManager(FragmentActivity activity) {
        this.activity = activity;
        this.presenter = new ViewModelProvider(activity).get(LuckyBoxPresenter.class);
        presenter.groupLiveData.observe(activity, result -> {
            group = result;
            if (listener != null && result != null) {
                listener.onChanged(result);
            }
        });
    }

    public void setLuckyBoxListener(OnLuckyBoxListener listener) {
        this.listener = listener;
    }

    public void loadLuckyBoxes() {
        presenter.loadLuckyBoxGroup();
    }

    public void openLuckyBox() {
        if (group == null || group.getNext() == null || activity.isFinishing()) {
            return;
        }
        LuckyBox box = group.getNext();
        if (dialog == null) {
            dialog = new LuckyBoxDialog(activity);
            dialog.setOnItemClickListener((adapter, view, position) -> {
                if (group != null && group.getNext() != null) {
                    claim(group.getNext());
                }
            });
        }
        dialog.showBoxes(Collections.singletonList(box));
    }

    private void claim(LuckyBox box) {
        presenter.claimLuckyBox(String.valueOf(box.getIndex()), new LifecycleCallback<String>(activity) {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                if (dialog != null) {
                    dialog.dismiss();
                }
                loadLuckyBoxes();
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }
}
