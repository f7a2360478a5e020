// Stand-in for the Animer spring-animation library (not served by any registry): a damped spring on one view property.
package com.dranorio.animer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Moves a value towards its end value as a damped spring (acceleration = -tension * displacement -
 * friction * velocity), one 16 ms frame at a time on the main looper, writing it to the target's
 * property and reporting each frame to the update listener; the end listener hears when it comes to
 * rest (canceled false) or is cancelled (canceled true).
 */
public class Animer<T> {

    private static final long FRAME_MS = 16;
    private static final float REST_DISPLACEMENT = 0.001f;
    private static final float REST_VELOCITY = 0.01f;

    public static final ViewProperty SCALE = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setScaleX(value);
            view.setScaleY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleX();
        }
    };
    public static final ViewProperty ALPHA = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setAlpha(value);
        }

        @Override
        public float getValue(View view) {
            return view.getAlpha();
        }
    };
    public static final ViewProperty TRANSLATION_X = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setTranslationX(value);
        }

        @Override
        public float getValue(View view) {
            return view.getTranslationX();
        }
    };
    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getTranslationY();
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::doFrame;
    private final PhysicsState state = new PhysicsState();
    private T target;
    private ViewProperty property;
    private AnimerSolver solver = springRK4(200, 20);
    private float startValue;
    private float endValue;
    private boolean running;
    private UpdateListener updateListener;
    private EndListener endListener;

    /** A spring with no target: it reports its value to the update listener and runs towards 1 (full scale). */
    public Animer() {
        endValue = 1f;
    }

    public Animer(T target, AnimerSolver solver, ViewProperty property) {
        this.target = target;
        this.solver = solver;
        this.property = property;
        if (target instanceof View && property != null) {
            state.value = property.getValue((View) target);
        }
        startValue = state.value;
        endValue = state.value;
    }

    public Animer(T target, AnimerSolver solver, ViewProperty property, float from, float to) {
        this(target, solver, property);
        setCurrentValue(from);
        endValue = to;
    }

    /** A spring integrated with fourth-order Runge-Kutta steps. */
    public static AnimerSolver springRK4(float tension, float friction) {
        return new AnimerSolver(tension, friction);
    }

    /** A spring given in the prototyping tool's tension and friction (the same spring model). */
    public static AnimerSolver springProtopie(float tension, float friction) {
        return new AnimerSolver(tension, friction);
    }

    public void setSolver(AnimerSolver solver) {
        this.solver = solver;
    }

    /** Places the value (at rest) without animating. */
    public void setCurrentValue(float value) {
        state.value = value;
        state.velocity = 0;
        startValue = value;
        apply();
    }

    /** Sets the end value and springs towards it. */
    public void setEndValue(float value) {
        endValue = value;
        start();
    }

    public void start() {
        startValue = state.value;
        if (!running) {
            running = true;
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    public void cancel() {
        if (running) {
            stop(true);
        }
    }

    /** Jumps to the end value and stops. */
    public void end() {
        state.value = endValue;
        state.velocity = 0;
        apply();
        stop(false);
    }

    public boolean isRunning() {
        return running;
    }

    public PhysicsState getCurrentPhysicsState() {
        return state;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    public void setEndListener(EndListener listener) {
        this.endListener = listener;
    }

    private void doFrame() {
        if (!running) {
            return;
        }
        solver.step(state, endValue, FRAME_MS / 1000f);
        boolean atRest = Math.abs(state.value - endValue) < REST_DISPLACEMENT
                && Math.abs(state.velocity) < REST_VELOCITY;
        if (atRest) {
            state.value = endValue;
            state.velocity = 0;
        }
        apply();
        if (updateListener != null) {
            float range = endValue - startValue;
            float progress = range == 0 ? 1 : (state.value - startValue) / range;
            updateListener.onUpdate(state.value, state.velocity, progress);
        }
        if (atRest) {
            stop(false);
        } else {
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    private void stop(boolean canceled) {
        boolean wasRunning = running;
        running = false;
        handler.removeCallbacks(frame);
        if (endListener != null && (wasRunning || !canceled)) {
            endListener.onAnimationEnd(state.value, state.velocity, canceled);
        }
    }

    private void apply() {
        if (target instanceof View && property != null) {
            property.setValue((View) target, state.value);
        }
    }

    /** A property of a view that the spring drives. */
    public abstract static class ViewProperty {
        public abstract void setValue(View view, float value);

        public abstract float getValue(View view);
    }

    /** The spring's tension and friction, and how one time step moves a state. */
    public static class AnimerSolver {
        private final float tension;
        private final float friction;

        AnimerSolver(float tension, float friction) {
            this.tension = tension;
            this.friction = friction;
        }

        private float acceleration(float x, float v, float end) {
            return -tension * (x - end) - friction * v;
        }

        void step(PhysicsState s, float end, float seconds) {
            int steps = 4;
            float dt = seconds / steps;
            for (int i = 0; i < steps; i++) {
                float x = s.value;
                float v = s.velocity;
                float k1x = v;
                float k1v = acceleration(x, v, end);
                float k2x = v + k1v * dt / 2;
                float k2v = acceleration(x + k1x * dt / 2, k2x, end);
                float k3x = v + k2v * dt / 2;
                float k3v = acceleration(x + k2x * dt / 2, k3x, end);
                float k4x = v + k3v * dt;
                float k4v = acceleration(x + k3x * dt, k4x, end);
                s.value = x + dt / 6 * (k1x + 2 * k2x + 2 * k3x + k4x);
                s.velocity = v + dt / 6 * (k1v + 2 * k2v + 2 * k3v + k4v);
            }
        }
    }

    /** The spring's current value and velocity. */
    public static class PhysicsState {
        float value;
        float velocity;

        public float getPhysicsValue() {
            return value;
        }

        public float getPhysicsVelocity() {
            return velocity;
        }
    }

    public interface UpdateListener {
        void onUpdate(float value, float velocity, float progress);
    }

    public interface EndListener {
        void onAnimationEnd(float value, float velocity, boolean canceled);
    }
}
