/*
 * Fills a RecyclerView with MoneyListData.CoinListBean records, each row showing created-at,
 * change and has texts plus a reason line. addAll appends pages and clear wipes them. To build the
 * reason, getDisplayText substitutes custom titles into "[##]" placeholders.
 * getDisplaySpannableString then turns the first bracketed span into a coloured OPEN_HOMEPAGE
 * link, whose id comes from the record's first custom entry. Taps reach that link because each
 * reason TextView is given LinkMovementMethod.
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
import com.pelvonor.chat.model.MoneyListData;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class DetailMoenyAdapter extends RecyclerView.Adapter<DetailMoenyAdapter.ScoreAndMoneyHolder> {
    /**
     * Set once by the constructor to an empty list and never reassigned, so it is non-null for
     * every method here.
     */
    private List<MoneyListData.CoinListBean> mDatas;
    private Context context;

    public DetailMoenyAdapter(Context context) {
        mDatas = new ArrayList<>();
        this.context = context;
    }

    public void addAll(List<MoneyListData.CoinListBean> datas) {
        // The old size is saved first, so the notified range begins where the new items land. For
        // example, 20 existing plus 3 new notifies positions 20 to 22. Nothing is notified when
        // addAll reports no change, as with an empty page.
        int startPosition = mDatas.size();
        if(this.mDatas.addAll(datas)){
            notifyItemRangeInserted(startPosition, datas.size());
        }
    }

    public void clear() {
        if (this.mDatas != null)
            this.mDatas.clear();
        // All rows disappear together, so the full change notice is used instead of a range.
        notifyDataSetChanged();
    }

    @Override
    public ScoreAndMoneyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, but RecyclerView adds the view
        // itself.
        return new ScoreAndMoneyHolder(LayoutInflater.from(context).inflate(R.layout.item_detail, parent,
                false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(ScoreAndMoneyHolder holder, int position) {
        MoneyListData.CoinListBean moneyListData = mDatas.get(position);
        holder.time.setText(moneyListData.getCreated_at_text());
        holder.money.setText(moneyListData.getChange_text());
        holder.total.setText(moneyListData.getHas_text());
        SpannableString spannnableString = getDisplaySpannableString(moneyListData, position);
        holder.reason.setText(spannnableString);
        // Clickable spans react to taps only when their TextView has LinkMovementMethod, so this
        // must go with the span set inside getDisplaySpannableString.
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
     * Start and end of one placeholder replacement within getDisplayText.
     */
    class RegexIndex {
        int start;
        int end;
    }

    protected String getDisplayText(MoneyListData.CoinListBean moneyListData) {
        String text = moneyListData.getCustom_text().getText();
        List<MoneyListData.CoinListBean.CustomTextBean.CustomBean> customBeanList = moneyListData.getCustom_text().getCustom();
        if (customBeanList == null || customBeanList.size() == 0) {
            return text;
        }
        try {
            // Replace each "[##]" placeholder in turn with the matching custom title
            for (int i = 0; i < customBeanList.size(); i++) {
                // Each pass finds the first "[##]" still present, so titles fill placeholders left
                // to right. For example, "[##] gave [##]" with "p" and "q" becomes "p gave q".
                // Surplus titles find no index and are skipped, and surplus placeholders remain in
                // the text.
                int index = text.indexOf("[##]");
                if (index != -1) {
                    RegexIndex regexIndex = new RegexIndex();
                    regexIndex.start = index;
                    regexIndex.end = index + customBeanList.get(i).getTitle().length();
                    // The + 4 skips the four-character "[##]", so only the title takes its place.
                    text = text.substring(0, index) +  customBeanList.get(i).getTitle() + text.substring(regexIndex.start + 4);
                }
            }
        } catch (Exception e) {
            // A thrown exception, for instance from a null title, stops further replacing, and the
            // text keeps what was substituted so far.
            e.printStackTrace();
        }
        return text;
    }

    private SpannableString getDisplaySpannableString(MoneyListData.CoinListBean moneyListData, int position) {
        String text = getDisplayText(moneyListData);
        // The link range runs from the first "(" to just past the first ")". So "won (ab)" gives
        // start 4 and end 8. A missing ")" makes end 0, and the test below then fails.
        int start = text.indexOf("(");
        int end = text.indexOf(")") + 1;
        SpannableString spannableString = MoonUtil.makeSpannableStringTags(context, getDisplayText(moneyListData), 0.6f, 0);
        // The id is read from the first custom entry, hence the null and non-empty checks before
        // the link is built.
        if (start != -1 && end > start && moneyListData.getCustom_text().getCustom() != null && !moneyListData.getCustom_text().getCustom().isEmpty()) {
            String content = text.substring(start, end);
            MoneyListData.CoinListBean.CustomTextBean.Params params = moneyListData.getCustom_text().getCustom().get(0).getParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", params.getId());
            // The span is an OPEN_HOMEPAGE Clickable holding the bracketed text and the id JSON.
            // The colour span from setColor covers the same characters.
            spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_HOMEPAGE, content, jsonObject, R.color.white), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setColor(spannableString, moneyListData, start, end);
        }
        return spannableString;
    }

    private void setColor(SpannableString spannableString, MoneyListData.CoinListBean moneyListData, int start, int end) {
        // Uses the start and end handed in, so the coloured text matches the tappable text
        // exactly.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
