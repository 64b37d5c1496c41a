/*
 * Table adapter that lists the content entries of one MissionAuthorBean as text rows under a
 * header row, with an empty layout when there is nothing to show. setAuthorBean keeps the bean
 * only if its content list is non-empty, so getCount returns 0 otherwise and the table can use
 * getEmptyView. The header shows headerTitle and carries one button whose action depends on the
 * author flag. Authors open the article-publishing screen and others the specialist-authorization
 * screen, both looked up by class name at runtime. setAuthor and setHeaderTitle should be called
 * before the table renders the header.
 */
package com.mitebex.mobile1.mission;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.data.bean.MissionAuthorBean;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;

public class MissionAuthorAdapter extends BaseTableAdapter {
    private SpannableStringBuilder headerTitle;
    private boolean author;
    private Activity activity;

    public MissionAuthorAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    public void setHeaderTitle(SpannableStringBuilder headerTitle) {
        this.headerTitle = headerTitle;
    }

    @Override
    public int getCount() {
        // Null-safe count; getItem and getView assume a bean is set and are reached only for
        // positions below this count.
        return authorBean != null && authorBean.getContent() != null ? authorBean.getContent().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return authorBean.getContent().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_j, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_description);
        // Each content element is cast to CharSequence, so the list must hold text values;
        // anything else throws ClassCastException here.
        textView.setText((CharSequence) authorBean.getContent().get(position));
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.h_a, parent, false);
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_v, parent, false);
            // The listener is attached only when the header is first inflated, but it reads author
            // at click time, so a later setAuthor still takes effect.
            convertView.findViewById(R.id.tv_author_header_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (author) {
                        openPublishArticle();
                    } else {
                        openSpecialAuth();
                    }
                }
            });
        }
        TextView textView = convertView.findViewById(R.id.tv_author_header_title);
        textView.setText(headerTitle);
        return convertView;
    }

    private void openPublishArticle() {
        try {
            // Looking the screen up by name means this module holds no compile-time reference to
            // it; if the class is absent, the exception is logged and nothing opens.
            Class<?> mainActClz = Class.forName("com.mitebex.mobile1.information.ui.home.view.PublishArticleActivity");
            Intent intent = new Intent(activity, mainActClz);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openSpecialAuth() {
        try {
            Class<?> mainActClz = Class.forName("com.mitebex.mobile1.information.ui.auth.SpecialAuthActivity");
            Intent intent = new Intent(activity, mainActClz);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private MissionAuthorBean authorBean;

    public void setAuthorBean(MissionAuthorBean authorBean) {
        // Clearing first means a bean with null or empty content replaces any earlier data with
        // nothing; the argument itself must not be null, since its content is read directly.
        this.authorBean = null;
        if (authorBean.getContent() != null && !authorBean.getContent().isEmpty()) {
            this.authorBean = authorBean;
        }
        notifyDataSetChanged();
    }
}
