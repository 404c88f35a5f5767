package com.pelvonor.chat.customview;

import androidx.fragment.app.Fragment;

/**
 * Common base of plain (not lazily loaded) fragments; see BaseLazyFragment for the lazy ones.
 */
public class BaseFragment extends Fragment {
}
