/*
 * Lets the user set two music volumes, original and accompaniment, with two SeekBars whose values
 * are stored in PreferenceManager. When the activity is created, the stored values are loaded,
 * raised to at least 15 for display, and shown on the bars and their labels. Each drag by the user
 * writes the clamped value back and then calls RoomMusicManager.updateVolume. The back button asks
 * the parent RoomMusicDialog to hide this page.
 */
package com.pelvonor.chat.modules.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.modules.music.dialog.RoomMusicDialog
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentVolumeMusicBinding

class RoomVolumeMusicFragment : BaseKtFragment(), View.OnClickListener {
    private lateinit var binding: FragmentVolumeMusicBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVolumeMusicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.itemBack.setOnClickListener(this)
        // The clamp on load only affects display: a stored 10 shows as 15 while the preference
        // stays 10 until the user moves the bar.
        val originVolume: Int = PreferenceManager.getInstance().getMusicOriginVolume()
        val accompanyVolume: Int = PreferenceManager.getInstance().getMusicAccompanyVolume()
        // Volumes are kept at a minimum of 15
        binding.originSeekbar.progress = if (originVolume < 15) 15 else originVolume
        binding.accompanySeekbar.progress = if (accompanyVolume < 15) 15 else accompanyVolume
        binding.originVolume.text = if (originVolume < 15) "15" else originVolume.toString()
        binding.accompanyVolume.text = if (accompanyVolume < 15) "15" else accompanyVolume.toString()
        binding.originSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                // The flag is true only for user drags; the programmatic setProgress below reports
                // false, so it does not loop back into this handler.
                if (b) {
                    binding.originVolume.text = if (progress < 15) "15" else progress.toString()
                    // Dragging to 8 shows "15", stores 15 and snaps the bar back to 15, so no
                    // value below 15 is ever saved from here.
                    PreferenceManager.getInstance().setMusicOriginVolume(if (progress < 15) 15 else progress)
                    // The preference is written before updateVolume is called.
                    RoomMusicManager.updateVolume()
                    binding.originSeekbar.progress = if (progress < 15) 15 else progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        binding.accompanySeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                if (b) {
                    // Same clamping and save-then-apply order as the original-volume bar.
                    binding.accompanyVolume.text = if (progress < 15) "15" else progress.toString()
                    PreferenceManager.getInstance().setMusicAccompanyVolume(if (progress < 15) 15 else progress)
                    RoomMusicManager.updateVolume()
                    binding.accompanySeekbar.progress = if (progress < 15) 15 else progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_back -> {
                // Does nothing unless the parent is a RoomMusicDialog.
                if (parentFragment is RoomMusicDialog) {
                    (parentFragment as RoomMusicDialog).hideVolumeFragment()
                }
            }
        }
    }

    override fun lazyLoad() {

    }

}
