/*
 * Draws an image clipped to a chat-bubble outline: a rounded rectangle with a triangular arrow on
 * the left when bubbleStyle is 0 and on the right otherwise. Each image setter turns its input
 * into a Bitmap and calls updateShader, which wraps it in a clamped BitmapShader on an
 * anti-aliased Paint; updateMatrix then scales it to cover the view and centers it. onDraw builds
 * the outline inside the padding and fills it with that paint in place of ImageView's own drawing.
 * Corner and arrow sizes start as dp defaults in pixels and can be overridden by XML attributes.
 */
package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.tormeno.android.R;

public class BubbleImageView extends ImageView {
    /** 图片资源 **/
    private Bitmap bitmap;
    /** 图片着色效果 **/
    private ColorFilter colorFilter;
    /** 着色区域 **/
    private Rect bounds;
    /** 图片画笔 **/
    private Paint paint;
    /** 着色器 **/
    private BitmapShader shader;
    /** 位图压缩缩放位置矩阵 **/
    private Matrix matrix;

    /** 转义：图片转换至Bitmap **/
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /** 图片的宽度 **/
    private int bitmapWidth;
    /** 图片的高度 **/
    private int bitmapHeight;

    /** 气泡框的圆角半径 **/
    private int cornerRadius = toPx(10);
    /** 气泡框弧度偏移 **/
    private int arrowOffset = toPx(40);
    /** 气泡框插图顶点与控件边距的偏移量 **/
    private int arrowTipOffset = 0;
    /** 气泡框三角形的宽度 **/
    private int arrowWidth = toPx(20);
    /** 气泡框三角形的高度 **/
    private int arrowHeight = toPx(20);
    /** 气泡框样式 **/ // 0: left, other: right
    private int bubbleStyle = 0;

    /**
     * DP转换PX
     * 
     * @param dp
     * @return
     */
    private int toPx(int dp) {
        // The float result is truncated: 10dp is 15 px at density 1.5 and 13 px at 1.33. The field
        // initializers calling this run after the ImageView constructor, so getContext() is
        // already set.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Drawable转换Bitmap
     * 
     * @param drawable
     * @return
     */
    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is reused. Other drawables are drawn into a new ARGB_8888
        // bitmap, and a ColorDrawable, or one without an intrinsic size, into a 1x1 one. Running
        // out of memory yields null.
        Bitmap bitmap = null;
        if (null != drawable) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    Bitmap created;
                    // A 1x1 bitmap drawn by a ColorDrawable is stretched by the matrix, so the
                    // bubble fills with that color.
                    if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                            || drawable.getIntrinsicHeight() <= 0) {
                        created = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                    } else {
                        created = Bitmap.createBitmap(
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }
                    Canvas canvas = new Canvas(created);
                    // Without bounds covering the bitmap, the drawable would draw into an empty
                    // area.
                    drawable.setBounds(0, 0, canvas.getWidth(),
                            canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = created;
                } catch (OutOfMemoryError error) {
                }
            }
        }
        return bitmap;
    }

    /**
     * 更新并设置着色器
     */
    private void updateShader() {
        // A null bitmap, as from a failed conversion, leaves the previous shader, paint and sizes
        // in place and requests no redraw.
        if (null != bitmap) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            paint = new Paint();
            // A new paint takes the stored filter; setColorFilter applies it to the current paint.
            if (null != colorFilter) {
                paint.setColorFilter(colorFilter);
            }
            paint.setAntiAlias(true);
            paint.setShader(shader);
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
            // Runs only after the shader and bitmap sizes are set, since it reads both.
            updateMatrix();
            invalidate();
        }
    }

    /**
     * 读取配置文件
     * 
     * @param attrs
     */
    private void readAttributes(AttributeSet attrs) {
        if (null != attrs) {
            // Each getter falls back to the current value, so an absent attribute keeps the dp
            // default; getDimension yields pixels, truncated by the cast.
            TypedArray array = getContext().obtainStyledAttributes(attrs,
                    com.tormeno.android.Styleable.BubbleImageView);

            // attribute indices within the BubbleImageView styleable
            cornerRadius = (int) array.getDimension(R.styleable.BubbleImageView_cornerRadius,
                    cornerRadius);
            arrowHeight = (int) array.getDimension(R.styleable.BubbleImageView_arrowHeight,
                    arrowHeight);
            arrowTipOffset = (int) array.getDimension(R.styleable.BubbleImageView_arrowTipOffset,
                    arrowTipOffset);
            arrowOffset = (int) array.getDimension(R.styleable.BubbleImageView_arrowOffset,
                    arrowOffset);
            arrowWidth = (int) array.getDimension(R.styleable.BubbleImageView_arrowWidth,
                    arrowWidth);
            bubbleStyle = array.getInt(R.styleable.BubbleImageView_bubbleStyle,
                    bubbleStyle);
            array.recycle();
        }
    }

    /**
     * Bitmap压缩矩阵求值
     */
    private void updateMatrix() {
        float scale = 0;
        float dx = 0;
        float dy = 0;

        matrix = new Matrix();
        matrix.set(null);
        // bounds spans the whole view, not the padded rect onDraw fills. Before layout both sizes
        // are 0, so the else branch gives scale 0; onSizeChanged reruns this once the size is
        // known.
        bounds = new Rect(0, 0, getRight() - getLeft(), getBottom() - getTop());
        // Compares aspect ratios by cross-multiplying: a relatively wider bitmap is scaled to the
        // view height and shifted left by half its overflow, otherwise to the width and shifted
        // up. E.g. 200x100 in a 100x100 view: 20000 > 10000, scale 1, dx = (100 - 200) * 0.5 =
        // -50, so the middle 100 columns show.
        if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
            scale = (float) bounds.height() / (float) bitmapHeight;
            dx = (bounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = (float) bounds.width() / (float) bitmapWidth;
            dy = (bounds.height() - bitmapHeight * scale) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // Offsets are snapped to whole pixels by adding 0.5 and truncating.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        shader.setLocalMatrix(matrix);
    }

    /**
     * 创建右侧气泡
     * 
     * @param rect
     * @param path
     */
    public void buildRightBubble(RectF rect, Path path) {
        // Traces clockwise from the top-left; the body's right edge sits arrowWidth inside
        // rect.right, leaving that strip for the arrow. Each arcTo first draws a straight line
        // from the current point to the arc's start.
        path.moveTo(cornerRadius, rect.top);
        path.lineTo(rect.width(), rect.top);
        path.arcTo(new RectF(rect.right - cornerRadius * 2 - arrowWidth,
                rect.top, rect.right - arrowWidth, rect.top + cornerRadius * 2),
                270, 90); // right-top
        // arrowOffset is an absolute y, not relative to rect.top. With defaults at density 1
        // (offset 40, width 20, height 20, tip offset 0) the arrow's base runs from y 40 to 60 and
        // its tip sits at (right, 40); a positive arrowTipOffset raises the tip.
        path.lineTo(rect.right - arrowWidth, arrowOffset);
        path.lineTo(rect.right, arrowOffset - (float) arrowTipOffset);
        path.lineTo(rect.right - arrowWidth, arrowOffset + arrowHeight);
        path.lineTo(rect.right - arrowWidth, rect.height() - cornerRadius);
        path.arcTo(new RectF(rect.right - cornerRadius * 2 - arrowWidth,
                rect.bottom - cornerRadius * 2, rect.right - arrowWidth,
                rect.bottom), 0, 90); // right-bottom
        path.lineTo(rect.left, rect.bottom);
        path.arcTo(new RectF(rect.left, rect.bottom - cornerRadius * 2,
                rect.left + cornerRadius * 2, rect.bottom), 90, 90); // left-bottom
        path.lineTo(rect.left, rect.top);
        path.arcTo(new RectF(rect.left, rect.top, rect.left + cornerRadius * 2,
                rect.top + cornerRadius * 2), 180, 90); // left-top
        path.close();
    }

    /**
     * 创建左侧气泡
     * 
     * @param rect
     * @param path
     */
    public void buildLeftBubble(RectF rect, Path path) {
        // Mirror of buildRightBubble: the body's left edge sits arrowWidth inside rect.left, and
        // the arrow is drawn going up the left side, from the lower base corner to the tip and
        // back to the upper one.
        path.moveTo(cornerRadius + arrowWidth, rect.top);
        path.lineTo(rect.width(), rect.top);
        path.arcTo(new RectF(rect.right - cornerRadius * 2, rect.top,
                rect.right, rect.top + cornerRadius * 2), 270, 90); // right-top
        path.lineTo(rect.right, rect.top);
        path.arcTo(new RectF(rect.right - cornerRadius * 2, rect.bottom
                - cornerRadius * 2, rect.right, rect.bottom), 0, 90); // right-bottom
        path.lineTo(rect.left + arrowWidth, rect.bottom);
        path.arcTo(new RectF(rect.left + arrowWidth, rect.bottom - cornerRadius
                * 2, rect.left + cornerRadius * 2 + arrowWidth, rect.bottom),
                90, 90); // left-bottom
        path.lineTo(rect.left + arrowWidth, arrowOffset + arrowHeight);
        path.lineTo(rect.left, arrowOffset - (float) arrowTipOffset);
        path.lineTo(rect.left + arrowWidth, arrowOffset);
        path.lineTo(rect.left + arrowWidth, rect.top);
        path.arcTo(new RectF(rect.left + arrowWidth, rect.top, rect.left
                + cornerRadius * 2 + arrowWidth, rect.top + cornerRadius * 2),
                180, 90); // left-top
        path.close();
    }

    /**
     * 构造方法
     * 
     * @param context
     */
    public BubbleImageView(Context context) {
        super(context);
        // With no attributes the dp defaults stay.
        readAttributes(null);
    }

    /**
     * 构造方法
     * 
     * @param context
     * @param attrs
     */
    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * 构造方法
     * 
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn; super.onDraw is never called.
        if (null != getDrawable()) {
            Path path = new Path();
            // Padding-inset content box in view-local coordinates.
            RectF rect = new RectF(getPaddingLeft(), getPaddingTop(),
                    getRight() - getLeft() - getPaddingRight(), getBottom()
                            - getTop() - getPaddingBottom());

            // 创建气泡矩阵模型并绘制图
            if (0 == bubbleStyle) {
                buildLeftBubble(rect, path);
            } else {
                buildRightBubble(rect, path);
            }
            // 画矩阵模型
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the shader and matrix so the crop follows the new size.
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The filter is stored for the next paint, applied to the current one and redrawn; super is
        // not called.
        this.colorFilter = cf;
        if (null != paint) {
            paint.setColorFilter(cf);
        }
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // super stores the drawable that onDraw checks for; only then is the bitmap kept and the
        // shader rebuilt.
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads the drawable back, since super resolves the resource id.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }
}
