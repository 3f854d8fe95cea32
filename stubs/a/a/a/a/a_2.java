/*
 * Stand-in written for this project for the outside multitouch controller a.a.a.a.a_2 that the
 * sticker view (CollageViewMaker) calls. It holds only the members that view calls: one finger
 * drags the picked object, two fingers also scale it and, if asked, rotate it.
 */
package a.a.a.a;

import android.view.MotionEvent;

public class a_2<T> {

    /** Two fingers closer than this (px) at the anchor give no scale or angle change. */
    private static final float MIN_SPAN = 10f;

    private final a_3 listener;
    private final b points = new b();      // current touch, refreshed on every event
    private final b startPoints = new b(); // touch at the last anchor
    private final c startPos = new c();    // placement at the last anchor
    private final c newPos = new c();
    private Object dragged;

    public a_2(a_3 listener) {
        this.listener = listener;
    }

    /** Handles one touch event; true while an object is being dragged. */
    public boolean a(MotionEvent ev) {
        int action = ev.getActionMasked();
        read(ev, action);
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = listener.b(points);
            if (dragged == null) {
                return false;
            }
            listener.a(dragged, points);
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
                listener.a(null, points);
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
        listener.a(dragged, startPos);
        startPoints.a(points);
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
        c s = startPos;
        newPos.a(s.x + dx, s.y + dy,
                s.updScale, s.updScale ? s.scale * ratio : s.scale,
                s.updScaleXY, s.updScaleXY ? s.scaleX * ratio : s.scaleX,
                s.updScaleXY ? s.scaleY * ratio : s.scaleY,
                s.updAngle, s.updAngle ? s.angle + turn : s.angle);
        listener.a(dragged, newPos, points);
    }

    private static float midX(b p) {
        return p.count == 2 ? (p.xs[0] + p.xs[1]) / 2f : p.xs[0];
    }

    private static float midY(b p) {
        return p.count == 2 ? (p.ys[0] + p.ys[1]) / 2f : p.ys[0];
    }

    private static float span(b p) {
        return (float) Math.hypot(p.xs[1] - p.xs[0], p.ys[1] - p.ys[0]);
    }

    private static float angle(b p) {
        return (float) Math.atan2(p.ys[1] - p.ys[0], p.xs[1] - p.xs[0]);
    }

    /** What the controller asks of the view that owns the objects. */
    public interface a_3 {
        /** The object to drag at this touch, or null. */
        Object b(b point);

        /** The selected object, null when the touch ends. */
        void a(Object obj, b point);

        /** Writes the object's current placement into pos. */
        void a(Object obj, c pos);

        /** Applies a new placement; false if the view refused it. */
        boolean a(Object obj, c pos, b point);
    }

    /** Up to two touch points with their pressures. */
    public static class b {
        private final float[] xs = new float[2];
        private final float[] ys = new float[2];
        private final float[] ps = new float[2];
        private int count;
        private boolean down;

        public b() {
        }

        public void a(b other) {
            System.arraycopy(other.xs, 0, xs, 0, 2);
            System.arraycopy(other.ys, 0, ys, 0, 2);
            System.arraycopy(other.ps, 0, ps, 0, 2);
            count = other.count;
            down = other.down;
        }

        public int g() { return count; }
        public float h() { return xs[0]; }
        public float j() { return ys[0]; }
        public float[] i() { return xs; }
        public float[] k() { return ys; }
        public float[] l() { return ps; }
        public boolean m() { return down; }
    }

    /** A placement: centre, scale (uniform and per axis) and angle in radians. */
    public static class c {
        private float x, y, scale, scaleX, scaleY, angle;
        private boolean updScale, updScaleXY, updAngle;

        public void a(float x, float y, boolean updateScale, float scale, boolean updateScaleXY,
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

        public float a() { return x; }
        public float b() { return y; }
        public float c() { return scale; }
        public float d() { return scaleX; }
        public float e() { return scaleY; }
        public float f() { return angle; }
    }
}
