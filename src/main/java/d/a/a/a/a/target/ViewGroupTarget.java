/*
 * Glide target that draws every loading stage into a ViewGroup's background. It shows the
 * placeholder at start and on clear, the error drawable on failure, and the loaded resource
 * through the subclass's setResource.
 */
package d.a.a.a.a.target;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Implementing GlideAnimation.ViewAdapter lets Glide's animations read the current background
 * through getCurrentDrawable and replace it through setDrawable.
 */
public abstract class ViewGroupTarget<Z> extends ViewTarget<ViewGroup, Z> implements GlideAnimation.ViewAdapter
{
    public ViewGroupTarget(ViewGroup view)
    {
        super(view);
    }

    protected abstract void setResource(Z resource);

    @Override
    public void onLoadStarted(Drawable placeholder)
    {
        view.setBackground(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        view.setBackground(errorDrawable);
    }

    /**
     * The transition is ignored, so the resource is applied without animation.
     */
    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> transition)
    {
        setResource(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder)
    {
        view.setBackground(placeholder);
    }

    @Override
    public void setDrawable(Drawable errorDrawable)
    {
        view.setBackground(errorDrawable);
    }

    @Override
    public Drawable getCurrentDrawable()
    {
        return view.getBackground();
    }
}
