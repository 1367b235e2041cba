/*
 * Binds one invitee row: its sequence number, its points as given, and a masked phone number or,
 * when no phone is set, the masked invitee SIP number.
 */
package com.free.base.invite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.free.base.R;
import com.free.base.bean.MeBean;

import app.codec.NumberFormatHelper;

/**
 * 我的邀请Item View
 */
public class MeInviteView extends FrameLayout {
    private TextView tvIndexNum;
    private TextView tvSipNumber;
    private TextView tvTotalCredits;

    public MeInviteView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public MeInviteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MeInviteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_me_invite_layout, this);
        tvIndexNum = findViewById(R.id.tvIndexNum);
        tvSipNumber = findViewById(R.id.tvSipNumber);
        tvTotalCredits = findViewById(R.id.tvTotalCredits);
    }

    public void setMeBean(MeBean meBean, int index) {
        // Shown as MeBean returns it, without the number formatting RankView applies.
        tvTotalCredits.setText(meBean.getPoints());
        // 优先显示手机号码
        String phone = meBean.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            tvSipNumber.setText(NumberFormatHelper.maskPhoneNumber(phone));
        } else {
            tvSipNumber.setText(NumberFormatHelper.maskPhoneNumber(meBean.getInviteeSip()));
        }

        // index is the adapter position, which counts the list header, so rows start at 1.
        tvIndexNum.setText(String.valueOf(index));
    }
}
