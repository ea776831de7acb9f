/*
 * Shows a message with a single OK action and reports the OK click to a DialogListener.
 * getOrCreate keeps one static dialog, reused while callers pass the same context and replaced
 * when the context changes. showMessage always builds a fresh dialog. In onCreate, OK is wired to
 * notify and then dismiss, while cancel only dismisses. Callers must pass an Activity, because
 * showMessage and applyCancelable cast the context to one.
 */
package d.a.a.a.a.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import kr.co.velvinix.truebotcontroller.R;

public class MessageDialog extends Dialog
{
    /**
     * Used only by getOrCreate; the static reference keeps the last context's dialog alive until a
     * different context replaces it.
     */
    private static MessageDialog instance;
    private String message;
    private String title;
    private String okText;
    private DialogListener listener;

    private MessageDialog(Context context, String message)
    {
        super(context, R.style.BasicDialog);
        this.message = message;
    }

    public static MessageDialog getOrCreate(Context context, String message)
    {
        // Contexts are compared by identity, so a recreated activity gets a new dialog, while the
        // same activity has its text replaced in place.
        if (instance == null || instance.getContext() != context)
            instance = new MessageDialog(context, message);
        else
            instance.setMessage(message);

        return instance;
    }

    /**
     * message 다이얼로그를 새로 생성하여 표시한다.
     *
     * @param context 다이얼로그를 생성할 액티비티 컨텍스트
     * @param message 다이얼로그에 표시할 메시지
     * @return MessageDialog 인스턴스를 반환한다.
     */
    public static MessageDialog showMessage(Context context, String message, boolean cancelable)
    {
        MessageDialog dlg = new MessageDialog(context, message);

        // For a finishing activity the dialog is still returned but never shown.
        if (!((Activity) context).isFinishing())
        {
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dlg.setCancelable(cancelable);
            dlg.setCanceledOnTouchOutside(cancelable);
            dlg.show();
        }

        return dlg;
    }

    final void notifyConfirm()
    {
        listener.onConfirm();
    }

    /**
     * 생성된 다이얼로그의 생성시점에서 기본값으로 지정된 취소 처리 방식을 변경하고 다이얼로그를 표시한다.
     *
     * @param cancelable 다이얼로그외 터치 및 backKey 사용 여부
     */
    public void applyCancelable(Context context, boolean cancelable)
    {
        if (!((Activity) context).isFinishing())
        {
            setCancelable(cancelable);
            setCanceledOnTouchOutside(cancelable);
            show();
        }
    }

    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }

    public void setMessage(String message)
    {
        // Unlike onCreate, which sets the raw text, this renders the message as HTML.
        this.message = message;
        ((TextView) findViewById(R.id.txt_message)).setText(Html.fromHtml(message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The title feature has to be dropped before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok);
        ((TextView) findViewById(R.id.txt_message)).setText(message);

        // Title and OK text keep the layout's defaults when they are empty.
        if (!TextUtils.isEmpty(title))
            ((TextView) findViewById(R.id.txt_title)).setText(title);

        if (!TextUtils.isEmpty(okText))
            ((TextView) findViewById(R.id.txt_ok)).setText(okText);

        findViewById(R.id.txt_ok).setOnClickListener(new DialogOkListener(this));
        setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }
}
