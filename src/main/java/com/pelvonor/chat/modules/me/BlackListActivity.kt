/*
 * Manages a blacklist screen with a search box by switching one fragment container between a
 * cached BlackListFragment and a cached BlackSearchFragment. Each text change re-runs
 * updateEditTextStatus. Non-blank text enables the search button and shows the clear icon, while
 * blank text greys the button and puts the list fragment back. A search from the button or the
 * keyboard's search action either passes the query to a search fragment that is already attached
 * or attaches it with the query in its arguments. The right title button toggles the list
 * fragment's type and swaps its icon to match.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.me.adapter.BlackListAdapter
import com.pelvonor.chat.modules.me.fragment.BlackListFragment
import com.pelvonor.chat.modules.me.fragment.BlackSearchFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityBlackListBinding

class BlackListActivity: BaseActivityKt(), View.OnClickListener {
    private lateinit var binding:ActivityBlackListBinding
    private var fragmentBlack:BlackListFragment? = null
    private var fragmentSearch:BlackSearchFragment? = null
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlackListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params

        // Runs before the listeners are attached, so the starting state follows whatever text the
        // field already has; blank text also attaches the list fragment here.
        updateEditTextStatus()
        binding.itemBack.setOnClickListener(this)
        binding.itemRight.setOnClickListener(this)
        binding.clean.setOnClickListener(this)
        binding.search.setOnClickListener(this)
        binding.editText.addTextChangedListener(object:TextWatcher {
            override fun beforeTextChanged(
                s:CharSequence?,
                start:Int,
                count:Int,
                after:Int
            ) {
            }

            override fun onTextChanged(
                s:CharSequence?,
                start:Int,
                before:Int,
                count:Int
            ) {
            }

            // Called after every edit, so clearing the field returns the container to the list
            // view.
            override fun afterTextChanged(s:Editable?) {
                updateEditTextStatus()
            }
        })
        binding.editText.setOnEditorActionListener(object:TextView.OnEditorActionListener {
            override fun onEditorAction(v:TextView?, actionId:Int, event:KeyEvent?):Boolean {
                // The search action is consumed even for blank text, but only non-blank text opens
                // the search fragment; for example "  " trims to empty and nothing is shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (binding.editText.text.toString().trim().isNotEmpty()) {
                        initSearchFragment()
                    }
                    return true
                }
                return false
            }

        })
    }

    /**
     * The default is evaluated at each call, so a call with no argument always reflects the
     * current trimmed text.
     */
    private fun updateEditTextStatus(isEnabled: Boolean = binding.editText.text.toString().trim().isNotEmpty()) {
        binding.search.isEnabled = isEnabled
        if (isEnabled) {
            binding.clean.visibility = View.VISIBLE
            binding.search.setTextColor(resources.getColor(R.color.mainColor))
        } else {
            binding.clean.visibility = View.GONE
            binding.search.setTextColor(resources.getColor(R.color.black30))
            // Replaces the container on every change that leaves the text blank, reusing the same
            // list instance.
            initBlackFragment()
        }
    }

    private fun initBlackFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragmentBlack == null) {
            fragmentBlack = BlackListFragment()
        }
        transaction.replace(R.id.fragment_container, fragmentBlack!!)
        transaction.commitAllowingStateLoss()
    }

    private fun initSearchFragment() {
        if (fragmentSearch == null) {
            fragmentSearch = BlackSearchFragment()
        }
        fragmentSearch?.let {
            // Once attached, the fragment is updated in place rather than replaced, so its
            // arguments keep only the query it was first shown with.
            if (it.isAdded) {
                it.updateSearch(binding.editText.text.toString().trim())
            } else {
                val transaction = supportFragmentManager.beginTransaction()
                val bundle = Bundle()
                bundle.putString("text", binding.editText.text.toString().trim())
                fragmentSearch?.arguments = bundle
                transaction.replace(R.id.fragment_container, fragmentSearch!!)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onClick(v:View) {
        when (v.id) {
            R.id.item_back -> finish()
            R.id.item_right -> {
                // Does nothing when no list fragment exists yet; if search has replaced it, it is
                // reattached before its type is toggled.
                fragmentBlack?.let {
                    if (!it.isAdded) {
                        initBlackFragment()
                    }
                    it.changeType()
                    // The icon follows the type after the toggle: ADMIN shows one drawable, and
                    // any other type shows the other.
                    binding.itemRight.setImageResource(if (it.getType() == BlackListAdapter.Type.ADMIN) R.drawable.yichuchengyuan else R.drawable.quxiaoyichu)
                }
            }

            // Setting empty text fires afterTextChanged, which hides the clear icon and restores
            // the list fragment.
            R.id.clean -> binding.editText.setText("")
            R.id.search -> initSearchFragment()
        }
    }
}
