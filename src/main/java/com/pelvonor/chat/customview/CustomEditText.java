/*
 * An EditText that reads a cursorDrawable resource from its XML attributes and installs it as the
 * text cursor by writing TextView's private mCursorDrawableRes field through reflection. The write
 * is skipped for the three manufacturers named in the check and when the attribute is absent
 * (resource id 0). A missing field or denied access is only printed, so the default cursor stays.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatra.huanxin.R;

import java.lang.reflect.Field;

/**
 * 描述:修改光标布局
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        // Passing null attributes means the lookup finds no cursorDrawable and the default cursor
        // is kept.
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        modifyCursorDrawable(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        modifyCursorDrawable(context, attrs);
    }

    private void modifyCursorDrawable(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        int drawableId = typedArray.getResourceId(R.styleable.CustomEditText_cursorDrawable, 0);
        if (drawableId != 0) {
            try {
                //通过反射获取mCursorDrawableRes变量，如果没有该变量则会抛出异常
                if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && !"huawei".equalsIgnoreCase(Build.MANUFACTURER) && !"meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
                    Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(this, drawableId);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Recycled on every path that returns normally, including when no drawable was set.
        typedArray.recycle();
    }
}
