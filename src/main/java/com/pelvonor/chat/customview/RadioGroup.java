/*
 * LinearLayout, laid out vertically, that keeps one RadioButton checked among buttons placed
 * directly in it or inside its child layouts. Two mechanisms work together. addView installs touch
 * listeners on direct RadioButtons and on those inside LinearLayout children; each listener checks
 * the touched button, unchecks the others and notifies the listener. A hierarchy listener attaches
 * CheckedStateTracker to RadioButtons in added subtrees, so mCheckedId follows checked changes
 * made by touch or in code. mProtectFromCheckedChange mutes the tracker while the group itself
 * changes button states.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class RadioGroup extends LinearLayout {

    /**
     * One tracker is shared by all tracked buttons.
     */
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
    /**
     * True while the group itself toggles buttons, so the tracker ignores those changes.
     */
    private boolean mProtectFromCheckedChange = false;
    /**
     * Called only from the touch listeners, not from check or the tracker.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Installed as the real hierarchy listener; it holds any listener the caller sets.
     */
    private RadioGroup.PassThroughHierarchyChangeListener mPassThroughListener;
    /**
     * Id of the recorded checked button; -1 means none.
     */
    private int mCheckedId = -1;


    public RadioGroup(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.init();
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        this.init();
    }

    /**
     * The pass-through is installed through super, so the setOnHierarchyChangeListener override
     * below cannot replace it.
     */
    private void init() {
        this.mChildOnCheckedChangeListener = new RadioGroup.CheckedStateTracker();
        this.mPassThroughListener = new RadioGroup.PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(this.mPassThroughListener);
    }

    /**
     * Stores the caller's listener inside the pass-through, which calls it after its own tracking.
     */
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        this.mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    /**
     * If addView recorded a checked button during inflation, that button is checked again under
     * protection so the tracker stays quiet, and then its id is stored again.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (this.mCheckedId != -1) {
            this.mProtectFromCheckedChange = true;
            this.setCheckedStateForView(this.mCheckedId, true);
            this.mProtectFromCheckedChange = false;
            this.setCheckedId(this.mCheckedId);
        }

    }

    /**
     * Listeners are installed before super.addView, which then fires onChildViewAdded to attach
     * the tracker. Touch handling reaches only direct buttons and buttons that are direct children
     * of a LinearLayout child, and only those present in that layout at this moment.
     */
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        if((child instanceof RadioButton)){
            final RadioButton finalChild = (RadioButton) child;
            child.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v,  MotionEvent event) {
                    // Every touch event is consumed, so the button's own click handling never
                    // runs; the group acts only when the finger lifts.
                    if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // setChecked(true) fires the tracker, which unchecks the previously recorded
                    // button and records this id; checkRadioButton then unchecks the rest.
                    finalChild.setChecked(true);
                    checkRadioButton(finalChild);
                    if (mOnCheckedChangeListener != null) {
                        // The listener receives the touched button's id after the states have
                        // settled.
                        mOnCheckedChangeListener.onCheckedChanged(RadioGroup.this, child.getId());
                    }
                    return true;
                }
            });
        }else{
            if(child instanceof LinearLayout){
                LinearLayout linearLayout = (LinearLayout) child;
                int childCount = linearLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = linearLayout.getChildAt(i);
                    if(view instanceof RadioButton){
                        final RadioButton finalChild = (RadioButton) view;
                        view.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v,  MotionEvent event) {
                                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                                    return true;
                                }
                                finalChild.setChecked(true);
                                checkRadioButton(finalChild);
                                if (mOnCheckedChangeListener != null) {
                                    mOnCheckedChangeListener.onCheckedChanged(RadioGroup.this, finalChild.getId());
                                }
                                return true;
                            }
                        });
                    }
                }
            }else if(child instanceof ViewGroup){
                // Other ViewGroups get no touch handling. If the last RadioButton found in the
                // subtree is checked, the previously recorded button is unchecked under protection
                // and this one is recorded.
                RadioButton radioButton = findRadioButton((ViewGroup) child);
                if (radioButton != null && radioButton.isChecked()){
                    this.mProtectFromCheckedChange = true;
                    if (this.mCheckedId != -1) {
                        this.setCheckedStateForView(this.mCheckedId, false);
                    }
                    this.mProtectFromCheckedChange = false;
                    this.setCheckedId(radioButton.getId());
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Unchecks every RadioButton except the given one, looking at direct children and one level
     * into LinearLayout children; deeper buttons are left alone.
     */
    private void checkRadioButton(RadioButton finalChild) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if(view instanceof  RadioButton){
                if(view != finalChild) ((RadioButton)view).setChecked(false);
            }else if(view instanceof LinearLayout){
                LinearLayout linearLayout = (LinearLayout) view;
                int childCount1 = linearLayout.getChildCount();
                for(int j=0;j<childCount1;j++){
                    View view1 = linearLayout.getChildAt(j);
                    if(view1 instanceof RadioButton){
                        RadioButton radioButton = (RadioButton) view1;
                        if(view1 != finalChild) radioButton.setChecked(false);
                    }
                }
            }
        }

    }

    /**
     * Acts only when id differs from the recorded one or is -1, which clears. For example, with 5
     * recorded, check(7) unchecks 5, checks 7 and records 7. setCheckedStateForView skips ids that
     * are not found or are not RadioButtons, yet the id is still recorded.
     */
    public void check(int id) {
        if (id == -1 || id != this.mCheckedId) {
            if (this.mCheckedId != -1) {
                this.setCheckedStateForView(this.mCheckedId, false);
            }

            if (id != -1) {
                this.setCheckedStateForView(id, true);
            }

            this.setCheckedId(id);
        }

    }

    private void setCheckedId(int id) {

        this.mCheckedId = id;
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, not just direct children.
        View checkedView = this.findViewById(viewId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }

    }

    public int getCheckedRadioButtonId() {
        return this.mCheckedId;
    }

    public void clearCheck() {
        this.check(-1);
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    public RadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioGroup.LayoutParams(this.getContext(), attrs);
    }

    /**
     * Only this class's LayoutParams pass the check.
     */
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioGroup.LayoutParams;
    }

    /**
     * Children added without params are sized WRAP_CONTENT in both directions.
     */
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class name rather than LinearLayout's.
        event.setClassName(RadioGroup.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGroup.class.getName());
    }

    /**
     * Searches depth-first and returns the last RadioButton found, with nested results overriding
     * earlier ones; for children [A, Frame{B}] it returns B, and it returns null if there is none.
     * Because of this, addView and onChildViewRemoved see only one button per subtree.
     */
    public RadioButton findRadioButton(ViewGroup group) {
        RadioButton radioButton = null;
        int count = group.getChildCount();
        for (int j = 0; j < count; j++) {
            if (group.getChildAt(j) instanceof RadioButton) {
                radioButton = (RadioButton) group.getChildAt(j);
            } else if (group.getChildAt(j) instanceof ViewGroup) {
                RadioButton nested = findRadioButton((ViewGroup) group.getChildAt(j));
                if (nested != null) {
                    radioButton = nested;
                }
            }
        }
        return radioButton;
    }

    /**
     * Walks the whole subtree, unlike findRadioButton, which returns a single button. It gives
     * id-less buttons their hashCode as id so the tracker can record them.
     */
    private void trackRadioButtons(ViewGroup group) {
        int count = group.getChildCount();
        for (int j = 0; j < count; j++) {
            View view = group.getChildAt(j);
            if (view instanceof RadioButton) {
                if (view.getId() == View.NO_ID) {
                    // no id on a RadioButton, did you forget to give it one?
                    view.setId(view.hashCode());
                }
                ((RadioButton) view).setOnCheckedChangeListener(this.mChildOnCheckedChangeListener);
            } else if (view instanceof ViewGroup) {
                trackRadioButtons((ViewGroup) view);
            }
        }
    }


    /**
     * Fires on every checked change of a tracked button, whether checking or unchecking. Unless
     * protected, it unchecks the previously recorded button under protection and then records the
     * changed button's id.
     */
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        private CheckedStateTracker() {
        }

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!RadioGroup.this.mProtectFromCheckedChange) {
                RadioGroup.this.mProtectFromCheckedChange = true;
                if (RadioGroup.this.mCheckedId != -1) {
                    RadioGroup.this.setCheckedStateForView(RadioGroup.this.mCheckedId, false);
                }

                RadioGroup.this.mProtectFromCheckedChange = false;
                int id = buttonView.getId();
                RadioGroup.this.setCheckedId(id);
            }

        }
    }

    private class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

        private PassThroughHierarchyChangeListener() {
        }

        /**
         * Tracks only children added directly to this group; buttons inside an added ViewGroup are
         * reached through trackRadioButtons. A direct button without an id gets its hashCode. The
         * caller's listener is called afterwards in either case.
         */
        public void onChildViewAdded(View parent, View child) {
            if (parent == RadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                if (id == View.NO_ID) {
                    // no id on a RadioButton, did you forget to give it one?
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(RadioGroup.this.mChildOnCheckedChangeListener);
            } else if (parent == RadioGroup.this && child instanceof ViewGroup) {

                RadioGroup.this.trackRadioButtons((ViewGroup) child);

            }
            if (this.mOnHierarchyChangeListener != null) {
                this.mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * Detaches the tracker from a removed direct button, or from the single button
         * findRadioButton returns for a removed ViewGroup.
         */
        public void onChildViewRemoved(View parent, View child) {
            if (parent == RadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == RadioGroup.this && child instanceof ViewGroup) {
                RadioButton findRadioButton = RadioGroup.this.findRadioButton((ViewGroup) child);
                findRadioButton.setOnCheckedChangeListener(null);
            }

            if (this.mOnHierarchyChangeListener != null) {
                this.mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }

        }
    }


    public interface OnCheckedChangeListener {
        /**
         * Receives the group and the id of the touched button.
         */
        void onCheckedChanged(RadioGroup group, int checkedId);
    }


    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * Lets children omit layout_width or layout_height; each missing one becomes WRAP_CONTENT.
         */
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                this.width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                this.width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                this.height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                this.height = WRAP_CONTENT;
            }

        }
    }
}
