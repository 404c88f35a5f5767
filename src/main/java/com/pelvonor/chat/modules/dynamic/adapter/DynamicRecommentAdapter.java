/*
 * Shows the comments on one dynamic post inside a comment dialog and lets the user reply, delete
 * comments and open profiles. Each row binds the avatar, the time and the content turned into
 * spans by MoonUtil. setCommentContent builds the name line, which reads either the author alone
 * or the author, a reply separator and the target, with bold, colored and clickable names. Tapping
 * the name line opens CustomInputTextDialog, and sendComment posts the reply and puts the returned
 * Comment at the top. A long press lets the post owner or the comment's author delete the comment.
 * After each insert or delete, the owning dialog is asked to refresh its title.
 */
package com.pelvonor.chat.modules.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.customview.dialog.CustomInputTextDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Comment;
import com.pelvonor.chat.modules.dynamic.dialog.DynamicDeletePopupWindow;
import com.pelvonor.chat.modules.dynamic.dialog.DynamicRecommentDialog;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DynamicRecommentAdapter extends RecyclerView.Adapter<DynamicRecommentAdapter.ViewHolder> {

    private Context context;
    private List<Comment> mDatas = new ArrayList<>();
    /**
     * The owning dialog, told to refresh its title after a comment is added or removed; it may be
     * null, which is checked before each call.
     */
    private DynamicRecommentDialog mDialog;
    /**
     * The post id, sent as created_in_id with new comments and passed to the delete popup.
     */
    private int mDynamicId;
    /**
     * The uid of the post's author; the current user may delete any comment on the post when this
     * matches their own id.
     */
    private long mDynamicUid;

    public DynamicRecommentAdapter(DynamicRecommentDialog mDialog, Context context, int dynamicId, long uid) {
        this.context = context;
        this.mDialog = mDialog;
        this.mDynamicId = dynamicId;
        this.mDynamicUid = uid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_recomment_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Comment> datas) {
        int position = mDatas.size();
        // Appended rows are announced as an insertion starting at the old size; an empty input
        // leaves the list unchanged and notifies nothing.
        if (mDatas.addAll(datas)) {
            notifyItemRangeInserted(position, datas.size());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Comment item = mDatas.get(position);

        holder.mRecommentAvatar.setImageURI(OtherUtils.getFileDomainUrl(item.getCreated_by_user().getAvatar()));
        holder.mRecommentAvatar.setOnClickListener(view -> {
            Intent intent = new Intent(context, HomepageActivity.class);
            intent.putExtra("uid", item.getCreated_by_user().getUid());
            context.startActivity(intent);
        });

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The comment text is turned into a SpannableString by MoonUtil before display.
        SpannableString content = MoonUtil.makeSpannableStringTags(context, item.getContent(), 0.6f, 0);
        spannableStringBuilder.append(content);
        holder.mRecommentContent.setText(content);
        holder.mRecommentTime.setText(item.getCreated_at_text());
        holder.mRecommentName.setText(item.getCreated_by_user().getNickname());
        // Replaces the plain nickname set just above with the styled name line and also attaches
        // the listener that opens the reply box.
        setCommentContent(holder.mRecommentName, item);

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Delete is offered when the current user wrote the post or wrote this comment;
                // otherwise false is returned, so the long press is not consumed.
                if (mDynamicUid == PreferenceManager.getInstance().getUserId() || item.getCreated_by_user().getUid() == PreferenceManager.getInstance().getUserId()) {
                    DynamicDeletePopupWindow deletePopupWindow = new DynamicDeletePopupWindow();
                    // The popup is anchored to the content view and receives both the post id and
                    // this comment's id.
                    deletePopupWindow.showPopUp(context, mDynamicId, item.getId(), holder.mRecommentContent,
                            new DynamicDeletePopupWindow.onDeleteListener() {
                                @Override
                                public void onDeleteScuess() {
                                    // Removal is by object, not by the captured position, so it
                                    // still removes this comment if rows have shifted since
                                    // binding.
                                    if (mDatas != null && mDatas.size() != 0) {
                                        mDatas.remove(item);
                                        notifyDataSetChanged();
                                    }
                                    if (mDialog != null)
                                        mDialog.setRecommentTitle();
                                }
                            });
                    return true;
                }
                return false;
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mRecommentAvatar;
        private TextView mRecommentName;
        private TextView mRecommentContent;
        private TextView mRecommentTime;


        public ViewHolder(View itemView) {
            super(itemView);
            mRecommentAvatar = itemView.findViewById(R.id.item_recomment_avatar);
            mRecommentName = itemView.findViewById(R.id.item_recomment_name);
            mRecommentContent = itemView.findViewById(R.id.item_recomment_content);
            mRecommentTime = itemView.findViewById(R.id.item_recomment_time);
        }
    }

    /**
     * Builds the name line. With a target, the text is the author's nickname, the four-character
     * separator " 回复 " and the target's nickname. Spans cover 0 to n for the author and n+4 to the
     * end for the target, where n is the author's nickname length. For example, "Ann" and "Bo"
     * give author 0–3 and target 7–9. These offsets assume MoonUtil returns text of the same
     * length it was given.
     */
    private void setCommentContent(TextView view, Comment item) {
        if (item.getTo_user() != null) {
            SpannableString content = MoonUtil.makeSpannableStringTags(context, item.getCreated_by_user().getNickname() + " 回复 " + item.getTo_user().getNickname(), 0.4f, 0, true);
            // Color and bold are separate spans over the same ranges; SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps them from growing when text is inserted at either edge.
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black70)), 0, item.getCreated_by_user().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getCreated_by_user().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black70)), (item.getCreated_by_user().getNickname() + " 回复 ").length(), (item.getCreated_by_user().getNickname() + " 回复 " + item.getTo_user().getNickname()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), (item.getCreated_by_user().getNickname() + " 回复 ").length(), (item.getCreated_by_user().getNickname() + " 回复 " + item.getTo_user().getNickname()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each name gets its own ClickableSpan that opens that user's HomepageActivity;
            // updateDrawState keeps the black70 color and turns off the default link underline.
            content.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.black70));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View v) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("uid", item.getCreated_by_user().getUid());
                    context.startActivity(intent);
                }
            }, 0, item.getCreated_by_user().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span covers the replied-to user, so each of the two names opens a
            // different profile.
            content.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.black70));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View v) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("uid", item.getTo_user().getUid());
                    context.startActivity(intent);
                }
            }, (item.getCreated_by_user().getNickname() + " 回复 ").length(), (item.getCreated_by_user().getNickname() + " 回复 " + item.getTo_user().getNickname()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(content);
        } else {
            // Without a reply target, only the author's nickname is shown, styled and clickable
            // over its full length.
            SpannableString content = MoonUtil.makeSpannableStringTags(context, item.getCreated_by_user().getNickname(), 0.4f, 0, true);
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black70)), 0, item.getCreated_by_user().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getCreated_by_user().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.black70));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View v) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("uid", item.getCreated_by_user().getUid());
                    context.startActivity(intent);
                }
            }, 0, item.getCreated_by_user().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(content);
        }
        // The name line also opens the reply box, with a hint built from the dynamic_reply_by
        // format and the author's nickname; the reply is addressed to that author's uid.
        view.setOnClickListener(v -> showInputDialog(String.format(context.getResources().getString(R.string.dynamic_reply_by), item.getCreated_by_user().getNickname()), String.valueOf(item.getCreated_by_user().getUid())));
    }


    /**
     * Empty input is ignored, and anything else is sent as a comment to uid. A null or empty uid
     * makes sendComment leave out to_uid, so the comment has no reply target.
     */
    public void showInputDialog(String hint, String uid) {
        CustomInputTextDialog inputDialog = new CustomInputTextDialog(context);
        inputDialog.setHint(hint);
        inputDialog.setOnSendListener((dialog, input) -> {
            String content = input.toString();
            if (!content.isEmpty()) {
                sendComment(content, uid);
            }
        });
        inputDialog.show();
    }

    private void sendComment(String content, String uid) {
        // The content is percent-encoded with Uri.encode so that spaces, & and non-ASCII text
        // cannot break the query string; the numeric post id is appended as is.
        String params = "&created_in=dynamic&created_in_id=" + mDynamicId + "&content=" + android.net.Uri.encode(content);
        if (uid != null && !uid.isEmpty()) {
            params += "&to_uid=" + uid;
        }
        String url = ApiUtils.getApiCommentCreate(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject object = MySingleton.INSTANCE.decodeJson(context, response);
                if (object != null) {
                    ToastUtils.getInstance().showToast(context, "发送成功");

                    // The decoded server object is parsed back into a Comment and inserted at
                    // index 0, so new comments appear at the top; notifyDataSetChanged rebinds
                    // every row because all positions shift.
                    Comment comment = JSON.parseObject(object.toString(), Comment.class);
                    mDatas.add(0, comment);
                    notifyDataSetChanged();
                    if (mDialog != null)
                        mDialog.setRecommentTitle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> ToastUtils.getInstance().showToast(context, "发送失败，请重试"));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }
}
