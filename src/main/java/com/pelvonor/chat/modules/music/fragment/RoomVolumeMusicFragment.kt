/*
 * Shows and edits two stored music volumes, one for the original track and one for the
 * accompaniment, each with a seek bar and a number label. Values read from PreferenceManager are
 * raised to a floor of 5 before display, and each user drag stores the floored value and then
 * calls RoomMusicManager.updateVolume(). The back item hands control to a parent RoomMusicDialog,
 * which hides this fragment.
 */
package com.pelvonor.chat.modules.music.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.music.dialog.RoomMusicDialog
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentVolumeMusicBinding

class RoomVolumeMusicFragment : BaseKtFragment(), View.OnClickListener {
    private lateinit var binding: FragmentVolumeMusicBinding
    // Lowest volume the seek bars and stored preferences may hold
    private val volume = 5

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVolumeMusicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun lazyLoad() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.itemBack.setOnClickListener(this)
        val originVolume = PreferenceManager.getInstance().musicOriginVolume
        val accompanyVolume = PreferenceManager.getInstance().musicAccompanyVolume
        // Stored values below the floor are shown as the floor, so a saved origin volume of 3 puts
        // the bar at 5, while 40 stays 40.
        binding.originSeekbar.progress = if (originVolume < volume) volume else originVolume
        binding.accompanySeekbar.progress = if (accompanyVolume < volume) volume else accompanyVolume
        // The label uses the same floor as the bar so the two never disagree, but the stored
        // preference is left unchanged until the user drags.
        binding.originVolume.text = if (originVolume < volume) "$volume" else "$originVolume"
        binding.accompanyVolume.text = if (accompanyVolume < volume) "$volume" else "$accompanyVolume"
        binding.originSeekbar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.originVolume.text = if (progress < volume) "$volume" else "$progress"
                    // The floored value is saved first, and updateVolume() is called only after
                    // the new value is stored.
                    PreferenceManager.getInstance().setMusicOriginVolume(if (progress < volume) volume else progress)
                    RoomMusicManager.updateVolume()
                    // Drags below the floor snap back, so dragging to 2 leaves the thumb, label
                    // and stored value at 5.
                    binding.originSeekbar.progress = if (progress < volume) volume else progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        binding.accompanySeekbar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // Works like the origin listener but writes the accompaniment preference; both call
            // the same updateVolume().
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.accompanyVolume.text = if (progress < volume) "$volume" else "$progress"
                    PreferenceManager.getInstance()
                        .setMusicAccompanyVolume(if (progress < volume) volume else progress)
                    RoomMusicManager.updateVolume()
                    binding.accompanySeekbar.progress = if (progress < volume) volume else progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> {
                // Back does nothing when this fragment is hosted by anything other than a
                // RoomMusicDialog.
                if (parentFragment is RoomMusicDialog)
                    (parentFragment as RoomMusicDialog).hideVolumeFragment()
            }
        }
    }


}
