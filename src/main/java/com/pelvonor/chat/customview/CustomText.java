/*
 * Fills each [##] placeholder in a template string with an action title, in list order, and
 * records where each title landed so it can be colored. The constructor copies titles from the
 * CustomBean list and runs the substitution once. getFromateString returns the filled text, and
 * getSpannableString paints the recorded ranges in one color.
 */
package com.pelvonor.chat.customview;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.model.CustomBean;

import java.util.ArrayList;
import java.util.List;

public class CustomText {
    private String content;
    private String new_content;
    private List<Action> actionList;
    private ArrayList<RegexIndex> regexIndexArrayList;

    public CustomText(String content, List<CustomBean> actionStr) {
        this.actionList = new ArrayList<>();
        this.regexIndexArrayList = new ArrayList<>();

        // With a null content or a null or empty list the constructor returns before storing
        // content, so getFromateString and getSpannableString both return null even for non-null
        // text.
        if (content == null || actionStr == null || actionStr.isEmpty())
            return;
        this.setContent(content);
        for (CustomBean item : actionStr) {
            Action action = new Action();
            action.setTitle(item.getTitle());
            actionList.add(action);
        }
        doRegext();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromateString(){
        return new_content;
    }
    /**
     * 依次把[##]替换为 action 标题，并记录替换后的下标*/
    private void doRegext() {
        new_content = getContent();
        if (new_content == null)
            return;
        // Example: 'Send [##] to [##]' with titles Rose and Tom records ranges [5,9) then [13,16)
        // and yields 'Send Rose to Tom'. Titles beyond the placeholder count add no range, and
        // extra placeholders stay as literal text.
        for (int i=0;i<actionList.size();i++){
            int start = new_content.indexOf("[##]");
            if (start != -1){
                RegexIndex regexIndex = new RegexIndex();
                regexIndex.start = start;
                regexIndex.end = regexIndex.start + actionList.get(i).getTitle().length();
                regexIndexArrayList.add(regexIndex);

                // The +4 skips the four placeholder characters; each search restarts at index 0 on
                // the already-substituted string.
                new_content = new_content.substring(0,start) + actionList.get(i).getTitle() + new_content.substring(regexIndex.start+4);
            }
        }
    }

    public SpannableStringBuilder getSpannableString(int color){
        if (new_content == null){
            if (getContent() == null)
                return null;
            new_content = getContent();
        }

        SpannableString titleSpannableString = new SpannableString(new_content);
        if (actionList != null && regexIndexArrayList != null) {
            // Taking the minimum keeps the loop inside the list of recorded ranges, which is
            // shorter than actionList when placeholders run out.
            int maxcount = Math.min(this.regexIndexArrayList.size(),this.actionList.size());
            for (int i=0;i<maxcount;i++){
                // INCLUSIVE_EXCLUSIVE lets text inserted at a range's start take the color while
                // text inserted at its end does not.
                titleSpannableString.setSpan(
                        new ForegroundColorSpan(color),
                        regexIndexArrayList.get(i).start,
                        regexIndexArrayList.get(i).end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(titleSpannableString);
        return ssb;
    }

    class RegexIndex{
        int start;
        int end;
    }
    class Action{
        String title;
        JSONObject params;
        public JSONObject getParams() {
            return params;
        }
        public void setParams(JSONObject params) {
            this.params = params;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

}
