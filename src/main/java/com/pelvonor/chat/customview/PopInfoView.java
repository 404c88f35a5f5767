/*
 * Shows a modal message dialog with a title, a body (plain or spannable) and one confirm button,
 * through one shared object. Callers chain setters on getInstance() and then call show() with an
 * Activity; show() builds or reuses the Dialog, fills any text left null with a fixed default, and
 * shows it. The texts stay set across shows until close() is called from the owning Activity,
 * which dismisses the dialog and drops the shared object, so the next getInstance() starts empty.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class PopInfoView {
    private String title;
    private String text;
    private String yesStr;
    private SpannableString spannableString;
    private Dialog win;
    /**
     * Created lazily by getInstance() and reset to null by close(); most setters return this
     * field, which is the caller's object only while it came from getInstance() and close() has
     * not run since.
     */
    private static PopInfoView _instance;
    private DialogInterface.OnDismissListener onDismissListener;
    public static PopInfoView getInstance() {
        if (_instance == null) {
            _instance = new PopInfoView();
        }
        return _instance;
    }

    public PopInfoView setTitle(String title) {
        this.title = title;
        return _instance;
    }

    public PopInfoView setText(String text) {
        this.text = text;
        return _instance;
    }
    /**
     * Applied after the plain text in show(), so when set it replaces that text; it stays set
     * until close().
     */
    public PopInfoView setText(SpannableString spannableString) {
        this.spannableString = spannableString;
        return _instance;
    }

    public PopInfoView setYesText(String yesStr) {
        this.yesStr = yesStr;
        return _instance;
    }

    public PopInfoView setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener=onDismissListener;
        return this;
    }

    public void show(final Context context) {
        if (context == null)
            return;
        if(!(context instanceof Activity))
            return;
        if(((Activity) context).isFinishing())
            return;
        // The dialog is bound to the Activity that built it. Later calls from the same Activity
        // reuse it; a call from another Activity builds a new one.
        if (win == null || OtherUtils.scanForActivity(win.getContext()) != context) {
            ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.customview_popinfoview, null);
            // Both listeners read the win field when tapped, so they dismiss whichever dialog the
            // field holds at that moment.
            parent.findViewById(R.id.yes).setOnClickListener(view -> win.dismiss());
            parent.findViewById(R.id.layout).setOnClickListener(view -> win.dismiss());
            win = new Dialog(context, R.style.Dialog_Fullscreen);
            win.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            // Must come before setContentView(), because the platform rejects window features
            // requested after content is added.
            win.requestWindowFeature(Window.FEATURE_NO_TITLE);
            win.setContentView(parent);
            win.getWindow().setWindowAnimations(R.style.AppBaseTheme);
        }
        // When this is null, a reused dialog keeps any listener set on it earlier.
        if(onDismissListener!=null){
            win.setOnDismissListener(onDismissListener);
        }
        // The default is written back into the field, so later shows also use it until close().
        if (title == null)
            title = "\u63d0\u793a";
        ((TextView) win.findViewById(R.id.title)).setText(title);
        if (text == null)
            text = "";
        ((TextView) win.findViewById(R.id.content)).setText(text);
        if (spannableString != null)
            ((TextView) win.findViewById(R.id.content)).setText(spannableString);
        if (yesStr == null)
            yesStr = "\u786e\u5b9a";
        ((TextView) win.findViewById(R.id.yes)).setText(yesStr);
        if(!((Activity) context).isFinishing()&&!win.isShowing())
            win.show();
    }

    public void close(Context context) {
        if(!(context instanceof Activity))
            return;
        if (win == null)
            return;
        // Calls from any other Activity are ignored and leave all state in place.
        if (context != OtherUtils.scanForActivity(win.getContext()))
            return;
        if(!((Activity) context).isFinishing())
            win.dismiss();
        title = null;
        text = null;
        spannableString = null;
        yesStr = null;
        onDismissListener=null;
        win = null;
        _instance = null;
    }
}
