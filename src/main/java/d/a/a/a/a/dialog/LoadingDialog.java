/*
 * Shows an untitled dialog with a progress spinner and an optional message over a transparent
 * window background. The static show builds the dialog, applies the window settings and the cancel
 * policy, and displays it. The content view is inflated only later, in onCreate, which the
 * platform runs when the dialog is first shown.
 */
package d.a.a.a.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.co.velvinix.truebotcontroller.R;

public class LoadingDialog extends Dialog
{
    private String message;
    private Context context;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        this.context = context;
    }

    /**
     * Window features must be requested here, before show triggers onCreate and setContentView.
     * The cancelable flag controls the back key and outside touches together.
     */
    public static LoadingDialog show(Context context, String message, boolean cancelable)
    {
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (cancelable)
        {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        else
        {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading_translate);
        // With a null message the text view keeps whatever visibility the layout gives it.
        if(message != null){
            ((TextView)findViewById(R.id.txt_message)).setText(message);
            findViewById(R.id.txt_message).setVisibility(View.VISIBLE);
        }

        ((ProgressBar) findViewById(R.id.progress)).getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
    }
}
