/*
 * Shows one movable, scalable, rotatable bitmap sticker over a transparent background and routes
 * touch gestures to it through MultiTouchController. Touch events go to the controller, which
 * calls back through the four interface methods. getDraggableObjectAtPoint picks the topmost
 * unlocked sticker, and getPositionAndScale seeds the gesture from the sticker's centre, scale and
 * angle. setPositionAndScale feeds each update into Sticker.applyGesture, and the view redraws
 * only when the new rectangle still overlaps the 720 x 1280 area. addSticker replaces the list
 * with a single sticker whose first placement depends on the static mode flags in DressResources.
 */
package com.pridelix.womendress;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pridelix.womendress.helper.DressResources;

import org.metalev.multitouch.controller.MultiTouchController;
import org.metalev.multitouch.controller.MultiTouchController.MultiTouchObjectCanvas;
import org.metalev.multitouch.controller.MultiTouchController.PointInfo;
import org.metalev.multitouch.controller.MultiTouchController.PositionAndScale;

import java.util.ArrayList;

/**
 * Draws the stickers in list order, so later entries appear on top. The interface callbacks below
 * cast their argument and pass it to the matching Sticker methods.
 */
public class CollageViewMaker extends View implements MultiTouchObjectCanvas {

    /**
     * Static, so the offset is shared by every instance; setupDrawable adds it to each new
     * sticker's x position, and to y in every mode except the default one.
     */
    public static float originX = 100.0f;
    public static float originY = 100.0f;

    Context context;

    private int selectedIndex = -1;
    boolean enabled = true;

    public boolean locked = false;

    public ArrayList<Sticker> stickers = new ArrayList<Sticker>();

    /**
     * Created with this view as its MultiTouchObjectCanvas, so while handling onTouchEvent it
     * calls the interface methods above.
     */
    private MultiTouchController<Sticker> dragHelper = new MultiTouchController<Sticker>(this);
    /**
     * Last touch state handed in by the controller through selectSticker and
     * setStickerPositionAndScale; drawTouchGuides reads it on each frame.
     */
    private PointInfo touchState = new PointInfo();

    /**
     * When true, onDraw paints guide circles for the current touch points after the stickers.
     */
    private boolean showGuides = true;
    public boolean debugMode = false;

    // bit 1 enables rotation, bit 2 enables separate x/y scaling
    private int touchFlags = 1;
    private Paint guidePaint = new Paint();

    @Override
    public void selectObject(Object obj, PointInfo point) {

        // Only Sticker objects come back from getDraggableObjectAtPoint, so these casts rely on
        // that. Any other type throws ClassCastException.
        selectSticker((Sticker) obj, point);
    }

    @Override
    public void getPositionAndScale(Object obj, PositionAndScale pos) {

        getStickerPositionAndScale((Sticker) obj, pos);
    }

    @Override
    public boolean setPositionAndScale(Object obj, PositionAndScale pos, PointInfo point) {

        return setStickerPositionAndScale((Sticker) obj, pos, point);
    }

    @Override
    public Object getDraggableObjectAtPoint(PointInfo point) {

        return getStickerAtPoint(point);
    }

    /**
     * The other two constructors chain here, so initPaint runs for every instance before its first
     * draw, setting the guide paint and the transparent background.
     */
    public CollageViewMaker(Context context, AttributeSet attributeset, int defStyle) {

        super(context, attributeset, defStyle);
        initPaint(context);
    }

    public CollageViewMaker(Context context) {

        this(context, null);
    }

    public CollageViewMaker(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    private void initPaint(Context context) {

        // Fully transparent, so the guide circles and line paint nothing visible while this colour
        // stays.
        guidePaint.setColor(Color.TRANSPARENT);
        guidePaint.setStrokeWidth(5f);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setAntiAlias(true);

        setBackgroundColor(Color.TRANSPARENT);

        this.context = context;
    }

    /**
     * Clears the list first, so the view holds at most one sticker afterwards and the returned
     * size is always 1. The new sticker gets its drawable and starting placement from
     * setupDrawable and is marked unpinned and selected, so the reordering pass keeps it last.
     */
    public int addSticker(Context context, Bitmap bitmap) {

        stickers.clear();
        stickers.add(new Sticker(bitmap));
        int size = stickers.size();
        Log.e("LoAD SIZE",""+size);
        stickers.get(size-1).setupDrawable("sticker", true);
        stickers.get(size-1).pinned = false;
        stickers.get(size-1).selected = true;

        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).selected) {
                Sticker selectedSticker = stickers.get(i);
                stickers.remove(selectedSticker);
                stickers.add(selectedSticker);
            }
        }
        invalidate();
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        int count = stickers.size();
        Log.e("SIZE",""+count);
        for (int i = 0; i < count; i++) {
            stickers.get(i).draw(canvas);
        }
        // Guides are drawn after the stickers so they sit above them.
        if (showGuides)
            drawTouchGuides(canvas);
    }

    /**
     * The index must be a current position in the list, or get throws IndexOutOfBoundsException;
     * invalidate schedules the redraw with the new drawable.
     */
    public void replaceStickerBitmap(Bitmap bitmap, int index) {

        stickers.get(index).drawable = new BitmapDrawable(bitmap);
        stickers.get(index).drawable.setBounds(0, 0, getWidth(), getHeight());
        invalidate();
    }

    private void drawTouchGuides(Canvas canvas) {

        // Nothing is drawn unless at least one pointer is down.
        if (touchState.isDown()) {
            float xpoints[] = touchState.getXs();
            float ypoints[] = touchState.getYs();
            float pressures[] = touchState.getPressures();
            // At most two touch points are drawn. Radius grows with pressure: 0.5 gives 50 + 40 =
            // 90 px.
            int touchCount = Math.min(touchState.getNumTouchPoints(), 2);
            for (int i = 0; i < touchCount; i++) {
                float radius = 50f + pressures[i] * 80;
                canvas.drawCircle(xpoints[i], ypoints[i], radius, guidePaint);
            }

            // With exactly two pointers, a line joins their centres.
            if (touchCount == 2)
                canvas.drawLine(xpoints[0], ypoints[0], xpoints[1], ypoints[1], guidePaint);
        }
    }

    /**
     * Every event goes to the controller, which returns whether it consumed it; selecting and
     * moving happen in the callbacks above.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return dragHelper.onTouchEvent(ev);
    }

    /**
     * Scans from the end of the list, the top of the drawing order, and returns the first sticker
     * not locked, whatever the point's coordinates. Null comes back only when the list is empty or
     * every sticker is locked. selectedIndex ends at the last index checked: 0 when nothing is
     * found in a non-empty list, unchanged for an empty one.
     */
    public Sticker getStickerAtPoint(PointInfo point) {

        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            selectedIndex = i;
            if (!sticker.locked) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Null is allowed; then only the touch state is stored and the view redrawn. A non-null
     * sticker is moved only when its selected flag is set.
     */
    public void selectSticker(Sticker selectedSticker, PointInfo point) {

        touchState.set(point);
        // Moving the sticker to the end draws it on top and makes the backward scan in
        // getStickerAtPoint find it first.
        if (selectedSticker != null && selectedSticker.selected) {
            stickers.remove(selectedSticker);
            stickers.add(selectedSticker);
        }
        invalidate(); 
    }

    /**
     * With touchFlags at 1, bit 2 is clear, so the controller gets a uniform scale, the mean of
     * scaleX and scaleY, with the separate values switched off, and rotation on. Example: scaleX
     * 0.4 and scaleY 0.6 give a uniform scale of 0.5.
     */
    public void getStickerPositionAndScale(Sticker sticker, PositionAndScale pos) {

        pos.set(sticker.getCenterX(), sticker.getCenterY(), (touchFlags & 2) == 0, (sticker.getScaleX() + sticker.getScaleY()) / 2f, (touchFlags & 2) != 0, sticker.getScaleX(),
                sticker.getScaleY(), (touchFlags & 1) != 0, sticker.getRotation());
    }

    /**
     * A locked sticker refuses the update before the touch state is stored, so the guides keep the
     * earlier points. The return value tells the controller whether the change was accepted; it is
     * false when placeSticker rejects a rectangle lying fully off the 720 x 1280 area.
     */
    public boolean setStickerPositionAndScale(Sticker targetSticker, PositionAndScale pos, PointInfo point) {

        if (targetSticker.locked)
            return false;
        touchState.set(point);
        boolean changed = targetSticker.applyGesture(pos);
        if (changed) {
            invalidate();
            return true;
        }
        return false;
    }

    public int getSize() {

        return  stickers.size();
    }

    /**
     * Holds one bitmap with its centre, scale, angle in radians and cached edges; placeSticker
     * recomputes the edges and draw uses them.
     */
    class Sticker {

        private float centerX;
        private float centerY;
        private float scaleX;
        private float scaleY;
        private float rotation;
        private float left;
        private float right;
        private float top;
        private float bottom;

        public boolean selected = false;
        public boolean pinned = false;
        public boolean locked = false;

        /**
         * Limits for placeSticker: a rectangle lying entirely right of 720, below 1280, left of 0
         * or above 0 is rejected.
         */
        private int maxWidth = 720;
        private int maxHeight = 1280;

        private boolean visible = true;

        private Drawable drawable;
        private int width;
        private int height;

        private Bitmap bitmap;

        public Sticker(Bitmap bitmap) {

            this.bitmap = bitmap;

        }

        /**
         * Wraps the bitmap with the view's resources so the intrinsic size follows screen density,
         * stores that size, and places the sticker once. Modes are checked in the order goggle,
         * hair, headwear, save, so the first true flag wins. Example with originX 100, originY 100
         * and a 300 px wide bitmap: goggle mode gives centre x 100 + 150 + 90 = 340, y 155 and
         * scale 0.35; with no flag set, x is 250, y is half the bitmap height and scale is 2.
         */
        public void setupDrawable(String path, boolean loadedFromAsset) {

            this.drawable = new BitmapDrawable(getResources(), bitmap);
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();

            Resources resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            if (DressResources.goggleMode == true) {

                placeSticker(originX + getWidth2() / 2 + 90, 55 + originY , 0.35f, 0.35f, 0);
            } else if (DressResources.hairMode == true) {

                placeSticker(originX + getWidth2() / 2 + 90, originY , 0.5f, 0.5f, 0);
            } else if (DressResources.headwearMode==true)
            {
                placeSticker(originX + getWidth2() / 2 + 90, originY , 0.5f, 0.5f, 0);
            }
            else if (DressResources.saveMode==true)
            {
                placeSticker(originX + getWidth2() / 2 + 90, originY , 0.9f, 0.9f, 0);
            } else {

                placeSticker(originX + getWidth2() / 2, getHeight2() / 2, 2.0f, 2.0f, 0f);
            }

        }

        /**
         * The controller's separate x and y scales are used only when bit 2 of touchFlags is set;
         * with the default of 1 both axes take the uniform scale. The angle is passed on as given,
         * in radians.
         */
        public boolean applyGesture(PositionAndScale pos) {

            return placeSticker(pos.getXOff(), pos.getYOff(), (touchFlags & 2) != 0 ? pos.getScaleX() : pos.getScale(),
                    (touchFlags & 2) != 0 ? pos.getScaleY() : pos.getScale(), pos.getAngle());
        }

        /**
         * Half-extents come from the intrinsic size halved by integer division, then scaled.
         * Example: width 400, scalex 0.5 and posx 150 give a half-width of 200 * 0.5 = 100, so
         * left is 50 and right 250. A rectangle that overlaps the area by any amount is accepted;
         * on rejection no field changes and false is returned.
         */
        private boolean placeSticker(float posx, float posy, float scalex, float scaley, float rotation) {

            float stickerWidth = getWidth2() / 2 * scalex;
            float stickerHeight = getHeight2() / 2 * scaley;
            float targetLeft = posx - stickerWidth;
            float targetTop = posy - stickerHeight;
            float targetRight = posx + stickerWidth;
            float targetBottom = posy + stickerHeight;

            if (targetLeft > maxWidth - 0 || targetRight < 0 || targetTop > maxHeight - 0 || targetBottom < 0) {
                return false; 

            } else {

                //Position
                this.centerX = posx;
                this.centerY = posy;

                //scale
                this.scaleX = scalex;
                this.scaleY = scaley;

                //rotation
                this.rotation = rotation;

                this.left = targetLeft;
                this.top = targetTop;
                this.right = targetRight;
                this.bottom = targetBottom;
            }
            return true;
        }

        /**
         * Rotates about the rectangle's centre by translating there, rotating and translating
         * back; the stored angle is in radians, so pi/2 becomes 90 degrees. save and restore keep
         * this transform from carrying over to the next sticker.
         */
        public void draw(Canvas canvas) {

            canvas.save();
            final float targetCenterX = (right + left) / 2f;
            final float targetCenterY = (bottom + top) / 2f;
            // Bounds are set on every frame from the stored edges, cast to int, so the drawable
            // follows the last accepted placement.
            drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
            canvas.translate(targetCenterX, targetCenterY);
            canvas.rotate(rotation * 180f / (float) Math.PI);
            canvas.translate(-targetCenterX, -targetCenterY);
            drawable.draw(canvas);
            canvas.restore();
        }


        public int getWidth2() {

            return width;
        }

        public int getHeight2() {

            return height;
        }

        public float getCenterX() {

            return centerX;
        }

        public float getCenterY() {

            return centerY;
        }

        public float getScaleX() {

            return scaleX;
        }

        public float getScaleY() {

            return scaleY;
        }

        public float getRotation() {

            return rotation;
        }
    }
}
