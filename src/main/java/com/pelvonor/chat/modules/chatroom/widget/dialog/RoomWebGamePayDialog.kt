/*
 * Lets the user choose one of two payment options for a room web game and then starts that game.
 * When the view is created it requests the pay configuration, fills the two option rows from it
 * and preselects the first. Tapping an option stores that option's pay_type and restyles both
 * rows, and tapping confirm sends the game-start request with the stored pay type. A successful
 * start writes the game URL and data into the room state held by RoomController, posts a web-game
 * update event and closes the dialog. Every tap is ignored until the configuration has loaded.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GamePayConfigData
import com.pelvonor.chat.model.RoomGameData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomWebGamePayBinding

class RoomWebGamePayDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogRoomWebGamePayBinding
    /**
     * Assigned only after a config response has been decoded and parsed, and while it is null
     * onClick returns at once.
     */
    private var gamePayConfigData: GamePayConfigData? = null
    /**
     * Pay type of the selected row, first taken from config entry 0 in initData and then added to
     * the start URL in setGame.
     */
    private var payType: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRoomWebGamePayBinding.inflate(inflater, container, false)

        // Listeners are attached before the config request returns, so the null check in onClick
        // is what blocks early taps.
        binding.moneyPayLayout.root.setOnClickListener(this)
        binding.coinPayLayout.root.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)

        initData()
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }

    /**
     * Position 0 highlights the money row and any other value highlights the coin row. Both rows
     * are restyled on every call, so only one ever looks selected.
     */
    private fun updateSelect(position: Int) {
        if (position == 0) {
            binding.moneyPayLayout.itemBg.setBackgroundResource(R.drawable.shape_radius_6_stroke_maincolor)
            binding.moneyPayLayout.first.setTextColor(resources.getColor(R.color.mainColor))
            binding.moneyPayLayout.selectedImage.visibility = View.VISIBLE
            binding.coinPayLayout.itemBg.setBackgroundResource(R.drawable.shape_radius_6_stroke_black06)
            binding.coinPayLayout.first.setTextColor(resources.getColor(R.color.black80))
            binding.coinPayLayout.selectedImage.visibility = View.GONE
        } else {
            binding.moneyPayLayout.itemBg.setBackgroundResource(R.drawable.shape_radius_6_stroke_black06)
            binding.moneyPayLayout.first.setTextColor(resources.getColor(R.color.black80))
            binding.moneyPayLayout.selectedImage.visibility = View.GONE
            binding.coinPayLayout.itemBg.setBackgroundResource(R.drawable.shape_radius_6_stroke_maincolor)
            binding.coinPayLayout.first.setTextColor(resources.getColor(R.color.mainColor))
            binding.coinPayLayout.selectedImage.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        if (gamePayConfigData == null) return

        when (view.id) {
            R.id.money_pay_layout -> {
                // Index 0 is the entry that initData wrote into the money row, and index 1 is the
                // entry for the coin row.
                payType = gamePayConfigData?.game_pay_config?.pay_config?.get(0)?.pay_type
                updateSelect(0)
            }

            R.id.coin_pay_layout -> {
                payType = gamePayConfigData?.game_pay_config?.pay_config?.get(1)?.pay_type
                updateSelect(1)
            }

            R.id.confirm -> {
                setGame()
            }
        }
    }

    private fun initData() {
        val requestURL = ApiUtils.getApiUserInfo("game_pay_config")
        val jsonObjectRequest = JsonObjectRequest(requestURL,null, { response ->
            try {
                // If decodeJson yields null, the handler stops and leaves the dialog unfilled.
                val data = MySingleton.decodeJson(activity, response) ?: return@JsonObjectRequest
                gamePayConfigData = Gson().fromJson(data.toString(), GamePayConfigData::class.java)
                gamePayConfigData?.game_pay_config?.let { payConfig ->
                    binding.title.text = payConfig.title
                    binding.subTitle.text = payConfig.intro
                    // Only the first two entries are shown, and any further entries are ignored.
                    // Entry 0 also sets the default payType to match the preselection below.
                    payConfig.pay_config?.forEachIndexed { index, config ->
                        if (index == 0) {
                            payType = config.pay_type
                            binding.moneyPayLayout.first.text = config.title
                            binding.moneyPayLayout.second.text = config.number_text
                        } else if (index == 1) {
                            binding.coinPayLayout.first.text = config.title
                            binding.coinPayLayout.second.text = config.number_text
                        }
                    }
                    // Preselects the money row so that the highlight agrees with the payType taken
                    // from entry 0.
                    updateSelect(0)
                }
            } catch (e: Throwable) {
                // malformed responses are ignored
            }
        },  { error ->
            MySingleton.showVolleyError(activity, error)
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun setGame() {
        // With no arguments nothing is sent. game_id comes from the "game_id" argument, and
        // room_id is filled with the current user id from PreferenceManager.
        arguments?.let {
            // The query string is built with a leading "&" and then handed to getApiGameStart for
            // the full URL, for example "&game_id=7&room_id=42&pay_type=coin".
            var requestURL = ""
            requestURL += "&game_id=" + it.getString("game_id")
            requestURL += "&room_id=" + PreferenceManager.getInstance().userId
            requestURL += "&pay_type=" + payType
            requestURL = ApiUtils.getApiGameStart(requestURL)
            val jsonObjectRequest = JsonObjectRequest(requestURL,null, { response ->
                try {
                    val data = MySingleton.decodeJson(activity, response) ?: return@JsonObjectRequest
                    // Without a room manager or state, the response is dropped and the dialog
                    // stays open.
                    val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo
                        ?: return@JsonObjectRequest
                    // The state fields are written before the event is posted, so subscribers read
                    // the new game URL and data.
                    roomStateInfo.game_url = data.getString("game_url")
                    roomStateInfo.game_data = JSON.parseObject(data.getJSONObject("game_data").toString(), RoomGameData::class.java)
                    roomStateInfo.isShowWebGame = true
                    EventBusUtils.updateWebGame()
                    dismiss()

                } catch (e: Throwable) {
                    // malformed responses are reported to the user
                    activity?.let { a -> ToastUtils.getInstance().showToast(a.getString(R.string.no_network_tips)) }
                }
            },  { error ->
                MySingleton.showVolleyError(activity, error)
                // A network error shows Volley's error and also a generic no-network toast.
                activity?.let { ToastUtils.getInstance().showToast(it.getString(R.string.no_network_tips)) }
            })
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
            MySingleton.requestQueue?.add(jsonObjectRequest)
        }
    }
}
