/*
 * Stand-in written for this project for the outside multitouch controller MultiTouchController
 * that the sticker view (CollageViewMaker) calls. It holds only the members that view calls: one finger
 * drags the picked object, two fingers also scale it and, if asked, rotate it.
 */
package org.metalev.multitouch.controller;

import android.view.MotionEvent;

public class MultiTouchController<T> {

    /** Two fingers closer than this (px) at the anchor give no scale or angle change. */
    private static final float MIN_SPAN = 10f;

    /**
     * T is unused here: the canvas and the dragged object are plain Object, while the library's
     * canvas is typed by T.
     */
    private final MultiTouchObjectCanvas listener;
    private final PointInfo points = new PointInfo();      // current touch, refreshed on every event
    private final PointInfo startPoints = new PointInfo(); // touch at the last anchor
    private final PositionAndScale startPos = new PositionAndScale();    // placement at the last anchor
    private final PositionAndScale newPos = new PositionAndScale();
    private Object dragged;

    public MultiTouchController(MultiTouchObjectCanvas listener) {
        this.listener = listener;
    }

    /** Handles one touch event; true while an object is being dragged. */
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        read(ev, action);
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = listener.getDraggableObjectAtPoint(points);
            if (dragged == null) {
                return false;
            }
            listener.selectObject(dragged, points);
            anchor();
            return true;
        }
        if (dragged == null) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                listener.selectObject(null, points);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                anchor(); // the set of fingers changed: start again from here so nothing jumps
                break;
            case MotionEvent.ACTION_MOVE:
                if (points.count != startPoints.count) {
                    anchor();
                }
                move();
                break;
            default:
                break;
        }
        return true;
    }

    /** Copies up to two pointers of the event into points, leaving out a finger that lifts. */
    private void read(MotionEvent ev, int action) {
        int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        int n = 0;
        // Keeps at most two pointers, while the library tracks many more.
        for (int i = 0; i < ev.getPointerCount() && n < 2; i++) {
            if (i == skip) {
                continue;
            }
            points.xs[n] = ev.getX(i);
            points.ys[n] = ev.getY(i);
            points.ps[n] = ev.getPressure(i);
            n++;
        }
        points.count = n;
        points.down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL && n > 0;
    }

    private void anchor() {
        listener.getPositionAndScale(dragged, startPos);
        startPoints.set(points);
    }

    private void move() {
        float dx = midX(points) - midX(startPoints);
        float dy = midY(points) - midY(startPoints);
        float ratio = 1f;
        float turn = 0f;
        if (points.count == 2 && startPoints.count == 2) {
            float startSpan = span(startPoints);
            if (startSpan >= MIN_SPAN) {
                ratio = span(points) / startSpan;
                turn = angle(points) - angle(startPoints);
            }
        }
        PositionAndScale s = startPos;
        // Both per-axis scales take the one span ratio, while the library scales x and y by the
        // change in the fingers' horizontal and vertical distance apart.
        newPos.set(s.x + dx, s.y + dy,
                s.updScale, s.updScale ? s.scale * ratio : s.scale,
                s.updScaleXY, s.updScaleXY ? s.scaleX * ratio : s.scaleX,
                s.updScaleXY ? s.scaleY * ratio : s.scaleY,
                s.updAngle, s.updAngle ? s.angle + turn : s.angle);
        listener.setPositionAndScale(dragged, newPos, points);
    }

    private static float midX(PointInfo p) {
        return p.count == 2 ? (p.xs[0] + p.xs[1]) / 2f : p.xs[0];
    }

    private static float midY(PointInfo p) {
        return p.count == 2 ? (p.ys[0] + p.ys[1]) / 2f : p.ys[0];
    }

    private static float span(PointInfo p) {
        return (float) Math.hypot(p.xs[1] - p.xs[0], p.ys[1] - p.ys[0]);
    }

    private static float angle(PointInfo p) {
        return (float) Math.atan2(p.ys[1] - p.ys[0], p.xs[1] - p.xs[0]);
    }

    /** What the controller asks of the view that owns the objects. */
    public interface MultiTouchObjectCanvas {
        /** The object to drag at this touch, or null. */
        Object getDraggableObjectAtPoint(PointInfo point);

        /** The selected object, null when the touch ends. */
        void selectObject(Object obj, PointInfo point);

        /** Writes the object's current placement into pos. */
        void getPositionAndScale(Object obj, PositionAndScale pos);

        /** Applies a new placement; false if the view refused it. */
        boolean setPositionAndScale(Object obj, PositionAndScale pos, PointInfo point);
    }

    /** Up to two touch points with their pressures. */
    public static class PointInfo {
        private final float[] xs = new float[2];
        private final float[] ys = new float[2];
        private final float[] ps = new float[2];
        private int count;
        private boolean down;

        public PointInfo() {
        }

        public void set(PointInfo other) {
            System.arraycopy(other.xs, 0, xs, 0, 2);
            System.arraycopy(other.ys, 0, ys, 0, 2);
            System.arraycopy(other.ps, 0, ps, 0, 2);
            count = other.count;
            down = other.down;
        }

        public int getNumTouchPoints() { return count; }
        public float getX() { return xs[0]; }
        public float getY() { return ys[0]; }
        public float[] getXs() { return xs; }
        public float[] getYs() { return ys; }
        public float[] getPressures() { return ps; }
        public boolean isDown() { return down; }
    }

    /** A placement: centre, scale (uniform and per axis) and angle in radians. */
    public static class PositionAndScale {
        private float x, y, scale, scaleX, scaleY, angle;
        private boolean updScale, updScaleXY, updAngle;

        public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY,
                float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.x = x;
            this.y = y;
            this.updScale = updateScale;
            this.scale = scale;
            this.updScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() { return x; }
        public float getYOff() { return y; }
        public float getScale() { return scale; }
        public float getScaleX() { return scaleX; }
        public float getScaleY() { return scaleY; }
        public float getAngle() { return angle; }
    }
}
