/*
 * Shows a form for adding or editing a delivery address and posts it to a create or update
 * endpoint. An existing record arrives as a serialized DataBean in the intent and fills the
 * fields. The chosen province and city live only as the text of editAddress, joined by one space.
 * Both save and showUserCity split that text back apart, so the "province city" format written in
 * onCreate and in the dialog callback must stay the same. A successful response sets RESULT_OK and
 * finishes, so the caller can reload its list.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.DefaultRetryPolicy
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.model.UserAddrListData
import com.pelvonor.chat.modules.me.widget.CityBottomDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityEditAddressBinding

class EditOrderAdressActivity : BaseActivityKt(), View.OnClickListener {

    private lateinit var binding: ActivityEditAddressBinding
    private var dataBean: UserAddrListData.DataBean? = null
    /**
     * Only the exact string UPDATE makes save call the update endpoint; every other value,
     * including a missing extra, posts a create.
     */
    private var type = ADD
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val itemLLayoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the title down by the status bar height so it sits below the bar.
        itemLLayoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = itemLLayoutParams
        //点击事件
        binding.itemBack.setOnClickListener(this)
        binding.itemSave.setOnClickListener(this)
        //city
        binding.editAddress.setOnClickListener(this)

        intent?.let {
            // The cast is nullable, so a missing "data" extra leaves dataBean null and the form
            // empty.
            dataBean = intent.getSerializableExtra("data") as UserAddrListData.DataBean?
            type = intent.getStringExtra("type") ?: ADD
        }
        // Any type other than ADD shows the edit title.
        binding.itemTitle.text = if (TextUtils.equals(type, ADD)) "添加地址" else "编辑地址"

        dataBean?.let {
            binding.editNickname.setText(it.name)
            binding.editPhone.setText(it.phone)
            binding.editAddress.setText("${it.province} ${it.city}")
            binding.editDetails.setText(it.address)
            // The switch is checked only when is_default is exactly 1.
            binding.defaultBtn.isChecked = it.is_default == 1
        }

        // Handler() with no looper binds to the main thread's looper. The 100 ms delay lets the
        // layout attach before the soft keyboard is forced open.
        Handler().postDelayed({
            val systemService = getSystemService(INPUT_METHOD_SERVICE)
            (systemService as InputMethodManager).toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
        }, 100)
    }

    override fun onClick(v: View) {
        // Taps that OtherUtils.isFastDoubleClick reports as repeats are dropped, which keeps a
        // quick second tap on save from sending a second request.
        if (OtherUtils.isFastDoubleClick()) return
        when (v.id) {
            R.id.item_back -> {
                finish()
            }

            R.id.item_save -> {
                save()
            }

            R.id.edit_address -> {
                showUserCity()
            }

            else -> {
            }
        }
    }

    //保存
    private fun save() {
        var province: String? = null
        var city: String? = null

        val addressString = binding.editAddress.text.toString().trim()

        if (!TextUtils.isEmpty(addressString)) {
            // The text must split into exactly two parts on single spaces. For example, "A B"
            // gives province A and city B, while "A  B" splits into three parts and leaves
            // province null.
            val split = addressString.split(" ".toRegex()).toTypedArray()
            if (split.size == 2) {
                province = split[0]
                city = split[1]
            }
        }

        // Checks run in this order: name, phone, details, then city. The first empty one shows its
        // toast and stops the save.
        if (TextUtils.isEmpty(binding.editNickname.text.toString().trim())) {
            ToastUtils.getInstance().showToast(this, "请输入收货人姓名", 0).show()
            return
        }
        if (TextUtils.isEmpty(binding.editPhone.text.toString().trim())) {
            ToastUtils.getInstance().showToast(this, "请输入收货人手机号码", 0).show()
            return
        }
        if (TextUtils.isEmpty(binding.editDetails.text.toString().trim())) {
            ToastUtils.getInstance().showToast(this, "请输入详细收货地址", 0).show()
            return
        }
        // Province is set only when the split gave two parts, and trimming removes trailing
        // spaces, so city is non-empty whenever this check passes.
        if (TextUtils.isEmpty(province)) {
            ToastUtils.getInstance().showToast(this, "请选择收货城市", 0).show()
            return
        }

        val hashMap = HashMap<String, String?>()
        hashMap["name"] = binding.editNickname.text.toString().trim()
        hashMap["phone"] = binding.editPhone.text.toString().trim()
        hashMap["province"] = province
        hashMap["city"] = city
        hashMap["address"] = binding.editDetails.text.toString().trim()
        hashMap["is_default"] = if (binding.defaultBtn.isChecked) "1" else "0"

        if (TextUtils.equals(type, UPDATE)) {
            // The record id comes from the intent's DataBean; only the fields map goes in the
            // request body.
            updateAddress(dataBean?.addr_id, hashMap)
        } else {
            saveAdress(hashMap)
        }
    }

    //展示城市列表
    private fun showUserCity() {
        var province: String? = ""
        var city: String? = ""

        val addressString = binding.editAddress.text.toString().trim()

        if (!TextUtils.isEmpty(addressString)) {
            val split = addressString.split(" ".toRegex()).toTypedArray()
            if (split.size == 2) {
                province = split[0]
                city = split[1]
            }
        }

        // The dialog opens preset to the current choice, or to empty strings when none can be
        // parsed.
        val cityBottomDialog = CityBottomDialog(this, province, city)
        cityBottomDialog.setOnDialogClickListener { province, city ->
            binding.editAddress.setText("$province $city")
            val map = HashMap<String, String?>().apply {
                this["province"] = province
                this["city"] = city
            }
            cityBottomDialog.dismiss()
        }
        cityBottomDialog.show()
    }

    //保存地址信息
    private fun saveAdress(hashMap: HashMap<String, String?>) {
        if (hashMap.isEmpty()) return
        // The loading popup is hidden in both the success and the error callback.
        PopLoading.getInstance().setText("正在保存...").show(this)
        val apiUserAddrCreate = ApiUtils.getApiUserAddrCreate()
        val stringRequest =
            NormalPostRequest(apiUserAddrCreate, { response ->
                try {
                    PopLoading.getInstance().hide(this)
                    // Only a non-null result from MySingleton.decodeJson counts as success.
                    // Otherwise the popup hides and the form stays open for another try.
                    if (MySingleton.decodeJson(this, response) != null) {
                        ToastUtils.getInstance().showToast(this, "操作成功")
                        setResult(RESULT_OK)
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { PopLoading.getInstance().hide(this) }, hashMap)
        // The timeout is 5000 ms with zero retries, so Volley does not post a timed-out create a
        // second time.
        stringRequest.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1.0f))
        MySingleton.requestQueue?.add(stringRequest)
    }

    //保存地址信息
    private fun updateAddress(addr_id: String?, hashMap: HashMap<String, String?>) {
        if (hashMap.isEmpty()) return
        PopLoading.getInstance().setText("正在保存...").show(this)
        // The id is added as an extra query parameter on the update URL; the body carries the same
        // six fields as a create.
        val apiUserAddrCreate = ApiUtils.getApiUserAddrUpdate("&addr_id=$addr_id")
        val stringRequest =
            NormalPostRequest(apiUserAddrCreate, { response ->
                try {
                    PopLoading.getInstance().hide(this)
                    if (MySingleton.decodeJson(this, response) != null) {
                        ToastUtils.getInstance().showToast(this, "操作成功")
                        setResult(RESULT_OK)
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { PopLoading.getInstance().hide(this) }, hashMap)
        stringRequest.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1.0f))
        MySingleton.requestQueue?.add(stringRequest)
    }

    companion object {
        /**
         * These values are compared to the intent's "type" extra with TextUtils.equals.
         */
        const val ADD = "add"
        const val UPDATE = "update"
    }
}
