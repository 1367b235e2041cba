/*
 * Binds one ranking row, used both for list rows through setRankBean and for the activity's
 * my-rank strip through setMyRankBean. Both routes end in setRank, which shows a badge image for
 * places 1 to 3 and the number as text for any other value, including 0 and negatives.
 */
package com.free.base.invite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.bean.RankBean;

import app.credit.AppSettings;

import java.math.BigDecimal;

import app.codec.NumberFormatHelper;

/**
 *  排行榜
 */
public class RankView extends FrameLayout {
    private ImageView ivRankBadge;
    private TextView tvIndexNum;
    private TextView tvTotalCredits;
    private TextView tvInviteUserCount;
    private TextView tvSipNumber;

    public RankView(Context context) {
        super(context);
        setupViews(context);
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    // 显示名次
    private void setRank(int index) {
        // For example, index 2 shows ic_rank_2 and hides the number, while index 4 hides the badge
        // and shows 4.
        if (index == 1) {
            ivRankBadge.setVisibility(VISIBLE);
            tvIndexNum.setVisibility(GONE);

            ivRankBadge.setImageResource(R.drawable.ic_rank_1);
        } else if (index == 2) {
            ivRankBadge.setVisibility(VISIBLE);
            tvIndexNum.setVisibility(GONE);

            ivRankBadge.setImageResource(R.drawable.ic_rank_2);
        } else if (index == 3) {
            ivRankBadge.setVisibility(VISIBLE);
            tvIndexNum.setVisibility(GONE);

            ivRankBadge.setImageResource(R.drawable.ic_rank_3);
        } else {
            // 其他排名显示数字
            ivRankBadge.setVisibility(GONE);
            tvIndexNum.setVisibility(VISIBLE);

            tvIndexNum.setText(String.valueOf(index));
        }
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_rank_layout, this);

        ivRankBadge = findViewById(R.id.ivRankBadge);
        tvIndexNum = findViewById(R.id.tvIndexNum);
        tvTotalCredits = findViewById(R.id.tvTotalCredits);
        tvInviteUserCount = findViewById(R.id.tvInviteUserCount);
        tvSipNumber = findViewById(R.id.tvSipNumber);
    }

    public void setMyRankBean(String myRank, String inviteeCount) {
        try {
            // A null or non-numeric rank that parseInt rejects is shown as raw text instead.
            setRank(Integer.parseInt(myRank));
        } catch (Exception e) {
            // 显示为字符串
            tvIndexNum.setVisibility(VISIBLE);
            ivRankBadge.setVisibility(GONE);
            tvIndexNum.setText(myRank);
        }
        try {
            // A count BigDecimal cannot parse throws here and skips the number and credit fields
            // below, leaving their earlier text.
            tvInviteUserCount.setText(NumberFormatHelper.formatNumber(new BigDecimal(inviteeCount)));

            String phone = AppSettings.getVerifiedPhoneNumber();
            String sip = AppSettings.getSipNumber();
            // Your own row shows the verified phone, else the SIP number, both unmasked, unlike
            // the masked numbers of other rows.
            if (!TextUtils.isEmpty(phone)) {
                tvSipNumber.setText(phone);
            } else {
                tvSipNumber.setText(sip);
            }

            // 显示我当前的金币数量
            BigDecimal bigDecimal = new BigDecimal(AppSettings.getPoints());
            // Credits come from the stored point balance, not from the ranking response.
            tvTotalCredits.setText(NumberFormatHelper.formatNumber(bigDecimal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置数据
    public void setRankBean(RankBean rankBean, int index) {
        try {
            // If the points fail to parse, the invitee count on the next line is skipped too; the
            // phone and rank below are still set.
            tvTotalCredits.setText(NumberFormatHelper.formatNumber(new BigDecimal(rankBean.getPoints())));
            tvInviteUserCount.setText(NumberFormatHelper.formatNumber(new BigDecimal(rankBean.getInviteeCount())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSipNumber.setText(NumberFormatHelper.maskPhoneNumber(rankBean.getPhone()));
        // Runs last, so the rank shows even when the number fields failed.
        setRank(index);
    }
}
