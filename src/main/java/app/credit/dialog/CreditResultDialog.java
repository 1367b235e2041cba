/*
 * Shows a reward dialog that reports earned credits, playing a red-envelope opening sequence
 * unless memory is low. The constructor inflates the layout, binds views and click handlers, and
 * then either reveals the card at once or starts a chain of animations. The chain scales the
 * envelope in, flips its cover open, and at the flip's midpoint restacks the envelope layers and
 * starts the card rise, coin jumps, description bounce and text fade-in together. Fireworks start
 * when the card first reaches its resting height. Text given to setContent is written to the views
 * only inside show(), so setContent must be called before show.
 */
package app.credit.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.dialog.ActivityDialog;
import com.free.base.view.fireworks.FireworksLayout;

import app.codec.MemoryUtils;
import app.anim.AnimPoint;
import app.anim.PointEvaluator;

public class CreditResultDialog extends ActivityDialog {

    /**
     * Confirm button label; applyTitle writes it only when it is non-empty, otherwise the layout's
     * label stays.
     */
    private String title;
    private String message;
    /**
     * Reward line; when empty, applyContent hides receivedCreditsText.
     */
    private Spanned rewardText;
    private OnConfirmListener clickListener;
    private LinearLayout optionLayout;
    private LinearLayout closeLayout;


    private TextView confirmButton, creditText, receivedCreditsText;
    private TextView descriptionText;
    private View descView;
    private FireworksLayout fireworksLayout;

    private View.OnClickListener dismissClickListener;
    private OnAnimationEndListener animationEndListener;

    /**
     * Envelope layers and coins whose drawing order is rearranged halfway through the cover flip.
     */
    private View envelopeRoot, envelopeCover, envelopeBody1, envelopeBody2, cardView, goldLeft, goldRight;
    /**
     * One-shot guard: the card's update listener runs every frame, and this keeps startFireworks
     * to a single call.
     */
    private boolean fireworksPending = true;
    /**
     * One-shot guard so the layer reordering and follow-up animations run only on the first frame
     * past -90 degrees.
     */
    private boolean cardFlipPending = true;
    /**
     * When true, applyContent makes the close row visible; nothing in this class hides it again.
     */
    private boolean showClose = false;
    private boolean closeHidden = false;
    /**
     * Description override from setContent; null or empty falls back to the success string
     * resource.
     */
    private String customMessage = null;

    /**
     * Builds the whole dialog at once, so every view exists before any setter or show() call.
     */
    public CreditResultDialog(Activity context) {
        super(context, R.style.dialog_untransparent);
        setupDialog();
    }

    //初始化view
    public void bindViews() {
        envelopeRoot = findViewById(R.id.rl_red_package);
        envelopeCover = findViewById(R.id.red_envelope_cover);
        envelopeBody1 = findViewById(R.id.red_envelope_body1);
        envelopeBody2 = findViewById(R.id.red_envelope_body2);
        cardView = findViewById(R.id.relativelayout_card_credit);
        goldLeft = findViewById(R.id.credits_gold_left);
        goldRight = findViewById(R.id.credits_gold_right);
        descView = findViewById(R.id.credit_desp);
        creditText = findViewById(R.id.credit);
        receivedCreditsText = findViewById(R.id.received_credits);
        descriptionText = findViewById(R.id.tv_description);
        optionLayout = findViewById(R.id.ll_option_btn);
        confirmButton = findViewById(R.id.btn_credit_get);
        fireworksLayout = findViewById(R.id.fire_works_Layout);
        closeLayout = findViewById(R.id.ll_dialog_close);
    }

    /***************************************************************************
     * 初始化
     ***************************************************************************/
    private void setupDialog() {
        // The order matters: the views must exist before listeners are attached and before
        // initCardState reads them.
        setContentView(R.layout.credit_result_dialog_layout);
        bindViews();
        bindClickListeners();
        initCardState();
        applyTitle();
    }

    //点击事件
    private void bindClickListeners() {
        if (dismissClickListener == null)
            dismissClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };

        // The confirm callback runs before dismiss, so it still runs while the dialog is showing.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
                dismiss();
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    //直接显示卡片，或准备播放开启动画
    private void initCardState() {
        // On low memory the animations are skipped. Setting alpha to 1 here stands in for
        // playTextFadeIn, which is otherwise what raises these views from 0 to 1.
        if (MemoryUtils.isLowMemory()) {
            descriptionText.setAlpha(1f);
            receivedCreditsText.setAlpha(1f);
            confirmButton.setAlpha(1f);
            cardView.setVisibility(View.VISIBLE);
        } else {
            prepareCardFlip();
        }
    }

    /**
     * Only stores the values. They reach the views in show() through applyContent.
     */
    public void setContent(String description, String messageText, Spanned reward) {
        customMessage = description;
        message = messageText;
        rewardText = reward;
    }

    private void applyContent() {
        if (!TextUtils.isEmpty(customMessage)) {
            descriptionText.setText(customMessage);
        } else {
            descriptionText.setText(getContext().getString(R.string.credit_dialog_message_success));
        }
        // Once hidden, creditText is never made visible again by this class, so a later non-empty
        // message stays hidden.
        if (TextUtils.isEmpty(message)) {
            creditText.setVisibility(View.GONE);
        }
        creditText.setText(message);

        if (TextUtils.isEmpty(rewardText)) {
            receivedCreditsText.setVisibility(View.GONE);
        }
        receivedCreditsText.setText(rewardText);

        if (showClose) {
            closeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void applyTitle() {
        if (!TextUtils.isEmpty(title)) {
            confirmButton.setText(title);
        }
    }

    @Override
    public void show() {
        // Content is applied before super.show(), so the window never appears with stale or empty
        // text.
        applyContent();
        super.show();
    }

    /****************************************************************************
     * 动画
     ***************************************************************************/

    //动画结束事件
    public interface OnAnimationEndListener {
        void onEnd();
    }

    /*
   * 动画效果
   */
    private void playCardFlip() {
        // Pivot at bottom centre makes the cover hinge on its lower edge. The parent is captured
        // once for the restacking done inside the listener.
        final ViewParent parent = envelopeCover.getParent();
        envelopeCover.setPivotX(envelopeCover.getWidth() / 2.0f);
        envelopeCover.setPivotY(envelopeCover.getHeight());
        // Animates rotationX from -160 back to 0 over 1000 ms, starting from the angle that
        // prepareCardFlip preset.
        ObjectAnimator flipOut = ObjectAnimator.ofFloat(envelopeCover, "rotationX", new float[]{-160.0f, 0.0f});

        flipOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // At -90 degrees the cover is edge-on, so the restacking cannot be seen. Each
                // bringChildToFront puts its view on top, so the final order from front to back is
                // body1, right coin, left coin, card, body2. The card therefore emerges from
                // inside the envelope.
                if (value >= -90f && cardFlipPending) {
                    cardFlipPending = false;

                    //加入层
                    parent.bringChildToFront(envelopeBody2);
                    parent.bringChildToFront(cardView);
                    parent.bringChildToFront(goldLeft);
                    parent.bringChildToFront(goldRight);
                    parent.bringChildToFront(envelopeBody1);
                    //上下跳动效果
                    cardView.post(new Runnable() {

                        @Override
                        public void run() {
                            playEnvelopeOpenAnimation(cardView);
                            cardView.setVisibility(View.VISIBLE);
                            animateCardBounce();
                            playTextFadeIn();
                        }
                    });
                }
            }
        });
        flipOut.setDuration(1000);
        flipOut.start();
    }

    private void prepareCardFlip() {
        // Posted because width and height are 0 before layout, and the pivot needs real sizes.
        cardView.post(new Runnable() {


            @Override
            public void run() {
                ViewParent parent = envelopeCover.getParent();
                // Presets the cover at -160 degrees and on top, so the first frame of the flip
                // matches the state already on screen.
                parent.bringChildToFront(envelopeCover);
                envelopeCover.setPivotX(envelopeCover.getWidth() / 2.0f);
                envelopeCover.setPivotY(envelopeCover.getHeight());
                envelopeCover.setRotationX(-160f);

                animateRedPackageScale();
            }
        });

    }

    //动画播放
    private void playEnvelopeOpenAnimation(final View target) {
        // The card starts half its height below its rest position, overshoots a quarter height
        // above it, and then settles. For example, y=200 and height 100 give the path 250, then
        // 175, then 200.
        final AnimPoint startHidden = new AnimPoint(target.getX(), target.getY() + target.getMeasuredHeight() / 2);
        final AnimPoint midPoint = new AnimPoint(target.getX(), target.getY() - target.getMeasuredHeight() / 4);
        final AnimPoint endVisiable = new AnimPoint(target.getX(), target.getY());

        ValueAnimator cardover_up = ValueAnimator.ofObject(new PointEvaluator(), startHidden, midPoint, endVisiable);
        cardover_up.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint p = (AnimPoint) animation.getAnimatedValue();
                target.setX(p.x);
                target.setY(p.y);

                // With the numbers above, y first drops to 200 or below on the way up toward 175.
                // Fireworks therefore start during the overshoot, not when the card settles.
                if (p.y <= endVisiable.y && fireworksPending) {
                    fireworksPending = false;

                    fireworksLayout.startFireworks();
                }
            }
        });
        cardover_up.setDuration(500);

        // The left coin starts a third of its height below rest and overshoots two thirds above
        // it. With height 90, integer division gives +30 and -60.
        final AnimPoint leftGoldStartHidden = new AnimPoint(goldLeft.getX(),
                goldLeft.getY() + goldLeft.getMeasuredHeight() * 1 / 3);
        final AnimPoint leftGoldMidPoint = new AnimPoint(goldLeft.getX(), goldLeft.getY() - goldLeft.getMeasuredHeight() * 2 / 3);
        final AnimPoint leftGoldVisiable = new AnimPoint(goldLeft.getX(), goldLeft.getY());

        ValueAnimator goldLeftPropertyAnimatior = ValueAnimator.ofObject(new PointEvaluator(), leftGoldStartHidden,
                leftGoldMidPoint, leftGoldVisiable);
        goldLeftPropertyAnimatior.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint p = (AnimPoint) animation.getAnimatedValue();
                goldLeft.setX(p.x);
                goldLeft.setY(p.y);
            }
        });
        goldLeftPropertyAnimatior.setDuration(500);

        // The right coin starts two thirds below rest, lower than the left coin, so it travels
        // farther in the same 500 ms.
        final AnimPoint rightGoldStartHidden = new AnimPoint(goldRight.getX(),
                goldRight.getY() + goldRight.getMeasuredHeight() * 2 / 3);
        final AnimPoint rightGoldMidPoint = new AnimPoint(goldRight.getX(), goldRight.getY() - goldRight.getMeasuredHeight() * 2 / 3);
        final AnimPoint rightGoldVisiable = new AnimPoint(goldRight.getX(), goldRight.getY());

        ValueAnimator goldRightPropertyAnimator = ValueAnimator.ofObject(new PointEvaluator(), rightGoldStartHidden,
                rightGoldMidPoint, rightGoldVisiable);
        goldRightPropertyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint p = (AnimPoint) animation.getAnimatedValue();
                goldRight.setX(p.x);
                goldRight.setY(p.y);
            }
        });
        goldRightPropertyAnimator.setDuration(500);

        // A 200 ms tilt from -20 to 0 degrees that runs alongside the rise.
        ObjectAnimator rotateCardover = ObjectAnimator.ofFloat(target, "rotation", new float[]{-20f, 0f});
        rotateCardover.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        // The card rise, the tilt and the left coin start together. The right coin waits 100 ms,
        // which staggers the two coins.
        set.play(cardover_up).with(rotateCardover).with(goldLeftPropertyAnimatior);
        set.play(goldRightPropertyAnimator).after(100);
        set.start();

    }

    private void animateCardBounce() {
        // The description block drops 40 px and returns along p1, p2, p1 over 1000 ms.
        final AnimPoint p1 = new AnimPoint(descView.getX(), descView.getY());
        AnimPoint p2 = new AnimPoint(descView.getX(), descView.getY() + 40);

        ValueAnimator carddesp = ValueAnimator.ofObject(new PointEvaluator(), p1, p2, p1);
        carddesp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint p = (AnimPoint) animation.getAnimatedValue();
                descView.setX(p.x);
                descView.setY(p.y);
            }
        });
        carddesp.setDuration(1000);

        carddesp.start();

    }

    private void animateRedPackageScale() {
        // Grows the envelope from nothing to full size on both axes over 400 ms. Its end listener
        // starts the cover flip, so the flip never overlaps the scale-in.
        ObjectAnimator scaleBigX = ObjectAnimator.ofFloat(envelopeRoot, "scaleX", new float[]{0f, 1.0f});
        ObjectAnimator scaleBigY = ObjectAnimator.ofFloat(envelopeRoot, "scaleY", new float[]{0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                envelopeRoot.setVisibility(View.VISIBLE);
                playCardFlip();
            }
        });
        animatorSet.playTogether(scaleBigX, scaleBigY);
        animatorSet.setDuration(400);
        animatorSet.start();
    }

    private void playTextFadeIn() {
        ObjectAnimator desValues = ObjectAnimator.ofFloat(descriptionText, "alpha", new float[]{0.0f, 1.0f});
        desValues.setDuration(500);
        ObjectAnimator receivedValues = ObjectAnimator.ofFloat(receivedCreditsText, "alpha", new float[]{0.0f, 1.0f});
        receivedValues.setDuration(500);
        ObjectAnimator optionValues = ObjectAnimator.ofFloat(optionLayout, "alpha", new float[]{0.0f, 1.0f});
        optionValues.setDuration(500);

        // The description slides from the fireworks layer's y down to its own y.
        final AnimPoint senderStartHidden = new AnimPoint(descriptionText.getX(), fireworksLayout.getY());
        final AnimPoint senderEndHidden = new AnimPoint(descriptionText.getX(), descriptionText.getY());
        ValueAnimator senderValues = ValueAnimator.ofObject(new PointEvaluator(), senderStartHidden, senderEndHidden);
        senderValues.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint p = (AnimPoint) animation.getAnimatedValue();

                descriptionText.setX(p.x);
                descriptionText.setY(p.y);
            }
        });
        senderValues.setDuration(500);
        // The credits line starts halfway into the gap between its bottom edge and the top of the
        // option row. With y=300, height 40 and option y=400, the gap is 60, so it starts at 330.
        final AnimPoint creditsStartHidden = new AnimPoint(receivedCreditsText.getX(), receivedCreditsText.getY()
                + (optionLayout.getY() - receivedCreditsText.getY() - receivedCreditsText.getMeasuredHeight()) / 2);
        final AnimPoint creditsEndHidden = new AnimPoint(receivedCreditsText.getX(), receivedCreditsText.getY());
        ValueAnimator creditsValues = ValueAnimator.ofObject(new PointEvaluator(), creditsStartHidden, creditsEndHidden);
        creditsValues.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint p = (AnimPoint) animation.getAnimatedValue();
                receivedCreditsText.setX(p.x);
                receivedCreditsText.setY(p.y);
            }
        });
        creditsValues.setDuration(500);

        // The option row starts halfway between its own y and the credits line's y. With 400 and
        // 300 it starts at 350 and rises 50.
        final AnimPoint confirmButtonStartHidden = new AnimPoint(optionLayout.getX(), optionLayout.getY()
                - (optionLayout.getY() - receivedCreditsText.getY()) / 2);
        final AnimPoint confirmButtonEndHidden = new AnimPoint(optionLayout.getX(), optionLayout.getY());
        ValueAnimator confirmButtonValues = ValueAnimator.ofObject(new PointEvaluator(), confirmButtonStartHidden,
                confirmButtonEndHidden);
        confirmButtonValues.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint p = (AnimPoint) animation.getAnimatedValue();
                optionLayout.setX(p.x);
                optionLayout.setY(p.y);
            }
        });
        confirmButtonValues.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        // All six animations run together for 500 ms. The end listener fires once when the whole
        // set finishes, which is the last step of the sequence.
        set.play(senderValues).with(creditsValues).with(confirmButtonValues).with(desValues).with(receivedValues)
                .with(optionValues);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Called from the confirm button's click handler just before the dialog dismisses itself.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
