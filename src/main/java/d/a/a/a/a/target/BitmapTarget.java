/*
 * Glide target that shows a loaded bitmap as the background of a LinearLayout, using the stage
 * handling of ViewGroupTarget.
 */
package d.a.a.a.a.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

public class BitmapTarget extends ViewGroupTarget<Bitmap>
{
    private Context context;

    public BitmapTarget(Context context, LinearLayout view)
    {
        super(view);
        this.context = context;
    }

    @Override
    protected void setResource(Bitmap resource)
    {
        // Passing the context's resources lets BitmapDrawable scale the bitmap for screen density.
        view.setBackground(new BitmapDrawable(context.getResources(), resource));
    }
}
