/*
 * Builds a bottom-anchored menu dialog of text rows through one shared object. Callers add rows
 * with the addMenu family, which fills any omitted setting with the current defaults and funnels
 * into one full addMenu that records a MenuItem in menuArr. show() then turns the list into a
 * Dialog, one TextView per item with divider lines between them, and a tap on a row closes the
 * menu before running that row's listener. win and menuArr are shared by all of these: adding a
 * row after a show discards the old dialog, and a dismiss of the current dialog clears both.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

public class PopMenuView{


    private Dialog win;
    private ArrayList<MenuItem> menuArr;
    private static PopMenuView _instance;
    /**
     * No-op listener for addCancelMenu(); a listener is needed because addMenu drops items without
     * one, and the row's click handler already closes the menu.
     */
    public static final View.OnClickListener OnClickListener =new View.OnClickListener(){
        @Override
        public void onClick(View view) {
        }
    };
    /**
     * Colors are resource ids resolved with getColor(), layoutmargin is the divider height in
     * pixels, textSize is in sp as setTextSize(float) reads it, and itemHeight is 60 dp converted
     * to pixels. textColor, sizes and gravity are copied into each item when it is added, so
     * setTextColor() only affects rows added after it, while bgColor and lineColor are read when
     * show() builds the dialog.
     */
    private int textColor=R.color.black60,bgColor=R.color.white,lineColor= R.color.black06,layoutmargin=1,textSize=18,itemHeight= OtherUtils.dpToPx(60),gravity=Gravity.CENTER;
    private DialogInterface.OnDismissListener onDismissListener;

    /** Click listener of a menu item, as Kotlin callers name it. */
    public interface MenuOnClickListener extends View.OnClickListener {
    }

    public static PopMenuView getInstance() {
        if (_instance == null)
            _instance = new PopMenuView();
        return _instance;
    }

    /**
     * Public, so objects other than the shared one can exist; the dismiss listener in show()
     * clears _instance only when it is this object.
     */
    public PopMenuView(){
        menuArr=new ArrayList<MenuItem>();
        win=null;
    }
    /**
     * Inner rather than static, because its constructor reads the outer object's current defaults.
     */
    public class MenuItem {
        String name;
        View.OnClickListener event;
        int text_color,bg_color,layoutmargin,text_Size,itemHeight,gravity;
        boolean isBold;

        public MenuItem(){
            // 0 means no background; show() then leaves the row's FrameLayout unpainted.
            bg_color = 0;
            layoutmargin = 1;
            isBold = false;
            text_color = textColor;
            text_Size = textSize;
            itemHeight = PopMenuView.this.itemHeight;
            gravity = PopMenuView.this.gravity;
        }
        public int getGravity() {
            return gravity;
        }
        public void setGravity(int gravity) {
            this.gravity = gravity;
        }
        public int getItemHeight() {
            return itemHeight;
        }
        public void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public View.OnClickListener getEvent() {
            return event;
        }
        public void setEvent(View.OnClickListener event) {
            this.event = event;
        }
        public int getText_color() {
            return text_color;
        }
        public void setText_color(int text_color) {
            this.text_color = text_color;
        }
        public int getText_Size() {
            return text_Size;
        }
        public void setText_Size(int text_Size) {
            this.text_Size = text_Size;
        }
        public int getBg_color() {
            return bg_color;
        }
        public void setBg_color(int bg_color) {
            this.bg_color = bg_color;
        }
        /**
         * Height in pixels of the divider drawn after this row; the last row gets no divider.
         */
        public void setLyoutMargin(int layoutmargin) {
            this.layoutmargin = layoutmargin;
        }
        public int getLyoutMargin() {
            return layoutmargin;
        }
        public boolean isBold() {
            return isBold;
        }
        public void setBold(boolean bold) {
            isBold = bold;
        }
    }
    /**
     * 文字颜色
     */
    public PopMenuView setTextColor(int color) {
        textColor = color;
        return this;
    }
    /**
     * 背景颜色
     */
    public PopMenuView setBgColor(int color) {
        bgColor = color;
        return this;
    }
    /**
     * 横线颜色
     */
    public PopMenuView setLineColor(int color) {
        lineColor = color;
        return this;
    }

    public PopMenuView setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener=onDismissListener;
        return this;
    }
    /**
     * 最后添加一个取消
     */
    public PopMenuView addCancelMenu() {
        // A row with the windowBackground color behind it, the default text color and the no-op
        // listener, so a tap only closes the menu.
        return addMenu("\u53d6\u6d88",R.color.windowBackground,OnClickListener);
    }

    /**
     * syntax is a text color resource, as in the full addMenu.
     */
    public PopMenuView addBoldMenu(int syntax,String menuname,View.OnClickListener onclick) {
        return addMenu(0,gravity, itemHeight, textSize,layoutmargin,syntax,menuname, true,onclick);
    }
    /**
     * 添加菜单,指定背景颜色,其余使用默认值
     */
    public PopMenuView addMenu(String menuname,int color,View.OnClickListener onclick) {
        // Here color is the background; in the single-int overload and the longer ones below, that
        // int is the text color instead.
        return addMenu(color,gravity,itemHeight, textSize,layoutmargin,textColor,menuname,false,onclick);
    }
    /**
     * 添加菜单,指定文字颜色和背景颜色,其余使用默认值
     */
    public PopMenuView addMenu(String menuname,int syntax,int color,View.OnClickListener onclick) {
        return addMenu(color,gravity,itemHeight, textSize,layoutmargin,syntax,menuname,false,onclick);
    }
    /**
     * 添加菜单,使用默认值
     */
    public PopMenuView addMenu(String menuname,View.OnClickListener onclick) {
        // Each overload below fills in one more default and delegates: addMenu("A", l) becomes
        // addMenu(textColor, "A", l), then addMenu(layoutmargin, textColor, "A", l), and so on
        // until the full call addMenu(0, gravity, itemHeight, textSize, layoutmargin, textColor,
        // "A", false, l).
        return addMenu(textColor,menuname, onclick);
    }
    /**
     * 添加菜单,使用默认值
     */
    public PopMenuView addMenu(int color,String menuname,View.OnClickListener onclick) {
        return addMenu(layoutmargin,color,menuname, onclick);
    }
    /**
     * 添加菜单,使用默认值
     */
    public PopMenuView addMenu(int layoutmargin,int color,String menuname,View.OnClickListener onclick) {
         return addMenu(textSize,layoutmargin,color,menuname, onclick);
    }
    /**
     * 添加菜单,使用默认值
     */
    public PopMenuView addMenu(int TextSize,int layoutmargin,int color,String menuname,View.OnClickListener onclick) {
        return addMenu(itemHeight,TextSize,layoutmargin,color,menuname, onclick);
    }
    /**
     * 添加菜单,使用默认值
     */
    public PopMenuView addMenu(int itemHeight,int TextSize,int layoutmargin,int color,String menuname,View.OnClickListener onclick) {
         return addMenu(gravity, itemHeight, TextSize,layoutmargin,color,menuname, onclick);
    }
    /**
     * 添加菜单,使用默认值
     */
    public PopMenuView addMenu(int gravity,int itemHeight,int TextSize,int layoutmargin,int color,String menuname,View.OnClickListener onclick) {
        return addMenu(0,gravity, itemHeight, TextSize,layoutmargin,color,menuname, false,onclick);
    }
    public PopMenuView addMenu(int bg_color,int gravity,int itemHeight,int TextSize,int layoutmargin,int syntax,String menuname,boolean isBold,View.OnClickListener onclick) {
        // A dialog left over from an earlier show() is discarded together with its items, so this
        // item starts a new menu. Only the dismiss is skipped if that dialog's Activity is finishing.
        if (win != null) {
            Activity owner = OtherUtils.scanForActivity(win.getContext());
            if (owner != null && !owner.isFinishing())
                win.dismiss();
            win = null;
            menuArr.clear();
        }
        // An item without a name or listener is dropped silently, but a leftover dialog and its
        // items have already been cleared above.
        if (menuname != null && onclick != null) {
            MenuItem item = new MenuItem();
            item.setName(menuname);
            item.setEvent(onclick);
            item.setLyoutMargin(layoutmargin);
            // 0 keeps the MenuItem default, which is the textColor current at this call.
            if (syntax != 0)
                item.setText_color(syntax);
            item.setText_Size(TextSize);
            item.setItemHeight(itemHeight);
            item.setGravity(gravity);
            item.setBg_color(bg_color);
            item.setBold(isBold);
            menuArr.add(item);
        }
        return this;
    }
    public void show(final Context context) {
        if (context == null)
            return;
        if(!(context instanceof Activity))
            return;
        if(((Activity) context).isFinishing())
            return;
        // A non-null win here means show() runs again with no addMenu in between, so the dialog
        // already built is reused as is.
        if (win == null) {
            ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.customview_popmenu_view, null);
            // Taps that reach the root view rather than a row close the menu.
            parent.findViewById(R.id.root).setOnClickListener(view -> close(context));
            LinearLayout menu_parent = (LinearLayout) parent.findViewById(R.id.relative_invite);
            menu_parent.setBackgroundResource(R.drawable.shape_pop_menu_bg);
            // The cast needs shape_pop_menu_bg to load as a GradientDrawable; setColor() then
            // fills that shape with bgColor.
            GradientDrawable gradientDrawable = (GradientDrawable) menu_parent.getBackground();
            gradientDrawable.setColor(context.getResources().getColor(bgColor));
            // 1-based row number, so a divider follows every row but the last: with 3 items,
            // dividers go after rows 1 and 2.
            int i=0;
            for (final MenuItem menu : menuArr) {
                i++;
                FrameLayout itemLayout = new FrameLayout(context);
                FrameLayout.LayoutParams child_Param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, menu.getItemHeight());
                TextView button = new TextView(context);
                if (menu.isBold())button.getPaint().setFakeBoldText(true);
                button.setLayoutParams(child_Param);
                button.setGravity(menu.getGravity());
                button.setText(menu.getName());
                button.setTextSize(menu.getText_Size());
                button.setTextColor(context.getResources().getColor(menu.getText_color()));
                if (menu.getBg_color() != 0)
                    itemLayout.setBackgroundColor(context.getResources().getColor(menu.getBg_color()));
                // Gives each row the theme's selectableItemBackground as its press feedback.
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                int[] attribute = new int[]{android.R.attr.selectableItemBackground};
                TypedArray array = context.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
                Drawable backgroundDrawable = array.getDrawable(0);
                button.setBackground(backgroundDrawable);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing first clears menuArr and _instance, so the row's listener can
                        // build and show a new menu through getInstance(); menu is captured
                        // directly, so clearing the list does not lose it.
                        close(context);
                        menu.getEvent().onClick(v);
                    }
                });
                itemLayout.addView(button);
                menu_parent.addView(itemLayout);
                if (i < menuArr.size()) {
                    LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, menu.getLyoutMargin());
                    View line_view = new View(context);
                    line_view.setLayoutParams(line);
                    line_view.setBackgroundColor(context.getResources().getColor(lineColor));
                    menu_parent.addView(line_view);
                }
            }
            win = new Dialog(context, R.style.dialog);
            win.setContentView(parent);
            win.getWindow().setWindowAnimations(R.style.beautyDialogAnim);
            // From API 21 the window draws behind a transparent status bar; older versions get a
            // translucent status bar instead.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = win.getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                win.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if(win.getWindow() != null){
                WindowManager.LayoutParams lp = win.getWindow().getAttributes();
                // Anchors the dialog to the bottom edge at full width, as tall as its rows.
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.getWindow().setAttributes(lp);
            }
        }
        // Set on every show(), replacing the previous listener; it runs for a dismiss from any
        // cause and then forwards to the caller's listener.
        win.setOnDismissListener(dialog -> {
            // Only the current dialog resets state, so a late dismiss of a dialog already replaced
            // through addMenu() cannot wipe the newer menu.
            if (win == dialog) {
                win = null;
                menuArr.clear();
                if (_instance == this)
                    _instance = null;
            }
            if (onDismissListener != null)
                onDismissListener.onDismiss(dialog);
        });
        if(!((Activity) context).isFinishing()&&!win.isShowing())
            win.show();
    }
    /**
     * Unlike PopInfoView.close(), this does not check which Activity owns the dialog; any Activity
     * context closes it.
     */
    public void close(Context context) {
        if(!(context instanceof Activity))
            return;
        // The dialog is not dismissed while the Activity is finishing, but the items and the
        // dialog are still released.
        if (menuArr != null)
            menuArr.clear();
        if (win != null) {
            if(!((Activity) context).isFinishing())
                win.dismiss();
            win = null;
        }
        _instance = null;
    }
}
