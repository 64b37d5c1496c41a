/*
 * Shared base for the article and video publishing pages. doAfterSetcontentView finds the views,
 * bindEvent wires the clicks, and initData restores a draft, shows the selection and fetches
 * categories; the views must be found first, since both later steps use them. The chosen tags, the
 * chosen category and the category list are shared state: the tag page and the category dialog
 * change them, showSelection displays them and getPublishParams turns them into request values. A
 * publish tap must pass the title check before the subclass's publish runs.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.widget.chat.EmojiLayout;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.dialog.StringSelectDialog;
import com.mitebex.mobile1.information.ui.home.bean.IndexLableLetterBean;
import com.mitebex.mobile1.information.ui.home.bean.InfoPublishCategoryBean;
import com.mitebex.mobile1.information.ui.home.bean.PublishVideoDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发文章、发视频两个页面的基类：标题（至少 5 个字）、表情、标签（TagSortActivity 选）、分类、字数与发布按钮。
 * 子类给出正文输入框与发布动作；有草稿时恢复标题、标签与分类，进入页面时加载可选的分类。
 */
public abstract class PublishBaseActivity extends BaseActivity {

    /**
     * Identifies the tag page's result in onActivityResult.
     */
    private static final int REQUEST_TAGS = 5092;

    protected EditText titleView;
    protected TextView titleTipView;
    private TextView publishView;
    private TextView wordCountView;
    private TextView tipView;
    private TextView tagsView;
    private TextView categoryView;
    private EmojiLayout emojiLayout;

    /**
     * Filled by the category request. If the request fails, it stays empty and the category picker
     * does not open.
     */
    private final List<InfoPublishCategoryBean> categoryList = new ArrayList<>();
    /**
     * Replaced as a whole, by a draft or by the tag page result; this class never edits it in
     * place.
     */
    private ArrayList<IndexLableLetterBean> selectedTags = new ArrayList<>();
    /**
     * Null until the user chooses a category or a draft restores one; getSelectedCategoryId then
     * gives an empty string.
     */
    private InfoPublishCategoryBean selectedCategory;

    public abstract EditText getInputView();

    protected abstract void publish();

    @Override
    protected void doAfterSetcontentView() {
        titleView = findView(R.id.et_publish_title);
        titleTipView = findView(R.id.tv_publish_title_tip);
        publishView = findView(R.id.tv_publish);
        wordCountView = findView(R.id.tv_publish_word_count);
        tipView = findView(R.id.tv_publish_tip);
        tagsView = findView(R.id.tv_publish_tags);
        categoryView = findView(R.id.tv_publish_category);
        emojiLayout = findView(R.id.emoji_publish);
        // A hook for subclasses; the base implementation does nothing with the icon.
        setCloseIcon(findView(R.id.iv_publish_close));
    }

    @Override
    protected void bindEvent() {
        // Closing goes through onBackAction, so subclasses can change what closing does.
        findView(R.id.iv_publish_close).setOnClickListener(v -> onBackAction());
        publishView.setOnClickListener(v -> onPublishClick());
        findView(R.id.tv_publish_emoji).setOnClickListener(v -> toggleEmoji());
        tagsView.setOnClickListener(v -> openTagSort());
        categoryView.setOnClickListener(v -> showCategorySelect());
        // Emoji handling is set up last, using the layout found in doAfterSetcontentView.
        setupEmojiLayout(emojiLayout);
    }

    @Override
    protected void initData() {
        // getPublishData returns null in the base class, so only subclasses that override it
        // restore a draft.
        PublishVideoDataBean draft = getPublishData();
        if (draft != null) {
            titleView.setText(draft.getTitle());
            // A draft without tags keeps the empty list, so the loops over selectedTags never meet
            // null.
            if (draft.getTags() != null) {
                selectedTags = draft.getTags();
            }
            selectedCategory = draft.getCategory();
        }
        // Shows the restored values, or the placeholders, before the category request returns.
        showSelection();
        new InfoHttpApi().loadPublishCategories(new LifecycleCallback<List<InfoPublishCategoryBean>>(this) {
            @Override
            public void onSuccess(List<InfoPublishCategoryBean> data) {
                // Cleared before filling, so the list holds only the latest response.
                categoryList.clear();
                if (data != null) {
                    categoryList.addAll(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // Subclass loading runs after the shared setup.
        loadData();
    }

    /**
     * 子类进入页面时要加载的数据。
     */
    public void loadData() {
    }

    /**
     * 草稿；没有草稿的页面返回 null。
     */
    public PublishVideoDataBean getPublishData() {
        return null;
    }

    public void setCloseIcon(ImageView closeIcon) {
    }

    public void onBackAction() {
        finish();
    }

    /**
     * 表情插入获得焦点的输入框（标题或正文），删除键删去光标前的一个字符。
     */
    protected void setupEmojiLayout(EmojiLayout emojiLayout) {
        emojiLayout.setOnEmojiClickListener(unicode -> {
            // Emoji go into the title when it has focus; otherwise they go into the subclass's
            // body input.
            EditText input = titleView.hasFocus() ? titleView : getInputView();
            // getSelectionStart is -1 when there is no cursor, so Math.max inserts at 0 instead of
            // passing an invalid index.
            input.getEditableText().insert(Math.max(0, input.getSelectionStart()), unicode);
        });
        emojiLayout.setOnEmojiDeleteClickListener(v -> deleteEmoji(titleView.hasFocus() ? titleView : getInputView()));
    }

    protected void deleteEmoji(EditText input) {
        // Sends only a key-down event, and EditText deletes on key-down.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    private void toggleEmoji() {
        // Closing the panel hands input back to the keyboard on the focused field. Opening it
        // hides the keyboard first, so the two are never shown together.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
            focusInput(titleView.hasFocus() ? titleView : getInputView());
        } else {
            hideSoftInput();
            emojiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点了输入框：收起表情面板，由软键盘输入。
     */
    protected void onInputClicked() {
        emojiLayout.setVisibility(View.GONE);
    }

    protected void focusInput(EditText input) {
        if (input == null) {
            return;
        }
        input.requestFocus();
        // Puts the cursor at the end of the existing text.
        input.setSelection(input.length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever field has
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 标题不足 5 个字时显示提示，不发布。
     */
    private void onPublishClick() {
        // The length is counted after trimming, in UTF-16 chars. For example, " abcd " gives 4 and
        // is refused, and an emoji outside the basic plane counts as two.
        if (getTitleText().length() < 5) {
            titleTipView.setVisibility(View.VISIBLE);
            return;
        }
        // Reached only with a valid title; each subclass checks its own body.
        publish();
    }

    protected boolean isInputValid() {
        // A non-empty trimmed title is enough here; the five-character rule is applied only in
        // onPublishClick.
        return !TextUtils.isEmpty(getTitleText());
    }

    protected void setPublishEnabled(boolean enabled) {
        publishView.setEnabled(enabled);
    }

    protected void updateWordCount(int count) {
        // For example, 120 shows "120/5000".
        wordCountView.setText(count + "/5000");
    }

    /**
     * 上传中显示提示。
     */
    protected void setUploading(boolean uploading) {
        tipView.setVisibility(uploading ? View.VISIBLE : View.GONE);
    }

    protected TextView getTipView() {
        return tipView;
    }

    protected EditText getTitleInput() {
        return titleView;
    }

    protected String getTitleText() {
        return titleView.getText().toString().trim();
    }

    protected ArrayList<IndexLableLetterBean> getSelectedTags() {
        return selectedTags;
    }

    protected InfoPublishCategoryBean getSelectedCategory() {
        return selectedCategory;
    }

    protected String getSelectedCategoryId() {
        // Returns an empty string instead of null, so the categoryId param is never null.
        return selectedCategory == null ? "" : selectedCategory.getId();
    }

    protected List<InfoPublishCategoryBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Names come out in list order, so a dialog position maps straight back to the same index in
     * the source list.
     */
    protected List<String> getCategoryNames(List<InfoPublishCategoryBean> list) {
        List<String> names = new ArrayList<>();
        for (InfoPublishCategoryBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    protected List<String> getCategoryIds(List<InfoPublishCategoryBean> list) {
        List<String> ids = new ArrayList<>();
        for (InfoPublishCategoryBean bean : list) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * 两个页面共有的发布参数：标题、正文、分类与标签的 id。
     */
    protected Map<String, Object> getPublishParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", getTitleText());
        // The body comes from the subclass's input view and is trimmed like the title.
        params.put("content", getInputView().getText().toString().trim());
        params.put("categoryId", getSelectedCategoryId());
        // Tags are sent as a list of ids, not as whole tag objects.
        params.put("tags", tagIds());
        return params;
    }

    private ArrayList<String> tagIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (IndexLableLetterBean tag : selectedTags) {
            ids.add(tag.getId());
        }
        return ids;
    }

    private void openTagSort() {
        Intent intent = new Intent(this, TagSortActivity.class);
        // The current ids are sent under "ids", the same key navigateToTagDetail uses.
        intent.putStringArrayListExtra("ids", tagIds());
        // The result comes back in onActivityResult under REQUEST_TAGS.
        startActivityForResult(intent, REQUEST_TAGS);
    }

    private void showCategorySelect() {
        // There is nothing to choose until the categories have loaded.
        if (categoryList.isEmpty()) {
            return;
        }
        hideSoftInput();
        new StringSelectDialog().setOptions(getCategoryNames(categoryList))
                .setTitle(getString(R.string.publish_choose_category))
                .setSelectListener((option, position) -> {
                    // position indexes categoryList directly. This is valid because the option
                    // names were built from categoryList in the same order.
                    selectedCategory = categoryList.get(position);
                    showSelection();
                })
                .showDialog(getSupportFragmentManager());
    }

    private void showSelection() {
        List<String> labels = new ArrayList<>();
        for (IndexLableLetterBean tag : selectedTags) {
            labels.add(tag.getLable());
        }
        // Tags are joined with two spaces; when there are none, a placeholder asks the user to add
        // tags.
        tagsView.setText(labels.isEmpty() ? getString(R.string.publish_add_tags) : TextUtils.join("  ", labels));
        categoryView.setText(selectedCategory == null ? getString(R.string.publish_choose_category) : selectedCategory.getName());
    }

    /**
     * 标签页以结果码 1001 带回选中的标签（ids_data）。
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first, so handling of other request codes is kept.
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof test also rules out a missing extra, since null is not an instance of
        // anything. Any other result leaves the selection untouched.
        if (requestCode == REQUEST_TAGS && resultCode == 1001 && data != null
                && data.getSerializableExtra("ids_data") instanceof ArrayList) {
            selectedTags = (ArrayList<IndexLableLetterBean>) data.getSerializableExtra("ids_data");
            showSelection();
        }
    }
}
