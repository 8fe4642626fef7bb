/*
 * Renders one comment as a bubble with a round head portrait, emoticon-aware text and a praise
 * tab, either as an offscreen bitmap or as a live view. getBitmap fills the children from a
 * CommentInfo, measures twice (unconstrained, then exact), lays out at the origin, places the
 * children by the head corner and draws into a reused Canvas. In touchable mode onTouchEvent drags
 * the view by rewriting its layout margins inside viewWidth by viewHeight, and it slides the head
 * to the opposite side when an edge is hit. Otherwise an ACTION_UP calls the click listener once,
 * and any later tap shows a toast.
 */
package com.yy.mobile.ui.gallery.barrag;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.ToastUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.gallery.module.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class BubbleView extends RelativeLayout {

    private AccelerateInterpolator accelerateInterpolator;

    /**
     * Corner where the head sits. getBitmap copies one from CommentInfo.imlogoLoc and onTouchEvent
     * recomputes it from headIsLeft and headIsTop.
     */
    public static final int LEFT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_TOP = 3;
    public static final int RIGHT_BOTTOM = 4;

    private TextView contentTxt;
    private ImageView barragBg;
    private CircleImageView head;
    private View praiseLayout;
    private ImageView praiseIcon;
    private TextView praiseTxt;

    /**
     * Chooses the onTouchEvent mode: true drags the view, false treats ACTION_UP as a praise tap.
     */
    public boolean touchable = true;
    public long anchorId = 0;
    public long albumId = 0;
    public long photoId = 0;
    public long commentId = 0;

    /**
     * Holds only EMOTICON once init has run, and is passed to RichTextManager for every setContent
     * call.
     */
    private List<RichTextManager.Feature> features = new ArrayList<>();
    /**
     * Reused by each getBitmap call and pointed at that call's new bitmap before drawing.
     */
    private Canvas barragCanvas = new Canvas();
    /**
     * Tint by praise tier: index 0 below 2 praises, 1 for 2 to 19, 2 for 20 to 49, and 3 for 50 or
     * more.
     */
    private String[] barragColors = {"#605f55", "#387E8D", "#4A5A8D", "#A84D6B"};

    private int picScaleWidth = 0;
    private int picScaleHeight = 0;
    /**
     * Drag bounds used by onTouchEvent. Only the five-argument constructor sets them, so they stay
     * 0 after the XML constructor.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Raw screen coordinates of the previous touch event, from which each ACTION_MOVE delta is
     * taken.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Captured on the first ACTION_DOWN while still 0 and then kept, so clamping rebuilds right
     * and bottom from a fixed size.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Current head side during a drag. They start true to match the LEFT_TOP default and are
     * changed only in onTouchEvent.
     */
    private boolean headIsLeft = true;
    private boolean headIsTop = true;
    private int imlogoLoc = LEFT_TOP;
    private AnimatorSet animatorSet;
    /**
     * Once set by the first tap, later taps show a toast instead of calling clickListener again.
     */
    private boolean hasPraise = false;
    private View.OnClickListener clickListener;
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout.LayoutParams myBarragLp;

    public BubbleView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public BubbleView(Context context, int screenWidth, int screenHeight, int viewWidth, int viewHeight) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        init(context);
    }

    /**
     * Inflates the bubble layout into this view and caches its children. Every other method reads
     * these children, so both constructors run this first.
     */
    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_bubble_barrag, this);
        features.add(RichTextManager.Feature.EMOTICON);
        accelerateInterpolator = new AccelerateInterpolator();
        contentTxt = (TextView) findViewById(R.id.contentTxt);
        barragBg = (ImageView) findViewById(R.id.barrag_bg);
        head = (CircleImageView) findViewById(R.id.bubble_barrag_head);
        praiseLayout = findViewById(R.id.praise_layout);
        praiseIcon = (ImageView) findViewById(R.id.praiseIcon);
        praiseTxt = (TextView) findViewById(R.id.praiseTxt);
    }

    /**
     * Delegates with uid -1.
     */
    public void loadHeadLogo(String headUrl) {
        loadHeadLogo(headUrl, -1);
    }

    public void loadHeadLogo(String headUrl, int uid) {
        FaceHelper.loadFace(headUrl, uid, FaceHelperFactory.FaceType.FriendFace,
                head,
                ImageOptions.defaultOptions(),
                R.drawable.default_portrait);
    }

    /**
     * Mutates this view's children and imlogoLoc, then snapshots them. A null info returns null
     * and leaves the view untouched.
     */
    public Bitmap getBitmap(CommentInfo info, boolean isSelf) {
        if (info == null) {
            return null;
        }

        imlogoLoc = info.imlogoLoc;
        setContent(info.content);
        // Example: praiseNum 25 fails the first test and passes the second, so the tint is
        // barragColors[2].
        String barragPraiseColor = barragColors[0];
        if (info.praiseNum >= 2 && info.praiseNum < 20) {
            barragPraiseColor = barragColors[1];
        } else if (info.praiseNum >= 20 && info.praiseNum < 50) {
            barragPraiseColor = barragColors[2];
        } else if (info.praiseNum >= 50) {
            barragPraiseColor = barragColors[3];
        }
        if (isSelf) { //mybarrag
            head.setBorderColor(getResources().getColor(R.color.common_color_1));
            barragBg.setImageResource(R.drawable.mybarrag_bg);
        } else {
            // Border color: the logged-in user's own comment first, then anchor comments, then
            // everyone else.
            if(info.uid == LoginUtil.getUid()){
                head.setBorderColor(getResources().getColor(R.color.common_color_1));
            }else if(info.isAnchor == 1){
                head.setBorderColor(Color.parseColor("#ff4d4d"));
            }else {
                head.setBorderColor(getResources().getColor(R.color.common_color_11));
            }
            barragBg.setImageResource(R.drawable.bubble_barrag_bg);
            // SRC_IN keeps the drawable's alpha shape and replaces its color with the tier tint.
            barragBg.setColorFilter(Color.parseColor(barragPraiseColor), PorterDuff.Mode.SRC_IN);
        }
        //praiseLayout
        praiseTxt.setText(wrapShowData(info.praiseNum));
        // Comments this user already praised get the praised icon and a fixed color. Otherwise the
        // icon and count take the tier tint.
        if (info.myPraiseNum > 0) {
            praiseIcon.setImageResource(R.drawable.praised_icon);
            praiseTxt.setTextColor(getResources().getColor(R.color.common_color_1));
        } else {
            praiseIcon.setImageResource(R.drawable.praise_icon);
            praiseIcon.setColorFilter(Color.parseColor(barragPraiseColor), PorterDuff.Mode.SRC_IN);
            praiseTxt.setTextColor(Color.parseColor(barragPraiseColor));
        }
        // First pass with no limits gives the natural sizes of the text and the praise tab, which
        // the width below is built from.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //自动撑大
        int width = 0;
        int height = 0;
        // Example at density 2: text 200px plus 56, 16 and 22px plus a 60px praise tab gives
        // 354px.
        width = contentTxt.getMeasuredWidth() + Dp2Px(28)
                + Dp2Px(8) + Dp2Px(11)
                + praiseLayout.getMeasuredWidth();

        // Text height plus 6dp of padding above and below.
        height = contentTxt.getMeasuredHeight() + Dp2Px(6) * 2;
        // Second pass forces the bubble to the computed size so the children measure against it.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        // Lays out at the origin so getWidth and getHeight are valid for the bitmap even if the
        // view is not attached to a window.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        //adjest layout
        if (imlogoLoc == LEFT_TOP) {
            praiseLayout.setBackgroundResource(R.drawable.barrag_label_right);
            head.setX(0);
            barragBg.setX(Dp2Px(20));
            contentTxt.setX(head.getMeasuredWidth() + Dp2Px(8));
            praiseLayout.setX(Dp2Px(20) + barragBg.getMeasuredWidth() - Dp2Px(9));
            praiseIcon.setX(Dp2Px(9) + Dp2Px(2));
            praiseTxt.setX(Dp2Px(9) + Dp2Px(2) + praiseIcon.getMeasuredWidth() + Dp2Px(2));
            head.setY(0);

        } else if (imlogoLoc == LEFT_BOTTOM) {
            praiseLayout.setBackgroundResource(R.drawable.barrag_label_right);
            head.setX(0);
            barragBg.setX(Dp2Px(20));
            contentTxt.setX(head.getMeasuredWidth() + Dp2Px(8));
            praiseLayout.setX(Dp2Px(20) + barragBg.getMeasuredWidth() - Dp2Px(9));
            praiseIcon.setX(Dp2Px(9) + Dp2Px(2));
            praiseTxt.setX(Dp2Px(9) + Dp2Px(2) + praiseIcon.getMeasuredWidth() + Dp2Px(2));
            // Aligns the bottom of the head with the bottom of the background.
            head.setY(barragBg.getMeasuredHeight() - head.getMeasuredHeight());

        } else if (imlogoLoc == RIGHT_TOP) {
            praiseLayout.setBackgroundResource(R.drawable.barrag_label_left);
            praiseLayout.setX(0);
            praiseIcon.setX(Dp2Px(2));
            praiseTxt.setX(Dp2Px(2) + praiseIcon.getMeasuredWidth() + Dp2Px(2));
            barragBg.setX(praiseLayout.getMeasuredWidth() - Dp2Px(9));
            contentTxt.setX(praiseLayout.getMeasuredWidth() + Dp2Px(8));
            head.setX(praiseLayout.getMeasuredWidth() + Dp2Px(8) + contentTxt.getMeasuredWidth() + Dp2Px(8));
            head.setY(0);

        } else if (imlogoLoc == RIGHT_BOTTOM) {
            praiseLayout.setBackgroundResource(R.drawable.barrag_label_left);
            praiseLayout.setX(0);
            praiseIcon.setX(Dp2Px(2));
            praiseTxt.setX(Dp2Px(2) + praiseIcon.getMeasuredWidth() + Dp2Px(2));
            barragBg.setX(praiseLayout.getMeasuredWidth() - Dp2Px(9));
            contentTxt.setX(praiseLayout.getMeasuredWidth() + Dp2Px(8));
            head.setX(praiseLayout.getMeasuredWidth() + Dp2Px(8) + contentTxt.getMeasuredWidth() + Dp2Px(8));
            head.setY(barragBg.getMeasuredHeight() - head.getMeasuredHeight());

        }
        // The bitmap matches the laid-out size and uses ARGB_8888, so the transparent areas around
        // the bubble are kept.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        barragCanvas.setBitmap(bitmap);
        draw(barragCanvas);
        // The tints are already captured in the bitmap. Clearing them here stops them carrying
        // over to later calls or to setSelectStatus.
        barragBg.clearColorFilter();
        praiseIcon.clearColorFilter();

        return bitmap;
    }


    /**
     * 获取赞图标的位置
     */
    public float getPraiseIconX() {
        float praiseIconX = 0;
        if (praiseLayout != null && praiseIcon != null) {
            praiseIconX = praiseLayout.getX() + praiseIcon.getX() + Dp2Px(5);
        }
        return praiseIconX;
    }

    public float getPraiseIconY() {
        float praiseIconY = 0;
        if (praiseLayout != null && praiseIcon != null) {
            praiseIconY = praiseLayout.getY() + praiseIcon.getY() + Dp2Px(5);
        }
        return praiseIconY;
    }


    /**
     * Tries rich text with emoticons first and falls back to the plain string if no spannable is
     * produced or setText throws. Empty or null content sets nothing, so the previous text stays.
     */
    public void setContent(String content) {
        Spannable chatSpannedContent = null;
        if (!TextUtils.isEmpty(content)) {
            chatSpannedContent = RichTextManager.getInstance().getSpannableString(getContext(), content, this.features);
        }
        if (chatSpannedContent != null) {
            try {
                contentTxt.setText(chatSpannedContent);
            } catch (Throwable t) {
                if (!TextUtils.isEmpty(content)) {
                    contentTxt.setText(String.valueOf(content));
                }
                Logger.error(this, t);
            }
        } else if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(String.valueOf(content));
        }
    }

    /**
     * INVISIBLE hides the praise tab but keeps its space, so the bubble's width does not change.
     */
    public void setSelectStatus(boolean selected) {
        if (selected) {
            head.setBorderColor(getResources().getColor(R.color.common_color_1));
            barragBg.setImageResource(R.drawable.mybarrag_bg);
            //selected时不显示赞
            praiseLayout.setVisibility(View.INVISIBLE);
        } else {
            head.setBorderColor(getResources().getColor(R.color.common_color_11));
            barragBg.setImageResource(R.drawable.bubble_barrag_bg);
            praiseLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the unselected state, but keeps the border color used for the user's own bubble.
     */
    public void setMyUnSelectStatus() {
        head.setBorderColor(getResources().getColor(R.color.common_color_1));
        barragBg.setImageResource(R.drawable.bubble_barrag_bg);
        praiseLayout.setVisibility(View.VISIBLE);
    }

    public void setClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * The icon fades in and scales from 1.0 to 1.3 over 300ms. The delayed pair then scales it
     * back from 300ms to 600ms. When the set ends, the icon switches to the praised state.
     */
    public void playPraiseAnimation() {

        animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(praiseIcon, "alpha", 0f, 1f);
        objectAnimatorAlpha.setDuration(300);

        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

        ObjectAnimator objectAnimatorScalexIn = ObjectAnimator.ofFloat(praiseIcon, "scaleX", 1.0f, 1.3f);
        objectAnimatorScalexIn.setInterpolator(decelerateInterpolator);
        objectAnimatorScalexIn.setStartDelay(0);
        objectAnimatorScalexIn.setDuration(300);

        ObjectAnimator objectAnimatorScaleyIn = ObjectAnimator.ofFloat(praiseIcon, "scaleY", 1.0f, 1.3f);
        objectAnimatorScaleyIn.setInterpolator(decelerateInterpolator);
        objectAnimatorScaleyIn.setStartDelay(0);
        objectAnimatorScaleyIn.setDuration(300);

        ObjectAnimator objectAnimatorScalexOut = ObjectAnimator.ofFloat(praiseIcon, "scaleX", 1.3f, 1.0f);
        objectAnimatorScalexOut.setInterpolator(decelerateInterpolator);
        objectAnimatorScalexOut.setStartDelay(300);
        objectAnimatorScalexOut.setDuration(300);

        ObjectAnimator objectAnimatorScaleyOut = ObjectAnimator.ofFloat(praiseIcon, "scaleY", 1.3f, 1.0f);
        objectAnimatorScaleyOut.setInterpolator(decelerateInterpolator);
        objectAnimatorScaleyOut.setStartDelay(300);
        objectAnimatorScaleyOut.setDuration(300);


        animatorSet.playTogether(objectAnimatorAlpha, objectAnimatorScalexIn, objectAnimatorScaleyIn, objectAnimatorScalexOut, objectAnimatorScaleyOut);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                praiseIcon.setImageResource(R.drawable.praised_icon);
                praiseTxt.setText("1");
                praiseTxt.setTextColor(getResources().getColor(R.color.common_color_1));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**
     * Returns the last corner set by getBitmap or by a drag.
     */
    public int getLogoLoc() {
        return imlogoLoc;
    }

    /**
     * Always returns true, so this view consumes every touch event it receives in either mode.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();

                    if (mWidth == 0) {
                        mWidth = getWidth();
                        mHeight = getHeight();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: ACTION_DOWN at raw x 100 followed by a move to 130 gives dx 30,
                    // which shifts left and right by 30.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    int left = getLeft() + dx;
                    int top = getTop() + dy;

                    int right = getRight() + dx;
                    int bottom = getBottom() + dy;

                    // Clamps to the left edge. If the head was on the right, it slides back left:
                    // the head's translation runs from mWidth minus the head width to 0, and the
                    // praise tab's negative offset returns to 0.
                    if (left < 0) {
                        left = 0;
                        right = left + mWidth;
                        if (!headIsLeft) {
                            headIsLeft = true;
                            praiseLayout.setBackgroundResource(R.drawable.barrag_label_right);
                            moveViewX(head, mWidth - head.getWidth(), 0);
                            moveViewX(barragBg, Dp2Px(3), 0);
                            moveViewX(praiseLayout, -(contentTxt.getWidth() + Dp2Px(8) * 2 + head.getWidth() + Dp2Px(3)), 0);
                        }
                    }

                    // Example: viewWidth 1080, mWidth 300 and right 1100 give right 1080 and left
                    // 780. Moving the head to the right side reverses the animations of the
                    // left-edge case.
                    if (right > viewWidth) {
                        right = viewWidth;
                        left = right - mWidth;
                        if (headIsLeft) {
                            headIsLeft = false;
                            praiseLayout.setBackgroundResource(R.drawable.barrag_label_left);
                            moveViewX(head, 0, mWidth - head.getWidth());
                            moveViewX(barragBg, 0, Dp2Px(3));
                            moveViewX(praiseLayout, 0, -(contentTxt.getWidth() + Dp2Px(8) * 2 + head.getWidth() + Dp2Px(3)));

                        }
                    }

                    // Top edge: the head's vertical translation returns to 0.
                    if (top < 0) {
                        top = 0;
                        bottom = top + mHeight;
                        if (!headIsTop) {
                            headIsTop = true;
                            moveViewY(head, mHeight - head.getHeight(), 0);
                        }
                    }

                    // Bottom edge: the head slides down by mHeight minus the head height.
                    if (bottom > viewHeight) {
                        bottom = viewHeight;
                        top = bottom - mHeight;
                        if (headIsTop) {
                            headIsTop = false;
                            moveViewY(head, 0, mHeight - head.getHeight());
                        }
                    }
                    // Maps the two side flags to a corner constant so getLogoLoc reflects the
                    // drag.
                    if (headIsLeft && headIsTop) {
                        imlogoLoc = LEFT_TOP;
                    } else if (headIsLeft && !headIsTop) {
                        imlogoLoc = LEFT_BOTTOM;
                    } else if (!headIsLeft && headIsTop) {
                        imlogoLoc = RIGHT_TOP;
                    } else if (!headIsLeft && !headIsTop) {
                        imlogoLoc = RIGHT_BOTTOM;
                    }

                    // The cast requires a RelativeLayout parent. The position is applied through
                    // margins only, and the size is left to the existing params.
                    myBarragLp = (LayoutParams) getLayoutParams();
                    myBarragLp.leftMargin = left;
                    myBarragLp.topMargin = top;
                    setLayoutParams(myBarragLp);

                    // Stored after applying this move, so the next ACTION_MOVE only adds the new
                    // movement.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
            }
        } else {
            // Only ACTION_UP counts as a tap, and nothing happens while no listener is set.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clickListener != null) {
                    if (!(hasPraise)) {
                        clickListener.onClick(BubbleView.this);
                        hasPraise = true;
                    } else {
                        ToastUtils.showToast(getContext(), "已经点过赞咯");
                    }
                }
            }
        }

        return true;
    }

    /**
     * Animates translationX, which is an offset from the layout position, over 300ms with
     * acceleration. The Y variant below works the same way.
     */
    private void moveViewX(View v, float start, float end) {
        ObjectAnimator oba = ObjectAnimator.ofFloat(v, "translationX", start, end);
        oba.setInterpolator(accelerateInterpolator);
        oba.setStartDelay(0);
        oba.setDuration(300);
        oba.start();
    }

    private void moveViewY(View v, float start, float end) {
        ObjectAnimator oba = ObjectAnimator.ofFloat(v, "translationY", start, end);
        oba.setInterpolator(accelerateInterpolator);
        oba.setStartDelay(0);
        oba.setDuration(300);
        oba.start();
    }

    /**
     * Rounds half up. Example: 11dp at density 1.5 gives 16.5 plus 0.5, which truncates to 17.
     * Without a context the dp value is returned truncated.
     */
    private int Dp2Px(float dp) {
        Context ctx = getContext();
        if (ctx == null) return (int) dp;
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Values below 10000 are returned as plain digits. Larger values are shown in ten-thousands
     * rounded to one decimal. Example: 12345 gives 1.2345, then Math.round(12.345) is 12, so the
     * result is 1.2 followed by the suffix.
     */
    private String wrapShowData(long num) {
        String data = "" + num;
        double radix = num / 10000D;
        if (radix >= 1) {
            data = "" + (Math.round(radix * 10) / 10D);
            if (data.indexOf(".") > 0) {
                // drop a trailing zero decimal, e.g. "2.0" -> "2"
                data = data.replaceAll("0$", "");
                // After the zero is dropped, this removes the dot it leaves behind, so 20000
                // becomes "2.0", then "2.", then "2".
                data = data.replaceAll("[.]$", "");
            }
            // Appends the ten-thousands unit character.
            data = data + "万";
        }
        return data;
    }
}
