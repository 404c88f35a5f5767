/*
 * Shows a list of ListBeanData records, one row per record, with its created-at, change and has
 * texts and a reason line. New pages come in through addAll, and clear empties the list. For the
 * reason, getDisplayText first puts custom titles into the "[##]" placeholders.
 * getDisplaySpannableString then makes the first bracketed part a coloured OPEN_HOMEPAGE link
 * whose id comes from the record's first custom entry. Each reason TextView gets
 * LinkMovementMethod, so that link answers taps.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.model.ListBeanData;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class DetailCoinsAdapter extends RecyclerView.Adapter<DetailCoinsAdapter.ScoreAndMoneyHolder> {
    /**
     * Created empty in the constructor and never reassigned, so every method below can rely on it
     * being non-null.
     */
    private List<ListBeanData> mDatas;
    private Context context;

    public DetailCoinsAdapter(Context context) {
        mDatas = new ArrayList<>();
        this.context = context;
    }

    public void addAll(List<ListBeanData> datas) {
        // The size is read before adding, so the notified range starts at the old end. For
        // example, 10 rows plus a page of 5 notifies positions 10 to 14. An empty page makes
        // addAll return false, and then nothing is notified.
        int startPosition = mDatas.size();
        if(this.mDatas.addAll(datas)){
            notifyItemRangeInserted(startPosition, datas.size());
        }
    }

    public void clear() {
        if (this.mDatas != null)
            this.mDatas.clear();
        // Every row goes at once, so a full refresh is used rather than a range notice.
        notifyDataSetChanged();
    }

    @Override
    public ScoreAndMoneyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false: the parent's layout params apply,
        // and RecyclerView attaches the view itself.
        return new ScoreAndMoneyHolder(LayoutInflater.from(context).inflate(R.layout.item_detail, parent,
                false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(ScoreAndMoneyHolder holder, int position) {
        ListBeanData moneyListData = mDatas.get(position);
        holder.time.setText(moneyListData.getCreated_at_text());
        holder.money.setText(moneyListData.getChange_text());
        holder.total.setText(moneyListData.getHas_text());
        SpannableString spannnableString = getDisplaySpannableString(moneyListData, position);
        holder.reason.setText(spannnableString);
        // A Clickable span on the reason text only receives taps when the TextView has
        // LinkMovementMethod. Without it, the link is drawn but does nothing.
        holder.reason.setMovementMethod(LinkMovementMethod.getInstance());
    }

    class ScoreAndMoneyHolder extends RecyclerView.ViewHolder {
        private TextView time,reason,money,total;

        public ScoreAndMoneyHolder(View v) {
            super(v);
            reason = (TextView) v.findViewById(R.id.reason);
            time = (TextView) v.findViewById(R.id.time);
            money = (TextView) v.findViewById(R.id.money);
            total = (TextView) v.findViewById(R.id.total);
        }
    }

    /**
     * Holds the start and end of one placeholder replacement inside getDisplayText.
     */
    class RegexIndex {
        int start;
        int end;
    }

    protected String getDisplayText(ListBeanData moneyListData) {
        String text = moneyListData.getCustom_text().getText();
        List<ListBeanData.CustomTextBean.CustomBean> customBeanList = moneyListData.getCustom_text().getCustom();
        if (customBeanList == null || customBeanList.size() == 0) {
            return text;
        }
        try {
            // Replace each "[##]" placeholder in turn with the matching custom title
            for (int i = 0; i < customBeanList.size(); i++) {
                // The search always starts from the front, so the i-th title lands in the i-th
                // remaining "[##]". For example, "a [##] b [##]" with titles "x" and "yz" becomes
                // "a x b yz". Titles left over once no placeholder remains are passed over, and
                // extra placeholders stay as they are.
                int index = text.indexOf("[##]");
                if (index != -1) {
                    RegexIndex regexIndex = new RegexIndex();
                    regexIndex.start = index;
                    regexIndex.end = index + customBeanList.get(i).getTitle().length();
                    // start + 4 resumes after the four characters of "[##]", so the placeholder
                    // itself is dropped.
                    text = text.substring(0, index) +  customBeanList.get(i).getTitle() + text.substring(regexIndex.start + 4);
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null title, ends the loop early, and the text
            // keeps the substitutions made up to that point.
            e.printStackTrace();
        }
        return text;
    }

    private SpannableString getDisplaySpannableString(ListBeanData moneyListData, int position) {
        String text = getDisplayText(moneyListData);
        // The first "(" and the first ")" bound the link, and end adds 1 to be exclusive. So "sent
        // to (x)" gives start 8 and end 11. With no ")", end becomes 0, which the check below
        // rejects.
        int start = text.indexOf("(");
        int end = text.indexOf(")") + 1;
        SpannableString spannableString = MoonUtil.makeSpannableStringTags(context, getDisplayText(moneyListData), 0.6f, 0);
        List<ListBeanData.CustomTextBean.CustomBean> customList = moneyListData.getCustom_text().getCustom();
        // A link is built only when both brackets are found in order and at least one custom entry
        // exists, since the id is read from the first entry.
        if (start != -1 && end > start && customList != null && customList.size() > 0) {
            String content = text.substring(start, end);
            ListBeanData.CustomTextBean.Params params = moneyListData.getCustom_text().getCustom().get(0).getParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", params.getId());
            // The link span is a Clickable of type OPEN_HOMEPAGE holding the bracketed text and
            // the id JSON. setColor then lays a colour span over the same range.
            spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_HOMEPAGE, content, jsonObject, R.color.white), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setColor(spannableString, moneyListData, start, end);
        }
        return spannableString;
    }

    private void setColor(SpannableString spannableString, ListBeanData moneyListData, int start, int end) {
        // Uses the range it is given, so the coloured text is exactly the tappable text.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
