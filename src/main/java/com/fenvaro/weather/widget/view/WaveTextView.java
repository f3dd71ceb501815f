/*
 * Draws the text through a horizontal gradient that moves on each frame, giving a sweeping
 * highlight. onSizeChanged builds the gradient and its matrix once the width is known. Each onDraw
 * shifts the matrix and schedules another draw 50 ms later, so the sweep repeats while animating
 * is on. setAnimating and setColor swap or rebuild the shader on the text paint.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.R;

public class WaveTextView extends AppCompatTextView {
    private int mViewWidth = 0;
    private Paint mPaint;
    private int mTranslate = 0;
    private LinearGradient mLinearGradient;
    private Matrix mGradientMatrix;

    private int startColor = 0x331D364C;
    private int middleColor = 0xff1D364C;
    private int endColor= 0x331D364C;

    private boolean mAnimating = true;//是否在进行动画

    public WaveTextView(Context context) {
        this(context, null);
    }

    public WaveTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indices 2, 1 and 0 give the start, middle and end colors; missing ones keep the
        // defaults.
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.WaveTextView);
        // 起始、中间、结束颜色
        startColor = typed.getColor(2, startColor);
        middleColor = typed.getColor(1, middleColor);
        endColor = typed.getColor(0, endColor);
        typed.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //渲染动画
        if (mAnimating && mGradientMatrix != null) {
            // The step is a tenth of the width by integer division, so widths below 10px never
            // move; at 200px it goes 20, 40 up to 400, then 420 wraps to -200.
            mTranslate += mViewWidth / 10;//每次移动的距离，这地方控制动画的效果
            if (mTranslate > 2 * mViewWidth) {
                mTranslate = -mViewWidth;
            }
            mGradientMatrix.setTranslate(mTranslate, 0);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            postInvalidateDelayed(50);
        } else {

           // 未渲染，设置文字颜色默认值
            setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //初始化TextPaint并设置LinearGradient给画笔，同时创建Matrix 用作动画使用，后面会通过它移动渐变色
        if (mAnimating) {
            // The gradient spans x from -width to 0 with clamping, so text right of it takes the
            // end color; it is only built if animating is on when the view is sized.
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                mLinearGradient = new LinearGradient(-mViewWidth, 0, 0, 0, new int[]{startColor, middleColor, endColor}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinearGradient);
                mGradientMatrix = new Matrix();
            }
        }
    }

    //设置是否需要进行渲染动画
    public void setAnimating(boolean animating) {
        mAnimating = animating;
        // Without the shader the text draws in its plain color, which onDraw sets to black.
        if (mPaint != null) mPaint.setShader(animating ? mLinearGradient : null);
        invalidate();//刷新一下
    }

    //设置渐变色
    public void setColor(int startColor,int middleColor,int endColor){
        this.startColor = startColor;
        this.middleColor = middleColor;
        this.endColor = endColor;
        // Before the first sizing only the colors are stored, and onSizeChanged uses them.
        if (mPaint != null) {
            mLinearGradient = new LinearGradient(-mViewWidth, 0, 0, 0, new int[]{startColor, middleColor, endColor}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            if (mAnimating) mPaint.setShader(mLinearGradient);
            invalidate();
        }
    }

}
