/*
 * Draws a circular progress ring: a full background circle, an arc starting at the top (270
 * degrees) and sweeping clockwise by sweepAngle, and a percentage label centered inside. XML
 * attributes set the colors, stroke widths, text size, starting angle and whether progress
 * animates. initPaints copies those fields into the three Paint objects, so it must run after they
 * are assigned. setProgress turns a percentage of a full turn into sweepAngle, either at once or
 * through a three-second animator that redraws on every frame. In animated mode the label comes
 * from the current sweepAngle; otherwise it comes from the stored progress integer.
 */
package com.teltemex.zhixin.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.teltemex.zhixin.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Description: 圆形进度条
 *
 */
public class CircleProgressBar extends View {

    /**
     * Fallback pixel size that onMeasure applies to a dimension measured as AT_MOST
     * (wrap_content).
     */
    public int defaultWidth = 100;
    public int defaultHeight = 100;

    public int textColor;
    public float textSize;
    public int bgColor;
    public float bgStrokeWidth;
    public int progressColor;
    public float progressStrokeWidth;
    /**
     * Copied unchanged into sweepAngle by initPaints, so it is used as degrees, not as a
     * percentage.
     */
    public int startProgress;
    public int progress;
    public int defaultValue = 50;
    public boolean animated = false;

    public Paint bgPaint = new Paint();//背景画笔
    public Paint progressPaint = new Paint();//进度画笔
    public Paint textPaint = new Paint();//文字画笔

    /**
     * Arc length in degrees drawn by onDraw; 360 closes the ring.
     */
    public float sweepAngle;

    public CircleProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads styled attributes; the other two go straight to initPaints
        // with these fields at their zero defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        textColor = ta.getColor(R.styleable.CircleProgressBar_textColor, Color.BLACK);
        textSize = ta.getFloat(R.styleable.CircleProgressBar_textSize, 80);
        bgColor = ta.getColor(R.styleable.CircleProgressBar_bgColor, Color.LTGRAY);
        bgStrokeWidth = ta.getFloat(R.styleable.CircleProgressBar_bgStrokeWidth, 10);
        progressColor = ta.getColor(R.styleable.CircleProgressBar_progressColor, Color.MAGENTA);
        progressStrokeWidth = ta.getFloat(R.styleable.CircleProgressBar_progressStrokeWidth, 10);
        startProgress = ta.getInt(R.styleable.CircleProgressBar_startProgress, 0);
        animated = ta.getBoolean(R.styleable.CircleProgressBar_animate, false);
        ta.recycle();
        initPaints();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {

        //文字画笔
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        textPaint.setStyle(Paint.Style.FILL);//设置填充
        textPaint.setColor(textColor);//文字颜色
        textPaint.setTextAlign(Paint.Align.CENTER);//文字居中
        textPaint.setTextSize(textSize);//文字大小

        //背景画笔
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);// 抗锯齿
        bgPaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒样式，为圆角
        bgPaint.setStyle(Paint.Style.STROKE);// 设置空心
        bgPaint.setColor(bgColor);// 背景颜色
        bgPaint.setStrokeWidth(bgStrokeWidth);

        //进度画笔
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);// 抗锯齿
        progressPaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒样式，为圆角
        progressPaint.setStyle(Paint.Style.STROKE);// 设置空心
        progressPaint.setColor(progressColor);// 进度颜色
        progressPaint.setStrokeWidth(progressStrokeWidth);

        sweepAngle = startProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算圆心坐标
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Subtracting the background stroke width keeps the stroke inside the view: a 100x100 view
        // with stroke 10 gets center 50 and radius 40, so the outer stroke edge sits at 45.
        float radius = Math.min(centerX, centerY) - bgPaint.getStrokeWidth();  //半径

        //显示圆环画笔和进度画笔
        canvas.drawCircle(centerX, centerY, radius, bgPaint);//画圆环
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 270, sweepAngle, false, progressPaint);//画进度

        //定义文字位置
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Moves the baseline down by half the font's full height minus its descent, so the text
        // box is vertically centered on centerY.
        float y = centerY + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        // Keeps at most two decimals and drops trailing zeros: 33.3333 prints as "33.33", 50.0 as
        // "50".
        NumberFormat decimalFormat = new DecimalFormat("0.##");//格式化保留小数

        if (animated) {
            // Converts degrees back to a percentage for the label; for example, sweepAngle 180
            // shows "50%".
            canvas.drawText(decimalFormat.format(sweepAngle * 100 / 360) + "%", centerX, y, textPaint); //画要显示的文字
        } else {
            canvas.drawText(progress + "%", centerX, y, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // When both dimensions are AT_MOST, the view takes defaultWidth x defaultHeight; when
        // neither is, the size from super.onMeasure stands.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthMeasureSpec, defaultHeight);
        }
    }

    // 开始笔画  笔画完成这段时间需要的时间
    public void setProgress(int progress) {
        this.progress = progress;

        if (animated) {
            //画完这段时间需要的时间
            ValueAnimator mAnimatior = ValueAnimator.ofFloat(0, 100);
            mAnimatior.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //同比例缩放动画
                    float value = (float) animation.getAnimatedValue();
                    // Scales the target sweep by the animation's progress, in float: for progress
                    // 75 at value 50, 50/100*360*75/100 = 135 degrees, reaching 270 at value 100.
                    sweepAngle = value / 100 * 360 * progress / 100;//get的是当前的缩放值，根据这个值计算绘制的弧度（旋转的角度或缩放的比例）
                    invalidate();
                }
            });
            mAnimatior.setDuration(3000);
            mAnimatior.setInterpolator(new AccelerateInterpolator());
            mAnimatior.start();
        } else {
            // Integer arithmetic truncates before the float assignment: progress 33 gives 11880 /
            // 100 = 118 degrees.
            sweepAngle = progress * 360 / 100;
            invalidate();
        }
    }
}
