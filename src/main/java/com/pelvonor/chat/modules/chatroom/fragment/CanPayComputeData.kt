package com.pelvonor.chat.modules.chatroom.fragment

 /**
  * All fields arrive as strings, so convert them before doing any arithmetic.
  */
 data class CanPayComputeData(
     val coin: String,// 待贡献价值
     val date: String,// 计算日期
     val day: String,// 今天第几天
     val max_combo: String// 最大连击数
 )
