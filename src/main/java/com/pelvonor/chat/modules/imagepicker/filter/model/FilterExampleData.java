package com.pelvonor.chat.modules.imagepicker.filter.model;

import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The filters offered on the edit screens. The GPUImage library here has only its plain
 * (unchanged picture) filter.
 */
public class FilterExampleData {
    public static List<FilterModel> allNoTitle() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel(R.string.filter_original, new GPUImageFilter()));
        return list;
    }
}
