/*
 * Lists the user's invitees in a RecyclerView, with a header row shown only when there are
 * invitees and an empty-state layout otherwise. setupViews builds the adapter over meBeanList, and
 * setupData refills that same list in place from a response, then adds or removes the header.
 */
package com.free.base.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.MeBean;
import com.free.base.bean.response.InviteRankResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class MeInviteListView extends FrameLayout {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MeBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Handed to the adapter; it is only cleared and refilled, never replaced, so the adapter keeps
     * seeing it.
     */
    private List<MeBean> meBeanList = new ArrayList<>();
    private View headerLayout;

    public MeInviteListView(Context context) {
        super(context);
        setupViews(context);
    }

    public MeInviteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MeInviteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.me_invite_list_layout, this);
        recyclerView = findViewById(R.id.recyclerView);

        // getAdapterPosition counts the header row, so with the header present the first invitee
        // is numbered 1.
        baseQuickAdapter = new BaseQuickAdapter<MeBean, BaseViewHolder>(R.layout.item_me_invite_layout, meBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MeBean item) {
                ((MeInviteView) helper.getView(R.id.meInviteView)).setMeBean(item, helper.getAdapterPosition());
            }
        };
        // With a non-null root, View.inflate attaches the layout to that new FrameLayout and
        // returns the FrameLayout, so headerLayout is that parentless wrapper.
        headerLayout = View.inflate(getContext(), R.layout.item_me_header_layout, new FrameLayout(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseQuickAdapter);
        // Binding comes before setEmptyView, whose layout-id form inflates the empty view against
        // the bound RecyclerView.
        baseQuickAdapter.bindToRecyclerView(recyclerView);
        baseQuickAdapter.setEmptyView(R.layout.view_me_invite_empty);
    }

    /**
     * Expects a non-null response; a null getMe() counts as no invitees, which shows the empty
     * view and drops the header.
     */
    public void setupData(InviteRankResponse inviteRankResponse) {
        meBeanList.clear();
        if (inviteRankResponse.getMe() != null) {
            meBeanList.addAll(inviteRankResponse.getMe());
        }
        baseQuickAdapter.notifyDataSetChanged();
        if (meBeanList.size() > 0) { // 显示Header
            // Cleared first, so a reload adds the header again instead of adding it twice.
            baseQuickAdapter.removeAllHeaderView();
            baseQuickAdapter.addHeaderView(headerLayout);
        } else {//隐藏Header
            baseQuickAdapter.removeAllHeaderView();
        }
    }
}
