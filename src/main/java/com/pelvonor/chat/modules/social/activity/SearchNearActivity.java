/*
 * Declares an activity that adds no members of its own to BaseActivity.
 */
package com.pelvonor.chat.modules.social.activity;

import com.pelvonor.chat.base.BaseActivity;

public class SearchNearActivity extends BaseActivity {
}
