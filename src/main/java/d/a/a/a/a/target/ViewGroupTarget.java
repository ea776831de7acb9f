package d.a.a.a.a.target;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import c.a.a.h.a.c_2;
import c.a.a.h.b.k;

public abstract class ViewGroupTarget<Z> extends k<ViewGroup, Z> implements c_2.a_2
{
    public ViewGroupTarget(ViewGroup view)
    {
        super(view);
    }

    protected abstract void setResource(Z resource);

    @Override
    public void a(Drawable placeholder)
    {
        d.setBackground(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable)
    {
        d.setBackground(errorDrawable);
    }

    @Override
    public void a(Z resource, c_2<? super Z> transition)
    {
        setResource(resource);
    }

    @Override
    public void b(Drawable placeholder)
    {
        d.setBackground(placeholder);
    }

    @Override
    public void c(Drawable errorDrawable)
    {
        d.setBackground(errorDrawable);
    }

    @Override
    public Drawable e()
    {
        return d.getBackground();
    }
}
