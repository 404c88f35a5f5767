/*
 * Shows the prize list as two grid rows: the first three prizes, then the rest. Each row gets as
 * many columns as it has items, up to three. The window is full width, centred and dimmed, and
 * only the two click listeners close it.
 */
package com.pelvonor.chat.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.customview.adapter.ReceiveRewardAdapter;
import com.pelvonor.chat.model.PrizeBean;
import com.cydatra.huanxin.R;
import com.cydatra.huanxin.databinding.DialogGetActionRewardBinding;

import java.util.List;

/**
 * Shows the prizes just received, in the reward-dialog layout that ActionRewardDialog uses:
 * up to three in the first row, the rest in the second. The confirm button or a tap on the
 * dialog closes it.
 */
public class ReceiveRewardDialog extends Dialog {
    private final Context mContext;
    private final List<PrizeBean> mPrizes;

    public ReceiveRewardDialog(Context context, List<PrizeBean> prizes) {
        super(context, R.style.dialog);
        mContext = context;
        mPrizes = prizes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogGetActionRewardBinding binding = DialogGetActionRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.7f;
            window.setAttributes(lp);
        }
        // The back key and touches outside the window no longer close the dialog.
        setCancelable(false);
        if (mPrizes != null && !mPrizes.isEmpty()) {
            // Example: with 5 prizes, prizes 0-2 go in a 3-column row and prizes 3-4 in a 2-column
            // row. With 7 prizes, the second row holds 4 prizes in 3 columns and wraps onto a
            // further line.
            int first = Math.min(3, mPrizes.size());
            // subList returns a view backed by the caller's list, so that list must not be
            // structurally changed while the dialog uses it.
            fill(binding.recyclerviewFirst, mPrizes.subList(0, first));
            if (mPrizes.size() > 3) {
                binding.recyclerviewSecond.setVisibility(View.VISIBLE);
                fill(binding.recyclerviewSecond, mPrizes.subList(3, mPrizes.size()));
            }
        }
        binding.dialogRewardConfirm.setOnClickListener(v -> dismiss());
        // Clicking the content root also dismisses, so a tap anywhere on the dialog's content
        // closes it.
        binding.getRoot().setOnClickListener(v -> dismiss());
    }

    private void fill(RecyclerView recyclerView, List<PrizeBean> prizes) {
        // The span count is the item count capped at 3, so a row of 1 or 2 prizes has no empty
        // columns. Callers pass only non-empty lists, and GridLayoutManager needs a span count of
        // at least 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, Math.min(3, prizes.size())));
        recyclerView.setAdapter(new ReceiveRewardAdapter(mContext, prizes));
    }
}
