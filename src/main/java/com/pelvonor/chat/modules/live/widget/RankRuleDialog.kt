package com.pelvonor.chat.modules.live.widget

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRankRuleBinding

/**
 * Shows a rule or intro text sent by the server (rank, PK bonus, club, games ...); the confirm
 * button closes it.
 */
class RankRuleDialog(context: Context?, content: String?) : Dialog(context!!, R.style.dialog) {
    private val binding = DialogRankRuleBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.dialogContent.text = content ?: ""
        binding.dialogContent.movementMethod = ScrollingMovementMethod()
        binding.dialogConfirm.setOnClickListener { dismiss() }
    }
}
