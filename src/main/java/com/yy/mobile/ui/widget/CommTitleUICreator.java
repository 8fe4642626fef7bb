/*
 * Builds the right-hand title-bar button for a task entry and animates its number when it changes.
 * createTaskRightView creates a text button, sets it hidden or disabled from the RightBtnInfo
 * flags, loads its 16dp icon through initIcon, and keeps the title in the parent's tag. On a later
 * call it parses the stored and new titles as numbers and calls startCustomAnimation to count up.
 * The animation pulses the text with a scale effect and raises the shown number in steps until it
 * reaches the target.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.DpUtils;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.live.gson.RightBtnInfo;

/**
 * 所有关于title的创建的处理(控件、动画效果等)
 *
 * 通用Title栏动画和UI 大构造器
 */
public class CommTitleUICreator {

  /**
   * 自定义标题栏动画
   * 标题栏数字的动画效果，从现在的num到目标数字targetNum
   *
   */
  public static void startCustomAnimation(final TextView view, int nowNum, final int targetNum) {
    final int nowNums = nowNum;

    // A decrease gets no count-up: the target is shown at once.
    if (nowNum == targetNum) {
      return;
    }
    if (nowNum > targetNum) {
      view.setText(String.valueOf(targetNum));
      return;
    }

    // The difference decides the step size and the number of scale passes. A difference of 1 gives
    // one step over 2 passes, and 2 gives two steps of 1 over 4 passes. Larger gaps use 6 passes,
    // with a step of a third and the remainder added to the first step.
    int dif = targetNum - nowNum;
    int addNum = 0, times = 0;
    int mod = 0;
    if (dif > 0) {
      if (dif == 1) {//（1，2）
        addNum = 1;
        times = 2;
      }
      else if (dif == 2) {//（1，4）
        addNum = 1;
        times = 4;
      }
      else {//尽量接近（3，6）
        addNum = dif / 3;
        mod = dif % 3;
        times = 6;
      }
    }

    Animation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setInterpolator(new AccelerateInterpolator());
    animation.setDuration(100);
    final int addNumFinal = addNum;
    final int modFinal = mod;
    animation.setAnimationListener(new Animation.AnimationListener() {

      // Counts passes of the reversing animation. The start is pass 1 and each repeat adds one, so
      // odd passes are the scale-up halves where the number rises. For a difference of 7 the step
      // is 2 with remainder 1: pass 1 shows now+3, and passes 3 and 5 add 2 each, ending at now+7.
      int mCurrentNum = nowNums;
      int mCurrentTimes = 0;

      @Override
      public void onAnimationStart(Animation animation) {
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
          ((ViewGroup) parent).setBackgroundResource(R.drawable.bg_corner_highlight);
        }
        // The remainder is added only here, so the later equal steps land exactly on the target.
        this.mCurrentNum = mCurrentNum + addNumFinal + modFinal;
        view.setText(String.valueOf(mCurrentNum));
        this.mCurrentTimes++;
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
          ((ViewGroup) parent).setBackgroundResource(R.drawable.bg_corner_gray);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        mCurrentTimes++;
        if (mCurrentTimes % 2 == 1) {
          mCurrentNum += addNumFinal;
          view.setText(String.valueOf(mCurrentNum));
        }
      }
    });
    // In REVERSE mode, times passes means times-1 repeats that alternate grow and shrink, so the
    // text ends back at normal size.
    animation.setRepeatCount(times - 1);
    animation.setRepeatMode(Animation.REVERSE);

    AnimationSet set = new AnimationSet(true);
    set.addAnimation(animation);
    view.startAnimation(set);
  }

  /***
   * 拿图片的那个方法 ， 然后先bp 再 drawable
   */
  public static void initIcon(final Context context, final String imgUrl, final TextView textView) {
    if (context == null || textView == null || StringUtils2.isEmpty(imgUrl))
      return;

    final ImageOptions imageConfig = ImageOptions.create();
    // A drawable already in the loader's cache is used at once. Otherwise the image is fetched
    // asynchronously and cached on success, so the next call takes the synchronous path.
    BitmapDrawable drawable = ImageLoader.loadDrawable(imgUrl, imageConfig);

    // 判断是否下载过
    final int normalWidth = DpUtils.dp2px(context, 16);
    final int normalHeight = normalWidth; // 16*16
    if (drawable != null) {
      Bitmap bs = drawable.getBitmap();
      bs = BitmapUtils.scaleBitmap(bs, normalWidth, normalHeight);
      if (bs != null) {
        BitmapDrawable bsDrawable = new BitmapDrawable(context.getResources(), bs);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to the
        // 16dp square explicitly.
        bsDrawable.setBounds(0, 0, normalWidth, normalHeight);
        textView.setCompoundDrawables(bsDrawable, null, null, null);
      }
    } else {
      /**标题栏任务图标(右边)**/
      ImageLoader.load(AppEnvironment.getInstance().getAppContext(), imgUrl, new ImageLoader.ImageLoadCallback() {
        @Override
        public void onSuccess(Bitmap bitmap) {
          if (bitmap == null)
            return;

          ImageLoader.putCache(imgUrl, new BitmapDrawable(context.getResources(), bitmap), imageConfig);//缓存imgurl

          // imgUrl的资源大小应该是由额外信息决定，还是固定为指定的值?
          int normalWidth = DpUtils.dp2px(context, 16);
          int normalHeight = normalWidth; // 16*16
          bitmap = BitmapUtils.scaleBitmap(bitmap, normalWidth, normalHeight);
          if (bitmap != null) {
            BitmapDrawable bsDrawable = new BitmapDrawable(context.getResources(), bitmap);
            bsDrawable.setBounds(0, 0, normalWidth, normalHeight);
            textView.setCompoundDrawables(bsDrawable, null, null, null);
          }
        }

        @Override
        public void onError(Exception exception) {
          Logger.error("webview rightitem", "load img error");
        }
      });

    }
  }

  /***
   * 通用任务栏升级方法
   */
  public static void createTaskRightView(Context context, RightBtnInfo rightBtnInfo, ViewGroup viewGroup, View.OnClickListener listener) {
    if (context == null || rightBtnInfo == null || viewGroup == null) {
      return;
    }

    int nowNums = 0, newNums = 0;

    RelativeLayout layout = new RelativeLayout(context);
    layout.setOnClickListener(listener);
    if (rightBtnInfo.hidden) {// 可隐藏
      layout.setVisibility(View.GONE);
    } else {// 可显示
      layout.setVisibility(View.VISIBLE);
    }

    //添加文字
    TextView textView = new TextView(context);
    textView.setTextSize(15);
    textView.setGravity(Gravity.CENTER);
    textView.setText(String.valueOf(rightBtnInfo.title));
    if (rightBtnInfo.enable) {//可点击的时候
      textView.setTextColor(Color.parseColor("#333333"));
      layout.setEnabled(true);
    } else {//不可点击的时候
      textView.setTextColor(Color.parseColor("#cccccc"));
      layout.setEnabled(false);
    }
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    int padding = DensityUtil.dip2px(context, 8);

    //添加任务图标
    initIcon(context, rightBtnInfo.img, textView);

    textView.setPadding(padding, 0, padding, 0);
    layout.addView(textView, params);
    layout.setBackgroundResource(R.drawable.bg_corner_gray);
    layout.setGravity(Gravity.CENTER);
    viewGroup.addView(layout);

    //获取标题栏现在的Num
    Object tmp = viewGroup.getTag();
    try {
      // If the new title is not a number, the exception skips the stored parse, so nowNums becomes
      // 0 and newNums stays 0, and the animation returns without touching the text. If only the
      // stored title fails to parse, counting starts from 0.
      newNums = Integer.valueOf(rightBtnInfo.title);
      if (tmp != null) {
        nowNums = Integer.valueOf(tmp.toString());
      }
    } catch (Throwable e) {
      nowNums = 0;
    }
    // The new title becomes the comparison base for the next call on this container.
    viewGroup.setTag(rightBtnInfo.title);

    // The first call on a container, with no stored title, and the default style both show the
    // title directly without animating.
    if (tmp == null || rightBtnInfo.style.equalsIgnoreCase(RightBtnInfo.STYLE_TASK_DEFAULT)) {//默认style 直接显示，不做动画
      textView.setText(rightBtnInfo.title);
    } else {
      startCustomAnimation(textView, nowNums, newNums);
    }
  }
}
