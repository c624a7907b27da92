package jobs;

import android.view.View;

import java.lang.ref.WeakReference;

import chartutil.ValueTransformer;
import chartutil.ViewPort;

/** A change of the chart's viewport that waits until the chart has been laid out. */
public abstract class ViewJob implements Runnable {

    public ViewPort viewPort;
    public float xValue;
    public float yValue;
    public ValueTransformer transformer;
    /**
     * Weak, so a pending job does not keep the chart alive; MoveJob skips the work when it is
     * gone.
     */
    public WeakReference<View> view;
}
