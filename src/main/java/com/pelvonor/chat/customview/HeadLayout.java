/*
 * Title bar built on CustomBaseViewRelative. getLayoutId names the layout, initView looks up a
 * title, back text and image, right text and image and a divider line, and init applies the XML
 * attributes to them. Callers then attach click listeners and toggle the right-side views. init
 * uses the fields that initView sets, so initView must have run before the two-argument
 * constructor reaches init. The one-argument constructor never calls init, so the layout's own
 * values stay.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;

import com.pelvonor.chat.modules.chatroom.widget.CustomBaseViewRelative;

public class HeadLayout extends CustomBaseViewRelative {

    private View line_view;
    private TextView textView_title, textView_back, textView_right;
    private ImageView imageView_back, imageView_right;

    public HeadLayout(Context context) {
        super(context);
    }

    public HeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @Override
    protected void initView() {
        // R here is the imported androidx.media.R; every other id names com.cydatra.huanxin.R in
        // full.
        textView_title = (TextView) findViewById(R.id.title);
        textView_back = (TextView) findViewById(com.cydatra.huanxin.R.id.top_left_back_text);
        textView_right = (TextView) findViewById(com.cydatra.huanxin.R.id.top_right_text);
        imageView_back = (ImageView) findViewById(com.cydatra.huanxin.R.id.top_left_back_img);
        imageView_right = (ImageView) findViewById(com.cydatra.huanxin.R.id.top_right_img);
        line_view = findViewById(com.cydatra.huanxin.R.id.head_line);
    }

    @Override
    protected int getLayoutId() {
        return com.cydatra.huanxin.R.layout.layout_head;
    }

    private void  init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.cydatra.huanxin.R.styleable.HeadLayout);
        // The defaults are a transparent bar, black3 title text and a windowBackground line; the
        // back and right colors and sizes fall back to the title's values.
        int topLayout = ta.getColor(com.cydatra.huanxin.R.styleable.HeadLayout_hl_bg_color, getContext().getResources().getColor(com.cydatra.huanxin.R.color.transparent));
        int textViewColorTitle = ta.getColor(com.cydatra.huanxin.R.styleable.HeadLayout_hl_text_color, getContext().getResources().getColor(com.cydatra.huanxin.R.color.black3));
        int lineColor = ta.getColor(com.cydatra.huanxin.R.styleable.HeadLayout_hl_line_color, getContext().getResources().getColor(com.cydatra.huanxin.R.color.windowBackground));
        int textViewColorRight = ta.getColor(com.cydatra.huanxin.R.styleable.HeadLayout_hl_text_color_right, textViewColorTitle);
        int textViewColorBack = ta.getColor(com.cydatra.huanxin.R.styleable.HeadLayout_hl_text_color_back, textViewColorTitle);
        // getDimension returns pixels, and the fallback is a plain 14 px rather than 14 sp,
        // because the sizes are applied below with COMPLEX_UNIT_PX.
        float textSizeTitle = ta.getDimension(com.cydatra.huanxin.R.styleable.HeadLayout_hl_text_size_title, 14.0F);
        float textSizeBack = ta.getDimension(com.cydatra.huanxin.R.styleable.HeadLayout_hl_text_size_back, textSizeTitle);
        float textSizeRight = ta.getDimension(com.cydatra.huanxin.R.styleable.HeadLayout_hl_text_size_right, textSizeTitle);
        // By default the left text and image and the line are shown, while the right image, the
        // right text and the bold title are off.
        boolean isContentRightImgVisibiliy = ta.getBoolean(com.cydatra.huanxin.R.styleable.HeadLayout_hl_visible_right_img, false);
        boolean isContentRightTextVisibiliy = ta.getBoolean(com.cydatra.huanxin.R.styleable.HeadLayout_hl_visible_right_text, false);
        boolean isContentLeftImgVisibiliy = ta.getBoolean(com.cydatra.huanxin.R.styleable.HeadLayout_hl_visible_left_img, true);
        boolean isContentLeftTextVisibiliy = ta.getBoolean(com.cydatra.huanxin.R.styleable.HeadLayout_hl_visible_left_text, true);
        boolean isContentTitleSizeBold = ta.getBoolean(com.cydatra.huanxin.R.styleable.HeadLayout_hl_title_bold, false);
        boolean isLineBackGroundVisibiliy = ta.getBoolean(com.cydatra.huanxin.R.styleable.HeadLayout_hl_line_visible, true);
        // Both images are set even when their views are hidden below.
        int imgRidBack = ta.getResourceId(com.cydatra.huanxin.R.styleable.HeadLayout_hl_img_back, com.cydatra.huanxin.R.drawable.icon_back_hei);
        int imgRidRight = ta.getResourceId(com.cydatra.huanxin.R.styleable.HeadLayout_hl_img_right, com.cydatra.huanxin.R.drawable.nav_btn_more);
        imageView_back.setImageDrawable(getContext().getResources().getDrawable(imgRidBack));
        imageView_right.setImageDrawable(getContext().getResources().getDrawable(imgRidRight));
        String HeadContentText = ta.getString(com.cydatra.huanxin.R.styleable.HeadLayout_hl_title);
        String HeadContentBackText = ta.getString(com.cydatra.huanxin.R.styleable.HeadLayout_hl_text_content_back);
        String HeadContentRightText;
        // The right text is read only when it is shown; otherwise the text from the layout stays.
        if (isContentRightTextVisibiliy)
        {
            HeadContentRightText = ta.getString(com.cydatra.huanxin.R.styleable.HeadLayout_hl_text_content_right);
            textView_right.setText(HeadContentRightText);
        }
        // Every attribute is read before recycle; the code after it uses only the locals.
        ta.recycle();
        // A missing title or back text is null, which TextView shows as empty.
        textView_title.setText(HeadContentText);
        textView_back.setText(HeadContentBackText);

        textView_back.setVisibility(isContentLeftTextVisibiliy ? View.VISIBLE : View.GONE);
        imageView_back.setVisibility(isContentLeftImgVisibiliy ? View.VISIBLE : View.GONE);
        imageView_right.setVisibility(isContentRightImgVisibiliy ? View.VISIBLE : View.GONE);
        textView_right.setVisibility(isContentRightTextVisibiliy ? View.VISIBLE : View.GONE);
        textView_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
        textView_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRight);
        textView_back.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBack);
        textView_title.setTextColor(textViewColorTitle);
        textView_right.setTextColor(textViewColorRight);
        textView_back.setTextColor(textViewColorBack);
        if (isContentTitleSizeBold)
        {
            // Bolds by faking strokes through the paint rather than switching to a bold typeface;
            // nothing here turns it off again.
            textView_title.getPaint().setFakeBoldText(true);
        }
        // The bar color goes on the floatTop child rather than on this view.
        this.findViewById(com.cydatra.huanxin.R.id.floatTop).setBackgroundColor(topLayout);
        line_view.setBackgroundColor(lineColor);
        line_view.setVisibility(isLineBackGroundVisibiliy ? View.VISIBLE : View.GONE);
    }

    /**
     * backBtn is looked up in the layout on each call, separately from the back text and image
     * fields.
     */
    public void setBackClickListner(OnClickListener BackClickListner) {
        this.findViewById(com.cydatra.huanxin.R.id.backBtn).setOnClickListener(BackClickListner);
    }


    public void setRightClickListner( OnClickListener RightClickListner) {
        // The rightBtn container and the right text and image each take their own listener through
        // separate setters.
        this.findViewById(com.cydatra.huanxin.R.id.rightBtn).setOnClickListener(RightClickListner);
    }

    public void setRightTextClickListner( OnClickListener RightTextClickListner) {
        textView_right.setOnClickListener(RightTextClickListner);
    }

    public void setRightImgClickListner( OnClickListener RightImgClickListner) {
        imageView_right.setOnClickListener(RightImgClickListner);
    }

    /**
     * 设置标题栏右侧图标显示与隐藏
     * @param visiblity View.GONE or  View.VISIBLE
     */
    public void setRightImgVisibility(int visiblity) {
        imageView_right.setVisibility(visiblity);
    }

    /**
     * 设置标题栏右侧文字显示与隐藏
     * @param visiblity View.GONE or  View.VISIBLE
     */
    public void setRightTxtVisibility(int visiblity) {
        textView_right.setVisibility(visiblity);
    }

    /**
     * Returns the live view, so callers can change the right text directly.
     */
    public TextView getRightTxtView() {
        return textView_right;
    }

    public TextView getTextView_title(){
        return textView_title;
    }

    public ImageView getImageView_back(){
        return imageView_back;
    }
}
