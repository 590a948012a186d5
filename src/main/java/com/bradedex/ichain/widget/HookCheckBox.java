/*
 * A round check box, drawn by hand, that flips its own checked state on each click. Colors, style
 * and stroke width are read once during construction. onSizeChanged then derives the circle radius
 * and the check-mark length from the view size. onDraw picks a drawer for the current style, which
 * paints the circle and then the mark around the view centre using one shared Paint. Every
 * listener passed to setOnClickListener is wrapped, so the state flips and the view redraws before
 * the change listener and the wrapped listener run.
 */
package com.bradedex.ichain.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.qiji.guanglian.R;

import app.popup.HookCheckBoxClickListener;

public class HookCheckBox extends View {
    public Paint paint;
    public PorterDuffXfermode xfermode;
    public float radius;
    /**
     * width and height mirror the last onSizeChanged values; style holds a STYLE.style number.
     */
    public int width, height, checkedColor, uncheckedColor, checkedMarkColor, uncheckedMarkColor, style;
    public float strokeWidth, checkLength;
    public boolean checked;
    /**
     * Receives the new state after each click toggle, before any wrapped click listener.
     */
    public CheckChangeListener checkChangeListener;
    /**
     * Replaced with a new instance each time selectDrawer runs, which onDraw does twice per frame.
     */
    public Drawer drawer;

    public HookCheckBox(Context context) {
        this(context, null);
    }

    public HookCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HookCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        Log.d("LogUtils","HookCheckBox init");
        initAttrs(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The drawers reset color and style before each shape, so only the stroke width, join and
        // cap set here last beyond the first draw.
        paint.setColor(uncheckedColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
      // Software rendering for the XOR transfer mode that the hollow-out style uses to cut the
      // mark out of the filled circle.
      setLayerType(LAYER_TYPE_SOFTWARE, null);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        // Goes through the overridden setOnClickListener, so the toggle wrapper is installed even
        // if no other listener is ever set.
        setOnClickListener(new HookCheckBoxClickListener(this));
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        Log.d("LogUtils","HookCheckBox initAttrs");
        int defColor = Color.argb(255, 226, 30, 44);
        int uncolor = Color.argb(255, 0, 0, 0);
        int defMarkColor = Color.argb(255, 53, 40, 33);
        int defMarkUnColor = Color.argb(255, 255, 255, 255);
        int defStyle = STYLE.STYLE_NORMAL.style;
        // Rounded to whole pixels: on a density-3 screen, 1.6*3+0.5 = 5.3 becomes 5.
        float defStroke =(int) (1.6f * context.getResources().getDisplayMetrics().density+ 0.5f);
        if (attrs != null) {
            // The values below are read by their position in the styleable array.
            TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.JK_HookCheckBox, defStyleAttr, 0);
            checkedColor = type.getColor(0, defColor);
            uncheckedColor = type.getColor(5, uncolor);
            checkedMarkColor = type.getColor(1, defMarkColor);
            uncheckedMarkColor = type.getColor(6, defMarkUnColor);
            style = type.getInt(4, defStyle);
            checked = type.getBoolean(2, false);
            strokeWidth = type.getFloat(3, defStroke);
            type.recycle();
        } else {
            checkedColor = defColor;
            uncheckedColor = uncolor;
            checkedMarkColor = defMarkColor;
            uncheckedMarkColor = defMarkUnColor;
            checked = false;
            strokeWidth = defStroke;
        }
    }

    public final int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // The 30 px default is used for UNSPECIFIED and capped by the offered size for AT_MOST:
        // AT_MOST 20 gives 20, and AT_MOST 100 gives 30.
        int result = 30;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(result, specSize);
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("LogUtils","HookCheckBox onDraw");
        // Drawing into an offscreen layer lets the XOR mark combine only with the circle, not with
        // whatever lies behind the view; restoreToCount composites the layer back.
        int src = canvas.saveLayer(-width / 2f, -height / 2f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Moves the origin to the centre, where the drawers place the circle at (0,0); integer
        // division drops half a pixel on odd sizes.
        canvas.translate(width / 2, height / 2);
        selectDrawer(style).drawBackground(canvas);
        selectDrawer(style).drawCheckMark(canvas);
        canvas.restoreToCount(src);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("LogUtils","HookCheckBox onMeasure");
        // Replaces the size that super.onMeasure just set with the 30 px default logic.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("LogUtils","HookCheckBox onSizeChanged");
        width = w;
        height = h;
        // For a 100×60 view: radius = 30*0.9 = 27 and checkLength = 30*0.8 = 24.
        radius = (Math.min(width, height) / 2f) * 0.9f;
        checkLength = (Math.min(width, height) / 2f) * 0.8f;
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(new CheckClickListener(l));
        Log.d("LogUtils","HookCheckBox setOnClickListener");
    }

    public class CheckClickListener implements OnClickListener {
        public OnClickListener listener;

        public CheckClickListener(OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Flips the state before notifying, so both listeners see the new value; invalidate
            // schedules the redraw.
            checked = !checked;
            invalidate();
            if (checkChangeListener != null) {
                checkChangeListener.onCheckedChanged(checked);
            }
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    public enum STYLE {

        STYLE_NORMAL(1),

        STYLE_HOLLOW_OUT(2);

        public int style;

        STYLE(int style) {
            this.style = style;
        }
    }

    /**
     * The base drawer paints the circle in the state color with whatever paint style was set
     * before it, then draws the mark.
     */
    public class Drawer {

        public void drawBackground(Canvas canvas) {
            if (checked) {
                paint.setColor(checkedColor);
            } else {
                paint.setColor(uncheckedColor);
            }
            canvas.drawCircle(0, 0, radius, paint);
        }

        public void drawCheckMark(Canvas canvas) {
            if (checked) {
                paint.setColor(checkedMarkColor);
            } else {
                paint.setColor(uncheckedMarkColor);
            }
            // The mark is always stroked, and the shared paint stays in STROKE until the next
            // drawBackground sets its own style.
            paint.setStyle(Paint.Style.STROKE);
            canvas.save();
            // Two strokes from one corner, rotated -45°: a long arm of checkLength pointing
            // up-right and a short arm of half that pointing up-left, forming a tick. With radius
            // 27, the corner sits about 3.4 px left of and 9 px below the centre.
            canvas.translate((-radius / 8f), (radius / 3f));
            canvas.rotate(-45);
            Path path = new Path();
            path.reset();
            path.moveTo(0f, 0f);
            path.lineTo(checkLength, 0f);
            path.moveTo(0f, 0f);
            path.lineTo(0f, -(checkLength / 2f));
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }

    public class NormalDrawer extends Drawer {
        public void drawBackground(Canvas canvas) {
            paint.setStyle(Paint.Style.FILL);
            super.drawBackground(
              canvas);
        }
    }

    /**
     * When unchecked, only a ring is drawn and no mark; when checked, a filled disc is drawn and
     * the mark is XORed into it so it shows as a cut-out.
     */
    public class HollowOutDrawer extends Drawer {

        public void drawBackground(Canvas canvas) {
            if (checked) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }
            super.drawBackground(canvas);
        }

        public void drawCheckMark(Canvas canvas) {
            if (checked) {
                paint.setXfermode(xfermode);
                super.drawCheckMark(canvas);
                // Cleared so the next background is drawn normally with the shared paint.
                paint.setXfermode(null);
            }
        }
    }

    public final Drawer selectDrawer(int style) {
        // Any value other than 2, including the 0 left when no attributes are given, picks the
        // normal drawer.
        if (style == STYLE.STYLE_HOLLOW_OUT.style) {
            drawer = new HollowOutDrawer();
        } else {
            drawer = new NormalDrawer();
        }
        return drawer;
    }

    public interface CheckChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
