/*
 * Shows the invite ranking as a list with a header row, switching between a progress bar, the list
 * and an error text. setLoading, setLoadError and setLoadSuccess each set all three views, so
 * exactly one is visible after any of them, whatever came before. setupData refills the backing
 * list in place and keeps the header only while there are rows; the activity calls setLoadSuccess
 * just before it.
 */
package com.free.base.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.RankBean;
import com.free.base.bean.response.InviteRankResponse;

import java.util.ArrayList;
import java.util.List;

public class RankListView extends FrameLayout {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView tvLoadError;
    private BaseQuickAdapter<RankBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Shared with the adapter; cleared and refilled in place.
     */
    private List<RankBean> rankBeanList = new ArrayList<>();
    private View headerLayout;

    public RankListView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public RankListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public RankListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupAdapter() {
        baseQuickAdapter =  new BaseQuickAdapter<RankBean, BaseViewHolder>(R.layout.item_rank_layout, rankBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RankBean item) {
                RankView rankView = helper.getView(R.id.rankView);
                // Adapter positions count the header, so the first rank row gets 1 and RankView
                // shows the first-place badge for it.
                rankView.setRankBean(item, helper.getAdapterPosition());
            }
        };
        // View.inflate returns the new FrameLayout with the header attached inside, so
        // headerLayout is that wrapper.
        headerLayout = View.inflate(getContext(), R.layout.item_rank_header_layout, new FrameLayout(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(baseQuickAdapter);
        // 关闭嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rank_list_layout, this);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        tvLoadError = findViewById(R.id.tvLoadError);

        // Runs after the findViewById calls, since setupAdapter uses recyclerView.
        setupAdapter();
    }

    // 加载失败显示内容
    public void setLoadError() {
        tvLoadError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    // 加载成功显示内容
    public void setLoadSuccess() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tvLoadError.setVisibility(View.GONE);
    }

    // 显示进度条
    public void setLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvLoadError.setVisibility(View.GONE);
    }

    public void setupData(InviteRankResponse inviteRankResponse) {
        rankBeanList.clear();
        // getRank() must not return null: addAll would throw, and the exception goes to the
        // caller.
        rankBeanList.addAll(inviteRankResponse.getRank());
        baseQuickAdapter.notifyDataSetChanged();
        if (inviteRankResponse.getRank().size() > 0) {
            // 显示标题Header
            ViewGroup parent = (ViewGroup) headerLayout.getParent();
            if (parent != null) {
                parent.removeView(headerLayout);
            }
            baseQuickAdapter.addHeaderView(headerLayout);
        } else {// 隐藏标题Header
            // With no rows the header goes, leaving an empty list.
            baseQuickAdapter.removeAllHeaderView();
        }
    }
}
